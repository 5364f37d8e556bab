package atg.assetui.taglib;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RepositoryInfoTagsTest {

  private final PageHarness mBrowser = new PageHarness();

  @Test
  public void listsContentRepositoriesUnwrappedAndSortedWithSortedTypes() throws Exception {
    String body = mBrowser.ok("getContentRepositories.jsp");
    assertTrue(body, body.contains("size=2\n[catalog|/atg/content/CatalogRepository: product=Product sku=sku]\n"
        + "[Content|/atg/content/ContentRepository: article=Article folder=Folder image=Image media=Media"
        + " photo=Photo video=Video]"));
  }

  @Test
  public void emptyRegistryGivesEmptyList() throws Exception {
    String body = mBrowser.ok("getContentRepositories.jsp?empty=1");
    assertTrue(body, body.contains("size=0") && !body.contains("["));
  }

  @Test
  public void profileTypesFromDefaultViewDownIndentedPerLevel() throws Exception {
    String body = mBrowser.ok("getProfileTypes.jsp?path=/atg/content/ContentRepository");
    assertTrue(body, body.contains("[media=Media][image=&nbsp;Image][photo=&nbsp;&nbsp;Photo][video=&nbsp;Video]"));
  }

  @Test
  public void profileTypesOfUnresolvedPathFailThePage() throws Exception {
    String body = mBrowser.fails("getProfileTypes.jsp?path=/nowhere");
    assertTrue(body, body.contains("ContainerJspException"));
  }

  @Test
  public void groupPropertyNamesOfTheItemsRepository() throws Exception {
    String body = mBrowser.ok("getGroupPropertyNames.jsp");
    assertTrue(body, body.contains("groups=[basics, media]"));
  }
}
