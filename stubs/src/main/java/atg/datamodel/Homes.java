// Stand-in for the platform's registry of data model factories ("homes") by name.
package atg.datamodel;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Homes {

  private static final Map<String, Object> sHomes = new ConcurrentHashMap<String, Object>();

  /** The homes registered under a name, or null. */
  public static Object getHomes(String pName) {
    return pName == null ? null : sHomes.get(pName);
  }

  /** Registers homes under a name; null homes remove the name. */
  public static void addHomes(String pName, Object pHomes) {
    if (pHomes == null)
      sHomes.remove(pName);
    else
      sHomes.put(pName, pHomes);
  }
}
