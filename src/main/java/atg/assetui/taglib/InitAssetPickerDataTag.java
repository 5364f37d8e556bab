package atg.assetui.taglib;

import atg.core.util.StringUtils;
import atg.servlet.ServletUtil;
import atg.servlet.jsp.ContainerJspException;
import atg.web.assetmanager.AssetManagerConfiguration;
import atg.web.assetmanager.SessionInfo;
import atg.web.assetmanager.configuration.BrowseTreeViewConfiguration;
import atg.web.assetmanager.list.AssetBrowser;
import atg.web.assetmanager.list.SearchAssetBrowser;
import atg.web.tagsupport.PageVariableTagSupport;
import atg.web.tree.TreeRegistry;
import atg.web.tree.TreeState;

import java.util.ArrayList;
import java.util.Collection;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagData;

/**
 * <p>
 * This tag takes the SessionInfo objects current AssetBrowser and returns an
 * Object containing relevant parameters. If the users current AssetBrowser is
 * of Browser type the pageVar will contain the parameters for picking all types
 * that show in the current tree from asset manager session tree other than
 * asset A(From where asset pay has started for which asset picker opened).
 * 
 * <p>
 * if the users current AssetBrowser is of search type the pageVar will contain
 * the parameters for picking only the item from where asset pay has started for
 * which asset picker opened.
 * 
 * </p>
 * 
 * <P>
 * This tag does not take any parameter.
 * 
 */
public class InitAssetPickerDataTag extends PageVariableTagSupport {

	// -------------------------------------
	// class variables
	// -------------------------------------

	/** Class Version String */
	public static final String CLASS_VERSION = "$Id: //product/AssetUI/version/10.0.3/src/taglibs/asset-ui/classes/atg/assetui/taglib/InitAssetPickerDataTag.java#2 $$Change: 651448 $";

	private static final long serialVersionUID = 7315448704304275977L;

	/** The name of this tag. */
	public static final String TAG_NAME = "initAssetPickerData";

	/** Class name of return object */
	public static final String RETURN_TYPE = Results.class.getName();

	// -------------------------------------
	// methods
	// -------------------------------------

	/**
	 * Performs the core logic for the tag.
	 */
	public int doStartTag() throws JspException {

		// When the tree registry is null, this empty Results object, not null, is what the page
		// variable receives.
		Results results = new Results();

		String sourcetreepath = null;
		try {
			SessionInfo sessionInfo = AssetManagerConfiguration
					.getConfiguration().getSessionInfo();
			TreeRegistry treeRegistry = (sessionInfo != null) ? sessionInfo
					.getTreeRegistry() : null;
			if ((sessionInfo != null) && (treeRegistry != null)) {

				AssetBrowser ab = sessionInfo.getCurrentAssetBrowser();

				// If the current asset browser is of
				// BrowseTreeType the pick logic will contain all the types which
				// are in the current tree
				if ((ab != null) && (ab instanceof BrowseTreeViewConfiguration)) {

					TreeState browseTree = sessionInfo.getTreeState();
					String browseTreePath = sessionInfo.getTreeStatePath();
					String oneType = null;

					// Only the first fully qualified type of the browse tree is used. When the
					// collection is null or empty, oneType stays null and is still passed to the
					// container lookups and added to the types list.
					Collection fullyQualifiedTypes = browseTree.getTreeDefinition()
							.getFullyQualifiedTypes();
					if ((fullyQualifiedTypes != null) && (fullyQualifiedTypes.size() > 0)) {

						String fullyqualifiedtype = (String) fullyQualifiedTypes.iterator()
								.next();
						String[] arr = StringUtils.splitStringAtCharacter(
								fullyqualifiedtype, ':');
						// Keeps the second colon-separated segment. For example, "/x/Repo:product"
						// gives "product".
						oneType = arr[1];
					}// end if

					results.setContainerName(browseTree.getTreeDefinition()
							.getContainerName(oneType));
					results.setContainerPath(browseTree.getTreeDefinition()
							.getContainerPath(oneType));

					ArrayList types = new ArrayList();
					types.add(oneType);
					results.setTypes(types);
					// In browse mode the picker takes its pickable types from the current browse
					// tree path. Search mode sets this to null instead.
					results.setPickableTypesFromTree(browseTreePath);
					// This reads back the container path set a few lines above, so that setter
					// must run first.
					results
							.setSourceTreePath(treeRegistry
									.getSessionTreeComponentName(results
											.getContainerPath(), oneType));

				} // end if
				else

				// if the current asset browser is of SearchAssetBrowser type
				// the pick logic will receive only the item for which asset
				// picker tree is opened.
				if ((ab != null) && (ab instanceof SearchAssetBrowser)) {
					SearchAssetBrowser searchAssetBrowser = (SearchAssetBrowser) ab;

					// A search picker is limited to the searched item type, so no tree-derived
					// pickable types are given.
					results.setPickableTypesFromTree(null);

					// get the name and path of the repository and the type of
					// the search item
					String repositoryName = searchAssetBrowser
							.getContainerName();
					String repositoryPath = searchAssetBrowser
							.getContainerPath();
					String type = searchAssetBrowser.getItemType();

					// using these parameters get the corresponsing tree path
					// which will be required to put the desired item in search
					// tree on to assets tree in asset manager
					sourcetreepath = treeRegistry.getSessionTreeComponentName(
							repositoryPath, type);

					// When no session tree is registered for this repository path and type, the
					// page variable receives null instead of partial results.
					if (StringUtils.isEmpty(sourcetreepath)) {
						results = null;
					} else {

						// The tree is resolved through the current request by the component name
						// from the registry. Its definition supplies the container path and the
						// parent types of the searched type.
						TreeState sourceTree = (TreeState) ServletUtil
								.getCurrentRequest().resolveName(sourcetreepath);

						/* Resolving names for setting attribute in the tags */

						results.setSourceTreePath(sourcetreepath);
						// The container name comes from the search browser, while the container
						// path comes from the tree definition.
						results.setContainerName(repositoryName);
						results.setContainerPath(sourceTree.getTreeDefinition()
								.getContainerPath(type));
						results
								.setTypes(sourceTree.getTreeDefinition()
										.getParentTypesForType(type));

					} // end if
				} // end if
				else {
					// If the current asset browser is neither a browse nor a
					// search browser there is no asset picker data
					results = null;
				}// end else

			} // end if
			setPageVariable(results);
			return EVAL_BODY_INCLUDE;

		} catch (Exception exc) {
			// Any failure, runtime ones included, reaches the page as a ContainerJspException.
			throw new ContainerJspException(exc);
		}
	}

	public void release() {
		super.release();
	}

	// -------------------------------------
	// inner classes
	// -------------------------------------

	/**
	 * Class that sets properties for asset picker tag
	 * 
	 * 
	 */
	public class Results {

		String mPickableTypesFromTree;

		String mContainerName;

		String mContainerPath;

		Collection mTypes;

		String mSourceTreePath;

		/**
		 * Results is an inner, non-static class, so each instance is bound to the tag instance
		 * that created it.
		 */
		Results() {
		}

		/**
		 * sets PickableTypesFromTree
		 * 
		 * @param pPickableTypesFromTree
		 */
		public void setPickableTypesFromTree(String pPickableTypesFromTree) {
			this.mPickableTypesFromTree = pPickableTypesFromTree;
		}

		/**
		 * gets PickableTypesFromTree
		 * 
		 * @return PickableTypesFromTree
		 */
		public String getPickableTypesFromTree() {
			return mPickableTypesFromTree;
		}

		/**
		 * sets ContainerName
		 * 
		 * @param pContainerName
		 */
		public void setContainerName(String pContainerName) {
			this.mContainerName = pContainerName;
		}

		/**
		 * gets ContainerName
		 * 
		 * @return ContainerName
		 */
		public String getContainerName() {
			return mContainerName;
		}

		/**
		 * sets ContainerPath
		 * 
		 * @param pContainerPath
		 */
		public void setContainerPath(String pContainerPath) {
			this.mContainerPath = pContainerPath;
		}

		/**
		 * gets ContainerPath
		 * 
		 * @return ContainerPath
		 */
		public String getContainerPath() {
			return mContainerPath;
		}

		/**
		 * sets Types
		 * 
		 * @param pTypes
		 */
		public void setTypes(Collection pTypes) {
			this.mTypes = pTypes;
		}

		/**
		 * gets Types
		 * 
		 * @return Types
		 */
		public Collection getTypes() {
			return mTypes;
		}

		/**
		 * sets SourceTreePath
		 * 
		 * @param pSourceTreePath
		 */
		public void setSourceTreePath(String pSourceTreePath) {
			this.mSourceTreePath = pSourceTreePath;
		}

		/**
		 * gets SouceTreePath
		 * 
		 * @return SourceTreePath
		 */
		public String getSourceTreePath() {
			return mSourceTreePath;
		}
	}

	/**
	 * <p>
	 * TagExtraInfo class for InitAssetPickerDataTag tag
	 */
	public static class TEI extends PageVariableTagSupport.TEI {
		protected String getIdType(TagData pData) {
			return RETURN_TYPE;
		}

		protected String getTagName() {
			return TAG_NAME;
		}
	}
}
