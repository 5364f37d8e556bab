/*
 * Opens a tree state down to the node for a given asset, inside a site context chosen from the
 * optional site id. The tree definition, tree state and a non-blank asset URI must be set before
 * the tag starts, or it does nothing. It pushes the site context, asks the definition for the
 * asset's family tree paths, opens the first one and pops the context again.
 */
package atg.assetui.taglib;

import atg.core.util.StringUtils;
import atg.multisite.SiteContext;
import atg.multisite.SiteContextException;
import atg.multisite.SiteContextManager;
import atg.nucleus.Nucleus;
import atg.web.tagsupport.PageVariableTagSupport;
import atg.web.tree.TreeDefinition;
import atg.web.tree.TreeException;
import atg.web.tree.TreeState;

import java.util.List;

import javax.servlet.jsp.JspException;

/**
 * Finds the tree paths for an asset using the input TreeDefinition 
 *  and opens those paths in the TreeState passed in.
 */
public class OpenTreeTag extends PageVariableTagSupport {
	//-------------------------------------
	/** Class version string */
	public static String CLASS_VERSION =
		"$Id: //product/AssetUI/version/10.0.3/src/taglibs/asset-ui/classes/atg/assetui/taglib/OpenTreeTag.java#2 $$Change: 651448 $";

	//-------------------------------------
	public static String SITE_CONTEXT_MANAGER_PATH = "/atg/multisite/SiteContextManager";

	
	// assetURI

	private String mAssetURI;

	public void setAssetURI(String pAssetURI) {
		mAssetURI = pAssetURI;
	}

	public String getAssetURI() {
		return mAssetURI;
	}
	//-------------------------------------
	// siteId
	private String mSiteId;
	public void setSiteId(String pSiteId) { mSiteId = pSiteId; }
	public String getSiteId() { return mSiteId; }
	//-------------------------------------

	// treeDefinition
	private TreeDefinition mTreeDefinition;
	public void setTreeDefinition(TreeDefinition pTreeDefinition) { mTreeDefinition = pTreeDefinition; }
	public TreeDefinition getTreeDefinition () { return mTreeDefinition; }

	//-------------------------------------

	// treeState

	private TreeState mTreeState;

	public void setTreeState(TreeState pTreeState) {
		mTreeState = pTreeState;
	}

	public TreeState getTreeState() {
		return mTreeState;
	}

	public int doStartTag()
		throws JspException {
		
		if (mTreeDefinition == null ||mTreeState == null || StringUtils.isBlank(mAssetURI)) {
			return SKIP_BODY;
		}
		SiteContextManager manager = (SiteContextManager)Nucleus.getGlobalNucleus().resolveName(SITE_CONTEXT_MANAGER_PATH);
		SiteContext sc= null;
		// Tracks the push result so the finally block pops only a context this call actually
		// pushed.
		boolean pushSuccess = false;
		try {
			// A blank site id falls back to the manager's empty site context rather than a named
			// site.
			sc = (!StringUtils.isBlank(mSiteId))?manager.getSiteContext(mSiteId):manager.getEmptySiteContext();
			pushSuccess = manager.pushSiteContext(sc);
			List<String> treePaths = mTreeDefinition.getFamilyTreePaths(mAssetURI);
			// Only the first path is opened; if the asset has three family paths, the other two
			// stay as they are, and an empty list leaves the tree unchanged.
			if (treePaths.size() > 0) {
				mTreeState.openToNode(treePaths.get(0) , true);
			}
		}
		catch (SiteContextException e) {
			// Failures are rethrown as JspException, and the finally block still pops the context.
			throw new JspException(e);
		}
		catch (TreeException te) {
			throw new JspException(te);
		}
		finally {
			if (pushSuccess) {
				manager.popSiteContext(sc);
			}
		}

		// The body is skipped on success as well as on missing inputs.
		return SKIP_BODY;
	}
	
	/**
	 * Clears all four properties so a reused tag instance carries no asset, site or tree into its
	 * next use.
	 */
	public void release() {
		super.release();
		setTreeDefinition(null);
		setTreeState(null);
		setAssetURI(null);
		setSiteId(null);
	}

}
