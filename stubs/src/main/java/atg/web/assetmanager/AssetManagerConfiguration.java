// Stand-in for the platform's asset manager configuration.
package atg.web.assetmanager;

import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.ServletUtil;

public class AssetManagerConfiguration {

  private static final AssetManagerConfiguration sConfiguration = new AssetManagerConfiguration();

  private String mSessionInfoPath = "/atg/web/assetmanager/SessionInfo";

  /** The one configuration. */
  public static AssetManagerConfiguration getConfiguration() {
    return sConfiguration;
  }

  /** The Nucleus path of the session-scoped SessionInfo. */
  public String getSessionInfoPath() {
    return mSessionInfoPath;
  }

  public void setSessionInfoPath(String pSessionInfoPath) {
    mSessionInfoPath = pSessionInfoPath;
  }

  /** The SessionInfo of the current request's session, or null without a request or component. */
  public SessionInfo getSessionInfo() {
    DynamoHttpServletRequest request = ServletUtil.getCurrentRequest();
    Object info = request == null ? null : request.resolveName(mSessionInfoPath);
    return info instanceof SessionInfo ? (SessionInfo) info : null;
  }
}
