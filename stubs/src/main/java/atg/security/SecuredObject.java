// Stand-in for the platform's interface of an object secured by an access control list.
package atg.security;

public interface SecuredObject {

  /** Whether the object has an access control list. */
  boolean supportsAccessControlList();
}
