// Stand-in for the platform's repository item: an id, an item type and a display name.
package atg.repository;

public class RepositoryItemImpl implements RepositoryItem {

  private final Repository mRepository;
  private final String mId;
  private final String mType;
  private final String mDisplayName;

  public RepositoryItemImpl(Repository pRepository, String pId, String pType, String pDisplayName) {
    mRepository = pRepository;
    mId = pId;
    mType = pType;
    mDisplayName = pDisplayName;
  }

  public Repository getRepository() {
    return mRepository;
  }

  public String getRepositoryId() {
    return mId;
  }

  public RepositoryItemDescriptor getItemDescriptor() throws RepositoryException {
    return mRepository.getItemDescriptor(mType);
  }

  public String getItemDisplayName() {
    return mDisplayName;
  }
}
