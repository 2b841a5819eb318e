// Stand-in for the TUTK camera SDK's command definitions: the pan-tilt-zoom command's 8 bytes.
package com.tutk.IOTC;

public class AVIOCTRLDEFs {
    public static class SMsgAVIoctrlPtzCmd {
        /** control, speed, point, limit, aux, channel, then two reserved bytes. */
        public static byte[] parseContent(byte control, byte speed, byte point, byte limit, byte aux, byte channel) {
            return new byte[]{control, speed, point, limit, aux, channel, 0, 0};
        }
    }
}
