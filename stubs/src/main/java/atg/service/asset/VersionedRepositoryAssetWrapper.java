// Stand-in for the platform's wrapper of one version of a repository item.
package atg.service.asset;

import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.versionmanager.AssetVersion;
import atg.versionmanager.exceptions.VersionException;

public class VersionedRepositoryAssetWrapper extends RepositoryAssetWrapper {

  /** Wraps the version's item, with its URI ('/' separator) and display name. */
  public VersionedRepositoryAssetWrapper(AssetVersion pVersion) throws VersionException, RepositoryException {
    this(pVersion.getRepositoryItem());
  }

  private VersionedRepositoryAssetWrapper(RepositoryItem pItem) throws RepositoryException {
    super(pItem, AssetUtils.createItemURI(pItem, '/'));
  }
}
