// Stand-in for the platform's JspException that carries a message or a cause.
package atg.servlet.jsp;

import javax.servlet.jsp.JspException;

public class ContainerJspException extends JspException {

  private static final long serialVersionUID = 1L;

  public ContainerJspException(String pMessage) {
    super(pMessage);
  }

  public ContainerJspException(Throwable pCause) {
    super(pCause);
  }
}
