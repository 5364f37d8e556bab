// Stand-in for the platform's activity manager: the sources of a user's activities.
package atg.bizui.activity;

public class ActivityManager {

  private ActivitySource[] mActivitySources = new ActivitySource[0];

  /** The activity sources, in search order. */
  public ActivitySource[] getActivitySources() {
    return mActivitySources;
  }

  public void setActivitySources(ActivitySource[] pActivitySources) {
    mActivitySources = pActivitySources;
  }
}
