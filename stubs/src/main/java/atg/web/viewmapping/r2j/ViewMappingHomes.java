// Stand-in for the platform's set of view mapping factories.
package atg.web.viewmapping.r2j;

public class ViewMappingHomes {

  private final MapModeHome mMapModeHome;

  private final ItemViewHome mItemViewHome;

  private final AttributeValueHome mAttributeValueHome;

  private final ItemViewMappingHome mItemViewMappingHome;

  public ViewMappingHomes(MapModeHome pMapModeHome, ItemViewHome pItemViewHome,
                          AttributeValueHome pAttributeValueHome, ItemViewMappingHome pItemViewMappingHome) {
    mMapModeHome = pMapModeHome;
    mItemViewHome = pItemViewHome;
    mAttributeValueHome = pAttributeValueHome;
    mItemViewMappingHome = pItemViewMappingHome;
  }

  public MapModeHome getMapModeHome() {
    return mMapModeHome;
  }

  public ItemViewHome getItemViewHome() {
    return mItemViewHome;
  }

  public AttributeValueHome getAttributeValueHome() {
    return mAttributeValueHome;
  }

  public ItemViewMappingHome getItemViewMappingHome() {
    return mItemViewMappingHome;
  }
}
