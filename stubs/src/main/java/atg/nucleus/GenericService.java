// Stand-in for the platform's base class of Nucleus components.
package atg.nucleus;

public class GenericService {

  private String mAbsoluteName;

  /** The Nucleus path at which this component is registered. */
  public String getAbsoluteName() {
    return mAbsoluteName;
  }

  public void setAbsoluteName(String pAbsoluteName) {
    mAbsoluteName = pAbsoluteName;
  }
}
