// Stand-in for the Tuya SDK's scene condition bean: what starts a scene, as the cloud describes it.
package com.tuya.smart.home.sdk.bean.scene;

import java.util.List;

public class SceneCondition {
    public int entityType;
    public String entityId;
    public String entityName;
    public String iconUrl;
    public List<Object> expr;
    public String exprDisplay;
    public ConditionExtraInfoBean extraInfo;

    public int getEntityType() {
        return entityType;
    }

    public String getEntityId() {
        return entityId;
    }

    public String getEntityName() {
        return entityName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public List<Object> getExpr() {
        return expr;
    }

    public String getExprDisplay() {
        return exprDisplay;
    }

    public ConditionExtraInfoBean getExtraInfo() {
        return extraInfo;
    }
}
