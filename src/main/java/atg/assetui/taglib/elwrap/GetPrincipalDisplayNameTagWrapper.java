/*
 * Defers the itemAcl attribute of a GetPrincipalDisplayNameTag: setItemAcl parks the raw string
 * under key 0, and doStartTag evaluates it as a String against the current page before handing it
 * to the wrapped tag. var is passed straight through without evaluation. Lifecycle calls are
 * forwarded to the single wrapped instance, and release clears the parked value and the page
 * context.
 */
package atg.assetui.taglib.elwrap;

import atg.apache.taglibs.standard.lang.support.ExpressionEvaluatorManager;
import atg.assetui.taglib.GetPrincipalDisplayNameTag;
import atg.core.util.NumberTable;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.IterationTag;
import javax.servlet.jsp.tagext.Tag;

public class GetPrincipalDisplayNameTagWrapper
  implements IterationTag, Serializable
{
  private static final long serialVersionUID = 1L;
  
  protected GetPrincipalDisplayNameTag mWrapped = _createWrapped();
  transient PageContext mPageContext;
  
  protected GetPrincipalDisplayNameTag _createWrapped()
  {
    return new GetPrincipalDisplayNameTag();
  }
  
  public int doAfterBody()
    throws JspException
  {
    return this.mWrapped.doAfterBody();
  }
  
  public int doEndTag()
    throws JspException
  {
    return this.mWrapped.doEndTag();
  }
  
  public int doStartTag()
    throws JspException
  {
    // Has to run before delegation so the wrapped tag starts with the evaluated itemAcl. It uses
    // the page context stored by setPageContext.
    evaluateExpressions();
    return this.mWrapped.doStartTag();
  }
  
  public Tag getParent()
  {
    return this.mWrapped.getParent();
  }
  
  public void release()
  {
    initWrapper();
    this.mWrapped.release();
  }
  
  public void setPageContext(PageContext pageContext)
  {
    this.mPageContext = pageContext;
    this.mWrapped.setPageContext(pageContext);
  }
  
  public void setParent(Tag parent)
  {
    this.mWrapped.setParent(parent);
  }
  
  public void setItemAcl(String value)
  {
    if (this.mIdToValue == null) {
      this.mIdToValue = new HashMap();
    }
    // Key 0 is the only key evaluateExpressions handles here. A repeated call replaces the earlier
    // string.
    this.mIdToValue.put(NumberTable.getInteger(0), value);
  }
  
  public void setVar(String value)
  {
    // The attribute text is used as given and is never evaluated.
    this.mWrapped.setVar(value);
  }
  
  private void initWrapper()
  {
    this.mPageContext = null;
    this.mIdToValue = null;
  }
  
  private void evaluateExpressions()
    throws JspException
  {
    PageContext pageContext = this.mPageContext;
    if (this.mIdToValue == null) {
      return;
    }
    for (Map.Entry entry : (Set<Map.Entry>)this.mIdToValue.entrySet()) {
      switch (((Integer)entry.getKey()).intValue())
      {
      case 0: 
        // There is no other case, so only key 0 is resolved. For example, "${acl}" is evaluated to
        // a String and passed to setItemAcl.
        String itemAcl = (String)ExpressionEvaluatorManager.evaluate("itemAcl", (String)entry.getValue(), String.class, this, pageContext);
        
        this.mWrapped.setItemAcl(itemAcl);
      }
    }
  }
  
  // Unevaluated EL attribute values keyed by attribute index, evaluated in doStartTag.
  HashMap mIdToValue;
}
