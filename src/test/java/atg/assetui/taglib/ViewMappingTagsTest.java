/*
 * Checks the two view mapping tags on the sets and mappings their test pages build, including the
 * case without view mapping homes.
 */
package atg.assetui.taglib;

import static atg.assetui.taglib.PageHarness.has;

import org.junit.Test;

/** addMappedItemViewsToSet and getSecuredViewMapping. */
public class ViewMappingTagsTest {

  private final PageHarness mBrowser = new PageHarness();

  @Test
  public void addMappedItemViewsToSetAddsOnlyTheFirstViewOfANewMapping() throws Exception {
    // current: view of A; new: views of B, A, B
    has(mBrowser.ok("addMappedItemViewsToSet.jsp"), "same=[true] size=[2] a1=[true] b1=[true]");
  }

  @Test
  public void addMappedItemViewsToSetWithoutCurrentSetStartsAFreshSetEachRequest() throws Exception {
    // Two identical requests each report 2, so a set made without a current set does not carry
    // over to the next request.
    has(mBrowser.ok("addMappedItemViewsToSet.jsp?noCurrentSet=1"), "fresh=[2]");
    has(mBrowser.ok("addMappedItemViewsToSet.jsp?noCurrentSet=1"), "fresh=[2]");
  }

  @Test
  public void getSecuredViewMappingAddsTheAclEditorView() throws Exception {
    // A second view is added, the ACL editor at aclEditor.jsp in mode AssetManager.edit, with
    // labels from atg.web.assetmanager.WebAppResources.
    has(mBrowser.ok("getSecuredViewMapping.jsp"), "same=[true] size=[2]",
        "mapping=[true,aMgrIvmLogSecurity,aMgrIvmLogSecurity.displayName]",
        "view=[aMgrIvAcl,/assetEditor/property/aclEditor.jsp,AssetManager,AssetManager.edit]",
        "bundle=[atg.web.assetmanager.WebAppResources]");
  }

  @Test
  public void getSecuredViewMappingWithoutHomesLeavesTheItem() throws Exception {
    // With noHomes set, the mapping keeps only the one view it came with.
    has(mBrowser.ok("getSecuredViewMapping.jsp?noHomes=1"), "same=[true] size=[1]");
  }
}
