/*
 * Routes the mappedItem attribute of a GetSecuredViewMappingTag through EL evaluation. A String is
 * held under key 0 until doStartTag evaluates it with the page context from setPageContext. Any
 * other object is coerced to MappedItem and set immediately. var goes straight to the wrapped tag.
 * Lifecycle calls are forwarded to the one wrapped instance, and release resets the page context
 * and the held expression.
 */
package atg.assetui.taglib.elwrap;

import atg.apache.taglibs.standard.lang.support.ExpressionEvaluatorManager;
import atg.assetui.taglib.GetSecuredViewMappingTag;
import atg.core.util.NumberTable;
import atg.web.viewmapping.MappedItem;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.IterationTag;
import javax.servlet.jsp.tagext.Tag;

public class GetSecuredViewMappingTagWrapper
  implements IterationTag, Serializable
{
  private static final long serialVersionUID = 1L;
  
  /**
   * Created once through _createWrapped and reused for every invocation, including after release.
   */
  protected GetSecuredViewMappingTag mWrapped = _createWrapped();
  transient PageContext mPageContext;
  
  protected GetSecuredViewMappingTag _createWrapped()
  {
    return new GetSecuredViewMappingTag();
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
    // Needs mPageContext from setPageContext. When no expression is held, this step returns
    // without touching the wrapped tag.
    evaluateExpressions();
    return this.mWrapped.doStartTag();
  }
  
  public Tag getParent()
  {
    return this.mWrapped.getParent();
  }
  
  public void release()
  {
    // The wrapper's state is cleared before the wrapped tag releases its own.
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
  
  public void setMappedItem(Object value)
    throws JspException
  {
    // A String is an expression resolved at start; any other object is coerced to MappedItem now
    // and drops a String stored earlier under key 0.
    if (!(value instanceof String))
    {
      this.mWrapped.setMappedItem((MappedItem)ExpressionEvaluatorManager.coerce(value, MappedItem.class));
      // This keeps doStartTag from replacing the object with the result of an older expression.
      if (this.mIdToValue != null) this.mIdToValue.remove(NumberTable.getInteger(0));
    }
    else
    {
      if (this.mIdToValue == null) {
        this.mIdToValue = new HashMap();
      }
      this.mIdToValue.put(NumberTable.getInteger(0), value);
    }
  }
  
  public void setVar(String value)
  {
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
        // For example, "${item}" is resolved through the page's scopes and must evaluate to a
        // MappedItem before it is passed on.
        MappedItem mappedItem = (MappedItem)ExpressionEvaluatorManager.evaluate("mappedItem", (String)entry.getValue(), MappedItem.class, this, pageContext);
        
        this.mWrapped.setMappedItem(mappedItem);
      }
    }
  }
  
  // Unevaluated EL attribute values keyed by attribute index, evaluated in doStartTag.
  HashMap mIdToValue;
}
