/*
 * Wraps a GetConfirmationMessageTag so that var and messageGeneratorComponentName can be written
 * as expressions resolved against the page at tag start. Those two setters record their text in
 * mIdToValue under keys 1 and 2, while id is passed to the wrapped tag at once and never
 * evaluated. In doStartTag, the recorded entries are evaluated as Strings with the page context
 * saved by setPageContext and set on the wrapped tag, which then runs its own start logic. The
 * remaining lifecycle calls are plain forwards, and release clears the saved state first.
 */
package atg.assetui.taglib.elwrap;

import atg.apache.taglibs.standard.lang.support.ExpressionEvaluatorManager;
import atg.assetui.taglib.GetConfirmationMessageTag;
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
 * <p>GetConfirmationMessageTagWrapper </p>
 */
public class GetConfirmationMessageTagWrapper 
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
  protected GetConfirmationMessageTag mWrapped;
  protected GetConfirmationMessageTag _createWrapped() {
    return new GetConfirmationMessageTag();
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
  
  public GetConfirmationMessageTagWrapper () {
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
    // The wrapped tag must receive resolved values before its doStartTag, hence this order. A
    // JspException from evaluation propagates, and the wrapped start is then not run.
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
    mWrapped.setPageContext(pPageContext);
  }

  public void setParent(Tag pTag) {
    mWrapped.setParent(pTag);
  }

  public void setId(String pId) {
    // id is set literally, so any expression text in it reaches the wrapped tag unevaluated.
    mWrapped.setId(pId);
  }

  public void setVar(String pVar) {
    if (mIdToValue == null) mIdToValue = new HashMap ();
    mIdToValue.put(NumberTable.getInteger(1), pVar);
  }

  public void setMessageGeneratorComponentName(String pMessageGeneratorComponentName) {
    if (mIdToValue == null) mIdToValue = new HashMap ();
    // Example: setMessageGeneratorComponentName("${x}") stores the text under key 2; at doStartTag
    // it is evaluated to a String and given to the wrapped setter.
    mIdToValue.put(NumberTable.getInteger(2), pMessageGeneratorComponentName);
  }

  //-------------------------------------
  
  private void _initWrapper() {
    mPageContext_ = null;
    // Nulling the map rather than clearing it means the next text setter allocates a fresh one.
    mIdToValue = null;
  }
  

  private void _evaluateExpressions() throws JspException {
    // Read once into a local so every entry is evaluated against the same page context.
    PageContext pageContext_ = mPageContext_;
    if (mIdToValue == null) return;
    for (Iterator k = mIdToValue.entrySet().iterator(); k.hasNext(); ) {
      Map.Entry me = (Map.Entry) k.next();
      switch (((Integer)me.getKey()).intValue()) {
        case 1: {
          String varBV_ = 
            (String) ExpressionEvaluatorManager.evaluate("var", (String) me.getValue(), String.class, this, pageContext_);

          mWrapped.setVar(varBV_);
          break;
        }
        case 2: {
          String messageGeneratorComponentNameBV_ = 
            (String) ExpressionEvaluatorManager.evaluate("messageGeneratorComponentName", (String) me.getValue(), String.class, this, pageContext_);

          mWrapped.setMessageGeneratorComponentName(messageGeneratorComponentNameBV_);
          break;
        }
      }
    }
  }

}
