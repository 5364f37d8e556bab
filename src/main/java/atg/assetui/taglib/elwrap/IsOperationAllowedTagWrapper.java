/*
 * Lets IsOperationAllowedTag receive operation, assetURI, itemDescriptorName and repositoryPath as
 * EL expressions. Each setter records its raw string in mIdToValue under its own slot, numbered 0
 * to 3 in that order. Nothing reaches the wrapped tag until doStartTag evaluates every recorded
 * string to a String, using the PageContext captured by setPageContext. The wrapped
 * IsOperationAllowedTag is created once in the constructor, and every other lifecycle call is
 * forwarded to it. release empties the wrapper's state and then releases the wrapped tag.
 */
package atg.assetui.taglib.elwrap;

import atg.apache.taglibs.standard.lang.support.ExpressionEvaluatorManager;
import atg.assetui.taglib.IsOperationAllowedTag;
import atg.core.util.NumberTable;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.IterationTag;
import javax.servlet.jsp.tagext.Tag;

public class IsOperationAllowedTagWrapper
  implements IterationTag, Serializable
{

    public IsOperationAllowedTagWrapper() {
      this.mWrapped = _createWrapped();
    }

    protected IsOperationAllowedTag _createWrapped() { return new IsOperationAllowedTag(); }

    public int doAfterBody()
      throws JspException
    {
      return this.mWrapped.doAfterBody();
    }

    public int doEndTag() throws JspException {
      return this.mWrapped.doEndTag();
    }

    public int doStartTag()
      throws JspException
    {
      // Evaluation happens here rather than in the setters because the page context is needed to
      // resolve the expressions. The stored strings stay in the map, so a reused wrapper
      // re-evaluates them on each start.
      evaluateExpressions();
      return this.mWrapped.doStartTag();
    }

    public Tag getParent() {
      return this.mWrapped.getParent();
    }

    public void release() {
      // Clearing the map means a reused wrapper evaluates only the attributes set after this
      // release.
      initWrapper();
      this.mWrapped.release();
    }

    public void setPageContext(PageContext pNewValue) {
      this.mPageContext_ = pNewValue;
      this.mWrapped.setPageContext(pNewValue);
    }

    public void setParent(Tag pNewValue) {
      this.mWrapped.setParent(pNewValue);
    }

    public void setOperation(String pNewValue) {
      if (this.mIdToValue == null)
        this.mIdToValue = new HashMap();
      // The map is created lazily by whichever setter runs first, and a repeated call for the same
      // slot keeps only the newest string.
      this.mIdToValue.put(NumberTable.getInteger(0), pNewValue);
    }

    public void setAssetURI(String pNewValue) {
      if (this.mIdToValue == null)
        this.mIdToValue = new HashMap();
      this.mIdToValue.put(NumberTable.getInteger(1), pNewValue);
    }

    public void setItemDescriptorName(String pNewValue) {
      if (this.mIdToValue == null)
        this.mIdToValue = new HashMap();
      this.mIdToValue.put(NumberTable.getInteger(2), pNewValue);
    }

    public void setRepositoryPath(String pNewValue) {
      if (this.mIdToValue == null)
        this.mIdToValue = new HashMap();
      this.mIdToValue.put(NumberTable.getInteger(3), pNewValue);
    }

    private void initWrapper()
    {
      this.mPageContext_ = null;
      this.mIdToValue = null;
    }

    // Evaluates the stored EL attribute values and passes them to the wrapped tag.
    private void evaluateExpressions() throws JspException {
      PageContext pageContext = this.mPageContext_;
      // With no attributes set, the wrapped tag starts with the values it already holds.
      if (this.mIdToValue == null) {
        return;
      }
      Iterator it = this.mIdToValue.entrySet().iterator();
      while (it.hasNext()) {
        Map.Entry entry = (Map.Entry)it.next();
        // The keys are always the Integers put by the four setters, which is what this cast relies
        // on. Each key matches one of the cases.
        switch (((Integer)entry.getKey()).intValue())
        {
        case 0:
          this.mWrapped.setOperation((String)ExpressionEvaluatorManager.evaluate("operation", (String)entry.getValue(), String.class, this, pageContext));

          break;
        case 1:
          this.mWrapped.setAssetURI((String)ExpressionEvaluatorManager.evaluate("assetURI", (String)entry.getValue(), String.class, this, pageContext));

          break;
        case 2:
          this.mWrapped.setItemDescriptorName((String)ExpressionEvaluatorManager.evaluate("itemDescriptorName", (String)entry.getValue(), String.class, this, pageContext));

          break;
        case 3:
          // For example, setRepositoryPath("${p}") stores {3:"${p}"}, and at start that string is
          // evaluated as the repositoryPath attribute into a String passed to the wrapped setter.
          this.mWrapped.setRepositoryPath((String)ExpressionEvaluatorManager.evaluate("repositoryPath", (String)entry.getValue(), String.class, this, pageContext));

          break;
        }
      }
    }

    protected IsOperationAllowedTag mWrapped;
    /**
     * This field is transient, so a deserialized wrapper has no context until setPageContext is
     * called again.
     */
    transient PageContext mPageContext_;
    HashMap mIdToValue;
    private static final long serialVersionUID = 1L;
}
