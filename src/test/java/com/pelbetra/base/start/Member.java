/*
 * Acts as a second signed-in user that talks to the same server the app uses, over plain
 * HttpURLConnection rather than through the app. The constructor trades a login and password for a
 * bearer token with an OAuth password grant. After that, get, post and put send that token with
 * each request under api/v1/. Every request ends in call, which writes an optional body, throws
 * IllegalStateException for any status of 400 or above, and parses the reply as JSON.
 */
package com.pelbetra.base.start;

import com.google.gson.JsonElement;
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
import java.nio.charset.StandardCharsets;
import java.util.Base64;

/** Another member, signed in on their own client: calls the replacement server's API over plain HTTP. */
public class Member {

    /**
     * Paths are appended to this string with nothing between, as in base + "api/v1/users/ann".
     */
    private final String base = RuntimeEnvironment.getApplication().getString(R.string.config_base_url);
    private final String token;

    public Member(String login, String password) {
        // The client's Basic credentials are the Base64 of the configured authorization string,
        // taken as UTF-8 bytes.
        String client = Base64.getEncoder().encodeToString(
                RuntimeEnvironment.getApplication().getString(R.string.config_authorization).getBytes(StandardCharsets.UTF_8));
        JsonObject credentials = new JsonObject();
        credentials.addProperty("username", login);
        credentials.addProperty("password", password);
        // A bad login throws from call, so every Member holds a token; it is read from the
        // access_token field of the JSON reply.
        token = call("POST", "oauth/token?grant_type=password", "Basic " + client, "application/json", credentials.toString())
                .getAsJsonObject().get("access_token").getAsString();
    }

    public JsonElement get(String path) {
        return call("GET", "api/v1/" + path, "Bearer " + token, null, null);
    }

    /** POST with form fields given as name, value, name, value... (sent as multipart, as the app's forms are) */
    public JsonElement post(String path, String... fields) {
        return send("POST", path, fields);
    }

    public JsonElement put(String path, String... fields) {
        return send("PUT", path, fields);
    }

    private JsonElement send(String method, String path, String... fields) {
        StringBuilder form = new StringBuilder();
        // Fields must come in name, value pairs, because an odd count makes fields[i + 1] throw
        // ArrayIndexOutOfBoundsException. For example, post("posts", "body", "Hi") sends one part
        // named body holding Hi, then the closing --part-- line.
        for (int i = 0; i < fields.length; i += 2) {
            form.append("--part\r\nContent-Disposition: form-data; name=\"").append(fields[i]).append("\"\r\n\r\n").append(fields[i + 1]).append("\r\n");
        }
        form.append("--part--\r\n");
        return call(method, "api/v1/" + path, "Bearer " + token, "multipart/form-data; boundary=part", form.toString());
    }

    /** The id of this user's post whose body starts so. */
    public String postId(String username, String bodyStart) {
        // Makes two requests: one turns the username into an id, one lists that user's posts. The
        // first post in the server's order whose body has the prefix wins.
        for (JsonElement post : get("posts?user_id=" + id(username)).getAsJsonArray()) {
            if (post.getAsJsonObject().get("body").getAsString().startsWith(bodyStart)) return post.getAsJsonObject().get("id").getAsString();
        }
        throw new IllegalStateException("no such post: " + bodyStart);
    }

    /** The id of the user with this username. */
    public String id(String username) {
        return get("users/" + username).getAsJsonObject().get("id").getAsString();
    }

    private JsonElement call(String method, String path, String authorization, String type, String body) {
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
            // The error body is read before throwing so that the message carries the server's
            // reason; read gives an empty string when there is no error stream.
            if (connection.getResponseCode() >= 400) {
                throw new IllegalStateException(method + " " + path + ": " + connection.getResponseCode() + " " + read(connection.getErrorStream()));
            }
            return new JsonParser().parse(read(connection.getInputStream()));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Stops when read returns -1 or 0; a null stream gives an empty string.
        for (int n; in != null && (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
