// Stand-in for the TUTK camera SDK's listener of what a camera receives.
package com.tutk.IOTC;

public interface IRegisterIOTCListener {
    void receiveFrameData(Camera camera, int avChannel, int pcm, int h264, boolean keyFrame);
}
