<%@ taglib uri="urn:asset-ui" prefix="asset-ui" %>
<%@ page import="atg.web.assetmanager.list.*" %>
<%
  // browser=search gives a search of type in the content repository, browser=other a plain browser,
  // each with the container name search or other; without it the session keeps its tree browser.
  String kind = request.getParameter("browser");
  if (kind != null) {
    AssetBrowserImpl browser = new AssetBrowserImpl();
    if (kind.equals("search")) {
      SearchAssetBrowser search = new SearchAssetBrowser();
      search.setContainerPath("/atg/content/ContentRepository");
      search.setItemType(request.getParameter("type"));
      browser = search;
    }
    browser.setContainerName(kind);
    atg.web.assetmanager.AssetManagerConfiguration.getConfiguration().getSessionInfo().setCurrentAssetBrowser(browser);
  }
%>
<asset-ui:initAssetPickerData var="picker"/>
<% if (picker == null) { %>picker=null<% } else { %>
name=<%= picker.getContainerName() %> path=<%= picker.getContainerPath() %> types=<%= picker.getTypes() %>
pickable=<%= picker.getPickableTypesFromTree() %> tree=<%= picker.getSourceTreePath() %>
<% } %>
