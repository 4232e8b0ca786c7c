/*
 * Acts as a second API client outside the app and talks to the configured base URL through
 * HttpURLConnection. The constructor gets a bearer token through a password grant. get, put and
 * post then send that token on each api/v1 request. All three go through call, which writes an
 * optional body and turns any status of 400 or above into an IllegalStateException carrying the
 * response text. It parses any other response as a JSON object.
 */
package com.pelbetra.base.activities;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelbetra.base.R;

import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

/** Another member, signed in on their own phone: calls the replacement server's API over plain HTTP. */
class Member {

    /**
     * Paths are appended directly to this string, so it is expected to end in a slash.
     */
    private final String base = RuntimeEnvironment.getApplication().getString(R.string.config_base_url);
    private final String token;

    /**
     * The config_authorization string is UTF-8 encoded and Base64'd into a Basic header. The login
     * goes into a hand-built JSON body with a fixed password, and access_token is read from the
     * reply.
     */
    Member(String login) {
        String client = Base64.getEncoder().encodeToString(
                RuntimeEnvironment.getApplication().getString(R.string.config_authorization).getBytes(StandardCharsets.UTF_8));
        token = call("POST", "oauth/token?grant_type=password", "Basic " + client, "application/json",
                "{\"username\":\"" + login + "\",\"password\":\"password1\"}").get("access_token").getAsString();
    }

    JsonObject get(String path) {
        return call("GET", "api/v1/" + path, "Bearer " + token, null, null);
    }

    JsonObject put(String path, String json) {
        return call("PUT", "api/v1/" + path, "Bearer " + token, "application/json", json);
    }

    /** POST with form fields given as name, value, name, value... */
    JsonObject post(String path, String... fields) throws IOException {
        // Fields must come in name, value pairs, and an odd count runs past the array on the last
        // name. Each part is URL-encoded and joined with &, so (a, 1, b, 2) becomes a=1&b=2.
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < fields.length; i += 2) {
            form.append(form.length() > 0 ? "&" : "").append(URLEncoder.encode(fields[i], "UTF-8")).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        return call("POST", "api/v1/" + path, "Bearer " + token, "application/x-www-form-urlencoded", form.toString());
    }

    /**
     * Output is switched on and the content type is set only when a body is given. get passes null
     * for both.
     */
    private JsonObject call(String method, String path, String authorization, String type, String body) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(base + path).openConnection();
            connection.setRequestMethod(method);
            connection.setRequestProperty("Authorization", authorization);
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", type);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            // An error status puts its body on getErrorStream and a success puts it on
            // getInputStream, so the stream is chosen before reading.
            boolean failed = connection.getResponseCode() >= 400;
            String text = read(failed ? connection.getErrorStream() : connection.getInputStream());
            if (failed) throw new IllegalStateException(method + " " + path + ": " + connection.getResponseCode() + " " + text);
            // A reply that is not a JSON object throws from getAsJsonObject.
            return new JsonParser().parse(text).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Copies in 4096-byte chunks until read returns 0 or -1. A null stream, which getErrorStream
     * can return, yields an empty string.
     */
    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; in != null && (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
