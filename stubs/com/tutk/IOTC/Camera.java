// Stand-in for the TUTK camera SDK's camera, a device that can't be had here: it keeps the commands it is sent,
// hands frames to its listeners and asks its snapshot handler for a snapshot when a test or example tells it to.
package com.tutk.IOTC;

import android.view.TextureView;

import java.util.ArrayList;
import java.util.List;

public class Camera {
    /** Each command sent: channel, type and data. */
    public final List<Object[]> sent = new ArrayList<>();
    public TextureView textureView;
    private final List<IRegisterIOTCListener> listeners = new ArrayList<>();
    private IHardSnapshot snapshotHandler;

    public void setTextureView(TextureView view, int version, int channel) {
        textureView = view;
    }

    public void registerIOTCListener(IRegisterIOTCListener listener) {
        listeners.add(listener);
    }

    public void unregisterIOTCListener(IRegisterIOTCListener listener) {
        listeners.remove(listener);
    }

    public void registerHardSnapshot(IHardSnapshot handler, int channel) {
        snapshotHandler = handler;
    }

    public void unregisterHardSnapshot(int channel) {
        snapshotHandler = null;
    }

    public void sendIOCtrl(int channel, int type, byte[] data) {
        sent.add(new Object[]{channel, type, data});
    }

    /** A video frame arrives on channel. */
    public void deliverFrame(int channel) {
        for (IRegisterIOTCListener listener : new ArrayList<>(listeners)) {
            listener.receiveFrameData(this, channel, 0, 0, true);
        }
    }

    public boolean snapshot(String path, long bitrate, int width, int height) {
        return snapshotHandler != null && snapshotHandler.hardSnapshot(path, bitrate, width, height);
    }
}
