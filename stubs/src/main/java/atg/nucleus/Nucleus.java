// Stand-in for the platform's component registry: global components by Nucleus path, and
// factories for session-scoped ones, which DynamoHttpServletRequest creates once per session.
package atg.nucleus;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

public class Nucleus extends GenericService {

  private static final Nucleus sGlobalNucleus = new Nucleus();

  private final Map<String, Object> mComponents = new ConcurrentHashMap<String, Object>();

  private final Map<String, Supplier<?>> mSessionComponents = new ConcurrentHashMap<String, Supplier<?>>();

  public static Nucleus getGlobalNucleus() {
    return sGlobalNucleus;
  }

  /** The global component at a path, or null. */
  public Object resolveName(String pPath) {
    return pPath == null ? null : mComponents.get(pPath);
  }

  /** Registers a global component; a GenericService learns its path. */
  public void addComponent(String pPath, Object pComponent) {
    if (pComponent instanceof GenericService)
      ((GenericService) pComponent).setAbsoluteName(pPath);
    mComponents.put(pPath, pComponent);
  }

  /** Registers a session-scoped component: each session gets its own from the factory. */
  public void addSessionComponent(String pPath, Supplier<?> pFactory) {
    mSessionComponents.put(pPath, pFactory);
  }

  /** The factory of a session-scoped component, or null. */
  public Supplier<?> getSessionComponentFactory(String pPath) {
    return pPath == null ? null : mSessionComponents.get(pPath);
  }
}
