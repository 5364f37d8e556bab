/*
 * Evaluates the id and var attributes of an InitAssetPickerDataTag as EL. Each setter parks its
 * raw string under key 0 or 1. doStartTag resolves both against the page context saved by
 * setPageContext before delegating. Other lifecycle calls go directly to the single wrapped tag,
 * and release drops the parked strings and the page context.
 */
package atg.assetui.taglib.elwrap;

import atg.apache.taglibs.standard.lang.support.ExpressionEvaluatorManager;
import atg.assetui.taglib.InitAssetPickerDataTag;
import atg.core.util.NumberTable;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.IterationTag;
import javax.servlet.jsp.tagext.Tag;

public class InitAssetPickerDataTagWrapper
  implements IterationTag, Serializable
{
  private static final long serialVersionUID = 1L;
  
  protected InitAssetPickerDataTag mWrapped = _createWrapped();
  transient PageContext mPageContext;
  
  protected InitAssetPickerDataTag _createWrapped()
  {
    return new InitAssetPickerDataTag();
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
    // Resolves id and var first, so the wrapped tag's doStartTag receives evaluated values.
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
  
  public void setId(String value)
  {
    if (this.mIdToValue == null) {
      this.mIdToValue = new HashMap();
    }
    // id is deferred here rather than passed through, so it may be an expression evaluated at
    // start.
    this.mIdToValue.put(NumberTable.getInteger(0), value);
  }
  
  public void setVar(String value)
  {
    if (this.mIdToValue == null) {
      this.mIdToValue = new HashMap();
    }
    this.mIdToValue.put(NumberTable.getInteger(1), value);
  }
  
  private void initWrapper()
  {
    this.mPageContext = null;
    // After this, reuse without new setter calls evaluates nothing, because the map is null.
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
        // For example, id "${pickerId}" evaluates to a String before setId is called; "id" names
        // the attribute in evaluator errors.
        String id = (String)ExpressionEvaluatorManager.evaluate("id", (String)entry.getValue(), String.class, this, pageContext);
        
        this.mWrapped.setId(id);
        break;
      case 1: 
        String var = (String)ExpressionEvaluatorManager.evaluate("var", (String)entry.getValue(), String.class, this, pageContext);
        
        this.mWrapped.setVar(var);
      }
    }
  }
  
  // Unevaluated EL attribute values keyed by attribute index, evaluated in doStartTag.
  HashMap mIdToValue;
}
