package atg.assetui.taglib;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class IsOperationAllowedTagTest {

  private static final String TYPE = "isOperationAllowed.jsp?repo=/atg/content/ContentRepository&type=";

  private final PageHarness mBrowser = new PageHarness();

  private void allowed(boolean pExpected, String pQuery) throws Exception {
    String body = mBrowser.ok(pQuery);
    assertTrue(pQuery + ": " + body, body.contains(pExpected ? "[allowed]" : "[]"));
  }

  @Test
  public void skipsTheBodyForAnOperationForbiddenForTheType() throws Exception {
    allowed(false, TYPE + "article&op=delete");
    allowed(true, TYPE + "article&op=edit");
  }

  @Test
  public void skipsTheBodyForAnOperationForbiddenForTheURI() throws Exception {
    allowed(false, "isOperationAllowed.jsp?op=delete&uri=atgasset:/content/folder/forbiddenByUriTest");
    allowed(true, "isOperationAllowed.jsp?op=delete&uri=atgasset:/content/folder/f1");
  }

  @Test
  public void failsWithoutOperationOrAsset() throws Exception {
    String body = mBrowser.fails(TYPE + "article&op=");
    assertTrue(body, body.contains("The required attribute &quot;operation&quot;"));
    body = mBrowser.fails(TYPE + "&op=delete");
    assertTrue(body, body.contains("The required attribute &quot;assetURI&quot;"));
  }
}
