// Stand-in for the platform's standard access rights.
package atg.security;

public class StandardAccessRights {

  public static final AccessRight READ = new AccessRight("read");
  public static final AccessRight WRITE = new AccessRight("write");
  public static final AccessRight DESTROY = new AccessRight("destroy");
  public static final AccessRight LIST = new AccessRight("list");
  public static final AccessRight CREATE = new AccessRight("create");
  public static final AccessRight READ_ACL = new AccessRight("read_acl");
  public static final AccessRight WRITE_ACL = new AccessRight("write_acl");
}
