<%@ page import="atg.nucleus.Nucleus,atg.repository.Repository" %>
<%@ taglib uri="urn:asset-ui" prefix="asset-ui" %>
<% Repository content = (Repository) Nucleus.getGlobalNucleus().resolveName("/atg/content/ContentRepository");
   pageContext.setAttribute("a2", content.getItem("a2", "article"));
   Object a1 = content.getItem("a1", "article"); %>
<asset-ui:isAssetSecured item="${a2}" var="first"/>
<asset-ui:isAssetSecured item="<%= a1 %>" var="second"/>
secured=<%= first %>,<%= second %>
<asset-ui:createAssetURI object="${a2}" var="firstURI"/>
<asset-ui:createAssetURI object="<%= a1 %>" var="secondURI"/>
uri=[<%= firstURI %>][<%= secondURI %>]
