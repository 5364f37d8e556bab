package atg.assetui.taglib;

import atg.remote.controlcenter.model.ControlCenterState;
import atg.remote.controlcenter.service.ControlCenterService;
import atg.servlet.DynamoHttpServletRequest;
import atg.web.tagsupport.PageVariableTagSupport;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.jsp.JspException;

public class GetControlCenterStateTag extends PageVariableTagSupport {

  /**
   * Class version string
   */
  public static String CLASS_VERSION =
      "$Id: //product/AssetUI/version/10.0.3/src/taglibs/asset-ui/classes/atg/assetui/taglib/GetControlCenterStateTag.java#2 $$Change: 651448 $";

  /**
   * The path of the ControlCenterService that this tag uses to initialize the control center.
   */
  private String mService;

  /**
   * Returns the service property.
   * @return the path of the service to initialize and get the first ControlCenterState
   * object
   */
  public String getService() {
    return mService;
  }

  /**
   * Sets the service
   * @param pService path of the service to initialize and get the first ControlCenterState
   * object
   */
  public void setService(String pService) {
    mService = pService;
  }

  /**
   * Calls the service to initialize the ControlCenter and returns the resulting
   * ControlCenterState
   * 
   * @return EVAL_BODY_INCLUDE to process the tag body
   * @throws JspException if an uncaught error occurs
   */
  @SuppressWarnings("unchecked")
  public int doStartTag() throws JspException {
    DynamoHttpServletRequest request = getDynamoRequest();
    // The service attribute must name a ControlCenterService. A wrong type throws here, outside
    // the try. A null lookup fails at the call below instead and is caught there.
    ControlCenterService service = (ControlCenterService) request.resolveName(getService());
    Map<String, String> parameterMap = new HashMap<String, String>();
    Enumeration<String> names = request.getParameterNames();
    while (names.hasMoreElements()) {
      String paramName = names.nextElement();
      // getParameter yields only the first value, so multi-valued request parameters pass just
      // their first value to the service.
      parameterMap.put(paramName, request.getParameter(paramName));
    }
    ControlCenterState state = new ControlCenterState();
    try {
      state = service.initializeControlCenter(parameterMap);
    } catch (Exception e) {
      // On any failure, which is logged, the page still receives a state object, holding an empty
      // application list, instead of an exception.
      pageContext.getServletContext().log(
          "getControlCenterState: service " + getService() + " failed", e);
      state.setApplications(new ArrayList());
    }
    setPageVariable(state);
    return EVAL_BODY_INCLUDE;
  }
}
