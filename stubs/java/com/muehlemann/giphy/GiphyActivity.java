// Stand-in for com.muehlemann.giphy.GiphyActivity (GIF picker library, not served by the registry):
// a small working picker. It searches a Giphy-shaped endpoint, GET {base}v1/gifs/search?q=&api_key=
// (base: the app's string resource config_giphy_base_url; key: the "api_key" extra, else the
// string resource config_giphy_key), again on every change of the search field (android:id/edit),
// lists the results (images.original.url, labelled by title) and finishes with the tapped GIF's
// URL for GiphyLibrary.onActivityResult.
package com.muehlemann.giphy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GiphyActivity extends Activity {

    private String baseUrl;
    private String apiKey;
    private LinearLayout results;
    private Disposable search;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseUrl = setting("config_giphy_base_url");
        apiKey = getIntent().getStringExtra("api_key");
        if (apiKey == null) {
            apiKey = setting("config_giphy_key");
        }

        EditText query = new EditText(this);
        query.setId(android.R.id.edit);
        query.setHint("Search GIPHY");
        query.setSingleLine(true);
        query.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                search(s.toString());
            }
        });

        results = new LinearLayout(this);
        results.setId(android.R.id.list);
        results.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(results);

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(query, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layout.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(layout);

        search("");
    }

    @Override
    protected void onDestroy() {
        if (search != null) {
            search.dispose();
        }
        super.onDestroy();
    }

    private String setting(String name) {
        int id = getResources().getIdentifier(name, "string", getPackageName());
        return id == 0 ? "" : getString(id);
    }

    private void search(String q) {
        if (search != null) {
            search.dispose();
        }
        search = Single.fromCallable(() -> fetch(q))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::show, e -> showMessage(String.valueOf(e.getMessage())));
    }

    private JSONArray fetch(String q) throws IOException, JSONException {
        URL url = new URL(baseUrl + "v1/gifs/search?q=" + URLEncoder.encode(q, "UTF-8")
                + "&api_key=" + URLEncoder.encode(apiKey, "UTF-8"));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("GIPHY search failed: HTTP " + connection.getResponseCode());
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
            }
            return new JSONObject(body.toString("UTF-8")).getJSONArray("data");
        } finally {
            connection.disconnect();
        }
    }

    private void show(JSONArray gifs) {
        results.removeAllViews();
        int height = (int) (120 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < gifs.length(); i++) {
            JSONObject gif = gifs.optJSONObject(i);
            JSONObject images = gif == null ? null : gif.optJSONObject("images");
            JSONObject original = images == null ? null : images.optJSONObject("original");
            String url = original == null ? "" : original.optString("url");
            if (url.isEmpty()) {
                continue;
            }
            View.OnClickListener choose = v -> {
                setResult(RESULT_OK, new Intent().putExtra(GiphyLibrary.EXTRA_GIF_URL, url));
                finish();
            };

            ImageView image = new ImageView(this);
            image.setOnClickListener(choose);
            Glide.with(this).load(url).into(image);
            results.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, height);

            TextView label = new TextView(this);
            String title = gif.optString("title");
            label.setText(title.isEmpty() ? gif.optString("id") : title);
            label.setOnClickListener(choose);
            results.addView(label);
        }
        if (results.getChildCount() == 0) {
            showMessage("No GIFs found");
        }
    }

    private void showMessage(String message) {
        results.removeAllViews();
        TextView text = new TextView(this);
        text.setText(message);
        results.addView(text);
    }
}
