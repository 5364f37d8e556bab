// Stand-in for the platform's request pipeline: wraps each request as a DynamoHttpServletRequest
// and makes it the current one for ServletUtil while the request runs.
package atg.servlet;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

public class DynamoServletFilter implements Filter {

  public void init(FilterConfig pConfig) {
  }

  public void doFilter(ServletRequest pRequest, ServletResponse pResponse, FilterChain pChain)
      throws IOException, ServletException {
    DynamoHttpServletRequest request = new DynamoHttpServletRequest((HttpServletRequest) pRequest);
    request.setAttribute(ServletUtil.DYNAMO_REQUEST_ATTRIBUTE, request);
    DynamoHttpServletRequest previous = ServletUtil.getCurrentRequest();
    ServletUtil.setCurrentRequest(request);
    try {
      pChain.doFilter(request, pResponse);
    } finally {
      ServletUtil.setCurrentRequest(previous);
    }
  }

  public void destroy() {
  }
}
