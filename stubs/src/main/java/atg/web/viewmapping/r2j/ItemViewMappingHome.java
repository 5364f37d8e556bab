// Stand-in for the platform's factory of item view mappings.
package atg.web.viewmapping.r2j;

import javax.ejb.CreateException;

public class ItemViewMappingHome {

  /** A new, empty ItemViewMapping. */
  public ItemViewMapping create() throws CreateException {
    return new ItemViewMapping();
  }
}
