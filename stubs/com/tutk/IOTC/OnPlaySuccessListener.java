// Stand-in for the TUTK camera SDK's first-frame listener.
package com.tutk.IOTC;

public interface OnPlaySuccessListener {
    void onSuccess(int channel);
}
