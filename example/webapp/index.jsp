<%@ taglib uri="urn:asset-ui" prefix="asset-ui" %>
<%@ taglib uri="http://java.sun.com/jstl/core" prefix="c" %>
<%@ page import="atg.repository.Repository, atg.nucleus.Nucleus" %>
<html>
<head><title>asset-ui example</title></head>
<body>
<h1><asset-ui:getResourceValue key="greeting"/></h1>

<h2>Content repositories</h2>
<asset-ui:getContentRepositories var="repositories"/>
<ul>
<c:forEach var="repository" items="${repositories}">
  <li><c:out value="${repository.repositoryName}"/> (<c:out value="${repository.componentPath}"/>):
    <c:forEach var="type" items="${repository.types}"><c:out value="${type.displayName}"/> </c:forEach></li>
</c:forEach>
</ul>

<h2>Profile types</h2>
<asset-ui:getProfileTypes repositoryPath="/atg/content/ContentRepository" var="types"/>
<c:forEach var="type" items="${types}"><c:out value="${type.displayName}" escapeXml="false"/><br/></c:forEach>

<h2>An article</h2>
<% pageContext.setAttribute("article", ((Repository) Nucleus.getGlobalNucleus()
     .resolveName("/atg/content/ContentRepository")).getItem("a2", "article")); %>
<asset-ui:createAssetURI repositoryItem="${article}" var="uri"/>
<asset-ui:resolveAsset uri="${uri}" var="asset"/>
<asset-ui:getAssetAccess item="${article}" var="access"/>
<p><c:out value="${uri}"/> is "<c:out value="${asset.displayName}"/>";
  the current user may read: <c:out value="${access.read}"/>, write: <c:out value="${access.write}"/>.</p>
</body>
</html>
