<%@ page import="atg.nucleus.Nucleus,atg.repository.Repository" %>
<%@ taglib uri="urn:asset-ui" prefix="asset-ui" %>
<% Repository content = (Repository) Nucleus.getGlobalNucleus().resolveName("/atg/content/ContentRepository");
   pageContext.setAttribute("a2", content.getItem("a2", "article"));
   pageContext.setAttribute("plain", new Object()); %>
<asset-ui:isAssetSecured item="${a2}" var="secured"/>
<asset-ui:isAssetSecured item="${plain}" var="plainSecured"/>
<asset-ui:isAssetSecured item="${none}" var="noneSecured"/>
secured=<%= secured %> plain=<%= plainSecured %> none=<%= noneSecured %>
