// Stand-in for the platform's registry of session-scoped trees.
package atg.web.tree;

import atg.nucleus.GenericService;

import java.util.LinkedHashMap;
import java.util.Map;

public class TreeRegistry extends GenericService {

  private final Map<String, TreeDefinition> mSessionTrees = new LinkedHashMap<String, TreeDefinition>();

  /** Registers the Nucleus path of a session-scoped TreeState and the definition of its tree. */
  public void addSessionTree(String pComponentName, TreeDefinition pDefinition) {
    mSessionTrees.put(pComponentName, pDefinition);
  }

  /** The path of the first session tree whose definition has the type in that repository; else null. */
  public String getSessionTreeComponentName(String pRepositoryPath, String pType) {
    String type = pRepositoryPath + ":" + pType;
    for (Map.Entry<String, TreeDefinition> e : mSessionTrees.entrySet())
      if (e.getValue().getFullyQualifiedTypes().contains(type))
        return e.getKey();
    return null;
  }
}
