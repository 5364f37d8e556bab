// Stand-in for the platform's servlet utilities: the current request of this thread, and the
// Dynamo request behind any servlet request.
package atg.servlet;

import javax.servlet.ServletRequest;
import javax.servlet.ServletRequestWrapper;

public class ServletUtil {

  /** The request attribute under which DynamoServletFilter keeps the Dynamo request. */
  public static final String DYNAMO_REQUEST_ATTRIBUTE = DynamoHttpServletRequest.class.getName();

  private static final ThreadLocal<DynamoHttpServletRequest> sCurrentRequest =
      new ThreadLocal<DynamoHttpServletRequest>();

  public static DynamoHttpServletRequest getCurrentRequest() {
    return sCurrentRequest.get();
  }

  public static void setCurrentRequest(DynamoHttpServletRequest pRequest) {
    if (pRequest == null)
      sCurrentRequest.remove();
    else
      sCurrentRequest.set(pRequest);
  }

  /** The Dynamo request that a servlet request is or wraps, else the current one. */
  public static DynamoHttpServletRequest getDynamoRequest(ServletRequest pRequest) {
    Object attribute = pRequest == null ? null : pRequest.getAttribute(DYNAMO_REQUEST_ATTRIBUTE);
    if (attribute instanceof DynamoHttpServletRequest)
      return (DynamoHttpServletRequest) attribute;
    for (ServletRequest r = pRequest; r != null;
         r = r instanceof ServletRequestWrapper ? ((ServletRequestWrapper) r).getRequest() : null) {
      if (r instanceof DynamoHttpServletRequest)
        return (DynamoHttpServletRequest) r;
    }
    return getCurrentRequest();
  }
}
