/*
 * Adapts GetProfileTypesTag to EL attributes. repositoryPath and var are both stored as raw
 * strings under keys 0 and 1. They are turned into values only in doStartTag, using the page
 * context recorded by setPageContext. Other lifecycle calls go straight to the single wrapped tag,
 * and release empties the stored strings and the page context before releasing it.
 */
package atg.assetui.taglib.elwrap;

import atg.apache.taglibs.standard.lang.support.ExpressionEvaluatorManager;
import atg.assetui.taglib.GetProfileTypesTag;
import atg.core.util.NumberTable;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.IterationTag;
import javax.servlet.jsp.tagext.Tag;

public class GetProfileTypesTagWrapper
  implements IterationTag, Serializable
{
  private static final long serialVersionUID = 1L;
  
  protected GetProfileTypesTag mWrapped = _createWrapped();
  transient PageContext mPageContext;
  
  protected GetProfileTypesTag _createWrapped()
  {
    return new GetProfileTypesTag();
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
    // Evaluates before delegating, so the wrapped tag begins with resolved values rather than
    // expression text.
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
  
  public void setRepositoryPath(String value)
  {
    if (this.mIdToValue == null) {
      this.mIdToValue = new HashMap();
    }
    // Stored unevaluated. Calling again before doStartTag replaces the earlier string because the
    // key is the same.
    this.mIdToValue.put(NumberTable.getInteger(0), value);
  }
  
  public void setVar(String value)
  {
    if (this.mIdToValue == null) {
      this.mIdToValue = new HashMap();
    }
    // var is also treated as an expression, so the variable name itself may be computed, e.g.
    // "${prefix}Types" evaluated to a String at start.
    this.mIdToValue.put(NumberTable.getInteger(1), value);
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
    // The map is null until a setter runs, so a tag with neither attribute skips evaluation.
    if (this.mIdToValue == null) {
      return;
    }
    for (Map.Entry entry : (Set<Map.Entry>)this.mIdToValue.entrySet()) {
      switch (((Integer)entry.getKey()).intValue())
      {
      case 0: 
        // Evaluated as a String; "repositoryPath" names the attribute in any error the evaluator
        // reports.
        String repositoryPath = (String)ExpressionEvaluatorManager.evaluate("repositoryPath", (String)entry.getValue(), String.class, this, pageContext);
        
        this.mWrapped.setRepositoryPath(repositoryPath);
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
