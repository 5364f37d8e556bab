package atg.assetui.example;

import atg.core.i18n.MultiBundleFormatter;
import atg.nucleus.Nucleus;

/**
 * The platform's part for the example: registers the components the tags look up, at their
 * Nucleus paths, with a little sample data.
 */
public class SampleData {

  private static boolean sInstalled;

  public static synchronized void install() {
    if (sInstalled)
      return;
    sInstalled = true;
    Nucleus nucleus = Nucleus.getGlobalNucleus();

    MultiBundleFormatter formatter = new MultiBundleFormatter();
    formatter.setResourceBundleNames(new String[] { "atg.assetui.example.ExampleResources" });
    nucleus.addComponent("/atg/core/i18n/MultiBundleFormatter", formatter);
  }
}
