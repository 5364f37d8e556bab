// Stand-in for the platform's interface of a collection edited by element index.
package atg.web.collection;

public interface CollectionAdapter {

  /** Removes the element at an index; returns the new size. */
  int removeElement(int pIndex) throws CollectionAdapterException;

  /** Inserts comma-separated ids at an index, or at the end for -1; returns the new size. */
  int insertItems(String pIds, int pIndex) throws CollectionAdapterException;

  /** Reorders by comma-separated indices: element indices[i] goes to position i; returns the size. */
  int reorder(String pIndices) throws CollectionAdapterException;
}
