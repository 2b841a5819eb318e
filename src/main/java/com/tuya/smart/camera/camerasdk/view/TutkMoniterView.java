/*
 * Shows one camera channel's video on a TextureView and lets the user pinch-zoom, pan, tap and
 * swipe over it. attachCamera registers the view as the camera's listener and hard-snapshot
 * target, then passes it to the Camera with a surface version number, which the texture listener
 * raises and resends each time a new surface becomes available. Every touch goes to the scale and
 * gesture detectors first, then onTouch pans the shared matrix, clamps it and applies it through
 * setTransform, and also decides taps. A fling at 1x zoom sends a PTZ command through the camera,
 * and hardSnapshot writes the current frame as a JPEG.
 */
package com.tuya.smart.camera.camerasdk.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.TextureView;
import android.view.View;

import com.tutk.IOTC.AVIOCTRLDEFs;
import com.tutk.IOTC.Camera;
import com.tutk.IOTC.IHardSnapshot;
import com.tutk.IOTC.IMonitor;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.MediaCodecListener;
import com.tutk.IOTC.MonitorClickListener;
import com.tutk.IOTC.OnPlaySuccessListener;
import com.tuya.smart.camera.ipccamerasdk.monitor.IMonitorView;
import com.tuya.smart.camera.ipccamerasdk.monitor.MonitorClickCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;

public class TutkMoniterView extends TextureView implements GestureDetector.OnGestureListener, View.OnTouchListener, IHardSnapshot, IMonitor, IRegisterIOTCListener, IMonitorView {
    private final String TAG = "Monitor";

    private Camera camera;
    /**
     * -1 means no camera is attached. attachCamera acts only while it is -1, and every PTZ send
     * checks that it is >= 0.
     */
    private int channelIndex = -1;
    /**
     * Raised each time a surface becomes available or a camera is attached, and passed to
     * Camera.setTextureView with the view. deattachCamera resets it to 1.
     */
    private int surfaceVersion;

    private PointF downPoint = new PointF();

    private ScaleGestureDetector scaleDetector;

    //当前缩放的最大比例
    private final float maxScale = 4f;

    //当前缩放的最小比例
    private final float minScale = 1f;

    /**
     * Scratch buffer that getScale reuses for Matrix.getValues, so no array is allocated on each
     * touch event.
     */
    private final float[] scaleValue = new float[9];

    //图片矩阵
    private final Matrix matrix = new Matrix();

    //是否允许图片上下拖动
    private boolean canScrollVertically = true;
    //是否允许图片左右拖动
    private boolean canScrollHorizontally = true;

    /**
     * Centroid of all pointers from the previous event; a pan moves by the difference between this
     * and the new centroid.
     */
    private float lastFocusX;
    private float lastFocusY;
    /**
     * Compared with the current pointer count so that the centroid is reset when a finger is added
     * or lifted. Without that, the centroid would jump and cause a sudden pan.
     */
    private int lastPointerCount;

    /**
     * Set by onScale and cleared on ACTION_DOWN. onFling uses it to swallow the first fling after
     * a pinch has returned to 1x.
     */
    private boolean isScaling;

    /**
     * Set on ACTION_DOWN and cleared once the first pointer has moved more than 20 px on either
     * axis. If it is still set when a finger lifts, the click listener fires.
     */
    private boolean clickPending = false;

    private MonitorClickListener clickListener = null;

    private OnPlaySuccessListener playSuccessListener = null;

    private GestureDetector gestureDetector;

    public boolean mEnableDither = false;

    /**
     * When false, onTouch returns right after feeding the detectors, so there is no panning and no
     * click.
     */
    private boolean ptzEnabled = true;
    private boolean gestureEnabled = true;

    public TutkMoniterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(surfaceTextureListener);
        scaleDetector = new ScaleGestureDetector(context, onScaleGestureListener);
        this.setOnTouchListener(this);
        gestureDetector = new GestureDetector(context, this);
    }

    public TutkMoniterView(Context context) {
        this(context, null);
    }

    SurfaceTextureListener surfaceTextureListener = new SurfaceTextureListener() {
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            // The version is raised before it is handed over, so the camera can tell this surface
            // apart from the one given at attach time.
            ++surfaceVersion;
            if (camera != null) {
                camera.setTextureView(TutkMoniterView.this, surfaceVersion, channelIndex);
            }
        }

        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        }

        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            // Returning false tells TextureView not to release the SurfaceTexture itself.
            return false;
        }

        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        }
    };

    ScaleGestureDetector.SimpleOnScaleGestureListener onScaleGestureListener = new ScaleGestureDetector.SimpleOnScaleGestureListener() {
        @Override
        public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
            isScaling = true;
            float scale = getScale();

            float scaleFactor = scaleGestureDetector.getScaleFactor();

            // Zooms only when the gesture moves toward a limit it has not reached. For example, at
            // scale 4 a factor of 1.1 is ignored. The factor is then clamped: at scale 3 a factor
            // of 1.5 would give 4.5, so it becomes 4/3 and the scale lands on exactly 4.
            if ((scale < maxScale && scaleFactor > 1.0f) || (scale > minScale && scaleFactor < 1.0f)) {
                if (scaleFactor * scale < minScale) {
                    scaleFactor = minScale / scale;
                }
                if (scaleFactor * scale > maxScale) {
                    scaleFactor = maxScale / scale;
                }

                //图片缩放
                matrix.postScale(scaleFactor, scaleFactor, scaleGestureDetector.getFocusX(), scaleGestureDetector.getFocusY());

                // Scaling about the focus point can pull the picture off an edge or off center, so
                // the picture is realigned before the transform is applied.
                centerMatrix();

                setTransform(matrix);
            }

            return true;
        }
    };


    public boolean onTouch(View view, MotionEvent event) {
        if (gestureEnabled) {
            scaleDetector.onTouchEvent(event);
            gestureDetector.onTouchEvent(event);
        }

        if (!ptzEnabled) {
            return false;
        }
        // Averages all pointer positions, so the pan follows the centroid of a two-finger drag
        // rather than a single finger.
        int pointCount = event.getPointerCount();

        float x = 0;
        float y = 0;

        for (int i = 0; i < pointCount; i++) {
            x += event.getX(i);
            y += event.getY(i);
        }

        //计算出多个手指中心点的位置
        float focusX = x / pointCount;
        float focusY = y / pointCount;

        // A new finger count restarts the baseline, so the first move after that gives a delta of
        // 0.
        if (pointCount != lastPointerCount) {
            lastFocusX = focusX;
            lastFocusY = focusY;
        }

        lastPointerCount = pointCount;

        // Measured from the matrix before this event changes it; the down and move branches use it
        // to decide whether the picture overflows the view.
        RectF rectF = getMatrixRectF();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //手指按下时不处理图片拖动
                isScaling = false;
                clickPending = true;
                // When the zoomed picture overflows the view, the parent is stopped from taking
                // over the gesture.
                if (rectF.width() > getWidth() || rectF.height() > getHeight()) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                downPoint.set(event.getX(), event.getY());
                // Returning true on down is what keeps MOVE and UP events coming to this listener.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (rectF.width() > getWidth() || rectF.height() > getHeight()) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }

                float moveDistanceX = focusX - lastFocusX;
                float moveDistanceY = focusY - lastFocusY;

                canScrollVertically = true;
                canScrollHorizontally = true;

                // A picture narrower than the view cannot pan sideways. The flag also stops
                // clampMatrix from snapping that axis to an edge, which centerMatrix has already
                // centered.
                if (rectF.width() < getWidth()) {
                    canScrollHorizontally = false;
                    moveDistanceX = 0;
                }

                if (rectF.height() < getHeight()) {
                    canScrollVertically = false;
                    moveDistanceY = 0;
                }

                // The finger delta is multiplied by the scale, held to [0.5, 2]. At 1.5x a 10 px
                // drag moves the picture 15 px; at 3x it moves 20 px.
                float scale = getScale();

                if (scale > 2.0f)
                    scale = 2.0f;
                if (scale < 0.5f)
                    scale = 0.5f;

                matrix.postTranslate(moveDistanceX * scale, moveDistanceY * scale);

                //使图片拖动超出边界后返回边界内
                clampMatrix();

                setTransform(matrix);

                lastFocusX = focusX;
                lastFocusY = focusY;

                // Uses the first pointer's position, truncated to int, not the centroid. A move of
                // more than 20 px on either axis from the down point cancels the pending click.
                int offsetX = (int) event.getX() - (int) downPoint.x;
                int offsetY = (int) event.getY() - (int) downPoint.y;
                if (Math.abs(offsetX) > 20 || Math.abs(offsetY) > 20) clickPending = false;

                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // UP and CANCEL also reset the pointer count, then fall through so a pending click
                // fires the same way as for POINTER_UP.
                lastPointerCount = 0;
            case MotionEvent.ACTION_POINTER_UP:
                if (clickPending) {
                    clickPending = false;
                    if (clickListener != null) {
                        clickListener.OnClick();
                    }
                }
                break;
        }
        return true;
    }

    //自由移动后上下左右返回
    private void clampMatrix() {
        // The bottom and right checks run after the top and left ones, so if both edges of an axis
        // sit inside the view, the later assignment wins.
        RectF rectF = getMatrixRectF();

        float width = getWidth();
        float height = getHeight();

        float deltaX = 0;
        float deltaY = 0;

        //图片上边界不能大于控件的上边界
        if (rectF.top > 0 && canScrollVertically) {
            deltaY = -rectF.top;
        }

        //图片下边界不能小于控件的下边界
        if (rectF.bottom < height && canScrollVertically) {
            deltaY = height - rectF.bottom;
        }

        //图片的左边界不能大于控件的左边界
        if (rectF.left > 0 && canScrollHorizontally) {
            deltaX = -rectF.left;
        }

        //图片右边界不能小于控件的右边界
        if (rectF.right < width && canScrollHorizontally) {
            deltaX = width - rectF.right;
        }

        matrix.postTranslate(deltaX, deltaY);
    }

    //缩放时居中
    private void centerMatrix() {
        // For example, with a view 1000 wide and a rect 800 wide ending at right 850, deltaX = 500
        // - 850 + 400 = 50, which moves the rect to 100..900.
        RectF rectF = getMatrixRectF();

        int width = getWidth();
        int height = getHeight();

        float deltaX = 0;
        float deltaY = 0;

        //图片宽不小于控件宽时，贴合左右边界
        if (rectF.width() >= width) {

            if (rectF.left > 0) {
                deltaX = -rectF.left;
            }

            if (rectF.right < width) {
                deltaX = width - rectF.right;
            }
        }

        //图片高不小于控件高时，贴合上下边界
        if (rectF.height() >= height) {

            if (rectF.top > 0) {
                deltaY = -rectF.top;
            }

            if (rectF.bottom < height) {
                deltaY = height - rectF.bottom;
            }
        }

        //图片宽小于控件宽的情况下居中
        if (rectF.width() < width) {
            deltaX = width * 0.5f - rectF.right + 0.5f * rectF.width();
        }

        //图片高小于控件高的情况下居中
        if (rectF.height() < height) {
            deltaY = height * 0.5f - rectF.bottom + 0.5f * rectF.height();
        }

        matrix.postTranslate(deltaX, deltaY);
    }

    //获取矩阵变换后的显示区域
    private RectF getMatrixRectF() {
        // The content fills the view at identity, so mapping the view bounds through the matrix
        // gives where the picture now sits on screen.
        RectF rectF = new RectF();
        rectF.set(0, 0, getWidth(), getHeight());
        matrix.mapRect(rectF);
        return rectF;
    }

    public final float getScale() {
        // Scaling is only ever applied equally on both axes, so the x scale entry alone serves as
        // the zoom level.
        matrix.getValues(scaleValue);
        return scaleValue[Matrix.MSCALE_X];
    }

    public void attachCamera(Camera camera, int channelIndex) {
        // A second attach is ignored until deattachCamera sets channelIndex back to -1.
        if (this.channelIndex == -1) {
            this.camera = camera;
            this.camera.registerIOTCListener(this);
            this.camera.registerHardSnapshot(this, channelIndex);
            this.channelIndex = channelIndex;
            this.camera.setTextureView(this, ++surfaceVersion, channelIndex);
        }
    }


    public void deattachCamera() {
        if (camera != null) {
            camera.unregisterIOTCListener(this);
            camera.unregisterHardSnapshot(channelIndex);
        }
        // The camera reference is kept; only the version and channel are reset, so a later
        // attachCamera is accepted.
        surfaceVersion = 1;
        channelIndex = -1;
    }

    public void callSurfaceChange() {
    }

    public void cleanFrameQueue() {
    }

    public void debugChannelInfo(Camera camera, int avChannel, int resultCode) {
    }

    public void debugIOCtrlData(Camera camera, int avChannel, int avIOCtrlMsgType, int dataSize, byte[] data) {
    }

    public void debugSessionInfo(Camera camera, int resultCode) {
    }

    public void enableDither(boolean enable) {
    }

    public boolean onDown(MotionEvent e) {
        return false;
    }

    public void onLongPress(MotionEvent e) {
    }

    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    public void onShowPress(MotionEvent e) {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void setFullScale() {
    }

    public void setMediaCodecListener(MediaCodecListener mediaCodecListener) {

    }

    public void setMonitorBackgroundColor(int color) {

    }

    public void setOnCameraGestureListener(Object listener) {
    }

    /**
     * A non-null argument is cast to GestureDetector and replaces the detector. Null turns off
     * both detectors in onTouch, but panning and taps stay active while PTZ is enabled.
     */
    public void setOnGestureListener(Object listener) {
        if (listener != null) {
            gestureDetector = (GestureDetector) listener;
            gestureEnabled = true;
        } else {
            gestureEnabled = false;
        }
    }

    public void setOnGestureListener(GestureDetector listener) {
    }

    public void setOnMonitorClickListener(Object listener) {
        // A null argument leaves any earlier click listener in place. Otherwise the callback is
        // wrapped in a MonitorClickListener, which onTouch invokes.
        final MonitorClickCallback onMonitorClickListener =  (MonitorClickCallback) listener;
        if (onMonitorClickListener != null) {
            clickListener = new MonitorClickListener() {
                @Override
                public void OnClick() {
                    onMonitorClickListener.onClick();
                }
            };
        }
    }

    public void setOnRenderDirectionCallback(Object callback) {
    }

    public void resetCodec() {
    }

    public void SetOnMonitorClickListener(MonitorClickListener clickListener) {
    }

    public void receiveChannelInfo(Camera camera, int avChannel, int resultCode) {
    }

    public void receiveFrameDataForMediaCodec(Camera camera, int avChannel, byte[] pcm, int sizePcm, int pcmBitSize, byte[] h264Data, boolean isIframe, int pcmBitSizeComputed) {
    }

    public void receiveFrameInfo(Camera camera, int avChannel, long bps, int onlineNm, int frameRate, int incompleteFrameCount, int sessionId) {
    }

    public void receiveIOCtrlData(Camera camera, int avChannel, int avIOCtrlMsgType, byte[] data) {
    }

    public void receiveSessionInfo(Camera camera, int resultCode) {
    }

    public void setMaxZoom(float maxZoom) {
    }

    public void retStartChannel(Camera camera, int avChannel, int errorCode) {
    }

    public void retStartListen(Camera camera, int avChannel, Boolean isSuccess) {
    }

    /**
     * Runs for each received frame, so the play-success listener is notified on every frame, not
     * only the first.
     */
    public void receiveFrameData(Camera camera, int avChannel, int pcm, int h264, boolean keyFrame) {
        if (this.playSuccessListener != null) {
            this.playSuccessListener.onSuccess(avChannel);
        }
    }

    public void setOnPlaySuccessListener(OnPlaySuccessListener listener) {
        this.playSuccessListener = listener;
    }

    public void setPTZ(boolean enable) {
        this.ptzEnabled = enable;
    }

    public boolean onFling(MotionEvent motionEvent1, MotionEvent motionEvent2, float velocityX, float velocityY) {
        // PTZ swipes work only at exactly 1x zoom. The first fling after a pinch back to 1x is
        // swallowed and clears isScaling.
        if (getScale() != 1.0F) {
            return false;
        } else if (this.isScaling && getScale() == 1.0F) {
            this.isScaling = false;
            return false;
        } else if (motionEvent1.getX() - motionEvent2.getX() > 100.0F && Math.abs(velocityX) > 0.0F) {
            if (camera != null && channelIndex >= 0) {
                camera.sendIOCtrl(channelIndex, 4097, AVIOCTRLDEFs.SMsgAVIoctrlPtzCmd.parseContent((byte) 6, (byte) 8, (byte) 0, (byte) 0, (byte) 0, (byte) 0));
            }

        } else if (motionEvent2.getX() - motionEvent1.getX() > 100.0F && Math.abs(velocityX) > 0.0F) {
            if (camera != null && channelIndex >= 0) {
                camera.sendIOCtrl(channelIndex, 4097, AVIOCTRLDEFs.SMsgAVIoctrlPtzCmd.parseContent((byte) 3, (byte) 8, (byte) 0, (byte) 0, (byte) 0, (byte) 0));
            }

        } else if (motionEvent1.getY() - motionEvent2.getY() > 100.0F && Math.abs(velocityY) > 0.0F) {
            if (camera != null && channelIndex >= 0) {
                camera.sendIOCtrl(channelIndex, 4097, AVIOCTRLDEFs.SMsgAVIoctrlPtzCmd.parseContent((byte) 2, (byte) 8, (byte) 0, (byte) 0, (byte) 0, (byte) 0));
            }

        } else if (motionEvent2.getY() - motionEvent1.getY() > 100.0F && Math.abs(velocityY) > 0.0F) {
            if (camera != null && channelIndex >= 0) {
                camera.sendIOCtrl(channelIndex, 4097, AVIOCTRLDEFs.SMsgAVIoctrlPtzCmd.parseContent((byte) 1, (byte) 8, (byte) 0, (byte) 0, (byte) 0, (byte) 0));
            }
        }

        // The Handler is bound to the calling thread's Looper. Every fling that gets past the zoom
        // checks, even one that matched no direction, sends the command with first byte 0 after
        // 1500 ms.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (camera != null && channelIndex >= 0) {
                    camera.sendIOCtrl(channelIndex, 4097, AVIOCTRLDEFs.SMsgAVIoctrlPtzCmd.parseContent((byte) 0, (byte) 8, (byte) 0, (byte) 0, (byte) 0, (byte) 0));
                }
            }
        }, 1500L);

        // Returning false leaves the fling unconsumed for the GestureDetector.
        return false;
    }

    public void HorizontalScrollTouch(View view, MotionEvent ev) {
    }

    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    public boolean hardSnapshot(String path, long bitrate, int width, int height) {
        return this.saveSnapshot(path, bitrate, width, height);
    }

    public void snapshot(String path) {
    }

    private boolean saveSnapshot(String filePath, long size, int width, int height) {
        if(width > 0 && height > 0) {
            // getBitmap draws the current texture into a new RGB_565 bitmap of the requested size.
            // That bitmap already has width by height, so the scale factors below come out as 1.
            Bitmap bitmap = this.getBitmap(Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565));

            int nWidth = bitmap.getWidth();
            int nHeight = bitmap.getHeight();
            Matrix matrix = new Matrix();
            matrix.postScale((float) width / nWidth, (float) height / nHeight);
            Bitmap scaleBitmap = Bitmap.createBitmap(bitmap, 0, 0, nWidth, nHeight, matrix, true);

            File file = new File(filePath);
            // Any existing file at the path is deleted before the new JPEG is written.
            if(file.exists()) {
                file.delete();
            }

            try {
                FileOutputStream stream = new FileOutputStream(file);
                float sizeScale = 100.0F;
                // The size is treated as a byte budget, and any value <= 0 is replaced by
                // 1,200,000.
                long bitrate = size;
                if(size <= 0L) {
                    bitrate = 1200000L;
                }

                // Quality starts at 100 and drops by 5 until the uncompressed byte count times
                // quality/100 fits the budget, stopping at 10. For a 1920x1080 RGB_565 frame
                // (4,147,200 bytes) and the default budget, 30 gives 1,244,160, which is too
                // large, so quality ends at 25.
                while((scaleBitmap.getByteCount() * (sizeScale / 100.0F) > bitrate) && sizeScale != 10.0F) {
                    sizeScale -= 5.0F;
                }

                scaleBitmap.compress(Bitmap.CompressFormat.JPEG, (int)sizeScale, stream);
                stream.flush();
                stream.close();
                return true;
            } catch (IOException e) {
                return false;
            } finally {
                // Both bitmaps are recycled whether the write succeeded or threw.
                if(scaleBitmap != null && !scaleBitmap.isRecycled()) {
                    scaleBitmap.recycle();
                }

                if(bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }

            }
        } else {
            return false;
        }
    }

    @SuppressLint("PrivateApi")
    public void setTransform(Matrix transform) {
        super.setTransform(transform);
        //调用TextureView的Transform方法刷新view。
        try {
            // If the hidden method cannot be found or invoked, the exception is only printed;
            // super.setTransform has already stored the matrix.
            Method applyTransformMatrix = TextureView.class.getDeclaredMethod("applyTransformMatrix");
            applyTransformMatrix.setAccessible(true);
            applyTransformMatrix.invoke(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
