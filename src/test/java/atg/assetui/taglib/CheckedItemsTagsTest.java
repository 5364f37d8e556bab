/*
 * Each test method has its own PageHarness, so its session starts with no items checked and a
 * fresh list manager of a1, a2 and p1; the steps within one test share that session and build on
 * each other.
 */
package atg.assetui.taglib;

import static atg.assetui.taglib.PageHarness.has;

import org.junit.Test;

/** performListAction and getConfirmationMessage, on the session's checked items. */
public class CheckedItemsTagsTest {

  private static final String LIST = "performListAction.jsp?action=";

  private static final String MESSAGE =
      "getConfirmationMessage.jsp?gen=/atg/web/assetmanager/action/CheckedItemsMessageGenerator";

  private final PageHarness mBrowser = new PageHarness();

  @Test
  public void listActionsChangeTheCheckedItemsOfTheSession() throws Exception {
    has(mBrowser.ok(LIST + "add&item=p1"), "checked=[p1]");
    // addAll appends the manager's items that are not yet checked: p1 stays first, a1 and a2
    // follow, and p1 is not added a second time.
    has(mBrowser.ok(LIST + "addAll"), "checked=[p1, a1, a2]");
    has(mBrowser.ok(LIST + "remove&item=a1"), "checked=[p1, a2]");
    has(mBrowser.ok(LIST + "removeAll"), "checked=[]");
  }

  @Test
  public void listActionErrors() throws Exception {
    // Action names must match in case, so AddAll is refused.
    has(mBrowser.fails(LIST + "AddAll"),
        "\"action\" of the tag \"performListAction\" must have one of these values: add remove addAll removeAll.");
    has(mBrowser.fails(LIST + "add"), "The required attribute \"item\" of the tag \"performListAction\" is missing.");
    has(mBrowser.fails(LIST + "add&item=a1&lm=/no/ListManager"),
        "The attribute \"listManager\" of the tag \"performListAction\" does not name a component");
    // Only a2 ends up checked, so none of the failing requests above left an item checked in this
    // session.
    has(mBrowser.ok(LIST + "add&item=a2"), "checked=[a2]");
  }

  @Test
  public void confirmationMessageFollowsTheCheckedItems() throws Exception {
    has(mBrowser.ok(MESSAGE), "msg=[No item is selected]");
    mBrowser.ok(LIST + "addAll");
    // After addAll, the message counts 3 items and lists a1, a2 and p1.
    has(mBrowser.ok(MESSAGE), "msg=[3 items are selected: a1, a2, p1]");
  }

  @Test
  public void confirmationMessageErrors() throws Exception {
    has(mBrowser.fails("getConfirmationMessage.jsp"),
        "The required attribute \"messageGeneratorComponentName\" of the tag \"getConfirmationMessage\" is missing.");
    has(mBrowser.fails("getConfirmationMessage.jsp?gen=/no/Generator"),
        "The attribute \"messageGeneratorComponentName\" of the tag \"getConfirmationMessage\" does not name");
  }
}
