// Stand-in for CWAC-Cam2's com.commonsware.cwac.cam2.CameraController (camera device, not served by
// the registry): the camera in use is always android.hardware.Camera id 0.
package com.commonsware.cwac.cam2;

public class CameraController {

    public int getCurrentCamera() {
        return 0;
    }
}
