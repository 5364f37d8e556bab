// Stand-in for the platform's exception of tree lookups.
package atg.web.tree;

public class TreeException extends Exception {

  private static final long serialVersionUID = 1L;

  public TreeException(String pMessage) {
    super(pMessage);
  }
}
