// Stand-in for the TUTK camera SDK's decoder listener type.
package com.tutk.IOTC;

public interface MediaCodecListener {
}
