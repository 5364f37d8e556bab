// Stand-in for the platform's secured repository, which wraps another repository.
package atg.adapter.secure;

import atg.nucleus.GenericService;
import atg.repository.Repository;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryItemDescriptor;
import atg.repository.RepositoryView;

/**
 * Hands every call straight to the wrapped repository, with no access checks on items, unlike the
 * platform's secured repository.
 */
public class GenericSecuredRepository extends GenericService implements Repository {

  private Repository mRepository;

  /** The wrapped repository. */
  public Repository getRepository() {
    return mRepository;
  }

  public void setRepository(Repository pRepository) {
    mRepository = pRepository;
  }

  public String getRepositoryName() {
    return mRepository.getRepositoryName();
  }

  public String[] getItemDescriptorNames() {
    return mRepository.getItemDescriptorNames();
  }

  public RepositoryItemDescriptor getItemDescriptor(String pName) throws RepositoryException {
    return mRepository.getItemDescriptor(pName);
  }

  public RepositoryView getView(String pName) throws RepositoryException {
    return mRepository.getView(pName);
  }

  public String getDefaultViewName() {
    return mRepository.getDefaultViewName();
  }

  public RepositoryItem getItem(String pId, String pDescriptorName) throws RepositoryException {
    return mRepository.getItem(pId, pDescriptorName);
  }
}
