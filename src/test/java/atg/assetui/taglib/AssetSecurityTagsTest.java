/*
 * Checks getAssetAccess and isAssetSecured against the sample content, where a2 carries an ACL
 * that gives u1 read and list and gives o2 write, and u1 is the current user.
 */
package atg.assetui.taglib;

import static atg.assetui.taglib.PageHarness.has;

import org.junit.Test;

public class AssetSecurityTagsTest {

  private final PageHarness mBrowser = new PageHarness();

  /**
   * Fetches the access page for one item id and asserts all seven rights exactly as the page
   * prints them.
   */
  private void access(String pItem, String pExpected) throws Exception {
    has(mBrowser.ok("getAssetAccess.jsp?item=" + pItem), pExpected);
  }

  @Test
  public void assetAccessFromTheAclOfASecuredItem() throws Exception {
    access("a2", "read=true list=true write=false delete=false create=false readAcl=false writeAcl=false");
  }

  @Test
  public void assetAccessOfMalformedAclUnsecuredObjectAndNoItem() throws Exception {
    access("malformed", "read=false list=false write=false delete=false create=false readAcl=false writeAcl=false");
    // malformed denies every right, while plain grants every right.
    access("plain", "read=true list=true write=true delete=true create=true readAcl=true writeAcl=true");
    has(mBrowser.fails("getAssetAccess.jsp"), "The required attribute \"item\" of the tag \"getAssetAccess\" is missing.");
  }

  @Test
  public void assetSecuredOnlyForASecuredItemWithAnAcl() throws Exception {
    has(mBrowser.ok("isAssetSecured.jsp"), "secured=true plain=false none=false");
  }

  @Test
  public void objectValueOnAReusedHandlerReplacesTheEarlierExpression() throws Exception {
    has(mBrowser.ok("reusedHandler.jsp"), "secured=true,false",
        "uri=[atgasset:/content/article/a2][atgasset:/content/article/a1]");
  }
}
