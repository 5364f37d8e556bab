package atg.assetui.taglib;

import atg.remote.assetmanager.configuration.ItemMappingConfiguration;
import atg.repository.RepositoryItem;
import atg.servlet.jsp.ContainerJspException;
import atg.web.assetmanager.configuration.TaskConfiguration;
import atg.web.tagsupport.PageVariableTagSupport;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagData;

/**
 * 
 * This tag obtains the mapping information for a view item. It
 * can be used to determine how several items have been mapped
 * with only one call.
 *
 *
 */

@SuppressWarnings({"UnusedDeclaration"})
public class GetItemMappingInfoTag extends PageVariableTagSupport{

  /** Generated serialization key */
  private static final long serialVersionUID = 1426055950021622503L;

  /** Tag class version id */
  public static final String CLASS_VERSION = 
      "$Id: //product/AssetUI/version/10.0.3/src/taglibs/asset-ui/classes/atg/assetui/taglib/GetItemMappingInfoTag.java#2 $$Change: 651448 $";

  /** Tag name. */
  public static final String TAG_NAME = "getItemMappingInfo";

  /** Return type */
  public static final String RETURN_TYPE = Results.class.getName();

  /** The item to obtain mapping info about. This takes priority over those below. */
  private RepositoryItem mItem;

  /** The item descriptor name of the object to find mapping info about. */
  private String mItemDescriptorName;
  
  /** The repository path of the object to find mapping info about. */
  private String mRepositoryPath;
  
  /** 
   *  The name of the desired view mapping mode.
   */
  private String mMode;
  
  /** The current task configuration for this asset-manager page. */
  private TaskConfiguration mTaskConfig;

  /**
   * Set the item to obtain mapping info about.
   * @param pItem - the item to set
   */
  public void setItem(RepositoryItem pItem) {
    // When the item is set, it takes priority, and itemDescriptorName and repositoryPath are
    // ignored.
    mItem = pItem;
  }

  public RepositoryItem getItem() {
    return mItem;
  }

  public void setItemDescriptorName(String pItemDescriptorName) {
    mItemDescriptorName = pItemDescriptorName;
  }

  public String getItemDescriptorName() {
    return mItemDescriptorName;
  }
  
  public void setRepositoryPath(String pRepositoryPath) {
    mRepositoryPath = pRepositoryPath;
  }

  public String getRepositoryPath() {
    return mRepositoryPath;
  }
  
  public void setMode(String pMode) {
    mMode = pMode;
  }

  public String getMode() {
    return mMode;
  }

  public void setTaskConfig(TaskConfiguration pTaskConfig) {
    mTaskConfig = pTaskConfig;
  }

  public TaskConfiguration getTaskConfig() {
    return mTaskConfig;
  }

  // see class documentation
  public int doStartTag() throws JspException {
    
    try {

      // Get our inputs
      TaskConfiguration taskConfig = getTaskConfig();
      // Without a task configuration, the result simply echoes the requested mode, with a null
      // name.
      String mode = getMode();
      String name = null;
      RepositoryItem item = getItem();
      String itemDescriptorName = getItemDescriptorName();
      String repositoryPath = getRepositoryPath();

      // If we have a task configuration, first obtain the mapping, either using
      // the provided repository item, or using the provided item-descriptor/repository-path name pairing
      if (taskConfig != null) 
      {
        ItemMappingConfiguration itemMappingConfig = null;
        // The descriptor name and repository path are consulted only when item is null.
        if (item != null)
          itemMappingConfig = taskConfig.getItemMappingConfiguration(item, mode);
        else
          itemMappingConfig = taskConfig.getItemMappingConfiguration(itemDescriptorName, repositoryPath, mode);
       
        // We have a mapping. Grab the mode and item mapping name from the configuration
        mode = itemMappingConfig.getViewMappingMode();
        // The mode in the result comes from the configuration and can differ from the one
        // requested. A null configuration throws NullPointerException, which is wrapped below.
        name = itemMappingConfig.getItemMappingName();
      }
      
      // And set them into the return value
      setPageVariable(new Results(mode, name));
    
    } catch(Exception exc) {
      // Every failure, including a missing mapping, is rethrown as a ContainerJspException, and no
      // page variable is set.
      throw new ContainerJspException(exc);
    }
    
    return EVAL_BODY_INCLUDE;
  }
  
  public void release() {
    // Every attribute is reset, so no input from an earlier use of a reused handler carries over.
    super.release();
    setItem(null);
    setItemDescriptorName(null);
    setMode(null);
    setRepositoryPath(null);
    setTaskConfig(null);
  }

  //-----------------------------------------------------------------------------------------------
  /**
   * Standard Tag Extra Info implementation.
   */
  //-----------------------------------------------------------------------------------------------
  public static class TEI extends PageVariableTagSupport.TEI
  {
    @Override
    protected String getIdType(TagData pData) {
      // RETURN_TYPE comes from Class.getName, so it is the binary name with '$', which is the form
      // Class.forName accepts for the nested Results class.
      return RETURN_TYPE;
    }

    @Override
    protected String getTagName()
    {
      return TAG_NAME;
    }
  }
 
  /**
   * 
   * These results simply hold the information which are returned when the described
   * tag is invoked.
   *
   *
   */
  @SuppressWarnings({"UnusedDeclaration"})
  public class Results {
    
    /** Constructor. */
    Results(String pMode, String pName) {
      // Results is an inner (non-static) class, so each instance keeps a reference to the tag that
      // created it.
      setMode(pMode);
      setName(pName);
    }

    /** The mode used for obtaining mapping info. */
    private String mMode = null;
    
    /** Set the mode. */
    private void setMode(String pMode) {
      mMode = pMode;
    }
    
    /** The mode used for obtaining mapping info. */
    public String getMode() {
      return mMode;
    }
    
    /** The item mapping name (if any). */
    private String mName = null;
    
    /** Set the item mapping name. */
    private void setName(String pName) {
      mName = pName;
    }
    
    /** 
     * Get the name of the item mapping (e.g. Folder, Picture)... if there is no name mapped for this item then
     * null will be returned.
     */
    public String getName() {
      // Null also when no task configuration was given.
      return mName;
    }
  }
 
}
