/*
 * Builds the in-memory components the example's tags look up and registers them in the global
 * Nucleus: plain components under fixed paths, and session components through factories that run
 * once per session, so each session gets its own tree state, session info and list manager. The
 * same objects are wired across several registrations: the content repository sits at CONTENT,
 * inside the secured wrapper that the registry holds, and in the asset resolver, while the one
 * TreeDefinition backs the tree registry and every session's TreeState. ExampleHost.start calls
 * install on every start, but the body runs only once per JVM.
 */
package atg.assetui.example;

import atg.adapter.secure.GenericSecuredRepository;
import atg.bizui.activity.Activity;
import atg.bizui.activity.ActivityManager;
import atg.bizui.activity.ActivitySource;
import atg.bizui.activity.DestinationPage;
import atg.bizui.activity.ListActivitySource;
import atg.core.i18n.MultiBundleFormatter;
import atg.datamodel.Homes;
import atg.epub.PublishingConfiguration;
import atg.multisite.SiteContextManager;
import atg.nucleus.Nucleus;
import atg.remote.assetmanager.configuration.ItemMappingConfiguration;
import atg.remote.controlcenter.service.ControlCenterServiceImpl;
import atg.repository.RepositoryImpl;
import atg.repository.nucleus.RepositoryGroupContainer;
import atg.repository.nucleus.RepositoryRegistryService;
import atg.service.asset.AssetUtils;
import atg.userprofiling.Profile;
import atg.web.assetmanager.SessionInfo;
import atg.web.assetmanager.action.CheckedItemsMessageGenerator;
import atg.web.assetmanager.configuration.BrowseTreeViewConfiguration;
import atg.web.assetmanager.configuration.ConfigurationManager;
import atg.web.assetmanager.configuration.ForbiddenOperationRegistry;
import atg.web.assetmanager.configuration.TaskConfiguration;
import atg.web.assetmanager.list.ListManager;
import atg.web.tree.TreeDefinition;
import atg.web.tree.TreeRegistry;
import atg.web.tree.TreeState;
import atg.web.viewmapping.r2j.AttributeValueHome;
import atg.web.viewmapping.r2j.ItemViewHome;
import atg.web.viewmapping.r2j.ItemViewMappingHome;
import atg.web.viewmapping.r2j.MapModeHome;
import atg.web.viewmapping.r2j.ViewMappingHomes;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The platform's part for the example: registers the components the tags look up, at their
 * Nucleus paths, with a little sample data.
 */
public class SampleData {

  public static final String CONTENT = "/atg/content/ContentRepository";
  public static final String CATALOG = "/atg/content/CatalogRepository";
  public static final String PROFILES = "/atg/userprofiling/ProfileAdapterRepository";
  /**
   * BROWSE_TREE serves at once as a session component path, as the tree's key in the TreeRegistry
   * and as the SessionInfo's tree state path, so these three uses have to stay equal.
   */
  public static final String BROWSE_TREE = "/atg/web/assetmanager/BrowseTreeState";

  /**
   * Set by the first install; because install is synchronized, two hosts starting together still
   * register each component once.
   */
  private static boolean sInstalled;

  public static synchronized void install() {
    if (sInstalled)
      return;
    sInstalled = true;
    Nucleus nucleus = Nucleus.getGlobalNucleus();

    MultiBundleFormatter formatter = new MultiBundleFormatter();
    // The default formatter for getResourceValue, so its keys resolve in this one bundle.
    formatter.setResourceBundleNames(new String[] { "atg.assetui.example.ExampleResources" });
    nucleus.addComponent("/atg/core/i18n/MultiBundleFormatter", formatter);

    // A content repository (secured in the registry) with types media > image > photo, and a catalog.
    RepositoryGroupContainer groups = new RepositoryGroupContainer();
    // Of these three names, the group property tag reports basics and media (see
    // RepositoryInfoTagsTest).
    groups.setGroupNames("content", "basics", "media");
    RepositoryImpl content = new RepositoryImpl();
    content.setRepositoryName("content");
    content.setRepositoryDisplayName("Content");
    // The profile types tag starts at this descriptor and indents each level below it: media
    // first, then image and video one level down, and photo two.
    content.setDefaultViewName("media");
    content.setGroupContainer(groups);
    // The third argument names the parent descriptor, or null for a root: image and video derive
    // from media, and photo from image.
    content.addItemDescriptor("folder", "Folder", null);
    content.addItemDescriptor("article", "Article", null);
    content.addItemDescriptor("media", "Media", null);
    content.addItemDescriptor("image", "Image", "media");
    content.addItemDescriptor("photo", "Photo", "image");
    content.addItemDescriptor("video", "Video", "media");
    content.addItem("f1", "folder", "News");
    content.addItem("a1", "article", "First Article");
    // The ACL lists principal:rights entries separated by semicolons. With u1 as the current user
    // (see the Profile below), getAssetAccess grants read and list, and write belongs to o2 only.
    // a2 is the only item added with an ACL, and that is what isAssetSecured tells apart.
    content.addSecuredItem("a2", "article", "Secret", "x$user$u1:read,list;x$org$o2:write");
    content.addItem("p1", "photo", "Sunset");
    // The repository itself is registered under CONTENT, while the registry holds the wrapper;
    // getContentRepositories still reports CONTENT's path for it.
    nucleus.addComponent(CONTENT, content);
    GenericSecuredRepository securedContent = new GenericSecuredRepository();
    securedContent.setRepository(content);
    nucleus.addComponent("/atg/content/SecuredContentRepository", securedContent);

    RepositoryImpl catalog = new RepositoryImpl();
    catalog.setRepositoryName("catalog");
    catalog.setRepositoryDisplayName("catalog");
    catalog.setDefaultViewName("product");
    catalog.addItemDescriptor("product", "Product", null);
    // An empty display name, so the repository listing shows sku=sku, falling back to the
    // descriptor name.
    catalog.addItemDescriptor("sku", "", null);
    catalog.addItem("prod1", "product", "Lamp");
    nucleus.addComponent(CATALOG, catalog);

    RepositoryRegistryService registry = new RepositoryRegistryService();
    registry.addRepository(securedContent);
    registry.addRepository(catalog);
    nucleus.addComponent("/atg/registry/ContentRepositories", registry);

    // A profile repository with two users; the current user is u1.
    RepositoryImpl profiles = new RepositoryImpl();
    profiles.setRepositoryName("Profiles");
    profiles.setDefaultViewName("user");
    profiles.addItemDescriptor("user", "User", null);
    profiles.addItemDescriptor("organization", "Organization", null);
    profiles.addItem("u1", "user", "User One");
    profiles.addItem("u2", "user", "User Two");
    nucleus.addComponent(PROFILES, profiles);
    Profile profile = new Profile();
    profile.setRepository(profiles);
    // This Profile is a global component, so u1 is the current user in every session.
    profile.setRepositoryId("u1");
    nucleus.addComponent("/atg/userprofiling/Profile", profile);

    // Repository names match the first segment of an atgasset URI: atgasset:/content/article/a1
    // names the repository content, the type article and the id a1.
    AssetUtils.getAssetResolver().addRepository(content);
    AssetUtils.getAssetResolver().addRepository(catalog);
    AssetUtils.getAssetResolver().addRepository(profiles);

    // The asset manager: one forbidden operation, a task configuration, a browse tree of folders
    // and articles, and per session a SessionInfo, the tree's state and a list manager.
    ForbiddenOperationRegistry forbidden = new ForbiddenOperationRegistry();
    // The key is the repository path, a colon and the type, so only delete on content articles is
    // forbidden, and edit stays allowed.
    forbidden.forbidOperationForType(CONTENT + ":article", "delete");
    nucleus.addComponent("/atg/web/assetmanager/configuration/ForbiddenOperationRegistry", forbidden);

    TaskConfiguration editTask = new TaskConfiguration();
    // Maps content articles in mode edit to the mode AssetManager.edit and the name
    // ArticleMapping. No other type is mapped, and the folder lookup in TaskConfigurationTagsTest
    // ends in a NullPointerException.
    editTask.addItemMappingConfiguration(new ItemMappingConfiguration(
        CONTENT, "article", "edit", "AssetManager.edit", "ArticleMapping"));
    ConfigurationManager configurationManager = new ConfigurationManager();
    configurationManager.addTaskConfiguration("edit", editTask);
    configurationManager.setDefaultTaskName("edit");
    nucleus.addComponent("/atg/web/assetmanager/configuration/ConfigurationManager", configurationManager);

    TreeDefinition tree = new TreeDefinition();
    // Folder is added first, and the asset picker reports types=[folder] for this tree.
    tree.addType(CONTENT, "content", "folder", "folder");
    tree.addType(CONTENT, "content", "article", "folder");
    // The first argument is the site, or null for the tree without one. There a1 hangs under f1,
    // so openTree opens f1 and then f1/a1. In siteA, a1 is a root and opens alone.
    tree.addNode(null, "atgasset:/content/folder/f1", null);
    tree.addNode(null, "atgasset:/content/article/a1", "atgasset:/content/folder/f1");
    tree.addNode("siteA", "atgasset:/content/article/a1", null);
    nucleus.addComponent("/atg/web/assetmanager/BrowseTreeDefinition", tree);
    TreeRegistry treeRegistry = new TreeRegistry();
    treeRegistry.addSessionTree(BROWSE_TREE, tree);
    nucleus.addComponent("/atg/web/assetmanager/TreeRegistry", treeRegistry);
    // Runs once per session: each session gets its own TreeState, and so its own open nodes, over
    // the one shared TreeDefinition.
    nucleus.addSessionComponent(BROWSE_TREE, () -> {
      TreeState state = new TreeState();
      state.setTreeDefinition(tree);
      return state;
    });
    nucleus.addSessionComponent("/atg/web/assetmanager/SessionInfo", () -> {
      SessionInfo info = new SessionInfo();
      info.setTreeRegistry(treeRegistry);
      info.setTreeStatePath(BROWSE_TREE);
      BrowseTreeViewConfiguration browser = new BrowseTreeViewConfiguration();
      browser.setContainerName("content");
      info.setCurrentAssetBrowser(browser);
      return info;
    });
    nucleus.addSessionComponent("/atg/web/assetmanager/ListManager", () -> {
      ListManager listManager = new ListManager();
      // Each session gets its own list, a copy rather than the fixed-size Arrays.asList view;
      // performListAction addAll checks these three ids.
      listManager.setItems(new ArrayList<String>(Arrays.asList("a1", "a2", "p1")));
      return listManager;
    });
    nucleus.addComponent("/atg/web/assetmanager/action/CheckedItemsMessageGenerator",
        new CheckedItemsMessageGenerator());

    SiteContextManager siteContextManager = new SiteContextManager();
    siteContextManager.addSite("siteA");
    nucleus.addComponent("/atg/multisite/SiteContextManager", siteContextManager);

    // Marks the catalog as versioned: isDataEditable then shows its body only with an editable
    // project, while unversioned content is editable without one.
    PublishingConfiguration.getPublishingConfiguration().getVersionManager().addVersionedRepository(catalog);

    // The view mapping homes the secured view mapping tag uses; with noHomes, the test expects the
    // mapping left with its one view.
    Homes.addHomes("ViewMappingHomes/repository", new ViewMappingHomes(
        new MapModeHome(), new ItemViewHome(), new AttributeValueHome(), new ItemViewMappingHome()));

    // The control center with two applications, and activities from two sources.
    ControlCenterServiceImpl controlCenter = new ControlCenterServiceImpl();
    // getControlCenterState keeps only the applications named in this list; a request for Nope
    // gives empty applications and no selection.
    controlCenter.setApplications(Arrays.asList("AssetManager", "SiteAdministration"));
    nucleus.addComponent("/atg/remote/controlcenter/service/ControlCenterService", controlCenter);

    ListActivitySource tasks = new ListActivitySource();
    // findActivity matches either an id or a destination page: assetBrowser finds browseAssets,
    // whose destination is that page, while manageSites has no destination and is found by its id
    // alone.
    tasks.setUserActivities(Arrays.asList(new Activity("browseAssets", new DestinationPage("assetBrowser"))));
    ListActivitySource admin = new ListActivitySource();
    admin.setUserActivities(Arrays.asList(new Activity("manageSites", null)));
    ActivityManager activities = new ActivityManager();
    activities.setActivitySources(new ActivitySource[] { tasks, admin });
    nucleus.addComponent("/atg/bizui/activity/ActivityManager", activities);
  }
}
