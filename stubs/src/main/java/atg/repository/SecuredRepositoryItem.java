// Stand-in for the platform's interface of a repository item secured by an access control list.
package atg.repository;

import atg.security.AccessRight;
import atg.security.SecuredObject;
import atg.security.SecurityException;

public interface SecuredRepositoryItem extends RepositoryItem, SecuredObject {

  /** Whether the current user has a right on this item. */
  boolean hasAccess(AccessRight pRight) throws SecurityException;
}
