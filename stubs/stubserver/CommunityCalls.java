// Stand-in for the app's backend (which can't be had): the community calls.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.reply;
import static stubserver.StubServer.str;

/** Topic types and topics (seeded from community.json), their likes, replies and page views. */
public class CommunityCalls implements StubServer.Calls {

    public static class Topic {
        public String id;
        public String memberNo;
        public String memberName;
        public String icon = "";
        public String title;
        public String content;
        public int typeId;
        public String time;
        public int pageView;
        public final List<String> photos = new ArrayList<>();
        /** Phones of the members who liked it. */
        public final Set<String> likes = new LinkedHashSet<>();
        /** Newest first, as the app shows them. */
        public final List<JsonObject> replys = new ArrayList<>();
    }

    private Store store;
    private final List<JsonObject> types = new ArrayList<>();
    /** Oldest first. */
    public final List<Topic> topics = new ArrayList<>();
    /** Uploaded photos by the relative path handed out for them. */
    public final Map<String, byte[]> photoFiles = new HashMap<>();
    /** Handlers of the shared tranCodes registered before this class (station comments), for ids that are no topic. */
    private StubServer.Handler otherLike;
    private StubServer.Handler otherReply;

    @Override
    public void register(StubServer server) {
        store = server.store();
        JsonObject seed = Store.seed("community.json").getAsJsonObject();
        for (JsonElement e : seed.getAsJsonArray("themeTypeList")) {
            types.add(e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("topicList")) {
            JsonObject o = e.getAsJsonObject();
            Topic t = newTopic(str(o, "memberNo"), str(o, "memberName"), str(o, "title"), str(o, "content"), o.get("topicTypeId").getAsInt());
            t.time = str(o, "time");
            t.pageView = o.get("pageView").getAsInt();
            for (JsonElement like : o.getAsJsonArray("likes")) t.likes.add(like.getAsString());
        }
        otherLike = server.handler("fabulousOfMember");
        otherReply = server.handler("replyTwo");
        server.on("getThemeType", this::themeTypes);
        server.on("getTopicList", this::topicList);
        server.on("updatePageView", this::updatePageView);
        server.on("getTopicDetail", this::topicDetail);
        server.onMember("addTopic", this::addTopic);
        server.onMember("fabulousOfMember", this::like);
        server.onMember("replyTwo", this::replyTopic);
    }

    public Topic topic(String id) {
        for (Topic t : topics) {
            if (t.id.equals(id)) return t;
        }
        return null;
    }

    private Topic newTopic(String memberNo, String memberName, String title, String content, int typeId) {
        Topic t = new Topic();
        // topics are never removed: T1, T2, ... in order
        t.id = "T" + (topics.size() + 1);
        t.memberNo = memberNo;
        t.memberName = memberName;
        t.title = title;
        t.content = content;
        t.typeId = typeId;
        t.time = StubServer.format("yyyy-MM-dd HH:mm", System.currentTimeMillis());
        topics.add(t);
        return t;
    }

    private JsonObject type(int id) {
        for (JsonObject t : types) {
            if (t.get("id").getAsInt() == id) return t;
        }
        return null;
    }

    private JsonObject themeTypes(JsonObject req) {
        JsonObject r = reply(0);
        JsonArray list = new JsonArray();
        for (JsonObject t : types) {
            JsonObject o = t.deepCopy();
            o.addProperty("sellerId", str(req, "sellerNo"));
            list.add(o);
        }
        r.add("themeTypeList", list);
        return r;
    }

    /** mode 1 (推荐): most liked and replied first; mode 2 (最新): newest first. Optionally only the types in typeListId. */
    private JsonObject topicList(JsonObject req) {
        // the feed is public: without a (known) token nothing shows as liked
        Store.Member m = store.byToken(str(req, "token"));
        Set<Integer> typeIds = new LinkedHashSet<>();
        if (req.has("typeListId")) {
            for (JsonElement e : req.getAsJsonArray("typeListId")) typeIds.add(e.getAsInt());
        }
        List<Topic> list = new ArrayList<>();
        for (Topic t : topics) {
            if (typeIds.isEmpty() || typeIds.contains(t.typeId)) list.add(t);
        }
        Collections.reverse(list);
        if (req.get("mode").getAsInt() == 1) {
            Collections.sort(list, new Comparator<Topic>() {
                @Override
                public int compare(Topic a, Topic b) {
                    return (b.likes.size() + b.replys.size()) - (a.likes.size() + a.replys.size());
                }
            });
        }
        int page = Math.max(1, req.get("page").getAsInt());
        JsonObject r = reply(0);
        r.addProperty("totalpage", StubServer.pages(list.size(), StubServer.PAGE_SIZE));
        JsonArray items = new JsonArray();
        for (Topic t : StubServer.page(list, page, StubServer.PAGE_SIZE)) {
            items.add(json(t, m));
        }
        r.add("topicList", items);
        return r;
    }

    private JsonObject json(Topic t, Store.Member viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("id", t.id);
        o.addProperty("title", t.title);
        o.addProperty("content", t.content);
        o.addProperty("memberName", t.memberName);
        o.addProperty("icon", t.icon);
        o.addProperty("time", t.time);
        o.addProperty("topicTypeId", String.valueOf(t.typeId));
        o.addProperty("topicTypeName", str(type(t.typeId), "name"));
        o.addProperty("pageView", String.valueOf(t.pageView));
        o.addProperty("likeSum", t.likes.size());
        o.addProperty("isCommentLike", viewer != null && t.likes.contains(viewer.phone));
        o.addProperty("replyCount", t.replys.size());
        JsonArray photos = new JsonArray();
        for (String p : t.photos) photos.add(p);
        o.add("photos", photos);
        JsonArray replys = new JsonArray();
        for (JsonObject reply : t.replys) replys.add(reply);
        o.add("replys", replys);
        return o;
    }

    private JsonObject updatePageView(JsonObject req) {
        Topic t = topic(str(req, "id"));
        if (t == null) return fail(-1, "话题不存在");
        t.pageView++;
        return reply(0);
    }

    private JsonObject topicDetail(JsonObject req) {
        Topic t = topic(str(req, "id"));
        if (t == null) return fail(-1, "话题不存在");
        JsonObject r = reply(0);
        r.add("topic", json(t, null));
        return r;
    }

    private JsonObject addTopic(JsonObject req, Store.Member m) throws Exception {
        String title = str(req, "title");
        String content = str(req, "content");
        if (title == null || title.trim().isEmpty() || content == null || content.trim().isEmpty()) {
            return fail(-1, "标题和内容不能为空");
        }
        if (type(req.get("typeId").getAsInt()) == null) return fail(-1, "话题类型不存在");
        JsonArray icons = req.has("icon") ? req.getAsJsonArray("icon") : new JsonArray();
        if (icons.size() > 1) return fail(-1, "最多上传一张图片");
        Topic t = newTopic(m.phone, m.name, title, content, req.get("typeId").getAsInt());
        t.icon = m.icon;
        for (JsonElement icon : icons) {
            String path = "/PicturesAndFiles/topic/" + t.id + ".jpg";
            photoFiles.put(path, Base64.getMimeDecoder().decode(icon.getAsString()));
            t.photos.add(path);
        }
        return reply(0);
    }

    /** Likes a topic once per member; other ids go to the station comments' handler. */
    private JsonObject like(JsonObject req, Store.Member m) throws Exception {
        Topic t = topic(str(req, "id"));
        if (t == null) {
            return otherLike != null ? otherLike.handle(req) : fail(-1, "话题不存在");
        }
        if (!t.likes.add(m.phone)) return fail(-1, "已经点过赞了");
        return reply(0);
    }

    /** Replies to a topic (commentId = topic id); other ids go to the station comments' handler. */
    private JsonObject replyTopic(JsonObject req, Store.Member m) throws Exception {
        Topic t = topic(str(req, "commentId"));
        if (t == null) {
            return otherReply != null ? otherReply.handle(req) : fail(-1, "话题不存在");
        }
        String content = str(req, "content");
        if (content == null || content.trim().isEmpty()) return fail(-1, "回复内容不能为空");
        JsonObject r = new JsonObject();
        r.addProperty("id", t.id + "-" + (t.replys.size() + 1));
        r.addProperty("content", content);
        r.addProperty("memberName", m.name);
        r.addProperty("memberNo", m.phone);
        t.replys.add(0, r);
        return reply(0);
    }
}
