<%@ taglib uri="urn:asset-ui" prefix="asset-ui" %>
<%@ taglib uri="http://java.sun.com/jstl/core" prefix="c" %>
<asset-ui:getControlCenterState service="/atg/remote/controlcenter/service/ControlCenterService" var="state"/>
applications=<c:out value="${state.applications}"/> selected=[<c:out value="${state.selectedApplication}"/>]
