// Stand-in for the platform's item view mapping bean: a view plus its display name and attributes.
package atg.web.viewmapping.r2j;

import java.util.Map;

public class ItemViewMapping {

  private String mId;

  private String mDisplayName;

  private Map mAttributeValues;

  private ItemView mView;

  public String getId() {
    return mId;
  }

  public void setId(String pId) {
    mId = pId;
  }

  public String getDisplayName() {
    return mDisplayName;
  }

  public void setDisplayName(String pDisplayName) {
    mDisplayName = pDisplayName;
  }

  /** AttributeValues by attribute name. */
  public Map getAttributeValues() {
    return mAttributeValues;
  }

  public void setAttributeValues(Map pAttributeValues) {
    mAttributeValues = pAttributeValues;
  }

  public ItemView getView() {
    return mView;
  }

  public void setView(ItemView pView) {
    mView = pView;
  }
}
