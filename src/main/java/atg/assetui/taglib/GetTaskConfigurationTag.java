package atg.assetui.taglib;

import atg.servlet.jsp.ContainerJspException;
import atg.web.assetmanager.configuration.ConfigurationManager;
import atg.web.assetmanager.configuration.TaskConfiguration;
import atg.web.tagsupport.PageVariableTagSupport;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagData;

/**
 * Places into a page variable the TaskConfiguration that the configured ConfigurationManager
 * returns for the current Dynamo request.
 */
public class GetTaskConfigurationTag extends PageVariableTagSupport {

	// -------------------------------------

	public static String CLASS_VERSION = "$Id: //product/AssetUI/version/10.0.3/src/taglibs/asset-ui/classes/atg/assetui/taglib/GetTaskConfigurationTag.java#2 $$Change: 651448 $";

	// -------------------------------------

	private static final long serialVersionUID = -3804712309283159831L;

	/** The name of this tag. */
	public static final String TAG_NAME = "getTaskConfiguration";

	/** The type of the object returned by this tag assigned to the page var. */
	public static final String RETURN_TYPE = TaskConfiguration.class.getName();

	// -------------------------------------
	// properties
	// -------------------------------------

	// configuration

	/**
	 * Holds value of property config.
	 */
	private ConfigurationManager mConfig;

	/**
	 * Sets new config value.
	 * 
	 * @param pConfig
	 *            New value of property config.
	 */
	public void setConfig(ConfigurationManager pConfig) {
		mConfig = pConfig;
	}

	/**
	 * Gets the value of config.
	 * 
	 * @return Value of property config.
	 */
	public ConfigurationManager getConfig() {
		return mConfig;
	}

	// -------------------------------------
	// methods
	// -------------------------------------

	/**
	 * Places the task configuration for the current request into the page
	 * variable, or null if no configuration manager is set.
	 */
	public int doStartTag() throws JspException {
		try {

			TaskConfiguration taskConfig = null;

			ConfigurationManager config = getConfig();
			if (config != null) {
				// The lookup is done per request. When no config is set, the page variable is
				// still assigned, with null, rather than left at an earlier value.
				taskConfig = config.getTaskConfiguration(getDynamoRequest());
			}
			setPageVariable(taskConfig);

			return EVAL_BODY_INCLUDE;
		} catch (Exception e) {
			// Any exception from the lookup, runtime ones included, reaches the page as a
			// ContainerJspException.
			throw new ContainerJspException(e);
		}
	}

	public void release() {
		super.release();
		// Drops the manager reference so a reused tag instance starts without one.
		setConfig(null);
	}

	// -------------------------------------
	// inner classes
	// -------------------------------------

	/**
	 * <p>
	 * TagExtraInfo class for GetTaskConfigurationTag tag
	 */
	public static class TEI extends PageVariableTagSupport.TEI {
		protected String getIdType(TagData pData) {
			return RETURN_TYPE;
		}

		protected String getTagName() {
			return TAG_NAME;
		}
	}

}
