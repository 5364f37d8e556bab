// Stand-in for the platform's registry of operations forbidden on assets and asset types.
package atg.web.assetmanager.configuration;

import atg.nucleus.GenericService;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ForbiddenOperationRegistry extends GenericService {

  private final Map<String, Set<String>> mForURI = new ConcurrentHashMap<String, Set<String>>();

  private final Map<String, Set<String>> mForType = new ConcurrentHashMap<String, Set<String>>();

  /** Forbids an operation on the asset of a URI. */
  public void forbidOperationForURI(String pAssetURI, String pOperation) {
    mForURI.computeIfAbsent(pAssetURI, k -> ConcurrentHashMap.newKeySet()).add(pOperation);
  }

  /** Forbids an operation on every asset of a type, given as "repositoryPath:itemDescriptorName". */
  public void forbidOperationForType(String pType, String pOperation) {
    mForType.computeIfAbsent(pType, k -> ConcurrentHashMap.newKeySet()).add(pOperation);
  }

  public boolean checkOperationForbiddenForURI(String pAssetURI, String pOperation) {
    return isForbidden(mForURI, pAssetURI, pOperation);
  }

  public boolean checkOperationForbiddenForType(String pType, String pOperation) {
    return isForbidden(mForType, pType, pOperation);
  }

  private static boolean isForbidden(Map<String, Set<String>> pMap, String pKey, String pOperation) {
    Set<String> operations = pKey == null ? null : pMap.get(pKey);
    return operations != null && pOperation != null && operations.contains(pOperation);
  }
}
