package com.tuya.smart.reactnativecomponent.viewshot;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.UiThreadUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** Captures the screen, or the view with a React tag, into an image file under getCacheDir(). */
public abstract class AbsTYRCTViewShotModule extends ReactContextBaseJavaModule {
    public AbsTYRCTViewShotModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    public abstract String getCacheDir();

    @Override
    public String getName() {
        // Each subclass registers under its own simple class name, so two subclasses get two
        // module names.
        return getClass().getSimpleName();
    }

    public void releaseCapture(String uri) {
        new File(Uri.parse(uri).getPath()).delete();
    }

    public void captureRef(final int tag, final ReadableMap options, final Promise promise) {
        final Activity activity = getCurrentActivity();
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                capture(activity == null ? null : activity.findViewById(tag), options, promise);
            }
        });
    }

    public void captureScreen(final ReadableMap options, final Promise promise) {
        final Activity activity = getCurrentActivity();
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                capture(activity == null ? null : activity.getWindow().getDecorView(), options, promise);
            }
        });
    }

    /** options: format "png" (the default) or "jpg", quality from 0 to 1. */
    private void capture(View view, ReadableMap options, Promise promise) {
        // A view that has not been laid out has zero size, and Bitmap.createBitmap throws on a
        // zero width or height, so such a view is rejected first.
        if (view == null || view.getWidth() == 0 || view.getHeight() == 0) {
            promise.reject("E_NO_VIEW", "Nothing to capture");
            return;
        }
        boolean jpg = options.hasKey("format") && "jpg".equals(options.getString("format"));
        // Quality 0.5 gives (int) (0.5 * 100) = 50. A value with a fraction is truncated.
        // Bitmap.compress ignores quality for PNG, which is lossless.
        int quality = options.hasKey("quality") ? (int) (options.getDouble("quality") * 100) : 100;
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The millisecond timestamp in the name keeps files from separate captures apart.
        File file = new File(getCacheDir(), "viewshot-" + System.currentTimeMillis() + (jpg ? ".jpg" : ".png"));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(jpg ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG, quality, out);
            promise.resolve(Uri.fromFile(file).toString());
        } catch (IOException e) {
            promise.reject(e);
        }
    }
}
