// Stand-in for the platform's base class of tags that publish a page variable.
package atg.web.tagsupport;

import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.ServletUtil;

import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.TagSupport;
import javax.servlet.jsp.tagext.ValidationMessage;
import javax.servlet.jsp.tagext.VariableInfo;

public class PageVariableTagSupport extends TagSupport {

  private static final long serialVersionUID = 1L;

  private String mVar;

  private String mScope;

  /** The name of the page variable; when unset, the id attribute names it. */
  public void setVar(String pVar) {
    mVar = pVar;
  }

  public String getVar() {
    return mVar;
  }

  /** page (the default), request, session or application. */
  public void setScope(String pScope) {
    mScope = pScope;
  }

  public String getScope() {
    return mScope;
  }

  /** Stores a value under var, else id, in the scope; null removes the variable. */
  protected void setPageVariable(Object pValue) {
    String name = (mVar != null) ? mVar : getId();
    if (name == null)
      return;
    int scope = (mScope == null) ? PageContext.PAGE_SCOPE : scopeOf(mScope);
    if (pValue == null)
      pageContext.removeAttribute(name, scope);
    else
      pageContext.setAttribute(name, pValue, scope);
  }

  private static int scopeOf(String pScope) {
    if (pScope.equalsIgnoreCase("request"))
      return PageContext.REQUEST_SCOPE;
    if (pScope.equalsIgnoreCase("session"))
      return PageContext.SESSION_SCOPE;
    if (pScope.equalsIgnoreCase("application"))
      return PageContext.APPLICATION_SCOPE;
    return PageContext.PAGE_SCOPE;
  }

  public DynamoHttpServletRequest getDynamoRequest() {
    return ServletUtil.getDynamoRequest(pageContext.getRequest());
  }

  public void release() {
    super.release();
    mVar = null;
    mScope = null;
  }

  /** Declares the page variable named by var (else id), of the type its tag names. */
  public abstract static class TEI extends TagExtraInfo {

    /** The class name of the variable's type, Class.forName'd. */
    protected abstract String getIdType(TagData pData);

    protected abstract String getTagName();

    /** Whether var or id must be given. */
    protected boolean isRequired() {
      return true;
    }

    private static String variableName(TagData pData) {
      Object var = pData.getAttribute("var");
      Object id = pData.getAttribute("id");
      return var instanceof String ? (String) var : id instanceof String ? (String) id : null;
    }

    public VariableInfo[] getVariableInfo(TagData pData) {
      String name = variableName(pData);
      if (name == null)
        return new VariableInfo[0];
      String type = getIdType(pData);
      try {
        type = Class.forName(type).getCanonicalName();
      } catch (ClassNotFoundException e) {
        throw new IllegalArgumentException(getTagName() + ": no class " + type, e);
      }
      return new VariableInfo[] { new VariableInfo(name, type, true, VariableInfo.AT_BEGIN) };
    }

    public ValidationMessage[] validate(TagData pData) {
      if (isRequired() && pData.getAttribute("var") == null && pData.getAttribute("id") == null)
        return new ValidationMessage[] {
          new ValidationMessage(pData.getId(), "The " + getTagName() + " tag needs a var or id attribute")
        };
      return null;
    }
  }
}
