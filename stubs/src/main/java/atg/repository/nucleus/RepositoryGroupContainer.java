// Stand-in for the platform's container of the property groups of repositories.
package atg.repository.nucleus;

import atg.repository.groups.GroupProperties;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RepositoryGroupContainer {

  private final Map<String, GroupProperties> mGroups = new ConcurrentHashMap<String, GroupProperties>();

  /** Sets the property group names of a repository. */
  public void setGroupNames(String pRepositoryName, String... pGroupNames) {
    mGroups.put(pRepositoryName, new GroupProperties(pGroupNames));
  }

  /** The property groups of a repository, or null when none were set. */
  public GroupProperties getGroupProperties(String pRepositoryName) {
    return pRepositoryName == null ? null : mGroups.get(pRepositoryName);
  }
}
