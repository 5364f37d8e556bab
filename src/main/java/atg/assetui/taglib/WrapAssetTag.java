package atg.assetui.taglib;

import atg.core.util.StringUtils;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.service.asset.AssetResolverException;
import atg.service.asset.AssetUtils;
import atg.service.asset.AssetWrapper;
import atg.service.asset.RepositoryAssetWrapper;
import atg.service.asset.VersionedRepositoryAssetWrapper;
import atg.service.asset.VirtualFileAssetWrapper;
import atg.versionmanager.AssetVersion;
import atg.versionmanager.exceptions.VersionException;
import atg.vfs.VirtualFile;
import atg.web.tagsupport.PageVariableTagSupport;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagData;

/**
 * This tag wraps a Repository Item, Asset Version or Virtual File in an
 * AssetWrapper.
 */
public class
WrapAssetTag
  extends PageVariableTagSupport
{
  //-------------------------------------
  // class members
  //-------------------------------------

  static public String CLASS_VERSION =
    "$Id: //product/AssetUI/version/10.0.3/src/taglibs/asset-ui/classes/atg/assetui/taglib/WrapAssetTag.java#2 $$Change: 651448 $";

  //-------------------------------------
  // property: object

  private Object mObject = null;

  public void setObject (Object pObject)
  {
    mObject = pObject;
  }  // setObject (...)
  
  public Object getObject ()
  {
    return mObject;
  }  // getObject (...)
  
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
    // Get the object.
    Object o = getObject ();

    // Get the URI of the object.
    String uri = null;

    // Get the separator string and first character.  If no separator
    // string was specified, then use the default.
    String separator = getSeparator ();
    // Only the first character is used, and a null or blank separator means '/'. For example, "|x"
    // gives '|'.
    char separatorChar = StringUtils.isBlank(separator) ? '/' : separator.charAt (0);

    // Now wrap the object.
    Object wrapper = null;
    // The URI is computed before the type test, so every object goes through createAssetURI. An
    // object of none of the three types leaves the wrapper null, and the page variable is then set
    // to null.
    try
    {
      // Get the URI of the supplied asset.
      uri = AssetUtils.createAssetURI (getObject (), null, null, null, null, null, null, separatorChar);
      
      // Create a wrapper of the appropriate type.
      if (o instanceof RepositoryItem)
      {
        // The type tests run in this order, so an object that is a RepositoryItem and also one of
        // the other types is wrapped as a repository item.
        wrapper = new RepositoryAssetWrapper ((RepositoryItem) o, uri);
      } // if ...
      else if (o instanceof AssetVersion)
      {
        // This wrapper takes no URI; the one computed above is used only by the other two
        // branches.
        wrapper = new VersionedRepositoryAssetWrapper((AssetVersion) o);
      } // if ...
      else if (o instanceof VirtualFile)
      {
        wrapper = new VirtualFileAssetWrapper((VirtualFile) o, uri);
      } // if ...
      
    } // try
    catch (AssetResolverException e)
    {
      // All three checked exceptions are rethrown as JspException with the original as cause.
      throw new JspException (e);
    } // catch ...
    catch (VersionException e)
    {
      throw new JspException (e);
    } // catch ...
    catch (RepositoryException re)
    {
      throw new JspException (re);
    } // catch ...
    
    // Now set the page variable.
    setPageVariable (wrapper);

    // The body is always included so it can use the wrapper.
    return EVAL_BODY_INCLUDE;
  
  }  // doStartTag (...)

  public void
  release ()
  {
    super.release ();
    // Clears the attributes so a reused handler does not wrap the previous object.
    setObject (null);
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
      return AssetWrapper.class.getName ();
    }  // getIdType (...)
    
    /**
     * Returns the tag name.
     **/
    protected String getTagName ()
    {
      return "wrapAsset";
    }  // getTagName (...)
  }
  
  //-------------------------------------
  // Serializable interface
  //-------------------------------------
  
  private static final long serialVersionUID = -3341266506256153988L;
  
}  // class WrapAssetTag
