// Stand-in for the platform's asset utilities: asset URIs, the default resolver and item type
// display names.
package atg.service.asset;

import atg.core.util.StringUtils;
import atg.nucleus.Nucleus;
import atg.repository.Repository;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryItemDescriptor;
import atg.repository.RepositoryItemDescriptorImpl;
import atg.vfs.VirtualFile;

/**
 * Asset URIs are "atgasset:" followed by the separator and each part: for a repository item the
 * repository name, the item type and the id ("atgasset:/content/article/a1"); for a virtual file
 * the Nucleus path of its file system and its path.
 */
public class AssetUtils {

  public static final String PROTOCOL = "atgasset:";

  private static final AssetResolver sAssetResolver = new AssetResolver();

  /** The default resolver, which the host fills with repositories. */
  public static AssetResolver getAssetResolver() {
    return sAssetResolver;
  }

  /**
   * The URI of the first that gives one of: the object (a RepositoryItem or VirtualFile), the
   * item, the virtual file, the repository at a Nucleus path with an item type and id, or a file
   * system path with a file path; else null.
   */
  public static String createAssetURI(Object pObject, RepositoryItem pItem, VirtualFile pFile,
                                      String pComponentName, String pItemDescriptorName, String pItemId,
                                      String pVirtualFilePath, char pSeparator)
      throws AssetResolverException {
    if (pObject instanceof RepositoryItem || pObject instanceof VirtualFile) {
      pItem = pObject instanceof RepositoryItem ? (RepositoryItem) pObject : null;
      pFile = pObject instanceof VirtualFile ? (VirtualFile) pObject : null;
    }
    try {
      if (pItem != null)
        return createItemURI(pItem, pSeparator);
    } catch (RepositoryException e) {
      throw new AssetResolverException("Cannot build the asset URI of an item: " + e.getMessage(), e);
    }
    if (pFile != null)
      return uri(pSeparator, pFile.getFileSystemName(), pFile.getPath());
    if (StringUtils.isBlank(pComponentName))
      return null;
    if (!StringUtils.isBlank(pItemDescriptorName) && !StringUtils.isBlank(pItemId)) {
      Object component = Nucleus.getGlobalNucleus().resolveName(pComponentName);
      if (!(component instanceof Repository))
        return null;
      return uri(pSeparator, ((Repository) component).getRepositoryName(), pItemDescriptorName, pItemId);
    }
    return StringUtils.isBlank(pVirtualFilePath) ? null : uri(pSeparator, pComponentName, pVirtualFilePath);
  }

  /** The URI of a repository item. */
  static String createItemURI(RepositoryItem pItem, char pSeparator) throws RepositoryException {
    return uri(pSeparator, pItem.getRepository().getRepositoryName(),
               pItem.getItemDescriptor().getItemDescriptorName(), pItem.getRepositoryId());
  }

  private static String uri(char pSeparator, String... pParts) {
    StringBuilder uri = new StringBuilder(PROTOCOL);
    for (String part : pParts)
      uri.append(pSeparator).append(part);
    return uri.toString();
  }

  /** The display name of an item type, or null when it has none. */
  public static String getRepositoryItemDescriptorDisplayName(RepositoryItemDescriptor pDescriptor) {
    return pDescriptor instanceof RepositoryItemDescriptorImpl
        ? ((RepositoryItemDescriptorImpl) pDescriptor).getDisplayName() : null;
  }
}
