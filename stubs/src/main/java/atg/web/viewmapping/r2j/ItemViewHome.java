// Stand-in for the platform's factory of item views.
package atg.web.viewmapping.r2j;

import javax.ejb.CreateException;

public class ItemViewHome {

  /** A new, empty ItemView. */
  public ItemView create() throws CreateException {
    return new ItemView();
  }
}
