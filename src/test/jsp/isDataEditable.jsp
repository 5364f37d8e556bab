<%@ taglib uri="urn:asset-ui" prefix="asset-ui" %>
<%@ page import="atg.web.assetmanager.list.*,atg.epub.project.Project,atg.epub.servlet.VersioningLayerTools" %>
<%
  // browser=project gives a project browser; container names its repository; editable=false locks it.
  AssetBrowserImpl browser = "project".equals(request.getParameter("browser")) ? new ProjectAssetBrowser() : new AssetBrowserImpl();
  browser.setContainerName(request.getParameter("container"));
  browser.setEditable(!"false".equals(request.getParameter("editable")));
  atg.web.assetmanager.AssetManagerConfiguration.getConfiguration().getSessionInfo().setCurrentAssetBrowser(browser);
  // project=true or false puts a project of that editability in the session; none removes it.
  String editableProject = request.getParameter("project");
  Project project = null;
  if (editableProject != null) {
    project = new Project();
    project.setEditable(Boolean.parseBoolean(editableProject));
  }
  session.setAttribute(VersioningLayerTools.PROJECT_ATTRIBUTE, project);
%>
[<asset-ui:isDataEditable>editable</asset-ui:isDataEditable>]
