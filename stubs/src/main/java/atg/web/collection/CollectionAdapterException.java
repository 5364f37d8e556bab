// Stand-in for the platform's exception of a failed collection adapter operation.
package atg.web.collection;

public class CollectionAdapterException extends Exception {

  private static final long serialVersionUID = 1L;

  public CollectionAdapterException(String pMessage) {
    super(pMessage);
  }
}
