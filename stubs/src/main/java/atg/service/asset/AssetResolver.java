// Stand-in for the platform's asset resolver: resolves repository item URIs among its repositories.
package atg.service.asset;

import atg.repository.Repository;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AssetResolver {

  private final Map<String, Repository> mRepositories = new ConcurrentHashMap<String, Repository>();

  /** Lets this resolver resolve URIs of a repository, found by its repository name. */
  public void addRepository(Repository pRepository) {
    mRepositories.put(pRepository.getRepositoryName(), pRepository);
  }

  /**
   * The wrapper of the item a URI names, or null when the repository has no such item. A malformed
   * URI, an unknown repository or an unknown item type throws.
   */
  public AssetWrapper resolveAsset(String pURI, char pSeparator) throws AssetResolverException {
    String[] parts = parse(pURI, pSeparator);
    if (parts == null)
      throw new AssetResolverException("Malformed asset URI \"" + pURI + "\": expected " + AssetUtils.PROTOCOL
          + pSeparator + "<repository>" + pSeparator + "<item type>" + pSeparator + "<id>");
    Repository repository = mRepositories.get(parts[0]);
    if (repository == null)
      throw new AssetResolverException("Unknown repository " + parts[0] + " in asset URI " + pURI);
    try {
      RepositoryItem item = repository.getItem(parts[2], parts[1]);
      return item == null ? null : new RepositoryAssetWrapper(item, pURI);
    } catch (RepositoryException e) {
      throw new AssetResolverException("Cannot resolve asset URI " + pURI + ": " + e.getMessage(), e);
    }
  }

  /** The repository name, item type and id of a URI, or null when it is malformed. */
  public AssetInfo getAssetInfo(String pURI, char pSeparator) {
    String[] parts = parse(pURI, pSeparator);
    return parts == null ? null : new AssetInfo(parts[0], parts[1], parts[2]);
  }

  /** Repository name, item type and id (the rest, which may hold separators), or null. */
  private static String[] parse(String pURI, char pSeparator) {
    String prefix = AssetUtils.PROTOCOL + pSeparator;
    if (pURI == null || !pURI.startsWith(prefix))
      return null;
    String rest = pURI.substring(prefix.length());
    int typeStart = rest.indexOf(pSeparator) + 1;
    int idStart = typeStart == 0 ? 0 : rest.indexOf(pSeparator, typeStart) + 1;
    if (typeStart < 2 || idStart < typeStart + 2 || idStart == rest.length())
      return null;
    return new String[] { rest.substring(0, typeStart - 1), rest.substring(typeStart, idStart - 1),
                          rest.substring(idStart) };
  }
}
