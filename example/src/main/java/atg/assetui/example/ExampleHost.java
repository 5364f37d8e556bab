package atg.assetui.example;

import java.io.File;
import java.nio.file.Files;

import org.apache.catalina.Context;
import org.apache.catalina.startup.Tomcat;
import org.apache.catalina.webresources.DirResourceSet;
import org.apache.tomcat.util.scan.StandardJarScanner;

/**
 * Starts embedded Tomcat on localhost serving the example webapp, and does the platform's part:
 * the components the tags look up, with a little sample data (see SampleData).
 * The port is 8080 unless the system property "port" names another.
 */
public class ExampleHost {

  public static void main(String[] pArgs) throws Exception {
    Tomcat tomcat = start(Integer.getInteger("port", 8080), null);
    System.out.println("asset-ui example: http://localhost:" + tomcat.getConnector().getLocalPort() + "/");
    tomcat.getServer().await();
  }

  /**
   * Starts the host on a port (0: a free one). Pages in pExtraPages, when given, are served under
   * /test/ beside the example's own.
   */
  public static Tomcat start(int pPort, File pExtraPages) throws Exception {
    SampleData.install();
    Tomcat tomcat = new Tomcat();
    tomcat.setBaseDir(Files.createTempDirectory("asset-ui-tomcat").toString());
    tomcat.setHostname("localhost");
    tomcat.setPort(pPort);
    tomcat.getConnector().setProperty("address", "127.0.0.1");
    // Under exec:java the system class loader lacks the class path: the webapp's parent is ours.
    tomcat.getServer().setParentClassLoader(ExampleHost.class.getClassLoader());
    Context context = tomcat.addWebapp("", new File("example/webapp").getAbsolutePath());
    // The TLD is found in META-INF of the taglib's classes, a directory on the class path.
    ((StandardJarScanner) context.getJarScanner()).setScanAllDirectories(true);
    if (pExtraPages != null) {
      context.setResources(new org.apache.catalina.webresources.StandardRoot(context));
      context.getResources().addPreResources(new DirResourceSet(context.getResources(), "/test",
          pExtraPages.getAbsolutePath(), "/"));
    }
    tomcat.start();
    return tomcat;
  }
}
