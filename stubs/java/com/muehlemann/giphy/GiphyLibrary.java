// Stand-in for com.muehlemann.giphy.GiphyLibrary (GIF picker library, not served by the registry):
// hands the GIF chosen in GiphyActivity, started for result with request code 1001, to the
// listener.
package com.muehlemann.giphy;

import android.app.Activity;
import android.content.Intent;

public class GiphyLibrary {

    static final int REQUEST_CODE = 1001;
    static final String EXTRA_GIF_URL = "gif_url";

    public Listener listener;

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null && listener != null) {
            listener.onGiphySelected(data.getStringExtra(EXTRA_GIF_URL));
        }
    }

    public interface Listener {
        void onGiphySelected(String url);
    }
}
