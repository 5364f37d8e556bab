// Stand-in for the platform's checked exception of asset URIs and resolvers.
package atg.service.asset;

public class AssetResolverException extends Exception {

  private static final long serialVersionUID = 1L;

  public AssetResolverException(String pMessage) {
    super(pMessage);
  }

  public AssetResolverException(String pMessage, Throwable pCause) {
    super(pMessage, pCause);
  }
}
