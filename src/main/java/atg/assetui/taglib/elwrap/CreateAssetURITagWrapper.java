/*
 * Lets a CreateAssetURITag receive its ten attributes as expression strings resolved when the tag
 * starts. Seven String-typed setters always store their value in mIdToValue under a fixed integer
 * key. The setters for repositoryItem and virtualFile coerce a non-string at once and set it on
 * the inner tag, and setObject passes a non-string through unchanged; for all three a string is
 * stored instead. doStartTag evaluates the stored strings against the saved page context, feeds
 * each result to the matching inner setter, and then runs the inner tag's doStartTag; other tag
 * calls are forwarded.
 */
package atg.assetui.taglib.elwrap;

import atg.apache.taglibs.standard.lang.support.ExpressionEvaluatorManager;
import atg.assetui.taglib.CreateAssetURITag;
import atg.core.util.NumberTable;
import atg.repository.RepositoryItem;
import atg.vfs.VirtualFile;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.IterationTag;
import javax.servlet.jsp.tagext.Tag;

//--------------------------------------------------------------------------------
// CreateAssetURITagWrapper
//--------------------------------------------------------------------------------

public class CreateAssetURITagWrapper
  implements IterationTag, Serializable
{  
  //----------------------------------------
  // member variables
  //----------------------------------------

  // Underlying tag instance...
  protected CreateAssetURITag mWrapped = _createWrapped();
  /**
   * Runs during field initialization, so an override sees subclass fields still at their default
   * values.
   */
  protected CreateAssetURITag _createWrapped() {
    return new CreateAssetURITag();
  } // _createWrapped()

  /**
   * Transient, so after deserialization the wrapper holds no context until setPageContext is
   * called again.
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

  public int doStartTag () throws JspException {
    // Must precede the inner doStartTag, which otherwise would see none of the deferred attribute
    // values.
    evaluateExpressions ();
    return mWrapped.doStartTag ();
  }

  public Tag getParent () {
    return mWrapped.getParent ();
  }

  /**
   * Clears stored expressions and the context before releasing the inner tag, which stays the same
   * instance.
   */
  public void release () {
    initWrapper ();
    mWrapped.release ();
  }

  /**
   * The saved copy is what evaluateExpressions later passes to the expression evaluator.
   */
  public void setPageContext (PageContext pageContext) {
    mPageContext_ = pageContext;
    mWrapped.setPageContext (pageContext);
  }

  /**
   * Only the inner tag keeps the parent; getParent reads it back from there.
   */
  public void setParent (Tag parent) {
    mWrapped.setParent (parent);
  }

  //----------------------------------------
  // deferrable properties...
  //----------------------------------------
  
  public void setId (String v) {
    // The map is created lazily, so it stays null until the first value is deferred.
    if (mIdToValue == null) {
      mIdToValue = new HashMap();
    }
    
    // Key 0 pairs with case 0 in evaluateExpressions; both must change together.
    mIdToValue.put (NumberTable.getInteger (0), v);    
  } // setId (String)
  
  public void setVar (String v) {
    if (mIdToValue == null) {
      mIdToValue = new HashMap();
    }
    
    mIdToValue.put (NumberTable.getInteger (1), v);    
  } // setVar (String)
  
  public void setComponentName (String v) {
    if (mIdToValue == null) {
      mIdToValue = new HashMap();
    }
    
    mIdToValue.put (NumberTable.getInteger (2), v);    
  } // setComponentName (String)
  
  public void setItemDescriptorName (String v) {
    if (mIdToValue == null) {
      mIdToValue = new HashMap();
    }
    
    mIdToValue.put (NumberTable.getInteger (3), v);    
  } // setItemDescriptorName (String)
  
  public void setItemId (String v) {
    if (mIdToValue == null) {
      mIdToValue = new HashMap();
    }
    
    mIdToValue.put (NumberTable.getInteger (4), v);    
  } // setItemId (String)
  
  public void setVirtualFilePath (String v) {
    if (mIdToValue == null) {
      mIdToValue = new HashMap();
    }
    
    // Like the other String-typed setters, virtualFilePath is always deferred, even when it holds
    // no expression.
    mIdToValue.put (NumberTable.getInteger (5), v);    
  } // setVirtualFilePath (String)
  
  public void setRepositoryItem (Object v) throws JspException {
    // If we got a literal value, convert it now...
    if ((v instanceof String) == false) {
      // A non-string, null included, is coerced to RepositoryItem now instead of waiting for
      // doStartTag.
      mWrapped.setRepositoryItem ((RepositoryItem)ExpressionEvaluatorManager.coerce (v, RepositoryItem.class));
      // Removing key 6 keeps an earlier stored expression from replacing this direct value at
      // start time.
      if (mIdToValue != null) mIdToValue.remove (NumberTable.getInteger (6));
      return;
    }
    
    if (mIdToValue == null) {
      mIdToValue = new HashMap();
    }
    
    // For example setRepositoryItem("${item}") stores that text under key 6 and the inner tag
    // receives the evaluated RepositoryItem when the tag starts.
    mIdToValue.put (NumberTable.getInteger (6), v);    
  } // setRepositoryItem (RepositoryItem)
  
  public void setVirtualFile (Object v) throws JspException {
    // If we got a literal value, convert it now...
    if ((v instanceof String) == false) {
      // Same direct path as repositoryItem, with VirtualFile as the coercion target.
      mWrapped.setVirtualFile ((VirtualFile)ExpressionEvaluatorManager.coerce (v, VirtualFile.class));
      if (mIdToValue != null) mIdToValue.remove (NumberTable.getInteger (7));
      return;
    }
    
    if (mIdToValue == null) {
      mIdToValue = new HashMap();
    }
    
    mIdToValue.put (NumberTable.getInteger (7), v);    
  } // setVirtualFile (VirtualFile)
  
  public void setObject (Object v) {
    // If we got a literal value, use it now...
    if ((v instanceof String) == false) {
      // No coercion is done here, so the value reaches the inner tag exactly as given and no
      // JspException can arise.
      mWrapped.setObject (v);
      // Drops a pending expression for key 8 so the directly set object wins.
      if (mIdToValue != null) mIdToValue.remove (NumberTable.getInteger (8));
      return;
    }
    
    if (mIdToValue == null) {
      mIdToValue = new HashMap();
    }
    
    // Any String given for object is stored as an expression, so a string value is evaluated
    // rather than passed through.
    mIdToValue.put (NumberTable.getInteger (8), v);    
  } // setObject (Object)
  
  public void setSeparator (String v) {
    if (mIdToValue == null) {
      mIdToValue = new HashMap();
    }
    
    // The separator text is also deferred; it reaches the inner tag only as an evaluated String.
    mIdToValue.put (NumberTable.getInteger (9), v);    
  } // setSeparator (String)
  
  //-------------------------------------
  
  //----------------------------------------
  // methods...
  //----------------------------------------
  
  private void initWrapper () {
    // Clears state so a reused wrapper starts with no pending expressions.
    mPageContext_ = null;
    mIdToValue = null ;
  } // initWrapper()
  
  private void evaluateExpressions () throws JspException {
    final PageContext pageContext = mPageContext_;

    // Null when every attribute was set directly or none was set since release.
    if (mIdToValue == null) {      
      return;
    }

    // Iteration follows HashMap order, so the inner setters are applied in no guaranteed sequence.
    for (Iterator i = mIdToValue.entrySet().iterator(); i.hasNext();) {
      Map.Entry entry = (Map.Entry)i.next();

      // Keys 0 to 9 map to the ten attributes; any other key matches no case and is ignored.
      switch (((Integer) entry.getKey()).intValue()) {
        case 0 :
          // Each case names its attribute for the evaluator and casts the result to the inner
          // setter's parameter type.
          mWrapped.setId ((String)ExpressionEvaluatorManager.evaluate ("id", (String)entry.getValue(), String.class, this, pageContext));
          break;
        
        case 1 :
          mWrapped.setVar ((String)ExpressionEvaluatorManager.evaluate ("var", (String)entry.getValue(), String.class, this, pageContext));
          break;
        
        case 2 :
          mWrapped.setComponentName ((String)ExpressionEvaluatorManager.evaluate ("componentName", (String)entry.getValue(), String.class, this, pageContext));
          break;
        
        case 3 :
          mWrapped.setItemDescriptorName ((String)ExpressionEvaluatorManager.evaluate ("itemDescriptorName", (String)entry.getValue(), String.class, this, pageContext));
          break;
        
        case 4 :
          mWrapped.setItemId ((String)ExpressionEvaluatorManager.evaluate ("itemId", (String)entry.getValue(), String.class, this, pageContext));
          break;
        
        case 5 :
          mWrapped.setVirtualFilePath ((String)ExpressionEvaluatorManager.evaluate ("virtualFilePath", (String)entry.getValue(), String.class, this, pageContext));
          break;
        
        case 6 :
          // Evaluated with RepositoryItem as the target type before being handed to the inner
          // setter.
          mWrapped.setRepositoryItem ((RepositoryItem)ExpressionEvaluatorManager.evaluate ("repositoryItem", (String)entry.getValue(), RepositoryItem.class, this, pageContext));
          break;
        
        case 7 :
          mWrapped.setVirtualFile ((VirtualFile)ExpressionEvaluatorManager.evaluate ("virtualFile", (String)entry.getValue(), VirtualFile.class, this, pageContext));
          break;
        
        case 8 :
          // Target type is Object, so the evaluated result is passed without a cast.
          mWrapped.setObject (ExpressionEvaluatorManager.evaluate ("object", (String)entry.getValue(), Object.class, this, pageContext));
          break;
        
        case 9 :
          // The last mapping, key 9, delivers the evaluated separator string to the inner tag.
          mWrapped.setSeparator ((String)ExpressionEvaluatorManager.evaluate ("separator", (String)entry.getValue(), String.class, this, pageContext));
          break;
        
      }
    }
  } // evaluateExpressions()

  //----------------------------------------
  // Serializable interface
  //----------------------------------------
  
  private static final long serialVersionUID = 1L;
}
