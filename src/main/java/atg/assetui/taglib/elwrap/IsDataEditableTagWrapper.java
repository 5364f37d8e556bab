/*
 * Lets IsDataEditableTag take its id and var attributes as EL expressions. Both setters only
 * record the raw string in mIdToValue, id under slot 0 and var under slot 1. doStartTag resolves
 * each string against the PageContext saved by setPageContext. It then hands the String results to
 * the one wrapped IsDataEditableTag made in the constructor. The other lifecycle calls pass
 * straight through, and release clears the stored expressions and context before releasing the
 * wrapped tag.
 */
package atg.assetui.taglib.elwrap;

import atg.apache.taglibs.standard.lang.support.ExpressionEvaluatorManager;
import atg.assetui.taglib.IsDataEditableTag;
import atg.core.util.NumberTable;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.IterationTag;
import javax.servlet.jsp.tagext.Tag;

public class IsDataEditableTagWrapper
  implements IterationTag, Serializable
{

    public IsDataEditableTagWrapper() {
      this.mWrapped = _createWrapped();
    }

    /**
     * This protected factory is called once from the constructor, and a subclass may override it
     * to supply the wrapped instance.
     */
    protected IsDataEditableTag _createWrapped() { return new IsDataEditableTag(); }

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
      // The wrapped tag starts only after its id and var have been set from the evaluated strings.
      return this.mWrapped.doStartTag();
    }

    public Tag getParent() {
      return this.mWrapped.getParent();
    }

    public void release() {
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
      // Calling a setter again replaces the earlier string in its slot, so only the last value
      // reaches evaluation.
      this.mIdToValue.put(NumberTable.getInteger(0), pNewValue);
    }

    public void setVar(String pNewValue) {
      if (this.mIdToValue == null)
        this.mIdToValue = new HashMap();
      this.mIdToValue.put(NumberTable.getInteger(1), pNewValue);
    }

    private void initWrapper()
    {
      this.mPageContext_ = null;
      this.mIdToValue = null;
    }

    // Evaluates the stored EL attribute values and passes them to the wrapped tag.
    private void evaluateExpressions() throws JspException {
      PageContext pageContext = this.mPageContext_;
      // A null map means neither attribute was set, so the wrapped tag keeps whatever values it
      // already had.
      if (this.mIdToValue == null) {
        return;
      }
      Iterator it = this.mIdToValue.entrySet().iterator();
      while (it.hasNext()) {
        Map.Entry entry = (Map.Entry)it.next();
        // HashMap iteration has no fixed order, so setId and setVar on the wrapped tag may run in
        // either order.
        switch (((Integer)entry.getKey()).intValue())
        {
        case 0:
          this.mWrapped.setId((String)ExpressionEvaluatorManager.evaluate("id", (String)entry.getValue(), String.class, this, pageContext));

          break;
        case 1:
          this.mWrapped.setVar((String)ExpressionEvaluatorManager.evaluate("var", (String)entry.getValue(), String.class, this, pageContext));

          break;
        }
      }
    }

    protected IsDataEditableTag mWrapped;
    /**
     * This field is transient and is not carried through serialization, so setPageContext must be
     * called before the next start.
     */
    transient PageContext mPageContext_;
    HashMap mIdToValue;
    private static final long serialVersionUID = 1L;
}
