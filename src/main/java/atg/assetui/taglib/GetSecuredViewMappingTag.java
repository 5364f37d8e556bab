package atg.assetui.taglib;

import atg.datamodel.Homes;
import atg.web.tagsupport.PageVariableTagSupport;
import atg.web.viewmapping.ItemMappingException;
import atg.web.viewmapping.MappedItem;
import atg.web.viewmapping.MappedItemView;
import atg.web.viewmapping.r2j.AttributeValue;
import atg.web.viewmapping.r2j.AttributeValueHome;
import atg.web.viewmapping.r2j.ItemView;
import atg.web.viewmapping.r2j.ItemViewHome;
import atg.web.viewmapping.r2j.ItemViewMapping;
import atg.web.viewmapping.r2j.ItemViewMappingHome;
import atg.web.viewmapping.r2j.MapMode;
import atg.web.viewmapping.r2j.MapModeHome;
import atg.web.viewmapping.r2j.ViewMappingHomes;

import java.util.HashMap;
import java.util.List;

import javax.ejb.CreateException;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagData;

/**
 * 
 * Once secured Data is added to website it is necessary to add view mapping for
 * secured data to display the ACL Editor properly.This tag creates a view
 * mapping for secured data and add it to RepositoryItemMapping which is
 * provided in the input to this tag.
 * 
 * <p>
 * 
 * This tag is visible to pages as a page variable whose id is given by the
 * <i>id</i> attribute.
 * 
 */
public class GetSecuredViewMappingTag extends PageVariableTagSupport {
	// -------------------------------------

	public static String CLASS_VERSION = "$Id: //product/AssetUI/version/10.0.3/src/taglibs/asset-ui/classes/atg/assetui/taglib/GetSecuredViewMappingTag.java#2 $$Change: 651448 $";

	// -------------------------------------

	/** The name of this tag. */
	public static final String TAG_NAME = "getSecuredViewMapping";

	/** The type of the object returned by this tag. */
	public static final String RETURN_TYPE = MappedItem.class.getName();

	/** Constant for embedded name of ViewMappingHomes Repository */
	public static final String VIEW_MAPPING_HOMES = "ViewMappingHomes/repository";

	/**
	 * Constant for ItemView id
	 */
	public static final String ITEM_VIEW_ID = "aMgrIvAcl";

	/**
	 * Constant for ItemView description
	 */
	public static final String ITEM_VIEW_DESCRIPTION = "AssetManager ACL Editor view";

	/**
	 * Constant for ItemView application name
	 */
	public static final String APPLICATION_NAME = "AssetManager";

	/**
	 * Constant for ItemView uri
	 */
	public static final String ITEM_VIEW_URI = "/assetEditor/property/aclEditor.jsp";

	/**
	 * Constant for AttributeValue id
	 */
	public static final String ATT_VALUE_ID = "aMgrAvmLogSecurityResourceBundle";

	/**
	 * Constant for AttributeValue resource bundle name
	 */
	public static final String RESOURCEBUNDLE_NAME = "atg.web.assetmanager.WebAppResources";

	/**
	 * Constant for ItemViewMapping id
	 */
	public static final String IVIEW_MAP_ID = "aMgrIvmLogSecurity";

	/**
	 * Constant for ItemViewMapping Tab display name
	 */
	public static final String RESOURCE_KEY_TAB_DISPLAYNAME = "aMgrIvmLogSecurity.displayName";

	/**
	 * Constant for key in attributevalue hashmap of ItemViewMapping
	 */
	public static final String IVIEW_MAP_KEY = "resourceBundle";

	/** Holds the Mapped item for which this tag is created */
	private MappedItem mMappedItem;

	/**
	 * This method sets the mappedItem matching the repositoryItem to this tag.
	 * This is required in case the user has to show a ACL Tab on the page.
	 * 
	 * @param pMappedItem
	 *            The mappedItem to which the security view mapping is added
	 */
	public void setMappedItem(MappedItem pMappedItem) {
		mMappedItem = pMappedItem;
	}

	/**
	 * Returns the mapped item this tag serves. This return type is of type
	 * MappedItem.
	 * 
	 * @return The MappedItem which is set as the view mapping for this tag.
	 */

	public MappedItem getMappedItem() {
		return mMappedItem;
	}

    /**
     * Creates ItemViewMapping and set it to the MappedItem
     * 
     * @throws CreateException
     *             If creation of persistence layer object fails.
     * @throws ItemMappingException
     *             If some problem in server prevents adding of security tab
     */
    private void createItemViewMapping() throws CreateException,
            ItemMappingException {
        // The homes are looked up by name on every call. If nothing is registered under
        // VIEW_MAPPING_HOMES, or any of the four homes below is null, the method returns without
        // changes and the mapped item keeps its existing view mappings.
        ViewMappingHomes vHomes = (ViewMappingHomes) Homes.getHomes(VIEW_MAPPING_HOMES);
        if (vHomes != null) {
            MapModeHome mModeHome = vHomes.getMapModeHome();
            ItemViewHome itemVHome = vHomes.getItemViewHome();
            AttributeValueHome attrValHome = vHomes.getAttributeValueHome();
            ItemViewMappingHome itemVMappingHome = vHomes
                    .getItemViewMappingHome();
            if ((mModeHome != null) && (itemVHome != null)
                    && (attrValHome != null) && (itemVMappingHome != null)) {
                // setting up map mode
                MapMode objMapMode = mModeHome.create();
                // The map mode copies the mode of the mapped item. mMappedItem must already be set
                // when doStartTag runs, because it is dereferenced here with no null check.
                objMapMode.setName(mMappedItem.getMode());
                // setting up item view
                ItemView objItemView = itemVHome.create();
                // Every id below is a fixed constant, so each invocation builds objects with the
                // same ids as the previous one.
                objItemView.setId(ITEM_VIEW_ID);
                objItemView.setDescription(ITEM_VIEW_DESCRIPTION);
                objItemView.setMode(objMapMode);
                objItemView.setApplicationName(APPLICATION_NAME);
                objItemView.setUri(ITEM_VIEW_URI);
                // setting up attribute values
                AttributeValue objAttrValue = attrValHome.create();
                objAttrValue.setId(ATT_VALUE_ID);
                objAttrValue
                        .setValue(RESOURCEBUNDLE_NAME);
                // setting up itemviewmapping
                ItemViewMapping objItemViewMap = itemVMappingHome.create();
                objItemViewMap.setId(IVIEW_MAP_ID);
                // The display name is a resource key, not display text. The bundle name it belongs
                // to is attached through the attribute map under IVIEW_MAP_KEY.
                objItemViewMap.setDisplayName(RESOURCE_KEY_TAB_DISPLAYNAME);
                // create hashMap with key and values
                HashMap hmAValue = new HashMap();
                hmAValue.put(IVIEW_MAP_KEY, objAttrValue);
                // setting the map to ItemViewMapping
                objItemViewMap.setAttributeValues(hmAValue);
                objItemViewMap.setView(objItemView);
                // adding ItemViewMapping to the existing viewMapping
                List viewMappings = mMappedItem
                        .getViewMappings();
                // The wrapper is built before the null check on the list. When getViewMappings
                // returns null, the wrapper is dropped and the item gets no ACL view.
                MappedItemView newMapItemViewForSecurity = new MappedItemView(
                        mMappedItem, objItemViewMap);
                if (viewMappings != null) {
                    // This appends to the list the mapped item returned. Nothing checks for an
                    // existing ACL view, so each evaluation of the tag on the same item adds
                    // another one.
                    viewMappings.add(newMapItemViewForSecurity);
                }
            }
        }

    }

	/**
	 * Upon entering this tag, adds the security view mapping to the mapped
	 * item and places the mapped item into a page variable as defined by the
	 * attributes to this tag.
	 */
	public int doStartTag() throws JspException {
		try {
			// The mapping is added before the page variable is set, so the page sees the item with
			// the ACL view already present. If creation fails, the page variable is not set.
			createItemViewMapping();
		} catch (CreateException e) {
			throw new JspException(e);
		} catch (ItemMappingException e) {
			throw new JspException(e);
		}
		setPageVariable(mMappedItem);
		return EVAL_BODY_INCLUDE;
	}

	/**
	 * Clears out variables that were set.
	 */
	public void release() {
		super.release();
		// Clears the item so a reused tag instance does not keep the previous page's item.
		setMappedItem(null);
	}

	/**
	 * TagExtraInfo class for GetSecuredViewMappingTag tag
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
