/*
 * Each test gets a fresh browser, since JUnit builds a new instance per test method, and asserts
 * fragments of the printed body; the ids a1 and zz and the item names come from SampleData's
 * content repository.
 */
package atg.assetui.taglib;

import static atg.assetui.taglib.PageHarness.has;

import org.junit.Test;

/** createAssetURI, resolveAsset, wrapAsset, getAssetInfo and getPrincipalDisplayName. */
public class AssetURITagsTest {

  private final PageHarness mBrowser = new PageHarness();

  @Test
  public void createAssetURIOfItemObjectNamesAndVirtualFile() throws Exception {
    has(mBrowser.ok("createAssetURI.jsp"), "item=[atgasset:/content/article/a1]",
        "object=[atgasset:/content/article/a1]", "names=[atgasset:/content/article/a1]",
        "file=[atgasset://atg/files/Docs/guides/intro.txt]");
  }

  @Test
  public void createAssetURIUsesFirstSeparatorCharOrSlashWhenBlank() throws Exception {
    // With sep=::, only the first character serves as the separator, so a1's URI becomes
    // atgasset::content:article:a1; a blank separator (%20 decodes to a space) falls back to a
    // slash.
    has(mBrowser.ok("createAssetURI.jsp?sep=::"), "names=[atgasset::content:article:a1]");
    has(mBrowser.ok("createAssetURI.jsp?sep=%20"), "names=[atgasset:/content/article/a1]");
  }

  @Test
  public void resolveAssetGivesTheItemsWrapper() throws Exception {
    has(mBrowser.ok("resolveAsset.jsp?uri=atgasset:/content/article/a1"),
        "asset=[RepositoryAssetWrapper]", "name=[First Article]");
  }

  @Test
  public void resolveAssetOfUnknownIdGivesNullAndMalformedURIFails() throws Exception {
    // An unknown id in a well-formed URI resolves to null without failing the page, while a URI
    // without a type and id fails it with Malformed asset URI.
    has(mBrowser.ok("resolveAsset.jsp?uri=atgasset:/content/article/zz"), "asset=[null]");
    has(mBrowser.fails("resolveAsset.jsp?uri=atgasset:/content"), "Malformed asset URI");
  }

  @Test
  public void wrapAssetWrapsItemVersionAndFile() throws Exception {
    // Each kind gets its own wrapper class, yet item and version give the same URI and name.
    has(mBrowser.ok("wrapAsset.jsp?kind=item"), "wrapper=[RepositoryAssetWrapper]",
        "uri=[atgasset:/content/article/a1] name=[First Article]");
    has(mBrowser.ok("wrapAsset.jsp?kind=version"), "wrapper=[VersionedRepositoryAssetWrapper]",
        "uri=[atgasset:/content/article/a1] name=[First Article]");
    has(mBrowser.ok("wrapAsset.jsp?kind=file"), "wrapper=[VirtualFileAssetWrapper]",
        "uri=[atgasset://atg/files/Docs/guides/intro.txt] name=[intro.txt]");
  }

  @Test
  public void wrapAssetOfOtherObjectGivesNull() throws Exception {
    has(mBrowser.ok("wrapAsset.jsp?kind=other"), "wrapper=[null]");
  }

  @Test
  public void getAssetInfoOfURI() throws Exception {
    has(mBrowser.ok("getAssetInfo.jsp"), "info=[content,article,a1]");
  }

  @Test
  public void getPrincipalDisplayNameOfACL() throws Exception {
    // The ACL decodes to x$user$u1:a;x$org$o2:b. Each principal comes out as id,display name: u1
    // takes User One from the profile repository, and o2, which is absent there, keeps its own id.
    has(mBrowser.ok("getPrincipalDisplayName.jsp?acl=x%24user%24u1:a%3Bx%24org%24o2:b"), "names=[u1,User One;o2,o2]");
  }

  @Test
  public void getPrincipalDisplayNameFailsOnEntryWithoutColon() throws Exception {
    // An entry without a colon fails the page with a StringIndexOutOfBounds error.
    has(mBrowser.fails("getPrincipalDisplayName.jsp?acl=x%24user%24u1"), "StringIndexOutOfBounds");
  }
}
