package unnamed;

import com.tuya.smart.scene.base.bean.SmartSceneBean;

import java.util.HashMap;
import java.util.Map;

/** The home's scenes and automations, by id, as the scene list loads them. */
public class SceneDataManager {
    private static final SceneDataManager INSTANCE = new SceneDataManager();
    private final Map<String, SmartSceneBean> scenes = new HashMap<>();

    public static SceneDataManager getInstance() {
        return INSTANCE;
    }

    public void putSmartScene(SmartSceneBean scene) {
        scenes.put(scene.getId(), scene);
    }

    public SmartSceneBean getSmartScene(String id) {
        return scenes.get(id);
    }
}
