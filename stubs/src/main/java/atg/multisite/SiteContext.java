// Stand-in for the platform's site context: the site that requests run for.
package atg.multisite;

public class SiteContext {

  private final String mSiteId;

  /** A context of a site; a null id makes the empty context (no site). */
  public SiteContext(String pSiteId) {
    mSiteId = pSiteId;
  }

  public String getSiteId() {
    return mSiteId;
  }
}
