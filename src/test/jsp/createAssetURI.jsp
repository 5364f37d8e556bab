<%@ taglib uri="urn:asset-ui" prefix="asset-ui" %>
<% pageContext.setAttribute("item", ((atg.repository.Repository) atg.nucleus.Nucleus.getGlobalNucleus().resolveName(atg.assetui.example.SampleData.CONTENT)).getItem("a1", "article")); %>
<asset-ui:createAssetURI repositoryItem="${item}" var="byItem"/>item=[<%= byItem %>]
<asset-ui:createAssetURI object="${item}" var="byObject"/>object=[<%= byObject %>]
<asset-ui:createAssetURI componentName="/atg/content/ContentRepository" itemDescriptorName="article" itemId="a1" separator="${param.sep}" var="byNames"/>names=[<%= byNames %>]
<asset-ui:createAssetURI componentName="/atg/files/Docs" virtualFilePath="guides/intro.txt" var="byFile"/>file=[<%= byFile %>]
