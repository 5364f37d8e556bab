// Stand-in for the platform's per-session state of a tree: which nodes are open.
package atg.web.tree;

import atg.nucleus.GenericService;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class TreeState extends GenericService {

  private TreeDefinition mTreeDefinition;

  private final Set<String> mOpenNodePaths = new LinkedHashSet<String>();

  public TreeDefinition getTreeDefinition() {
    return mTreeDefinition;
  }

  public void setTreeDefinition(TreeDefinition pTreeDefinition) {
    mTreeDefinition = pTreeDefinition;
  }

  /** The paths of the open nodes, in the order they were opened. */
  public Set<String> getOpenNodePaths() {
    return Collections.unmodifiableSet(mOpenNodePaths);
  }

  /**
   * Opens every ancestor of the node at a path ("/a/b/c" opens "/a" and "/a/b"), so that the node
   * shows, and the node itself too when pOpenNode is true.
   */
  public void openToNode(String pPath, boolean pOpenNode) throws TreeException {
    if (pPath == null || !pPath.startsWith("/"))
      throw new TreeException("Not a tree node path: " + pPath);
    for (int i = pPath.indexOf('/', 1); i > 0; i = pPath.indexOf('/', i + 1))
      mOpenNodePaths.add(pPath.substring(0, i));
    if (pOpenNode)
      mOpenNodePaths.add(pPath);
  }
}
