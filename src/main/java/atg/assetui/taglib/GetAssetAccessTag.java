package atg.assetui.taglib;

import atg.repository.SecuredRepositoryItem;
import atg.security.StandardAccessRights;
import atg.servlet.jsp.ContainerJspException;
import atg.web.assetmanager.AssetManagerResources;
import atg.web.tagsupport.PageVariableTagSupport;

import javax.servlet.jsp.JspException;

/**
 * This tag creates an object known as ResultAssetAccess.
 *   - In this representation the 7 ACL rights that are checked are accessed throught 7 variables
 *   - The values returned indicate if a user has the specified access
 *   - A value of true indicates the user has the access and 
 *        a value of false indicates he does not
 * 
 * <p>Tag attributes
 *
 * <dl>
 * <dt><b>id</b></dt>
 * <dd>
 * The name of scoped variable, which will contain the variables representing the security rights.
 * </dd>
 * <dt><b>scope</b></dt>
 * <dd>
 * The scope associated with the @ref id value.</dd>
 *
 * <dt><b>item (required)</b></dt>
 * <dd>
 * An object representing a piece of an asset. Object usually represented as a page variable.
 * </dd>  
 *
 */

public class GetAssetAccessTag extends PageVariableTagSupport {
  private static final long serialVersionUID = 7937678976782817051L;

  /** Class version string */
  public static String CLASS_VERSION =
    "$Id: //product/AssetUI/version/10.0.3/src/taglibs/asset-ui/classes/atg/assetui/taglib/GetAssetAccessTag.java#2 $"
    + "$Change: 651448 $";

  //-------------------------------------

  public static final String TAG_NAME = "getAssetAccess";  
  
  public static final String RETURN_TYPE = "ResultAssetAccess";

  /**
   * Required attribute; doStartTag throws when it is null.
   */
  Object mItem;

  public Object getItem() {
    return mItem;
  }

  public void setItem(Object pItem) {
    mItem = pItem;
  }
    
  //-------------------------------------

  /**
   * @return EVAL_BODY_INCLUDE
   */
  public int doStartTag()
     throws JspException {
    //--------------------
    // Check Item

    if (mItem == null) {
      Object[] params = new Object[2];
      params[0] = "item";
      params[1] = TAG_NAME;
      throw new JspException(AssetManagerResources.format("taglib.missingAttribute", params));
    }

    // Every right starts as true, and the checks below only clear rights.
    ResultAssetAccess results = new ResultAssetAccess();

    // Items that are not SecuredRepositoryItem get all seven rights reported as true.
    if(mItem instanceof SecuredRepositoryItem) {
      try {
	SecuredRepositoryItem secItem = (SecuredRepositoryItem) mItem;
	
	// Each right is checked separately, so a denied right clears only its own flag.
	if(!secItem.hasAccess(StandardAccessRights.WRITE)) {
	  results.setWrite(false);
	}
	if(!secItem.hasAccess(StandardAccessRights.READ)) {
	  results.setRead(false);
	}
	if(!secItem.hasAccess(StandardAccessRights.DESTROY)) {
	  results.setDelete(false);
	}
	if(!secItem.hasAccess(StandardAccessRights.LIST)) {
	  results.setList(false);
	}
	if(!secItem.hasAccess(StandardAccessRights.CREATE)) {
	  results.setCreate(false);
	}
	if(!secItem.hasAccess(StandardAccessRights.WRITE_ACL)) {
	  results.setWriteAcl(false);
	}
	if(!secItem.hasAccess(StandardAccessRights.READ_ACL)) {
	  results.setReadAcl(false);
	}
      } catch (atg.security.SecurityException e) {
	// A SecurityException from any check clears all seven rights, including ones already found
	// granted.
	results.setNoRights();	
      }
    }

    //----------------------
    // set page var and close
    
    try {
      this.setPageVariable(results);
    } catch (Exception e) {
      throw new ContainerJspException(e);
    }
    return EVAL_BODY_INCLUDE;
  }

  public void release() {
    super.release();
    // With the item cleared, a reused handler throws the missing-attribute error unless item is
    // set again.
    mItem = null;
  }

  /**
   * An object which reveals the rights of an item in an AMS asset container
   *   - simpler to access security rights then strings or integers
   *   - 7 different rights checked (see atg.security.StandardAccessRights)
   */
  public class ResultAssetAccess {
    /**
     * The constructor is package-private, so pages only read the results. As an inner class, each
     * instance keeps a reference to its tag.
     */
    ResultAssetAccess() {}

    /** See {@link atg.security.StandardAccessRights#READ} */
    boolean mRead = true;

    public boolean getRead() {
      return mRead;
    }

    /**
     * A value of true/false indicates the user does/does-not
     * have the access right.
     * @param pRead the read access
     */
    public void setRead(boolean pRead) {
      mRead = pRead;
    }

    /** See {@link atg.security.StandardAccessRights#WRITE} */
    boolean mWrite = true;

    public boolean getWrite() {
      return mWrite;
    }

    /**
     * A value of true/false indicates the user does/does-not
     * have the access right.
     * @param pWrite the write access
     */
    public void setWrite(boolean pWrite) {
      mWrite = pWrite;
    }

    /** See {@link atg.security.StandardAccessRights#DESTROY} */
    boolean mDelete = true;

    public boolean getDelete() {
      return mDelete;
    }

    /**
     * A value of true/false indicates the user does/does-not
     * have the access right.
     * @param pDelete the destroy access
     */
    public void setDelete(boolean pDelete) {
      mDelete = pDelete;
    }

    /** See {@link atg.security.StandardAccessRights#LIST} */
    boolean mList = true;

    public boolean getList() {
      return mList;
    }

    /**
     * A value of true/false indicates the user does/does-not
     * have the access right.
     * @param pList the list access
     */
    public void setList(boolean pList) {
      mList = pList;
    }

    /** See {@link atg.security.StandardAccessRights#CREATE} */
    boolean mCreate = true;

    public boolean getCreate() {
      return mCreate;
    }

    /**
     * A value of true/false indicates the user does/does-not
     * have the access right.
     * @param pCreate the create access
     */
    public void setCreate(boolean pCreate) {
      mCreate = pCreate;
    }
    
    /** See {@link atg.security.StandardAccessRights#WRITE_ACL} */
    boolean mWriteAcl = true;

    public boolean getWriteAcl() {
      return mWriteAcl;
    }

    /**
     * A value of true/false indicates the user does/does-not
     * have the access right.
     * @param pWriteAcl the write ACL access
     */
    public void setWriteAcl(boolean pWriteAcl) {
      mWriteAcl = pWriteAcl;
    }

    /** See {@link atg.security.StandardAccessRights#READ_ACL} */
    boolean mReadAcl = true;

    public boolean getReadAcl() {
      return mReadAcl;
    }

    /**
     * A value of true/false indicates the user does/does-not
     * have the access right.
     * @param pReadAcl the read ACL access
     */
    public void setReadAcl(boolean pReadAcl) {
      mReadAcl = pReadAcl;
    }
    
    /**
     * Clears all seven rights; used when access could not be determined.
     */
    public void setNoRights() {
      setRead(false);
      setWrite(false);
      setDelete(false);
      setList(false);
      setCreate(false);
      setWriteAcl(false);
      setReadAcl(false);
    }
  } // ResultAssetAccess
} // end class
