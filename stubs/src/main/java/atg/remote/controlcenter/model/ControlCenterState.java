// Stand-in for the platform's control center state: the applications shown and the selected one.
package atg.remote.controlcenter.model;

import java.util.ArrayList;
import java.util.List;

public class ControlCenterState {

  private List mApplications = new ArrayList();

  private String mSelectedApplication;

  /** The names of the applications shown, in order. */
  public List getApplications() {
    return mApplications;
  }

  public void setApplications(List pApplications) {
    mApplications = pApplications;
  }

  /** The name of the selected application, or null. */
  public String getSelectedApplication() {
    return mSelectedApplication;
  }

  public void setSelectedApplication(String pSelectedApplication) {
    mSelectedApplication = pSelectedApplication;
  }
}
