/*
 * Lets ResolveAssetTag take id, var, uri and separator as EL expressions. The four setters only
 * record the raw strings in mIdToValue, under slots 0 to 3 in that order. doStartTag evaluates
 * each recorded string to a String against the PageContext that setPageContext stored. It then
 * calls the matching setter of one ResolveAssetTag created in the constructor. The other tag
 * lifecycle calls go straight to that wrapped tag. release resets the stored strings and context
 * before releasing it.
 */
package atg.assetui.taglib.elwrap;

import atg.apache.taglibs.standard.lang.support.ExpressionEvaluatorManager;
import atg.assetui.taglib.ResolveAssetTag;
import atg.core.util.NumberTable;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.IterationTag;
import javax.servlet.jsp.tagext.Tag;

public class ResolveAssetTagWrapper
  implements IterationTag, Serializable
{

    public ResolveAssetTagWrapper() {
      this.mWrapped = _createWrapped();
    }

    /**
     * This factory is called once by the constructor and can be overridden to supply the wrapped
     * tag.
     */
    protected ResolveAssetTag _createWrapped() { return new ResolveAssetTag(); }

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
      evaluateExpressions();
      // Evaluation runs first so that the wrapped start sees resolved values. A reused instance
      // re-evaluates the stored strings each time.
      return this.mWrapped.doStartTag();
    }

    public Tag getParent() {
      return this.mWrapped.getParent();
    }

    public void release() {
      // After this call a reused wrapper evaluates only the attributes set afterwards.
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

    public void setId(String pNewValue) {
      if (this.mIdToValue == null)
        this.mIdToValue = new HashMap();
      // The map is created by the first setter that runs, and a repeated call for the same slot
      // overwrites the earlier string.
      this.mIdToValue.put(NumberTable.getInteger(0), pNewValue);
    }

    public void setVar(String pNewValue) {
      if (this.mIdToValue == null)
        this.mIdToValue = new HashMap();
      this.mIdToValue.put(NumberTable.getInteger(1), pNewValue);
    }

    public void setUri(String pNewValue) {
      if (this.mIdToValue == null)
        this.mIdToValue = new HashMap();
      this.mIdToValue.put(NumberTable.getInteger(2), pNewValue);
    }

    public void setSeparator(String pNewValue) {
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
      // A null map means no attribute was set since construction or the last release, so nothing
      // is passed to the wrapped tag.
      if (this.mIdToValue == null) {
        return;
      }
      Iterator it = this.mIdToValue.entrySet().iterator();
      while (it.hasNext()) {
        Map.Entry entry = (Map.Entry)it.next();
        // The keys are always Integers from the setters, which this cast relies on. HashMap gives
        // no ordering, so the four wrapped setters may run in any order.
        switch (((Integer)entry.getKey()).intValue())
        {
        case 0:
          this.mWrapped.setId((String)ExpressionEvaluatorManager.evaluate("id", (String)entry.getValue(), String.class, this, pageContext));

          break;
        case 1:
          this.mWrapped.setVar((String)ExpressionEvaluatorManager.evaluate("var", (String)entry.getValue(), String.class, this, pageContext));

          break;
        case 2:
          this.mWrapped.setUri((String)ExpressionEvaluatorManager.evaluate("uri", (String)entry.getValue(), String.class, this, pageContext));

          break;
        case 3:
          // For example, setSeparator("${sep}") stores {3:"${sep}"}, and at start the string is
          // evaluated as the separator attribute into a String for the wrapped tag.
          this.mWrapped.setSeparator((String)ExpressionEvaluatorManager.evaluate("separator", (String)entry.getValue(), String.class, this, pageContext));

          break;
        }
      }
    }

    protected ResolveAssetTag mWrapped;
    /**
     * This field is transient, so a deserialized wrapper must receive setPageContext again before
     * it starts.
     */
    transient PageContext mPageContext_;
    HashMap mIdToValue;
    private static final long serialVersionUID = 1L;
}
