// Stand-in for the platform's attribute value bean of an item view mapping.
package atg.web.viewmapping.r2j;

public class AttributeValue {

  private String mId;

  private String mValue;

  public String getId() {
    return mId;
  }

  public void setId(String pId) {
    mId = pId;
  }

  public String getValue() {
    return mValue;
  }

  public void setValue(String pValue) {
    mValue = pValue;
  }
}
