// Stand-in for CWAC-Cam2's com.commonsware.cwac.cam2.ChronoType (camera device, not served by the
// registry): how the recording chronometer counts.
package com.commonsware.cwac.cam2;

public enum ChronoType {
    COUNT_DOWN
}
