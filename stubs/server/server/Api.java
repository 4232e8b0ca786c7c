// Replacement for the app's REST server (a stand-in, not the real service): the api/v1 routes the
// app's Retrofit interfaces call (network/apis), each doing the real work on the Store.
//
// Group types: open = joined at once, anyone posts; gated = joined by application (pending until
// a member of the group approves it: PUT groups/{id}/users/{user} {"state":"approved"|"denied"});
// closed = no joining, only members see and use its posts; restricted = no joining, everyone sees
// its posts, only members post and interact.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import server.ReplacementServer.ApiError;
import server.ReplacementServer.Part;
import server.ReplacementServer.Req;
import server.ReplacementServer.Res;
import server.Store.Activity;
import server.Store.Group;
import server.Store.Hashtag;
import server.Store.Member;
import server.Store.Notice;
import server.Store.Post;
import server.Store.ProviderAccount;
import server.Store.Rel;
import server.Store.User;

/**
 * Holds the route table and the request handlers. Every handler reads and changes the shared Store
 * directly, and it signals failure by throwing ApiError rather than returning an error response.
 */
final class Api {
  /**
   * Length of the "recent" window used by the trending orderings: 7 × 24 × 3600 × 1000 =
   * 604,800,000 milliseconds.
   */
  private static final long WEEK = 7L * 24 * 3600 * 1000;
  private final Store st;
  /**
   * The order of this list matters. handle() returns the first route whose pattern and method both
   * match, so a literal path such as users/me or posts/trending must be registered before the
   * users/{id} or posts/{id} pattern that would also match it.
   */
  private final List<Route> routes = new ArrayList<>();

  /**
   * A route's action. It receives the request after its path captures and viewer have been filled
   * in.
   */
  private interface Handler { Res run(Req r); }
  /**
   * The user flag asks authenticate() to reject tokens that carry no user id. A route with
   * user=false still needs a valid bearer token.
   */
  private static final class Route { String method; Pattern pattern; boolean user; Handler handler; }

  Api(Store st) {
    this.st = st;
    // Public routes (user=false) accept an app-only token, so r.viewer may be null inside these
    // handlers.
    on("GET", "community", false, r -> json(community()));
    // The alternation becomes capture group 0, so join() reads the sign-up kind ("email",
    // "twitter" or "facebook") from r.p(0).
    on("POST", "community/(email|twitter|facebook)_join", false, this::join);
    on("POST", "community/reset_password", false, this::resetPassword);
    on("GET", "terms_of_service", false, r -> json(Store.docJson(st.terms)));
    on("POST", "terms_of_service/accept", true, this::acceptTerms);
    on("GET", "privacy_policy", false, r -> json(Store.docJson(st.privacy)));
    on("GET", "data_policy", false, r -> json(Store.docJson(st.dataPolicy)));
    on("POST", "push_tokens", true, this::pushToken);
    // A banner is kept when it has no expires_at, or when its expires_at (an ISO-8601 instant read
    // by Instant.parse) is still in the future. The x -> x renderer passes the stored banner
    // objects through unchanged.
    on("GET", "feed_banners", true, r -> json(list(st.banners.stream().filter(b -> !b.has("expires_at")
        || java.time.Instant.parse(b.get("expires_at").getAsString()).toEpochMilli() > System.currentTimeMillis()), x -> x)));
    on("POST", "exports", true, this::export);
    on("POST", "provider_accounts", true, this::createProviderAccount);
    on("PUT", "provider_accounts/{id}", true, this::updateProviderAccount);
    on("DELETE", "provider_accounts/{id}", true, this::deleteProviderAccount);

    // The viewer is passed as both subject and viewer, so userJson renders the signed-in user as
    // seen by that user.
    on("GET", "users/me", true, r -> json(st.userJson(r.viewer, r.viewer)));
    // No PUT route exists for users/{id}. This route is found because the GET route above fails
    // only on its method and the scan goes on to the next route.
    on("PUT", "users/me", true, this::updateMe);
    on("GET", "users/featured", true, r -> json(list(st.users.values().stream().filter(u -> u.featured && !st.blockedBetween(u, r.viewer)), u -> st.userJson(u, r.viewer))));
    on("GET", "users/(verified|trending|all_time|new)", true, this::userList);
    on("GET", "users", true, this::userSearch);
    // {id} accepts either an id or a username, because user() resolves it through
    // st.userByIdOrName.
    on("GET", "users/{id}", true, r -> json(st.userJson(user(r.p(0)), r.viewer)));
    // Subscribing and unsubscribing share one handler; the boolean picks whether the pair is added
    // or removed.
    on("POST", "users/{id}/subscriptions", true, r -> subscribe(r, true));
    on("DELETE", "users/{id}/subscriptions", true, r -> subscribe(r, false));
    on("POST", "users/{id}/follows", true, this::follow);
    // Captures arrive in path order: p(0) is the user, p(1) the follow id.
    on("DELETE", "users/{id}/follows/{fid}", true, this::unfollow);
    // p(0) is the user and p(1) is the literal "followers" or "follows", which followList uses to
    // pick the direction.
    on("GET", "users/{id}/(followers|follows)", true, this::followList);
    on("GET", "users/{id}/groups", true, this::userGroups);
    on("GET", "users/{id}/activity", true, this::userActivity);
    on("POST", "blocks", true, this::block);
    on("DELETE", "blocks/{id}", true, this::unblock);

    on("GET", "posts", true, this::posts);
    on("GET", "posts/(verified|featured|trending|new|all_time)", true, this::postList);
    on("GET", "posts/{id}", true, r -> json(st.postJson(post(r.p(0), r.viewer), r.viewer, false)));
    on("POST", "posts", true, this::createPost);
    on("PUT", "posts/{id}", true, this::updatePost);
    on("DELETE", "posts/{id}", true, this::deletePost);
    on("POST", "posts/{id}/likes", true, this::like);
    on("DELETE", "posts/{id}/likes", true, this::unlike);
    on("GET", "posts/{id}/likes", true, this::likes);
    on("POST", "posts/{id}/flags", true, this::flag);

    on("GET", "groups", true, this::groupSearch);
    on("GET", "groups/{id}", true, r -> json(st.groupJson(group(r.p(0)), r.viewer)));
    on("GET", "groups/{id}/posts", true, this::groupPosts);
    on("POST", "groups/{id}/join", true, this::joinGroup);
    on("POST", "groups/{id}/follows", true, this::followGroup);
    on("DELETE", "groups/{id}/follows", true, this::unfollowGroup);
    on("POST", "groups/{id}/subscriptions", true, r -> subscribeGroup(r, true));
    on("DELETE", "groups/{id}/subscriptions", true, r -> subscribeGroup(r, false));
    on("DELETE", "groups/{id}/leave", true, this::leaveGroup);
    // myMembership throws a 404 when the viewer has no membership in the group, so this GET never
    // renders null.
    on("GET", "groups/{id}/users/me", true, r -> json(st.memberJson(myMembership(r), r.viewer)));
    on("PUT", "groups/{id}/users/me", true, this::updateMembership);
    on("GET", "groups/{id}/users", true, this::groupMembers);
    // p(0) is the group and p(1) is the user whose pending request is decided.
    on("PUT", "groups/{id}/users/{uid}", true, this::decideJoinRequest);

    on("GET", "hashtags", true, this::hashtagSearch);
    on("GET", "hashtags/(featured|trending|new|all_time)", true, this::hashtagList);
    on("GET", "hashtags/{id}", true, r -> json(st.hashtagJson(hashtag(r.p(0)), r.viewer)));

    on("GET", "activity_groups", true, this::activityGroups);
    // Counts only the notices myNotices keeps: the viewer's own, not hidden, and renderable, that
    // are also not yet read.
    on("GET", "activity_groups/unread/count", true, r -> json(Store.obj("count", myNotices(r.viewer).filter(n -> !n.read).count())));
    on("PUT", "activity_groups/batch_action", true, this::batchAction);
  }

  /**
   * Each {name} placeholder (lowercase letters only) becomes a ([^/]+) capture, and any literal
   * (a|b) alternation stays a capture too. For example, "users/{id}/follows/{fid}" compiles to
   * "api/v1/users/([^/]+)/follows/([^/]+)", giving p(0)=id and p(1)=fid. Paths are matched without
   * a leading slash.
   */
  private void on(String method, String template, boolean user, Handler handler) {
    Route route = new Route();
    route.method = method;
    route.pattern = Pattern.compile("api/v1/" + template.replaceAll("\\{[a-z]+\\}", "([^/]+)"));
    route.user = user;
    route.handler = handler;
    routes.add(route);
  }

  /**
   * Routes are tried in registration order and the first one matching both path and method runs.
   * Authentication happens only after a match, so unknown paths get a 404 or 405 without any token
   * check.
   */
  Res handle(Req req) {
    boolean pathKnown = false;
    for (Route route : routes) {
      // Trailing slashes are stripped before matching, so "api/v1/posts/" reaches the same route
      // as "api/v1/posts". matches() needs the whole path, so "activity_groups/unread/count" never
      // hits the "activity_groups" route.
      Matcher m = route.pattern.matcher(req.path.replaceAll("/+$", ""));
      if (!m.matches()) continue;
      // Set as soon as any pattern fits, whatever the method. A path that exists but is called
      // with the wrong verb therefore ends in a 405 instead of a 404.
      pathKnown = true;
      if (!route.method.equals(req.method)) continue;
      // One slot per capture group, filled in order and decoded with ReplacementServer.decodePath
      // before the handler reads them through r.p(i).
      req.params = new String[m.groupCount()];
      for (int i = 0; i < m.groupCount(); i++) req.params[i] = ReplacementServer.decodePath(m.group(i + 1));
      // Runs for every matched route. It either throws a 401 or sets req.viewer before the handler
      // runs.
      authenticate(req, route.user);
      return route.handler.run(req);
    }
    throw pathKnown ? new ApiError(405, "method", req.method + " is not allowed here") : new ApiError(404, "path", "/" + req.path + " not found");
  }

  /**
   * Checks, in order: the Authorization header starts with "Bearer " (case-insensitive, 7
   * characters); the rest, trimmed, names a stored token; the token is not a refresh token and not
   * revoked; it has not expired; and, when the route needs it, it belongs to a user. Each failure
   * is a 401 with its own message.
   */
  private void authenticate(Req req, boolean userNeeded) {
    String h = req.header("authorization");
    if (h == null || !h.regionMatches(true, 0, "Bearer ", 0, 7)) throw new ApiError(401, "token", "is missing");
    Store.Token t = st.tokens.get(h.substring(7).trim());
    if (t == null || t.refresh || t.revoked) throw new ApiError(401, "token", "is invalid");
    // Compared in epoch milliseconds with a strict less-than, so a token whose expires equals the
    // current instant still passes.
    if (t.expires < System.currentTimeMillis()) throw new ApiError(401, "token", "has expired");
    if (userNeeded && t.userId == null) throw new ApiError(401, "token", "does not belong to a signed-in user");
    // App-only tokens leave viewer null; they can only reach routes registered with user=false.
    req.viewer = t.userId == null ? null : st.users.get(t.userId);
  }

  // ---------------------------------------------------------------- community, sign-up, policies

  private JsonObject community() {
    // The deep copy keeps terms_updated_at from being written into the stored community object on
    // every request.
    JsonObject c = st.community.deepCopy();
    c.addProperty("terms_updated_at", Store.iso(st.terms.updated));
    return c;
  }

  /**
   * Collects every validation problem into one 422 ApiError and throws it only at the end, so the
   * client sees all field errors at once. The user is created and linked only when no error was
   * added.
   */
  private Res join(Req r) {
    String kind = r.p(0);
    JsonObject body = r.json();
    // obj gives an empty object when "user" is missing or not an object.
    JsonObject u = obj(body, "user");
    String name = Store.s(u, "name"), email = Store.s(u, "email"), username = Store.s(u, "username"), password = Store.s(u, "password"), age = Store.s(u, "age");
    ApiError err = new ApiError(422);
    if (blank(name)) err.add("name", "can't be blank");
    checkUsername(err, username, null);
    // An email is required only for email sign-up. Twitter and Facebook sign-ups validate one only
    // if it was given.
    if (kind.equals("email") || !blank(email)) checkEmail(err, email, null);
    // A password is required for email sign-up. For the other kinds it is optional, but when one
    // is sent it must still have 6 or more characters, so a Twitter sign-up with "abc" fails.
    if (kind.equals("email") && blank(password)) err.add("password", "can't be blank");
    else if (!blank(password) && password.length() < 6) err.add("password", "is too short (minimum is 6 characters)");
    int years = ageYears(age);
    // ageYears returns -1 for an unreadable age, which skips this check; only a readable age of
    // 0–12 is refused.
    if (years >= 0 && years < 13) err.add("age", "You must be at least 13 years old");
    String token = null;
    // The provider block is the body object named after the kind, such as body.twitter. For email
    // sign-up it is read but not used.
    JsonObject provider = obj(body, kind);
    if (kind.equals("twitter")) {
      // The Twitter token is not read from the body; ReplacementServer.twitterIdentity derives it
      // from the request.
      token = ReplacementServer.twitterIdentity(r);
    } else if (kind.equals("facebook")) {
      token = Store.s(provider, "auth_token");
      if (blank(token)) err.add("facebook", "auth_token can't be blank");
    }
    // An identity token already mapped to a user blocks a second sign-up with the same account.
    if (token != null && st.identity(kind, token) != null) err.add(kind, "This " + kind + " account is already linked to a user");
    if (!err.errors.isEmpty()) throw err;
    // Names and logins are stored trimmed, and a blank email or password is stored as null.
    User user = st.createUser(name.trim(), username.trim(), blank(email) ? null : email.trim(), blank(password) ? null : password, age);
    // New users are approved unless the community object has "open" set to false.
    user.approved = !st.community.has("open") || st.community.get("open").getAsBoolean();
    if (token != null) {
      String providerName = Store.s(provider, "username");
      st.link(user, kind, Store.s(provider, "provider_id"), providerName, token, Store.s(provider, "auth_token_secret"));
      // The user's Twitter handle is taken from the provider block's username, when one is
      // present.
      if (kind.equals("twitter") && providerName != null) user.twitter = providerName;
    }
    return json(201, st.userJson(user, user));
  }

  /**
   * The self parameter lets a user keep their own username when editing. The uniqueness check
   * still runs after a format error, so "bad name" can collect both messages.
   */
  private void checkUsername(ApiError err, String username, User self) {
    if (blank(username)) { err.add("username", "can't be blank"); return; }
    // 1–30 characters from letters, digits and underscore, checked after trimming; "john doe"
    // fails on the space.
    if (!username.trim().matches("[A-Za-z0-9_]{1,30}")) err.add("username", "may only contain letters, numbers and underscores (at most 30)");
    User other = st.userByLogin(username.trim());
    if (other != null && other != self) err.add("username", "has already been taken");
  }

  private void checkEmail(ApiError err, String email, User self) {
    if (blank(email)) { err.add("email", "can't be blank"); return; }
    if (!email.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) { err.add("email", "is invalid"); return; }
    User other = st.userByLogin(email.trim());
    if (other != null && other != self) err.add("email", "has already been taken");
  }

  /** Years from an age ("21") or a birth date (2000-01-31, 01/31/2000, 31.01.2000); -1 if unreadable. */
  private static int ageYears(String age) {
    if (blank(age)) return -1;
    // A plain number of up to 3 digits is taken as the age itself, e.g. "21" gives 21.
    if (age.trim().matches("\\d{1,3}")) return Integer.parseInt(age.trim());
    // The formats are tried in order and the first that parses wins. "03/04/2000" is read as month
    // first (4 March 2000), and "1/5/2000" fails the two-digit forms and falls through to
    // M/d/yyyy.
    for (String f : new String[] {"yyyy-MM-dd", "MM/dd/yyyy", "dd.MM.yyyy", "M/d/yyyy"}) {
      try {
        // Period.getYears counts whole years only, so someone whose birthday is tomorrow is one
        // year younger. A future date yields a negative count.
        return Period.between(LocalDate.parse(age.trim(), DateTimeFormatter.ofPattern(f)), LocalDate.now()).getYears();
      } catch (RuntimeException ignored) {
        // try the next form
      }
    }
    return -1;
  }

  /**
   * The found account's stored email must equal the input, ignoring case and surrounding spaces,
   * so a lookup by a username alone ends in a 404. The reset is only appended to st.resets with a
   * random UUID token.
   */
  private Res resetPassword(Req r) {
    String email = r.field("email");
    if (blank(email)) throw new ApiError(422, "email", "can't be blank");
    User u = st.userByLogin(email);
    if (u == null || u.email == null || !u.email.equalsIgnoreCase(email.trim())) throw new ApiError(404, "email", "No account uses this email address");
    st.resets.add(Store.obj("user_id", u.id, "token", java.util.UUID.randomUUID().toString(), "created_at", Store.iso(st.now())));
    return json(Store.obj("success", true, "message", "Password reset instructions were sent to " + u.email));
  }

  private Res acceptTerms(Req r) {
    String id = r.field("terms_of_service_id");
    if (blank(id)) throw new ApiError(422, "terms_of_service_id", "can't be blank");
    // Only the current terms id is accepted; an older id is refused rather than recorded.
    if (!id.equals(st.terms.id)) throw new ApiError(422, "terms_of_service_id", "is not the current terms of service");
    // Counts as accepted unless the field is exactly "false", so a missing field means acceptance.
    // Declining clears the user's termsId.
    boolean accepted = !"false".equals(r.field("accepted"));
    r.viewer.termsId = accepted ? id : null;
    JsonObject record = Store.obj("id", st.nextId(), "user_id", r.viewer.id, "terms_of_service_id", id, "accepted", accepted, "created_at", Store.iso(st.now()));
    // Each call appends a new record, so st.userTerms keeps the full history of accepts and
    // declines.
    st.userTerms.add(record);
    return json(201, record);
  }

  /**
   * Push tokens are keyed by their value. Posting a token that already exists reuses its record
   * and moves its user_id to the current viewer, and it still answers 201.
   */
  private Res pushToken(Req r) {
    String token = r.field("token");
    if (blank(token)) throw new ApiError(422, "token", "can't be blank");
    JsonObject t = st.pushTokens.get(token);
    if (t == null) st.pushTokens.put(token, t = Store.obj("id", st.nextId(), "token", token, "created_at", Store.iso(st.now())));
    t.addProperty("user_id", r.viewer.id);
    return json(201, t);
  }

  /** The export is the viewer's own data, returned as the body (the app reads it as a string). */
  private Res export(Req r) {
    User me = r.viewer;
    JsonObject data = Store.obj("user", st.userJson(me, me),
        "posts", list(st.posts.values().stream().filter(p -> p.userId.equals(me.id) && !p.deleted), p -> st.postJson(p, me, false)),
        "likes", list(st.likes.values().stream().filter(l -> l.actor.equals(me.id)), l -> st.likeJson(l, me)),
        "follows", list(st.follows.values().stream().filter(f -> f.actor.equals(me.id)), f -> Store.relJson(f, "follower_id", "user_id")),
        "groups", list(st.members.values().stream().filter(m -> m.userId.equals(me.id)), m -> Store.joinRequestJson(m)));
    JsonObject export = Store.obj("id", st.nextId(), "user_id", me.id, "state", "complete", "created_at", Store.iso(st.now()), "data", data);
    st.exports.add(export);
    // Res.text sends the export as a string body; the code is then changed to 201 to match the
    // other create routes.
    Res res = Res.text(export.toString());
    res.code = 201;
    return res;
  }

  // ---------------------------------------------------------------- provider accounts

  private static boolean isProvider(String s) { return "twitter".equals(s) || "facebook".equals(s); }

  /**
   * A user may link each provider once. The token is refused if it is already mapped to a
   * different user; a token the viewer already holds passes.
   */
  private Res createProviderAccount(Req r) {
    String provider = r.field("provider"), providerId = r.field("provider_id");
    String token = r.field("access_token"), secret = r.field("access_token_secret");
    if (!isProvider(provider)) throw new ApiError(422, "provider", "is not supported");
    if (blank(token)) throw new ApiError(422, "access_token", "can't be blank");
    for (ProviderAccount a : st.providerAccounts.values()) {
      if (a.userId.equals(r.viewer.id) && a.provider.equals(provider)) throw new ApiError(422, "provider", "is already linked");
    }
    User other = st.identity(provider, token);
    if (other != null && other != r.viewer) throw new ApiError(422, "provider_id", "is linked to another account");
    // No display name is stored for accounts linked this way; the null goes to st.link.
    ProviderAccount a = st.link(r.viewer, provider, providerId, null, token, secret);
    return json(201, Store.providerAccountJson(a));
  }

  /**
   * Someone else's account gives the same 404 as a missing one.
   */
  private ProviderAccount myAccount(Req r) {
    ProviderAccount a = st.providerAccounts.get(r.p(0));
    if (a == null || !a.userId.equals(r.viewer.id)) throw new ApiError(404, "provider_account", "not found");
    return a;
  }

  /**
   * The new token is taken through ReplacementServer.first from the form field "access_token" and
   * the JSON body's "access_token".
   */
  private Res updateProviderAccount(Req r) {
    ProviderAccount a = myAccount(r);
    String token = ReplacementServer.first(r.field("access_token"), Store.s(r.json(), "access_token"));
    if (blank(token)) throw new ApiError(422, "access_token", "can't be blank");
    // identityMap is keyed "provider:token", for example "twitter:abc". The old key is removed
    // before the new one is added, so the old token stops resolving to this user.
    st.identityMap.remove(a.provider + ":" + a.token);
    a.token = token;
    st.identityMap.put(a.provider + ":" + token, a.userId);
    return json(Store.providerAccountJson(a));
  }

  /**
   * Removes both the account and its identity mapping, then echoes the removed account.
   */
  private Res deleteProviderAccount(Req r) {
    ProviderAccount a = myAccount(r);
    st.providerAccounts.remove(a.id);
    st.identityMap.remove(a.provider + ":" + a.token);
    return json(Store.providerAccountJson(a));
  }

  // ---------------------------------------------------------------- users

  private Res updateMe(Req r) {
    User me = r.viewer;
    ApiError err = new ApiError(422);
    List<Runnable> changes = new ArrayList<>();
    // Matches "user[name]" and nested keys such as "user[settings][push_likes]"; group 2 holds the
    // nested key when there is one.
    Pattern key = Pattern.compile("user\\[([a-z_]+)\\](?:\\[([a-z_]+)\\])?");
    for (Part part : r.parts().values()) {
      Matcher m = key.matcher(part.name);
      if (!m.matches()) continue;
      String field = m.group(1), value = part.text();
      // Only icon and cover_image are treated as files. A file part under any other name falls
      // through to the switch and is read as text.
      if (part.filename != null && (field.equals("icon") || field.equals("cover_image"))) {
        // The extension keeps its dot, so "me.png" gives ".png"; a name without a dot gives "".
        String ext = part.filename.contains(".") ? part.filename.substring(part.filename.lastIndexOf('.')) : "";
        String type = part.contentType != null ? part.contentType : "application/octet-stream";
        changes.add(() -> {
          // The upload and st.nextId() run only when the change is applied, giving a key such as
          // "users/<id>/icon-<nextId>.png".
          String url = st.mediaUrl(st.putMedia(st.uploadBucket, "users/" + me.id + "/" + field + "-" + st.nextId() + ext, type, part.data));
          if (field.equals("icon")) me.icon = url; else me.cover = url;
        });
        continue;
      }
      switch (field) {
        case "name": if (blank(value)) err.add("name", "can't be blank"); else changes.add(() -> me.name = value.trim()); break;
        case "biography": changes.add(() -> me.biography = value); break;
        // The change is queued even when checkUsername adds an error; it never runs, because any
        // error stops the request before the queue is applied.
        case "username": checkUsername(err, value, me); changes.add(() -> me.username = value.trim()); break;
        case "email": checkEmail(err, value, me); changes.add(() -> me.email = value.trim()); break;
        case "password":
          // The rule is applied to the raw value without trimming; the accepted value is stored
          // only as Store.hash(value).
          if (value.length() < 6) err.add("password", "is too short (minimum is 6 characters)");
          else changes.add(() -> me.passwordHash = Store.hash(value));
          break;
        case "twitter": changes.add(() -> me.twitter = value); break;
        case "facebook": changes.add(() -> me.facebook = value); break;
        case "instagram": changes.add(() -> me.instagram = value); break;
        // Needs a sub-key such as user[settings][push_likes]. Boolean.parseBoolean turns anything
        // but "true" (any case) into false. The lambda reads m.group(2) when it runs later, which
        // works because each part gets its own Matcher.
        case "settings": if (m.group(2) != null) changes.add(() -> me.settings.put(m.group(2), Boolean.parseBoolean(value))); break;
        // Each unknown field adds its own error, so one stray key makes the whole update fail.
        default: err.add(field, "is not a user field"); break;
      }
    }
    if (!err.errors.isEmpty()) throw err;
    changes.forEach(Runnable::run);
    return json(st.userJson(me, me));
  }

  /**
   * "verified" and "new" are ordered newest user id first. "trending" ranks by follows received
   * plus likes on the user's posts within the last WEEK. The default (all_time) ranks by total
   * followers. Score ties fall back to the higher id, so if two users both score 3 recent, id 12
   * comes before id 9.
   */
  private Res userList(Req r) {
    String kind = r.p(0);
    long since = System.currentTimeMillis() - WEEK;
    Function<User, Long> followers = u -> st.follows.values().stream().filter(f -> f.target.equals(u.id)).count();
    Function<User, Long> recent = u -> st.follows.values().stream().filter(f -> f.target.equals(u.id) && f.created > since).count()
        + st.likes.values().stream().filter(l -> l.created > since && st.posts.get(l.target).userId.equals(u.id)).count();
    Stream<User> s = st.users.values().stream().filter(u -> !st.blockedBetween(u, r.viewer));
    // User ids are numeric strings, and a higher id means a newer user.
    Comparator<User> newest = Comparator.comparing((User u) -> Long.parseLong(u.id)).reversed();
    List<User> ordered;
    switch (kind) {
      case "verified": ordered = s.filter(u -> u.verified).sorted(newest).collect(Collectors.toList()); break;
      case "new": ordered = s.sorted(newest).collect(Collectors.toList()); break;
      case "trending": ordered = s.sorted(Comparator.comparing(recent).reversed().thenComparing(newest)).collect(Collectors.toList()); break;
      default: ordered = s.sorted(Comparator.comparing(followers).reversed().thenComparing(newest)).collect(Collectors.toList()); break;
    }
    // Pages on user ids with max_id/min_id in descending order, then renders each user for the
    // viewer.
    return json(list(page(ordered, u -> u.id, r.q("max_id"), r.q("min_id"), count(r), true).stream(), u -> st.userJson(u, r.viewer)));
  }

  private Res userSearch(Req r) {
    // A leading "@" is stripped and the text lowercased, so "@Ann" searches for "ann". An empty q
    // matches every user not blocked with the viewer.
    String q = r.q("q") == null ? "" : r.q("q").trim().replaceFirst("^@", "").toLowerCase(Locale.ROOT);
    String filter = r.q("filter") == null ? "all" : r.q("filter");
    Stream<User> s = st.users.values().stream().filter(u -> !st.blockedBetween(u, r.viewer))
        .filter(u -> q.isEmpty() || Store.lower(u.username).contains(q) || (u.name != null && Store.lower(u.name).contains(q)));
    // filter=verified keeps only verified users, filter=member only unverified ones, and other
    // values keep everyone.
    if (filter.equals("verified")) s = s.filter(u -> u.verified);
    if (filter.equals("member")) s = s.filter(u -> !u.verified);
    // For filter=mentions, usernames that start with q come first, then alphabetical order: for
    // "an", "anna" precedes "joan". For other filters, verified users come first, then order by
    // display name, or by username when there is no name.
    Comparator<User> order = filter.equals("mentions")
        ? Comparator.comparing((User u) -> !Store.lower(u.username).startsWith(q)).thenComparing(u -> Store.lower(u.username))
        : Comparator.comparing((User u) -> !u.verified).thenComparing(u -> Store.lower(u.name == null ? u.username : u.name));
    List<User> ordered = s.sorted(order).collect(Collectors.toList());
    // The cursor comes from min_id or max_id and is always used as max_id, so it returns what
    // follows that user in this ordering.
    return json(list(page(ordered, u -> u.id, cursor(r), null, count(r), true).stream(), u -> st.userJson(u, r.viewer)));
  }

  private Res subscribe(Req r, boolean on) {
    User u = user(r.p(0));
    if (u == r.viewer) throw new ApiError(422, "user", "You can't subscribe to yourself");
    // Subscriptions are stored as "viewerId>targetId" strings in st.userSubs.
    if (on) st.userSubs.add(r.viewer.id + ">" + u.id); else st.userSubs.remove(r.viewer.id + ">" + u.id);
    return Res.empty(204);
  }

  private Res follow(Req r) {
    User u = user(r.p(0));
    if (u == r.viewer) throw new ApiError(422, "user", "You can't follow yourself");
    if (st.blockedBetween(u, r.viewer)) throw new ApiError(422, "user", "is blocked");
    // A repeated follow returns the existing relation with 200 instead of adding a second one.
    Rel f = Store.find(st.follows, r.viewer.id, u.id);
    if (f != null) return json(followJson(f));
    f = st.rel(st.follows, r.viewer.id, u.id);
    // Only a newly created follow is passed to st.record as a follow.create activity.
    st.record("follow.create", r.viewer.id, "follow", f.id, "user", u.id, true);
    return json(201, followJson(f));
  }

  private Res unfollow(Req r) {
    User u = user(r.p(0));
    Rel f = st.follows.get(r.p(1));
    // The follow id in the path is used only if it is the viewer's follow of that user. Otherwise
    // the pair lookup is used, so a stale or wrong fid still removes the right follow.
    if (f == null || !f.actor.equals(r.viewer.id) || !f.target.equals(u.id)) f = Store.find(st.follows, r.viewer.id, u.id);
    if (f == null) throw new ApiError(404, "follow", "not found");
    st.follows.remove(f.id);
    st.forget("follow", f.id);
    return json(followJson(f));
  }

  private static JsonObject followJson(Rel f) {
    JsonObject o = Store.relJson(f, "follower_id", "user_id");
    // Always false: follow() refuses blocked pairs, and block() deletes follows in both
    // directions.
    o.addProperty("blocked", false);
    return o;
  }

  private Res followList(Req r) {
    User u = user(r.p(0));
    // "followers" selects follows whose target is the user; "follows" selects the ones the user
    // made. Either way the newest follow id comes first.
    boolean followers = r.p(1).equals("followers");
    List<Rel> rels = st.follows.values().stream().filter(f -> (followers ? f.target : f.actor).equals(u.id))
        .sorted(Comparator.comparing((Rel f) -> Long.parseLong(f.id)).reversed()).collect(Collectors.toList());
    return json(list(page(rels, f -> f.id, r.q("max_id"), r.q("min_id"), count(r), true).stream(), Api::followJson));
  }

  private Res userGroups(Req r) {
    User u = user(r.p(0));
    boolean all = "all".equals(r.q("filter"));
    // Only approved memberships are listed. Hidden ones appear only with filter=all. The result is
    // not paged.
    return json(list(st.members.values().stream().filter(m -> m.userId.equals(u.id) && "approved".equals(m.state) && (all || m.visible))
        .map(m -> st.groups.get(m.groupId)), g -> st.groupJson(g, r.viewer)));
  }

  /** What the user did, each with the activities it hangs on (UserActivityGroup). */
  private Res userActivity(Req r) {
    User u = user(r.p(0));
    List<String> keys = List.of("post.create", "comment.create", "reply.create", "like.create", "follow.create");
    List<Activity> mine = st.activities.values().stream().filter(a -> a.ownerId.equals(u.id) && keys.contains(a.key))
        .sorted(Comparator.comparing((Activity a) -> Long.parseLong(a.id)).reversed()).collect(Collectors.toList());
    JsonArray out = new JsonArray();
    // Every entry is taken (count Integer.MAX_VALUE), and the loop stops at count(r) itself.
    // Entries skipped for lack of a renderable activity therefore do not shorten the page: with
    // count 20 and 3 skipped, up to 23 candidates are read to produce 20 items.
    for (Activity a : page(mine, a -> a.id, r.q("max_id"), r.q("min_id"), Integer.MAX_VALUE, true)) {
      JsonObject child = st.activityJson(a, r.viewer);
      if (child == null) continue;
      JsonObject item = Store.obj("id", a.id, "child_activity", child);
      Activity parent = null;
      // A post.create is its own parent, and comments and likes hang on the creation activity of
      // their target post (rId).
      if (a.key.equals("post.create")) parent = a;
      if (a.key.equals("comment.create") || a.key.equals("like.create")) parent = st.creation(a.rId);
      // For replies, child_parent_activity is the creation activity of a.rId's post, and
      // parent_activity is the creation of that post's parent.
      if (a.key.equals("reply.create")) {
        Activity comment = st.creation(a.rId);
        JsonObject commentJson = st.activityJson(comment, r.viewer);
        if (commentJson == null) continue;
        item.add("child_parent_activity", commentJson);
        parent = st.creation(st.posts.get(a.rId).parentId);
      }
      // Follows carry no parent_activity. For every other kind, an unrenderable parent drops the
      // whole item.
      if (!a.key.equals("follow.create")) {
        JsonObject parentJson = st.activityJson(parent, r.viewer);
        if (parentJson == null) continue;
        item.add("parent_activity", parentJson);
      }
      out.add(item);
      if (out.size() >= count(r)) break;
    }
    return json(out);
  }

  /**
   * The user id may come from the query or the form. A repeat block returns the existing relation,
   * and the response is 201 in both cases.
   */
  private Res block(Req r) {
    String id = r.q("user_id") != null ? r.q("user_id") : r.field("user_id");
    if (blank(id)) throw new ApiError(422, "user_id", "can't be blank");
    User u = user(id);
    if (u == r.viewer) throw new ApiError(422, "user", "You can't block yourself");
    Rel b = Store.find(st.blocks, r.viewer.id, u.id);
    if (b == null) {
      b = st.rel(st.blocks, r.viewer.id, u.id);
      // The follows are copied first so entries can be removed from st.follows while looping.
      // Follows in both directions are dropped.
      for (Rel f : new ArrayList<>(st.follows.values())) {
        if ((f.actor.equals(u.id) && f.target.equals(r.viewer.id)) || (f.actor.equals(r.viewer.id) && f.target.equals(u.id))) {
          st.follows.remove(f.id);
          st.forget("follow", f.id);
        }
      }
      // Subscriptions in both directions end with the block.
      st.userSubs.remove(r.viewer.id + ">" + u.id);
      st.userSubs.remove(u.id + ">" + r.viewer.id);
    }
    JsonObject o = Store.relJson(b, "blocker_id", "user_id");
    o.addProperty("blocked", true);
    return json(201, o);
  }

  private Res unblock(Req r) {
    Rel b = st.blocks.get(r.p(0));
    // The path may hold either the block's id or the blocked user's id; the second is tried
    // through the pair lookup.
    if (b == null || !b.actor.equals(r.viewer.id)) b = Store.find(st.blocks, r.viewer.id, r.p(0));
    if (b == null) throw new ApiError(404, "block", "not found");
    st.blocks.remove(b.id);
    JsonObject o = Store.relJson(b, "blocker_id", "user_id");
    o.addProperty("blocked", false);
    return json(o);
  }

  // ---------------------------------------------------------------- posts

  private void checkInteract(Post p, User viewer) {
    // Posts outside a group, or in an open group, can be used by anyone. In any other group type
    // the viewer needs an approved membership, otherwise a 403.
    Group g = p.groupId == null ? null : st.groups.get(p.groupId);
    if (g != null && !"open".equals(g.type) && !st.approved(g, viewer)) throw new ApiError(403, "group", "Only members of " + g.name + " can do this");
  }

  private Res posts(Req r) {
    User v = r.viewer;
    // Only posts for which st.visible holds for the viewer are considered; the query parameters
    // then narrow them.
    Stream<Post> s = st.posts.values().stream().filter(p -> st.visible(p, v));
    // Only one of these filters applies, in this priority: parent_id (direct replies), user_id
    // (the user's top-level posts), hashtag_id, otherwise the home feed.
    if (r.q("parent_id") != null) {
      Post parent = post(r.q("parent_id"), v);
      s = s.filter(p -> parent.id.equals(p.parentId));
    } else if (r.q("user_id") != null) {
      User u = user(r.q("user_id"));
      s = s.filter(p -> p.depth == 0 && p.userId.equals(u.id));
    } else if (r.q("hashtag_id") != null) {
      Hashtag h = hashtag(r.q("hashtag_id"));
      s = s.filter(p -> p.tags.contains(h.id));
    } else {
      // Home feed: top-level posts outside groups, plus those in groups the viewer follows or is
      // an approved member of.
      s = s.filter(p -> p.depth == 0 && (p.groupId == null || Store.find(st.groupFollows, v.id, p.groupId) != null || st.approved(st.groups.get(p.groupId), v)));
    }
    if ("verified".equals(r.q("filter"))) s = s.filter(p -> st.users.get(p.userId).verified);
    // Newest first unless order=asc. desc is also passed to page() so that a missing cursor id is
    // cut in the matching numeric direction.
    boolean desc = !"asc".equalsIgnoreCase(r.q("order"));
    Comparator<Post> byId = Comparator.comparing((Post p) -> Long.parseLong(p.id));
    List<Post> ordered = s.sorted(desc ? byId.reversed() : byId).collect(Collectors.toList());
    boolean comments = "latest_comments".equals(r.q("includes"));
    return json(list(page(ordered, p -> p.id, r.q("max_id"), r.q("min_id"), count(r), desc).stream(), p -> st.postJson(p, v, comments)));
  }

  private Res postList(Req r) {
    String kind = r.p(0);
    User v = r.viewer;
    long since = System.currentTimeMillis() - WEEK;
    Stream<Post> s = st.posts.values().stream().filter(p -> p.depth == 0 && st.visible(p, v));
    Comparator<Post> newest = Comparator.comparing((Post p) -> Long.parseLong(p.id)).reversed();
    // all_time scores a top-level post by its likes plus its non-deleted descendants (rootId);
    // recent counts the same things created within the last WEEK. Ties go to the newer post.
    Function<Post, Long> allTime = p -> st.likes.values().stream().filter(l -> l.target.equals(p.id)).count()
        + st.posts.values().stream().filter(c -> c.depth > 0 && !c.deleted && c.rootId.equals(p.id)).count();
    Function<Post, Long> recent = p -> st.likes.values().stream().filter(l -> l.target.equals(p.id) && l.created > since).count()
        + st.posts.values().stream().filter(c -> c.depth > 0 && !c.deleted && c.rootId.equals(p.id) && c.created > since).count();
    switch (kind) {
      case "verified": s = s.filter(p -> st.users.get(p.userId).verified).sorted(newest); break;
      case "featured": s = s.filter(p -> p.featured).sorted(newest); break;
      case "trending": s = s.sorted(Comparator.comparing(recent).reversed().thenComparing(newest)); break;
      case "all_time": s = s.sorted(Comparator.comparing(allTime).reversed().thenComparing(newest)); break;
      default: s = s.sorted(newest); break;
    }
    List<Post> ordered = s.collect(Collectors.toList());
    return json(list(page(ordered, p -> p.id, r.q("max_id"), r.q("min_id"), count(r), true).stream(), p -> st.postJson(p, v, false)));
  }

  private Res createPost(Req r) {
    User v = r.viewer;
    String body = r.field("post[body]"), title = r.field("post[title]"), parentId = r.field("post[parent_id]"),
        groupId = r.field("post[group_id]"), source = r.field("post[source]"), url = r.field("post[direct_upload_url]");
    // Any uploaded file replaces post[direct_upload_url]; with several file parts the last one
    // iterated wins.
    for (Part part : r.parts().values()) {
      if (part.filename != null && !blank(part.filename)) {
        url = st.mediaUrl(st.putMedia(st.uploadBucket, "posts/" + st.nextId() + "-" + part.filename, part.contentType, part.data));
      }
    }
    Post parent = null;
    Group group = null;
    // parent_id takes precedence over group_id. For a reply, the parent must exist, be visible and
    // pass checkInteract, and group_id is not looked at.
    if (!blank(parentId)) {
      parent = st.posts.get(parentId);
      if (parent == null || !st.visible(parent, v)) throw new ApiError(422, "parent_id", "does not exist");
      checkInteract(parent, v);
    } else if (!blank(groupId)) {
      group = st.groupBySlug(groupId);
      if (group == null) throw new ApiError(422, "group_id", "does not exist");
      if (!"open".equals(group.type) && !st.approved(group, v)) throw new ApiError(403, "group", "Only members of " + group.name + " can post there");
    }
    // A post needs text or media. When text is sent, it may have at most 5000 characters.
    if (blank(body) && blank(url)) throw new ApiError(422, "body", "can't be blank");
    if (body != null && body.length() > 5000) throw new ApiError(422, "body", "is too long (maximum is 5000 characters)");
    Post p = st.createPost(v, parent, group, blank(title) ? null : title, body, blank(source) ? null : source, url);
    // A share flag is kept only for providers the viewer has linked and only when share[provider]
    // is exactly "true".
    for (String provider : new String[] {"twitter", "facebook"}) {
      boolean linked = st.providerAccounts.values().stream().anyMatch(a -> a.userId.equals(v.id) && a.provider.equals(provider));
      if (linked && "true".equals(r.field("share[" + provider + "]"))) p.sharedTo.add(provider);
    }
    return json(201, st.postJson(p, v, false));
  }

  private Post myPost(Req r) {
    // post() gives a 404 for posts the viewer can't see, before the author check gives a 403.
    Post p = post(r.p(0), r.viewer);
    if (!p.userId.equals(r.viewer.id)) throw new ApiError(403, "post", "can only be changed by its author");
    return p;
  }

  private Res updatePost(Req r) {
    Post p = myPost(r);
    // Accepts a JSON body wrapped as {"post":{...}}, a flat JSON body, or form fields.
    JsonObject j = r.json().has("post") && r.json().get("post").isJsonObject() ? r.json().getAsJsonObject("post") : r.json();
    // A key present in the JSON wins even when its value is null. Otherwise the form field is
    // used, falling back to the current value.
    String body = j.has("body") ? Store.s(j, "body") : ReplacementServer.first(r.field("post[body]"), p.body);
    String title = j.has("title") ? Store.s(j, "title") : ReplacementServer.first(r.field("post[title]"), p.title);
    // Text may be cleared only when the post has media.
    if (blank(body) && p.mediaUrl == null) throw new ApiError(422, "body", "can't be blank");
    p.body = body;
    p.title = title;
    // st.parseBody is run again on the post after its body is replaced.
    st.parseBody(p);
    return json(st.postJson(p, r.viewer, false));
  }

  private Res deletePost(Req r) {
    Post p = myPost(r);
    // The delete is soft: it marks the post and its direct replies, and for a top-level post every
    // post sharing its rootId. For a nested post, only children one level down are marked.
    for (Post x : st.posts.values()) if (x == p || p.id.equals(x.parentId) || (p.depth == 0 && p.id.equals(x.rootId))) x.deleted = true;
    return json(st.postJson(p, r.viewer, false));
  }

  private Res like(Req r) {
    Post p = post(r.p(0), r.viewer);
    // Liking is gated by group membership, while unliking below is not, so a former member can
    // still remove a like.
    checkInteract(p, r.viewer);
    Rel l = Store.find(st.likes, r.viewer.id, p.id);
    // A repeat like returns the existing one with 200; st.like runs only for a new like.
    if (l != null) return json(st.likeJson(l, r.viewer));
    return json(201, st.likeJson(st.like(r.viewer, p), r.viewer));
  }

  private Res unlike(Req r) {
    Post p = post(r.p(0), r.viewer);
    Rel l = Store.find(st.likes, r.viewer.id, p.id);
    if (l == null) throw new ApiError(404, "like", "not found");
    st.likes.remove(l.id);
    st.forget("like", l.id);
    return json(st.likeJson(l, r.viewer));
  }

  private Res likes(Req r) {
    Post p = post(r.p(0), r.viewer);
    // Likes by users blocked with the viewer are left out, and the newest like comes first.
    List<Rel> ordered = st.likes.values().stream().filter(l -> l.target.equals(p.id) && !st.blockedBetween(st.users.get(l.actor), r.viewer))
        .sorted(Comparator.comparing((Rel l) -> Long.parseLong(l.id)).reversed()).collect(Collectors.toList());
    // The likes screen sends the last like it shows as min_id to get the next, older page.
    return json(list(page(ordered, l -> l.id, cursor(r), null, count(r), true).stream(), l -> st.likeJson(l, r.viewer)));
  }

  private Res flag(Req r) {
    Post p = post(r.p(0), r.viewer);
    // One flag per user and post: 201 when new, 200 when repeated. Unlike like(), no membership
    // check applies.
    Rel f = Store.find(st.flags, r.viewer.id, p.id);
    boolean created = f == null;
    if (created) f = st.rel(st.flags, r.viewer.id, p.id);
    return json(created ? 201 : 200, Store.relJson(f, "user_id", "post_id"));
  }

  // ---------------------------------------------------------------- groups

  private Res groupSearch(Req r) {
    String q = r.q("q") == null ? "" : r.q("q").trim().toLowerCase(Locale.ROOT);
    // Matches q case-insensitively as a substring of the name, short name, slug or description,
    // and sorts by name.
    List<Group> ordered = st.groups.values().stream()
        .filter(g -> q.isEmpty() || Stream.of(g.name, g.shortName, g.slug, g.description).anyMatch(x -> x != null && x.toLowerCase(Locale.ROOT).contains(q)))
        .sorted(Comparator.comparing((Group g) -> Store.lower(g.name))).collect(Collectors.toList());
    return json(list(page(ordered, g -> g.id, cursor(r), null, count(r), true).stream(), g -> st.groupJson(g, r.viewer)));
  }

  private Res groupPosts(Req r) {
    Group g = group(r.p(0));
    // A closed group's posts need approved membership; in other groups each post still passes
    // through st.visible.
    if ("closed".equals(g.type) && !st.approved(g, r.viewer)) throw new ApiError(403, "group", g.name + " is closed to non-members");
    List<Post> ordered = st.posts.values().stream().filter(p -> p.depth == 0 && g.id.equals(p.groupId) && st.visible(p, r.viewer))
        .sorted(Comparator.comparing((Post p) -> Long.parseLong(p.id)).reversed()).collect(Collectors.toList());
    return json(list(page(ordered, p -> p.id, r.q("max_id"), r.q("min_id"), count(r), true).stream(), p -> st.postJson(p, r.viewer, false)));
  }

  private Res joinGroup(Req r) {
    Group g = group(r.p(0));
    JsonObject j = r.json();
    // A body holding a single object, such as {"group_user":{...}}, is unwrapped first.
    if (j.size() == 1 && j.entrySet().iterator().next().getValue().isJsonObject()) j = j.entrySet().iterator().next().getValue().getAsJsonObject();
    String bio = Store.s(j, "bio"), application = Store.s(j, "application");
    // Without bio or application keys, the first two primitive values are used in order (Gson
    // keeps insertion order). For example, {"a":"hi","b":"let me in"} gives bio "hi" and
    // application "let me in".
    if (bio == null && application == null) {
      List<String> values = new ArrayList<>();
      for (Map.Entry<String, JsonElement> e : j.entrySet()) if (e.getValue().isJsonPrimitive()) values.add(e.getValue().getAsString());
      bio = values.size() > 0 ? values.get(0) : null;
      application = values.size() > 1 ? values.get(1) : null;
    }
    Member existing = st.member(g.id, r.viewer.id);
    // An existing membership is returned as it stands, pending or approved, with 200 and before
    // the type checks. A denied request can't be made again.
    if (existing != null) {
      if ("denied".equals(existing.state)) throw new ApiError(422, "group", "Your request to join " + g.name + " was denied");
      return json(Store.joinRequestJson(existing));
    }
    if ("closed".equals(g.type) || "restricted".equals(g.type)) throw new ApiError(422, "group", g.name + " can't be joined");
    if (bio != null && bio.length() > 90) throw new ApiError(422, "bio", "is too long (maximum is 90 characters)");
    if ("gated".equals(g.type) && blank(application)) throw new ApiError(422, "application", "can't be blank");
    // Gated groups start the member as pending until decideJoinRequest; open groups approve at
    // once.
    Member m = st.addMember(g, r.viewer, "gated".equals(g.type) ? "pending" : "approved", bio, application);
    return json(201, Store.joinRequestJson(m));
  }

  private Res followGroup(Req r) {
    Group g = group(r.p(0));
    Rel f = Store.find(st.groupFollows, r.viewer.id, g.id);
    boolean created = f == null;
    if (created) f = st.rel(st.groupFollows, r.viewer.id, g.id);
    // 201 for a new group follow, 200 for one that already existed.
    return json(created ? 201 : 200, Store.relJson(f, "user_id", "group_id"));
  }

  private Res unfollowGroup(Req r) {
    Group g = group(r.p(0));
    // The follow id is optional in the query; when it is missing or doesn't belong to this viewer
    // and group, the pair lookup decides.
    Rel f = r.q("id") == null ? null : st.groupFollows.get(r.q("id"));
    if (f == null || !f.actor.equals(r.viewer.id) || !f.target.equals(g.id)) f = Store.find(st.groupFollows, r.viewer.id, g.id);
    if (f == null) throw new ApiError(404, "follow", "not found");
    st.groupFollows.remove(f.id);
    return json(Store.relJson(f, "user_id", "group_id"));
  }

  private Res subscribeGroup(Req r, boolean on) {
    Group g = group(r.p(0));
    // Stored as "userId>groupId"; no membership is required to subscribe.
    if (on) st.groupSubs.add(r.viewer.id + ">" + g.id); else st.groupSubs.remove(r.viewer.id + ">" + g.id);
    return Res.empty(204);
  }

  private Member myMembership(Req r) {
    Member m = st.member(group(r.p(0)).id, r.viewer.id);
    if (m == null) throw new ApiError(404, "group_user", "You are not a member of this group");
    return m;
  }

  private Res leaveGroup(Req r) {
    Member m = myMembership(r);
    // Leaving drops the membership and the group subscription, but not a group follow.
    st.members.remove(m.id);
    st.groupSubs.remove(r.viewer.id + ">" + m.groupId);
    return json(st.memberJson(m, r.viewer));
  }

  private Res updateMembership(Req r) {
    Member m = myMembership(r);
    // Accepts {"group_user":{...}} or a flat body. Only the keys sent are changed, and "bio": null
    // clears the bio.
    JsonObject j = r.json().has("group_user") ? obj(r.json(), "group_user") : r.json();
    String bio = Store.s(j, "bio");
    if (bio != null && bio.length() > 90) throw new ApiError(422, "bio", "is too long (maximum is 90 characters)");
    if (j.has("bio")) m.bio = bio;
    if (j.has("visible")) m.visible = Store.bool(j, "visible");
    return json(st.memberJson(m, r.viewer));
  }

  /** A member of the group (the model has no admins: its members decide) approves or denies a pending request. */
  private Res decideJoinRequest(Req r) {
    Group g = group(r.p(0));
    // Any approved member may decide; no other role is checked.
    if (!st.approved(g, r.viewer)) throw new ApiError(403, "group", "Only members of " + g.name + " can do this");
    Member m = st.member(g.id, user(r.p(1)).id);
    // Only a pending request can be decided, so an approved or denied one gives a 404.
    if (m == null || !"pending".equals(m.state)) throw new ApiError(404, "group_user", "There is no request to decide");
    String state = Store.s(r.json().has("group_user") ? obj(r.json(), "group_user") : r.json(), "state");
    if (!"approved".equals(state) && !"denied".equals(state)) throw new ApiError(422, "state", "must be approved or denied");
    m.state = state;
    return json(st.memberJson(m, r.viewer));
  }

  private Res groupMembers(Req r) {
    Group g = group(r.p(0));
    String q = r.q("q") == null ? "" : r.q("q").trim().replaceFirst("^@", "").toLowerCase(Locale.ROOT);
    boolean verified = "true".equals(r.q("verified"));
    List<Member> ordered = st.members.values().stream().filter(m -> m.groupId.equals(g.id) && "approved".equals(m.state))
        .filter(m -> m.visible || m.userId.equals(r.viewer.id)).filter(m -> {
          User u = st.users.get(m.userId);
          return (!verified || u.verified) && !st.blockedBetween(u, r.viewer)
              && (q.isEmpty() || Store.lower(u.username).contains(q) || (u.name != null && Store.lower(u.name).contains(q)));
        }).sorted(Comparator.comparing((Member m) -> !st.users.get(m.userId).verified).thenComparing(m -> Store.lower(st.users.get(m.userId).name)))
        .collect(Collectors.toList());
    return json(list(page(ordered, m -> m.id, r.q("max_id"), r.q("min_id"), count(r), true).stream(), m -> st.memberJson(m, r.viewer)));
  }

  // ---------------------------------------------------------------- hashtags

  private Res hashtagSearch(Req r) {
    // A leading "#" is stripped before matching, and q is compared as a substring of each tag.
    String q = r.q("q") == null ? "" : r.q("q").trim().replaceFirst("^#", "").toLowerCase(Locale.ROOT);
    // Tags starting with q come first, then tags with more posts visible to the viewer (negated to
    // sort descending), then alphabetical. For "cat", "cats" with 5 posts precedes "bobcat" with
    // 9.
    List<Hashtag> ordered = st.hashtags.values().stream().filter(h -> h.tag.contains(q))
        .sorted(Comparator.comparing((Hashtag h) -> !h.tag.startsWith(q)).thenComparing((Hashtag h) -> -st.tagPosts(h, r.viewer).size()).thenComparing(h -> h.tag))
        .collect(Collectors.toList());
    return json(list(page(ordered, h -> h.id, cursor(r), null, count(r), true).stream(), h -> st.hashtagJson(h, r.viewer)));
  }

  private Res hashtagList(Req r) {
    String kind = r.p(0);
    User v = r.viewer;
    long since = System.currentTimeMillis() - WEEK;
    Comparator<Hashtag> newest = Comparator.comparing((Hashtag h) -> Long.parseLong(h.id)).reversed();
    Function<Hashtag, Long> total = h -> (long) st.tagPosts(h, v).size();
    Function<Hashtag, Long> recent = h -> st.tagPosts(h, v).stream().filter(p -> p.created > since).count();
    Stream<Hashtag> s = st.hashtags.values().stream();
    switch (kind) {
      // Featured tags are returned whole, in alphabetical order, without paging.
      case "featured": return json(list(s.filter(h -> h.featured).sorted(Comparator.comparing(h -> h.tag)), h -> st.hashtagJson(h, v)));
      // trending needs at least one visible post within the last WEEK; new and all_time need at
      // least one visible post at all.
      case "trending": s = s.filter(h -> recent.apply(h) > 0).sorted(Comparator.comparing(recent).reversed().thenComparing(newest)); break;
      case "new": s = s.filter(h -> total.apply(h) > 0).sorted(newest); break;
      default: s = s.filter(h -> total.apply(h) > 0).sorted(Comparator.comparing(total).reversed().thenComparing(newest)); break;
    }
    return json(list(page(s.collect(Collectors.toList()), h -> h.id, r.q("max_id"), r.q("min_id"), count(r), true).stream(), h -> st.hashtagJson(h, v)));
  }

  // ---------------------------------------------------------------- activity tab

  private Stream<Notice> myNotices(User v) {
    // A notice is listed only when noticeJson renders it for the viewer, so one that renders to
    // null is left out here and from the unread count.
    return st.notices.values().stream().filter(n -> n.userId.equals(v.id) && !n.hidden && st.noticeJson(n, v) != null);
  }

  private Res activityGroups(Req r) {
    // Sorted by last update, newest first, while paging still cuts by notice id.
    List<Notice> ordered = myNotices(r.viewer).sorted(Comparator.comparing((Notice n) -> n.updated).reversed()).collect(Collectors.toList());
    return json(list(page(ordered, n -> n.id, r.q("max_id"), r.q("min_id"), count(r), true).stream(), n -> st.noticeJson(n, r.viewer)));
  }

  private Res batchAction(Req r) {
    List<Notice> changed = new ArrayList<>();
    // Applied in this order, so an id listed in both read[] and unread[] ends up unread.
    String[][] actions = {{"read[]", "read"}, {"hide[]", "hide"}, {"unread[]", "unread"}};
    for (String[] action : actions) {
      for (String id : r.qs(action[0])) {
        Notice n = st.notices.get(id);
        // Unknown ids and other users' notices are skipped without an error.
        if (n == null || !n.userId.equals(r.viewer.id)) continue;
        if (action[1].equals("read")) n.read = true;
        if (action[1].equals("hide")) n.hidden = true;
        if (action[1].equals("unread")) n.read = false;
        // Each notice changed appears once in the reply, even when it was named by several
        // actions.
        if (!changed.contains(n)) changed.add(n);
      }
    }
    return json(list(changed.stream().map(n -> st.noticeJson(n, r.viewer)).filter(x -> x != null), x -> x));
  }

  // ---------------------------------------------------------------- lookups and helpers

  private User user(String idOrName) {
    User u = st.userByIdOrName(idOrName);
    if (u == null) throw new ApiError(404, "user", "not found");
    return u;
  }

  private Post post(String id, User viewer) {
    Post p = st.posts.get(id);
    // A post the viewer can't see gives the same 404 as one that doesn't exist.
    if (p == null || !st.visible(p, viewer)) throw new ApiError(404, "post", "not found");
    return p;
  }

  private Group group(String idOrSlug) {
    Group g = st.groupBySlug(idOrSlug);
    if (g == null) throw new ApiError(404, "group", "not found");
    return g;
  }

  private Hashtag hashtag(String idOrTag) {
    Hashtag h = st.hashtagByIdOrTag(idOrTag);
    if (h == null) throw new ApiError(404, "hashtag", "not found");
    return h;
  }

  private static int count(Req r) {
    // count defaults to 20 through intOr; zero or negative values also give 20, and the maximum is
    // 100, so count=500 gives 100.
    int c = ReplacementServer.intOr(r.q("count"), 20);
    return c <= 0 ? 20 : Math.min(c, 100);
  }

  /** Search and likes calls send their "next page" cursor as min_id (search sends a count, if any, as max_id). */
  private static String cursor(Req r) {
    // min_id wins when both are sent.
    return r.q("min_id") != null ? r.q("min_id") : r.q("max_id");
  }

  /**
   * max_id: what comes after that item in the list's order; min_id: what comes before it. An id
   * that is no longer in the list is compared by number (ids grow with time).
   */
  static <T> List<T> page(List<T> ordered, Function<T, String> id, String maxId, String minId, int count, boolean desc) {
    List<T> out = ordered;
    if (!blank(maxId)) out = cut(out, id, maxId, true, desc);
    if (!blank(minId)) out = cut(out, id, minId, false, desc);
    return out.size() > count ? out.subList(0, count) : out;
  }

  private static <T> List<T> cut(List<T> list, Function<T, String> id, String at, boolean after, boolean desc) {
    for (int i = 0; i < list.size(); i++) {
      // An exact id match cuts by position: everything after it for max_id, everything before it
      // for min_id.
      if (id.apply(list.get(i)).equals(at)) return after ? list.subList(i + 1, list.size()) : list.subList(0, i);
    }
    long n;
    // A cursor that is missing from the list and isn't a number leaves nothing.
    try { n = Long.parseLong(at.trim()); } catch (NumberFormatException e) { return new ArrayList<>(); }
    // Keeps smaller ids for "after" in a descending list and for "before" in an ascending one. For
    // example, descending [9,7,5,3] with max_id "6" keeps [5,3]. Each id must parse as a long.
    boolean keepSmaller = after == desc;
    return list.stream().filter(x -> keepSmaller ? Long.parseLong(id.apply(x)) < n : Long.parseLong(id.apply(x)) > n).collect(Collectors.toList());
  }

  private static <T> JsonArray list(Stream<T> items, Function<T, JsonElement> render) {
    JsonArray a = new JsonArray();
    items.map(render).forEach(a::add);
    return a;
  }

  private static JsonObject obj(JsonObject o, String key) {
    // Yields an empty object when the key is missing or holds a non-object, so callers can read
    // fields without checking.
    return o.has(key) && o.get(key).isJsonObject() ? o.getAsJsonObject(key) : new JsonObject();
  }

  /**
   * Whitespace-only strings count as blank, like null.
   */
  static boolean blank(String s) { return s == null || s.trim().isEmpty(); }

  private static Res json(JsonElement e) { return Res.json(e); }

  private static Res json(int code, JsonElement e) { return Res.json(code, e); }
}
