package atg.assetui.taglib;

import atg.core.util.StringUtils;
import atg.repository.RepositoryItem;
import atg.service.asset.AssetResolverException;
import atg.service.asset.AssetUtils;
import atg.vfs.VirtualFile;
import atg.web.tagsupport.PageVariableTagSupport;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagData;

/**
 * This tag will create an asset URI from an object, repository item,
 * virtual file or the given component, item and path names.
 */
public class CreateAssetURITag extends PageVariableTagSupport {


  private static final long serialVersionUID = -7493367193295700088L;

  //-------------------------------------
  /** Class version string */
  public static String CLASS_VERSION =
    "$Id: //product/AssetUI/version/10.0.3/src/taglibs/asset-ui/classes/atg/assetui/taglib/CreateAssetURITag.java#2 $"
    + "$Change: 651448 $";


  //-------------------------------------
  //
  // Property: componentName
  //
  //-------------------------------------
  private String mComponentName = null;
  /**
   * @return Returns the componentName.
   */
  public String getComponentName() {
    return mComponentName;
  }
  /**
   * @param pComponentName The componentName to set.
   */
  public void setComponentName(String pComponentName) {
    mComponentName = pComponentName;
  }
  
  //-------------------------------------
  //
  // Property: itemDescriptorName
  //
  //-------------------------------------
  private String mItemDescriptorName = null;
  /**
   * @param pItemDescriptorName The itemDescriptorName to set.
   */
  public void setItemDescriptorName(String pItemDescriptorName) {
    mItemDescriptorName = pItemDescriptorName;
  }
  /**
   * @return Returns the itemDescriptorName.
   */
  public String getItemDescriptorName() {
    return mItemDescriptorName;
  }
  
  //-------------------------------------
  //
  // Property: itemId
  //
  //-------------------------------------
  private String mItemId = null;
  /**
   * @param pItemId The itemId to set.
   */
  public void setItemId(String pItemId) {
    mItemId = pItemId;
  }
  /**
   * @return Returns the itemId.
   */
  public String getItemId() {
    return mItemId;
  }
  
  //-------------------------------------
  //
  // Property: virtualFilePath
  //
  //-------------------------------------
  private String mVirtualFilePath = null;
  /**
   * @param pVirtualFilePath The virtualFilePath to set.
   */
  public void setVirtualFilePath(String pVirtualFilePath) {
    mVirtualFilePath = pVirtualFilePath;
  }
  /**
   * @return Returns the virtualFilePath.
   */
  public String getVirtualFilePath() {
    return mVirtualFilePath;
  }
  
  //-------------------------------------
  //
  // Property: repositoryItem
  //
  //-------------------------------------
  private RepositoryItem mRepositoryItem = null;
  /**
   * @param pRepositoryItem The repositoryItem to set.
   */
  public void setRepositoryItem(RepositoryItem pRepositoryItem) {
    mRepositoryItem = pRepositoryItem;
  }
  /**
   * @return Returns the repositoryItem.
   */
  public RepositoryItem getRepositoryItem() {
    return mRepositoryItem;
  }
  
  //-------------------------------------
  //
  // Property: virtualFile
  //
  //-------------------------------------
  private VirtualFile mVirtualFile = null;
  /**
   * @param pVirtualFile The virtualFile to set.
   */
  public void setVirtualFile(VirtualFile pVirtualFile) {
    mVirtualFile = pVirtualFile;
  }
  /**
   * @return Returns the virtualFile.
   */
  public VirtualFile getVirtualFile() {
    return mVirtualFile;
  }
  
  //-------------------------------------
  //
  // Property: object
  //
  //-------------------------------------
  private Object mObject = null;
  /**
   * @param pObject The object to set.
   */
  public void setObject(Object pObject) {
    mObject = pObject;
  }
  /**
   * @return Returns the object.
   */
  public Object getObject() {
    return mObject;
  }

  
  //-------------------------------------
  //
  // Property: separator
  //
  //-------------------------------------
  private String mSeparator = null;
  /**
   * @return the separator
   */
  public String getSeparator() {
    return mSeparator;
  }
  /**
   * @param pSeparator the separator to set
   */
  public void setSeparator(String pSeparator) {
    this.mSeparator = pSeparator;
  }
  //-------------------------------------
  //
  // Method: doStartTag
  //
  //-------------------------------------
  /**
   * Creates the asset URI from the tag attributes and sets it as a page variable.
   * @throws JspException
   */
  public int doStartTag() throws JspException {
    String uri = null;
    String separator = getSeparator();
    // A null or blank separator falls back to '/'. Otherwise only the first character counts, so
    // "::" yields ':'.
    char separatorChar = (StringUtils.isBlank(separator)) ? '/' : separator.charAt(0);
    try {
      // Every attribute is passed, whether set or not; AssetUtils.createAssetURI decides which of
      // object, repositoryItem, virtualFile or the name parts forms the URI. Several parameters
      // are Strings, so a swapped pair of arguments would still compile; keep this order matched
      // to the method.
      uri = AssetUtils.createAssetURI(getObject(),
                                      getRepositoryItem(),
                                      getVirtualFile(),
                                      getComponentName(),
                                      getItemDescriptorName(),
                                      getItemId(),
                                      getVirtualFilePath(),
                                      separatorChar);

    } catch (AssetResolverException e) {
      // Resolver failures surface as a JspException with the original exception as cause.
      throw new JspException(e);
    }
     
    // The URI is published as a String, matching the type declared by the TEI below.
    setPageVariable(uri);
    
    return EVAL_BODY_INCLUDE;
  }
  
  /**
   * Every attribute is reset so a handler reused for another tag does not carry over a previous
   * object, item or separator.
   */
  public void release(){
    super.release();
    setObject(null);
    setComponentName(null);
    setItemDescriptorName(null);
    setItemId(null);
    setRepositoryItem(null);
    setVirtualFile(null);
    setVirtualFilePath(null);
    setSeparator(null);
  }
  
  //-------------------------------------
  //-------------------------------------
  //-------------------------------------
  /**
   *  TagExtraInfo for this tag, describing the type and name
   *  of the page variable it introduces.
   *
   *  @see javax.servlet.jsp.tagext.TagExtraInfo
   */
  public static class TEI extends PageVariableTagSupport.TEI {
    
    protected boolean isRequired() { return false; }
    protected String getIdType(TagData pData) { return String.class.getName(); } 
    protected String getTagName() {
     return "createAssetURI";
    } //getTagName
  } // TEI
}
