// Stand-in for the platform's registry of repositories (e.g. the content repositories).
package atg.repository.nucleus;

import atg.nucleus.GenericService;
import atg.repository.Repository;

import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RepositoryRegistryService extends GenericService {

  private final List<Repository> mRepositories = new CopyOnWriteArrayList<Repository>();

  /** Registers a repository. */
  public void addRepository(Repository pRepository) {
    mRepositories.add(pRepository);
  }

  /** The registered repositories, in the order they were added. */
  public Enumeration listElements() {
    return Collections.enumeration(mRepositories);
  }
}
