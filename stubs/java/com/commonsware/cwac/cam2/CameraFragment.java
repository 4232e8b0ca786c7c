// Stand-in for CWAC-Cam2's com.commonsware.cwac.cam2.CameraFragment (camera device, not served by
// the registry): in the library the fragment showing the preview; here only the way to its
// controller.
package com.commonsware.cwac.cam2;

public class CameraFragment {

    private final CameraController controller = new CameraController();

    public CameraController getController() {
        return controller;
    }
}
