/*
 * Adapts IsAssetSecuredTag so that its item attribute can be given as an EL expression string. All
 * tag lifecycle calls go to one IsAssetSecuredTag built in the constructor. A String item is only
 * recorded in mIdToValue under slot 0. It is evaluated in doStartTag against the PageContext saved
 * by setPageContext, so that call must come before the start. A non-String item and var go
 * straight to the wrapped tag without evaluation. release clears the pending expression and the
 * saved context before releasing the wrapped tag.
 */
package atg.assetui.taglib.elwrap;

import atg.apache.taglibs.standard.lang.support.ExpressionEvaluatorManager;
import atg.assetui.taglib.IsAssetSecuredTag;
import atg.core.util.NumberTable;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.IterationTag;
import javax.servlet.jsp.tagext.Tag;

public class IsAssetSecuredTagWrapper
  implements IterationTag, Serializable
{

    public IsAssetSecuredTagWrapper() {
      this.mWrapped = _createWrapped();
    }

    protected IsAssetSecuredTag _createWrapped() { return new IsAssetSecuredTag(); }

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
      // Evaluation must come before the wrapped start so the wrapped tag sees the resolved item. A
      // reused instance evaluates the same stored string again on every start.
      evaluateExpressions();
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

    public void setItem(Object pNewValue) {
      if (!(pNewValue instanceof String)) {
        this.mWrapped.setItem(pNewValue);
        // Removing slot 0 keeps an older pending string from overwriting this object at the next
        // doStartTag. For example, setItem("${a}") then setItem(obj) leaves the wrapped tag
        // holding obj and the map without slot 0.
        if (this.mIdToValue != null) this.mIdToValue.remove(NumberTable.getInteger(0));
        return;
      }
      if (this.mIdToValue == null)
        this.mIdToValue = new HashMap();
      this.mIdToValue.put(NumberTable.getInteger(0), pNewValue);
    }

    public void setVar(String pNewValue) {
      this.mWrapped.setVar(pNewValue);
    }

    private void initWrapper()
    {
      this.mPageContext_ = null;
      this.mIdToValue = null;
    }

    // Evaluates the stored EL attribute values and passes them to the wrapped tag.
    private void evaluateExpressions() throws JspException {
      PageContext pageContext = this.mPageContext_;
      // The map is null when no String item has been set since construction or the last release,
      // and then nothing is evaluated.
      if (this.mIdToValue == null) {
        return;
      }
      Iterator it = this.mIdToValue.entrySet().iterator();
      while (it.hasNext()) {
        Map.Entry entry = (Map.Entry)it.next();
        switch (((Integer)entry.getKey()).intValue())
        {
        case 0:
          // The item is evaluated to Object.class, so the wrapped tag gets whatever type the
          // expression yields.
          this.mWrapped.setItem(ExpressionEvaluatorManager.evaluate("item", (String)entry.getValue(), Object.class, this, pageContext));

          break;
        }
      }
    }

    protected IsAssetSecuredTag mWrapped;
    /**
     * This field is transient, so after deserialization it stays null until setPageContext runs
     * again.
     */
    transient PageContext mPageContext_;
    HashMap mIdToValue;
    private static final long serialVersionUID = 1L;
}
