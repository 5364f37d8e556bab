// Stand-in for the platform's browser of search results of one item type.
package atg.web.assetmanager.list;

public class SearchAssetBrowser extends AssetBrowserImpl {

  private String mContainerPath;

  private String mItemType;

  /** The Nucleus path of the searched repository. */
  public String getContainerPath() {
    return mContainerPath;
  }

  public void setContainerPath(String pContainerPath) {
    mContainerPath = pContainerPath;
  }

  /** The searched item type. */
  public String getItemType() {
    return mItemType;
  }

  public void setItemType(String pItemType) {
    mItemType = pItemType;
  }
}
