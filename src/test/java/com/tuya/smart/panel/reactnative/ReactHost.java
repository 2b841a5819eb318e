package com.tuya.smart.panel.reactnative;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.queue.ReactQueueConfigurationImpl;
import com.facebook.react.bridge.queue.ReactQueueConfigurationSpec;

import java.lang.reflect.Proxy;
import java.util.List;

/** React Native's host, which can't run here: a context on the activity with a catalyst instance that only queues. */
public class ReactHost {
    public static ReactApplicationContext context(Activity activity) {
        ReactApplicationContext context = new ReactApplicationContext(activity.getApplicationContext());
        final ReactQueueConfigurationImpl queues = ReactQueueConfigurationImpl.create(
                ReactQueueConfigurationSpec.createDefault(), e -> new Handler(Looper.getMainLooper()).post(() -> {
                    throw new RuntimeException(e);
                }));
        context.initializeWithInstance((CatalystInstance) Proxy.newProxyInstance(CatalystInstance.class.getClassLoader(),
                new Class[]{CatalystInstance.class}, (proxy, method, args) ->
                        method.getName().equals("getReactQueueConfiguration") ? queues : null));
        context.onHostResume(activity);
        return context;
    }

    /** A promise that adds "resolve: value" or "reject: code" to answers. */
    public static Promise promise(List<String> answers) {
        return (Promise) Proxy.newProxyInstance(Promise.class.getClassLoader(), new Class[]{Promise.class},
                (proxy, method, args) -> answers.add(method.getName() + ": " + args[0]));
    }
}
