// Stand-in for the platform's view mapping mode bean.
package atg.web.viewmapping.r2j;

public class MapMode {

  private String mName;

  public String getName() {
    return mName;
  }

  public void setName(String pName) {
    mName = pName;
  }
}
