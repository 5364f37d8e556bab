<%@ taglib uri="urn:asset-ui" prefix="asset-ui" %>
<%@ taglib uri="http://java.sun.com/jstl/core" prefix="c" %>
<c:set var="lm" value="/atg/web/assetmanager/ListManager"/>
<c:if test="${!empty param.lm}"><c:set var="lm" value="${param.lm}"/></c:if>
<% if (request.getParameter("item") != null) { %>
<asset-ui:performListAction listManager="${lm}" action="${param.action}" item="${param.item}"/>
<% } else { %>
<asset-ui:performListAction listManager="${lm}" action="${param.action}"/>
<% } %>
checked=<%= atg.web.assetmanager.AssetManagerConfiguration.getConfiguration().getSessionInfo().getCheckedItems() %>
