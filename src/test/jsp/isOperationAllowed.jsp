<%@ taglib uri="urn:asset-ui" prefix="asset-ui" %>
<%
  // Forbids "delete" for one URI that only this page uses.
  ((atg.web.assetmanager.configuration.ForbiddenOperationRegistry) atg.nucleus.Nucleus.getGlobalNucleus()
      .resolveName("/atg/web/assetmanager/configuration/ForbiddenOperationRegistry"))
      .forbidOperationForURI("atgasset:/content/folder/forbiddenByUriTest", "delete");
  if (request.getParameter("uri") != null) {
%>
[<asset-ui:isOperationAllowed operation="${param.op}" assetURI="${param.uri}">allowed</asset-ui:isOperationAllowed>]
<% } else { %>
[<asset-ui:isOperationAllowed operation="${param.op}" repositoryPath="${param.repo}" itemDescriptorName="${param.type}">allowed</asset-ui:isOperationAllowed>]
<% } %>
