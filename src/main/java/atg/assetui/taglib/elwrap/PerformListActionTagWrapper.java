/*
 * Lets PerformListActionTag take its item, listManager and action attributes as EL expressions.
 * Each setter only records the raw string in mIdToValue, under slot 0, 1 or 2 respectively.
 * doStartTag evaluates every recorded string to a String with the PageContext that setPageContext
 * saved, and passes each result to the matching setter of the wrapped tag. That wrapped
 * PerformListActionTag is built once by the constructor and receives every other lifecycle call
 * unchanged. release clears the stored strings and context, then releases the wrapped tag.
 */
package atg.assetui.taglib.elwrap;

import atg.apache.taglibs.standard.lang.support.ExpressionEvaluatorManager;
import atg.assetui.taglib.PerformListActionTag;
import atg.core.util.NumberTable;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.IterationTag;
import javax.servlet.jsp.tagext.Tag;

public class PerformListActionTagWrapper
  implements IterationTag, Serializable
{

    public PerformListActionTagWrapper() {
      this.mWrapped = _createWrapped();
    }

    /**
     * The constructor calls this factory exactly once, so overriding it in a subclass changes
     * which wrapped instance every forwarded call reaches.
     */
    protected PerformListActionTag _createWrapped() { return new PerformListActionTag(); }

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
      // All three attributes are on the wrapped tag before its own start runs, because evaluation
      // comes first.
      return this.mWrapped.doStartTag();
    }

    public Tag getParent() {
      return this.mWrapped.getParent();
    }

    public void release() {
      // The wrapper state is reset before the wrapped release, so no expression survives into the
      // next use of this instance.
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

    public void setItem(String pNewValue) {
      if (this.mIdToValue == null)
        this.mIdToValue = new HashMap();
      // Setting the same attribute twice keeps only the second string, because put replaces the
      // value in the slot.
      this.mIdToValue.put(NumberTable.getInteger(0), pNewValue);
    }

    public void setListManager(String pNewValue) {
      if (this.mIdToValue == null)
        this.mIdToValue = new HashMap();
      this.mIdToValue.put(NumberTable.getInteger(1), pNewValue);
    }

    public void setAction(String pNewValue) {
      if (this.mIdToValue == null)
        this.mIdToValue = new HashMap();
      this.mIdToValue.put(NumberTable.getInteger(2), pNewValue);
    }

    private void initWrapper()
    {
      this.mPageContext_ = null;
      this.mIdToValue = null;
    }

    // Evaluates the stored EL attribute values and passes them to the wrapped tag.
    private void evaluateExpressions() throws JspException {
      PageContext pageContext = this.mPageContext_;
      // When no attribute was set, the wrapped tag is started without any setter being called on
      // it.
      if (this.mIdToValue == null) {
        return;
      }
      Iterator it = this.mIdToValue.entrySet().iterator();
      while (it.hasNext()) {
        Map.Entry entry = (Map.Entry)it.next();
        // HashMap iteration follows no fixed order, so the three wrapped setters are not called in
        // attribute order.
        switch (((Integer)entry.getKey()).intValue())
        {
        case 0:
          this.mWrapped.setItem((String)ExpressionEvaluatorManager.evaluate("item", (String)entry.getValue(), String.class, this, pageContext));

          break;
        case 1:
          this.mWrapped.setListManager((String)ExpressionEvaluatorManager.evaluate("listManager", (String)entry.getValue(), String.class, this, pageContext));

          break;
        case 2:
          // For example, setAction("${act}") stores {2:"${act}"}, and at start that string is
          // evaluated as the action attribute into a String given to the wrapped setAction.
          this.mWrapped.setAction((String)ExpressionEvaluatorManager.evaluate("action", (String)entry.getValue(), String.class, this, pageContext));

          break;
        }
      }
    }

    protected PerformListActionTag mWrapped;
    /**
     * This field is transient, so after deserialization it is null until the container calls
     * setPageContext again.
     */
    transient PageContext mPageContext_;
    HashMap mIdToValue;
    private static final long serialVersionUID = 1L;
}
