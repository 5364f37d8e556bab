/*
 * Wraps a FindActivityTag so that some of its string attributes can hold expressions, which are
 * evaluated against the page before the tag runs. Setters for var, activityManager and activityId
 * record the raw attribute text in mIdToValue under keys 1, 3 and 4, while id and scope go
 * straight to the wrapped tag. When the container calls doStartTag, each recorded text is
 * evaluated with the stored page context, and the typed result goes to the matching setter on the
 * wrapped tag. setPageContext must therefore come before doStartTag, and release clears the
 * recorded expressions before releasing the wrapped tag.
 */
package atg.assetui.taglib.elwrap;

import atg.apache.taglibs.standard.lang.support.ExpressionEvaluatorManager;
import atg.assetui.taglib.FindActivityTag;
import atg.bizui.activity.ActivityManager;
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
 * <p>FindActivityTagWrapper </p>
 */
public class FindActivityTagWrapper 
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
  protected FindActivityTag mWrapped;
  /**
   * Factory used once by the constructor; the instance it returns receives every lifecycle call
   * and every resolved attribute for as long as this wrapper lives.
   */
  protected FindActivityTag _createWrapped() {
    return new FindActivityTag();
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
  
  public FindActivityTagWrapper () {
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
    // Expressions are resolved first so the wrapped tag already holds evaluated values when its
    // own start logic runs.
    _evaluateExpressions();
    return mWrapped.doStartTag();
  }

  public Tag getParent() {
    return mWrapped.getParent();
  }

  public void release() {
    // Dropping the map discards pending expressions, so a reused wrapper evaluates only attributes
    // set after this release.
    _initWrapper();
    mWrapped.release();
  }

  public void setPageContext(PageContext pPageContext) {
    // Kept here because _evaluateExpressions needs it; the field is transient, so it is not
    // serialized with the wrapper.
    mPageContext_ = pPageContext;
    mWrapped.setPageContext(pPageContext);
  }

  public void setParent(Tag pTag) {
    mWrapped.setParent(pTag);
  }

  public void setId(String pId) {
    mWrapped.setId(pId);
  }

  public void setVar(String pVar) {
    if (mIdToValue == null) mIdToValue = new HashMap ();
    mIdToValue.put(NumberTable.getInteger(1), pVar);
  }

  public void setScope(String pScope) {
    mWrapped.setScope(pScope);
  }

  public void setActivityManager(Object pActivityManager) throws JspException {
    // Anything that is not a String, null included, is converted to ActivityManager now and set
    // directly, with no evaluation in doStartTag.
    if (!(pActivityManager instanceof String)) {
      ActivityManager activityManagerBV_ = 
        (ActivityManager) ExpressionEvaluatorManager.coerce(pActivityManager, 
                                                            ActivityManager.class);    
      mWrapped.setActivityManager(activityManagerBV_);
      // Removing key 3 lets the last call win: after setActivityManager("${m}") then
      // setActivityManager(obj), only obj reaches the wrapped tag. In the reverse order, the
      // stored text is evaluated in doStartTag and replaces obj.
      if (mIdToValue != null) mIdToValue.remove(NumberTable.getInteger(3));
      return;
    }
    if (mIdToValue == null) mIdToValue = new HashMap ();
    mIdToValue.put(NumberTable.getInteger(3), pActivityManager);
  }
  public void setActivityId(String pActivityId) {
    if (mIdToValue == null) mIdToValue = new HashMap ();
    mIdToValue.put(NumberTable.getInteger(4), pActivityId);
  }

  //-------------------------------------
  
  private void _initWrapper() {
    mPageContext_ = null;
    mIdToValue = null;
  }
  

  private void _evaluateExpressions() throws JspException {
    PageContext pageContext_ = mPageContext_;
    if (mIdToValue == null) return;
    // HashMap iteration order is unspecified, so the wrapped setters are called in no fixed order.
    for (Iterator k = mIdToValue.entrySet().iterator(); k.hasNext(); ) {
      Map.Entry me = (Map.Entry) k.next();
      switch (((Integer)me.getKey()).intValue()) {
        case 1: {
          String varBV_ = 
            (String) ExpressionEvaluatorManager.evaluate("var", (String) me.getValue(), String.class, this, pageContext_);

          mWrapped.setVar(varBV_);
          break;
        }
        case 3: {
          ActivityManager activityManagerBV_ = 
            (ActivityManager) ExpressionEvaluatorManager.evaluate("activityManager", (String) me.getValue(), ActivityManager.class, this, pageContext_);

          mWrapped.setActivityManager(activityManagerBV_);
          break;
        }
        case 4: {
          String activityIdBV_ = 
            (String) ExpressionEvaluatorManager.evaluate("activityId", (String) me.getValue(), String.class, this, pageContext_);

          mWrapped.setActivityId(activityIdBV_);
          break;
        }
      }
    }
  }

}
