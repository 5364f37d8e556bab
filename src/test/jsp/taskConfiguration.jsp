<%@ taglib uri="urn:asset-ui" prefix="asset-ui" %>
<%
  // Without noConfig the page hands on the ConfigurationManager; with item, that content item.
  atg.nucleus.Nucleus nucleus = atg.nucleus.Nucleus.getGlobalNucleus();
  if (request.getParameter("noConfig") == null)
    pageContext.setAttribute("manager", nucleus.resolveName("/atg/web/assetmanager/configuration/ConfigurationManager"));
  String id = request.getParameter("item");
  if (id != null)
    pageContext.setAttribute("item", ((atg.repository.Repository) nucleus.resolveName("/atg/content/ContentRepository")).getItem(id, "article"));
%>
<asset-ui:getTaskConfiguration var="task" config="${manager}"/>
<asset-ui:getItemMappingInfo var="info" taskConfig="${task}" item="${item}" itemDescriptorName="${param.type}"
    repositoryPath="${param.repo}" mode="${param.mode}"/>
task=<%= task != null %> mode=<%= info.getMode() %> name=<%= info.getName() %>
