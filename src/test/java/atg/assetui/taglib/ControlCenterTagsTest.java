/*
 * Each helper call loads a page that must succeed and checks one fragment; the activities and
 * applications are the ones SampleData registers.
 */
package atg.assetui.taglib;

import org.junit.Test;

/** findActivity and getControlCenterState on the sample components. */
public class ControlCenterTagsTest {

  private final PageHarness mBrowser = new PageHarness();

  private void has(String pPage, String pPart) throws Exception {
    PageHarness.has(mBrowser.ok(pPage), pPart);
  }

  @Test
  public void findActivityById() throws Exception {
    has("findActivity.jsp?id=manageSites", "found=[manageSites]");
  }

  @Test
  public void findActivityByDestinationPageElseNull() throws Exception {
    // assetBrowser is not an activity id but the destination page of browseAssets, and an
    // unmatched value gives null.
    has("findActivity.jsp?id=assetBrowser", "found=[browseAssets]");
    has("findActivity.jsp?id=nope", "found=[null]");
  }

  @Test
  public void getControlCenterStateFromTheParameters() throws Exception {
    // The applications come back in the requested order, not in the service's order of
    // AssetManager, SiteAdministration.
    has("getControlCenterState.jsp?applications=SiteAdministration,AssetManager&selectedApplication=AssetManager",
        "applications=[SiteAdministration, AssetManager] selected=[AssetManager]");
  }

  @Test
  public void getControlCenterStateWhenTheServiceFails() throws Exception {
    has("getControlCenterState.jsp?applications=Nope", "applications=[] selected=[]");
  }
}
