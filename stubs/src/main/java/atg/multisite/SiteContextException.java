// Stand-in for the platform's exception of site context lookups.
package atg.multisite;

public class SiteContextException extends Exception {

  private static final long serialVersionUID = 1L;

  public SiteContextException(String pMessage) {
    super(pMessage);
  }
}
