// Stand-in for a platform confirmation message generator: a message pattern over the checked items.
package atg.web.assetmanager.action;

import atg.nucleus.GenericService;

import java.text.MessageFormat;
import java.util.Collection;
import java.util.StringJoiner;

public class CheckedItemsMessageGenerator extends GenericService implements ConfirmationMessageGenerator {

  private String mMessagePattern =
      "{0,choice,0#No item is selected|1#One item is selected: {1}|1<{0} items are selected: {1}}";

  /** A MessageFormat pattern; {0} is the number of checked items, {1} the items joined by ", ". */
  public String getMessagePattern() {
    return mMessagePattern;
  }

  public void setMessagePattern(String pMessagePattern) {
    mMessagePattern = pMessagePattern;
  }

  public String generateMessage(Collection pCheckedItems) {
    int count = pCheckedItems == null ? 0 : pCheckedItems.size();
    StringJoiner items = new StringJoiner(", ");
    if (pCheckedItems != null)
      for (Object item : pCheckedItems)
        items.add(String.valueOf(item));
    return MessageFormat.format(mMessagePattern, count, items.toString());
  }
}
