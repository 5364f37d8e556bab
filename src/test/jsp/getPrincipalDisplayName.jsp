<%@ taglib uri="urn:asset-ui" prefix="asset-ui" %>
<asset-ui:getPrincipalDisplayName itemAcl="${param.acl}" var="names"/>
names=[<%= names %>]
