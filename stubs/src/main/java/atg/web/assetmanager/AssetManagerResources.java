// Stand-in for the platform's asset manager message formatter.
package atg.web.assetmanager;

import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.ServletUtil;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

public class AssetManagerResources {

  /** The base name of the message bundle. */
  public static final String BUNDLE_NAME = "atg.web.assetmanager.AssetManagerResources";

  /** The message of a key with its arguments, in the current request's locale. */
  public static String format(String pKey, Object[] pParams) {
    return format(pKey, pParams, ServletUtil.getCurrentRequest());
  }

  /** The message of a key with one argument, in the request's locale. */
  public static String format(String pKey, Object pArg, DynamoHttpServletRequest pRequest) {
    return format(pKey, new Object[] { pArg }, pRequest);
  }

  /** The message of a key without arguments, in the request's locale. */
  public static String format(String pKey, DynamoHttpServletRequest pRequest) {
    return format(pKey, new Object[0], pRequest);
  }

  private static String format(String pKey, Object[] pParams, DynamoHttpServletRequest pRequest) {
    Locale locale = pRequest == null ? Locale.getDefault() : pRequest.getLocale();
    ResourceBundle bundle =
        ResourceBundle.getBundle(BUNDLE_NAME, locale, AssetManagerResources.class.getClassLoader());
    return new MessageFormat(bundle.getString(pKey), locale).format(pParams);
  }
}
