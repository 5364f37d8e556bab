package atg.assetui.taglib;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AssetSecurityTagsTest {

  private final PageHarness mBrowser = new PageHarness();

  private void access(String pItem, String pExpected) throws Exception {
    String body = mBrowser.ok("getAssetAccess.jsp?item=" + pItem);
    assertTrue(body, body.contains(pExpected));
  }

  @Test
  public void assetAccessFromTheAclOfASecuredItem() throws Exception {
    access("a2", "read=true list=true write=false delete=false create=false readAcl=false writeAcl=false");
  }

  @Test
  public void assetAccessOfMalformedAclUnsecuredObjectAndNoItem() throws Exception {
    access("malformed", "read=false list=false write=false delete=false create=false readAcl=false writeAcl=false");
    access("plain", "read=true list=true write=true delete=true create=true readAcl=true writeAcl=true");
    String body = mBrowser.fails("getAssetAccess.jsp");
    assertTrue(body, body.contains("The required attribute &quot;item&quot; of the tag &quot;getAssetAccess&quot; is missing."));
  }

  @Test
  public void assetSecuredOnlyForASecuredItemWithAnAcl() throws Exception {
    String body = mBrowser.ok("isAssetSecured.jsp");
    assertTrue(body, body.contains("secured=true plain=false none=false"));
  }

  @Test
  public void objectValueOnAReusedHandlerReplacesTheEarlierExpression() throws Exception {
    String body = mBrowser.ok("reusedHandler.jsp");
    assertTrue(body, body.contains("secured=true,false"));
    assertTrue(body, body.contains("uri=[atgasset:/content/article/a2][atgasset:/content/article/a1]"));
  }
}
