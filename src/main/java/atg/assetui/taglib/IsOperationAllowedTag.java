package atg.assetui.taglib;

import atg.core.util.StringUtils;
import atg.nucleus.Nucleus;
import atg.web.assetmanager.AssetManagerResources;
import atg.web.assetmanager.configuration.ForbiddenOperationRegistry;
import atg.web.tagsupport.PageVariableTagSupport;

import javax.servlet.jsp.JspException;

/**
 *
 * This tag is used to evaluate a boolean expression. which checks if a given
 * operation is forbidden for a given asset
 *
 */
public class IsOperationAllowedTag extends PageVariableTagSupport {

	private static final long serialVersionUID = -5050951839165933398L;
	// -------------------------------------
	/** Class version string. */
	public static String CLASS_VERSION = "$Id: //product/AssetUI/version/10.0.3/src/taglibs/asset-ui/classes/atg/assetui/taglib/IsOperationAllowedTag.java#2 $$Change: 651448 $";

	
	/**
	 * Used whenever the registry path attribute is blank. The field is static and not final, so
	 * assigning it changes the default for every instance.
	 */
	public static String sDefaultForbiddenOperationRegistryPath = "/atg/web/assetmanager/configuration/ForbiddenOperationRegistry";
	
	/** operation */
	private String mOperation;
	
	/**
	 * Sets the operation.
	 * 
	 * @param pOperation
	 */
	public void setOperation(String pOperation) {
		mOperation = pOperation;
	}

	/**
	 * Gets the operation.
	 * 
	 * @return operation
	 */
	public String getOperation() {
		return mOperation;
	}
	
	/** item descriptor name*/
	private String mItemDescriptorName;
	
	/**
	 * Sets the item descriptor name.
	 * 
	 * @param pItemDescriptorName
	 */
	public void setItemDescriptorName(String pItemDescriptorName) {
		mItemDescriptorName = pItemDescriptorName;
	}

	/**
	 * Gets the item descriptor name.
	 * 
	 * @return item descriptor name
	 */
	public String getItemDescriptorName() {
		return mItemDescriptorName;
	}
	
	/** repository path*/
	private String mRepositoryPath;
	
	/**
	 * Sets the repository path.
	 * 
	 * @param pRepositoryPath
	 */
	public void setRepositoryPath(String pRepositoryPath) {
		mRepositoryPath = pRepositoryPath;
	}

	/**
	 * Gets the repository path.
	 * 
	 * @return repository path
	 */
	public String getRepositoryPath() {
		return mRepositoryPath;
	}
	
	/** asset URI*/
	private String mAssetURI;
	
	/**
	 * Sets the asset URI.
	 * 
	 * @param pAssetURI
	 */
	public void setAssetURI(String pAssetURI) {
		mAssetURI = pAssetURI;
	}

	/**
	 * Gets the asset URI.
	 * 
	 * @return asset URI
	 */
	public String getAssetURI() {
		return mAssetURI;
	}
	
	/** registry path*/
	private String mForbiddenOperationRegistryPath;
	
	/**
	 * Sets the registry path.
	 * 
	 * @param pForbiddenOperationRegistryPath
	 */
	public void setForbiddenOperationRegistryPath(String pForbiddenOperationRegistryPath) {
		mForbiddenOperationRegistryPath = pForbiddenOperationRegistryPath;
	}

	/**
	 * Gets the registry path.
	 * 
	 * @return registry path
	 */
	public String getForbiddenOperationRegistryPath() {
		// A null or blank configured path falls back to the default path.
		if (StringUtils.isBlank(mForbiddenOperationRegistryPath)) {
			return sDefaultForbiddenOperationRegistryPath;
		}
		else {
			return mForbiddenOperationRegistryPath;
		}
	}
	
	public ForbiddenOperationRegistry getForbiddenOpReg () {
		// The registry is resolved through the global Nucleus on each call. Null is returned when
		// nothing, or an object of another type, is found at the path.
		Object obj = Nucleus.getGlobalNucleus().resolveName(getForbiddenOperationRegistryPath());
		if (obj != null && obj instanceof ForbiddenOperationRegistry) {
			return (ForbiddenOperationRegistry) obj;
		}
		return null;
	}

	// -------------------------------------
	// methods
	// -------------------------------------

	/**
	 * Evaluate boolean expression
	 */
	public int doStartTag() throws JspException {

		// The operation attribute is required in every case.
		if (StringUtils.isBlank(getOperation())) {
			Object[] params = new Object[2];
			params[0] = "operation";
			params[1] = "isOperationAllowed";
			throw new JspException(AssetManagerResources.format(
					"taglib.missingAttribute", params));
		}

		// assetURI takes precedence over repository path and item descriptor. The check is for
		// null only, not blank, so an empty URI still selects this branch.
		if (getAssetURI() != null) { //checking operation against asset URI
			
			if (getForbiddenOpReg().checkOperationForbiddenForURI(getAssetURI(), getOperation())) {
				return SKIP_BODY;
			}
			else {
				return EVAL_BODY_INCLUDE;
			}
		} else if ((!(StringUtils.isBlank(getRepositoryPath()))) //checking operation against repository path and item descriptor type
				&& (!(StringUtils.isBlank(getItemDescriptorName())))) {
			// The type key is "repositoryPath:itemDescriptorName". For example, "/x/Repo" and
			// "product" give "/x/Repo:product". Both parts must be non-blank to reach this branch.
			if (getForbiddenOpReg().checkOperationForbiddenForType(getRepositoryPath()
					+ ":" + getItemDescriptorName(), getOperation())) {
				return SKIP_BODY;
			}
			else {
				return EVAL_BODY_INCLUDE;
			}
		} 
		else { //if none of the attributes is provided
			// Reached when assetURI is null and either the repository path or the item descriptor
			// name is blank.
			Object params[] = new Object[2];
			params[0] = "assetURI";
			params[1] = "isOperationAllowed";
			throw new JspException(AssetManagerResources.format(
					"taglib.missingAttribute", params));
	
		}
	}
		
}
