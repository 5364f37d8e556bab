/*
 * Lets a CollectionAdapterOperationTag take its eight attributes as expression strings resolved at
 * tag start. The setters for collectionAdapter, removeIndex and insertIndex accept any object: a
 * non-string is coerced at once and set on the inner tag, while a string is stored in mIdToValue
 * under that attribute's key. The five String-typed setters always store their value. At
 * doStartTag the stored strings are evaluated against the saved page context and fed to the inner
 * setters, after which the inner tag's doStartTag runs; the other lifecycle calls pass straight
 * through.
 */
package atg.assetui.taglib.elwrap;

import atg.apache.taglibs.standard.lang.support.ExpressionEvaluatorManager;
import atg.assetui.taglib.CollectionAdapterOperationTag;
import atg.core.util.NumberTable;
import atg.web.collection.CollectionAdapter;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.IterationTag;
import javax.servlet.jsp.tagext.Tag;

//--------------------------------------------------------------------------------
// CollectionAdapterOperationTagWrapper
//--------------------------------------------------------------------------------

public class CollectionAdapterOperationTagWrapper
  implements IterationTag, Serializable
{  
  //----------------------------------------
  // member variables
  //----------------------------------------

  // Underlying tag instance...
  protected CollectionAdapterOperationTag mWrapped = _createWrapped();
  /**
   * Invoked while the field initializer runs, before any subclass constructor body, so an override
   * cannot rely on subclass fields.
   */
  protected CollectionAdapterOperationTag _createWrapped() {
    return new CollectionAdapterOperationTag();
  } // _createWrapped()

  /**
   * Transient, so a deserialized wrapper has no context until setPageContext is called again.
   */
  transient PageContext mPageContext_;
  
  // Map of uninterpreted attribute values...
  HashMap mIdToValue;
  
  //----------------------------------------
  // IterationTag implementation
  //----------------------------------------
  
  public int doAfterBody () throws JspException {
    // The inner tag's return value alone decides whether the body is evaluated again.
    return mWrapped.doAfterBody ();
  }
    
  public int doEndTag () throws JspException {
    return mWrapped.doEndTag ();
  }

  /**
   * Deferred values are pushed into the inner tag before it starts, since it reads them only
   * through its own setters.
   */
  public int doStartTag () throws JspException {
    evaluateExpressions ();
    return mWrapped.doStartTag ();
  }

  public Tag getParent () {
    return mWrapped.getParent ();
  }

  /**
   * Resets wrapper state first; the inner tag is released but not replaced.
   */
  public void release () {
    initWrapper ();
    mWrapped.release ();
  }

  /**
   * Both need the context: the wrapper for evaluating expressions, the inner tag for its own work.
   */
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
  
  public void setCollectionAdapter (Object v) throws JspException {
    // If we got a literal value, convert it now...
    if ((v instanceof String) == false) {
      // A non-string, including null, is treated as an already computed value and coerced to
      // CollectionAdapter right away.
      mWrapped.setCollectionAdapter ((CollectionAdapter)ExpressionEvaluatorManager.coerce (v, CollectionAdapter.class));
      // Removing key 0 keeps an earlier stored expression from overriding this direct value when
      // the tag starts.
      if (mIdToValue != null) mIdToValue.remove (NumberTable.getInteger (0));
      return;
    }
    
    if (mIdToValue == null) {
      mIdToValue = new HashMap();
    }
    
    mIdToValue.put (NumberTable.getInteger (0), v);    
  } // setCollectionAdapter (CollectionAdapter)
  
  /**
   * No direct branch here, so every value, expression or plain text, is deferred under key 1.
   */
  public void setCollectionAdapterPath (String v) {
    if (mIdToValue == null) {
      mIdToValue = new HashMap();
    }
    
    mIdToValue.put (NumberTable.getInteger (1), v);    
  } // setCollectionAdapterPath (String)
  
  public void setRemoveIndex (Object v) throws JspException {
    // If we got a literal value, convert it now...
    if ((v instanceof String) == false) {
      // For example setRemoveIndex(Integer.valueOf(3)) coerces to 3, sets it on the inner tag and
      // drops key 2, while setRemoveIndex("${idx}") instead stores the string under key 2 for
      // evaluation at start.
      mWrapped.setRemoveIndex ((Integer)ExpressionEvaluatorManager.coerce (v, Integer.class));
      if (mIdToValue != null) mIdToValue.remove (NumberTable.getInteger (2));
      return;
    }
    
    if (mIdToValue == null) {
      mIdToValue = new HashMap();
    }
    
    // The key number pairs this value with case 2 in evaluateExpressions; changing one requires
    // changing the other.
    mIdToValue.put (NumberTable.getInteger (2), v);    
  } // setRemoveIndex (Integer)
  
  public void setInsertIndex (Object v) throws JspException {
    // If we got a literal value, convert it now...
    if ((v instanceof String) == false) {
      mWrapped.setInsertIndex ((Integer)ExpressionEvaluatorManager.coerce (v, Integer.class));
      if (mIdToValue != null) mIdToValue.remove (NumberTable.getInteger (3));
      return;
    }
    
    if (mIdToValue == null) {
      mIdToValue = new HashMap();
    }
    
    // A later direct call with a non-string removes this entry again, so the last call for the
    // attribute wins.
    mIdToValue.put (NumberTable.getInteger (3), v);    
  } // setInsertIndex (Integer)
  
  public void setInsertIds (String v) {
    if (mIdToValue == null) {
      mIdToValue = new HashMap();
    }
    
    // insertIds, addIds and reorderIndices are always deferred and reach the inner tag only as
    // evaluated strings.
    mIdToValue.put (NumberTable.getInteger (4), v);    
  } // setInsertIds (String)
  
  public void setAddIds (String v) {
    if (mIdToValue == null) {
      mIdToValue = new HashMap();
    }
    
    mIdToValue.put (NumberTable.getInteger (5), v);    
  } // setAddIds (String)
  
  public void setReorderIndices (String v) {
    if (mIdToValue == null) {
      mIdToValue = new HashMap();
    }
    
    mIdToValue.put (NumberTable.getInteger (6), v);    
  } // setReorderIndices (String)
  
  public void setVar (String v) {
    if (mIdToValue == null) {
      mIdToValue = new HashMap();
    }
    
    // Keys 0 to 7 cover the eight attributes; an id with no matching case is silently skipped
    // during evaluation.
    mIdToValue.put (NumberTable.getInteger (7), v);    
  } // setVar (String)
  
  //-------------------------------------
  
  //----------------------------------------
  // methods...
  //----------------------------------------
  
  private void initWrapper () {
    // Dropping the map means a reused wrapper evaluates nothing left from an earlier use.
    mPageContext_ = null;
    mIdToValue = null ;
  } // initWrapper()
  
  private void evaluateExpressions () throws JspException {
    final PageContext pageContext = mPageContext_;

    // Happens when every attribute was set directly or none was set.
    if (mIdToValue == null) {      
      return;
    }

    // Entries are visited in HashMap order, which is unspecified, so inner setters run in no fixed
    // sequence.
    for (Iterator i = mIdToValue.entrySet().iterator(); i.hasNext();) {
      Map.Entry entry = (Map.Entry)i.next();

      switch (((Integer) entry.getKey()).intValue()) {
        case 0 :
          // Result of evaluating the stored string, cast to CollectionAdapter; the attribute name
          // is passed for the evaluator's use.
          mWrapped.setCollectionAdapter ((CollectionAdapter)ExpressionEvaluatorManager.evaluate ("collectionAdapter", (String)entry.getValue(), CollectionAdapter.class, this, pageContext));
          break;
        
        case 1 :
          mWrapped.setCollectionAdapterPath ((String)ExpressionEvaluatorManager.evaluate ("collectionAdapterPath", (String)entry.getValue(), String.class, this, pageContext));
          break;
        
        case 2 :
          // Evaluated with Integer as the target type, so the inner setter always receives an
          // Integer result.
          mWrapped.setRemoveIndex ((Integer)ExpressionEvaluatorManager.evaluate ("removeIndex", (String)entry.getValue(), Integer.class, this, pageContext));
          break;
        
        case 3 :
          mWrapped.setInsertIndex ((Integer)ExpressionEvaluatorManager.evaluate ("insertIndex", (String)entry.getValue(), Integer.class, this, pageContext));
          break;
        
        case 4 :
          mWrapped.setInsertIds ((String)ExpressionEvaluatorManager.evaluate ("insertIds", (String)entry.getValue(), String.class, this, pageContext));
          break;
        
        case 5 :
          mWrapped.setAddIds ((String)ExpressionEvaluatorManager.evaluate ("addIds", (String)entry.getValue(), String.class, this, pageContext));
          break;
        
        case 6 :
          mWrapped.setReorderIndices ((String)ExpressionEvaluatorManager.evaluate ("reorderIndices", (String)entry.getValue(), String.class, this, pageContext));
          break;
        
        case 7 :
          // Applies var last only if the map happens to yield it last; nothing here orders it.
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
