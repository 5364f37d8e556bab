package atg.assetui.taglib;

import atg.adapter.secure.GenericSecuredRepository;
import atg.nucleus.GenericService;
import atg.repository.DisplayableRepository;
import atg.repository.Repository;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItemDescriptor;
import atg.repository.nucleus.RepositoryRegistryService;
import atg.service.asset.AssetUtils;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.ServletUtil;
import atg.servlet.jsp.ContainerJspException;
import atg.web.tagsupport.PageVariableTagSupport;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Vector;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagData;

//-----------------------------------------------------------------------------------------------
/**
 * This is a taglib that returns a ArrayList containing info about
 * the content repositories registered with the system.
 * The information consists of a list of the repository names, component paths
 * and item-types supported. Each repository displays its internal name or
 * its displayable name if one is supplied.
 *
 */

//-----------------------------------------------------------------------------------------------
public class GetContentRepositoriesTag extends PageVariableTagSupport{
    /**
     * A fixed serialVersionUID keeps the serialized form of this tag compatible when its fields
     * change.
     */
    private static final long serialVersionUID = 8584488262502715573L;

    /**
     * Class version string
     */
    public static String CLASS_VERSION = "$Id: //product/AssetUI/version/10.0.3/src/taglibs/asset-ui/classes/atg/assetui/taglib/GetContentRepositoriesTag.java#2 $$Change: 651448 $";

    /** the nucleus component path to the repository registry service **/
    private static final String COMPONENT_PATH = "/atg/registry/ContentRepositories";

    //-----------------------------------------------------------------------------------------------
    /**
     * The API method that does all the work.
     */
    //-----------------------------------------------------------------------------------------------
    @Override
    public int doStartTag() throws JspException {
        // Any failure below, including a failed cast, is rethrown as a ContainerJspException, and
        // the page variable is then not set.
        try{
            ArrayList result = new ArrayList();
            Object repositories;
            Repository[] repList = null;
            // get a list of all repositories
            DynamoHttpServletRequest request = ServletUtil.getDynamoRequest(pageContext.getRequest());
            // If the name resolves to nothing or to a component other than a
            // RepositoryRegistryService, repList stays null and the page variable becomes an empty
            // list.
            repositories = request.getNucleus().resolveName(COMPONENT_PATH);
            if(repositories instanceof RepositoryRegistryService){
                // get all the registered repositories
                Enumeration elements = ((RepositoryRegistryService)repositories).listElements();
                Vector nodeList = new Vector();
                Repository rep;
                // step through each
                while(elements.hasMoreElements()){
                    // Every registry element is cast to Repository, so an element of any other
                    // type raises a ClassCastException, which the catch below wraps.
                    rep = (Repository) elements.nextElement();
                    // if it's a secured repository then get the internal one
                    if(rep instanceof GenericSecuredRepository)
                        rep = ((GenericSecuredRepository)rep).getRepository();
                    // A secured wrapper is replaced by the repository it wraps, so the sort,
                    // labels and component paths below all come from the inner repository.
                    nodeList.addElement(rep);
                }
                // convert it to an array
                repList = new Repository[nodeList.size()];
                // copyInto needs an array at least as long as the vector, so the array is sized
                // exactly to it.
                nodeList.copyInto(repList);
            }

            // sort the repositories by display name
            if ( repList != null )
            {
                // Sorts case-insensitively by the display name when a DisplayableRepository
                // supplies a non-null one, otherwise by the repository name. For example, "beta",
                // "Alpha" and "gamma" sort to Alpha, beta, gamma.
                Arrays.sort(repList, new Comparator<Repository>() {
                    public int compare(Repository pRep1, Repository pRep2)
                    {
                        // A null entry compares as equal to anything, so the comparator itself
                        // does not throw on it.
                        if ( (pRep1 == null) || (pRep2 == null) )
                            return 0;

                        String name1 = pRep1.getRepositoryName();
                        if ( pRep1 instanceof DisplayableRepository )
                        {
                            String dn1 = ((DisplayableRepository)pRep1).getRepositoryDisplayName();
                            if ( dn1 != null )
                                name1 = dn1;
                        }
                        String name2 = pRep2.getRepositoryName();
                        if ( pRep2 instanceof DisplayableRepository )
                        {
                            String dn2 = ((DisplayableRepository)pRep2).getRepositoryDisplayName();
                            if ( dn2 != null )
                                name2 = dn2;
                        }
                        // If the chosen name is null on either side, this throws
                        // NullPointerException, which the outer catch wraps.
                        return name1.compareToIgnoreCase(name2);
                    }
                });
            }

            // step through each repository and set the appropriate values to be returned
            if(repList != null){
                for(int z=0;z<repList.length;z++){
                    // Results are added in sorted order, so the page sees repositories in the
                    // order of their labels.
                    Result res = new RepositoryResult(repList[z]);
                    result.add(res);
                }
            }
            // set the return value of the tag
            setPageVariable(result);
        }catch(Exception e){
            throw new ContainerJspException(e);
        }
        // The body is included whenever no exception was thrown, including when the list is empty.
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
        // This tag has no attributes of its own to clear, so only the superclass state is
        // released.
        super.release();
    }


    //-----------------------------------------------------------------------------------------------
    /**
     * Store information about each item type
     */
    //-----------------------------------------------------------------------------------------------
    public class ItemTypeResult
    {

        //-------------------------------------
        /**
         * Contruct an instance of ItemTypeResult
         * @param pType item descriptor name
         * @param pDisplayName item descriptor display name
         */
        //-------------------------------------
        ItemTypeResult(String pType, String pDisplayName){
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
     * Container class for top level tag info
     */
    //-----------------------------------------------------------------------------------------------
    public abstract class Result
    {
        //-------------------------------------
        /**
         * repository name/displayName
         */
        //-------------------------------------
        private String mRepositoryName;
        /**
         * Get repository display name
         * @return repository name/displayName
         */
        public String getRepositoryName() { return mRepositoryName; }
        /**
         * Set repository name/displayName
         * @param pRepositoryName repository display name
         */
        protected void setRepositoryName(String pRepositoryName){ mRepositoryName = pRepositoryName; }

        //-------------------------------------
        /**
         * component path for this repository
         */
        //-------------------------------------
        private String mComponentPath;
        /**
         * Get repository component path
         * @return component path
         */
        public String getComponentPath() { return mComponentPath; }
        /**
         * Set repository component path
         * @param pComponentPath repository component path
         */
        protected void setComponentPath(String pComponentPath){ mComponentPath = pComponentPath; }

        //-------------------------------------
        /**
         * The list of item-types for this repository
         */
        //-------------------------------------
        private ArrayList mTypes;
        /**
         * Get the item-types supported by this repository
         * @return item-types list
         */
        public ArrayList getTypes() { return mTypes; }
        /**
         * Set the item-types supported by this repository
         * @param pTypes the item-types
         */
        protected void setTypes(ArrayList pTypes){ mTypes = pTypes; }
    }

    //-----------------------------------------------------------------------------------------------
    /**
     * individual repository info
     */
    //-----------------------------------------------------------------------------------------------
    public class RepositoryResult extends Result
    {
        //-------------------------------------
        // constructors
        //-------------------------------------

        //-------------------------------------
        /**
         * Creates a repositoryResult from a repository
         * @param pRepository the repository
         */
        //-------------------------------------
        public RepositoryResult(Repository pRepository) {
            super();
            // Every repository must be a GenericService, or the cast throws and doStartTag wraps
            // the error. Unlike the sort comparator, the label below does not fall back to
            // getRepositoryName when a DisplayableRepository returns a null display name.
            setComponentPath( ((GenericService)pRepository).getAbsoluteName() );
            // set the repository name to be displayable
            if(pRepository instanceof DisplayableRepository)
                setRepositoryName(((DisplayableRepository)pRepository).getRepositoryDisplayName());
            else
                setRepositoryName(pRepository.getRepositoryName());
            // set the repository types into a list of item-types
            String[] idn = pRepository.getItemDescriptorNames();
            // The types list is never null. A null array from getItemDescriptorNames leaves it
            // empty.
            ArrayList types = new ArrayList();
            if(idn != null){
                // iterate thru and set both attributes
                for (int ii=0; ii<idn.length; ii++) {
                    String typeName = idn[ii];
                    String displayName = typeName;
                    // If looking up one descriptor throws a RepositoryException, that descriptor
                    // keeps its raw name as its label, and the remaining descriptors are still
                    // listed.
                    try {
                        // If there is a display name, use that instead (we want to sort by that later on)
                        RepositoryItemDescriptor rid = pRepository.getItemDescriptor(typeName);
                        String name = AssetUtils.getRepositoryItemDescriptorDisplayName(rid);
                        // An empty display name is treated like a missing one, and the descriptor
                        // name is kept.
                        if (name != null && name.length() > 0) {
                            displayName = name;
                        }
                    } catch (RepositoryException re) {
                        // we don't care about this exception
                    }
                    types.add(new ItemTypeResult(typeName, displayName));

                }
            }
            // Sort the item descriptors using the display name
            Collections.sort(types, new Comparator<ItemTypeResult>() {
                public int compare(ItemTypeResult pResult1, ItemTypeResult pResult2)
                {
                    if ( (pResult1 == null) || (pResult2 == null) )
                        return 0;

                    String name1 = pResult1.getDisplayName();
                    String name2 = pResult2.getDisplayName();

                    // Labels are the display name, or the descriptor name when there is none, so
                    // item types appear alphabetically by the label the user sees, ignoring case.
                    return name1.compareToIgnoreCase(name2);
                }
            });
            setTypes(types);
        }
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
            // The page variable is the ArrayList of Result that doStartTag stores.
            return ArrayList.class.getName();
        }
        @Override
        protected String getTagName()
        {
            return "getContentRepositories";
        }
    }

}
