package atg.assetui.taglib;

import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.ServletUtil;
import atg.servlet.jsp.ContainerJspException;
import atg.web.assetmanager.AssetManagerResources;
import atg.web.collection.CollectionAdapter;
import atg.web.collection.CollectionAdapterException;
import atg.web.tagsupport.PageVariableTagSupport;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagData;

/**
 * Provides the ability to manipulate and insert elements into a collection
 * adapter. This tag requires either a CollectionAdapter or a path to a
 * Nucleus Component of type atg.web.collection.CollectionAdapter.
 * 
 * <p>Configuration attributes:
 * <ul>
 *   <li>collectionAdapter: The CollectionAdapter that contains
 *       the collection to be operated on.
 *   <li>collectionAdapterPath: The Nucleus path of the CollectionAdapter,
 *       used when collectionAdapter is not specified.
 *   <li>removeIndex: If specified and >= 0, the element at this index is
 *       removed from the collection.
 *   <li>addIds: If specified, the ids are added to the end of the collection.
 *   <li>insertIds and insertIndex: If both are specified and insertIndex
 *       is >= 0, the ids are inserted into the collection at insertIndex.
 *   <li>reorderIndices: If specified, the collection is reordered
 *       according to these indices.
 * </ul>
 */
public class CollectionAdapterOperationTag extends PageVariableTagSupport {

  //-------------------------------------
  /** Class version string */
  public static String CLASS_VERSION =
    "$Id: //product/AssetUI/version/10.0.3/src/taglibs/asset-ui/classes/atg/assetui/taglib/CollectionAdapterOperationTag.java#2 $"
    + "$Change: 651448 $";

  private static final long serialVersionUID = -3804712309283159831L;

  //-------------------------------------
  public static final String TAG_NAME = "collectionAdapterOperation";  
  
  //-------------------------------------
  public static final String RETURN_TYPE = Integer.class.getName();

  //-------------------------------------
  //
  // Property: removeIndex
  //
  //-------------------------------------
  private int mRemoveIndex = -1;
  /**
   * Specifies the index to remove from the collection adapter.
   * @param pIndex the index to remove from the collection adapter
   */
  public void setRemoveIndex(int pIndex) {
    mRemoveIndex = pIndex;
  }
  /**
   * @return the index to remove from the collection adapter.
   */
  public int getRemoveIndex() {
    return mRemoveIndex;
  }

  //-------------------------------------
  //
  // Property: insertIndex
  //
  //-------------------------------------
  private int mInsertIndex = -1;
  /**
   * The index at which one or more objects should be inserted.
   * Note this is only valid when insertIds is set.
   * @param pIndex
   */
  public void setInsertIndex(int pIndex) {
    mInsertIndex = pIndex;
  }
  /**
   * @return The index at which one or more objects should be inserted.
   */
  public int getInsertIndex() {
    return mInsertIndex;
  }

  //-------------------------------------
  //
  // Property: insertIds
  //
  //-------------------------------------
  private String mInsertIds = null;
  /**
   * The ids to add to the collection at the specified insertIndex.
   * @param pIds
   */
  public void setInsertIds(String pIds) {
    mInsertIds = pIds;
  }
  public String getInsertIds() {
    return mInsertIds;
  }

  //-------------------------------------
  //
  // Property: addIds
  //
  //-------------------------------------
  private String mAddIds = null;
  /**
   * A comma separated list of ids to be added to the end of the collection.
   * @param pIds
   */
  public void setAddIds(String pIds) {
    mAddIds = pIds;
  }
  public String getAddIds() {
    return mAddIds;
  }


  //-------------------------------------
  //
  // Property: reorderIndices
  //
  //-------------------------------------
  private String mReorderIndices = null;
  public void setReorderIndices(String pReorderIndices) {
    mReorderIndices = pReorderIndices;
  }
  public String getReorderIndices() {
    return mReorderIndices;
  }

  //-------------------------------------
  //
  // Property: collectionAdapter
  //
  //-------------------------------------
  private CollectionAdapter mAdapter;
  public void setCollectionAdapter(CollectionAdapter pAdapter) {
    mAdapter = pAdapter;
  }
  public CollectionAdapter getCollectionAdapter() {
    return mAdapter;
  }

  //-------------------------------------
  //
  // Property: collectionAdapterPath
  //
  //-------------------------------------
  private String mCollectionAdapterPath;
  public void setCollectionAdapterPath(String pPath) {
    mCollectionAdapterPath = pPath;
  }
  public String getCollectionAdapterPath() {
    return mCollectionAdapterPath;
  }

  //-------------------------------------
  //-------------------------------------
  
  public int doStartTag() throws JspException {
    try {
      DynamoHttpServletRequest request = ServletUtil.getDynamoRequest(pageContext.getRequest());

      CollectionAdapter adapter = getCollectionAdapter();
      // A directly supplied adapter takes precedence; collectionAdapterPath is resolved only when
      // no adapter was given.
      if (adapter == null) {
        String componentPath = getCollectionAdapterPath();
        if (componentPath != null) {
          // We must resolve a path to get the collection adapter
          Object bean = request.resolveName(componentPath);
          // instanceof is false for null, so a path that resolves to nothing gets the same
          // invalid-path error as one naming a component of another type.
          if (bean instanceof CollectionAdapter) {
            adapter = (CollectionAdapter) bean;
          } else {
            String msg = AssetManagerResources.format("collectionAdapterOperationTag.error.invalidComponentPath",
                componentPath, request);
            throw new ContainerJspException(msg);
          }
        } else { // Neither adapter nor path were provided
          String msg = AssetManagerResources.format("collectionAdapterOperationTag.error.needBeanOrComponentPath",
              request);
          throw new ContainerJspException(msg);
        }
      }

      // All operations listed below, require a collection adapter, so it
      // is safe to have checked it's existance already.
      int removeIndex = getRemoveIndex();
      int insertIndex = getInsertIndex();
      String insertIds = getInsertIds();
      String addIds = getAddIds();
      String reorderIndices = getReorderIndices();
      // Every branch below either assigns result or throws, so -1 is never published.
      int result = -1;

      try {
        // Only one operation runs per tag, checked in this order: remove, add, insert, reorder.
        // Example: with removeIndex 2 and addIds both set, only the element at 2 is removed and
        // addIds is ignored. insertIds with a negative insertIndex falls through to reorderIndices
        // or to the error below.
        if (removeIndex >= 0) {
          // We are to remove the index from the collection
          result = adapter.removeElement(removeIndex);

        } else if (addIds != null) {
          // -1 is passed as the index because addIds go to the end of the collection.
          result = adapter.insertItems(addIds, -1);
        } else if (insertIds != null && insertIndex >= 0) {
          result = adapter.insertItems(insertIds, insertIndex);

        } else if (reorderIndices != null) {
          result = adapter.reorder(reorderIndices);

        } else {
          // Reached when no attribute selects an operation, including when insertIds is given
          // without a non-negative insertIndex.
          String msg = AssetManagerResources.format("collectionAdapterOperationTag.error.noOperationSpecified",
              request);
          throw new ContainerJspException(msg);
        }
      } catch (CollectionAdapterException cae) {
        // The adapter's exception is replaced by a generic localized message, and its own message
        // is not carried over.
        String msg = AssetManagerResources.format("collectionAdapterOperationTag.error.operationHasErrors",
            request);
        throw new ContainerJspException(msg);
      }
      // Published as an Integer to match RETURN_TYPE declared for the TEI.
      setPageVariable(new Integer(result));
    } catch (Exception e) {
      // This also catches the ContainerJspExceptions thrown above, so they reach the page wrapped
      // once more.
      throw new ContainerJspException(e);
    }
    return EVAL_BODY_INCLUDE;
  }

  // Override Release to clear out all user objects.
  public void release() {
    // Better call our parent so it can clean itself up as well
    super.release();

    setCollectionAdapter(null);
    setCollectionAdapterPath(null);
    // -1 is the unset value for both indices. Resetting to it keeps a reused handler from running
    // a stale remove or insert.
    setRemoveIndex(-1);
    setInsertIndex(-1);
    setInsertIds(null);
    setAddIds(null);
    setReorderIndices(null);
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
    
    protected String getIdType(TagData pData) { return RETURN_TYPE; } 
    protected String getTagName() {
     return TAG_NAME;
    } //getTagName
    
  } // TEI

}
