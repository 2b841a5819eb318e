/*
 * Wraps a gateway list in a GwListEvent and posts it through the inherited poster.
 */
package unnamed;

import com.tuya.smart.deviceconfig.base.bean.GwInfoBean;

import java.util.List;

public class GwListEventHelper extends BaseEventPoster {
    public static void postGwList(List<GwInfoBean> gwInfoBeanList) {
        GwListEvent event = new GwListEvent(gwInfoBeanList);
        post(event);
    }
}
