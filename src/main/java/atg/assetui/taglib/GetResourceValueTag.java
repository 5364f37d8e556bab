package atg.assetui.taglib;

import atg.core.i18n.MultiBundleFormatter;
import atg.nucleus.Nucleus;
import atg.web.tagsupport.PageVariableTagSupport;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagData;

//-----------------------------------------------------------------------------------------------
/**
 * This is a taglib that returns a localized value from a properties file
 * <p>
 * <B>Required Attributes:</B><br>
 *      key<br>
 * </p>
 * <p>
 * <B>Optional Attributes:</B><br>
 *      formatter<br>
 * <p>
 * <B>Returns:</B> <br>
 * - String localized value<br>
 *
 *
 */

//-----------------------------------------------------------------------------------------------
public class GetResourceValueTag extends PageVariableTagSupport{

        /**
         * Class version string
         */
        public static String CLASS_VERSION = "$Id: //product/AssetUI/version/10.0.3/src/taglibs/asset-ui/classes/atg/assetui/taglib/GetResourceValueTag.java#2 $$Change: 651448 $";

        /** The name of the getResourceValue tag.*/
        public static final String TAG_NAME = "getResourceValue";

        /** The return type of this tag. */
        public static final String RETURN_TYPE = String.class.getName();

        /** The path where the tag looks for a MultiBundleFormatter, if not set through
         * the formatter property.*/
        public static final String MULTI_BUNDLE_FORMATTER_PATH = "/atg/core/i18n/MultiBundleFormatter";

        // Properties

        //-------------------------------------
        /** Optional MultiBundleFormatter component to use.  If this is unset we default to
         * the result of resolving '/atg/core/i18n/MultiBundleFormatter'.*/
        //-------------------------------------
        MultiBundleFormatter mFormatter;
        /**
        * sets the formatter
        * @param pFormatter the MultiBundleFormatter service to use
        */
        public void setFormatter(MultiBundleFormatter pFormatter){ mFormatter = pFormatter; }
         /**
        * Gets the formatter or null if none has been set.
        * @return the MultiBundleFormatter component used
        */
         public MultiBundleFormatter getFormatter(){ return mFormatter; }

        //-------------------------------------
        /** The String key that will be looked up by the formatter.  In the simple
         * use case, this is just the key that identifies the string in the properties file.
         */
        //-------------------------------------
        String mKey;
        /**
         * Sets the String key.
         * @param pKey the key identifying the string in the resource bundle
         */
        public void setKey(String pKey){ mKey = pKey; }
         /**
        * Gets the String key.
        * @return the key identifying the string in the resource bundle.
        */
        public String getKey(){ return mKey; }

        //-----------------------------------------------------------------------------------------------
        /**
         * Look up the localized value for the key. It is printed to the page if no
         * var is set, otherwise stored in the page variable.
         * @return continue executing tag body
         */
        //-----------------------------------------------------------------------------------------------
        public int doStartTag() throws JspException
        {
            // First, get a valid formatter
            if(mFormatter == null)
                mFormatter = (MultiBundleFormatter)Nucleus.getGlobalNucleus().resolveName(MULTI_BUNDLE_FORMATTER_PATH);
            // The fallback formatter is stored in mFormatter, so a reused handler skips the lookup
            // until release clears it.
            String localizedString = null;
            // If no formatter resolves, the value stays null.
            if(mFormatter != null)
                localizedString = mFormatter.format(mKey, getDynamoRequest());
            if(getVar() == null){
                try {
                    // Without var, the value is written to the page. JspWriter.print writes the
                    // text "null" when the value is null.
                    pageContext.getOut().print(localizedString);
                } catch(IOException ioe) {
                    // A write failure is rethrown as a JspException, and the body is not
                    // evaluated.
                    throw new JspException(ioe);
                }
            }
            else{
                // With var set, nothing is printed, and the value, possibly null, goes only into
                // the page variable.
                setPageVariable(localizedString);
            }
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
                // Clearing the formatter forces a fresh Nucleus lookup on the next use unless the
                // attribute is set again.
                setFormatter(null);
                setKey(null);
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
                        // Declared as String to match the value stored when var is set.
                        return RETURN_TYPE;
                }
                /**
                 * @return the tag-name to used by JSP-XML
                 */
                @Override
                protected String getTagName()
                {
                    return TAG_NAME;
                }
        }
}
