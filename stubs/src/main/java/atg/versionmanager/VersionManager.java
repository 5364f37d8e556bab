// Stand-in for the platform's version manager: the versioned repositories by name.
package atg.versionmanager;

import atg.repository.Repository;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class VersionManager {

  private final Map<String, Repository> mVersionedRepositories = new ConcurrentHashMap<String, Repository>();

  /** Registers a versioned repository under its repository name. */
  public void addVersionedRepository(Repository pRepository) {
    mVersionedRepositories.put(pRepository.getRepositoryName(), pRepository);
  }

  /** The versioned repository of a name, or null. */
  public Repository getVersionedRepository(String pName) {
    return pName == null ? null : mVersionedRepositories.get(pName);
  }
}
