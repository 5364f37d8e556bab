package atg.assetui.taglib;

import atg.repository.Repository;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItemDescriptor;
import atg.repository.RepositoryItemDescriptorContainer;
import atg.repository.RepositoryView;
import atg.repository.RepositoryViewContainer;
import atg.service.asset.AssetUtils;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.ServletUtil;
import atg.servlet.jsp.ContainerJspException;
import atg.web.tagsupport.PageVariableTagSupport;

import java.util.ArrayList;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagData;

//-----------------------------------------------------------------------------------------------
/**
 * This is a taglib that returns an arraylist containing the profile types
 * of a repository, starting at its default view and including all sub-types.
 * <p>
 * <B>Required Attributes:</B> <br>
 * repositoryPath
 * <p>
 * <B>Returns:</B> <br>
 * - ArrayList of ProfileTypeResult objects, sub-types indented below their parent
 * <p>
 *
 *
 */

//-----------------------------------------------------------------------------------------------
public class GetProfileTypesTag extends PageVariableTagSupport {


    /**
     * Class version string
     */
    public static String CLASS_VERSION = "$Id: //product/AssetUI/version/10.0.3/src/taglibs/asset-ui/classes/atg/assetui/taglib/GetProfileTypesTag.java#2 $$Change: 651448 $";

    /**
     * A fixed serialVersionUID keeps the serialized form of this tag compatible when its fields
     * change.
     */
    private static final long serialVersionUID = -3804712309283159831L;

    /** The name of the getProfileTypes tag. */
    public static final String TAG_NAME = "getProfileTypes";
    
    /** The return type of this tag. */
    public static final String RETURN_TYPE = ArrayList.class.getName();
    
    /**
     * The indent is an HTML entity, so display names render as intended only when written to the
     * page unescaped.
     */
    private static final String INDENT_STRING = "&nbsp;";

    // Properties

    //-------------------------------------
    // Nucleus path of the repository
    //-------------------------------------
    private String mRepositoryPath;
    
    /**
    * Sets repositoryPath
    * @param pRepositoryPath the repository path
    */
    public void setRepositoryPath(String pRepositoryPath){mRepositoryPath = pRepositoryPath;}
    /**
    * Gets repositoryPath
    * @return repositoryPath the repository path
    */
    public String getRepositoryPath(){return mRepositoryPath;}

    //-----------------------------------------------------------------------------------------------
    /**
     * The API for this tag.
     */
    //-----------------------------------------------------------------------------------------------
    public int doStartTag() throws JspException {
        try{
            ArrayList typeResultList = new ArrayList();
            
            DynamoHttpServletRequest request = ServletUtil.getCurrentRequest();
            // repositoryPath must resolve to a Repository. A null lookup fails at the next line,
            // and a wrong type fails here. Both are wrapped as a ContainerJspException.
            Repository repository =
                (Repository)request.resolveName(getRepositoryPath());
                
            // The walk starts at the repository's default view, with no indent.
            discoverSubTypes(repository, repository.getDefaultViewName(), typeResultList, "");
            setPageVariable(typeResultList);
        }catch(Exception e){
            throw new ContainerJspException(e);
        }
        
        return EVAL_BODY_INCLUDE;
    }

    //-----------------------------------------------------------------------------------------------
    /**
     * Release all allocated resources.
     * @see javax.servlet.jsp.tagext.Tag
     */
    //-----------------------------------------------------------------------------------------------
    public void release()
    {
        super.release();
        setRepositoryPath(null);
    }
    
    // Adds the given view and, recursively, its sub-types, each level indented further
    private void discoverSubTypes(Repository pRep, 
                                  String pViewName, 
                                  ArrayList pTypeResultList,
                                  String pIndentString)
    throws RepositoryException
    {
      // The same name is used both as a view name and as an item descriptor name, so every
      // sub-view name must also name a descriptor.
      RepositoryView view = pRep.getView(pViewName);
      RepositoryItemDescriptor itemDesc = pRep.getItemDescriptor(pViewName);
      // Each level of depth adds one INDENT_STRING before the label. For example, a type two
      // levels down is labelled "&nbsp;&nbsp;" followed by its display name.
      String viewDisplayName = pIndentString + 
                               AssetUtils.getRepositoryItemDescriptorDisplayName(itemDesc);
      
      ProfileTypeResult typeResult = new ProfileTypeResult(pViewName, viewDisplayName);
      // The parent is added before its children, so the list is in depth-first pre-order, with
      // each type immediately followed by its sub-types.
      pTypeResultList.add(typeResult);

      String[] subViewNames = null;
      // Sub-views of a view container take priority. The descriptor container is consulted only
      // when the view is not a container.
      if (view instanceof RepositoryViewContainer)
      {
        subViewNames = ((RepositoryViewContainer)view).getViewNames();
      }
      else if (itemDesc instanceof RepositoryItemDescriptorContainer) {
        subViewNames = ((RepositoryItemDescriptorContainer)itemDesc).getItemDescriptorNames();
      }
      if (subViewNames != null) {
        String indent = pIndentString + INDENT_STRING;
        for (int i = 0; i < subViewNames.length; i++)
        {
          // Recursion depth equals the depth of the type hierarchy, and siblings keep the order
          // returned by the container.
          discoverSubTypes(pRep, subViewNames[i], pTypeResultList, indent);
        }
      }
    }

    //-----------------------------------------------------------------------------------------------
    /**
     * Store information about each profile type 
     */
    //-----------------------------------------------------------------------------------------------
    public class ProfileTypeResult
    {

        //-------------------------------------
        /**
         * Contruct an instance of ProfileTypeResult
         * @param pType item descriptor name
         * @param pDisplayName item descriptor display name
         */
        //-------------------------------------
        ProfileTypeResult(String pType, String pDisplayName){
            mType = pType;
            mDisplayName = pDisplayName;
        }

        //-------------------------------------
        //properties
        //-------------------------------------


        //-------------------------------------
        /**
         * the descriptor name
         */
        //-------------------------------------
        private String mType;
        /**
         * Get the descriptor name
         * @return descriptor name
         */
        public String getType() { return mType; }
        /**
         * Set the descriptor name
         * @param pType the descriptor name
         */
        public void setType(String pType){ mType = pType; }

        //-------------------------------------
        /**
         * the descriptor display name
         */
        //-------------------------------------
        private String mDisplayName;
        /**
         * Get the display name
         * @return display name
         */
        public String getDisplayName() { return mDisplayName; }
        /**
         * Set the display name
         * @param pDisplayName the display name
         */
        public void setDisplayName(String pDisplayName){ mDisplayName = pDisplayName; }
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
        protected String getIdType(TagData pData) {
                return RETURN_TYPE;
        }
        
        protected String getTagName()
        {
            return TAG_NAME;
        }
    }
}
