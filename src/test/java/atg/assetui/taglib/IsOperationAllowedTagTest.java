/*
 * Checks isOperationAllowed against SampleData's forbidden operation registry, which forbids
 * delete on content articles only.
 */
package atg.assetui.taglib;

import static atg.assetui.taglib.PageHarness.has;

import org.junit.Test;

public class IsOperationAllowedTagTest {

  /**
   * Names the content repository by path; each test appends a type and an operation.
   */
  private static final String TYPE = "isOperationAllowed.jsp?repo=/atg/content/ContentRepository&type=";

  private final PageHarness mBrowser = new PageHarness();

  private void allowed(boolean pExpected, String pQuery) throws Exception {
    has(mBrowser.ok(pQuery), pExpected ? "[allowed]" : "[]");
  }

  @Test
  public void skipsTheBodyForAnOperationForbiddenForTheType() throws Exception {
    allowed(false, TYPE + "article&op=delete");
    allowed(true, TYPE + "article&op=edit");
  }

  @Test
  public void skipsTheBodyForAnOperationForbiddenForTheURI() throws Exception {
    // Both URIs name folders: delete is refused for forbiddenByUriTest but allowed on f1, so the
    // answer depends on the URI and not only on the type.
    allowed(false, "isOperationAllowed.jsp?op=delete&uri=atgasset:/content/folder/forbiddenByUriTest");
    allowed(true, "isOperationAllowed.jsp?op=delete&uri=atgasset:/content/folder/f1");
  }

  @Test
  public void failsWithoutOperationOrAsset() throws Exception {
    // An empty op and an empty type both fail the page, the latter with the message about
    // assetURI.
    has(mBrowser.fails(TYPE + "article&op="), "The required attribute \"operation\"");
    has(mBrowser.fails(TYPE + "&op=delete"), "The required attribute \"assetURI\"");
  }
}
