// Stand-in for the TUTK camera SDK's monitor type.
package com.tutk.IOTC;

public interface IMonitor {
}
