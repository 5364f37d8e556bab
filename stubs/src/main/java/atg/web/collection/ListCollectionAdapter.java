// Stand-in for the platform's collection adapters: one over a list of ids.
package atg.web.collection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ListCollectionAdapter implements CollectionAdapter {

  private List<String> mIds = new ArrayList<String>();

  public ListCollectionAdapter() {
  }

  public ListCollectionAdapter(List<String> pIds) {
    setIds(pIds);
  }

  /** The ids, in order (a read-only view). */
  public synchronized List<String> getIds() {
    return Collections.unmodifiableList(new ArrayList<String>(mIds));
  }

  public synchronized void setIds(List<String> pIds) {
    mIds = new ArrayList<String>(pIds);
  }

  public synchronized int removeElement(int pIndex) throws CollectionAdapterException {
    if (pIndex < 0 || pIndex >= mIds.size())
      throw new CollectionAdapterException("No element at index " + pIndex);
    mIds.remove(pIndex);
    return mIds.size();
  }

  public synchronized int insertItems(String pIds, int pIndex) throws CollectionAdapterException {
    if (pIds == null)
      throw new CollectionAdapterException("No ids to insert");
    int index = (pIndex == -1) ? mIds.size() : pIndex;
    if (index < 0 || index > mIds.size())
      throw new CollectionAdapterException("Cannot insert at index " + pIndex);
    List<String> ids = new ArrayList<String>();
    for (String id : pIds.split(",")) {
      if (id.trim().length() > 0)
        ids.add(id.trim());
    }
    mIds.addAll(index, ids);
    return mIds.size();
  }

  public synchronized int reorder(String pIndices) throws CollectionAdapterException {
    int size = mIds.size();
    String[] parts = (pIndices == null || pIndices.trim().length() == 0) ? new String[0] : pIndices.split(",");
    if (parts.length != size)
      throw new CollectionAdapterException("Need " + size + " indices: " + pIndices);
    boolean[] seen = new boolean[size];
    List<String> reordered = new ArrayList<String>(size);
    for (String part : parts) {
      int index;
      try {
        index = Integer.parseInt(part.trim());
      }
      catch (NumberFormatException e) {
        throw new CollectionAdapterException("Not an index: " + part);
      }
      if (index < 0 || index >= size || seen[index])
        throw new CollectionAdapterException("Not a permutation of 0.." + (size - 1) + ": " + pIndices);
      seen[index] = true;
      reordered.add(mIds.get(index));
    }
    mIds = reordered;
    return size;
  }
}
