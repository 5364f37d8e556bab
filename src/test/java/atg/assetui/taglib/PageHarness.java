package atg.assetui.taglib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import atg.assetui.example.ExampleHost;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.apache.catalina.startup.Tomcat;

/**
 * Starts the example host once on a free port, with the pages of src/test/jsp under /test/, and
 * reads its responses. One instance is one browser: it keeps its session cookie.
 */
public class PageHarness {

  private static int sPort;

  private String mSessionCookie;

  /** The status of the last response. */
  public int status;

  static synchronized int port() throws Exception {
    if (sPort == 0) {
      Tomcat tomcat = ExampleHost.start(0, new File("src/test/jsp"));
      sPort = tomcat.getConnector().getLocalPort();
    }
    return sPort;
  }

  /** The body of a page under /test/, whatever its status. */
  public String get(String pPathAndQuery) throws Exception {
    HttpURLConnection c = (HttpURLConnection)
        new URL("http://127.0.0.1:" + port() + "/test/" + pPathAndQuery).openConnection();
    if (mSessionCookie != null)
      c.setRequestProperty("Cookie", mSessionCookie);
    status = c.getResponseCode();
    String setCookie = c.getHeaderField("Set-Cookie");
    if (setCookie != null)
      mSessionCookie = setCookie.split(";")[0];
    try (InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream()) {
      return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
  }

  /** The body of a page that must succeed. */
  public String ok(String pPathAndQuery) throws Exception {
    String body = get(pPathAndQuery);
    assertEquals(body, 200, status);
    return body;
  }

  /** The body of a page that must fail. */
  public String fails(String pPathAndQuery) throws Exception {
    String body = get(pPathAndQuery);
    assertEquals(body, 500, status);
    return body;
  }

  /** Asserts that a body holds each part (quotes in an error report unescaped). */
  public static void has(String pBody, String... pParts) {
    for (String part : pParts)
      assertTrue(part + " in " + pBody, pBody.replace("&quot;", "\"").contains(part));
  }
}
