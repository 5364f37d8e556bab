/*
 * Checks whether isDataEditable shows its body, on unversioned content and on the catalog, which
 * SampleData registers as versioned.
 */
package atg.assetui.taglib;

import static atg.assetui.taglib.PageHarness.has;

import org.junit.Test;

public class IsDataEditableTagTest {

  private final PageHarness mBrowser = new PageHarness();

  private void editable(boolean pExpected, String pQuery) throws Exception {
    has(mBrowser.ok("isDataEditable.jsp?" + pQuery), pExpected ? "[editable]" : "[]");
  }

  @Test
  public void showsTheBodyForUnversionedData() throws Exception {
    editable(true, "container=content");
  }

  @Test
  public void versionedDataNeedsAnEditableProject() throws Exception {
    editable(false, "container=catalog");
    editable(true, "container=catalog&project=true");
    editable(false, "container=catalog&project=false");
    // A project browser also needs an editable project: without project=true its body stays
    // hidden.
    editable(false, "browser=project");
    editable(true, "browser=project&project=true");
  }

  @Test
  public void aLockedBrowserIsNeverEditable() throws Exception {
    editable(false, "container=content&editable=false");
    // editable=false hides the body even where an editable project would otherwise show it.
    editable(false, "container=catalog&project=true&editable=false");
  }
}
