// Stand-in for the platform's profile of the current user.
package atg.userprofiling;

import atg.nucleus.GenericService;
import atg.repository.Repository;

public class Profile extends GenericService {

  private Repository mRepository;
  private String mRepositoryId;

  /** The profile repository. */
  public Repository getRepository() {
    return mRepository;
  }

  public void setRepository(Repository pRepository) {
    mRepository = pRepository;
  }

  /** The id of the user. */
  public String getRepositoryId() {
    return mRepositoryId;
  }

  public void setRepositoryId(String pRepositoryId) {
    mRepositoryId = pRepositoryId;
  }
}
