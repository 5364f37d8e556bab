/*
 * Wraps a GetTaskConfigurationTag so that var and config can be given as EL expressions. Their
 * strings wait in mIdToValue under keys 1 and 3 until doStartTag evaluates them with the page
 * context captured in setPageContext. A non-String config is coerced to ConfigurationManager on
 * the spot. id and scope are passed through unevaluated, and release clears the wrapper's state
 * before releasing the wrapped tag.
 */
package atg.assetui.taglib.elwrap;

import atg.apache.taglibs.standard.lang.support.ExpressionEvaluatorManager;
import atg.assetui.taglib.GetTaskConfigurationTag;
import atg.core.util.NumberTable;
import atg.web.assetmanager.configuration.ConfigurationManager;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.IterationTag;
import javax.servlet.jsp.tagext.Tag;

public class GetTaskConfigurationTagWrapper
  implements IterationTag, Serializable
{
  private static final long serialVersionUID = 1L;
  
  protected GetTaskConfigurationTag mWrapped = _createWrapped();
  transient PageContext mPageContext;
  
  protected GetTaskConfigurationTag _createWrapped()
  {
    return new GetTaskConfigurationTag();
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
    // This runs on every start. The map is not cleared here, so a reused tag re-evaluates its
    // expressions against the new page context.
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
    // Passed through as given, unlike var.
    this.mWrapped.setId(value);
  }
  
  public void setVar(String value)
  {
    if (this.mIdToValue == null) {
      this.mIdToValue = new HashMap();
    }
    // var is parked as text; for example, "${name}" becomes the evaluated String at start.
    this.mIdToValue.put(NumberTable.getInteger(1), value);
  }
  
  public void setScope(String value)
  {
    this.mWrapped.setScope(value);
  }
  
  public void setConfig(Object value)
    throws JspException
  {
    // A String is an expression evaluated at start; any other object is coerced to
    // ConfigurationManager now and drops a String stored earlier under key 3.
    if (!(value instanceof String))
    {
      this.mWrapped.setConfig((ConfigurationManager)ExpressionEvaluatorManager.coerce(value, ConfigurationManager.class));
      // Without this removal, the next doStartTag would overwrite the coerced object with the
      // result of an older string.
      if (this.mIdToValue != null) this.mIdToValue.remove(NumberTable.getInteger(3));
    }
    else
    {
      if (this.mIdToValue == null) {
        this.mIdToValue = new HashMap();
      }
      this.mIdToValue.put(NumberTable.getInteger(3), value);
    }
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
    // Returns early when only id, scope or a non-String config were set, since none of those
    // create the map.
    if (this.mIdToValue == null) {
      return;
    }
    for (Map.Entry entry : (Set<Map.Entry>)this.mIdToValue.entrySet()) {
      switch (((Integer)entry.getKey()).intValue())
      {
      case 1: 
        String var = (String)ExpressionEvaluatorManager.evaluate("var", (String)entry.getValue(), String.class, this, pageContext);
        
        this.mWrapped.setVar(var);
        break;
      case 3: 
        // Key 3 is evaluated as a ConfigurationManager; a result that cannot be converted makes
        // the evaluator throw JspException.
        ConfigurationManager config = (ConfigurationManager)ExpressionEvaluatorManager.evaluate("config", (String)entry.getValue(), ConfigurationManager.class, this, pageContext);
        
        this.mWrapped.setConfig(config);
      }
    }
  }
  
  // Unevaluated EL attribute values keyed by attribute index, evaluated in doStartTag.
  HashMap mIdToValue;
}
