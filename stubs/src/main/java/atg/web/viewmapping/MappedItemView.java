// Stand-in for the platform's pairing of a mapped item with one of its item view mappings.
package atg.web.viewmapping;

import atg.web.viewmapping.r2j.ItemViewMapping;

public class MappedItemView {

  private final MappedItem mMappedItem;

  private final ItemViewMapping mItemViewMapping;

  public MappedItemView(MappedItem pMappedItem, ItemViewMapping pItemViewMapping) {
    mMappedItem = pMappedItem;
    mItemViewMapping = pItemViewMapping;
  }

  public MappedItem getMappedItem() {
    return mMappedItem;
  }

  /** The mapping shown by this view; mappings compare by identity. */
  public ItemViewMapping getItemViewMapping() {
    return mItemViewMapping;
  }
}
