// Stand-in for the platform's interface of a repository with a display name.
package atg.repository;

public interface DisplayableRepository {

  /** The display name, or null when there is none. */
  String getRepositoryDisplayName();
}
