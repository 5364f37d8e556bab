// Stand-in for the platform's per-session asset manager state.
package atg.web.assetmanager;

import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.ServletUtil;
import atg.web.assetmanager.list.AssetBrowser;
import atg.web.tree.TreeRegistry;
import atg.web.tree.TreeState;

import java.util.Collection;
import java.util.LinkedHashSet;

public class SessionInfo {

  private final Collection<String> mCheckedItems = new LinkedHashSet<String>();

  private TreeRegistry mTreeRegistry;

  private AssetBrowser mCurrentAssetBrowser;

  private String mTreeStatePath;

  /** The ids or URIs of the checked items, in the order they were checked (live). */
  public Collection<String> getCheckedItems() {
    return mCheckedItems;
  }

  public TreeRegistry getTreeRegistry() {
    return mTreeRegistry;
  }

  public void setTreeRegistry(TreeRegistry pTreeRegistry) {
    mTreeRegistry = pTreeRegistry;
  }

  /** The asset browser the user looks at now. */
  public AssetBrowser getCurrentAssetBrowser() {
    return mCurrentAssetBrowser;
  }

  public void setCurrentAssetBrowser(AssetBrowser pCurrentAssetBrowser) {
    mCurrentAssetBrowser = pCurrentAssetBrowser;
  }

  /** The Nucleus path of the browse tree state. */
  public String getTreeStatePath() {
    return mTreeStatePath;
  }

  public void setTreeStatePath(String pTreeStatePath) {
    mTreeStatePath = pTreeStatePath;
  }

  /** The browse tree state, resolved at the tree state path through the current request; else null. */
  public TreeState getTreeState() {
    DynamoHttpServletRequest request = ServletUtil.getCurrentRequest();
    Object state = request == null ? null : request.resolveName(mTreeStatePath);
    return state instanceof TreeState ? (TreeState) state : null;
  }
}
