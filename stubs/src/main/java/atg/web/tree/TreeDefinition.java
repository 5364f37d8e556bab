// Stand-in for the platform's definition of an asset tree: its item types and, per site, its nodes.
package atg.web.tree;

import atg.multisite.SiteContext;
import atg.multisite.SiteContextManager;
import atg.nucleus.GenericService;
import atg.nucleus.Nucleus;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TreeDefinition extends GenericService {

  /** Where the current site context is read from, in the global Nucleus. */
  public static final String SITE_CONTEXT_MANAGER_PATH = "/atg/multisite/SiteContextManager";

  /** Item type to { repository path, repository name }. */
  private final Map<String, String[]> mTypes = new LinkedHashMap<String, String[]>();

  private final Map<String, List<String>> mParentTypes = new HashMap<String, List<String>>();

  /** Site id (null: no site) to a map of asset URI to its parents' URIs (null: the root). */
  private final Map<String, Map<String, List<String>>> mParents = new HashMap<String, Map<String, List<String>>>();

  /** Adds an item type of the repository at a Nucleus path, with the types its items may be children of. */
  public void addType(String pRepositoryPath, String pRepositoryName, String pType, String... pParentTypes) {
    mTypes.put(pType, new String[] { pRepositoryPath, pRepositoryName });
    mParentTypes.put(pType, Arrays.asList(pParentTypes));
  }

  /** Adds an asset under a parent asset (null: under the root) in a site's tree (site null: no site). */
  public void addNode(String pSiteId, String pAssetURI, String pParentURI) {
    mParents.computeIfAbsent(pSiteId, k -> new HashMap<String, List<String>>())
        .computeIfAbsent(pAssetURI, k -> new ArrayList<String>()).add(pParentURI);
  }

  /** The types as "repositoryPath:type", in the order they were added. */
  public Collection getFullyQualifiedTypes() {
    List<String> types = new ArrayList<String>();
    for (Map.Entry<String, String[]> e : mTypes.entrySet())
      types.add(e.getValue()[0] + ":" + e.getKey());
    return types;
  }

  /** The name of the repository of a type, or null. */
  public String getContainerName(String pType) {
    String[] container = mTypes.get(pType);
    return container == null ? null : container[1];
  }

  /** The Nucleus path of the repository of a type, or null. */
  public String getContainerPath(String pType) {
    String[] container = mTypes.get(pType);
    return container == null ? null : container[0];
  }

  /** The types whose items may be parents of a type's items (empty for an unknown type). */
  public Collection getParentTypesForType(String pType) {
    List<String> types = mParentTypes.get(pType);
    return types == null ? new ArrayList<String>() : new ArrayList<String>(types);
  }

  /**
   * Every path from the root down to an asset in the tree of the current site context; empty when
   * the asset is not in that tree. A path is "/" then the URL-encoded (UTF-8) URIs of the nodes
   * joined with "/", e.g. "/atgasset%3A%2FCat%2Fcategory%2Fc1/atgasset%3A%2FCat%2Fproduct%2Fp1".
   */
  public List<String> getFamilyTreePaths(String pAssetURI) throws TreeException {
    Map<String, List<String>> parents = mParents.get(getCurrentSiteId());
    return parents == null ? new ArrayList<String>() : paths(parents, pAssetURI, new HashSet<String>());
  }

  private List<String> paths(Map<String, List<String>> pParents, String pURI, Set<String> pVisiting)
      throws TreeException {
    List<String> result = new ArrayList<String>();
    List<String> parents = pParents.get(pURI);
    if (parents == null)
      return result;
    if (!pVisiting.add(pURI))
      throw new TreeException("The tree has a cycle at " + pURI);
    String segment = "/" + URLEncoder.encode(pURI, StandardCharsets.UTF_8);
    for (String parent : parents) {
      if (parent == null)
        result.add(segment);
      else
        for (String path : paths(pParents, parent, pVisiting))
          result.add(path + segment);
    }
    pVisiting.remove(pURI);
    return result;
  }

  /** The site id of the SiteContextManager's current context, or null. */
  private static String getCurrentSiteId() {
    Object manager = Nucleus.getGlobalNucleus().resolveName(SITE_CONTEXT_MANAGER_PATH);
    SiteContext context =
        manager instanceof SiteContextManager ? ((SiteContextManager) manager).getCurrentSiteContext() : null;
    return context == null ? null : context.getSiteId();
  }
}
