/*
 * Native module registered as ExceptionsManager that receives JavaScript errors from React Native.
 * Fatal and soft reports both go through reportError. It formats each stack frame into a string
 * and sends the title, the frames and panel info taken from the current activity's intent to
 * StatService when that service exists. In debug builds it also logs them, and then it shows a
 * crash toast and finishes the current activity on the UI queue thread. canOverrideExistingModule
 * returns true, so this module can replace one already registered under the same name.
 */
package com.tuya.smart.react;

import android.app.Activity;
import android.text.TextUtils;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableType;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.react.jshandler.R;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.statapi.StatService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.MicroServiceManager;
import unnamed.ToastUtils;
import unnamed.DebugConfig;

public class ExceptionsManagerModule extends ReactContextBaseJavaModule {
    /**
     * Name JavaScript uses to reach this module, returned by getName.
     */
    protected static final String NAME = "ExceptionsManager";

    public ExceptionsManagerModule(ReactApplicationContext reactContext){
        super(reactContext);
    }

    @ReactMethod
    public void reportFatalException(String title, ReadableArray details, int exceptionId) {
        reportError(title, details);
    }

    private void reportError(String title, ReadableArray details) {
        List<String> msg = format(details);
        // The service is looked up by class name at runtime; when none is registered the report is
        // skipped, but the debug log, toast and finish still happen.
        StatService statService = (StatService) MicroServiceManager.getInstance().findServiceByName(StatService.class.getName());
        if(statService != null) {
            statService.reportJsException(title, msg, getPanelInfo());
        }

        if (DebugConfig.isDebug) {
            L.e("ReactNativeJSCrash", title);
            // Joins the formatted frames one per line, each followed by a newline.
            StringBuilder sb = new StringBuilder();
            for(String str : msg) {
                sb.append(str).append("\n");
            }
            L.e("ReactNativeJSCrash", sb.toString());
        }

        // The activity is read again inside the Runnable, because showing the toast and finishing
        // run later on the UI queue thread.
        if(getCurrentActivity() != null) {
            getReactApplicationContext().runOnUiQueueThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showToast(getCurrentActivity(),
                            getCurrentActivity().getString(R.string.ty_device_crash_tips));
                    // Finishing closes the current screen after any reported JS error, soft
                    // reports included.
                    getCurrentActivity().finish();
                }
            });
        }
    }

    @ReactMethod
    public void reportSoftException(String title, ReadableArray details, int exceptionId) {
        reportError(title, details);
    }

    /**
     * Accepted and ignored, so updates to a message and redbox dismissal have no effect.
     */
    @ReactMethod
    public void updateExceptionMessage(String title, ReadableArray details, int exceptionId) {
    }
    @ReactMethod
    public void dismissRedbox() {
    }

    private List<String> format(ReadableArray stack) {
        List<String> msg = new ArrayList<>(stack.size());
        for (int i = 0; i < stack.size(); i++) {
            ReadableMap frame = stack.getMap(i);

            StringBuilder sb = new StringBuilder();
            sb.append(frame.getString("methodName"))
                    .append("@")
                    .append(stackFrameToModuleId(frame));
            // Line and column are added only when present, non-null and numeric; the column brings
            // its own colon, while the line relies on the colon that stackFrameToModuleId appends.
            if (frame.hasKey("lineNumber") &&
                    !frame.isNull("lineNumber") &&
                    frame.getType("lineNumber") == ReadableType.Number) {
                    sb.append(frame.getInt("lineNumber"));
            }
            if (frame.hasKey("column") &&
                    !frame.isNull("column") &&
                    frame.getType("column") == ReadableType.Number) {
                sb.append(":").append(frame.getInt("column"));
            }
            msg.add(sb.toString());
        }
        return msg;
    }

    /**
     * Returns an empty map when there is no current activity; otherwise uiId and uiVersion are
     * added only if their extras exist, and mode is "1" when is_split is true, else "0".
     */
    private Map<String, Object> getPanelInfo() {
        Activity activity = getCurrentActivity();
        Map<String, Object> map = new HashMap<>();
        if(activity != null) {
            String devId = activity.getIntent().getStringExtra("devId");
            String uiId = activity.getIntent().getStringExtra("uiid");
            if(uiId != null) {
                map.put("uiId", uiId);
            }
            String uiVersion = activity.getIntent().getStringExtra("uiPath");
            if(uiVersion != null) {
                map.put("uiVersion", uiVersion);
            }
            map.put("mode", activity.getIntent().getBooleanExtra("is_split", false) ? "1" : "0");
            // -1 marks a missing group id; the device is then looked up directly by devId,
            // otherwise the first device of the group is used.
            long groupId = activity.getIntent().getLongExtra("extra_group_id", -1L);

            // Device fields are gathered only for a non-empty devId, even when a group id is
            // present; rnVersion and pId are added only when a device is found.
            if(devId != null && !TextUtils.isEmpty(devId)) {
                map.put("devId", devId);

                DeviceBean device = null;
                if (groupId == -1) {
                    device = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
                } else {
                    GroupBean groupBean = TuyaHomeSdk.getDataInstance().getGroupBean(groupId);
                    if (groupBean != null && groupBean.getDeviceBeans() != null && groupBean.getDeviceBeans().size() > 0) {
                        device = groupBean.getDeviceBeans().get(0);
                    }
                }
                if (device != null) {
                    map.put("rnVersion", device.getAppRnVersion());
                    map.put("pId", device.getProductId());
                }
            }
        }
        return map;
    }

    /**
     * Matches a name of digits plus ".js" at the end of the path, at its start or after a forward
     * or back slash; "/a/b/42.js" yields "42.js", "main.bundle.js" yields no match.
     */
    private final static Pattern mJsModuleIdPattern =
            Pattern.compile("(?:^|[/\\\\])(\\d+\\.js)$");
    /**
     * Returns the module id with a trailing colon so the line number can follow directly, or an
     * empty string when file is missing, null, not a string or not matching.
     */
    private static String stackFrameToModuleId(ReadableMap frame) {
        if (frame.hasKey("file") &&
                !frame.isNull("file") &&
                frame.getType("file") == ReadableType.String) {
            Matcher matcher = mJsModuleIdPattern.matcher(frame.getString("file"));
            if (matcher.find()) {
                return matcher.group(1) + ":";
            }
        }
        return "";
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public boolean canOverrideExistingModule() {
        return true;
    }
}
