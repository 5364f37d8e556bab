/*
 * Checks the picker data built from the session's asset browser, by default the content tree
 * browser from SampleData, whose tree adds folder as its first type.
 */
package atg.assetui.taglib;

import org.junit.Test;

public class InitAssetPickerDataTagTest {

  private final PageHarness mBrowser = new PageHarness();

  private void has(String pQuery, String... pParts) throws Exception {
    PageHarness.has(mBrowser.ok("initAssetPickerData.jsp" + pQuery), pParts);
  }

  @Test
  public void aTreeBrowserGivesItsFirstTypeAndTree() throws Exception {
    has("", "name=content path=/atg/content/ContentRepository types=[folder]",
        "pickable=/atg/web/assetmanager/BrowseTreeState tree=/atg/web/assetmanager/BrowseTreeState");
  }

  @Test
  public void searchAndOtherBrowsers() throws Exception {
    has("?browser=search&type=article", "name=search path=/atg/content/ContentRepository types=[folder]",
        "pickable=null tree=/atg/web/assetmanager/BrowseTreeState");
    // For photo, a type the browse tree does not list, and for an unknown browser, the picker is
    // null.
    has("?browser=search&type=photo", "picker=null");
    has("?browser=other", "picker=null");
  }
}
