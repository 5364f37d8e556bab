package atg.assetui.taglib;

import atg.service.asset.AssetResolverException;
import atg.service.asset.AssetUtils;
import atg.service.asset.AssetWrapper;
import atg.servlet.ServletUtil;
import atg.userprofiling.Profile;
import atg.web.tagsupport.PageVariableTagSupport;

import java.util.StringTokenizer;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagData;

//-----------------------------------------------------------------------------------------------
/**
 * Forms principal displayName information from an item acl.
 * <p>
 * <B>Required Attributes:</B></br>
 * <code>itemAcl</code> the itemacl attribute. Entries are separated by ';' characters,
 * 							the fields of each entry by '$' characters
 * <p>
 * <B>Returns:</B></br> the user set page variable will be the concatenation of the
 * 							id and displayName for each principal in the supplied list
 *
 *
 */

//-----------------------------------------------------------------------------------------------
public class GetPrincipalDisplayNameTag extends PageVariableTagSupport{

        /**
         * Class version string
         */
    public static String CLASS_VERSION = "$Id: //product/AssetUI/version/10.0.3/src/taglibs/asset-ui/classes/atg/assetui/taglib/GetPrincipalDisplayNameTag.java#2 $$Change: 651448 $";

        /** The name of the getPrincipalDisplayName tag */
        public static final String TAG_NAME = "getPrincipalDisplayName";

        /** Component (nucleus) path name for Profile. */
        public static final String BEAN_NAME = "/atg/userprofiling/Profile";

        /** The return type of this tag. */
        public static final String RETURN_TYPE = String.class.getName();

        /**
         * The uri separator character
         */
        public static final String URI_SEPARATOR = "/";

        /**
         * The principal separator character
         */
        public static final String ACL_ENTRY_SEPARATOR = ";";

        /**
         * The protocol prefix used for acl uri format
         */
        public static final String PROTOCOL_PREFIX = "atgasset:" + URI_SEPARATOR;

        // Properties

        //-------------------------------------
        /** itemAcl is the only attribute for this tag */
        //-------------------------------------
        private String mItemAcl = null;
        /**
        * sets itemAcl
        * @param pItemAcl the itemAcl
        */
        public void setItemAcl(String pItemAcl){mItemAcl = pItemAcl;}

        //-------------------------------------
        /**
        * get itemAcl
        * @return itemAcl the itemAcl
        */
        //-------------------------------------
        public String getItemAcl(){return mItemAcl;}


        //-----------------------------------------------------------------------------------------------
        /**
         * Build "id,displayName" pairs, separated by ';', for each principal in the itemAcl.
         * @return continue executing tag body
         */
        //-----------------------------------------------------------------------------------------------
    @SuppressWarnings({"LocalCanBeFinal"})
    public int doStartTag() throws JspException
        {
    	    // Holds the accumulated "id,displayName" pairs. It stays empty when itemAcl contains
    	    // no entries.
    	    String strIdDisplayName = "";
            String resultDisplayName ="";
            String dollarTokens="";
            String semiTokens="";
            String id="";
            String uri="";
            try {

                // The Profile repository's name becomes the first path segment after the protocol
                // prefix in every asset URI.
                Profile profObj = (Profile) ServletUtil.getCurrentRequest().resolveName(BEAN_NAME);
                String profName = profObj.getRepository().getRepositoryName();
                              
                // itemAcl must be set, or the tokenizer throws and the error is rethrown as a
                // JspException. Consecutive ';' produce no empty entries. For example,
                // "x$user$u1:a;x$org$o2:b" yields "u1,User One;o2,o2" when only u1 resolves.
                StringTokenizer stSplitBySemiColon = new StringTokenizer(mItemAcl,ACL_ENTRY_SEPARATOR); // split by semicolon  
                int totlRows = stSplitBySemiColon.countTokens();
                for(int i=0;i<totlRows;i++)
                {
                	semiTokens = stSplitBySemiColon.nextToken();
                	StringTokenizer stSplitByDollar = new StringTokenizer(semiTokens,"$"); // split by $
                	int totDollarTokens = stSplitByDollar.countTokens();
                	for(int j=0;j<totDollarTokens;j++)
                	{
                		dollarTokens = stSplitByDollar.nextToken();
                		// Within an entry, field 0 is ignored, field 1 is the principal type and
                		// field 2 carries the id. Any later fields are ignored.
                		if(j ==1){
                			String principal = dollarTokens;
                			// "org", in any letter case, is expanded to "organization" for the
                			// URI.
                			if (principal.equalsIgnoreCase("org"))
                				principal = "organization";
                			// For example, repository name "Profiles" and principal "user" give
                			// "atgasset:/Profiles/user".
                			uri = PROTOCOL_PREFIX + profName + URI_SEPARATOR + principal;                 
                		}

                		if(j ==2){
                			// The third field must contain ':'. The id is the text before the
                			// first ':', so "u1:a" gives "u1". Without a ':', substring throws and
                			// the error is wrapped.
                			id = dollarTokens.substring(0, dollarTokens.indexOf(":"));
                			uri =uri+URI_SEPARATOR+id;                        			
                			AssetWrapper assetWrapObj = AssetUtils.getAssetResolver().resolveAsset(uri, URI_SEPARATOR.charAt(0));
                			// An unresolved principal uses its id as its own display name, for
                			// example "u1,u1".
                			if ( assetWrapObj == null ){
                				strIdDisplayName = strIdDisplayName + id + "," + id;                       		
                			} else {
                				resultDisplayName = assetWrapObj.getDisplayName();
                				strIdDisplayName = strIdDisplayName + id + "," + resultDisplayName;
                			}                     
                			// The ';' depends only on the entry's position, so an entry after the
                			// last one that has a third field can leave a trailing ';'.
                			strIdDisplayName = strIdDisplayName +( (i!=(totlRows-1))?ACL_ENTRY_SEPARATOR:"");
                		}
                	}
                }
               
            } catch (AssetResolverException e) {
                // Resolver errors and every other failure are wrapped the same way, and the page
                // variable is then not set.
                throw new JspException(e);
            } catch (Exception e) {
                throw new JspException(e);
            }
            setPageVariable(strIdDisplayName);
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
                // The ACL string is cleared so a reused handler starts empty.
                setItemAcl(null);
        }

        //-----------------------------------------------------------------------------------------------
        /**
         * Standard Tag Extra Info implementation.
         */
        //-----------------------------------------------------------------------------------------------
        public static class TEI extends PageVariableTagSupport.TEI
        {

                /**
                 * To override getIdType, derived classes can either
                 *  return a non-null value for non-array return types.
                 *  the return type will then be Class.forName'd;
                 *  or the derived class can set mClassOfId to the appropriate
                 *  get<type>Class() function
                 */
              @Override
                protected String getIdType(TagData pData) {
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
