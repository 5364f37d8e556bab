<%@ page import="java.util.Arrays,atg.web.collection.ListCollectionAdapter" %>
<%@ taglib uri="urn:asset-ui" prefix="asset-ui" %>
<%@ taglib uri="http://java.sun.com/jstl/core" prefix="c" %>
<% ListCollectionAdapter adapter = new ListCollectionAdapter(Arrays.asList("a", "b", "c"));
   pageContext.setAttribute("adapter", adapter);
   request.setAttribute("/test/Adapter", adapter); %>
<c:choose>
<c:when test="${param.op == 'remove'}"><asset-ui:collectionAdapterOperation collectionAdapter="${adapter}" removeIndex="1" var="r"/></c:when>
<c:when test="${param.op == 'add'}"><asset-ui:collectionAdapterOperation collectionAdapterPath="/test/Adapter" addIds="d,e" var="r"/></c:when>
<c:when test="${param.op == 'insert'}"><asset-ui:collectionAdapterOperation collectionAdapter="${adapter}" insertIds="x" insertIndex="1" var="r"/></c:when>
<c:when test="${param.op == 'reorder'}"><asset-ui:collectionAdapterOperation collectionAdapter="${adapter}" reorderIndices="2,0,1" var="r"/></c:when>
<c:when test="${param.op == 'none'}"><asset-ui:collectionAdapterOperation collectionAdapter="${adapter}" var="r"/></c:when>
<c:otherwise><asset-ui:collectionAdapterOperation collectionAdapterPath="/atg/multisite/SiteContextManager" addIds="d" var="r"/></c:otherwise>
</c:choose>
ids=<%= adapter.getIds() %> result=[<c:out value="${r}"/>]
