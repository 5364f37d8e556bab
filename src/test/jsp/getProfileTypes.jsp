<%@ taglib uri="urn:asset-ui" prefix="asset-ui" %>
<%@ taglib uri="http://java.sun.com/jstl/core" prefix="c" %>
<asset-ui:getProfileTypes repositoryPath="${param.path}" var="types"/>
<c:forEach var="t" items="${types}">[<c:out value="${t.type}=${t.displayName}" escapeXml="false"/>]</c:forEach>
