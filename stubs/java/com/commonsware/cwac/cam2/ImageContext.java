// Stand-in for CWAC-Cam2's com.commonsware.cwac.cam2.ImageContext (camera device, not served by the
// registry): the picture a request completes with; the placeholder picture is already in the output
// file, so it carries nothing.
package com.commonsware.cwac.cam2;

public class ImageContext {

    ImageContext() {
    }
}
