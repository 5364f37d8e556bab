package atg.assetui.taglib;

import atg.core.util.StringUtils;
import atg.servlet.ServletUtil;
import atg.web.assetmanager.AssetManagerResources;
import atg.web.assetmanager.list.ListManager;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * This tag contains nothing (because there isn't anything to display).
 * It performs a particular list manager action in response to a particular
 * user action.
 **/
public class
PerformListActionTag
  extends TagSupport
{
  //-------------------------------------
  // class members
  //-------------------------------------

  static public String CLASS_VERSION =
    "$Id: //product/AssetUI/version/10.0.3/src/taglibs/asset-ui/classes/atg/assetui/taglib/PerformListActionTag.java#2 $$Change: 651448 $";

  //-------------------------------------
  // properties
  //-------------------------------------

  //---------------------------------------------------------------------
  // property: item

  String mItem;
  /**
   * Get and set the item property.
   * @beaninfo
   * The item to be added or removed from the set of checked items.
   **/
  public String getItem ()
  {
    return mItem;
  }
  public void setItem (String pItem)
  {
    mItem = pItem;
    // The flag records that the attribute was given, even if its value is null, and doStartTag
    // checks the flag rather than the value.
    mItemSpecified = true;
  }

  // property: item
  //---------------------------------------------------------------------


  //---------------------------------------------------------------------
  // property: itemSpecified

  boolean mItemSpecified;
  /**
   * Get the itemSpecified property.
   * This is a bean property that tells whether the 'item'
   * tag attribute was specified.
   **/
  public boolean getItemSpecified ()
  {
    return mItemSpecified;
  }

  // property: itemSpecified
  //---------------------------------------------------------------------


  //---------------------------------------------------------------------
  // property: listManager

  String mListManager;
  /**
   * Get and set the listManager property.
   * @beaninfo
   * The list manager on which to invoke the specified action.
   **/
  public String getListManager ()
  {
    return mListManager;
  }
  public void setListManager (String pListManager)
  {
    mListManager = pListManager;
    // Sets the flag that doStartTag requires; a null path still counts as specified and then fails
    // to resolve.
    mListManagerSpecified = true;
  }

  // property: listManager
  //---------------------------------------------------------------------


  //---------------------------------------------------------------------
  // property: listManagerSpecified

  boolean mListManagerSpecified;
  /**
   * Get the listManagerSpecified property.
   * This is a bean property that tells whether the 'listManager'
   * tag attribute was specified.
   **/
  public boolean getListManagerSpecified ()
  {
    return mListManagerSpecified;
  }

  // property: listManagerSpecified
  //---------------------------------------------------------------------


  //---------------------------------------------------------------------
  // property: action

  String mAction;
  /**
   * Set the action property.
   * @beaninfo
   * The action to perform.  Must be one of the following:
   * "add" - Add the item to the set of checked items;
   * "remove" - Remove the item from the set of checked items;
   * "addAll" - Add all items to the set of checked items;
   * "removeAll" - Remove all items from the set of checked Items.
   **/
  public void setAction (String pAction)
  {
    mAction = pAction;
  }
  public String getAction ()
  {
    return mAction;
  }

  // property: action
  //---------------------------------------------------------------------

  //-------------------------------------
  // public methods
  //-------------------------------------

  public int
  doStartTag ()
    throws JspException
  {
    // Make sure the required listManager attribute was specified.
    if (! mListManagerSpecified)
    {
      // This is checked before the name is resolved, so a missing attribute is reported as missing
      // rather than as a bad path.
      throw new JspException
        (AssetManagerResources.format
         ("taglib.missingAttribute",
          new Object[] { "listManager", "performListAction" }));
    }

    // Get the list manager.
    ListManager lm = (ListManager)
      (ServletUtil.getCurrentRequest ()).resolveName
      (mListManager);
    // A path that resolves to no component is reported as a bad attribute here, before any list
    // manager method is called.
    if (lm == null)
    {
      throw new JspException
        (AssetManagerResources.format
         ("taglib.badNucleusPathAttribute",
          new Object[] { "listManager",
                         "performListAction",
                         "atg.commerce.web.assetmanager.ListManager" }));
    }

    // Make sure the required action attribute was specified with a
    // valid value.
    if (StringUtils.isBlank(mAction) ||
        (! (mAction.equals ("add") ||
            mAction.equals ("remove") ||
            mAction.equals ("addAll") ||
            mAction.equals ("removeAll"))))
    {
      // A blank value and any other string both land here. The comparisons are case-sensitive, so
      // "AddAll" is rejected.
      throw new JspException
        (AssetManagerResources.format
         ("taglib.badValueAttribute",
          new Object[] { "action", "performListAction",
                         "add remove addAll removeAll" }));
    }

    // Make sure the required item attribute was specified, unless
    // we are doing an addAll or removeAll.
    if ((! mItemSpecified) &&
        (! (mAction.equals ("addAll") ||
            mAction.equals ("removeAll"))))
    {
      // Only "add" and "remove" need an item. The flag is tested, not the value, so an item given
      // as null or "" passes and is handed on.
      throw new JspException
        (AssetManagerResources.format
         ("taglib.missingAttribute",
          new Object[] { "item", "performListAction" }));
    }

    // Validation above guarantees that exactly one of these branches runs.
    if (mAction.equals ("add"))
      lm.addToCheckedItems (mItem);

    else if (mAction.equals ("remove"))
      lm.removeFromCheckedItems (mItem);

    else if (mAction.equals ("addAll"))
      lm.addAllToCheckedItems ();

    else if (mAction.equals ("removeAll"))
      lm.removeAllFromCheckedItems ();

    return EVAL_BODY_INCLUDE;
  }

  public void
  release ()
  {
    super.release ();
    // Both flags are cleared along with their values. Otherwise a reused handler would skip the
    // required-attribute checks and act on the previous item or manager.
    mItem = null;
    mItemSpecified = false;
    mListManager = null;
    mListManagerSpecified = false;
    mAction = null;
  }

  //-------------------------------------
  // Serializable interface
  //-------------------------------------

  private static final long serialVersionUID = 5986335216597365576L;
}
