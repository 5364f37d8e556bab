// Stand-in for the platform's wrapper of a repository item.
package atg.service.asset;

import atg.repository.RepositoryItem;

public class RepositoryAssetWrapper extends AssetWrapper {

  private final RepositoryItem mItem;

  public RepositoryAssetWrapper(RepositoryItem pItem, String pURI) {
    super(pURI);
    mItem = pItem;
  }

  /** The item's display name. */
  public String getDisplayName() {
    return mItem.getItemDisplayName();
  }
}
