// Stand-in for the platform's repository item interface.
package atg.repository;

public interface RepositoryItem {

  Repository getRepository();

  String getRepositoryId();

  RepositoryItemDescriptor getItemDescriptor() throws RepositoryException;

  String getItemDisplayName();
}
