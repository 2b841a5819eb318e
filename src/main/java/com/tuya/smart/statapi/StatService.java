package com.tuya.smart.statapi;

import java.util.List;
import java.util.Map;

/** The statistics service, registered in MicroServiceManager under this class's name. */
public abstract class StatService {
    public abstract void reportJsException(String title, List<String> stack, Map<String, Object> panelInfo);
}
