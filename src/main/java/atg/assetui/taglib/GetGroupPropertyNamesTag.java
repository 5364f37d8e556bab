package atg.assetui.taglib;

import atg.repository.RepositoryImpl;
import atg.repository.RepositoryItem;
import atg.repository.groups.GroupProperties;
import atg.repository.nucleus.RepositoryGroupContainer;
import atg.web.tagsupport.PageVariableTagSupport;

import java.util.Enumeration;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagData;

//-----------------------------------------------------------------------------------------------
/**
 * Gets group property names for a given repository item
 * <p>
* <B>Required Attributes:</B> None<br>
 * <p>
 * <B>Optional Attributes:</B> <br>
 * repositoryItem<br>
 *  	item to get group property names from
 * </p>
 * <B>Returns:</B>
 * group property names<br>
 *
 *
 */

//-----------------------------------------------------------------------------------------------
public class GetGroupPropertyNamesTag extends PageVariableTagSupport{
        /**
         * A fixed serialVersionUID keeps the serialized form of this tag compatible when its
         * fields change.
         */
        private static final long serialVersionUID = 1615161361759476944L;
        
        /**
         * Class version string
         */
        public static String CLASS_VERSION = "$Id: //product/AssetUI/version/10.0.3/src/taglibs/asset-ui/classes/atg/assetui/taglib/GetGroupPropertyNamesTag.java#2 $$Change: 651448 $";

        // Properties
        
        //-------------------------------------
        /** repositoryItem to get group property names from */
        //-------------------------------------
        private RepositoryItem mRepositoryItem=null;
        /**
        * sets repositoryItem
        * @param item the repositoryItem
        */
        //-------------------------------------
        public void setRepositoryItem(RepositoryItem item){mRepositoryItem = item;}
        
        //-------------------------------------
        /**
        * get repositoryItem
        * @return repositoryItem the repositoryItem
        */
        //-------------------------------------
        public RepositoryItem getRepositoryItem(){return mRepositoryItem;}


        //-----------------------------------------------------------------------------------------------
        /**
         * Get the group property names of the repositoryItem's repository
         * @return continue executing tag body
         */
        //-----------------------------------------------------------------------------------------------
        public int doStartTag() throws JspException
        {
            // repositoryItem must be set, and its repository must be a RepositoryImpl. Otherwise a
            // NullPointerException or ClassCastException escapes, because this method catches
            // nothing.
            RepositoryImpl rep = (RepositoryImpl) getRepositoryItem().getRepository();
            RepositoryGroupContainer groupContainer = rep.getGroupContainer();
            // Group properties are looked up under the repository's own name, not under the item's
            // descriptor.
            GroupProperties groupProperties = groupContainer.getGroupProperties(rep.getRepositoryName());
            // The page variable is whatever getGroupNames returns. The TEI declares that type as
            // Enumeration.
            setPageVariable(groupProperties.getGroupNames());
            return EVAL_BODY_INCLUDE;
        }

        //-----------------------------------------------------------------------------------------------
        /**
         * Release all allocated resources.
         * @see javax.servlet.jsp.tagext.Tag
         */
        //-----------------------------------------------------------------------------------------------
        @Override
        public void release()
        {
                super.release();
                // The item is cleared after the superclass release, so a reused handler holds no
                // reference to an item from an earlier page.
                setRepositoryItem(null);
        }

        //-----------------------------------------------------------------------------------------------
        /**
         * Standard Tag Extra Info implementation.
         */
        //-----------------------------------------------------------------------------------------------
        public static class TEI extends PageVariableTagSupport.TEI
        {
                /**
                 * override: isRequired
                 */
                @Override
                protected boolean isRequired() { return false; }

                /**
                 * To override getIdType, derived classes can either
                 *  return a non-null value for non-array return types.
                 *  the return type will then be Class.forName'd;
                 *  or the derived class can set mClassOfId to the appropriate
                 *  get<type>Class() function
                 */
                @Override
                protected String getIdType(TagData pData) {
                        // This declared type must stay in step with the type returned by
                        // getGroupNames, since it is what the page variable is declared as.
                        return Enumeration.class.getName();
                }
                /**
                 * @return the tag-name to used by JSP-XML
                 */
                @Override
                protected String getTagName()
                {
                    return "getGroupPropertyNames";
                }
        }
}
