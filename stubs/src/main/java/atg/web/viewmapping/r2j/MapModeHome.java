// Stand-in for the platform's factory of map modes.
package atg.web.viewmapping.r2j;

import javax.ejb.CreateException;

public class MapModeHome {

  /** A new, empty MapMode. */
  public MapMode create() throws CreateException {
    return new MapMode();
  }
}
