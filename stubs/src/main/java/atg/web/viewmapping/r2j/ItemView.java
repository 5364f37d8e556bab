// Stand-in for the platform's item view bean: a page that shows an item in a mode.
package atg.web.viewmapping.r2j;

public class ItemView {

  private String mId;

  private String mDescription;

  private MapMode mMode;

  private String mApplicationName;

  private String mUri;

  public String getId() {
    return mId;
  }

  public void setId(String pId) {
    mId = pId;
  }

  public String getDescription() {
    return mDescription;
  }

  public void setDescription(String pDescription) {
    mDescription = pDescription;
  }

  public MapMode getMode() {
    return mMode;
  }

  public void setMode(MapMode pMode) {
    mMode = pMode;
  }

  public String getApplicationName() {
    return mApplicationName;
  }

  public void setApplicationName(String pApplicationName) {
    mApplicationName = pApplicationName;
  }

  /** The page of the view, relative to the application. */
  public String getUri() {
    return mUri;
  }

  public void setUri(String pUri) {
    mUri = pUri;
  }
}
