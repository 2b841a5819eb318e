/*
 * Event that carries a list of gateway info beans, stored and returned as given.
 */
package unnamed;

import com.tuya.smart.deviceconfig.base.bean.GwInfoBean;

import java.util.List;

public class GwListEvent {
    private List<GwInfoBean> gwList;

    public GwListEvent(List<GwInfoBean> gwList) {
        this.gwList = gwList;
    }

    public List<GwInfoBean> getGwList() {
        return gwList;
    }

}
