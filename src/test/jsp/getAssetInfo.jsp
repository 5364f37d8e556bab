<%@ taglib uri="urn:asset-ui" prefix="asset-ui" %>
<asset-ui:getAssetInfo uri="atgasset:/content/article/a1" var="info"/>
info=[<%= info.getRepositoryName() %>,<%= info.getItemDescriptorName() %>,<%= info.getItemId() %>]
