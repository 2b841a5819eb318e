// Stand-in for the TUTK camera SDK's snapshot handler.
package com.tutk.IOTC;

public interface IHardSnapshot {
    boolean hardSnapshot(String path, long bitrate, int width, int height);
}
