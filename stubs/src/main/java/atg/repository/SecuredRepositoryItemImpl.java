// Stand-in for the platform's secured repository item: an item with an ACL string.
package atg.repository;

import atg.security.AccessRight;
import atg.security.SecurityException;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.ServletUtil;
import atg.userprofiling.Profile;

import java.util.Arrays;

/**
 * An item whose ACL is a string of ';'-separated entries like "x$user$u1:read,list": a field
 * ignored, the principal type, then the principal id and, after ':', the names of its rights.
 */
public class SecuredRepositoryItemImpl extends RepositoryItemImpl implements SecuredRepositoryItem {

  /** Nucleus path of the profile of the current user. */
  public static final String PROFILE_PATH = "/atg/userprofiling/Profile";

  private final String mAcl;

  public SecuredRepositoryItemImpl(Repository pRepository, String pId, String pType, String pDisplayName,
                                   String pAcl) {
    super(pRepository, pId, pType, pDisplayName);
    mAcl = pAcl;
  }

  /** True when the item has a non-empty ACL. */
  public boolean supportsAccessControlList() {
    return mAcl != null && mAcl.length() > 0;
  }

  /**
   * An item without an ACL grants every right. Otherwise a right is granted when a "user" entry
   * for the current user (the id of the Profile of the current request) lists its name. A
   * malformed entry throws, whatever the right.
   */
  public boolean hasAccess(AccessRight pRight) throws SecurityException {
    if (!supportsAccessControlList())
      return true;
    DynamoHttpServletRequest request = ServletUtil.getCurrentRequest();
    Object profile = request == null ? null : request.resolveName(PROFILE_PATH);
    String user = profile instanceof Profile ? ((Profile) profile).getRepositoryId() : null;
    boolean granted = false;
    for (String entry : mAcl.split(";")) {
      if (entry.length() == 0)
        continue;
      String[] fields = entry.split("\\$");
      int colon = fields.length < 3 ? -1 : fields[2].indexOf(':');
      if (colon < 0)
        throw new SecurityException("Malformed ACL entry: " + entry);
      if (fields[1].equalsIgnoreCase("user") && fields[2].substring(0, colon).equals(user)
          && Arrays.asList(fields[2].substring(colon + 1).split(",")).contains(pRight.getName()))
        granted = true;
    }
    return granted;
  }
}
