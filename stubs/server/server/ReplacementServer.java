// Replacement for the app's REST server (a stand-in, not the real service): a small in-memory
// server on the JDK's com.sun.net.httpserver that serves the app's REST API (Api.java), S3-shaped
// uploads, the two Cognito Identity calls the AWS SDK makes and a Giphy-shaped search, from the
// seed file stubs/seed.json and from what is sent to it.
//
// Settings (system properties): server.port (default 8089), server.seed (default stubs/seed.json
// or seed.json under the working directory), server.publicUrl (base of the media URLs it hands
// out, default http://localhost:PORT), server.tokenTtl (seconds an access token lives; default
// from the seed, 7200).
//
// Tokens and identities:
// - client_credentials: "Authorization: Basic " + Base64("client_id:client_secret") with the
//   seed's client; gives a client token (no refresh token, no expiry: the app never renews it) for
//   community, *_join, reset_password, terms/privacy/data policy. Every other /api/v1 call needs a
//   user token; a missing, unknown, revoked or expired bearer token gets 401.
// - password: the same Basic header; credentials from the JSON body (username or email, password),
//   or form/query fields. Gives access + refresh token. A wrong password is a 400.
// - refresh_token: JSON body {"grant_type":"refresh_token","refresh_token":...} (AuthRefreshRequest),
//   no client header needed; rotates both tokens. An unknown/used refresh token is a 401.
// - Twitter: password grant with "X-Auth-Service-Provider" (must name verify_credentials) and
//   "X-Verify-Credentials-Authorization: OAuth ..., oauth_consumer_key=\"K\", oauth_token=\"T\", ...".
//   The identity is T (percent-decoded); K must equal the seed's twitter.consumer_key when set.
//   T becomes known through twitter_join (same headers), a provider account link (access token T)
//   or the seed (users[].twitter_token).
// - Facebook: password grant with "X-Honeycommb-Facebook-Token: T"; the identity is the token T.
//   T becomes known through facebook_join (body facebook.auth_token = T), a provider account link
//   or update (access token T), or the seed (users[].facebook_token).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Answers HTTP on the loopback address with one handler that reads each request into a Req, routes
 * it by path or header, and writes back the Res it returns, or the ApiError it throws as JSON.
 * Token, API, Giphy-search and Cognito requests run under the lock on the shared Store. S3
 * requests take that lock around each store access, so the pooled handler threads take turns on
 * the store. start must run before any request is served, because it builds the Store from the
 * seed file and the Api over it. Calling start again stops the running server first.
 */
public final class ReplacementServer {
  private static HttpServer http;
  private static ExecutorService executor;
  static Store store;
  static Api api;

  public static void main(String[] args) throws IOException {
    int port = start(Integer.getInteger("server.port", 8089));
    System.out.println("Replacement server listening on http://localhost:" + port + "/");
  }

  /** Starts the server (loading the seed) and returns the port it listens on (0 picks a free one). */
  public static synchronized int start(int port) throws IOException {
    if (http != null) stop();
    http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    int actual = http.getAddress().getPort();
    String base = System.getProperty("server.publicUrl", "http://localhost:" + actual);
    store = new Store(seedFile(), base.replaceAll("/+$", ""));
    api = new Api(store);
    executor = Executors.newFixedThreadPool(8);
    http.setExecutor(executor);
    http.createContext("/", ReplacementServer::handle);
    http.start();
    return actual;
  }

  public static synchronized void stop() {
    if (http != null) { http.stop(0); executor.shutdownNow(); }
    http = null;
  }

  private static File seedFile() {
    String p = System.getProperty("server.seed");
    if (p != null) return new File(p);
    for (String c : new String[] {"stubs/seed.json", "seed.json", "../stubs/seed.json"}) {
      if (new File(c).isFile()) return new File(c);
    }
    throw new IllegalStateException("seed file not found: set -Dserver.seed=path/to/stubs/seed.json");
  }

  // ---------------------------------------------------------------- request / response plumbing

  static final class Req {
    String method, path, rawQuery;
    final Map<String, List<String>> query = new LinkedHashMap<>();
    final Map<String, String> headers = new LinkedHashMap<>();
    byte[] body;
    String[] params = new String[0];
    Store.User viewer;
    private Map<String, List<String>> form;
    private Map<String, Part> parts;
    private JsonObject json;

    String header(String name) { return headers.get(name.toLowerCase(Locale.ROOT)); }
    String q(String name) { List<String> v = query.get(name); return v == null || v.isEmpty() ? null : v.get(0); }
    List<String> qs(String name) { List<String> v = query.get(name); return v == null ? new ArrayList<>() : v; }
    String p(int i) { return params[i]; }
    String contentType() { String c = header("content-type"); return c == null ? "" : c.toLowerCase(Locale.ROOT); }

    JsonObject json() {
      if (json == null) {
        json = new JsonObject();
        if (contentType().contains("json") && body.length > 0) {
          JsonElement e = new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
          if (e.isJsonObject()) json = e.getAsJsonObject();
        }
      }
      return json;
    }

    /** A form field, from a url-encoded body, a multipart text part or the query string. */
    String field(String name) {
      if (form == null) form = contentType().contains("x-www-form-urlencoded") ? parseQuery(new String(body, StandardCharsets.UTF_8)) : new LinkedHashMap<>();
      List<String> v = form.get(name);
      if (v != null && !v.isEmpty()) return v.get(0);
      Part part = parts().get(name);
      if (part != null && part.filename == null) return part.text();
      return q(name);
    }

    Map<String, Part> parts() {
      if (parts == null) parts = contentType().startsWith("multipart/") ? parseMultipart(body, header("content-type")) : new LinkedHashMap<>();
      return parts;
    }
  }

  static final class Part {
    String name, filename, contentType;
    byte[] data;
    String text() { return new String(data, StandardCharsets.UTF_8); }
  }

  static final class Res {
    int code = 200;
    String type = "application/json; charset=utf-8";
    byte[] body = new byte[0];
    final Map<String, String> headers = new LinkedHashMap<>();
    static Res json(int code, JsonElement e) { Res r = new Res(); r.code = code; r.body = e.toString().getBytes(StandardCharsets.UTF_8); return r; }
    static Res json(JsonElement e) { return json(200, e); }
    static Res text(String s) { Res r = new Res(); r.type = "text/plain; charset=utf-8"; r.body = s.getBytes(StandardCharsets.UTF_8); return r; }
    static Res empty(int code) { Res r = new Res(); r.code = code; return r; }
  }

  /** An error answered as {"errors":{"field":["message"]}}. */
  static final class ApiError extends RuntimeException {
    final int code;
    final Map<String, List<String>> errors = new LinkedHashMap<>();
    ApiError(int code, String field, String message) { super(message); this.code = code; add(field, message); }
    ApiError(int code) { super("invalid"); this.code = code; }
    ApiError add(String field, String message) { errors.computeIfAbsent(field, k -> new ArrayList<>()).add(message); return this; }
    Res toRes() {
      JsonObject errs = new JsonObject();
      errors.forEach((k, v) -> { JsonArray a = new JsonArray(); v.forEach(a::add); errs.add(k, a); });
      JsonObject o = new JsonObject();
      o.add("errors", errs);
      Res r = Res.json(code, o);
      if (code == 401) r.headers.put("WWW-Authenticate", "Bearer error=\"invalid_token\"");
      return r;
    }
  }

  private static void handle(HttpExchange ex) throws IOException {
    Res res;
    try {
      Req req = new Req();
      req.method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
      req.path = ex.getRequestURI().getRawPath().replaceAll("^/+", "");
      req.rawQuery = ex.getRequestURI().getRawQuery();
      if (req.rawQuery != null) req.query.putAll(parseQuery(req.rawQuery));
      ex.getRequestHeaders().forEach((k, v) -> req.headers.put(k.toLowerCase(Locale.ROOT), v.isEmpty() ? "" : v.get(0)));
      req.body = readAll(ex.getRequestBody());
      res = route(req);
    } catch (ApiError e) {
      res = e.toRes();
    } catch (RuntimeException e) {
      e.printStackTrace();
      res = new ApiError(500, "server", String.valueOf(e)).toRes();
    }
    res.headers.forEach((k, v) -> ex.getResponseHeaders().set(k, v));
    ex.getResponseHeaders().set("Content-Type", res.type);
    boolean noBody = res.body.length == 0 || res.code == 204 || res.code == 304 || "HEAD".equalsIgnoreCase(ex.getRequestMethod());
    ex.sendResponseHeaders(res.code, noBody ? -1 : res.body.length);
    if (!noBody) try (OutputStream out = ex.getResponseBody()) { out.write(res.body); }
    ex.close();
  }

  private static Res route(Req req) {
    if (req.path.equals("oauth/token") && req.method.equals("POST")) {
      synchronized (store) { return token(req); }
    }
    if (req.path.startsWith("api/")) {
      synchronized (store) { return api.handle(req); }
    }
    if (req.path.equals("v1/gifs/search")) {
      synchronized (store) { return giphySearch(req); }
    }
    if (req.path.isEmpty() && req.header("x-amz-target") != null) {
      synchronized (store) { return cognito(req); }
    }
    return s3(req);
  }

  // ---------------------------------------------------------------- tokens and identities

  private static Res token(Req req) {
    String grant = req.q("grant_type");
    if (grant == null) grant = str(req.json(), "grant_type");
    if (grant == null) grant = req.field("grant_type");
    if ("refresh_token".equals(grant)) {
      String refresh = str(req.json(), "refresh_token");
      if (refresh == null) refresh = req.field("refresh_token");
      Store.Token old = refresh == null ? null : store.tokens.get(refresh);
      if (old == null || !old.refresh || old.revoked) throw new ApiError(401, "refresh_token", "is invalid");
      old.revoked = true;
      Store.Token access = store.tokens.get(old.pairedAccess);
      if (access != null) access.revoked = true;
      return Res.json(store.issue(old.userId, true));
    }
    checkClient(req.header("authorization"));
    if ("client_credentials".equals(grant)) return Res.json(store.issue(null, false));
    if (!"password".equals(grant)) throw new ApiError(400, "grant_type", "is not supported");

    Store.User user;
    String fb = req.header("x-honeycommb-facebook-token");
    String tw = req.header("x-verify-credentials-authorization");
    if (fb != null && !fb.isEmpty()) {
      user = store.identity("facebook", fb);
      if (user == null) throw new ApiError(400, "facebook", "No account is linked to this Facebook account");
    } else if (tw != null && !tw.isEmpty()) {
      user = store.identity("twitter", twitterIdentity(req));
      if (user == null) throw new ApiError(400, "twitter", "No account is linked to this Twitter account");
    } else {
      JsonObject j = req.json();
      JsonObject c = j.has("credentials") && j.get("credentials").isJsonObject() ? j.getAsJsonObject("credentials") : j;
      String login = first(str(c, "username"), str(c, "email"), str(c, "login"), req.field("username"), req.field("email"));
      String password = first(str(c, "password"), req.field("password"));
      user = login == null ? null : store.userByLogin(login);
      if (user == null || password == null || !user.passwordHash.equals(Store.hash(password))) {
        throw new ApiError(400, "password", "Invalid email or password");
      }
    }
    if (!user.approved) throw new ApiError(400, "user", "is awaiting approval");
    return Res.json(store.issue(user.id, true));
  }

  private static void checkClient(String authorization) {
    if (authorization == null || !authorization.regionMatches(true, 0, "Basic ", 0, 6)) {
      throw new ApiError(401, "client", "Basic client authorization is missing");
    }
    String decoded;
    try {
      decoded = new String(Base64.getDecoder().decode(authorization.substring(6).trim()), StandardCharsets.UTF_8);
    } catch (IllegalArgumentException e) {
      throw new ApiError(401, "client", "is invalid");
    }
    if (!decoded.equals(store.clientId + ":" + store.clientSecret)) throw new ApiError(401, "client", "is invalid");
  }

  /** The Twitter identity from the OAuth Echo headers: the oauth_token of the echo header. */
  static String twitterIdentity(Req req) {
    String provider = req.header("x-auth-service-provider");
    String echo = req.header("x-verify-credentials-authorization");
    if (provider == null || !provider.contains("verify_credentials")) throw new ApiError(400, "twitter", "X-Auth-Service-Provider is missing");
    if (echo == null || !echo.startsWith("OAuth ")) throw new ApiError(400, "twitter", "X-Verify-Credentials-Authorization is missing");
    Map<String, String> p = new LinkedHashMap<>();
    Matcher m = Pattern.compile("([a-z_]+)=\"([^\"]*)\"").matcher(echo);
    while (m.find()) p.put(m.group(1), decodePath(m.group(2)));
    String token = p.get("oauth_token");
    if (token == null || token.isEmpty()) throw new ApiError(400, "twitter", "oauth_token is missing");
    if (store.twitterConsumerKey != null && !store.twitterConsumerKey.equals(p.get("oauth_consumer_key"))) {
      throw new ApiError(400, "twitter", "was signed for another app");
    }
    return token;
  }

  // ---------------------------------------------------------------- S3, Cognito and Giphy

  /** Path-style /{bucket}/{key}, or virtual-host style with the bucket in the Host header. */
  private static Res s3(Req req) {
    String host = req.header("host") == null ? "" : req.header("host");
    String bucket = null, key = null;
    synchronized (store) {
      for (String b : store.buckets) if (host.startsWith(b + ".")) bucket = b;
    }
    int slash = req.path.indexOf('/');
    if (bucket != null && !req.path.isEmpty()) {
      key = decodePath(req.path);
    } else if (slash > 0 && slash < req.path.length() - 1) {
      bucket = decodePath(req.path.substring(0, slash));
      key = decodePath(req.path.substring(slash + 1));
    } else {
      return s3Error(404, "NoSuchKey", "No route for /" + req.path);
    }
    if (req.method.equals("GET") || req.method.equals("HEAD")) {
      Store.Media media;
      synchronized (store) { media = store.media.get(bucket + "/" + key); }
      // A read from a bucket that does not exist also gets NoSuchKey here, because only writes
      // check the bucket, while S3 answers NoSuchBucket. Reads also need no credentials in this
      // stub, unlike S3, which applies the bucket's access policy.
      if (media == null) return s3Error(404, "NoSuchKey", "The specified key does not exist.");
      Res r = new Res();
      r.type = media.contentType;
      r.body = media.data;
      r.headers.put("ETag", "\"" + media.etag + "\"");
      return r;
    }
    synchronized (store) {
      if (!store.buckets.contains(bucket)) return s3Error(404, "NoSuchBucket", "The specified bucket does not exist");
      String auth = req.header("authorization");
      Matcher m = Pattern.compile("(?:Credential=|^AWS )([A-Z0-9]+)[/:]").matcher(auth == null ? "" : auth);
      // Only the access key ID is checked, against the keys GetCredentialsForIdentity handed out.
      // The signature and session token are never verified, unlike S3, which rejects a request
      // whose SigV4 signature does not match.
      if (!m.find() || !store.awsKeys.containsKey(m.group(1))) return s3Error(403, "InvalidAccessKeyId", "The AWS Access Key Id you provided does not exist in our records.");
      byte[] data = decodeAwsChunked(req);
      String contentType = req.header("content-type") == null ? "application/octet-stream" : req.header("content-type");
      if (req.method.equals("POST") && req.query.containsKey("uploads")) {
        String id = UUID.randomUUID().toString();
        store.multipart.put(id, new LinkedHashMap<>());
        store.multipartTypes.put(id, contentType);
        return xml("<InitiateMultipartUploadResult><Bucket>" + bucket + "</Bucket><Key>" + esc(key) + "</Key><UploadId>" + id + "</UploadId></InitiateMultipartUploadResult>");
      }
      if (req.method.equals("PUT") && req.q("uploadId") != null) {
        Map<Integer, byte[]> upload = store.multipart.get(req.q("uploadId"));
        if (upload == null) return s3Error(404, "NoSuchUpload", "The specified upload does not exist.");
        // The part number is parsed without a check, so a missing or non-numeric partNumber throws
        // and is answered as a 500 JSON error rather than an S3 XML error.
        upload.put(Integer.parseInt(req.q("partNumber")), data);
        Res r = Res.empty(200);
        r.headers.put("ETag", "\"" + md5(data) + "\"");
        return r;
      }
      if (req.method.equals("POST") && req.q("uploadId") != null) {
        Map<Integer, byte[]> upload = store.multipart.remove(req.q("uploadId"));
        if (upload == null) return s3Error(404, "NoSuchUpload", "The specified upload does not exist.");
        ByteArrayOutputStream all = new ByteArrayOutputStream();
        // Every stored part is joined in part-number order and the part list in the request body
        // is ignored. S3 instead builds the object from only the listed parts and rejects ETags
        // that do not match.
        upload.keySet().stream().sorted().forEach(n -> all.writeBytes(upload.get(n)));
        Store.Media media = store.putMedia(bucket, key, store.multipartTypes.remove(req.q("uploadId")), all.toByteArray());
        return xml("<CompleteMultipartUploadResult><Location>" + store.base + "/" + bucket + "/" + esc(key) + "</Location><Bucket>" + bucket
            + "</Bucket><Key>" + esc(key) + "</Key><ETag>\"" + media.etag + "-" + upload.size() + "\"</ETag></CompleteMultipartUploadResult>");
      }
      if (req.method.equals("DELETE")) { store.media.remove(bucket + "/" + key); return Res.empty(204); }
      if (!req.method.equals("PUT")) return s3Error(405, "MethodNotAllowed", "The specified method is not allowed against this resource.");
      Store.Media media = store.putMedia(bucket, key, contentType, data);
      Res r = Res.empty(200);
      r.headers.put("ETag", "\"" + media.etag + "\"");
      return r;
    }
  }

  /** Undoes the SDK's aws-chunked (streaming SigV4) body encoding when it is used. */
  private static byte[] decodeAwsChunked(Req req) {
    String sha = req.header("x-amz-content-sha256");
    String enc = req.header("content-encoding");
    if (!(sha != null && sha.startsWith("STREAMING-")) && !(enc != null && enc.contains("aws-chunked"))) return req.body;
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    int i = 0;
    byte[] b = req.body;
    while (i < b.length) {
      int eol = indexOf(b, "\r\n".getBytes(StandardCharsets.ISO_8859_1), i);
      if (eol < 0) break;
      String head = new String(b, i, eol - i, StandardCharsets.ISO_8859_1);
      // The chunk signature after ';' is dropped unchecked, unlike S3, which verifies each chunk's
      // signature against the seed signature.
      int size = Integer.parseInt(head.split(";")[0].trim(), 16);
      if (size == 0) break;
      out.write(b, eol + 2, size);
      i = eol + 2 + size + 2;
    }
    return out.toByteArray();
  }

  private static Res s3Error(int code, String type, String message) {
    Res r = xml("<Error><Code>" + type + "</Code><Message>" + esc(message) + "</Message></Error>");
    r.code = code;
    return r;
  }

  private static Res xml(String body) {
    Res r = Res.text("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + body);
    r.type = "application/xml";
    return r;
  }

  /** Amazon Cognito Identity (JSON 1.1): GetId and GetCredentialsForIdentity, locally issued. */
  private static Res cognito(Req req) {
    String target = req.header("x-amz-target");
    JsonObject in = new JsonParser().parse(req.body.length == 0 ? "{}" : new String(req.body, StandardCharsets.UTF_8)).getAsJsonObject();
    JsonObject out = new JsonObject();
    if (target.endsWith(".GetId")) {
      if (!store.poolId.equals(str(in, "IdentityPoolId"))) return cognitoError("ResourceNotFoundException", "IdentityPool '" + str(in, "IdentityPoolId") + "' not found.");
      // A new identity is made on every call and any Logins in the body are ignored, unlike
      // Cognito, which gives back the same identity for the same login.
      String id = store.poolId.split(":")[0] + ":" + UUID.randomUUID();
      store.identities.add(id);
      out.addProperty("IdentityId", id);
    } else if (target.endsWith(".GetCredentialsForIdentity")) {
      String id = str(in, "IdentityId");
      if (!store.identities.contains(id)) return cognitoError("ResourceNotFoundException", "Identity '" + id + "' not found.");
      String key = "ASIA" + UUID.randomUUID().toString().replace("-", "").substring(0, 16).toUpperCase(Locale.ROOT);
      // The key stays accepted for S3 writes for the life of the server, even though Expiration
      // says one hour. Real AWS credentials stop working once they expire.
      store.awsKeys.put(key, id);
      JsonObject creds = new JsonObject();
      creds.addProperty("AccessKeyId", key);
      creds.addProperty("SecretKey", UUID.randomUUID().toString().replace("-", ""));
      creds.addProperty("SessionToken", Base64.getEncoder().encodeToString(UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8)));
      creds.addProperty("Expiration", System.currentTimeMillis() / 1000 + 3600);
      out.addProperty("IdentityId", id);
      out.add("Credentials", creds);
    } else {
      return cognitoError("UnknownOperationException", "Unknown operation " + target);
    }
    Res r = Res.json(out);
    r.type = "application/x-amz-json-1.1";
    return r;
  }

  private static Res cognitoError(String type, String message) {
    JsonObject o = new JsonObject();
    o.addProperty("__type", type);
    o.addProperty("message", message);
    Res r = Res.json(400, o);
    r.type = "application/x-amz-json-1.1";
    return r;
  }

  /** Giphy-shaped search over the seed's GIFs and every uploaded image/gif. */
  private static Res giphySearch(Req req) {
    JsonObject meta = new JsonObject();
    JsonObject out = new JsonObject();
    if (!store.giphyKey.equals(req.q("api_key"))) {
      meta.addProperty("status", 401);
      meta.addProperty("msg", "Unauthorized");
      out.add("data", new JsonArray());
      out.add("meta", meta);
      return Res.json(401, out);
    }
    int limit = intOr(req.q("limit"), 25), offset = intOr(req.q("offset"), 0);
    List<JsonObject> hits = store.searchGifs(req.q("q") == null ? "" : req.q("q"));
    JsonArray data = new JsonArray();
    hits.stream().skip(offset).limit(limit).forEach(data::add);
    JsonObject pagination = new JsonObject();
    pagination.addProperty("total_count", hits.size());
    pagination.addProperty("count", data.size());
    pagination.addProperty("offset", offset);
    meta.addProperty("status", 200);
    meta.addProperty("msg", "OK");
    out.add("data", data);
    out.add("pagination", pagination);
    out.add("meta", meta);
    return Res.json(out);
  }

  // ---------------------------------------------------------------- small helpers

  static Map<String, List<String>> parseQuery(String q) {
    Map<String, List<String>> out = new LinkedHashMap<>();
    for (String pair : q.split("&")) {
      if (pair.isEmpty()) continue;
      int eq = pair.indexOf('=');
      String k = decode(eq < 0 ? pair : pair.substring(0, eq));
      out.computeIfAbsent(k, x -> new ArrayList<>()).add(eq < 0 ? "" : decode(pair.substring(eq + 1)));
    }
    return out;
  }

  static Map<String, Part> parseMultipart(byte[] body, String contentType) {
    Map<String, Part> out = new LinkedHashMap<>();
    Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
    if (!bm.find()) return out;
    byte[] delim = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
    int at = indexOf(body, delim, 0);
    while (at >= 0) {
      int start = at + delim.length;
      if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
      start += 2;
      int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
      int next = indexOf(body, delim, start);
      if (headersEnd < 0 || next < 0) break;
      Part part = new Part();
      for (String line : new String(body, start, headersEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
        String lower = line.toLowerCase(Locale.ROOT);
        if (lower.startsWith("content-disposition:")) {
          Matcher n = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(line);
          if (n.find()) part.name = n.group(1);
          Matcher f = Pattern.compile("filename=\"([^\"]*)\"").matcher(line);
          if (f.find()) part.filename = f.group(1);
        } else if (lower.startsWith("content-type:")) {
          part.contentType = line.substring(13).trim();
        }
      }
      int dataEnd = next - 2;
      part.data = java.util.Arrays.copyOfRange(body, headersEnd + 4, Math.max(headersEnd + 4, dataEnd));
      if (part.name != null) out.put(part.name, part);
      at = next;
    }
    return out;
  }

  static int indexOf(byte[] hay, byte[] needle, int from) {
    outer:
    for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
      for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
      return i;
    }
    return -1;
  }

  /** Decodes a query/form value ('+' is a space). */
  static String decode(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

  /** Decodes a path segment or an OAuth value ('+' stays '+'). */
  static String decodePath(String s) { return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8); }

  static String str(JsonObject o, String key) {
    if (o == null || !o.has(key) || o.get(key).isJsonNull()) return null;
    JsonElement e = o.get(key);
    return e.isJsonPrimitive() ? e.getAsString() : e.toString();
  }

  @SafeVarargs static <T> T first(T... values) { for (T v : values) if (v != null) return v; return null; }

  static int intOr(String s, int fallback) {
    try { return s == null ? fallback : Integer.parseInt(s.trim()); } catch (NumberFormatException e) { return fallback; }
  }

  static String md5(byte[] data) {
    try {
      StringBuilder sb = new StringBuilder();
      for (byte b : MessageDigest.getInstance("MD5").digest(data)) sb.append(String.format("%02x", b));
      return sb.toString();
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }

  private static String esc(String s) { return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"); }

  private static byte[] readAll(InputStream in) throws IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    in.transferTo(out);
    return out.toByteArray();
  }
}
