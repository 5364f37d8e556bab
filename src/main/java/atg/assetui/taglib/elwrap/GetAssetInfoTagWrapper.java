/*
 * Wraps a GetAssetInfoTag so that all four of its attributes, id, var, uri and separator, are
 * taken as expression text and resolved against the page when the tag starts. Each setter stores
 * its text in mIdToValue under keys 0 to 3. doStartTag walks the map, evaluates every entry to a
 * String with the stored page context, and calls the matching setter on the wrapped tag before
 * that tag's own doStartTag. The other lifecycle calls go straight through, and release drops the
 * page context and stored text before releasing the wrapped tag.
 */
package atg.assetui.taglib.elwrap;

import atg.apache.taglibs.standard.lang.support.ExpressionEvaluatorManager;
import atg.assetui.taglib.GetAssetInfoTag;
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
 * <p>GetAssetInfoTagWrapper </p>
 */
public class GetAssetInfoTagWrapper 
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
  protected GetAssetInfoTag mWrapped;
  /**
   * Called only from the constructor; the created tag is the one every forwarded call and resolved
   * value goes to.
   */
  protected GetAssetInfoTag _createWrapped() {
    return new GetAssetInfoTag();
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
  
  public GetAssetInfoTagWrapper () {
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
    // Even id is deferred: it reaches the wrapped tag only in doStartTag, after evaluation, not at
    // the time it is set.
    mIdToValue.put(NumberTable.getInteger(0), pId);
  }

  public void setVar(String pVar) {
    if (mIdToValue == null) mIdToValue = new HashMap ();
    mIdToValue.put(NumberTable.getInteger(1), pVar);
  }

  public void seturi(String pUri) {
    if (mIdToValue == null) mIdToValue = new HashMap ();
    // A second call before doStartTag replaces the stored text under key 2, so only the last uri
    // is evaluated.
    mIdToValue.put(NumberTable.getInteger(2), pUri);
  }

  public void setSeparator(String pSeparator) {
    if (mIdToValue == null) mIdToValue = new HashMap ();
    mIdToValue.put(NumberTable.getInteger(3), pSeparator);
  }

  //-------------------------------------
  
  private void _initWrapper() {
    mPageContext_ = null;
    mIdToValue = null;
  }
  

  private void _evaluateExpressions() throws JspException {
    PageContext pageContext_ = mPageContext_;
    // Nothing was set as text, so the wrapped tag keeps whatever values it already holds.
    if (mIdToValue == null) return;
    for (Iterator k = mIdToValue.entrySet().iterator(); k.hasNext(); ) {
      Map.Entry me = (Map.Entry) k.next();
      // Keys 0 to 3 are the only ones the setters store; any other key would match no case and be
      // skipped.
      switch (((Integer)me.getKey()).intValue()) {
        case 0: {
          // Each value is requested as a String, matching the String parameters of the wrapped
          // setters.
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
        case 2: {
          String uriBV_ = 
            (String) ExpressionEvaluatorManager.evaluate("uri", (String) me.getValue(), String.class, this, pageContext_);

          mWrapped.seturi(uriBV_);
          break;
        }
        case 3: {
          String separatorBV_ = 
            (String) ExpressionEvaluatorManager.evaluate("separator", (String) me.getValue(), String.class, this, pageContext_);

          mWrapped.setSeparator(separatorBV_);
          break;
        }
      }
    }
  }

}
