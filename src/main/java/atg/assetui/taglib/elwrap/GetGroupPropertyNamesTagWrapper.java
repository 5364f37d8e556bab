/*
 * Wraps a GetGroupPropertyNamesTag so that id, var and repositoryItem can be written as
 * expressions resolved against the page when the tag starts. Text values are recorded in
 * mIdToValue under keys 0, 1 and 2; a repositoryItem that is not a String is converted to
 * RepositoryItem at once and set directly. doStartTag evaluates each recorded text with the page
 * context saved by setPageContext, passes the typed result to the wrapped tag's setter, and then
 * starts the wrapped tag. Other lifecycle calls are forwarded, and release clears the recorded
 * text and page context before releasing the wrapped tag.
 */
package atg.assetui.taglib.elwrap;

import atg.apache.taglibs.standard.lang.support.ExpressionEvaluatorManager;
import atg.assetui.taglib.GetGroupPropertyNamesTag;
import atg.core.util.NumberTable;
import atg.repository.RepositoryItem;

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
 * <p>GetGroupPropertyNamesTagWrapper </p>
 */
public class GetGroupPropertyNamesTagWrapper 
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
  protected GetGroupPropertyNamesTag mWrapped;
  protected GetGroupPropertyNamesTag _createWrapped() {
    return new GetGroupPropertyNamesTag();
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
  
  public GetGroupPropertyNamesTagWrapper () {
    // The wrapped tag is created once and receives every forwarded call.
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
    mIdToValue.put(NumberTable.getInteger(0), pId);
  }

  public void setVar(String pVar) {
    if (mIdToValue == null) mIdToValue = new HashMap ();
    mIdToValue.put(NumberTable.getInteger(1), pVar);
  }

  public void setRepositoryItem(Object pRepositoryItem) throws JspException {
    // A null or non-String argument goes through coerce to RepositoryItem instead of being stored;
    // only String values wait for evaluation.
    if (!(pRepositoryItem instanceof String)) {
      RepositoryItem repositoryItemBV_ = 
        (RepositoryItem) ExpressionEvaluatorManager.coerce(pRepositoryItem, 
                                                           RepositoryItem.class);    
      mWrapped.setRepositoryItem(repositoryItemBV_);
      // Dropping key 2 means a String set earlier cannot be evaluated later and replace this item;
      // the most recent call decides which value the wrapped tag ends with.
      if (mIdToValue != null) mIdToValue.remove(NumberTable.getInteger(2));
      return;
    }
    if (mIdToValue == null) mIdToValue = new HashMap ();
    // Example: setRepositoryItem("${item}") stores the text under key 2, and doStartTag evaluates
    // it with RepositoryItem as the target type.
    mIdToValue.put(NumberTable.getInteger(2), pRepositoryItem);
  }

  //-------------------------------------
  
  private void _initWrapper() {
    mPageContext_ = null;
    mIdToValue = null;
  }
  

  private void _evaluateExpressions() throws JspException {
    PageContext pageContext_ = mPageContext_;
    if (mIdToValue == null) return;
    // HashMap order is unspecified, so id, var and repositoryItem may reach the wrapped tag in any
    // order.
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
        case 2: {
          // Unlike the coerce branch in setRepositoryItem, this path converts an expression
          // result, requesting RepositoryItem as the type.
          RepositoryItem repositoryItemBV_ = 
            (RepositoryItem) ExpressionEvaluatorManager.evaluate("repositoryItem", (String) me.getValue(), RepositoryItem.class, this, pageContext_);

          mWrapped.setRepositoryItem(repositoryItemBV_);
          break;
        }
      }
    }
  }

}
