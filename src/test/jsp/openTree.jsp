<%@ page import="atg.nucleus.Nucleus,atg.multisite.SiteContextManager,atg.web.tree.TreeState,atg.servlet.ServletUtil" %>
<%@ taglib uri="urn:asset-ui" prefix="asset-ui" %>
<% TreeState state = (TreeState) ServletUtil.getDynamoRequest(request).resolveName("/atg/web/assetmanager/BrowseTreeState");
   pageContext.setAttribute("state", state);
   pageContext.setAttribute("tree", Nucleus.getGlobalNucleus().resolveName("/atg/web/assetmanager/BrowseTreeDefinition")); %>
<asset-ui:openTree treeDefinition="${tree}" treeState="${state}" assetURI="${param.uri}" siteId="${param.site}"/>
open=<%= state.getOpenNodePaths() %>
context=[<%= ((SiteContextManager) Nucleus.getGlobalNucleus().resolveName("/atg/multisite/SiteContextManager")).getCurrentSiteContext() %>]
