// Stand-in for the platform's wrapper of a virtual file.
package atg.service.asset;

import atg.vfs.VirtualFile;

public class VirtualFileAssetWrapper extends AssetWrapper {

  private final VirtualFile mFile;

  public VirtualFileAssetWrapper(VirtualFile pFile, String pURI) {
    super(pURI);
    mFile = pFile;
  }

  /** The file's name. */
  public String getDisplayName() {
    return mFile.getName();
  }
}
