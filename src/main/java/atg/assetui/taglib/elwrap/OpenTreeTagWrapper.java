/*
 * Lets OpenTreeTag take assetURI, siteId, treeDefinition and treeState from EL expressions. String
 * attributes are recorded in mIdToValue under slots 0 to 3 and resolved in doStartTag with the
 * PageContext saved by setPageContext. treeDefinition and treeState also accept ready objects.
 * Such an object is coerced to TreeDefinition or TreeState at once and set directly on the wrapped
 * tag, bypassing evaluation. Lifecycle calls go to one OpenTreeTag made in the constructor, and
 * release clears the wrapper's state before releasing it.
 */
package atg.assetui.taglib.elwrap;

import atg.apache.taglibs.standard.lang.support.ExpressionEvaluatorManager;
import atg.assetui.taglib.OpenTreeTag;
import atg.core.util.NumberTable;
import atg.web.tree.TreeDefinition;
import atg.web.tree.TreeState;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.IterationTag;
import javax.servlet.jsp.tagext.Tag;

public class OpenTreeTagWrapper
  implements IterationTag, Serializable
{

    public OpenTreeTagWrapper() {
      this.mWrapped = _createWrapped();
    }

    protected OpenTreeTag _createWrapped() { return new OpenTreeTag(); }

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
      // The stored expressions must be applied before the wrapped tag starts, and they are applied
      // again on every start of a reused instance.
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
      // This context is kept for evaluateExpressions, so setPageContext has to run before
      // doStartTag.
      this.mWrapped.setPageContext(pNewValue);
    }

    public void setParent(Tag pNewValue) {
      this.mWrapped.setParent(pNewValue);
    }

    public void setAssetURI(String pNewValue) {
      if (this.mIdToValue == null)
        this.mIdToValue = new HashMap();
      // A later call for the same slot replaces this string, so only the last assetURI is
      // evaluated.
      this.mIdToValue.put(NumberTable.getInteger(0), pNewValue);
    }

    public void setSiteId(String pNewValue) {
      if (this.mIdToValue == null)
        this.mIdToValue = new HashMap();
      this.mIdToValue.put(NumberTable.getInteger(1), pNewValue);
    }

    public void setTreeDefinition(Object pNewValue) throws JspException {
      if (!(pNewValue instanceof String)) {
        // Only non-String values take this path. coerce converts the value to the wrapped setter's
        // type and may throw JspException, which this setter passes on.
        this.mWrapped.setTreeDefinition((TreeDefinition)ExpressionEvaluatorManager.coerce(pNewValue, TreeDefinition.class));
        // Removing slot 2 stops a string recorded earlier from replacing this object at the next
        // doStartTag.
        if (this.mIdToValue != null) this.mIdToValue.remove(NumberTable.getInteger(2));
        return;
      }
      if (this.mIdToValue == null)
        this.mIdToValue = new HashMap();
      // A String, including one that is plain text rather than an expression, is always deferred
      // here and evaluated to TreeDefinition at start.
      this.mIdToValue.put(NumberTable.getInteger(2), pNewValue);
    }

    public void setTreeState(Object pNewValue) throws JspException {
      if (!(pNewValue instanceof String)) {
        this.mWrapped.setTreeState((TreeState)ExpressionEvaluatorManager.coerce(pNewValue, TreeState.class));
        // Slot 3 is dropped for the same reason as slot 2, so a directly set TreeState wins over
        // an earlier string.
        if (this.mIdToValue != null) this.mIdToValue.remove(NumberTable.getInteger(3));
        return;
      }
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
      // The map is null until some String attribute is set, and release sets it back to null.
      if (this.mIdToValue == null) {
        return;
      }
      Iterator it = this.mIdToValue.entrySet().iterator();
      while (it.hasNext()) {
        Map.Entry entry = (Map.Entry)it.next();
        switch (((Integer)entry.getKey()).intValue())
        {
        case 0:
          this.mWrapped.setAssetURI((String)ExpressionEvaluatorManager.evaluate("assetURI", (String)entry.getValue(), String.class, this, pageContext));

          break;
        case 1:
          this.mWrapped.setSiteId((String)ExpressionEvaluatorManager.evaluate("siteId", (String)entry.getValue(), String.class, this, pageContext));

          break;
        case 2:
          // Unlike the two String slots, this slot asks the evaluator for TreeDefinition.class so
          // the result matches the wrapped setter.
          this.mWrapped.setTreeDefinition((TreeDefinition)ExpressionEvaluatorManager.evaluate("treeDefinition", (String)entry.getValue(), TreeDefinition.class, this, pageContext));

          break;
        case 3:
          this.mWrapped.setTreeState((TreeState)ExpressionEvaluatorManager.evaluate("treeState", (String)entry.getValue(), TreeState.class, this, pageContext));

          break;
        }
      }
    }

    protected OpenTreeTag mWrapped;
    transient PageContext mPageContext_;
    /**
     * This map holds only pending strings, keyed by slot number. Objects passed directly are never
     * stored in it.
     */
    HashMap mIdToValue;
    private static final long serialVersionUID = 1L;
}
