// Stand-in for the platform's interface of confirmation message generators.
package atg.web.assetmanager.action;

import java.util.Collection;

public interface ConfirmationMessageGenerator {

  /** The message that asks the user to confirm an action on the checked items. */
  String generateMessage(Collection pCheckedItems) throws Exception;
}
