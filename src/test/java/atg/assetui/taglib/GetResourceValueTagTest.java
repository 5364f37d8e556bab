/*
 * Checks getResourceValue printing or storing a value, by default through the formatter SampleData
 * registers with the ExampleResources bundle, and otherwise through a formatter named in the tag.
 */
package atg.assetui.taglib;

import static atg.assetui.taglib.PageHarness.has;

import org.junit.Test;

public class GetResourceValueTagTest {

  private final PageHarness mBrowser = new PageHarness();

  @Test
  public void printsTheValueWithoutVarAndStoresItInVar() throws Exception {
    has(mBrowser.ok("getResourceValue.jsp"), "printed=[Welcome to the asset manager]",
        "stored=[Welcome to the asset manager]");
  }

  @Test
  public void usesTheFormatterAttributeInsteadOfTheDefault() throws Exception {
    has(mBrowser.ok("getResourceValue-formatter.jsp"), "value=[No operation on the collection adapter was specified.]");
  }
}
