/*
 * Stand-in for the app's backend, written for tests (it is not part of the app).
 * Users, posts, comments, votes, follows, drafts, wallets and chat rooms live in memory, seeded
 * from stubs/server/seed.json. Every answer is computed from that state and the request, in the
 * JSON shape WebserviceHelper and the screens read: all values are strings, "success" is "1" on
 * success and "0" with a "Message" on failure (sign-in: "true"/"false" with "message").
 */
package stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

class Backend {

    static final ObjectMapper JSON = new ObjectMapper();
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    static final long DAY = 24L * 60 * 60 * 1000;

    static class User {
        String name, password, token, displayName, about, location, website, profileImage, coverImage;
        String created, nsfw, votingWeight, postingKey, ownerKey, memoKey, activeKey;
        // Balances in thousandths (1.000 STEEM = 1000).
        long steem, sbd, sp, savings, savingsSbd, rewardSbd, rewardSp;
        List<ObjectNode> history = new ArrayList<ObjectNode>();
        Set<String> following = new LinkedHashSet<String>();
        List<Content> reblogs = new ArrayList<Content>();
        Set<String> reported = new LinkedHashSet<String>();
    }

    // A post (parentAuthor "") or a comment.
    static class Content {
        int id;
        String author, permlink, parentAuthor, parentPermlink, title, body, image, nsfw;
        List<String> tags = new ArrayList<String>();
        long created;
        Map<String, Integer> votes = new LinkedHashMap<String, Integer>();

        boolean isPost() {
            return parentAuthor.isEmpty();
        }
    }

    static class Room {
        String room, displayName, type, img;
        List<String> members = new ArrayList<String>();
        ArrayNode chat = JSON.createArrayNode();
    }

    static class PowerDown {
        String id, user;
        long amount;
        boolean cancelled;
    }

    final Map<String, User> users = new LinkedHashMap<String, User>();
    final List<Content> contents = new ArrayList<Content>();
    final Map<String, ObjectNode> drafts = new LinkedHashMap<String, ObjectNode>();
    final Map<String, Room> rooms = new LinkedHashMap<String, Room>();
    final Map<String, PowerDown> powerDowns = new LinkedHashMap<String, PowerDown>();
    final List<ObjectNode> reports = new ArrayList<ObjectNode>();
    final SecureRandom random = new SecureRandom();
    double steemPrice;
    int nextId = 1;

    Backend(JsonNode seed) {
        steemPrice = Double.parseDouble(seed.path("steemPrice").asText("0.25"));
        for (JsonNode u : seed.path("users")) {
            User user = new User();
            user.name = u.path("userName").asText();
            user.password = u.path("password").asText();
            user.token = u.path("token").asText();
            user.displayName = u.path("name").asText();
            user.about = u.path("about").asText();
            user.location = u.path("location").asText();
            user.website = u.path("website").asText();
            user.profileImage = u.path("profile_image").asText();
            user.coverImage = u.path("cover_image").asText();
            user.created = u.path("created").asText();
            user.nsfw = u.path("nsfw").asText("0");
            user.votingWeight = u.path("votingWeight").asText("100");
            user.postingKey = u.path("keys").path("posting").asText();
            user.ownerKey = u.path("keys").path("owner").asText();
            user.memoKey = u.path("keys").path("memo").asText();
            user.activeKey = u.path("keys").path("active").asText();
            JsonNode w = u.path("wallet");
            user.steem = milli(w.path("steem").asText("0"));
            user.sbd = milli(w.path("steemDollars").asText("0"));
            user.sp = milli(w.path("steemPower").asText("0"));
            user.savings = milli(w.path("savings").asText("0"));
            user.savingsSbd = milli(w.path("savingsSbd").asText("0"));
            user.rewardSbd = milli(w.path("rewardSbd").asText("0"));
            user.rewardSp = milli(w.path("rewardSp").asText("0"));
            for (JsonNode h : u.path("history")) {
                user.history.add((ObjectNode) h.deepCopy());
            }
            for (JsonNode f : u.path("following")) {
                user.following.add(f.asText());
            }
            users.put(user.name, user);
        }
        for (JsonNode p : seed.path("posts")) {
            Content c = new Content();
            c.author = p.path("author").asText();
            c.permlink = p.path("permlink").asText();
            for (JsonNode t : p.path("tags")) {
                c.tags.add(t.asText());
            }
            c.parentAuthor = "";
            c.parentPermlink = c.tags.isEmpty() ? "" : c.tags.get(0);
            c.title = p.path("title").asText();
            c.body = p.path("body").asText();
            c.image = p.path("image").asText();
            c.nsfw = p.path("nsfw").asText("0");
            c.created = millis(p.path("created").asText());
            readVotes(c, p.path("votes"));
            add(c);
        }
        for (JsonNode p : seed.path("comments")) {
            Content c = new Content();
            c.author = p.path("author").asText();
            c.permlink = p.path("permlink").asText();
            c.parentAuthor = p.path("parent_author").asText();
            c.parentPermlink = p.path("parent_permlink").asText();
            c.title = "";
            c.body = p.path("body").asText();
            c.image = "";
            c.nsfw = "0";
            c.created = millis(p.path("created").asText());
            readVotes(c, p.path("votes"));
            add(c);
        }
        for (JsonNode u : seed.path("users")) {
            for (JsonNode r : u.path("reblogs")) {
                Content c = find(r.path("author").asText(), r.path("permlink").asText());
                if (c != null) {
                    users.get(u.path("userName").asText()).reblogs.add(c);
                }
            }
        }
        for (JsonNode d : seed.path("drafts")) {
            drafts.put(d.path("_id").asText(), (ObjectNode) d.deepCopy());
        }
        for (JsonNode r : seed.path("rooms")) {
            Room room = new Room();
            room.room = r.path("room").asText();
            room.displayName = r.path("displayName").asText(room.room);
            room.type = r.path("type").asText("one");
            room.img = r.path("img").asText();
            for (JsonNode m : r.path("members")) {
                room.members.add(m.asText());
            }
            for (JsonNode m : r.path("chat")) {
                room.chat.add(m.deepCopy());
            }
            rooms.put(room.room, room);
        }
    }

    // ---------------------------------------------------------------- helpers

    static ObjectNode ok(String message) {
        ObjectNode o = JSON.createObjectNode();
        o.put("success", "1");
        o.put("Message", message);
        return o;
    }

    // "status"/"message" too: cases 2, 3 and 4 of WebserviceHelper read those when "data" is missing.
    static ObjectNode fail(String message) {
        ObjectNode o = JSON.createObjectNode();
        o.put("success", "0");
        o.put("Message", message);
        o.put("status", "0");
        o.put("message", message);
        return o;
    }

    static long milli(String amount) {
        return new BigDecimal(amount.trim()).setScale(3, RoundingMode.HALF_UP).movePointRight(3).longValueExact();
    }

    static String amount(long milli) {
        return BigDecimal.valueOf(milli, 3).toPlainString();
    }

    static long millis(String time) {
        return LocalDateTime.parse(time, TIME).toInstant(ZoneOffset.UTC).toEpochMilli();
    }

    static String time(long millis) {
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneOffset.UTC).format(TIME);
    }

    static String now() {
        return time(System.currentTimeMillis());
    }

    static String postTime(long created) {
        long days = (System.currentTimeMillis() - created) / DAY;
        return Math.max(0, days) + " days";
    }

    static int toInt(String s, int dflt) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return dflt;
        }
    }

    static String text(JsonNode body, String key) {
        JsonNode n = body == null ? null : body.get(key);
        if (n == null || n.isNull()) {
            return "";
        }
        return n.isValueNode() ? n.asText() : n.toString();
    }

    static <T> List<T> slice(List<T> list, String start, String end) {
        int s = Math.max(0, toInt(start, 0));
        int e = Math.min(list.size(), toInt(end, list.size()));
        if (s >= e) {
            return new ArrayList<T>();
        }
        return new ArrayList<T>(list.subList(s, e));
    }

    void readVotes(Content c, JsonNode votes) {
        Iterator<Map.Entry<String, JsonNode>> it = votes.fields();
        while (it.hasNext()) {
            Map.Entry<String, JsonNode> e = it.next();
            c.votes.put(e.getKey(), e.getValue().asInt());
        }
    }

    void add(Content c) {
        c.id = nextId++;
        contents.add(c);
    }

    User user(String name) {
        return name == null ? null : users.get(name.trim().toLowerCase(Locale.ROOT));
    }

    User byToken(JsonNode body) {
        String token = text(body, "token");
        for (User u : users.values()) {
            if (!token.isEmpty() && u.token.equals(token)) {
                return u;
            }
        }
        return null;
    }

    Content find(String author, String permlink) {
        for (Content c : contents) {
            if (c.author.equals(author) && c.permlink.equals(permlink)) {
                return c;
            }
        }
        return null;
    }

    Content parent(Content c) {
        return c.isPost() ? null : find(c.parentAuthor, c.parentPermlink);
    }

    Content root(Content c) {
        Content r = c;
        while (r != null && !r.isPost()) {
            r = parent(r);
        }
        return r == null ? c : r;
    }

    List<Content> children(Content c) {
        List<Content> list = new ArrayList<Content>();
        for (Content x : contents) {
            if (!x.isPost() && x.parentAuthor.equals(c.author) && x.parentPermlink.equals(c.permlink)) {
                list.add(x);
            }
        }
        return list;
    }

    // Every reply below c, depth first, each after its parent.
    List<Content> descendants(Content c) {
        List<Content> list = new ArrayList<Content>();
        for (Content x : children(c)) {
            list.add(x);
            list.addAll(descendants(x));
        }
        return list;
    }

    String mainTag(Content c) {
        Content r = root(c);
        return r.tags.isEmpty() ? "" : r.tags.get(0);
    }

    int netVotes(Content c) {
        int n = 0;
        for (int w : c.votes.values()) {
            n += w > 0 ? 1 : (w < 0 ? -1 : 0);
        }
        return n;
    }

    // Pending payout in dollars: a full (100%) upvote is worth 0.25.
    String payout(Content c) {
        long sum = 0;
        for (int w : c.votes.values()) {
            sum += w;
        }
        if (sum <= 0) {
            return "0";
        }
        return String.format(Locale.US, "%.2f", sum / 10000.0 * 0.25);
    }

    String imageOf(String name) {
        User u = user(name);
        return u == null ? "" : u.profileImage;
    }

    ObjectNode postJson(Content c) {
        ObjectNode o = JSON.createObjectNode();
        Content r = root(c);
        String title = c.isPost() ? c.title : "RE: " + r.title;
        o.put("author", c.author);
        o.put("profile_image", imageOf(c.author));
        o.put("title", title);
        o.put("titleDordalio", title);
        o.put("image", c.image);
        o.put("body", c.body);
        o.put("net_votes", String.valueOf(netVotes(c)));
        o.put("upvote", payout(c));
        o.put("permlink", c.permlink);
        o.put("comments", String.valueOf(descendants(c).size()));
        o.put("tags", mainTag(c));
        o.put("post_time", postTime(c.created));
        o.put("nsfw", c.isPost() ? c.nsfw : r.nsfw);
        o.put("created", time(c.created));
        return o;
    }

    ObjectNode commentJson(Content c) {
        Content r = root(c);
        ObjectNode o = JSON.createObjectNode();
        o.put("profile_image", imageOf(c.author));
        o.put("author", c.author);
        o.put("permlink", c.permlink);
        o.put("parent_author", c.parentAuthor);
        o.put("parent_permlink", c.parentPermlink);
        o.put("created", time(c.created));
        o.put("body", c.body);
        o.put("upvote", payout(c));
        o.put("vote", String.valueOf(netVotes(c)));
        o.put("comments", String.valueOf(descendants(c).size()));
        o.put("tags", mainTag(c));
        o.put("url", "/" + mainTag(c) + "/@" + r.author + "/" + r.permlink + "#@" + c.author + "/" + c.permlink);
        o.put("id", String.valueOf(c.id));
        o.put("image", c.image);
        o.put("post_time", postTime(c.created));
        return o;
    }

    ArrayNode postArray(List<Content> list) {
        ArrayNode a = JSON.createArrayNode();
        for (Content c : list) {
            a.add(postJson(c));
        }
        return a;
    }

    // { success, Message, data: { <outer>: { userPostInfo: [...] } } }
    static ObjectNode postList(String outer, ArrayNode items, String message) {
        ObjectNode o = ok(message);
        o.putObject("data").putObject(outer).set("userPostInfo", items);
        return o;
    }

    List<Content> posts() {
        List<Content> list = new ArrayList<Content>();
        for (Content c : contents) {
            if (c.isPost()) {
                list.add(c);
            }
        }
        return list;
    }

    static void newestFirst(List<Content> list) {
        Collections.sort(list, new Comparator<Content>() {
            public int compare(Content a, Content b) {
                return Long.compare(b.created, a.created);
            }
        });
    }

    void sortByType(List<Content> list, String type) {
        newestFirst(list);
        String t = type.toLowerCase(Locale.ROOT);
        if (t.equals("trending") || t.equals("hot") || t.equals("promoted")) {
            Collections.sort(list, new Comparator<Content>() {
                public int compare(Content a, Content b) {
                    return Double.compare(Double.parseDouble(payout(b)), Double.parseDouble(payout(a)));
                }
            });
        }
    }

    boolean hasTag(Content c, String tag) {
        for (String t : c.tags) {
            if (t.equalsIgnoreCase(tag)) {
                return true;
            }
        }
        return false;
    }

    // Posts by the user and the users they follow, and the posts those users reblogged.
    List<Content> feed(User u) {
        Set<String> authors = new LinkedHashSet<String>(u.following);
        authors.add(u.name);
        List<Content> list = new ArrayList<Content>();
        for (Content c : posts()) {
            if (authors.contains(c.author)) {
                list.add(c);
            }
        }
        for (String a : authors) {
            User f = user(a);
            if (f != null) {
                for (Content c : f.reblogs) {
                    if (!list.contains(c) && contents.contains(c)) {
                        list.add(c);
                    }
                }
            }
        }
        newestFirst(list);
        return list;
    }

    void history(User u, String action, String data) {
        ObjectNode h = JSON.createObjectNode();
        h.put("time", now());
        h.put("action", action);
        h.put("data", data);
        u.history.add(h);
    }

    // ---------------------------------------------------------------- sign-in and account

    // POST form u, q (Base64 of user name and password), deviceId, regToken, deviceType, currentDate.
    synchronized ObjectNode login(Map<String, String> form) {
        ObjectNode o = JSON.createObjectNode();
        String name;
        String password;
        try {
            name = new String(Base64.getMimeDecoder().decode(form.getOrDefault("u", "")), "UTF-8");
            password = new String(Base64.getMimeDecoder().decode(form.getOrDefault("q", "")), "UTF-8");
        } catch (Exception e) {
            o.put("success", "false");
            o.put("message", "User name and password must be Base64");
            return o;
        }
        User u = user(name);
        if (u == null || !u.password.equals(password)) {
            o.put("success", "false");
            o.put("message", "Invalid user name or password");
            return o;
        }
        o.put("success", "true");
        o.put("message", "Welcome " + u.name);
        o.put("token", u.token);
        o.put("nsfw", u.nsfw);
        o.put("memo_key", u.memoKey);
        o.put("publicActiveKey", u.activeKey);
        o.put("votingWeight", u.votingWeight);
        return o;
    }

    // GET /api/getUserInfo/<viewer>/<user>
    synchronized ObjectNode userInfo(String viewer, String name) {
        User u = user(name);
        if (user(viewer) == null || u == null) {
            return fail("User not found");
        }
        ObjectNode o = ok("User info");
        ObjectNode data = o.putObject("data");
        ObjectNode info = data.putObject("userInfo");
        info.put("userName", u.name);
        info.put("profile_image", u.profileImage);
        info.put("cover_image", u.coverImage);
        info.put("about", u.about);
        info.put("location", u.location);
        info.put("name", u.displayName);
        info.put("website", u.website);
        List<Content> own = new ArrayList<Content>();
        for (Content c : posts()) {
            if (c.author.equals(u.name)) {
                own.add(c);
            }
        }
        newestFirst(own);
        info.put("totalPost", String.valueOf(own.size()));
        info.put("postingKey", u.postingKey);
        info.put("created", u.created);
        ObjectNode ff = data.putObject("userFollowingFollowersInfo");
        ff.put("following_count", String.valueOf(u.following.size()));
        ff.put("follower_count", String.valueOf(followers(u).size()));
        data.putObject("userPostInfo").set("userPostInfo", postArray(own));
        return o;
    }

    // GET /api/getPublicKeys/<user>
    synchronized ObjectNode publicKeys(String name) {
        User u = user(name);
        if (u == null) {
            return fail("User not found");
        }
        ObjectNode o = ok("Public keys");
        ObjectNode keys = o.putObject("data").putObject("publicPassword");
        keys.put("publicPostingKey", u.postingKey);
        keys.put("publicOwnerKey", u.ownerKey);
        keys.put("publicMemoKey", u.memoKey);
        keys.put("publicActiveKey", u.activeKey);
        return o;
    }

    // GET /api/getPassword: a new password to offer; it is stored only by updatePassword.
    synchronized ObjectNode newPassword() {
        String chars = "123456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz";
        StringBuilder sb = new StringBuilder("P5");
        for (int i = 0; i < 50; i++) {
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        ObjectNode o = ok("Password generated");
        o.putObject("data").put("newPassword", sb.toString());
        return o;
    }

    // POST {username, newPassword, ownerKey (the current password), name, profile_image, about, website, location}
    synchronized ObjectNode updatePassword(JsonNode body) {
        User u = user(text(body, "username"));
        if (u == null) {
            return fail("User not found");
        }
        if (!u.password.equals(text(body, "ownerKey"))) {
            return fail("Current password is wrong");
        }
        String pwd = text(body, "newPassword");
        if (pwd.trim().isEmpty()) {
            return fail("New password is empty");
        }
        u.password = pwd;
        return ok("Password updated");
    }

    // POST {activeWif (the password), username, memoKey, profile_image, name, about, location, website, activeKey}
    synchronized ObjectNode updateProfile(JsonNode body) {
        User u = user(text(body, "username"));
        if (u == null) {
            return fail("User not found");
        }
        if (!u.password.equals(text(body, "activeWif"))) {
            return fail("Wrong key");
        }
        if (!text(body, "profile_image").isEmpty()) {
            u.profileImage = text(body, "profile_image");
        }
        if (!text(body, "name").isEmpty()) {
            u.displayName = text(body, "name");
        }
        if (!text(body, "about").isEmpty()) {
            u.about = text(body, "about");
        }
        if (!text(body, "location").isEmpty()) {
            u.location = text(body, "location");
        }
        if (!text(body, "website").isEmpty()) {
            u.website = text(body, "website");
        }
        return ok("Profile updated");
    }

    // GET /api/setNsfwSettings/<user>/<value>
    synchronized ObjectNode setNsfw(String name, String value) {
        User u = user(name);
        if (u == null) {
            return fail("User not found");
        }
        if (value == null || value.trim().isEmpty()) {
            return fail("No NSFW value");
        }
        u.nsfw = value.trim();
        return ok("NSFW setting saved");
    }

    // GET /api/getUserProfileImage/<user>
    synchronized ObjectNode profileImage(String name) {
        User u = user(name);
        if (u == null) {
            return fail("User not found");
        }
        ObjectNode o = ok("Profile image");
        o.putObject("data").put("userProfileImage", u.profileImage);
        return o;
    }

    // ---------------------------------------------------------------- follows

    List<User> followers(User u) {
        List<User> list = new ArrayList<User>();
        for (User x : users.values()) {
            if (x.following.contains(u.name)) {
                list.add(x);
            }
        }
        return list;
    }

    // POST {userName, token, following}
    synchronized ObjectNode follow(JsonNode body, boolean follow) {
        User u = byToken(body);
        if (u == null) {
            return fail("Invalid token");
        }
        User other = user(text(body, "following"));
        if (other == null) {
            return fail("User not found");
        }
        if (other == u) {
            return fail("You cannot follow yourself");
        }
        if (follow) {
            if (!u.following.add(other.name)) {
                return fail("You already follow " + other.name);
            }
            return ok("You follow " + other.name);
        }
        if (!u.following.remove(other.name)) {
            return fail("You do not follow " + other.name);
        }
        return ok("You unfollowed " + other.name);
    }

    // GET /api/getImage_follower/<user>/<start>/<end> and /api/getImage_following/...
    synchronized ObjectNode followList(String name, boolean followersOf, String start, String end) {
        User u = user(name);
        if (u == null) {
            return fail("User not found");
        }
        List<User> list = new ArrayList<User>();
        if (followersOf) {
            list.addAll(followers(u));
        } else {
            for (String f : u.following) {
                if (user(f) != null) {
                    list.add(user(f));
                }
            }
        }
        ObjectNode o = ok(followersOf ? "Followers" : "Following");
        ArrayNode a = o.putArray("data");
        for (User x : slice(list, start, end)) {
            ObjectNode item = a.addObject();
            item.put("imgUrl", x.profileImage);
            item.put("author", x.name);
        }
        return o;
    }

    // ---------------------------------------------------------------- post lists

    // GET /api/getHomePosts/<user>/<user>/<start>/<end> (data.userFeed) and
    // /api/getUserFeed/<user>/<user>/<start>/<end> (data.userInfo)
    synchronized ObjectNode feed(String viewer, String name, String start, String end, String outer) {
        User u = user(name);
        if (user(viewer) == null || u == null) {
            return fail("User not found");
        }
        return postList(outer, postArray(slice(feed(u), start, end)), "Feed");
    }

    // GET /api/getTagPosts/<user>/<type>/<tag>/<start>/<end>, /api/searchPosts/... and
    // /api/getFeedInfo/<user>/<tag>/<start>/<end>: posts with the tag (search also matches titles).
    synchronized ObjectNode tagPosts(String viewer, String type, String tag, String start, String end, boolean search) {
        if (user(viewer) == null) {
            return fail("User not found");
        }
        List<Content> list = new ArrayList<Content>();
        String q = tag == null ? "" : tag.trim().toLowerCase(Locale.ROOT);
        for (Content c : posts()) {
            if (q.isEmpty() || hasTag(c, q) || (search && c.title.toLowerCase(Locale.ROOT).contains(q))) {
                list.add(c);
            }
        }
        sortByType(list, type == null ? "" : type);
        return postList("following_list", postArray(slice(list, start, end)), "Posts");
    }

    // GET /api/getUserPostData/<viewer>/<user>/<start>/<end>
    synchronized ObjectNode userPosts(String viewer, String name, String start, String end) {
        User u = user(name);
        if (user(viewer) == null || u == null) {
            return fail("User not found");
        }
        List<Content> list = new ArrayList<Content>();
        for (Content c : posts()) {
            if (c.author.equals(u.name)) {
                list.add(c);
            }
        }
        newestFirst(list);
        return postList("userInfo", postArray(slice(list, start, end)), "Posts");
    }

    // GET /api/getReplies/<viewer>/<user>/<start>/<end>: replies others wrote to the user's content.
    synchronized ObjectNode replies(String viewer, String name, String start, String end) {
        User u = user(name);
        if (user(viewer) == null || u == null) {
            return fail("User not found");
        }
        List<Content> list = new ArrayList<Content>();
        for (Content c : contents) {
            if (!c.isPost() && c.parentAuthor.equals(u.name) && !c.author.equals(u.name)) {
                list.add(c);
            }
        }
        newestFirst(list);
        return postList("repliesOnUser", postArray(slice(list, start, end)), "Replies");
    }

    // ---------------------------------------------------------------- posts and comments

    // POST {token, parentPermlink, title, htmlBody, tags: [...], image: [...]}
    synchronized ObjectNode postBlog(JsonNode body) {
        User u = byToken(body);
        if (u == null) {
            return fail("Invalid token");
        }
        String title = text(body, "title").trim();
        if (title.isEmpty()) {
            return fail("Title is empty");
        }
        Content c = new Content();
        c.author = u.name;
        for (JsonNode t : body.path("tags")) {
            if (!t.asText().trim().isEmpty()) {
                c.tags.add(t.asText().trim().toLowerCase(Locale.ROOT));
            }
        }
        String parent = text(body, "parentPermlink").trim().toLowerCase(Locale.ROOT);
        if (c.tags.isEmpty() && !parent.isEmpty()) {
            c.tags.add(parent);
        }
        c.parentAuthor = "";
        c.parentPermlink = c.tags.isEmpty() ? "" : c.tags.get(0);
        String slug = title.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-").replaceAll("^-|-$", "");
        c.permlink = slug.isEmpty() ? "post" : slug;
        for (int i = 2; find(u.name, c.permlink) != null; i++) {
            c.permlink = (slug.isEmpty() ? "post" : slug) + "-" + i;
        }
        c.title = title;
        c.body = text(body, "htmlBody");
        c.image = body.path("image").size() > 0 ? body.path("image").get(0).asText() : "";
        c.nsfw = "0";
        c.created = System.currentTimeMillis();
        add(c);
        ObjectNode o = ok("Your post is published");
        o.putObject("data").put("permlink", c.permlink);
        return o;
    }

    // POST {token, parentAuthor, parentPermlink, permlink, body, tags}
    synchronized ObjectNode postComment(JsonNode body) {
        User u = byToken(body);
        if (u == null) {
            return fail("Invalid token");
        }
        Content parent = find(text(body, "parentAuthor"), text(body, "parentPermlink"));
        if (parent == null) {
            return fail("Post not found");
        }
        if (text(body, "body").trim().isEmpty()) {
            return fail("Comment is empty");
        }
        Content c = new Content();
        c.author = u.name;
        String permlink = text(body, "permlink").toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9-]+", "-");
        if (permlink.isEmpty()) {
            permlink = "re-" + parent.author + "-" + parent.permlink;
        }
        c.permlink = permlink;
        for (int i = 2; find(u.name, c.permlink) != null; i++) {
            c.permlink = permlink + "-" + i;
        }
        c.parentAuthor = parent.author;
        c.parentPermlink = parent.permlink;
        c.title = "";
        c.body = text(body, "body");
        c.image = "";
        c.nsfw = "0";
        c.created = System.currentTimeMillis();
        add(c);
        ObjectNode o = ok("Comment posted");
        o.putObject("data").put("permlink", c.permlink);
        return o;
    }

    // POST {token, permlink}: the user's comment (with its replies) or post (with its comments).
    synchronized ObjectNode delete(JsonNode body, boolean post) {
        User u = byToken(body);
        if (u == null) {
            return fail("Invalid token");
        }
        Content c = find(u.name, text(body, "permlink"));
        if (c == null || c.isPost() != post) {
            return fail(post ? "Post not found" : "Comment not found");
        }
        List<Content> gone = descendants(c);
        gone.add(c);
        contents.removeAll(gone);
        for (User x : users.values()) {
            x.reblogs.removeAll(gone);
        }
        return ok(post ? "Post deleted" : "Comment deleted");
    }

    // GET /api/getComments/<user>/<tag>/<author>/<permlink>[/<start>/<end>]: every reply below it.
    synchronized ObjectNode comments(String viewer, String author, String permlink, String start, String end) {
        if (user(viewer) == null) {
            return fail("User not found");
        }
        Content c = find(author, permlink);
        if (c == null) {
            return fail("Post not found");
        }
        List<Content> list = descendants(c);
        if (start != null) {
            list = slice(list, start, end);
        }
        ObjectNode o = ok("Comments");
        ArrayNode a = o.putObject("data").putObject("commentsOnPost").putArray("comments");
        for (Content x : list) {
            a.add(commentJson(x));
        }
        return o;
    }

    // POST {author, token, permlink, weight}: weight 0 takes the vote back.
    synchronized ObjectNode vote(JsonNode body) {
        User u = byToken(body);
        if (u == null) {
            return fail("Invalid token");
        }
        Content c = find(text(body, "author"), text(body, "permlink"));
        if (c == null) {
            return fail("Post not found");
        }
        int weight = toInt(text(body, "weight"), Integer.MIN_VALUE);
        if (weight < -10000 || weight > 10000) {
            return fail("Weight must be between -10000 and 10000");
        }
        if (weight == 0) {
            if (c.votes.remove(u.name) == null) {
                return fail("You have not voted on this");
            }
            return ok("Your vote is removed");
        }
        c.votes.put(u.name, weight);
        return ok("Your vote is cast");
    }

    // GET /api/getVotes/<author>/<permlink>/<user>
    synchronized ObjectNode votes(String author, String permlink, String name) {
        User u = user(name);
        if (u == null) {
            return fail("User not found");
        }
        Content c = find(author, permlink);
        if (c == null) {
            return fail("Post not found");
        }
        ObjectNode o = ok("Vote status");
        ObjectNode s = o.putObject("data").putArray("isUserAvailable").addObject();
        Integer w = c.votes.get(u.name);
        s.put("status", w == null ? "false" : "true");
        s.put("percent", w == null ? "0" : String.valueOf(w / 100));
        return o;
    }

    // POST {data: [{author, permlink, username}]}
    synchronized ObjectNode imageVotes(JsonNode body) {
        ObjectNode o = ok("Votes");
        ArrayNode a = o.putArray("data");
        for (JsonNode item : body.path("data")) {
            Content c = find(text(item, "author"), text(item, "permlink"));
            if (c == null) {
                continue;
            }
            Integer w = c.votes.get(text(item, "username"));
            ObjectNode x = a.addObject();
            x.put("imgUrl", imageOf(c.author));
            x.put("author", c.author);
            x.put("permlink", c.permlink);
            x.put("status", w == null ? "false" : "true");
            x.put("weight", w == null ? "0" : String.valueOf(w / 100));
        }
        return o;
    }

    // POST {token, userName, author, permlink}
    synchronized ObjectNode rezap(JsonNode body) {
        User u = byToken(body);
        if (u == null) {
            return fail("Invalid token");
        }
        Content c = find(text(body, "author"), text(body, "permlink"));
        if (c == null || !c.isPost()) {
            return fail("Post not found");
        }
        if (c.author.equals(u.name)) {
            return fail("You cannot rezap your own post");
        }
        if (u.reblogs.contains(c)) {
            return fail("You already rezapped this post");
        }
        u.reblogs.add(c);
        return ok("Post rezapped");
    }

    // GET /api/getRezapPermlinks/<user>
    synchronized ObjectNode rezaps(String name) {
        User u = user(name);
        if (u == null) {
            return fail("User not found");
        }
        ObjectNode o = ok("Rezapped posts");
        ArrayNode a = o.putObject("data").putArray("checkRezap");
        for (Content c : u.reblogs) {
            a.addObject().put("permlink", c.permlink).put("author", c.author);
        }
        return o;
    }

    // POST {reportedBy, reportedOn, contentAuthor, contentDetail (permlink), abuseReason}
    synchronized ObjectNode report(JsonNode body) {
        User u = user(text(body, "reportedBy"));
        if (u == null) {
            return fail("User not found");
        }
        Content c = find(text(body, "contentAuthor"), text(body, "contentDetail"));
        if (c == null) {
            return fail("Content not found");
        }
        if (!u.reported.add(c.author + "/" + c.permlink)) {
            return fail("You already reported this");
        }
        ObjectNode r = JSON.createObjectNode();
        r.put("reportedBy", u.name);
        r.put("reportedOn", text(body, "reportedOn"));
        r.put("contentAuthor", c.author);
        r.put("contentDetail", c.permlink);
        r.put("abuseReason", text(body, "abuseReason"));
        reports.add(r);
        return ok("Thank you, the content is reported");
    }

    // ---------------------------------------------------------------- drafts

    // POST {userName, title, bodyString, fileType, url, upvote, rewards, draftId ("" for a new one)}
    synchronized ObjectNode saveDraft(JsonNode body) {
        User u = user(text(body, "userName"));
        if (u == null) {
            return fail("User not found");
        }
        if (text(body, "title").trim().isEmpty() && text(body, "bodyString").trim().isEmpty()) {
            return fail("Nothing to save");
        }
        String id = text(body, "draftId");
        ObjectNode d;
        if (id.isEmpty()) {
            id = "draft-" + nextId++;
            d = JSON.createObjectNode();
            d.put("_id", id);
            d.put("userName", u.name);
            drafts.put(id, d);
        } else {
            d = drafts.get(id);
            if (d == null || !u.name.equals(d.path("userName").asText())) {
                return fail("Draft not found");
            }
        }
        d.put("title", text(body, "title"));
        d.put("bodyString", text(body, "bodyString"));
        d.put("fileType", text(body, "fileType"));
        d.put("url", text(body, "url"));
        d.put("upvote", text(body, "upvote"));
        d.put("rewards", text(body, "rewards"));
        d.put("currentDate", now());
        ObjectNode o = ok("Draft saved");
        o.putObject("data").put("_id", id);
        return o;
    }

    // POST {draftId}
    synchronized ObjectNode deleteDraft(JsonNode body) {
        if (drafts.remove(text(body, "draftId")) == null) {
            return fail("Draft not found");
        }
        return ok("Draft deleted");
    }

    // GET /api/getDraftPost/<user>
    synchronized ObjectNode drafts(String name) {
        User u = user(name);
        if (u == null) {
            return fail("User not found");
        }
        ObjectNode o = ok("Drafts");
        ArrayNode a = o.putArray("data");
        for (ObjectNode d : drafts.values()) {
            if (u.name.equals(d.path("userName").asText())) {
                a.add(d.deepCopy());
            }
        }
        return o;
    }

    // ---------------------------------------------------------------- wallet

    // GET /api/getWallet/<user> and /api/getWalletDetail/<user>; history oldest first.
    synchronized ObjectNode wallet(String name) {
        User u = user(name);
        if (u == null) {
            return fail("User not found");
        }
        ObjectNode o = ok("Wallet");
        ObjectNode data = o.putObject("data");
        ObjectNode w = data.putObject("wallet_details");
        w.put("userName", u.name);
        w.put("steem", amount(u.steem) + " STEEM");
        w.put("steemDollars", amount(u.sbd) + " SBD");
        w.put("steemPower", amount(u.sp) + " SP");
        double value = (u.steem + u.sp + u.savings) / 1000.0 * steemPrice + (u.sbd + u.savingsSbd) / 1000.0;
        w.put("estimateAccValue", String.format(Locale.US, "%.2f", value));
        w.put("currentReward_firstValue", amount(u.rewardSbd) + " SBD");
        w.put("currentReward_secondValue", amount(u.rewardSp) + " SP");
        w.put("savings", amount(u.savings) + " STEEM");
        w.put("savingsSbd", amount(u.savingsSbd) + " SBD");
        ArrayNode h = data.putObject("trx_history").putArray("userWallethistory");
        for (ObjectNode x : u.history) {
            h.add(x.deepCopy());
        }
        return o;
    }

    // The user the token names, if activeWif is that user's password; else null.
    User signer(JsonNode body) {
        User u = byToken(body);
        if (u == null || !u.password.equals(text(body, "activeWif"))) {
            return null;
        }
        return u;
    }

    // "1.5", "1.500 STEEM" or "2 SBD" -> {thousandths, 0 for STEEM / 1 for SBD}; null if not an amount.
    static long[] parseAmount(String s) {
        String[] parts = s.trim().split("\\s+");
        if (parts.length == 0 || parts.length > 2) {
            return null;
        }
        long sbd = 0;
        if (parts.length == 2) {
            if (parts[1].equalsIgnoreCase("SBD")) {
                sbd = 1;
            } else if (!parts[1].equalsIgnoreCase("STEEM")) {
                return null;
            }
        }
        try {
            long m = milli(parts[0]);
            return m > 0 ? new long[]{m, sbd} : null;
        } catch (Exception e) {
            return null;
        }
    }

    // POST {token, activeWif, to, amount}: kind is transfer, savings, powerUp or withdraw.
    synchronized ObjectNode move(JsonNode body, String kind) {
        User u = signer(body);
        if (u == null) {
            return fail("Invalid token or key");
        }
        User to = user(text(body, "to"));
        if (to == null) {
            return fail("User not found");
        }
        long[] a = parseAmount(text(body, "amount"));
        if (a == null) {
            return fail("Invalid amount");
        }
        boolean sbd = a[1] == 1;
        String shown = amount(a[0]) + (sbd ? " SBD" : " STEEM");
        if (kind.equals("transfer")) {
            if (to == u) {
                return fail("You cannot transfer to yourself");
            }
            if ((sbd ? u.sbd : u.steem) < a[0]) {
                return fail("Amount is over your balance");
            }
            if (sbd) {
                u.sbd -= a[0];
                to.sbd += a[0];
            } else {
                u.steem -= a[0];
                to.steem += a[0];
            }
            history(u, "transfer", "Transferred " + shown + " to " + to.name);
            history(to, "transfer", "Received " + shown + " from " + u.name);
            return ok("Transferred " + shown + " to " + to.name);
        }
        if (kind.equals("savings")) {
            if ((sbd ? u.sbd : u.steem) < a[0]) {
                return fail("Amount is over your balance");
            }
            if (sbd) {
                u.sbd -= a[0];
                to.savingsSbd += a[0];
            } else {
                u.steem -= a[0];
                to.savings += a[0];
            }
            history(u, "transfer_to_savings", "Moved " + shown + " to the savings of " + to.name);
            if (to != u) {
                history(to, "transfer_to_savings", "Received " + shown + " in savings from " + u.name);
            }
            return ok("Moved " + shown + " to savings");
        }
        if (kind.equals("powerUp")) {
            if (sbd) {
                return fail("Only STEEM can be powered up");
            }
            if (u.steem < a[0]) {
                return fail("Amount is over your balance");
            }
            u.steem -= a[0];
            to.sp += a[0];
            history(u, "transfer_to_vesting", "Powered up " + shown + " to " + to.name);
            if (to != u) {
                history(to, "transfer_to_vesting", "Received " + amount(a[0]) + " SP from " + u.name);
            }
            return ok("Powered up " + shown);
        }
        // withdraw: from the user's savings to the liquid balance of "to"
        if ((sbd ? u.savingsSbd : u.savings) < a[0]) {
            return fail("Amount is over your savings");
        }
        if (sbd) {
            u.savingsSbd -= a[0];
            to.sbd += a[0];
        } else {
            u.savings -= a[0];
            to.steem += a[0];
        }
        history(u, "transfer_from_savings", "Withdrew " + shown + " from savings to " + to.name);
        if (to != u) {
            history(to, "transfer_from_savings", "Received " + shown + " from the savings of " + u.name);
        }
        return ok("Withdrew " + shown + " from savings");
    }

    // POST {token, activeWif}: all steem power goes back to STEEM; the answer names the request id.
    synchronized ObjectNode powerDown(JsonNode body) {
        User u = signer(body);
        if (u == null) {
            return fail("Invalid token or key");
        }
        if (u.sp <= 0) {
            return fail("You have no steem power to power down");
        }
        PowerDown p = new PowerDown();
        p.id = String.valueOf(nextId++);
        p.user = u.name;
        p.amount = u.sp;
        powerDowns.put(p.id, p);
        u.sp = 0;
        u.steem += p.amount;
        history(u, "withdraw_vesting", "Powered down " + amount(p.amount) + " SP, request " + p.id);
        ObjectNode o = ok("Power down of " + amount(p.amount) + " SP started, request " + p.id);
        o.putObject("data").put("requestId", p.id);
        return o;
    }

    // POST {token, activeWif, requestId}
    synchronized ObjectNode cancelPowerDown(JsonNode body) {
        User u = signer(body);
        if (u == null) {
            return fail("Invalid token or key");
        }
        PowerDown p = powerDowns.get(text(body, "requestId"));
        if (p == null || p.cancelled || !p.user.equals(u.name)) {
            return fail("No such power down request");
        }
        if (u.steem < p.amount) {
            return fail("The powered down STEEM is no longer in your balance");
        }
        p.cancelled = true;
        u.steem -= p.amount;
        u.sp += p.amount;
        history(u, "cancel_power_down", "Cancelled power down request " + p.id + ", " + amount(p.amount) + " SP back");
        return ok("Power down request " + p.id + " cancelled");
    }

    // ---------------------------------------------------------------- chat

    // GET /api/getChatUsers/<user>: the rooms the user is in, named after the other members.
    synchronized ObjectNode chatUsers(String name) {
        User u = user(name);
        if (u == null) {
            return fail("User not found");
        }
        ObjectNode o = ok("Chats");
        ArrayNode a = o.putArray("data");
        for (Room r : rooms.values()) {
            if (!r.members.contains(u.name)) {
                continue;
            }
            StringBuilder others = new StringBuilder();
            String image = r.img;
            for (String m : r.members) {
                if (!m.equals(u.name)) {
                    if (others.length() > 0) {
                        others.append(", ");
                    }
                    others.append(m);
                    if (image.isEmpty()) {
                        image = imageOf(m);
                    }
                }
            }
            long last = 0;
            for (JsonNode m : r.chat) {
                last = Math.max(last, millis(m.path("time").asText()));
            }
            ObjectNode x = a.addObject();
            x.put("username", others.length() > 0 ? others.toString() : r.displayName);
            x.put("time", String.valueOf(last));
            x.put("profile_image", image);
            x.put("room", r.room);
            x.put("type", r.type);
            ArrayNode members = x.putArray("members");
            for (String m : r.members) {
                members.add(m);
            }
        }
        return o;
    }

    // A "sendchat" payload {room, displayName, type, members, img, chat}: a non-empty "chat"
    // text is added to the room; the answer is the payload with "chat" as the room's messages.
    synchronized ObjectNode chat(JsonNode data) {
        String name = text(data, "room");
        Room r = rooms.get(name);
        if (r == null) {
            r = new Room();
            r.room = name;
            r.displayName = text(data, "displayName").isEmpty() ? name : text(data, "displayName");
            r.type = text(data, "type").isEmpty() ? "one" : text(data, "type");
            r.img = text(data, "img");
            for (String m : name.split("-")) {
                if (user(m) != null) {
                    r.members.add(user(m).name);
                }
            }
            rooms.put(name, r);
        }
        String message = text(data, "chat");
        if (!message.trim().isEmpty()) {
            ObjectNode m = r.chat.addObject();
            m.put("from", text(data, "from"));
            m.put("message", message);
            m.put("time", now());
        }
        ObjectNode out = JSON.createObjectNode();
        out.put("room", r.room);
        out.put("displayName", text(data, "displayName").isEmpty() ? r.displayName : text(data, "displayName"));
        out.put("type", text(data, "type").isEmpty() ? r.type : text(data, "type"));
        out.put("members", text(data, "members"));
        out.put("img", text(data, "img"));
        out.set("chat", r.chat.deepCopy());
        return out;
    }
}
