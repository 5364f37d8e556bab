// Stand-in for the platform's configuration of an asset manager task.
package atg.web.assetmanager.configuration;

import atg.nucleus.GenericService;
import atg.remote.assetmanager.configuration.ItemMappingConfiguration;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class TaskConfiguration extends GenericService {

  private final List<ItemMappingConfiguration> mItemMappingConfigurations =
      new ArrayList<ItemMappingConfiguration>();

  public void addItemMappingConfiguration(ItemMappingConfiguration pConfiguration) {
    mItemMappingConfigurations.add(pConfiguration);
  }

  /** The mapping for an item's type in its repository's Nucleus path and a mode; else null. */
  public ItemMappingConfiguration getItemMappingConfiguration(RepositoryItem pItem, String pMode)
      throws RepositoryException {
    Object repository = pItem.getRepository();
    String path = repository instanceof GenericService ? ((GenericService) repository).getAbsoluteName() : null;
    return getItemMappingConfiguration(pItem.getItemDescriptor().getItemDescriptorName(), path, pMode);
  }

  /** The first mapping whose type, repository path and mode all equal the given ones; else null. */
  public ItemMappingConfiguration getItemMappingConfiguration(String pItemDescriptorName,
                                                              String pRepositoryPath, String pMode) {
    for (ItemMappingConfiguration c : mItemMappingConfigurations) {
      if (Objects.equals(c.getItemDescriptorName(), pItemDescriptorName)
          && Objects.equals(c.getRepositoryPath(), pRepositoryPath) && Objects.equals(c.getMode(), pMode))
        return c;
    }
    return null;
  }
}
