// Stand-in for the platform's item mapping entry of a task configuration.
package atg.remote.assetmanager.configuration;

public class ItemMappingConfiguration {

  private final String mRepositoryPath;

  private final String mItemDescriptorName;

  private final String mMode;

  private final String mViewMappingMode;

  private final String mItemMappingName;

  /**
   * Items of a type in the repository at a Nucleus path, asked for in a mode, are shown with the
   * item mapping of a name in a view mapping mode.
   */
  public ItemMappingConfiguration(String pRepositoryPath, String pItemDescriptorName, String pMode,
                                  String pViewMappingMode, String pItemMappingName) {
    mRepositoryPath = pRepositoryPath;
    mItemDescriptorName = pItemDescriptorName;
    mMode = pMode;
    mViewMappingMode = pViewMappingMode;
    mItemMappingName = pItemMappingName;
  }

  public String getRepositoryPath() {
    return mRepositoryPath;
  }

  public String getItemDescriptorName() {
    return mItemDescriptorName;
  }

  public String getMode() {
    return mMode;
  }

  public String getViewMappingMode() {
    return mViewMappingMode;
  }

  public String getItemMappingName() {
    return mItemMappingName;
  }
}
