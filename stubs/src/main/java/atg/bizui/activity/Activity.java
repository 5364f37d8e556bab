// Stand-in for the platform's activity: a task a user can start, with its destination page.
package atg.bizui.activity;

public class Activity {

  private final String mId;

  private final DestinationPage mDestinationPage2;

  public Activity(String pId, DestinationPage pDestinationPage2) {
    mId = pId;
    mDestinationPage2 = pDestinationPage2;
  }

  public String getId() {
    return mId;
  }

  /** The page the activity leads to, or null. */
  public DestinationPage getDestinationPage2() {
    return mDestinationPage2;
  }
}
