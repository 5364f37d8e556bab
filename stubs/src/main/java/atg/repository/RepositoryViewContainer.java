// Stand-in for the platform's interface of a repository view that has sub-views.
package atg.repository;

public interface RepositoryViewContainer {

  /** The names of the sub-views. */
  String[] getViewNames();
}
