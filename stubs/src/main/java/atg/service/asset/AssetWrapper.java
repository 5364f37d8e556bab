// Stand-in for the platform's asset wrapper: an asset with its URI and display name.
package atg.service.asset;

public abstract class AssetWrapper {

  private final String mURI;

  protected AssetWrapper(String pURI) {
    mURI = pURI;
  }

  public String getURI() {
    return mURI;
  }

  public abstract String getDisplayName();
}
