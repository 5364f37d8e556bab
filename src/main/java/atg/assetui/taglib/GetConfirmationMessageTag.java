package atg.assetui.taglib;

import atg.servlet.ServletUtil;
import atg.servlet.jsp.ContainerJspException;
import atg.web.assetmanager.AssetManagerConfiguration;
import atg.web.assetmanager.AssetManagerResources;
import atg.web.assetmanager.SessionInfo;
import atg.web.assetmanager.action.ConfirmationMessageGenerator;
import atg.web.tagsupport.PageVariableTagSupport;

import javax.servlet.jsp.JspException;

/**
 * This tag is used to return a confirmation message based on the users current selection.
 * <p>The resulting variable is the result of the execution of the ConfirmationMessageGenerator.
 * <p>Tag attributes:
 * 
 *   <dl>
 *   <dt><b>messageGeneratorComponentName (required)</b></dt>
 *   <dd>
 *   The component name of the ConfirmationMessageGenerator that is executed to 
 *  gather the message based on the current selection.
 *  </dd>
 *
 *   <dt><b>pageVariable</b></dt>
 *   <dd>
 *   The name of the page variable that holds the generated confirmation message. 
 *   </dd>
 *   </dl>
 */
public class GetConfirmationMessageTag extends PageVariableTagSupport {

  private static final long serialVersionUID = -8584824060788581148L;

  //-------------------------------------
  /** Class version string */
  public static String CLASS_VERSION =
    "$Id: //product/AssetUI/version/10.0.3/src/taglibs/asset-ui/classes/atg/assetui/taglib/GetConfirmationMessageTag.java#2 $"
    + "$Change: 651448 $";

  
    //-------------------------------------
    //
    // Property: messageGeneratorComponentName
    //
    //-------------------------------------
    String mMessageGeneratorComponentName;
    /**
     * Becomes true whenever the setter runs, even with a null name, and is cleared only by
     * release.
     */
    boolean mMessageGeneratorComponentNameSpecified;
  
    public String getMessageGeneratorComponentName() {
      return mMessageGeneratorComponentName;
    }
  
    /** 
     * @see #getMessageGeneratorComponentName()
     */
    public void setMessageGeneratorComponentName(String pMessageGeneratorComponentName) {
      mMessageGeneratorComponentName = pMessageGeneratorComponentName;
      mMessageGeneratorComponentNameSpecified = true;
    }
  
    /**
     * @see #getMessageGeneratorComponentName()
     */
    public boolean getMessageGeneratorComponentNameSpecified() {
      return mMessageGeneratorComponentNameSpecified;
    }
  
  /**
   * Method doStartTag
   * @throws JspException
   * @beandoc
   *   @attribute messageGeneratorComponentName
   *    @required
   */
  public int doStartTag() throws JspException {
    
    // Session info comes from the global asset manager configuration, not from a tag attribute. It
    // is checked before the attribute, so its error wins when both are missing.
    SessionInfo sessioninfo = AssetManagerConfiguration.getConfiguration()
        .getSessionInfo();

    if (sessioninfo == null) {
      Object[] params = new Object[3];
      params[0] = "sessionInfo";
      params[1] = "getConfirmationMessage";
      params[2] = "atg.commerce.web.assetmanager.SessionInfo";
      throw new JspException(AssetManagerResources.format("taglib.badNucleusPathAttribute", params));
    }

    // Tests whether the attribute was given, not whether the name is null.
    if (!mMessageGeneratorComponentNameSpecified) {
      Object[] params = new Object[2];
      params[0] = "messageGeneratorComponentName";
      params[1] = "getConfirmationMessage";
      throw new JspException(AssetManagerResources.format("taglib.missingAttribute", params));
    }

    ConfirmationMessageGenerator msggen =
      (ConfirmationMessageGenerator) ServletUtil.getCurrentRequest()
          .resolveName(mMessageGeneratorComponentName);

    // A null from resolveName means no component was found at that path.
    if (msggen == null) {
      Object[] params = new Object[3];
      params[0] = "messageGeneratorComponentName";
      params[1] = "getConfirmationMessage";
      params[2] = "atg.commerce.web.assetmanager.MessageGeneratorComponentName";
      throw new JspException(AssetManagerResources.format("taglib.badNucleusPathAttribute", params));
    }

    try {
      // The checked items of the current session are handed to the generator. Any failure it
      // raises is wrapped as a ContainerJspException.
      setPageVariable(msggen.generateMessage(sessioninfo.getCheckedItems()));
    }
    catch (Exception e) {
      throw new ContainerJspException(e);
    }
    return EVAL_BODY_INCLUDE;
    
  } // doStartTag()
  

  //-------------------------------------
  public void release() {
    // Resetting the flag makes a reused handler report the missing attribute again unless it is
    // given anew.
    mMessageGeneratorComponentName = null;
    mMessageGeneratorComponentNameSpecified = false;
  } //release
 

} // class GetConfirmationMessageTag
