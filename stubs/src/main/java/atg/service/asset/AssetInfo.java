// Stand-in for the platform's parsed asset URI: repository name, item type and id.
package atg.service.asset;

public class AssetInfo {

  private final String mRepositoryName;
  private final String mItemDescriptorName;
  private final String mItemId;

  public AssetInfo(String pRepositoryName, String pItemDescriptorName, String pItemId) {
    mRepositoryName = pRepositoryName;
    mItemDescriptorName = pItemDescriptorName;
    mItemId = pItemId;
  }

  public String getRepositoryName() {
    return mRepositoryName;
  }

  /** The item type. */
  public String getItemDescriptorName() {
    return mItemDescriptorName;
  }

  public String getItemId() {
    return mItemId;
  }
}
