// Stand-in for CWAC-Cam2's com.commonsware.cwac.cam2.OrientationLockMode (camera device, not served
// by the registry).
package com.commonsware.cwac.cam2;

public enum OrientationLockMode {
    DEFAULT
}
