// Stand-in for the platform's item type: a name, a display name and its direct sub-types.
package atg.repository;

import java.util.ArrayList;
import java.util.List;

public class RepositoryItemDescriptorImpl
    implements RepositoryItemDescriptor, RepositoryItemDescriptorContainer {

  private final String mName;
  private final String mDisplayName;
  private final List<String> mSubTypes = new ArrayList<String>();

  public RepositoryItemDescriptorImpl(String pName, String pDisplayName) {
    mName = pName;
    mDisplayName = pDisplayName;
  }

  public String getItemDescriptorName() {
    return mName;
  }

  /** The display name, or null when none was given. */
  public String getDisplayName() {
    return mDisplayName;
  }

  public String[] getItemDescriptorNames() {
    return mSubTypes.toArray(new String[0]);
  }

  /** Adds the name of a direct sub-type. */
  public void addSubType(String pName) {
    mSubTypes.add(pName);
  }
}
