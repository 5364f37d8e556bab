// Stand-in for the platform's destination page of an activity.
package atg.bizui.activity;

public class DestinationPage {

  private final String mActivityId;

  public DestinationPage(String pActivityId) {
    mActivityId = pActivityId;
  }

  /** The id of the activity this page belongs to. */
  public String getActivityId() {
    return mActivityId;
  }
}
