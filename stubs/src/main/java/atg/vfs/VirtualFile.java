// Stand-in for the platform's virtual file: a path in a file system component.
package atg.vfs;

public class VirtualFile {

  private final String mFileSystemName;
  private final String mPath;

  /** @param pFileSystemName the Nucleus path of the file system component */
  public VirtualFile(String pFileSystemName, String pPath) {
    mFileSystemName = pFileSystemName;
    mPath = pPath;
  }

  /** The Nucleus path of the file system component. */
  public String getFileSystemName() {
    return mFileSystemName;
  }

  public String getPath() {
    return mPath;
  }

  /** The last segment of the path. */
  public String getName() {
    return mPath.substring(mPath.lastIndexOf('/') + 1);
  }
}
