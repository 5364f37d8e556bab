// Stand-in for the platform's interface of a source of activities.
package atg.bizui.activity;

import java.util.Collection;

public interface ActivitySource {

  /** The Activities this source offers the user. */
  Collection getUserActivities();
}
