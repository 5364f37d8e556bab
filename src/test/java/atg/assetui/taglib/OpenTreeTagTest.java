/*
 * Each test checks which paths openTree marks open in the browse tree SampleData defines, where a1
 * lies under f1 and, in siteA, at the root.
 */
package atg.assetui.taglib;

import static atg.assetui.taglib.PageHarness.has;

import org.junit.Test;

/** openTree on the session's browse tree state (a new browser each, so a fresh state). */
public class OpenTreeTagTest {

  /**
   * URL-encoded node URIs, each with a leading slash; a nested node's path is its parent's path
   * followed by its own, as F1 + A1 shows.
   */
  private static final String F1 = "/atgasset%3A%2Fcontent%2Ffolder%2Ff1";

  private static final String A1 = "/atgasset%3A%2Fcontent%2Farticle%2Fa1";

  @Test
  public void openTreeOpensTheFirstFamilyTreePath() throws Exception {
    has(new PageHarness().ok("openTree.jsp?uri=atgasset:/content/article/a1"), "open=[" + F1 + ", " + F1 + A1 + "]");
  }

  @Test
  public void openTreeLooksUpInTheSitesContextAndPopsIt() throws Exception {
    has(new PageHarness().ok("openTree.jsp?uri=atgasset:/content/article/a1&site=siteA"), "open=[" + A1 + "]", "context=[null]");
  }

  @Test
  public void openTreeOfBlankURIOpensNothing() throws Exception {
    has(new PageHarness().ok("openTree.jsp?uri=%20"), "open=[]");
  }
}
