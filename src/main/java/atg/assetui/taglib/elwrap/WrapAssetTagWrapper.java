/*
 * Lets WrapAssetTag take id, var and object through EL expressions. id and var, and object when it
 * is a String, are recorded in mIdToValue under slots 0, 1 and 2. doStartTag evaluates those
 * strings with the PageContext saved by setPageContext and hands the results to one WrapAssetTag
 * made in the constructor. A non-String object instead goes straight to the wrapped tag. The other
 * lifecycle calls are forwarded, and release clears the wrapper's state before releasing the
 * wrapped tag.
 */
package atg.assetui.taglib.elwrap;

import atg.apache.taglibs.standard.lang.support.ExpressionEvaluatorManager;
import atg.assetui.taglib.WrapAssetTag;
import atg.core.util.NumberTable;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.IterationTag;
import javax.servlet.jsp.tagext.Tag;

public class WrapAssetTagWrapper
  implements IterationTag, Serializable
{

    public WrapAssetTagWrapper() {
      this.mWrapped = _createWrapped();
    }

    protected WrapAssetTag _createWrapped() { return new WrapAssetTag(); }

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
      // The recorded expressions are applied before the wrapped start and are applied again on
      // each start of a reused instance.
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
      // A later call replaces this slot's string, so only the last id is evaluated.
      this.mIdToValue.put(NumberTable.getInteger(0), pNewValue);
    }

    public void setVar(String pNewValue) {
      if (this.mIdToValue == null)
        this.mIdToValue = new HashMap();
      this.mIdToValue.put(NumberTable.getInteger(1), pNewValue);
    }

    public void setObject(Object pNewValue) {
      if (!(pNewValue instanceof String)) {
        // A non-String value needs no evaluation and reaches the wrapped tag unchanged.
        this.mWrapped.setObject(pNewValue);
        // Slot 2 is removed so an earlier pending string cannot replace this object at the next
        // start. For example, setObject("${x}") then setObject(obj) leaves obj on the wrapped tag.
        if (this.mIdToValue != null) this.mIdToValue.remove(NumberTable.getInteger(2));
        return;
      }
      if (this.mIdToValue == null)
        this.mIdToValue = new HashMap();
      // Any String is deferred, even plain text, and is evaluated to Object at start.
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
      // The map stays null until a String attribute is set, and release returns it to null.
      if (this.mIdToValue == null) {
        return;
      }
      Iterator it = this.mIdToValue.entrySet().iterator();
      while (it.hasNext()) {
        Map.Entry entry = (Map.Entry)it.next();
        switch (((Integer)entry.getKey()).intValue())
        {
        case 0:
          this.mWrapped.setId((String)ExpressionEvaluatorManager.evaluate("id", (String)entry.getValue(), String.class, this, pageContext));

          break;
        case 1:
          this.mWrapped.setVar((String)ExpressionEvaluatorManager.evaluate("var", (String)entry.getValue(), String.class, this, pageContext));

          break;
        case 2:
          // The object slot is evaluated to Object.class, so the wrapped tag gets the expression's
          // own result type, while id and var are evaluated to String.
          this.mWrapped.setObject(ExpressionEvaluatorManager.evaluate("object", (String)entry.getValue(), Object.class, this, pageContext));

          break;
        }
      }
    }

    protected WrapAssetTag mWrapped;
    /**
     * This field is transient and is not serialized, so setPageContext must be called again after
     * deserialization.
     */
    transient PageContext mPageContext_;
    HashMap mIdToValue;
    private static final long serialVersionUID = 1L;
}
