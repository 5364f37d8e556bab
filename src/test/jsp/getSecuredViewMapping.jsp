<%@ page import="atg.datamodel.Homes,atg.web.viewmapping.*,atg.web.viewmapping.r2j.*" %>
<%@ taglib uri="urn:asset-ui" prefix="asset-ui" %>
<% MappedItem item = new MappedItem();
   item.setMode("AssetManager.edit");
   item.getViewMappings().add(new MappedItemView(item, new ItemViewMapping()));
   pageContext.setAttribute("item", item);
   Object homes = Homes.getHomes("ViewMappingHomes/repository");
   if (request.getParameter("noHomes") != null)
     Homes.addHomes("ViewMappingHomes/repository", null);
   try { %>
<asset-ui:getSecuredViewMapping mappedItem="${item}" var="secured"/>
<% MappedItemView last = (MappedItemView) item.getViewMappings().get(item.getViewMappings().size() - 1);
   ItemViewMapping m = last.getItemViewMapping(); %>
same=[<%= secured == item %>] size=[<%= item.getViewMappings().size() %>]
<% if (m.getView() != null) { %>
mapping=[<%= last.getMappedItem() == item %>,<%= m.getId() %>,<%= m.getDisplayName() %>]
view=[<%= m.getView().getId() %>,<%= m.getView().getUri() %>,<%= m.getView().getApplicationName() %>,<%= m.getView().getMode().getName() %>]
bundle=[<%= ((AttributeValue) m.getAttributeValues().get("resourceBundle")).getValue() %>]
<% } %>
<% } finally { Homes.addHomes("ViewMappingHomes/repository", homes); } %>
