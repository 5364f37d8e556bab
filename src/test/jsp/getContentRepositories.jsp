<%@ page import="atg.nucleus.Nucleus,atg.repository.nucleus.RepositoryRegistryService" %>
<%@ taglib uri="urn:asset-ui" prefix="asset-ui" %>
<%@ taglib uri="http://java.sun.com/jstl/core" prefix="c" %>
<% String path = "/atg/registry/ContentRepositories";
   Object registry = Nucleus.getGlobalNucleus().resolveName(path);
   if (request.getParameter("empty") != null)
     Nucleus.getGlobalNucleus().addComponent(path, new RepositoryRegistryService());
   try { %>
<asset-ui:getContentRepositories var="repos"/>
size=<%= repos.size() %>
<c:forEach var="r" items="${repos}">[<c:out value="${r.repositoryName}|${r.componentPath}"/>:<c:forEach var="t" items="${r.types}"> <c:out value="${t.type}=${t.displayName}"/></c:forEach>]
</c:forEach>
<% } finally { Nucleus.getGlobalNucleus().addComponent(path, registry); } %>
