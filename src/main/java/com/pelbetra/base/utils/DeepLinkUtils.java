package com.pelbetra.base.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.widget.Toast;

import java.util.List;

/**
 * Reads what an activity was opened for, from its extras or from a deep link such as
 * https://host/groups/{id}, https://host/groups/{id}/register, https://host/posts/{id} or
 * https://host/users/{id}.
 */
public final class DeepLinkUtils {
    private DeepLinkUtils() {
    }

    /**
     * The extra under extraKey, else the path segment after the first one of the link. With
     * neither, the error text is shown, the activity finishes and null is returned.
     */
    @Nullable
    public static String getId(Activity activity, String extraKey, @StringRes int errorResource) {
        Intent intent = activity.getIntent();
        String id = intent.getStringExtra(extraKey);
        if (id == null && intent.getData() != null) {
            List<String> segments = intent.getData().getPathSegments();
            if (segments.size() > 1) id = segments.get(1);
        }
        if (TextUtils.isEmpty(id)) {
            Toast.makeText(activity, errorResource, Toast.LENGTH_LONG).show();
            activity.finish();
        }
        return id;
    }

    /**
     * The link's path, or "" when the activity was not opened from a link.
     */
    public static String getPath(Activity activity) {
        Uri data = activity.getIntent().getData();
        return data != null && data.getPath() != null ? data.getPath() : "";
    }
}
