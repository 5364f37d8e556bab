package atg.assetui.taglib;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class GetResourceValueTagTest {

  private final PageHarness mBrowser = new PageHarness();

  @Test
  public void printsTheValueWithoutVarAndStoresItInVar() throws Exception {
    String body = mBrowser.ok("getResourceValue.jsp");
    assertTrue(body, body.contains("printed=[Welcome to the asset manager]"));
    assertTrue(body, body.contains("stored=[Welcome to the asset manager]"));
  }

  @Test
  public void usesTheFormatterAttributeInsteadOfTheDefault() throws Exception {
    String body = mBrowser.ok("getResourceValue-formatter.jsp");
    assertTrue(body, body.contains("value=[No operation on the collection adapter was specified.]"));
  }
}
