// Stand-in for the platform's publishing configuration.
package atg.epub;

import atg.epub.servlet.VersioningLayerTools;
import atg.versionmanager.VersionManager;

public class PublishingConfiguration {

  private static final PublishingConfiguration sConfiguration = new PublishingConfiguration();

  private final VersionManager mVersionManager = new VersionManager();

  private final VersioningLayerTools mVersioningLayerTools = new VersioningLayerTools();

  /** The one configuration. */
  public static PublishingConfiguration getPublishingConfiguration() {
    return sConfiguration;
  }

  public VersionManager getVersionManager() {
    return mVersionManager;
  }

  public VersioningLayerTools getVersioningLayerTools() {
    return mVersioningLayerTools;
  }
}
