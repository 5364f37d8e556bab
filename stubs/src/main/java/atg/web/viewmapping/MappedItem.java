// Stand-in for the platform's mapped item: the views mapped for an item in a mode.
package atg.web.viewmapping;

import java.util.ArrayList;
import java.util.List;

public class MappedItem {

  private String mMode;

  private List mViewMappings = new ArrayList();

  /** The name of the view mapping mode, e.g. "AssetManager.edit". */
  public String getMode() {
    return mMode;
  }

  public void setMode(String pMode) {
    mMode = pMode;
  }

  /** The MappedItemViews of this item, in display order; the list is live. */
  public List getViewMappings() {
    return mViewMappings;
  }

  public void setViewMappings(List pViewMappings) {
    mViewMappings = pViewMappings;
  }
}
