<%@ taglib uri="urn:asset-ui" prefix="asset-ui" %>
<%@ taglib uri="http://java.sun.com/jstl/core" prefix="c" %>
<asset-ui:resolveAsset uri="${param.uri}" var="asset"/>
asset=[<%= pageContext.getAttribute("asset") == null ? "null" : pageContext.getAttribute("asset").getClass().getSimpleName() %>]
name=[<c:out value="${asset.displayName}"/>]
