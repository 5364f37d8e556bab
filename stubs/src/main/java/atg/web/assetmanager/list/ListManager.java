// Stand-in for the platform's list manager: checks and unchecks the items of a list.
package atg.web.assetmanager.list;

import atg.nucleus.GenericService;
import atg.web.assetmanager.AssetManagerConfiguration;
import atg.web.assetmanager.SessionInfo;

import java.util.ArrayList;
import java.util.Collection;

public class ListManager extends GenericService {

  private Collection<String> mItems = new ArrayList<String>();

  /** The ids or URIs of the items in the list. */
  public Collection<String> getItems() {
    return mItems;
  }

  public void setItems(Collection<String> pItems) {
    mItems = pItems == null ? new ArrayList<String>() : pItems;
  }

  public void addToCheckedItems(String pItem) {
    checkedItems().add(pItem);
  }

  public void removeFromCheckedItems(String pItem) {
    checkedItems().remove(pItem);
  }

  /** Checks every item of the list. */
  public void addAllToCheckedItems() {
    checkedItems().addAll(mItems);
  }

  /** Unchecks every item of the list. */
  public void removeAllFromCheckedItems() {
    checkedItems().removeAll(mItems);
  }

  /** The checked items of the current session. */
  private Collection<String> checkedItems() {
    SessionInfo info = AssetManagerConfiguration.getConfiguration().getSessionInfo();
    if (info == null)
      throw new IllegalStateException("No SessionInfo for the current request");
    return info.getCheckedItems();
  }
}
