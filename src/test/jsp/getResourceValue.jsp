<%@ taglib uri="urn:asset-ui" prefix="asset-ui" %>
printed=[<asset-ui:getResourceValue key="greeting"/>]
<asset-ui:getResourceValue key="greeting" var="greeting"/>
stored=[<%= greeting %>]
