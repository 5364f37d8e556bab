// Stand-in for the platform's base asset browser.
package atg.web.assetmanager.list;

import atg.nucleus.GenericService;

public class AssetBrowserImpl extends GenericService implements AssetBrowser {

  private String mContainerName;

  private boolean mEditable = true;

  public String getContainerName() {
    return mContainerName;
  }

  public void setContainerName(String pContainerName) {
    mContainerName = pContainerName;
  }

  /** False when the browsed data may not be edited here (true by default). */
  public boolean getEditable() {
    return mEditable;
  }

  public void setEditable(boolean pEditable) {
    mEditable = pEditable;
  }
}
