/*
 * Checks the repository listing, the profile types and the group property names against the sample
 * repositories and registry.
 */
package atg.assetui.taglib;

import static atg.assetui.taglib.PageHarness.has;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RepositoryInfoTagsTest {

  private final PageHarness mBrowser = new PageHarness();

  @Test
  public void listsContentRepositoriesUnwrappedAndSortedWithSortedTypes() throws Exception {
    // The registry holds the secured content wrapper, yet the entry shows ContentRepository's
    // path; sku, which has an empty display name, shows its own name.
    has(mBrowser.ok("getContentRepositories.jsp"), "size=2\n[catalog|/atg/content/CatalogRepository: product=Product sku=sku]\n"
        + "[Content|/atg/content/ContentRepository: article=Article folder=Folder image=Image media=Media"
        + " photo=Photo video=Video]");
  }

  @Test
  public void emptyRegistryGivesEmptyList() throws Exception {
    String body = mBrowser.ok("getContentRepositories.jsp?empty=1");
    assertTrue(body, body.contains("size=0") && !body.contains("["));
  }

  @Test
  public void profileTypesFromDefaultViewDownIndentedPerLevel() throws Exception {
    // Types descend from the default view media, with one &nbsp; for each level below it.
    has(mBrowser.ok("getProfileTypes.jsp?path=/atg/content/ContentRepository"),
        "[media=Media][image=&nbsp;Image][photo=&nbsp;&nbsp;Photo][video=&nbsp;Video]");
  }

  @Test
  public void profileTypesOfUnresolvedPathFailThePage() throws Exception {
    has(mBrowser.fails("getProfileTypes.jsp?path=/nowhere"), "ContainerJspException");
  }

  @Test
  public void groupPropertyNamesOfTheItemsRepository() throws Exception {
    // SampleData sets content, basics and media as group names, and only basics and media come
    // back.
    has(mBrowser.ok("getGroupPropertyNames.jsp"), "groups=[basics, media]");
  }
}
