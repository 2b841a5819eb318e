// Stand-in for the TUTK camera SDK's monitor click listener.
package com.tutk.IOTC;

public interface MonitorClickListener {
    void OnClick();
}
