/*
 * Adapts an AddMappedItemViewsToSetTag so that its attributes can be given as expression strings
 * and resolved when the tag starts. Each setter either converts a non-string value at once and
 * hands it to the inner tag, or stores a string under a fixed integer key in mIdToValue.
 * doStartTag evaluates every stored string against the saved page context, passes each result to
 * the matching inner setter, and only then runs the inner tag's own doStartTag. The remaining tag
 * calls are forwarded unchanged.
 */
package atg.assetui.taglib.elwrap;

import atg.apache.taglibs.standard.lang.support.ExpressionEvaluatorManager;
import atg.assetui.taglib.AddMappedItemViewsToSetTag;
import atg.core.util.NumberTable;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.IterationTag;
import javax.servlet.jsp.tagext.Tag;

//--------------------------------------------------------------------------------
// AddMappedItemViewsToSetTagWrapper
//--------------------------------------------------------------------------------

public class AddMappedItemViewsToSetTagWrapper
  implements IterationTag, Serializable
{  
  //----------------------------------------
  // member variables
  //----------------------------------------

  // Underlying tag instance...
  protected AddMappedItemViewsToSetTag mWrapped = _createWrapped();
  /**
   * Called from the field initializer, so an override runs before any subclass field has been
   * assigned.
   */
  protected AddMappedItemViewsToSetTag _createWrapped() {
    return new AddMappedItemViewsToSetTag();
  } // _createWrapped()

  /**
   * Kept only so deferred expressions can be evaluated in doStartTag; being transient, it is not
   * serialized with the wrapper.
   */
  transient PageContext mPageContext_;
  
  // Map of uninterpreted attribute values...
  HashMap mIdToValue;
  
  //----------------------------------------
  // IterationTag implementation
  //----------------------------------------
  
  public int doAfterBody () throws JspException {
    return mWrapped.doAfterBody ();
  }
    
  public int doEndTag () throws JspException {
    return mWrapped.doEndTag ();
  }

  /**
   * Expressions must be resolved first, or the inner tag would start without the deferred
   * attribute values.
   */
  public int doStartTag () throws JspException {
    evaluateExpressions ();
    return mWrapped.doStartTag ();
  }

  public Tag getParent () {
    return mWrapped.getParent ();
  }

  /**
   * Clears pending expressions and the page context; the same inner tag instance is kept and
   * reused afterwards.
   */
  public void release () {
    initWrapper ();
    mWrapped.release ();
  }

  public void setPageContext (PageContext pageContext) {
    mPageContext_ = pageContext;
    mWrapped.setPageContext (pageContext);
  }

  public void setParent (Tag parent) {
    mWrapped.setParent (parent);
  }

  //----------------------------------------
  // deferrable properties...
  //----------------------------------------
  
  public void setCurrentSet (Object v) throws JspException {
    // If we got a literal value, convert it now...
    if ((v instanceof String) == false) {
      mWrapped.setCurrentSet ((Set)ExpressionEvaluatorManager.coerce (v, Set.class));
      // Drops any string stored earlier for key 0, so a value set directly is not overwritten by a
      // stale expression at start time. Null also takes this branch, since null is not a String.
      if (mIdToValue != null) mIdToValue.remove (NumberTable.getInteger (0));
      return;
    }
    
    if (mIdToValue == null) {
      mIdToValue = new HashMap();
    }
    
    // Key 0 must match case 0 in evaluateExpressions; a second string for the same attribute
    // replaces the first.
    mIdToValue.put (NumberTable.getInteger (0), v);    
  } // setCurrentSet (Set)
  
  public void setNewItems (Object v) throws JspException {
    // If we got a literal value, convert it now...
    if ((v instanceof String) == false) {
      mWrapped.setNewItems ((Collection)ExpressionEvaluatorManager.coerce (v, Collection.class));
      if (mIdToValue != null) mIdToValue.remove (NumberTable.getInteger (1));
      return;
    }
    
    if (mIdToValue == null) {
      mIdToValue = new HashMap();
    }
    
    mIdToValue.put (NumberTable.getInteger (1), v);    
  } // setNewItems (Collection)
  
  public void setVar (String v) {
    if (mIdToValue == null) {
      mIdToValue = new HashMap();
    }
    
    // var takes a String, so even a plain name is stored and later evaluated; for example
    // setVar("views") files "views" under key 2 and the inner setVar gets the evaluated result.
    mIdToValue.put (NumberTable.getInteger (2), v);    
  } // setVar (String)
  
  //-------------------------------------
  
  //----------------------------------------
  // methods...
  //----------------------------------------
  
  private void initWrapper () {
    mPageContext_ = null;
    mIdToValue = null ;
  } // initWrapper()
  
  private void evaluateExpressions () throws JspException {
    final PageContext pageContext = mPageContext_;

    // Null means no string was stored since the last release, so the inner tag already holds every
    // value.
    if (mIdToValue == null) {      
      return;
    }

    // HashMap iteration order is unspecified, so the inner setters may be called in any order.
    for (Iterator i = mIdToValue.entrySet().iterator(); i.hasNext();) {
      Map.Entry entry = (Map.Entry)i.next();

      switch (((Integer) entry.getKey()).intValue()) {
        case 0 :
          // Evaluates the stored string as a Set, passing the attribute name and this wrapper
          // along with the page context to the evaluator.
          mWrapped.setCurrentSet ((Set)ExpressionEvaluatorManager.evaluate ("currentSet", (String)entry.getValue(), Set.class, this, pageContext));
          break;
        
        case 1 :
          mWrapped.setNewItems ((Collection)ExpressionEvaluatorManager.evaluate ("newItems", (String)entry.getValue(), Collection.class, this, pageContext));
          break;
        
        case 2 :
          mWrapped.setVar ((String)ExpressionEvaluatorManager.evaluate ("var", (String)entry.getValue(), String.class, this, pageContext));
          break;
        
      }
    }
  } // evaluateExpressions()

  //----------------------------------------
  // Serializable interface
  //----------------------------------------
  
  private static final long serialVersionUID = 1L;
}
