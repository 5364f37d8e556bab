/*
 * Lets the JSP container hand expression-language attribute values to a GetItemMappingInfoTag.
 * Setters that take expressions park the raw strings in mIdToValue under fixed integer keys.
 * doStartTag then evaluates them against the current page and pushes the results into the wrapped
 * tag before delegating. id, scope and any non-String item or taskConfig reach the wrapped tag
 * directly. Lifecycle calls are forwarded to the one wrapped instance, and release clears the
 * parked strings and the page context.
 */
package atg.assetui.taglib.elwrap;

import atg.apache.taglibs.standard.lang.support.ExpressionEvaluatorManager;
import atg.assetui.taglib.GetItemMappingInfoTag;
import atg.core.util.NumberTable;
import atg.repository.RepositoryItem;
import atg.web.assetmanager.configuration.TaskConfiguration;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.IterationTag;
import javax.servlet.jsp.tagext.Tag;

public class GetItemMappingInfoTagWrapper
  implements IterationTag, Serializable
{
  private static final long serialVersionUID = 1L;
  
  /**
   * Built once when the wrapper is constructed and reused after release, since nothing here
   * replaces it.
   */
  protected GetItemMappingInfoTag mWrapped = _createWrapped();
  /**
   * Kept only so evaluateExpressions can resolve EL against the current page; being transient, it
   * is left out when the wrapper is serialized.
   */
  transient PageContext mPageContext;
  
  /**
   * Called from the field initializer, so an override runs before the subclass's own fields are
   * initialized.
   */
  protected GetItemMappingInfoTag _createWrapped()
  {
    return new GetItemMappingInfoTag();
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
    // Evaluation has to come first so the wrapped tag's doStartTag sees resolved values instead of
    // expression text; it relies on setPageContext having stored the page.
    evaluateExpressions();
    return this.mWrapped.doStartTag();
  }
  
  public Tag getParent()
  {
    return this.mWrapped.getParent();
  }
  
  public void release()
  {
    // Clears the wrapper's own state before the wrapped tag releases its own, so a reused wrapper
    // cannot evaluate strings left from its previous use.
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
    this.mWrapped.setId(value);
  }
  
  public void setVar(String value)
  {
    // Stored unevaluated under key 1. The map is created lazily, so it stays null until some
    // expression setter runs.
    if (this.mIdToValue == null) {
      this.mIdToValue = new HashMap();
    }
    this.mIdToValue.put(NumberTable.getInteger(1), value);
  }
  
  public void setScope(String value)
  {
    this.mWrapped.setScope(value);
  }
  
  public void setItem(Object value)
    throws JspException
  {
    // Only a String is deferred as an expression; any other object is coerced and set at once, and
    // a String stored earlier under key 3 is dropped.
    if (!(value instanceof String))
    {
      // coerce converts the object to RepositoryItem right away and may throw the declared
      // JspException.
      this.mWrapped.setItem((RepositoryItem)ExpressionEvaluatorManager.coerce(value, RepositoryItem.class));
      // Without this removal, doStartTag would evaluate the older string and overwrite the object
      // just set.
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
  
  public void setItemDescriptorName(String value)
  {
    if (this.mIdToValue == null) {
      this.mIdToValue = new HashMap();
    }
    this.mIdToValue.put(NumberTable.getInteger(4), value);
  }
  
  public void setRepositoryPath(String value)
  {
    if (this.mIdToValue == null) {
      this.mIdToValue = new HashMap();
    }
    this.mIdToValue.put(NumberTable.getInteger(5), value);
  }
  
  public void setMode(String value)
  {
    if (this.mIdToValue == null) {
      this.mIdToValue = new HashMap();
    }
    this.mIdToValue.put(NumberTable.getInteger(6), value);
  }
  
  public void setTaskConfig(Object value)
    throws JspException
  {
    if (!(value instanceof String))
    {
      this.mWrapped.setTaskConfig((TaskConfiguration)ExpressionEvaluatorManager.coerce(value, TaskConfiguration.class));
      if (this.mIdToValue != null) this.mIdToValue.remove(NumberTable.getInteger(7));
    }
    else
    {
      if (this.mIdToValue == null) {
        this.mIdToValue = new HashMap();
      }
      this.mIdToValue.put(NumberTable.getInteger(7), value);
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
    // Nothing to do when no expression setter has run since construction or the last release.
    if (this.mIdToValue == null) {
      return;
    }
    // Entries come in HashMap order, which is unspecified, so each case sets a single attribute
    // and must not rely on another being set first. The map is not cleared here, so a tag reused
    // without release evaluates the same strings again.
    for (Map.Entry entry : (Set<Map.Entry>)this.mIdToValue.entrySet()) {
      switch (((Integer)entry.getKey()).intValue())
      {
      case 1: 
        // For example, var given as "${name}" is evaluated as a String in this page and passed to
        // setVar. The first argument names the attribute in any evaluator error.
        String var = (String)ExpressionEvaluatorManager.evaluate("var", (String)entry.getValue(), String.class, this, pageContext);
        
        this.mWrapped.setVar(var);
        break;
      case 3: 
        // Reached only when item was given as a String. The expression must yield a
        // RepositoryItem.
        RepositoryItem item = (RepositoryItem)ExpressionEvaluatorManager.evaluate("item", (String)entry.getValue(), RepositoryItem.class, this, pageContext);
        
        this.mWrapped.setItem(item);
        break;
      case 4: 
        String itemDescriptorName = (String)ExpressionEvaluatorManager.evaluate("itemDescriptorName", (String)entry.getValue(), String.class, this, pageContext);
        
        this.mWrapped.setItemDescriptorName(itemDescriptorName);
        break;
      case 5: 
        String repositoryPath = (String)ExpressionEvaluatorManager.evaluate("repositoryPath", (String)entry.getValue(), String.class, this, pageContext);
        
        this.mWrapped.setRepositoryPath(repositoryPath);
        break;
      case 6: 
        String mode = (String)ExpressionEvaluatorManager.evaluate("mode", (String)entry.getValue(), String.class, this, pageContext);
        
        this.mWrapped.setMode(mode);
        break;
      case 7: 
        // Follows the same deferred path as item, with the result typed as TaskConfiguration.
        TaskConfiguration taskConfig = (TaskConfiguration)ExpressionEvaluatorManager.evaluate("taskConfig", (String)entry.getValue(), TaskConfiguration.class, this, pageContext);
        
        this.mWrapped.setTaskConfig(taskConfig);
      default: 
        break;
      }
    }
  }
  
  // Unevaluated EL attribute values keyed by attribute index, evaluated in doStartTag.
  HashMap mIdToValue;
}
