<%@ page import="atg.core.i18n.MultiBundleFormatter" %>
<%@ taglib uri="urn:asset-ui" prefix="asset-ui" %>
<% MultiBundleFormatter formatter = new MultiBundleFormatter();
   formatter.setResourceBundleNames(new String[] { "atg.web.assetmanager.AssetManagerResources" });
   pageContext.setAttribute("formatter", formatter); %>
value=[<asset-ui:getResourceValue formatter="${formatter}" key="collectionAdapterOperationTag.error.noOperationSpecified"/>]
