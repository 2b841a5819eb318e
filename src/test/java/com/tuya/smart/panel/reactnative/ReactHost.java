package com.tuya.smart.panel.reactnative;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.queue.ReactQueueConfigurationImpl;
import com.facebook.react.bridge.queue.ReactQueueConfigurationSpec;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * React Native's host, which can't run here: a context on the activity whose catalyst instance gives the message
 * queues and keeps the events sent to JS, and maps made in Java in place of native ones.
 */
public class ReactHost {
    /** The arguments of each event sent to JS. */
    public static final List<Object[]> events = new ArrayList<>();

    /**
     * Arguments.createMap normally builds a native-backed map. This shadow returns a JavaOnlyMap
     * so maps work in the JVM, but only where Robolectric is told to use this shadow.
     */
    @Implements(Arguments.class)
    public static class ShadowArguments {
        @Implementation
        protected static WritableMap createMap() {
            return new JavaOnlyMap();
        }
    }

    public static ReactApplicationContext context(Activity activity) {
        ReactApplicationContext context = new ReactApplicationContext(activity.getApplicationContext());
        // An exception on a queue thread is rethrown on the main looper. It fails the test when
        // that looper is idled instead of being lost on another thread.
        final ReactQueueConfigurationImpl queues = ReactQueueConfigurationImpl.create(
                ReactQueueConfigurationSpec.createDefault(), e -> new Handler(Looper.getMainLooper()).post(() -> {
                    throw new RuntimeException(e);
                }));
        context.initializeWithInstance((CatalystInstance) Proxy.newProxyInstance(CatalystInstance.class.getClassLoader(),
                new Class[]{CatalystInstance.class}, (proxy, method, args) -> {
                    // Every JS module is a proxy that records each call's arguments in events,
                    // whatever the method. The list is static and never cleared, so it grows
                    // across tests.
                    if (method.getName().equals("getJSModule")) {
                        return Proxy.newProxyInstance(CatalystInstance.class.getClassLoader(), new Class[]{(Class<?>) args[0]},
                                (module, call, event) -> events.add(event));
                    }
                    // Boolean methods must return false: a null returned for a primitive return
                    // type throws NullPointerException on unboxing.
                    return method.getName().equals("getReactQueueConfiguration") ? queues
                            : method.getReturnType() == boolean.class ? false : null;
                }));
        // Resuming attaches the activity, so modules asking for the current activity get this one.
        context.onHostResume(activity);
        return context;
    }

    /** A promise that adds "resolve: value" or "reject: code" to answers. */
    public static Promise promise(List<String> answers) {
        return (Promise) Proxy.newProxyInstance(Promise.class.getClassLoader(), new Class[]{Promise.class},
                (proxy, method, args) -> answers.add(method.getName() + ": " + args[0]));
    }
}
