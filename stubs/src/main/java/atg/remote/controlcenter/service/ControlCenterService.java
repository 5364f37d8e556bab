// Stand-in for the platform's interface of the service that sets up the control center.
package atg.remote.controlcenter.service;

import atg.remote.controlcenter.model.ControlCenterState;

import java.util.Map;

public interface ControlCenterService {

  /** The state that the request parameters ask for; throws on a request it cannot honour. */
  ControlCenterState initializeControlCenter(Map<String, String> pParameters) throws Exception;
}
