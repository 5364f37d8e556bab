// Stand-in for the platform's interface of an item type that has sub-types.
package atg.repository;

public interface RepositoryItemDescriptorContainer {

  /** The names of the direct sub-types. */
  String[] getItemDescriptorNames();
}
