/*
 * Feeds EL-evaluated attributes to a GetResourceValueTag. formatter may arrive as an object, which
 * is coerced and set at once, or as an expression string parked under key 0. key is always parked
 * under key 1, and var is passed through as written. doStartTag resolves the parked strings
 * against the page context saved by setPageContext, then delegates. release clears that state and
 * releases the wrapped tag.
 */
package atg.assetui.taglib.elwrap;

import atg.apache.taglibs.standard.lang.support.ExpressionEvaluatorManager;
import atg.assetui.taglib.GetResourceValueTag;
import atg.core.i18n.MultiBundleFormatter;
import atg.core.util.NumberTable;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.IterationTag;
import javax.servlet.jsp.tagext.Tag;

public class GetResourceValueTagWrapper
  implements IterationTag, Serializable
{
  private static final long serialVersionUID = 1L;
  
  protected GetResourceValueTag mWrapped = _createWrapped();
  transient PageContext mPageContext;
  
  protected GetResourceValueTag _createWrapped()
  {
    return new GetResourceValueTag();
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
    // Resolution happens here, after the container has set the page context and all attributes.
    evaluateExpressions();
    return this.mWrapped.doStartTag();
  }
  
  public Tag getParent()
  {
    return this.mWrapped.getParent();
  }
  
  public void release()
  {
    // Clearing first means a pooled wrapper cannot carry a formatter expression into its next use.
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
  
  public void setFormatter(Object value)
    throws JspException
  {
    // A String is an expression for a formatter; any other object is coerced at once and drops
    // an expression stored earlier under key 0.
    if (!(value instanceof String))
    {
      this.mWrapped.setFormatter((MultiBundleFormatter)ExpressionEvaluatorManager.coerce(value, MultiBundleFormatter.class));
      // Without this removal, doStartTag would re-evaluate the older string and replace the object
      // just set.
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
  
  public void setKey(String value)
  {
    if (this.mIdToValue == null) {
      this.mIdToValue = new HashMap();
    }
    // The value is kept as text even when it is a plain key name, because evaluating a string with
    // no expression in it yields the string itself.
    this.mIdToValue.put(NumberTable.getInteger(1), value);
  }
  
  public void setVar(String value)
  {
    // Unlike formatter and key, var is not evaluated.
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
        // Reached only for a String formatter. The expression must evaluate to a
        // MultiBundleFormatter, or the evaluator raises JspException.
        MultiBundleFormatter formatter = (MultiBundleFormatter)ExpressionEvaluatorManager.evaluate("formatter", (String)entry.getValue(), MultiBundleFormatter.class, this, pageContext);
        
        this.mWrapped.setFormatter(formatter);
        break;
      case 1: 
        String key = (String)ExpressionEvaluatorManager.evaluate("key", (String)entry.getValue(), String.class, this, pageContext);
        
        this.mWrapped.setKey(key);
      }
    }
  }
  
  // Unevaluated EL attribute values keyed by attribute index, evaluated in doStartTag.
  HashMap mIdToValue;
}
