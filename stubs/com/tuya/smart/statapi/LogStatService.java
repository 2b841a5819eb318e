// Stand-in for Tuya's statistics upload: a report goes to the log in place of Tuya's servers.
package com.tuya.smart.statapi;

import com.tuya.smart.android.common.utils.L;

import java.util.List;
import java.util.Map;

public class LogStatService extends StatService {
    @Override
    public void reportJsException(String title, List<String> stack, Map<String, Object> panelInfo) {
        L.e("StatService", title + " " + stack + " " + panelInfo);
    }
}
