// Stand-in for the platform's interface of asset browsers.
package atg.web.assetmanager.list;

public interface AssetBrowser {

  /** The name of the repository (container) whose assets are browsed, or null. */
  String getContainerName();
}
