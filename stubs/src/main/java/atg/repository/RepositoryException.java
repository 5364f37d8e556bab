// Stand-in for the platform's checked repository exception.
package atg.repository;

public class RepositoryException extends Exception {

  private static final long serialVersionUID = 1L;

  public RepositoryException(String pMessage) {
    super(pMessage);
  }
}
