// Stand-in for the platform's manager of asset manager task configurations.
package atg.web.assetmanager.configuration;

import atg.core.util.StringUtils;
import atg.nucleus.GenericService;
import atg.servlet.DynamoHttpServletRequest;

import java.util.LinkedHashMap;
import java.util.Map;

public class ConfigurationManager extends GenericService {

  private final Map<String, TaskConfiguration> mTaskConfigurations =
      new LinkedHashMap<String, TaskConfiguration>();

  private String mTaskParameterName = "task";

  private String mDefaultTaskName;

  /** Registers the configuration of a named task. */
  public void addTaskConfiguration(String pTaskName, TaskConfiguration pConfiguration) {
    mTaskConfigurations.put(pTaskName, pConfiguration);
  }

  /** The request parameter that names the task. */
  public String getTaskParameterName() {
    return mTaskParameterName;
  }

  public void setTaskParameterName(String pTaskParameterName) {
    mTaskParameterName = pTaskParameterName;
  }

  /** The task used when the request names none. */
  public String getDefaultTaskName() {
    return mDefaultTaskName;
  }

  public void setDefaultTaskName(String pDefaultTaskName) {
    mDefaultTaskName = pDefaultTaskName;
  }

  /** The configuration of the task the request parameter names, else of the default task; else null. */
  public TaskConfiguration getTaskConfiguration(DynamoHttpServletRequest pRequest) {
    String task = pRequest == null ? null : pRequest.getParameter(mTaskParameterName);
    if (StringUtils.isBlank(task))
      task = mDefaultTaskName;
    return task == null ? null : mTaskConfigurations.get(task);
  }
}
