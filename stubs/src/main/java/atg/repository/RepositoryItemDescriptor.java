// Stand-in for the platform's item type (item descriptor) interface.
package atg.repository;

public interface RepositoryItemDescriptor {

  String getItemDescriptorName();
}
