<%@ page import="atg.nucleus.Nucleus" %>
<%@ taglib uri="urn:asset-ui" prefix="asset-ui" %>
<% pageContext.setAttribute("manager", Nucleus.getGlobalNucleus().resolveName("/atg/bizui/activity/ActivityManager")); %>
<asset-ui:findActivity activityManager="${manager}" activityId="${param.id}" var="activity"/>
found=[<%= activity == null ? null : activity.getId() %>]
