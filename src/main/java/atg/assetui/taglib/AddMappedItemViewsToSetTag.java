package atg.assetui.taglib;

import atg.web.tagsupport.PageVariableTagSupport;
import atg.web.viewmapping.MappedItemView;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagData;

/**
 * Adds mapped item views to a set, skipping those whose item view mapping
 * is already present in the set.
 */
public class AddMappedItemViewsToSetTag extends PageVariableTagSupport {

  //-------------------------------------
  /** Class version string */
  public static String CLASS_VERSION =
    "$Id: //product/AssetUI/version/10.0.3/src/taglibs/asset-ui/classes/atg/assetui/taglib/AddMappedItemViewsToSetTag.java#2 $"
    + "$Change: 651448 $";

  //-------------------------------------
  public static final String TAG_NAME = "addMappedItemViewsToSet";  
  
  //-------------------------------------
  public static final String RETURN_TYPE = Set.class.getName();

  //-------------------------------------
  // property: currentSet
  //-------------------------------------
  private Set mCurrentSet;
  /**
   * Set the currentSet property.
   * @param pCurrentSet the set to which we want to add new items
   */
  public void setCurrentSet(Set pCurrentSet) {
    mCurrentSet = pCurrentSet;
  }
  /**
   * @return the current set of MappedItemViews
   */
  public Set getCurrentSet() {
    return mCurrentSet;
  } 
  
  //-------------------------------------
  // property: newItems
  //-------------------------------------
  private Collection mNewItems;
  /**
   * Set the new newItems property.
   * @param pNewItems a collection of {@link MappedItemView}s
   */
  public void setNewItems(Collection pNewItems) {
    mNewItems = pNewItems;
  }
  /**
   * @return the new items
   */
  public Collection getNewItems() {
    return mNewItems;
  } 
  
  //-------------------------------------
  /**
   * this tag adds a new mapped item to the set but only if that item is not already there.
   */
  public int doStartTag() throws JspException {
    // A null currentSet gets a fresh set, which is then published as the page variable; the
    // currentSet property itself stays null.
    Set currentSet = getCurrentSet();
    if (currentSet == null) {
      currentSet = new HashSet();
    }
    
    // Holds the item view mappings already taken. A new view is kept only when its mapping is not
    // yet in here.
    HashSet itemViewMappings = new HashSet();
    Iterator currentIter = currentSet.iterator();
    while(currentIter.hasNext()) {
      MappedItemView miv = (MappedItemView)currentIter.next();
      itemViewMappings.add(miv.getItemViewMapping());
    }
    
    Set itemsToAdd = new HashSet();

    for (Iterator newItemIter = getNewItems().iterator(); newItemIter.hasNext();) {
      MappedItemView miv = (MappedItemView)newItemIter.next();
      // HashSet.add returns false for a mapping already present, so duplicates within newItems are
      // dropped too and the first one wins. Example: the current set holds a view mapped to A; new
      // views mapped to B, A, B add only the first B view.
      boolean isNewMapping = itemViewMappings.add(miv.getItemViewMapping());
      if (isNewMapping) {
        itemsToAdd.add(miv);
      }
    }

    // The set passed as currentSet is changed in place, not copied.
    currentSet.addAll(itemsToAdd);
    setPageVariable(currentSet);
    return EVAL_BODY_INCLUDE;
  }

  //-------------------------------------
  public void release() {
    super.release();
    setCurrentSet(null);
    setNewItems(null);
  } // release
  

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
    
    protected String getIdType(TagData pData) { return RETURN_TYPE; } 
    protected String getTagName() {
     return TAG_NAME;
    } //getTagName
    
  } // TEI

}
