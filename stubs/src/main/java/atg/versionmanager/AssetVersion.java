// Stand-in for the platform's asset version: one version of a repository item.
package atg.versionmanager;

import atg.repository.RepositoryItem;
import atg.versionmanager.exceptions.VersionException;

public class AssetVersion {

  private final RepositoryItem mItem;
  private final int mVersion;

  /** @param pItem the versioned item, or null when the version has none */
  public AssetVersion(RepositoryItem pItem, int pVersion) {
    mItem = pItem;
    mVersion = pVersion;
  }

  /** The versioned item; throws when the version has none. */
  public RepositoryItem getRepositoryItem() throws VersionException {
    if (mItem == null)
      throw new VersionException("Version " + mVersion + " has no repository item");
    return mItem;
  }

  public int getVersion() {
    return mVersion;
  }
}
