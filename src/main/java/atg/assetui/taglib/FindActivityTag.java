package atg.assetui.taglib;

import atg.bizui.activity.Activity;
import atg.bizui.activity.ActivityManager;
import atg.bizui.activity.ActivitySource;
import atg.servlet.jsp.ContainerJspException;
import atg.web.tagsupport.PageVariableTagSupport;

import java.util.Iterator;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagData;

/**
 * Finds the activity with the given id among the user activities of
 * all activity sources.
 */
public class FindActivityTag extends PageVariableTagSupport {
  
  //-------------------------------------
  /** Class version string */
  public static String CLASS_VERSION =
    "$Id: //product/AssetUI/version/10.0.3/src/taglibs/asset-ui/classes/atg/assetui/taglib/FindActivityTag.java#2 $"
    + "$Change: 651448 $";

  //-------------------------------------
  public static final String TAG_NAME = "findActivity";  
  
  //-------------------------------------
  public static final String RETURN_TYPE = Activity.class.getName();

  //-------------------------------------
  //
  // Property: activityId
  //
  //-------------------------------------
  private String mActivityId;
  /**
   * Set the activityId property.
   * @param pActivityId the id of the activity to find
   */
  public void setActivityId(String pActivityId) {
    mActivityId = pActivityId;
  }
  /**
   * @return the id of the activity we want to locate
   */
  public String getActivityId() {
    return mActivityId;
  } 

  //-------------------------------------
  //
  // Property: activityManager
  //
  //-------------------------------------
  private ActivityManager mActivityManager;
  /** 
   * Set the activity manager to use
   * @param pActivityManager the activity manager
   */
  public void setActivityManager(ActivityManager pActivityManager) {
    mActivityManager = pActivityManager;
  }
  /**
   * @return the activity manager in use
   */
  public ActivityManager getActivityManager() {
    return mActivityManager;
  } 
  
  //-------------------------------------
  /**
   * Method doStartTag
   * @throws JspException
   */
  public int doStartTag() throws JspException {
    try {
      // Stays null when the id is null or nothing matches, and the page variable is then set to
      // null.
      Activity result = null;  // return null if not found

      String id = getActivityId();
      if (id != null) {
        // activityManager must be set whenever an id is given. Any failure here is wrapped below.
        ActivitySource[] activitySources = getActivityManager().getActivitySources();
        // stop at the first match across all sources
        sources:
        for (int i = 0; i < activitySources.length; i++) {
          // Sources are scanned in array order and activities in iterator order, so the first
          // match found wins.
          for (Iterator iter = activitySources[i].getUserActivities().iterator();
               iter.hasNext();) {
            Activity activity = (Activity) iter.next();
            // For each activity, its own id is tested before the activity id of its destination
            // page. A null destination page is skipped.
            if (id.equals(activity.getId())) {
              result = activity;
              // The label exits both loops at once.
              break sources;
            }
            else { // If no match, then check if the id belongs to the
              //        activity's destination page
              if (activity.getDestinationPage2() != null &&
                id.equals(activity.getDestinationPage2().getActivityId())) {
                result = activity;
                break sources;
              }
            }
          }
        }
      }
   
      // will return the Activity or null
      setPageVariable(result);
    
    } catch (Exception e) {
      // Every exception, runtime ones included, is rethrown as a ContainerJspException.
      throw new ContainerJspException(e);
    }
    return EVAL_BODY_INCLUDE;
  }

  //-------------------------------------
  public void release() {
    super.release();
    setActivityId(null);
    setActivityManager(null);
  } // release
  

  //-------------------------------------
  //-------------------------------------
  //-------------------------------------
  /**
   *  TagExtraInfo for this tag, describing the type and name
   *  of the page variable it introduces.
   *
   *  @see javax.servlet.jsp.tagext.TagExtraInfo
   */
  public static class TEI extends PageVariableTagSupport.TEI {
    
    protected String getIdType(TagData pData) { return RETURN_TYPE; } 
    protected String getTagName() {
     return TAG_NAME;
    } //getTagName
    
  } // TEI

}
