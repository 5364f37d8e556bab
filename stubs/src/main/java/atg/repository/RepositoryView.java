// Stand-in for the platform's repository view: the view of one item type.
package atg.repository;

public class RepositoryView {

  private final String mViewName;

  public RepositoryView(String pViewName) {
    mViewName = pViewName;
  }

  public String getViewName() {
    return mViewName;
  }
}
