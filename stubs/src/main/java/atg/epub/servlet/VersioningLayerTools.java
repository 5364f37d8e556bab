// Stand-in for the platform's versioning tools: the project that a session works in.
package atg.epub.servlet;

import atg.epub.project.Project;
import atg.servlet.DynamoHttpServletRequest;

import javax.servlet.http.HttpSession;

public class VersioningLayerTools {

  /** The session attribute that holds the session's current project. */
  public static final String PROJECT_ATTRIBUTE = "atg.epub.project.Project";

  /** The project of the request's session, or null. */
  public Project getProjectInSession(DynamoHttpServletRequest pRequest) {
    HttpSession session = pRequest == null ? null : pRequest.getSession(false);
    Object project = session == null ? null : session.getAttribute(PROJECT_ATTRIBUTE);
    return project instanceof Project ? (Project) project : null;
  }
}
