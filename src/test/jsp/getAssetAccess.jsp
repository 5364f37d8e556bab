<%@ page import="atg.nucleus.Nucleus,atg.repository.Repository,atg.repository.RepositoryImpl" %>
<%@ taglib uri="urn:asset-ui" prefix="asset-ui" %>
<%@ taglib uri="http://java.sun.com/jstl/core" prefix="c" %>
<% String c = request.getParameter("item");
   RepositoryImpl bad = new RepositoryImpl();
   bad.addItemDescriptor("t", "T", null);
   Object item = "a2".equals(c) ? ((Repository) Nucleus.getGlobalNucleus()
       .resolveName("/atg/content/ContentRepository")).getItem("a2", "article")
     : "malformed".equals(c) ? bad.addSecuredItem("b", "t", "Bad", "no-acl-entry")
     : "plain".equals(c) ? new Object() : null;
   pageContext.setAttribute("item", item); %>
<asset-ui:getAssetAccess item="${item}" var="acc"/>
<c:forEach var="r" items="read,list,write,delete,create,readAcl,writeAcl"><c:out value="${r}=${acc[r]} "/></c:forEach>
