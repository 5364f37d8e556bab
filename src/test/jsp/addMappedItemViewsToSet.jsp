<%@ page import="java.util.*,atg.web.viewmapping.*,atg.web.viewmapping.r2j.*" %>
<%@ taglib uri="urn:asset-ui" prefix="asset-ui" %>
<% MappedItem item = new MappedItem();
   ItemViewMapping a = new ItemViewMapping(), b = new ItemViewMapping();
   MappedItemView a1 = new MappedItemView(item, a), b1 = new MappedItemView(item, b),
       a2 = new MappedItemView(item, a), b2 = new MappedItemView(item, b);
   Set current = new HashSet(Collections.singleton(a1));
   pageContext.setAttribute("current", current);
   pageContext.setAttribute("newItems", Arrays.asList(b1, a2, b2)); %>
<asset-ui:addMappedItemViewsToSet currentSet="${current}" newItems="${newItems}" var="views"/>
same=[<%= views == current %>] size=[<%= views.size() %>] a1=[<%= views.contains(a1) %>] b1=[<%= views.contains(b1) %>]
<% if (request.getParameter("noCurrentSet") != null) { %>
<asset-ui:addMappedItemViewsToSet newItems="${newItems}" var="fresh"/>
fresh=[<%= fresh.size() %>]
<% } %>
