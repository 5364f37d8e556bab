/*
 * Checks the mode and mapping name that the task configuration gives, using SampleData's one
 * mapping of content articles in mode edit.
 */
package atg.assetui.taglib;

import org.junit.Test;

/** getTaskConfiguration and getItemMappingInfo. */
public class TaskConfigurationTagsTest {

  private static final String ARTICLE = "taskConfiguration.jsp?mode=edit&repo=/atg/content/ContentRepository&type=article";

  private final PageHarness mBrowser = new PageHarness();

  private void has(String pQuery, String pPart) throws Exception {
    PageHarness.has(mBrowser.ok(pQuery), pPart);
  }

  @Test
  public void theTaskConfigurationMapsTheType() throws Exception {
    has(ARTICLE, "task=true mode=AssetManager.edit name=ArticleMapping");
  }

  @Test
  public void withoutConfigurationTheRequestedModeAndNoName() throws Exception {
    // Without a task configuration, the requested mode passes through unchanged and no name is
    // given.
    has(ARTICLE + "&noConfig=1", "task=false mode=edit name=null");
  }

  @Test
  public void theItemWinsOverTheType() throws Exception {
    // With item a1, an article, the article mapping applies although the type given is folder.
    has("taskConfiguration.jsp?mode=edit&repo=/atg/content/ContentRepository&type=folder&item=a1",
        "task=true mode=AssetManager.edit name=ArticleMapping");
  }

  @Test
  public void failsWithoutMapping() throws Exception {
    // Folders have no mapping, and the page fails with a NullPointerException.
    PageHarness.has(mBrowser.fails("taskConfiguration.jsp?mode=edit&repo=/atg/content/ContentRepository&type=folder"),
        "NullPointerException");
  }
}
