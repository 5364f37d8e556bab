/*
 * Wraps a GetContentRepositoriesTag so that its id and var attributes are taken as expression text
 * and resolved when the tag starts. The setters save the text in mIdToValue, id under key 0 and
 * var under key 1. doStartTag evaluates each saved text as a String, using the page context stored
 * by setPageContext, passes it to the wrapped tag's setter, and then runs the wrapped tag's own
 * start. Other lifecycle calls are forwarded directly, and release clears the saved text and page
 * context before releasing the wrapped tag.
 */
package atg.assetui.taglib.elwrap;

import atg.apache.taglibs.standard.lang.support.ExpressionEvaluatorManager;
import atg.assetui.taglib.GetContentRepositoriesTag;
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
 * <p>GetContentRepositoriesTagWrapper </p>
 */
public class GetContentRepositoriesTagWrapper 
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
  protected GetContentRepositoriesTag mWrapped;
  protected GetContentRepositoriesTag _createWrapped() {
    return new GetContentRepositoriesTag();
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
  
  public GetContentRepositoriesTagWrapper () {
    // The wrapped tag is created once and kept; release resets it through its own release rather
    // than replacing it.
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
    return mWrapped.doStartTag();
  }

  public Tag getParent() {
    return mWrapped.getParent();
  }

  public void release() {
    _initWrapper();
    // The wrapper's own state is cleared before the wrapped tag is released, so no saved
    // expression survives into the next use.
    mWrapped.release();
  }

  public void setPageContext(PageContext pPageContext) {
    mPageContext_ = pPageContext;
    mWrapped.setPageContext(pPageContext);
  }

  public void setParent(Tag pTag) {
    mWrapped.setParent(pTag);
  }

  public void setId(String pId) {
    if (mIdToValue == null) mIdToValue = new HashMap ();
    // The map is created lazily on the first text setter; until then mIdToValue is null.
    mIdToValue.put(NumberTable.getInteger(0), pId);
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
    // With no setter called since construction or release, the map is null and the wrapped tag is
    // started with its existing values.
    if (mIdToValue == null) return;
    // Entries are read but not removed, so repeated doStartTag calls without release evaluate them
    // again.
    for (Iterator k = mIdToValue.entrySet().iterator(); k.hasNext(); ) {
      Map.Entry me = (Map.Entry) k.next();
      switch (((Integer)me.getKey()).intValue()) {
        case 0: {
          String idBV_ = 
            (String) ExpressionEvaluatorManager.evaluate("id", (String) me.getValue(), String.class, this, pageContext_);

          mWrapped.setId(idBV_);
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
