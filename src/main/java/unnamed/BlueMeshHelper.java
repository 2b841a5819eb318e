/*
 * Finds the mesh service by the interface's full class name; a null lookup stays null after the
 * cast.
 */
package unnamed;

import com.tuya.smart.mesh.IBlueMeshMoreManager;

public class BlueMeshHelper {
    public static IBlueMeshMoreManager getBlueMeshMoreManager() {
        return (IBlueMeshMoreManager) MicroServiceManager.getInstance().findServiceByName(IBlueMeshMoreManager.class.getName());
    }
}
