<%@ taglib uri="urn:asset-ui" prefix="asset-ui" %>
<%@ taglib uri="http://java.sun.com/jstl/core" prefix="c" %>
<% atg.repository.RepositoryItem item = ((atg.repository.Repository) atg.nucleus.Nucleus.getGlobalNucleus().resolveName(atg.assetui.example.SampleData.CONTENT)).getItem("a1", "article");
   String kind = request.getParameter("kind");
   pageContext.setAttribute("o", "item".equals(kind) ? item : "version".equals(kind) ? new atg.versionmanager.AssetVersion(item, 2)
       : "file".equals(kind) ? new atg.vfs.VirtualFile("/atg/files/Docs", "guides/intro.txt") : (Object) Integer.valueOf(7)); %>
<asset-ui:wrapAsset object="${o}" var="wrapped"/>
wrapper=[<%= pageContext.getAttribute("wrapped") == null ? "null" : pageContext.getAttribute("wrapped").getClass().getSimpleName() %>]
uri=[<c:out value="${wrapped.URI}"/>] name=[<c:out value="${wrapped.displayName}"/>]
