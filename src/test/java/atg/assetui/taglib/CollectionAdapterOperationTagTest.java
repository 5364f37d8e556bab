/*
 * Runs each operation on the test page's three-element adapter and checks the ids left and the
 * printed result, which in each case equals the new size.
 */
package atg.assetui.taglib;

import static atg.assetui.taglib.PageHarness.has;

import org.junit.Test;

/** collectionAdapterOperation on an adapter over [a, b, c]. */
public class CollectionAdapterOperationTagTest {

  private final PageHarness mBrowser = new PageHarness();

  @Test
  public void removeIndexRemovesFromTheGivenAdapter() throws Exception {
    // remove drops b, the middle element, leaving two.
    has(mBrowser.ok("collectionAdapterOperation.jsp?op=remove"), "ids=[a, c] result=[2]");
  }

  @Test
  public void addByPathInsertAndReorder() throws Exception {
    has(mBrowser.ok("collectionAdapterOperation.jsp?op=add"), "ids=[a, b, c, d, e] result=[5]");
    has(mBrowser.ok("collectionAdapterOperation.jsp?op=insert"), "ids=[a, x, b, c] result=[4]");
    // insert puts x at position 1, right after a; reorder moves c to the front and keeps the size
    // at 3.
    has(mBrowser.ok("collectionAdapterOperation.jsp?op=reorder"), "ids=[c, a, b] result=[3]");
  }

  @Test
  public void noOperationOrPathToNoAdapterFails() throws Exception {
    has(mBrowser.fails("collectionAdapterOperation.jsp?op=none"), "No operation on the collection adapter was specified.");
    has(mBrowser.fails("collectionAdapterOperation.jsp?op=path"), "No collection adapter was found at the path");
  }
}
