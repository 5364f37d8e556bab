// Stand-in for the platform's factory of attribute values.
package atg.web.viewmapping.r2j;

import javax.ejb.CreateException;

public class AttributeValueHome {

  /** A new, empty AttributeValue. */
  public AttributeValue create() throws CreateException {
    return new AttributeValue();
  }
}
