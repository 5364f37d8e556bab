// Stand-in for the platform's repackaged JSTL expression evaluator manager: hands each call on to
// the JSTL 1.0 one (org.apache.taglibs.standard.lang.support.ExpressionEvaluatorManager).
package atg.apache.taglibs.standard.lang.support;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

public class ExpressionEvaluatorManager {

  /** Evaluates a "${...}" attribute value to the expected type. */
  public static Object evaluate(String pAttributeName, String pExpression, Class pExpectedType,
                                Tag pTag, PageContext pPageContext) throws JspException {
    return org.apache.taglibs.standard.lang.support.ExpressionEvaluatorManager.evaluate(
        pAttributeName, pExpression, pExpectedType, pTag, pPageContext);
  }

  /** Coerces an already evaluated value to a type, by the JSTL 1.0 rules. */
  public static Object coerce(Object pValue, Class pClass) throws JspException {
    return org.apache.taglibs.standard.lang.support.ExpressionEvaluatorManager.coerce(pValue, pClass);
  }
}
