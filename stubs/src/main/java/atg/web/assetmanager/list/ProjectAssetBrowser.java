// Stand-in for the platform's browser of a project's assets (always versioned data).
package atg.web.assetmanager.list;

public class ProjectAssetBrowser extends AssetBrowserImpl {
}
