package atg.assetui.taglib;

import atg.core.util.StringUtils;
import atg.service.asset.AssetResolverException;
import atg.service.asset.AssetUtils;
import atg.service.asset.AssetWrapper;
import atg.web.tagsupport.PageVariableTagSupport;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagData;

/**
 * This tag runs an asset resolver on a specified URI with an optional
 * separator character, returning the resolved asset in a page
 * variable.
 */
public class
ResolveAssetTag
  extends PageVariableTagSupport
{
  //-------------------------------------
  // class members
  //-------------------------------------

  static public String CLASS_VERSION =
    "$Id: //product/AssetUI/version/10.0.3/src/taglibs/asset-ui/classes/atg/assetui/taglib/ResolveAssetTag.java#2 $$Change: 651448 $";

  //-------------------------------------
  // property: uri

  private String mURI = null;

  /**
   * Sets the URI of the asset being resolved (the asset itself will be 
   * returned, not the contents of the asset).
   **/
  public void setUri (String pURI)
  {
    mURI = pURI;
  }  // setUri (...)
  
  /**
   * Returns the URI of the asset being resolved. 
   **/
  public String getUri ()
  {
    return mURI;
  }  // getUri (...)
  
  //-------------------------------------
  // property: separator

  private String mSeparator = null;
  
  /**
   * Gets the string with which to separate path components.  Default
   * is "/".
   **/
  public String getSeparator () {
    return mSeparator;
  }  // getSeparator (...)
  
  /**
   * Sets the string with which to separate path components.  Default
   * is "/".
   **/
  public void setSeparator (String pSeparator) {
    mSeparator = pSeparator;
  }  // setSeparator (...)
  
  //-------------------------------------
  // public methods
  //-------------------------------------
  
  public int
  doStartTag ()
    throws JspException
  {
    // Get the separator string and first character.  If no separator
    // string was specified, then use the default.
    String separator = getSeparator ();
    // Only the first character is used, so "::" acts as ':'. A null or blank separator falls back
    // to '/'.
    char separatorChar = StringUtils.isBlank(separator) ? '/' : separator.charAt (0);

    // Now resolve the specified URI.
    Object resolved = null;
    try
    {
      // The URI is passed as given, and the resolved object is stored unchanged in the page
      // variable.
      resolved = AssetUtils.getAssetResolver ().resolveAsset (getUri (), separatorChar);
    }
    catch (AssetResolverException e)
    {
      // Resolver failures reach the page as a JspException that keeps the original cause.
      throw new JspException (e);
    } // catch () ...

    // Now set the page variable.
    setPageVariable (resolved);

    // The body is always evaluated, so it can read the page variable just set.
    return EVAL_BODY_INCLUDE;
  
  }  // doStartTag (...)

  public void
  release ()
  {
    super.release ();
    // Both attributes go back to their null defaults, so a reused handler does not resolve the
    // previous URI or separator.
    setUri (null);
    setSeparator (null);
  }  // release ()

  //-------------------------------------
  // TEI class
  //-------------------------------------
  
  public static class
  TEI
    extends PageVariableTagSupport.TEI
  {
    /**
     * Returns the type of the output variable.
     **/
    protected String getIdType (TagData pData)
    {
      // This is the declared type of the page variable; the resolved value itself is stored as an
      // Object.
      return AssetWrapper.class.getName ();
    }  // getIdType (...)
    
    /**
     * Returns the tag name.
     **/
    protected String getTagName ()
    {
      return "resolveAsset";
    }  // getTagName (...)
  }
  
  //-------------------------------------
  // Serializable interface
  //-------------------------------------
  
  private static final long serialVersionUID = 3533374028242420437L;
  
}  // class ResolveAssetTag
