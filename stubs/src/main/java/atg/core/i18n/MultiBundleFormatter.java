// Stand-in for the platform's formatter over several resource bundles.
package atg.core.i18n;

import atg.nucleus.GenericService;
import atg.servlet.DynamoHttpServletRequest;

import java.util.Locale;
import java.util.ResourceBundle;

public class MultiBundleFormatter extends GenericService {

  private String[] mResourceBundleNames = new String[0];

  /** The base names of the bundles, searched in this order. */
  public String[] getResourceBundleNames() {
    return mResourceBundleNames;
  }

  public void setResourceBundleNames(String[] pResourceBundleNames) {
    mResourceBundleNames = pResourceBundleNames;
  }

  /** The value of a key from the first bundle that has it, in the request's locale; else null. */
  public String format(String pKey, DynamoHttpServletRequest pRequest) {
    Locale locale = pRequest == null ? Locale.getDefault() : pRequest.getLocale();
    for (String name : mResourceBundleNames) {
      ResourceBundle bundle = ResourceBundle.getBundle(name, locale, getClass().getClassLoader());
      if (pKey != null && bundle.containsKey(pKey))
        return bundle.getString(pKey);
    }
    return null;
  }
}
