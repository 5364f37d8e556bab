<%@ page import="atg.nucleus.Nucleus,atg.repository.Repository" %>
<%@ taglib uri="urn:asset-ui" prefix="asset-ui" %>
<% pageContext.setAttribute("item", ((Repository) Nucleus.getGlobalNucleus()
     .resolveName("/atg/content/ContentRepository")).getItem("a1", "article")); %>
<asset-ui:getGroupPropertyNames repositoryItem="${item}" var="groups"/>
groups=<%= java.util.Collections.list(groups) %>
