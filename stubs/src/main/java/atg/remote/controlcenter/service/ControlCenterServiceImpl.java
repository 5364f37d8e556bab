// Stand-in for the platform's control center service: one that knows a list of applications.
package atg.remote.controlcenter.service;

import atg.nucleus.GenericService;
import atg.remote.controlcenter.model.ControlCenterState;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ControlCenterServiceImpl extends GenericService implements ControlCenterService {

  /** Parameter: comma-separated names of the applications to show, in order (default all). */
  public static final String APPLICATIONS_PARAM = "applications";

  /** Parameter: the name of the selected application (default the first shown). */
  public static final String SELECTED_APPLICATION_PARAM = "selectedApplication";

  private List<String> mApplications = new ArrayList<String>();

  /** The names of the applications this service knows, in default order. */
  public List<String> getApplications() {
    return mApplications;
  }

  public void setApplications(List<String> pApplications) {
    mApplications = pApplications;
  }

  public ControlCenterState initializeControlCenter(Map<String, String> pParameters) throws Exception {
    List<String> shown = new ArrayList<String>();
    String names = pParameters.get(APPLICATIONS_PARAM);
    if (names == null) {
      shown.addAll(mApplications);
    }
    else {
      for (String name : names.split(",")) {
        name = name.trim();
        if (name.length() == 0 || shown.contains(name))
          continue;
        if (!mApplications.contains(name))
          throw new IllegalArgumentException("Unknown application: " + name);
        shown.add(name);
      }
    }
    String selected = pParameters.get(SELECTED_APPLICATION_PARAM);
    if (selected == null)
      selected = shown.isEmpty() ? null : shown.get(0);
    else if (!shown.contains(selected))
      throw new IllegalArgumentException("Application not shown: " + selected);
    ControlCenterState state = new ControlCenterState();
    state.setApplications(shown);
    state.setSelectedApplication(selected);
    return state;
  }
}
