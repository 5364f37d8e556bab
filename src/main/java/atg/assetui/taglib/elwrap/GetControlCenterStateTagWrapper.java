/*
 * Wraps a GetControlCenterStateTag so that its var and service attributes can be expressions
 * resolved against the page at tag start. Here var is stored under key 0 and service under key 1
 * of mIdToValue. doStartTag evaluates both to Strings with the saved page context and sets them on
 * the wrapped tag before starting it. Other lifecycle calls are passed through, and release drops
 * the saved text and page context before releasing the wrapped tag.
 */
package atg.assetui.taglib.elwrap;

import atg.apache.taglibs.standard.lang.support.ExpressionEvaluatorManager;
import atg.assetui.taglib.GetControlCenterStateTag;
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
 * <p>GetControlCenterStateTagWrapper </p>
 */
public class GetControlCenterStateTagWrapper 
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
  protected GetControlCenterStateTag mWrapped;
  protected GetControlCenterStateTag _createWrapped() {
    // Invoked by the constructor to build the single wrapped tag that all calls are delegated to.
    return new GetControlCenterStateTag();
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
  
  public GetControlCenterStateTagWrapper () {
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
    // Resolving here rather than in the setters lets the expressions see the page state at the
    // moment the tag starts.
    _evaluateExpressions();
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
    // Saved for _evaluateExpressions; it is transient, so after deserialization it stays null
    // until setPageContext is called again.
    mWrapped.setPageContext(pPageContext);
  }

  public void setParent(Tag pTag) {
    mWrapped.setParent(pTag);
  }

  public void setVar(String pVar) {
    if (mIdToValue == null) mIdToValue = new HashMap ();
    // Key numbering is local to this wrapper: var is 0 here, and the switch in
    // _evaluateExpressions must use the same number.
    mIdToValue.put(NumberTable.getInteger(0), pVar);
  }

  public void setService(String pService) {
    if (mIdToValue == null) mIdToValue = new HashMap ();
    mIdToValue.put(NumberTable.getInteger(1), pService);
  }

  //-------------------------------------
  
  private void _initWrapper() {
    mPageContext_ = null;
    mIdToValue = null;
  }
  

  private void _evaluateExpressions() throws JspException {
    PageContext pageContext_ = mPageContext_;
    if (mIdToValue == null) return;
    for (Iterator k = mIdToValue.entrySet().iterator(); k.hasNext(); ) {
      Map.Entry me = (Map.Entry) k.next();
      // Example: after setVar("v") and setService("s"), the map holds 0 to "v" and 1 to "s". Each
      // entry is evaluated and routed by its key to setVar or setService.
      switch (((Integer)me.getKey()).intValue()) {
        case 0: {
          String varBV_ = 
            (String) ExpressionEvaluatorManager.evaluate("var", (String) me.getValue(), String.class, this, pageContext_);

          mWrapped.setVar(varBV_);
          break;
        }
        case 1: {
          String serviceBV_ = 
            (String) ExpressionEvaluatorManager.evaluate("service", (String) me.getValue(), String.class, this, pageContext_);

          mWrapped.setService(serviceBV_);
          break;
        }
      }
    }
  }

}
