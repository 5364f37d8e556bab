// Stand-in for the platform's asset browser that shows the session's browse tree.
package atg.web.assetmanager.configuration;

import atg.web.assetmanager.list.AssetBrowserImpl;

public class BrowseTreeViewConfiguration extends AssetBrowserImpl {
}
