/*
 * Decides whether the JSP body is rendered by judging if the session's current asset browser shows
 * editable data. A project browser, or one whose container name maps to a versioned repository in
 * the publishing configuration's version manager, counts as versioned, and then the project held
 * in the request's session decides. Any other browser starts out editable. Last, an
 * AssetBrowserImpl whose own editable flag is off vetoes editing in every case.
 */
package atg.assetui.taglib;

import atg.epub.PublishingConfiguration;
import atg.epub.project.Project;
import atg.epub.servlet.VersioningLayerTools;
import atg.servlet.ServletUtil;
import atg.web.assetmanager.AssetManagerConfiguration;
import atg.web.assetmanager.SessionInfo;
import atg.web.assetmanager.list.AssetBrowser;
import atg.web.assetmanager.list.AssetBrowserImpl;
import atg.web.assetmanager.list.ProjectAssetBrowser;
import atg.web.tagsupport.PageVariableTagSupport;

import javax.servlet.jsp.JspException;

/**
 *
 * This tag evaluates its body only if the data of the current asset browser
 * is editable.
 *
 */
public class IsDataEditableTag extends PageVariableTagSupport
{

    private static final long serialVersionUID = -5050951839165933398L;

    // -------------------------------------
    /** Class version string. */
    public static String CLASS_VERSION = "$Id: //product/AssetUI/version/10.0.3/src/taglibs/asset-ui/classes/atg/assetui/taglib/IsDataEditableTag.java#2 $$Change: 651448 $";

    // -------------------------------------
    // methods
    // -------------------------------------

    /**
     * Evaluate boolean expression
     */
    public int doStartTag() throws JspException
    {
        // Both flags start false, so a versioned browser with no project in session leaves the
        // body skipped.
        boolean editable = false;
        boolean versioned = false;

        PublishingConfiguration config = PublishingConfiguration
                .getPublishingConfiguration();

        SessionInfo sessionInfo = AssetManagerConfiguration.getConfiguration()
                .getSessionInfo();
        AssetBrowser ab = sessionInfo.getCurrentAssetBrowser();

        if (ab instanceof ProjectAssetBrowser)
            versioned = true;
        else
        {
            String containername = ab.getContainerName();
            if (containername == null)
            {
                versioned = false;
                editable = true;
            }
            else
            {
                // A container name with no versioned repository makes the data editable without
                // consulting any project.
                if (config.getVersionManager().getVersionedRepository(
                        containername) != null)
                    versioned = true;
                else
                {
                    versioned = false;
                    editable = true;
                }
            }
        }

        if (versioned)
        {
            VersioningLayerTools tools = config.getVersioningLayerTools();
            Project project = tools.getProjectInSession(ServletUtil
                    .getCurrentRequest());
            if (project != null)
            {
                editable = project.isEditable();
            }
        }

        // This check runs after the project lookup, so a browser marked not editable overrides
        // even an editable project.
        if (ab instanceof AssetBrowserImpl)
        {
            if (!((AssetBrowserImpl) ab).getEditable())
                editable = false;
        }

        // EVAL_BODY_INCLUDE renders the body in place; SKIP_BODY omits it.
        if (editable)
            return EVAL_BODY_INCLUDE;
        else
            return SKIP_BODY;

    }
}
