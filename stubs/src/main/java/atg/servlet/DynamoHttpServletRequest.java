// Stand-in for the platform's request wrapper: resolves Nucleus names against the request, the
// session and then the global Nucleus.
package atg.servlet;

import atg.nucleus.GenericService;
import atg.nucleus.Nucleus;

import java.util.function.Supplier;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;
import javax.servlet.http.HttpSession;

public class DynamoHttpServletRequest extends HttpServletRequestWrapper {

  public DynamoHttpServletRequest(HttpServletRequest pRequest) {
    super(pRequest);
  }

  public Nucleus getNucleus() {
    return Nucleus.getGlobalNucleus();
  }

  /**
   * The component at a Nucleus path: a request attribute of that name, else a session attribute,
   * else a session-scoped component (made for this session on first use), else the global one.
   */
  public Object resolveName(String pName) {
    if (pName == null)
      return null;
    Object component = getAttribute(pName);
    if (component != null)
      return component;
    Supplier<?> factory = getNucleus().getSessionComponentFactory(pName);
    HttpSession session = getSession(factory != null);
    if (session != null) {
      synchronized (session) {
        component = session.getAttribute(pName);
        if (component == null && factory != null) {
          component = factory.get();
          if (component instanceof GenericService)
            ((GenericService) component).setAbsoluteName(pName);
          session.setAttribute(pName, component);
        }
      }
      if (component != null)
        return component;
    }
    return getNucleus().resolveName(pName);
  }
}
