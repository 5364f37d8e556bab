package atg.assetui.taglib;

import atg.security.SecuredObject;
import atg.web.tagsupport.PageVariableTagSupport;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagData;

/**
 * <p>
 * This tag takes an Object and returns a Boolean indicating if the object
 * implements SecuredObject and supports an ACL
 *
 */
public class IsAssetSecuredTag extends PageVariableTagSupport {

	// -------------------------------------

	public static String CLASS_VERSION = "$Id: //product/AssetUI/version/10.0.3/src/taglibs/asset-ui/classes/atg/assetui/taglib/IsAssetSecuredTag.java#2 $$Change: 651448 $";

	// -------------------------------------

	/** The name of this tag. */
	public static final String TAG_NAME = "isAssetSecured";

	/** The type of the object returned by this tag assigned to the page var. */
	public static final String RETURN_TYPE = Boolean.class.getName();

	// -------------------------------------
	// properties
	// -------------------------------------

	// Item

	/**
	 * Holds value of property item.
	 */
	private Object mItem = null;

	/**
	 * Sets new item value.
	 *
	 * @param pItem
	 *            New value of property item.
	 */
	public void setItem(Object pItem) {
		mItem = pItem;
	}

	/**
	 * Gets the value of item.
	 *
	 * @return Value of property item.
	 */
	public Object getItem() {
		return mItem;
	}

	// -------------------------------------
	// methods
	// -------------------------------------

	/**
	 * Places a Boolean into the page variable telling whether the item is
	 * secured by an ACL.
	 */
	public int doStartTag() throws JspException {
		Object item = getItem();
		// instanceof is false for null, so a null item, or any object that is not a SecuredObject,
		// yields FALSE. TRUE is returned only when the object also reports ACL support.
		boolean bSecured = (item instanceof SecuredObject)
				&& ((SecuredObject) item).supportsAccessControlList();

		// The shared Boolean constants are stored, so no new Boolean is allocated.
		setPageVariable(bSecured ? Boolean.TRUE : Boolean.FALSE);

		return EVAL_BODY_INCLUDE;
	}

	public void release() {
		super.release();
		// Clears the item so a reused tag instance does not hold the previous object.
		setItem(null);
	}

	// -------------------------------------
	// inner classes
	// -------------------------------------

	/**
	 * <p>
	 * TagExtraInfo class for IsAssetSecuredTag tag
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
