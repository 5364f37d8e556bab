// Stand-in for the platform's activity sources: one that holds a list of activities.
package atg.bizui.activity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ListActivitySource implements ActivitySource {

  private List<Activity> mActivities = new ArrayList<Activity>();

  public Collection getUserActivities() {
    return mActivities;
  }

  public void setUserActivities(List<Activity> pActivities) {
    mActivities = pActivities;
  }
}
