// Stand-in for the platform's repository component: item types, items and views held in memory.
package atg.repository;

import atg.nucleus.GenericService;
import atg.repository.nucleus.RepositoryGroupContainer;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RepositoryImpl extends GenericService implements Repository, DisplayableRepository {

  private String mRepositoryName;
  private String mRepositoryDisplayName;
  private String mDefaultViewName;
  private RepositoryGroupContainer mGroupContainer;
  private final Map<String, RepositoryItemDescriptorImpl> mDescriptors =
      new LinkedHashMap<String, RepositoryItemDescriptorImpl>();
  private final Map<List<String>, RepositoryItem> mItems = new HashMap<List<String>, RepositoryItem>();

  public String getRepositoryName() {
    return mRepositoryName;
  }

  public void setRepositoryName(String pRepositoryName) {
    mRepositoryName = pRepositoryName;
  }

  /** The display name, or null when unset. */
  public String getRepositoryDisplayName() {
    return mRepositoryDisplayName;
  }

  public void setRepositoryDisplayName(String pRepositoryDisplayName) {
    mRepositoryDisplayName = pRepositoryDisplayName;
  }

  public String getDefaultViewName() {
    return mDefaultViewName;
  }

  public void setDefaultViewName(String pDefaultViewName) {
    mDefaultViewName = pDefaultViewName;
  }

  /** The container that holds the property groups of repositories by repository name. */
  public RepositoryGroupContainer getGroupContainer() {
    return mGroupContainer;
  }

  public void setGroupContainer(RepositoryGroupContainer pGroupContainer) {
    mGroupContainer = pGroupContainer;
  }

  /**
   * Adds an item type (display name may be null); a parent type, when given, must exist already
   * and lists the new type as a sub-type.
   */
  public RepositoryItemDescriptorImpl addItemDescriptor(String pName, String pDisplayName, String pParentName) {
    RepositoryItemDescriptorImpl parent = pParentName == null ? null : mDescriptors.get(pParentName);
    if (pParentName != null && parent == null)
      throw new IllegalArgumentException("Unknown parent item type " + pParentName);
    RepositoryItemDescriptorImpl descriptor = new RepositoryItemDescriptorImpl(pName, pDisplayName);
    mDescriptors.put(pName, descriptor);
    if (parent != null)
      parent.addSubType(pName);
    return descriptor;
  }

  /** Adds an item of an existing item type. */
  public RepositoryItem addItem(String pId, String pType, String pDisplayName) {
    return store(pType, new RepositoryItemImpl(this, pId, pType, pDisplayName));
  }

  /** Adds an item of an existing item type secured by an ACL string (see SecuredRepositoryItemImpl). */
  public SecuredRepositoryItem addSecuredItem(String pId, String pType, String pDisplayName, String pAcl) {
    SecuredRepositoryItem item = new SecuredRepositoryItemImpl(this, pId, pType, pDisplayName, pAcl);
    store(pType, item);
    return item;
  }

  private RepositoryItem store(String pType, RepositoryItem pItem) {
    if (!mDescriptors.containsKey(pType))
      throw new IllegalArgumentException("Unknown item type " + pType);
    mItems.put(Arrays.asList(pType, pItem.getRepositoryId()), pItem);
    return pItem;
  }

  public String[] getItemDescriptorNames() {
    return mDescriptors.keySet().toArray(new String[0]);
  }

  public RepositoryItemDescriptor getItemDescriptor(String pName) throws RepositoryException {
    RepositoryItemDescriptor descriptor = mDescriptors.get(pName);
    if (descriptor == null)
      throw new RepositoryException("No item type " + pName + " in repository " + mRepositoryName);
    return descriptor;
  }

  /** The view of an item type. */
  public RepositoryView getView(String pName) throws RepositoryException {
    return new RepositoryView(getItemDescriptor(pName).getItemDescriptorName());
  }

  public RepositoryItem getItem(String pId, String pDescriptorName) throws RepositoryException {
    getItemDescriptor(pDescriptorName);
    return mItems.get(Arrays.asList(pDescriptorName, pId));
  }
}
