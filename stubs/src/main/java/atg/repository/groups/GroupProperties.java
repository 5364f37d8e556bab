// Stand-in for the platform's property groups of one repository.
package atg.repository.groups;

import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

public class GroupProperties {

  private final List<String> mGroupNames;

  public GroupProperties(String... pGroupNames) {
    mGroupNames = Arrays.asList(pGroupNames.clone());
  }

  /** The group names, in the order given. */
  public Enumeration getGroupNames() {
    return Collections.enumeration(mGroupNames);
  }
}
