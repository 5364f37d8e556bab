<%@ taglib uri="urn:asset-ui" prefix="asset-ui" %>
<% if (request.getParameter("gen") != null) { %>
<asset-ui:getConfirmationMessage var="msg" messageGeneratorComponentName="${param.gen}"/>
<% } else { %>
<asset-ui:getConfirmationMessage var="msg"/>
<% } %>
msg=[<%= pageContext.getAttribute("msg") %>]
