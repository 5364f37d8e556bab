// Stand-in for the platform's repository interface.
package atg.repository;

public interface Repository {

  String getRepositoryName();

  /** The names of all item types of this repository. */
  String[] getItemDescriptorNames();

  /** The item type of a name; an unknown name throws. */
  RepositoryItemDescriptor getItemDescriptor(String pName) throws RepositoryException;

  /** The view of an item type; an unknown name throws. */
  RepositoryView getView(String pName) throws RepositoryException;

  String getDefaultViewName();

  /** The item of a type with an id, or null; an unknown type throws. */
  RepositoryItem getItem(String pId, String pDescriptorName) throws RepositoryException;
}
