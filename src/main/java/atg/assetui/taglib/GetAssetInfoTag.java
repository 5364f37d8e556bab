package atg.assetui.taglib;

import atg.core.util.StringUtils;
import atg.service.asset.AssetInfo;
import atg.service.asset.AssetUtils;
import atg.web.tagsupport.PageVariableTagSupport;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagData;

/**
 * This tag accesses the default asset resolver and
 * returns the AssetInfo based on the provided uri.
 * <p>Tag attributes:
 * <dl>
 * <dt><b>uri (required)</b></dt>
 * <dd>
 * The uri of the asset that is being accessed.
 * </dd>
 * <dt><b>separator(optional)</b></dt>
 * <dd>
 *  The separator being used to break the uri into parts. If not
 *  specified it will default to a '/'.
 * </dd>
 * </dl>
 */
public class GetAssetInfoTag extends PageVariableTagSupport {

  private static final long serialVersionUID = -3341266506256153988L;

  //-------------------------------------
  /** Class version string */
  public static String CLASS_VERSION =
    "$Id: //product/AssetUI/version/10.0.3/src/taglibs/asset-ui/classes/atg/assetui/taglib/GetAssetInfoTag.java#2 $"
    + "$Change: 651448 $";


  //-------------------------------------
  //
  // Property: uri
  //
  //-------------------------------------
  /**
   * <p>
   * The uri of the asset that is being accessed.
   */
  private String mURI = null;
  /**
   * @param pURI The uri to set.
   */
  public void seturi(String pURI) {
    mURI = pURI;
  }
  /**
   * @return Returns the uri.
   */
  public String geturi() {
    return mURI;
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
    mSeparator = pSeparator;
  }
    
  //-------------------------------------
  //
  // Method: doStartTag
  //
  //-------------------------------------
  /**
   * Gets the AssetInfo from the uri and sets it as a page variable.
   * @throws JspException
   */
  public int doStartTag() throws JspException {
    String separator = getSeparator();
    // A null or blank separator falls back to '/'. Otherwise only its first character is used, so
    // "::" gives ':'.
    char separatorChar = (StringUtils.isBlank(separator)) ? '/' : separator.charAt(0);

    // The uri is passed on without a check, and only the default asset resolver from AssetUtils is
    // consulted. Its result is published as is.
    setPageVariable(AssetUtils.getAssetResolver().getAssetInfo(geturi(), separatorChar));    
    return EVAL_BODY_INCLUDE;
  }
  
  public void release(){
    super.release();
    // Resetting both attributes means a reused handler starts with no uri and the default '/'
    // separator.
    seturi(null);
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
    
    /**
     * The page variable is declared as AssetInfo, the type of the resolver's result.
     */
    protected String getIdType(TagData pData) { return AssetInfo.class.getName(); } 
    protected String getTagName() {
     return "getAssetInfo";
    } //getTagName
  } // TEI
}
