// Stand-in for the platform's site context manager: the known sites and, per thread, a stack of
// pushed site contexts.
package atg.multisite;

import atg.nucleus.GenericService;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SiteContextManager extends GenericService {

  private final Map<String, SiteContext> mSiteContexts = new ConcurrentHashMap<String, SiteContext>();

  private final SiteContext mEmptySiteContext = new SiteContext(null);

  private final ThreadLocal<Deque<SiteContext>> mStack = ThreadLocal.withInitial(ArrayDeque::new);

  /** Makes a site known. */
  public void addSite(String pSiteId) {
    mSiteContexts.put(pSiteId, new SiteContext(pSiteId));
  }

  /** The context of a known site. */
  public SiteContext getSiteContext(String pSiteId) throws SiteContextException {
    SiteContext context = pSiteId == null ? null : mSiteContexts.get(pSiteId);
    if (context == null)
      throw new SiteContextException("Unknown site: " + pSiteId);
    return context;
  }

  /** The context of no site. */
  public SiteContext getEmptySiteContext() {
    return mEmptySiteContext;
  }

  /** Makes a context the current one of this thread; false for null. */
  public boolean pushSiteContext(SiteContext pContext) {
    if (pContext == null)
      return false;
    mStack.get().push(pContext);
    return true;
  }

  /** Ends a context that is the current one of this thread, so the one pushed before it is current again. */
  public boolean popSiteContext(SiteContext pContext) {
    Deque<SiteContext> stack = mStack.get();
    if (stack.isEmpty() || stack.peek() != pContext)
      return false;
    stack.pop();
    if (stack.isEmpty())
      mStack.remove();
    return true;
  }

  /** The context last pushed and not yet popped on this thread, or null. */
  public SiteContext getCurrentSiteContext() {
    Deque<SiteContext> stack = mStack.get();
    SiteContext context = stack.peek();
    if (stack.isEmpty())
      mStack.remove();
    return context;
  }
}
