// Stand-in for the platform's exception for a failed item view mapping.
package atg.web.viewmapping;

public class ItemMappingException extends Exception {

  private static final long serialVersionUID = 1L;

  public ItemMappingException(String pMessage) {
    super(pMessage);
  }
}
