/*
 * Wraps a GetAssetAccessTag so that its item and var attributes may be given as expressions and
 * resolved against the page just before the tag starts. String values are recorded in mIdToValue,
 * item under key 0 and var under key 1. doStartTag evaluates each one with the stored page context
 * and passes the result to the wrapped tag's setter. A non-String item is handed to the wrapped
 * tag at once. Other lifecycle calls are forwarded unchanged, and release clears the recorded
 * expressions and page context before releasing the wrapped tag.
 */
package atg.assetui.taglib.elwrap;

import atg.apache.taglibs.standard.lang.support.ExpressionEvaluatorManager;
import atg.assetui.taglib.GetAssetAccessTag;
import atg.core.util.NumberTable;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.IterationTag;
import javax.servlet.jsp.tagext.Tag;

//-------------------------------------
/** 
 * <p>GetAssetAccessTagWrapper </p>
 */
public class GetAssetAccessTagWrapper 
  implements IterationTag, Serializable {
  //-------------------------------------
  //
  // Constants
  //
  //-------------------------------------
  private static final long serialVersionUID = 1L;

  //-------------------------------------
  //
  // Property variables
  //
  //-------------------------------------
  protected GetAssetAccessTag mWrapped;
  protected GetAssetAccessTag _createWrapped() {
    return new GetAssetAccessTag();
  }

  //-------------------------------------
  //
  // Transient variables
  //
  //-------------------------------------
  transient PageContext mPageContext_; 

  //-------------------------------------
  //
  // Expression support
  //
  //-------------------------------------
  /**
  * Mapping of key identifiers (keys) to attribute expression values
  * (values): <tt>Map&lt;Integer&nbsp;,&nbsp;String&gt;</tt>
  *
  * <p>The keys are integers identifying the attribute.  See
  * <tt>_evaluateExpressions()</tt>.
  **/
  HashMap  mIdToValue;

  //-------------------------------------
  
  public GetAssetAccessTagWrapper () {
    mWrapped = _createWrapped();
  }

  //-------------------------------------
  //
  // Methods
  //
  //-------------------------------------
  
  public int doAfterBody() throws JspException {
    return mWrapped.doAfterBody();
  }

  public int doEndTag() throws JspException {
    return mWrapped.doEndTag();
  }

  public int doStartTag() throws JspException {
    _evaluateExpressions();
    // Evaluation precedes the wrapped doStartTag. Entries stay in the map, so a wrapper reused
    // without release evaluates them again on its next start.
    return mWrapped.doStartTag();
  }

  public Tag getParent() {
    return mWrapped.getParent();
  }

  public void release() {
    _initWrapper();
    mWrapped.release();
  }

  public void setPageContext(PageContext pPageContext) {
    mPageContext_ = pPageContext;
    mWrapped.setPageContext(pPageContext);
  }

  public void setParent(Tag pTag) {
    mWrapped.setParent(pTag);
  }

  public void setItem(Object pItem) {
    // A null or other non-String item is set on the wrapped tag as is, with no coercion and no
    // later evaluation.
    if (!(pItem instanceof String)) {
      mWrapped.setItem(pItem);
      // Removing key 0 keeps an earlier string expression from being evaluated in doStartTag and
      // overwriting this value.
      if (mIdToValue != null) mIdToValue.remove(NumberTable.getInteger(0));
      return;
    }
    if (mIdToValue == null) mIdToValue = new HashMap ();
    mIdToValue.put(NumberTable.getInteger(0), pItem);
  }
  public void setVar(String pVar) {
    if (mIdToValue == null) mIdToValue = new HashMap ();
    mIdToValue.put(NumberTable.getInteger(1), pVar);
  }

  //-------------------------------------
  
  private void _initWrapper() {
    mPageContext_ = null;
    mIdToValue = null;
  }
  

  private void _evaluateExpressions() throws JspException {
    PageContext pageContext_ = mPageContext_;
    // A null map means no attribute was set as text since construction or the last release, so
    // there is nothing to resolve.
    if (mIdToValue == null) return;
    for (Iterator k = mIdToValue.entrySet().iterator(); k.hasNext(); ) {
      Map.Entry me = (Map.Entry) k.next();
      switch (((Integer)me.getKey()).intValue()) {
        case 0: {
          // Object is requested as the target type, so any result type is accepted and handed on.
          Object itemBV_ = 
            ExpressionEvaluatorManager.evaluate("item", (String) me.getValue(), Object.class, this, pageContext_);

          mWrapped.setItem(itemBV_);
          break;
        }
        case 1: {
          String varBV_ = 
            (String) ExpressionEvaluatorManager.evaluate("var", (String) me.getValue(), String.class, this, pageContext_);

          mWrapped.setVar(varBV_);
          break;
        }
      }
    }
  }

}
