// Replacement for the app's REST server (a stand-in, not the real service): the in-memory data,
// the seed loading, the JSON the app's models read (snake_case) and the activity bookkeeping.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * Keeps the whole server state in memory and builds it once from a JSON seed file, after putting
 * the base URL in place of each ${base}. Every record takes its string id from one shared counter
 * (nextId), and every timestamp comes from now(), which never repeats and never goes backwards.
 * The write helpers keep the other records in step: createPost and like record an activity for
 * each action, and notify files that activity into the recipient's notice groups. The JSON
 * builders turn records into the snake_case objects the app reads, and through visible() they
 * leave out what the viewer may not see. Nothing is written back to disk, so all data lasts only
 * as long as the process.
 */
final class Store {
  static final Pattern HASHTAG = Pattern.compile("(?<![\\w&])#(\\w{1,64})");
  static final Pattern MENTION = Pattern.compile("(?<![\\w])@(\\w{1,32})");
  static final Pattern URL = Pattern.compile("https?://[^\\s<>\"]+");

  static final class User {
    String id, username, name, email, passwordHash, biography, age, icon, cover, twitter, facebook, instagram, termsId;
    boolean verified, featured, approved = true;
    long created;
    final Map<String, Boolean> settings = new LinkedHashMap<>();
  }
  static final class Token { String value, userId, pairedAccess; boolean refresh, revoked; long expires; }
  static final class ProviderAccount { String id, userId, provider, providerId, username, token, secret; long created; }
  static final class Post {
    String id, userId, parentId, rootId, groupId, title, body, source, mediaUrl, mediaType, dims;
    int depth;
    boolean featured, deleted;
    long created;
    List<String> tags = new ArrayList<>();
    /** Where the post was shared on (share[twitter], share[facebook]) through the author's linked accounts. */
    List<String> sharedTo = new ArrayList<>();
  }
  /** A like, flag, user follow, block or group follow: who (actor) did it to what (target). */
  static final class Rel { String id, actor, target; long created; }
  static final class Group {
    String id, slug, name, shortName, description, type, color, icon, art;
    long created;
    JsonObject integrations = new JsonObject();
  }
  static final class Member { String id, groupId, userId, state, bio, application; boolean visible = true; long created; }
  static final class Hashtag { String id, tag; boolean featured; long created; }
  static final class Activity { String id, key, ownerId, tType, tId, rType, rId; long created; }
  /** An activity group in a user's activity tab. */
  static final class Notice {
    String id, userId, key, groupKey;
    boolean read, hidden;
    long created, updated;
    final List<String> activityIds = new ArrayList<>();
  }
  static final class Doc { String id, title, body; long created, updated; }
  static final class Media { String bucket, key, contentType, etag; byte[] data; long created; }

  final String base;
  String clientId, clientSecret, giphyKey, twitterConsumerKey, poolId, uploadBucket;
  long tokenTtlMillis;
  final Set<String> buckets = new HashSet<>();
  final Set<String> identities = new HashSet<>();
  final Map<String, String> awsKeys = new HashMap<>();
  final Map<String, Map<Integer, byte[]>> multipart = new HashMap<>();
  final Map<String, String> multipartTypes = new HashMap<>();

  JsonObject community;
  Doc terms, privacy, dataPolicy;
  final List<JsonObject> banners = new ArrayList<>();
  final Map<String, User> users = new LinkedHashMap<>();
  final Map<String, Token> tokens = new HashMap<>();
  final Map<String, String> identityMap = new HashMap<>();
  final Map<String, ProviderAccount> providerAccounts = new LinkedHashMap<>();
  final Map<String, Post> posts = new LinkedHashMap<>();
  final Map<String, Rel> likes = new LinkedHashMap<>(), flags = new LinkedHashMap<>(), follows = new LinkedHashMap<>(),
      blocks = new LinkedHashMap<>(), groupFollows = new LinkedHashMap<>();
  final Set<String> userSubs = new HashSet<>(), groupSubs = new HashSet<>();
  final Map<String, Group> groups = new LinkedHashMap<>();
  final Map<String, Member> members = new LinkedHashMap<>();
  final Map<String, Hashtag> hashtags = new LinkedHashMap<>();
  final Map<String, Activity> activities = new LinkedHashMap<>();
  final Map<String, Notice> notices = new LinkedHashMap<>();
  final Map<String, String> creations = new HashMap<>();
  final Map<String, Media> media = new LinkedHashMap<>();
  final List<JsonObject> gifs = new ArrayList<>();
  final Map<String, JsonObject> pushTokens = new LinkedHashMap<>();
  final List<JsonObject> exports = new ArrayList<>(), userTerms = new ArrayList<>(), resets = new ArrayList<>();
  private long seq, clock;

  Store(File seedFile, String base) throws IOException {
    this.base = base;
    String text = new String(Files.readAllBytes(seedFile.toPath()), StandardCharsets.UTF_8).replace("${base}", base);
    JsonObject seed = new JsonParser().parse(text).getAsJsonObject();
    clientId = s(seed.getAsJsonObject("client"), "id");
    clientSecret = s(seed.getAsJsonObject("client"), "secret");
    tokenTtlMillis = 1000L * Long.getLong("server.tokenTtl", seed.has("token_ttl_seconds") ? seed.get("token_ttl_seconds").getAsLong() : 7200);
    giphyKey = s(seed.getAsJsonObject("giphy"), "api_key");
    twitterConsumerKey = s(seed.getAsJsonObject("twitter"), "consumer_key");
    poolId = s(seed.getAsJsonObject("aws"), "pool_id");
    uploadBucket = s(seed.getAsJsonObject("aws"), "upload_bucket");
    buckets.add(uploadBucket);
    for (JsonElement e : arr(seed, "media")) {
      JsonObject m = e.getAsJsonObject();
      buckets.add(s(m, "bucket"));
      putMedia(s(m, "bucket"), s(m, "key"), s(m, "content_type"), Base64.getDecoder().decode(s(m, "base64")));
    }
    community = seed.getAsJsonObject("community").deepCopy();
    community.addProperty("id", nextId());
    int assetNo = 0;
    for (JsonElement a : arr(community, "assets")) a.getAsJsonObject().addProperty("id", String.valueOf(++assetNo));
    terms = doc(seed.getAsJsonObject("terms_of_service"));
    privacy = doc(seed.getAsJsonObject("privacy_policy"));
    dataPolicy = doc(seed.getAsJsonObject("data_policy"));
    for (JsonElement e : arr(seed, "feed_banners")) {
      JsonObject b = e.getAsJsonObject().deepCopy();
      b.addProperty("id", nextId());
      b.addProperty("created_at", iso(now()));
      b.addProperty("updated_at", iso(now()));
      banners.add(0, b);
    }
    for (JsonElement e : arr(seed, "users")) {
      JsonObject u = e.getAsJsonObject();
      User user = createUser(s(u, "name"), s(u, "username"), s(u, "email"), s(u, "password"), null);
      user.biography = s(u, "biography");
      user.verified = bool(u, "verified");
      user.featured = bool(u, "featured");
      user.icon = s(u, "icon");
      user.cover = s(u, "cover_image");
      user.twitter = s(u, "twitter");
      user.instagram = s(u, "instagram");
      if (bool(u, "accepted_terms")) user.termsId = terms.id;
      if (s(u, "twitter_token") != null) link(user, "twitter", s(u, "username"), user.username, s(u, "twitter_token"), "");
      if (s(u, "facebook_token") != null) link(user, "facebook", "fb-" + user.username, user.username, s(u, "facebook_token"), "");
    }
    for (JsonElement e : arr(seed, "groups")) {
      JsonObject g = e.getAsJsonObject();
      Group group = new Group();
      group.id = nextId();
      group.slug = s(g, "slug");
      group.name = s(g, "name");
      group.shortName = s(g, "short_name");
      group.description = s(g, "description");
      group.type = s(g, "group_type");
      group.color = s(g, "color");
      group.icon = s(g, "icon");
      group.art = s(g, "art");
      if (g.has("integrations")) group.integrations = g.getAsJsonObject("integrations");
      group.created = now();
      groups.put(group.id, group);
      for (JsonElement me : arr(g, "members")) {
        JsonObject m = me.getAsJsonObject();
        Member member = addMember(group, userByLogin(s(m, "username")), "approved", s(m, "bio"), null);
        if (m.has("visible")) member.visible = bool(m, "visible");
      }
    }
    for (JsonElement e : arr(seed, "follows")) {
      JsonArray pair = e.getAsJsonArray();
      Rel f = rel(follows, userByLogin(pair.get(0).getAsString()).id, userByLogin(pair.get(1).getAsString()).id);
      record("follow.create", f.actor, "follow", f.id, "user", f.target, true);
    }
    for (JsonElement e : arr(seed, "featured_hashtags")) hashtag(e.getAsString()).featured = true;
    for (JsonElement e : arr(seed, "posts")) seedPost(e.getAsJsonObject(), null);
    for (JsonElement e : arr(seed, "gifs")) {
      JsonObject g = e.getAsJsonObject().deepCopy();
      g.addProperty("id", nextId());
      gifs.add(g);
    }
  }

  private void seedPost(JsonObject p, Post parent) {
    Group g = p.has("group") ? groupBySlug(s(p, "group")) : null;
    Post post = createPost(userByLogin(s(p, "user")), parent, g, s(p, "title"), s(p, "body"), null, s(p, "media"));
    post.featured = bool(p, "featured");
    for (JsonElement liker : arr(p, "likes")) like(userByLogin(liker.getAsString()), post);
    for (JsonElement c : arr(p, "comments")) seedPost(c.getAsJsonObject(), post);
  }

  // ---------------------------------------------------------------- ids, time and lookups

  String nextId() { return Long.toString(++seq); }

  /** Milliseconds, strictly increasing so that equal-time records still order by creation. */
  long now() { clock = Math.max(clock + 1, System.currentTimeMillis()); return clock; }

  static String iso(long ms) { return Instant.ofEpochMilli(ms).toString(); }

  static String hash(String password) {
    try {
      byte[] d = MessageDigest.getInstance("SHA-256").digest(("local-salt:" + password).getBytes(StandardCharsets.UTF_8));
      return Base64.getEncoder().encodeToString(d);
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }

  User userByLogin(String login) {
    if (login == null) return null;
    String l = login.trim().toLowerCase(Locale.ROOT).replaceFirst("^@", "");
    for (User u : users.values()) {
      if (l.equals(lower(u.username)) || l.equals(lower(u.email))) return u;
    }
    return null;
  }

  User userByIdOrName(String idOrName) {
    User u = users.get(idOrName);
    return u != null ? u : userByLogin(idOrName);
  }

  Group groupBySlug(String idOrSlug) {
    Group g = groups.get(idOrSlug);
    if (g != null) return g;
    for (Group x : groups.values()) if (x.slug != null && x.slug.equalsIgnoreCase(idOrSlug)) return x;
    return null;
  }

  Hashtag hashtagByIdOrTag(String idOrTag) {
    Hashtag h = hashtags.get(idOrTag);
    if (h != null) return h;
    String tag = idOrTag.replaceFirst("^#", "").toLowerCase(Locale.ROOT);
    for (Hashtag x : hashtags.values()) if (x.tag.equals(tag)) return x;
    return null;
  }

  Hashtag hashtag(String tag) {
    Hashtag h = hashtagByIdOrTag(tag);
    if (h == null) {
      h = new Hashtag();
      h.id = nextId();
      h.tag = tag.replaceFirst("^#", "").toLowerCase(Locale.ROOT);
      h.created = now();
      hashtags.put(h.id, h);
    }
    return h;
  }

  User identity(String provider, String token) {
    String id = identityMap.get(provider + ":" + token);
    return id == null ? null : users.get(id);
  }

  Member member(String groupId, String userId) {
    for (Member m : members.values()) if (m.groupId.equals(groupId) && m.userId.equals(userId)) return m;
    return null;
  }

  boolean approved(Group g, User u) {
    Member m = u == null ? null : member(g.id, u.id);
    return m != null && "approved".equals(m.state);
  }

  static Rel find(Map<String, Rel> rels, String actor, String target) {
    for (Rel r : rels.values()) if (r.actor.equals(actor) && r.target.equals(target)) return r;
    return null;
  }

  boolean blockedBetween(User a, User b) {
    return a != null && b != null && (find(blocks, a.id, b.id) != null || find(blocks, b.id, a.id) != null);
  }

  /** Whether the viewer may see the post: not deleted, no block between them, not in a closed group they are not in. */
  boolean visible(Post p, User viewer) {
    if (p == null || p.deleted || blockedBetween(viewer, users.get(p.userId))) return false;
    Group g = p.groupId == null ? null : groups.get(p.groupId);
    return g == null || !"closed".equals(g.type) || approved(g, viewer);
  }

  // ---------------------------------------------------------------- writes shared by seed and API

  User createUser(String name, String username, String email, String password, String age) {
    User u = new User();
    u.id = nextId();
    u.name = name;
    u.username = username;
    u.email = email;
    u.passwordHash = password == null ? "" : hash(password);
    u.age = age;
    u.created = now();
    for (String k : new String[] {"comment", "comment_verified", "follow", "follow_verified", "like", "like_verified", "mention", "post_featured"}) {
      u.settings.put("disable_notification_" + k, false);
    }
    users.put(u.id, u);
    return u;
  }

  ProviderAccount link(User user, String provider, String providerId, String username, String token, String secret) {
    ProviderAccount a = new ProviderAccount();
    a.id = nextId();
    a.userId = user.id;
    a.provider = provider;
    a.providerId = providerId;
    a.username = username;
    a.token = token;
    a.secret = secret;
    a.created = now();
    providerAccounts.put(a.id, a);
    if (token != null && !token.isEmpty()) identityMap.put(provider + ":" + token, user.id);
    return a;
  }

  Rel rel(Map<String, Rel> rels, String actor, String target) {
    Rel r = new Rel();
    r.id = nextId();
    r.actor = actor;
    r.target = target;
    r.created = now();
    rels.put(r.id, r);
    return r;
  }

  Member addMember(Group g, User u, String state, String bio, String application) {
    Member m = new Member();
    m.id = nextId();
    m.groupId = g.id;
    m.userId = u.id;
    m.state = state;
    m.bio = bio;
    m.application = application;
    m.created = now();
    members.put(m.id, m);
    return m;
  }

  Media putMedia(String bucket, String key, String contentType, byte[] data) {
    Media m = new Media();
    m.bucket = bucket;
    m.key = key;
    m.contentType = contentType == null ? "application/octet-stream" : contentType;
    m.data = data;
    m.etag = ReplacementServer.md5(data);
    m.created = now();
    media.put(bucket + "/" + key, m);
    return m;
  }

  String mediaUrl(Media m) { return base + "/" + m.bucket + "/" + m.key; }

  /** The stored object a URL names: one of ours, or an S3 URL as rx/S3 builds it. */
  Media mediaFor(String url) {
    if (url == null) return null;
    Matcher m = Pattern.compile("^https?://(?:s3[.-][^/]*amazonaws\\.com/([^/]+)|([^./]+)\\.s3[^/]*amazonaws\\.com)/(.+)$").matcher(url);
    if (m.find()) return media.get((m.group(1) != null ? m.group(1) : m.group(2)) + "/" + m.group(3));
    if (url.startsWith(base + "/")) return media.get(url.substring(base.length() + 1));
    return null;
  }

  Post createPost(User author, Post parent, Group group, String title, String body, String source, String mediaUrl) {
    Post p = new Post();
    p.id = nextId();
    p.userId = author.id;
    if (parent != null && parent.depth >= 2) parent = posts.get(parent.parentId);
    p.parentId = parent == null ? null : parent.id;
    p.depth = parent == null ? 0 : parent.depth + 1;
    p.rootId = parent == null ? p.id : parent.rootId;
    p.groupId = parent == null ? (group == null ? null : group.id) : parent.groupId;
    p.title = title;
    p.body = body;
    p.source = source;
    p.created = now();
    setMedia(p, mediaUrl);
    posts.put(p.id, p);
    parseBody(p);
    String key = p.depth == 0 ? "post.create" : p.depth == 1 ? "comment.create" : "reply.create";
    Activity a = record(key, author.id, "post", p.id, "post", parent == null ? p.id : parent.id, false);
    creations.put(p.id, a.id);
    if (parent != null) {
      notify(users.get(parent.userId), a, null);
    } else {
      for (String sub : userSubs) if (sub.endsWith(">" + author.id)) notify(users.get(sub.substring(0, sub.indexOf('>'))), a, null);
      if (p.groupId != null) {
        for (String sub : groupSubs) if (sub.endsWith(">" + p.groupId)) notify(users.get(sub.substring(0, sub.indexOf('>'))), a, null);
      }
    }
    return p;
  }

  void setMedia(Post p, String url) {
    p.mediaUrl = null;
    p.mediaType = null;
    p.dims = null;
    if (url == null || url.trim().isEmpty()) return;
    Media m = mediaFor(url.trim());
    p.mediaUrl = m != null ? mediaUrl(m) : url.trim();
    String type = m != null ? m.contentType : "";
    String lower = p.mediaUrl.toLowerCase(Locale.ROOT);
    p.mediaType = type.startsWith("video/") || lower.matches(".*\\.(mp4|mov|m3u8|webm|3gp)$") ? "video" : "image";
    p.dims = m == null ? null : dimensions(m.data);
  }

  /** Hashtags (root posts), mentions (any post, once per user) from the body. */
  void parseBody(Post p) {
    p.tags.clear();
    if (p.body == null) return;
    if (p.depth == 0) {
      Matcher h = HASHTAG.matcher(p.body);
      while (h.find()) {
        String id = hashtag(h.group(1)).id;
        if (!p.tags.contains(id)) p.tags.add(id);
      }
    }
    Matcher m = MENTION.matcher(p.body);
    Set<String> done = new HashSet<>();
    for (Activity a : activities.values()) if (a.key.equals("mention.create") && p.id.equals(a.rId)) done.add(a.tId);
    while (m.find()) {
      User u = userByLogin(m.group(1));
      if (u == null || u.id.equals(p.userId) || !done.add(u.id)) continue;
      notify(u, record("mention.create", p.userId, "user", u.id, "post", p.id, false), null);
    }
  }

  Rel like(User user, Post post) {
    Rel l = rel(likes, user.id, post.id);
    Activity a = record("like.create", user.id, "like", l.id, "post", post.id, false);
    notify(users.get(post.userId), a, "like.create:" + post.id);
    return l;
  }

  Activity record(String key, String owner, String tType, String tId, String rType, String rId, boolean notifyRecipientUser) {
    Activity a = new Activity();
    a.id = nextId();
    a.key = key;
    a.ownerId = owner;
    a.tType = tType;
    a.tId = tId;
    a.rType = rType;
    a.rId = rId;
    a.created = now();
    activities.put(a.id, a);
    if (notifyRecipientUser) notify(users.get(rId), a, key);
    return a;
  }

  /** Adds the activity to the recipient's activity tab; grouped ones join an unread group of the same kind. */
  void notify(User recipient, Activity a, String groupKey) {
    if (recipient == null || recipient.id.equals(a.ownerId) || blockedBetween(recipient, users.get(a.ownerId))) return;
    Notice n = null;
    if (groupKey != null) {
      for (Notice x : notices.values()) if (x.userId.equals(recipient.id) && groupKey.equals(x.groupKey) && !x.read && !x.hidden) n = x;
    }
    if (n == null) {
      n = new Notice();
      n.id = nextId();
      n.userId = recipient.id;
      n.key = a.key;
      n.groupKey = groupKey;
      n.created = a.created;
      notices.put(n.id, n);
    }
    n.activityIds.add(a.id);
    n.updated = now();
  }

  /** Removes activities (by trackable) and empties the activity groups that held only them. */
  void forget(String tType, String tId) {
    List<String> gone = activities.values().stream().filter(a -> a.tType.equals(tType) && a.tId.equals(tId)).map(a -> a.id).collect(Collectors.toList());
    gone.forEach(activities::remove);
    for (Notice n : new ArrayList<>(notices.values())) {
      n.activityIds.removeAll(gone);
      if (n.activityIds.isEmpty()) notices.remove(n.id);
    }
  }

  // ---------------------------------------------------------------- JSON the app reads

  /** A JSON object from key/value pairs; null values are left out, so the app's model defaults stay. */
  static JsonObject obj(Object... kv) {
    JsonObject o = new JsonObject();
    for (int i = 0; i < kv.length; i += 2) if (kv[i + 1] != null) o.add((String) kv[i], el(kv[i + 1]));
    return o;
  }

  static JsonElement el(Object v) {
    if (v == null) return JsonNull.INSTANCE;
    if (v instanceof JsonElement) return (JsonElement) v;
    if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
    if (v instanceof Number) return new JsonPrimitive((Number) v);
    if (v instanceof Map) {
      JsonObject o = new JsonObject();
      ((Map<?, ?>) v).forEach((k, x) -> o.add(String.valueOf(k), el(x)));
      return o;
    }
    if (v instanceof Iterable) {
      JsonArray a = new JsonArray();
      for (Object x : (Iterable<?>) v) a.add(el(x));
      return a;
    }
    return new JsonPrimitive(String.valueOf(v));
  }

  /** A MediaAsset: every size is the one stored file. */
  static JsonObject asset(String url) {
    if (url == null) return new JsonObject();
    return obj("thumbnail", url, "low_resolution", url, "standard_resolution", url, "high_resolution", url, "square", url, "hls", url.endsWith(".m3u8") ? url : null);
  }

  JsonObject userJson(User u, User viewer) {
    boolean me = viewer != null && viewer.id.equals(u.id);
    long followers = follows.values().stream().filter(f -> f.target.equals(u.id)).count();
    long following = follows.values().stream().filter(f -> f.actor.equals(u.id)).count();
    long subscribers = userSubs.stream().filter(s -> s.endsWith(">" + u.id)).count();
    long postCount = posts.values().stream().filter(p -> p.userId.equals(u.id) && !p.deleted && p.depth == 0).count();
    JsonObject o = obj("id", u.id, "username", u.username, "name", u.name, "biography", u.biography, "verified", u.verified,
        "posts_count", postCount, "follows_count", followers, "followings_count", following, "subscribers_count", subscribers,
        "icon", asset(u.icon), "cover_image", asset(u.cover), "created_at", iso(u.created), "twitter", u.twitter,
        "facebook", u.facebook, "instagram", u.instagram, "invite_url", base + "/join?invited_by=" + u.username,
        "subscribed", viewer != null && userSubs.contains(viewer.id + ">" + u.id), "provider_accounts", new JsonArray(), "settings", new JsonObject());
    if (me) {
      o.addProperty("email", u.email);
      o.add("settings", el(u.settings));
      JsonArray accounts = new JsonArray();
      for (ProviderAccount a : providerAccounts.values()) if (a.userId.equals(u.id)) accounts.add(providerAccountJson(a));
      o.add("provider_accounts", accounts);
      if (u.termsId != null) o.add("terms_of_service", obj("terms_of_service_id", u.termsId));
    }
    if (viewer != null && !me) {
      Rel f = find(follows, viewer.id, u.id);
      if (f != null) o.add("follow", obj("id", f.id, "blocked", false));
      Rel b = find(blocks, viewer.id, u.id);
      if (b != null) o.addProperty("block_id", b.id);
    }
    return o;
  }

  static JsonObject providerAccountJson(ProviderAccount a) {
    return obj("id", a.id, "provider", a.provider, "provider_id", a.providerId, "username", a.username, "created_at", iso(a.created));
  }

  JsonObject postJson(Post p, User viewer, boolean withComments) {
    User author = users.get(p.userId);
    Group g = p.groupId == null ? null : groups.get(p.groupId);
    List<Post> children = posts.values().stream().filter(c -> p.id.equals(c.parentId) && visible(c, viewer)).collect(Collectors.toList());
    long descendants = posts.values().stream().filter(c -> !c.id.equals(p.id) && p.id.equals(p.depth == 0 ? c.rootId : c.parentId) && visible(c, viewer)).count();
    List<Rel> postLikes = likes.values().stream().filter(l -> l.target.equals(p.id)).collect(Collectors.toList());
    Map<String, String> userActivity = new LinkedHashMap<>();
    userActivity.put("like", String.valueOf(viewer != null && postLikes.stream().anyMatch(l -> l.actor.equals(viewer.id))));
    userActivity.put("flag", String.valueOf(viewer != null && find(flags, viewer.id, p.id) != null));
    userActivity.put("comment", String.valueOf(viewer != null && children.stream().anyMatch(c -> c.userId.equals(viewer.id))));
    Map<String, String> verifiedActivity = new LinkedHashMap<>();
    for (int i = postLikes.size() - 1; i >= 0 && !verifiedActivity.containsKey("like"); i--) {
      User liker = users.get(postLikes.get(i).actor);
      if (liker.verified) verifiedActivity.put("like", liker.name);
    }
    for (int i = children.size() - 1; i >= 0 && !verifiedActivity.containsKey("comment"); i--) {
      User commenter = users.get(children.get(i).userId);
      if (commenter.verified) verifiedActivity.put("comment", commenter.name);
    }
    List<Map<String, String>> groupList = new ArrayList<>();
    if (g != null) {
      Map<String, String> gm = new LinkedHashMap<>();
      gm.put("id", g.id);
      gm.put("name", g.name);
      gm.put("slug", g.slug);
      gm.put("group_type", g.type);
      gm.put("color", g.color);
      groupList.add(gm);
    }
    List<JsonObject> urls = new ArrayList<>();
    if (p.body != null) {
      Matcher m = URL.matcher(p.body);
      while (m.find()) urls.add(obj("url", m.group(), "featured", urls.isEmpty(), "title", null, "description", null, "thumbnail_url", null));
    }
    Post root = posts.get(p.rootId);
    String ancestry = p.depth == 0 ? null : p.depth == 1 ? p.parentId : root.id + "/" + p.parentId;
    JsonObject o = obj("id", p.id, "title", p.title, "body", p.body, "created_at", iso(p.created), "source", p.source,
        "ancestry", ancestry, "ancestry_depth", p.depth, "parent_id", p.parentId, "featured", p.featured,
        "children_count", children.size(), "descendants_count", descendants, "likes_count", postLikes.size(),
        "flags_count", flags.values().stream().filter(f -> f.target.equals(p.id)).count(),
        "metadata", obj("share_url", base + "/posts/" + p.id), "media", asset(p.mediaUrl), "media_dimensions", p.dims,
        "post_type", p.mediaType == null ? "text" : p.mediaType, "media_processing", false, "media_transcoding", false,
        "sponsored", false, "shared_to", p.sharedTo, "user_activity", el(userActivity), "verified_activity", el(verifiedActivity),
        "user", userJson(author, viewer), "groups", el(groupList), "urls", el(urls),
        "actionable", viewer != null && (g == null || "open".equals(g.type) || approved(g, viewer)));
    if (p.parentId != null) {
      Post parent = posts.get(p.parentId);
      o.add("parent", obj("id", parent.id, "body", parent.body, "title", parent.title, "parent_id", parent.parentId,
          "ancestry_depth", parent.depth, "created_at", iso(parent.created), "user", userJson(users.get(parent.userId), viewer)));
    }
    if (withComments) {
      JsonArray latest = new JsonArray();
      children.stream().skip(Math.max(0, children.size() - 3)).forEach(c -> latest.add(postJson(c, viewer, false)));
      o.add("latest_comments", latest);
    }
    return o;
  }

  JsonObject groupJson(Group g, User viewer) {
    Member m = viewer == null ? null : member(g.id, viewer.id);
    Rel f = viewer == null ? null : find(groupFollows, viewer.id, g.id);
    JsonObject o = obj("id", g.id, "slug", g.slug, "name", g.name, "short_name", g.shortName, "description", g.description,
        "invite_url", base + "/groups/" + g.slug + "/register", "group_type", g.type, "membership", m == null ? null : m.state,
        "integrations", g.integrations, "color", g.color,
        "users_count", members.values().stream().filter(x -> x.groupId.equals(g.id) && "approved".equals(x.state)).count(),
        "subscribed", viewer != null && groupSubs.contains(viewer.id + ">" + g.id), "icon", asset(g.icon), "art", asset(g.art),
        "created_at", iso(g.created));
    if (f != null) o.add("follow", obj("id", f.id, "blocked", false));
    return o;
  }

  JsonObject memberJson(Member m, User viewer) {
    return obj("id", m.id, "user", userJson(users.get(m.userId), viewer), "bio", m.bio, "visible", m.visible, "state", m.state,
        "group_id", m.groupId, "created_at", iso(m.created));
  }

  static JsonObject joinRequestJson(Member m) {
    return obj("id", m.id, "state", m.state, "user_id", m.userId, "group_id", m.groupId, "bio", m.bio, "application", m.application);
  }

  JsonObject hashtagJson(Hashtag h, User viewer) {
    Post latest = null;
    for (Post p : posts.values()) if (p.tags.contains(h.id) && visible(p, viewer)) latest = p;
    return obj("id", h.id, "tag", h.tag, "featured", h.featured, "posts_count", tagPosts(h, viewer).size(),
        "latest_user", latest == null ? null : userJson(users.get(latest.userId), viewer), "created_at", iso(h.created));
  }

  List<Post> tagPosts(Hashtag h, User viewer) {
    return posts.values().stream().filter(p -> p.tags.contains(h.id) && visible(p, viewer)).collect(Collectors.toList());
  }

  JsonObject likeJson(Rel l, User viewer) {
    return obj("id", l.id, "post_id", l.target, "user_id", l.actor, "user", userJson(users.get(l.actor), viewer), "created_at", iso(l.created));
  }

  static JsonObject relJson(Rel r, String actorName, String targetName) {
    return obj("id", r.id, actorName, r.actor, targetName, r.target, "created_at", iso(r.created));
  }

  static JsonObject docJson(Doc d) {
    return obj("id", d.id, "title", d.title, "body", d.body, "created_at", iso(d.created), "updated_at", iso(d.updated));
  }

  /** {type, <type>: {...}}, or null when the object is gone. */
  private JsonObject ref(String type, String id, User viewer) {
    JsonElement payload = null;
    switch (type) {
      case "post": Post p = posts.get(id); if (visible(p, viewer)) payload = postJson(p, viewer, false); break;
      case "user": User u = users.get(id); if (u != null) payload = userJson(u, viewer); break;
      case "like": Rel l = likes.get(id); if (l != null) payload = likeJson(l, viewer); break;
      case "follow": Rel f = follows.get(id); if (f != null) payload = relJson(f, "follower_id", "user_id"); break;
      default: break;
    }
    return payload == null ? null : obj("type", type, type, payload);
  }

  /** An Activity as network/ActivitySerializer reads it, or null when part of it is gone. */
  JsonObject activityJson(Activity a, User viewer) {
    if (a == null) return null;
    JsonObject owner = ref("user", a.ownerId, viewer), trackable = ref(a.tType, a.tId, viewer), recipient = ref(a.rType, a.rId, viewer);
    if (owner == null || trackable == null || recipient == null) return null;
    return obj("id", a.id, "key", a.key, "created_at", iso(a.created), "updated_at", iso(a.created), "owner", owner, "trackable", trackable, "recipient", recipient);
  }

  JsonObject noticeJson(Notice n, User viewer) {
    JsonArray latest = new JsonArray();
    long latestTime = n.created;
    for (int i = n.activityIds.size() - 1; i >= 0 && latest.size() < 3; i--) {
      JsonObject a = activityJson(activities.get(n.activityIds.get(i)), viewer);
      if (a != null) latest.add(a);
      latestTime = Math.max(latestTime, activities.get(n.activityIds.get(i)).created);
    }
    if (latest.size() == 0) return null;
    return obj("id", n.id, "key", n.key, "read", n.read, "hidden", n.hidden, "count", n.activityIds.size(),
        "created_at", iso(latestTime), "updated_at", iso(latestTime), "latest_activities", latest);
  }

  /** The post's own creation activity (post/comment/reply.create). */
  Activity creation(String postId) { return postId == null ? null : activities.get(creations.get(postId)); }

  // ---------------------------------------------------------------- GIFs

  List<JsonObject> searchGifs(String q) {
    List<String> words = new ArrayList<>();
    for (String w : q.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+")) if (!w.isEmpty()) words.add(w);
    List<JsonObject> out = new ArrayList<>();
    Set<String> seen = new LinkedHashSet<>();
    for (JsonObject g : gifs) {
      Media m = media.get(s(g, "bucket") + "/" + s(g, "key"));
      if (m == null) continue;
      seen.add(m.bucket + "/" + m.key);
      String text = (s(g, "title") + " " + g.get("tags")).toLowerCase(Locale.ROOT);
      if (words.stream().allMatch(text::contains)) out.add(giphyJson(s(g, "id"), s(g, "title"), m));
    }
    for (Media m : media.values()) {
      if (!m.contentType.equals("image/gif") || seen.contains(m.bucket + "/" + m.key)) continue;
      StringBuilder text = new StringBuilder(m.key);
      for (Post p : posts.values()) if (mediaUrl(m).equals(p.mediaUrl) && !p.deleted && p.body != null) text.append(' ').append(p.body);
      if (words.stream().allMatch(text.toString().toLowerCase(Locale.ROOT)::contains)) out.add(giphyJson(m.etag.substring(0, 12), m.key, m));
    }
    return out;
  }

  private JsonObject giphyJson(String id, String title, Media m) {
    String url = mediaUrl(m);
    // Every rendition key gets a copy of this one stored file, with its own pixel size (0x0 when
    // the bytes are unreadable) and its byte count, and the rating is always "g". Giphy differs:
    // it serves renditions of different sizes under these keys and reports each GIF's own rating.
    String[] wh = dimensions(m.data) == null ? new String[] {"0", "0"} : dimensions(m.data).split("x");
    JsonObject rendition = obj("url", url, "width", wh[0], "height", wh[1], "size", String.valueOf(m.data.length));
    JsonObject images = new JsonObject();
    for (String k : new String[] {"original", "fixed_height", "fixed_width", "fixed_height_small", "fixed_width_small", "downsized", "preview_gif"}) {
      images.add(k, rendition.deepCopy());
    }
    return obj("type", "gif", "id", id, "slug", id, "url", url, "title", title, "rating", "g", "images", images);
  }

  /** "WxH" of a PNG, GIF or JPEG, or null. */
  static String dimensions(byte[] d) {
    if (d.length > 24 && (d[0] & 0xff) == 0x89 && d[1] == 'P') {
      return be(d, 16, 4) + "x" + be(d, 20, 4);
    }
    if (d.length > 10 && d[0] == 'G' && d[1] == 'I' && d[2] == 'F') {
      return ((d[6] & 0xff) | (d[7] & 0xff) << 8) + "x" + ((d[8] & 0xff) | (d[9] & 0xff) << 8);
    }
    for (int i = 2; d.length > 4 && (d[0] & 0xff) == 0xff && (d[1] & 0xff) == 0xd8 && i + 9 < d.length; ) {
      int marker = d[i + 1] & 0xff;
      if ((d[i] & 0xff) != 0xff) return null;
      if (marker >= 0xc0 && marker <= 0xcf && marker != 0xc4 && marker != 0xc8 && marker != 0xcc) return be(d, i + 7, 2) + "x" + be(d, i + 5, 2);
      i += 2 + be(d, i + 2, 2);
    }
    return null;
  }

  private static int be(byte[] d, int at, int n) {
    int v = 0;
    for (int i = 0; i < n; i++) v = v << 8 | (d[at + i] & 0xff);
    return v;
  }

  // ---------------------------------------------------------------- tokens and seed helpers

  JsonObject issue(String userId, boolean withRefresh) {
    Token t = new Token();
    t.value = UUID.randomUUID().toString().replace("-", "");
    t.userId = userId;
    // Client tokens don't expire: the app fetches one only while none is stored and never renews it.
    t.expires = userId == null ? Long.MAX_VALUE : System.currentTimeMillis() + tokenTtlMillis;
    tokens.put(t.value, t);
    JsonObject o = obj("access_token", t.value, "token_type", "Bearer", "expires_in", userId == null ? null : tokenTtlMillis / 1000, "scope", userId == null ? "public" : "user");
    if (withRefresh) {
      Token r = new Token();
      r.value = UUID.randomUUID().toString().replace("-", "");
      r.userId = userId;
      r.refresh = true;
      r.pairedAccess = t.value;
      r.expires = Long.MAX_VALUE;
      tokens.put(r.value, r);
      o.addProperty("refresh_token", r.value);
    }
    return o;
  }

  private Doc doc(JsonObject o) {
    Doc d = new Doc();
    d.id = nextId();
    d.title = s(o, "title");
    d.body = s(o, "body");
    d.created = now();
    d.updated = o.has("updated_at") ? Instant.parse(s(o, "updated_at")).toEpochMilli() : d.created;
    return d;
  }

  static String s(JsonObject o, String k) { return ReplacementServer.str(o, k); }

  static boolean bool(JsonObject o, String k) { return o.has(k) && !o.get(k).isJsonNull() && o.get(k).getAsBoolean(); }

  static JsonArray arr(JsonObject o, String k) { return o.has(k) && o.get(k).isJsonArray() ? o.getAsJsonArray(k) : new JsonArray(); }

  static String lower(String s) { return s == null ? null : s.toLowerCase(Locale.ROOT); }
}
