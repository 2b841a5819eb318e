// Stand-in for the Tuya SDK's scene task bean: one action of a scene, as the cloud describes it.
package com.tuya.smart.home.sdk.bean.scene;

import java.util.List;
import java.util.Map;

public class SceneTask {
    public String actionExecutor;
    public String entityId;
    public String entityName;
    public String devIcon;
    public Map<String, Object> extraProperty;
    public Map<String, Object> executorProperty;
    public Map<String, List<String>> actionDisplayNew;

    public String getActionExecutor() {
        return actionExecutor;
    }

    public String getEntityId() {
        return entityId;
    }

    public String getEntityName() {
        return entityName;
    }

    public String getDevIcon() {
        return devIcon;
    }

    public Map<String, Object> getExtraProperty() {
        return extraProperty;
    }

    public Map<String, Object> getExecutorProperty() {
        return executorProperty;
    }

    public Map<String, List<String>> getActionDisplayNew() {
        return actionDisplayNew;
    }
}
