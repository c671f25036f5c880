// Stand-in for the app's backend API (www.bookapp.example), which can't be had: one handler per path that the app's
// WL_HttpService calls, each answer computed from the store (StandInServer) and the request, in the shapes the
// app's parsers read. Business failures answer HTTP 200 with a code and msg, as the app expects.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import static standin.StandInServer.Req;
import static standin.StandInServer.copy;
import static standin.StandInServer.list;
import static standin.StandInServer.n;
import static standin.StandInServer.now;
import static standin.StandInServer.obj;
import static standin.StandInServer.parse;
import static standin.StandInServer.s;

final class Api {

    interface H {
        Object on(Req r) throws Exception;
    }

    private static final String IMG = "http://www.readingsite.example/";

    private final StandInServer srv;
    private final Map<String, H> routes = new HashMap<>();

    /** The answer for the path (after /AppApi/, or / for the few outside it), or null for an unknown path. */
    Object answer(Req r) throws Exception {
        String[] parts = (r.path.startsWith("/AppApi/") ? r.path.substring(8) : r.path.substring(1)).split("/");
        // the longest known prefix, for the path-segment forms (AllTags/a/b, BookArticleList/{bookID})
        for (int i = parts.length; i > 0; i--) {
            H h = routes.get(String.join("/", Arrays.copyOf(parts, i)));
            if (h != null) {
                r.segs = Arrays.copyOfRange(parts, i, parts.length);
                return h.on(r);
            }
        }
        return null;
    }

    Api(StandInServer srv) {
        this.srv = srv;

        // ---- world views ----
        on("WorldViewTypes", r -> list(r, sorted(srv.t("worldviews"), "sort_no", false), w -> {
            List<JsonObject> edits = srv.where("edits", "world_id", id(w));
            HashSet<String> editors = new HashSet<>();
            edits.forEach(e -> editors.add(s(e, "user_id")));
            return add(copy(w, "id_field title cover_file_path sort_no is_mature head_file_path music_file_path"),
                    "edit_total", "" + edits.size(), "protector_cnt", "" + editors.size());
        }));
        on("SubWorldViewTypes", r -> list(r, sorted(srv.t("subworldviews"), "sort_no", false), JsonObject::deepCopy));
        on("WorldViewParts", r -> list(r, srv.where("parts", "world_id", r.p("worldID")), p -> add(copy(p, "id_field title icon_file_path"), "id", id(p))));
        on("WorldViewPartsDetails", r -> list(r, srv.where("part_items", "part_id", r.p("titleID")), i -> copy(i, "id_field title content")));
        on("PartsDetailsEditCount", r -> obj("count", srv.where("edits", "item_id", r.p("detailsID")).size()));
        on("WorldViewHistory", r -> {
            Map<String, Integer> counts = new LinkedHashMap<>();
            List<JsonObject> edits = sorted(srv.where("edits", "world_id", r.p("worldID")), "updated_at", true);
            edits.forEach(e -> counts.merge(s(e, "user_id"), 1, Integer::sum));
            JsonArray users = new JsonArray();
            // most edits first; the stable sort keeps ties in order of their latest edit
            counts.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue()).forEach(e ->
                    users.add(obj("count", "" + e.getValue(), "user_id", e.getKey(), "nickname", nick(e.getKey()))));
            JsonObject last = edits.isEmpty() ? null : edits.get(0);
            return obj("users", users, "lastUser", last == null ? new JsonObject()
                    : obj("nickname", nick(s(last, "user_id")), "user_id", s(last, "user_id"), "updated_at", s(last, "updated_at")));
        });
        on("PopWnd", r -> found(srv.one("pops", "world_id", r.p("worldID")), JsonObject::deepCopy, obj("isShow", 0, "pic", "", "msg", "", "music", "")));
        on("AllTags", r -> list(r, sorted(srv.t("tags"), "sort_no", false), JsonObject::deepCopy));

        // ---- books and chapters ----
        on("Recommend", r -> list(r, srv.where("recommends", "position_id", r.p("positionID")),
                c -> obj("id_field", s(c, "book_id"), "book_id", s(c, "book_id"), "img_file_path", s(c, "img_file_path"))));
        on("OtherBooks", r -> {
            JsonObject b = book(r.p("bookID"));
            List<JsonObject> others = srv.where("books", "world_view_id", b == null ? "-" : s(b, "world_view_id"));
            others.remove(b);
            return list(r, others, o -> copy(o, "id_field book_name cover"));
        });
        on("IndexBooks", r -> {
            List<JsonObject> books = srv.where("books", "world_view_id", r.p("worldID"));
            boolean serial = "2".equals(r.p("type"));
            books.removeIf(b -> serial && !"1".equals(s(b, "serial_status")));
            return list(r, sorted(books, serial ? "updated_at" : "total_read_cnt", true), b -> book(b, r.me));
        });
        on("GetBookListByUpdate", r -> list(r, sorted(srv.where("books", "sub_world_view_id", r.p("worldID")), "updated_at", true), b -> book(b, r.me)));
        on("BookDesc", r -> found(book(r.p("bookID")), b -> add(book(b, r.me), "comments", list(r, topComments("book", id(b)), c -> comment(c, r.me, true)))));
        on("GetBookTimeLimit", r -> found(book(r.p("bookID")), b -> {
            String from = s(b, "started_at"), to = s(b, "ended_at"), now = now();
            boolean free = "1".equals(s(b, "is_time_free")) && from.compareTo(now) <= 0 && (to.isEmpty() || now.compareTo(to) < 0);
            return obj("is_time_free", flag(free), "started_at", free ? from : null, "ended_at", free && !to.isEmpty() ? to : null);
        }));
        on("ChapterList", r -> list(r, chapters(r.p("bookID")), c -> chapter(c, r.me, false)));
        on("ChatperShowByNo", r -> showChapter(r, srv.one("chapters", "book_id", r.p("bookID"), "chapter_no", r.p("chapterNo"))));
        on("ChapterShow", r -> showChapter(r, srv.one("chapters", "id_field", r.p("chapterID"))));
        on("GetChapterCashData", r -> found(srv.one("chapters", "id_field", r.p("chapterID")), c -> {
            int all = 0;
            for (JsonObject x : chapters(s(c, "book_id")))
                all += bought(r.me, x) ? 0 : n(x, "price");
            return obj("curChapterCash", "" + n(c, "price"), "allChapterCash", "" + all);
        }));
        on("Search", r -> {
            String key = r.p("search").trim();
            JsonObject hot = srv.one("searches", "keyword", key);
            if (hot == null && !key.isEmpty())
                srv.add("searches", "keyword", key, "cnt", "1");
            else if (hot != null)
                hot.addProperty("cnt", "" + (n(hot, "cnt") + 1));
            List<JsonObject> hits = new ArrayList<>();
            for (JsonObject b : srv.t("books")) {
                StringBuilder text = new StringBuilder(s(b, "book_name") + s(b, "info") + nick(s(b, "user_id")));
                for (String tag : s(b, "tags").split("\\|"))
                    text.append(s(srv.one("tags", "id_field", tag), "title"));
                if (!key.isEmpty() && text.toString().contains(key))
                    hits.add(b);
            }
            return list(r, hits, b -> book(b, r.me));
        });
        on("HotSearch", r -> {
            List<String> words = new ArrayList<>();
            for (JsonObject h : sorted(srv.t("searches"), "cnt", true))
                words.add(s(h, "keyword"));
            return obj("content", String.join("|", words.subList(0, Math.min(6, words.size()))));
        });

        // ---- professional articles ----
        on("BookArticleList", r -> found(book(r.segs.length > 0 ? r.segs[0] : r.p("bookID")), b -> add(book(b, r.me), "cover", IMG + s(b, "cover"),
                "articles", list(r, sorted(sorted(srv.where("articles", "book_id", id(b)), "created_at", true), "is_top", true), a -> article(a, r.me))),
                obj("articles", new JsonArray())));
        on("BookArticle", r -> found(srv.one("articles", "id_field", r.p("articleID")), a -> {
            JsonObject b = book(s(a, "book_id"));
            return add(article(a, r.me), "article_user_id", s(a, "user_id"), "article_nickname", nick(s(a, "user_id")),
                    "bookData", b == null ? null : add(copy(b, "book_name id_field info like_cnt tags total_read_cnt word_cnt"),
                            "cover", IMG + s(b, "cover"), "comment_cnt", count("book", id(b))),
                    "comments", list(r, topComments("article", id(a)), c -> comment(c, r.me, true)));
        }));
        on("MyArticleList", loginList(r -> list(r, sorted(srv.where("articles", "user_id", id(r.me)), "created_at", true), a -> article(a, r.me))));

        // ---- videos, music, cosplay ----
        on("IndexMedia", r -> {
            List<JsonObject> items = srv.where("media", "type", r.p("type"));
            items.removeIf(m -> !s(book(s(m, "book_id")), "world_view_id").equals(r.p("worldID")));
            return list(r, sorted(items, "created_at", true), m -> media(m, r.me));
        });
        on("BookMedia", r -> list(r, srv.where("media", "book_id", r.p("bookID"), "type", r.p("type")), m -> media(m, r.me)));
        on("MediaShow", r -> found(srv.one("media", "id_field", r.p("mediaID")), m -> add(media(m, r.me), "content", s(m, "content"))));

        // ---- comments and likes (the keys are those the app's CommentListManager sends: a query key and a form key per kind) ----
        for (String[] k : new String[][]{{"Book", "Book", "book", "bookID", "book_id"}, {"Article", "Article", "article", "articleID", "book_article_id"},
                {"Media", "Multimedia", "media", "mediaID", "media_id"}}) {
            String kind = k[2];
            on(k[0] + "CommentList", r -> list(r, topComments(kind, r.p(k[3])), c -> comment(c, r.me, true)));
            on(k[0] + "CommentShow", r -> found(srv.one("comments", "id_field", r.p("commentID")), c -> comment(c, r.me, true), obj("subComments", new JsonArray())));
            on("PassportApi/" + k[1] + "Comment", loginResult(r -> postComment(r, kind, k[4])));
            on("PassportApi/" + k[1] + "CommentLike", like("comments", "comment_id", "0", "1", "2", "评论不存在"));
        }
        on("ajax_chapter_like", like("chapters", "chapterID", "0", "1", "2", "章节不存在"));
        on("PassportApi/Aticle_ajax_like", like("articles", "book_article_id", "1", "2", "3", "书评不存在"));
        on("PassportApi/Multimedia_ajax_like", like("media", "media_id", "0", "1", "2", "作品不存在"));

        // ---- bookshelf and reading history ----
        on("BookShelves", loginList(r -> list(r, sorted(sorted(srv.where("shelf", "user_id", id(r.me)), "created_at", true), "is_top", true),
                e -> add(book(book(s(e, "book_id")), r.me), "bookID", s(e, "book_id"), "is_top", s(e, "is_top")))));
        on("BookReadHistory", loginList(r -> list(r, reads(id(r.me)), e -> add(book(book(s(e, "book_id")), r.me), "bookID", s(e, "book_id")))));
        on("UserBookReadHistory", r -> list(r, reads(r.p("userID")), e -> add(book(book(s(e, "book_id")), r.me),
                "book_id", s(e, "book_id"), "chapter_id", s(e, "chapter_id"), "last_read_time", s(e, "last_read_time"), "user_id", s(e, "user_id"),
                "chapter_name", s(srv.one("chapters", "id_field", s(e, "chapter_id")), "chapter_name"))));
        on("user/ajax_get_bookshelf", loginResult(r -> {
            if (book(r.p("book_id")) == null)
                return res("0", "书籍不存在");
            if (shelf(r) == null)
                srv.add("shelf", "user_id", id(r.me), "book_id", r.p("book_id"), "is_top", "0", "created_at", now());
            return res("1", "已加入书架");
        }));
        on("PassportApi/ajax_delete", loginResult(r -> srv.t("shelf").remove(shelf(r)) ? res("1", "已移出书架") : res("0", "书架中没有这本书")));
        on("Bookshelf/ajax_zhiding", loginResult(r -> pin(r, "1", "置顶成功")));
        on("Bookshelf/ajax_cancel_top", loginResult(r -> pin(r, "0", "已取消置顶")));

        // ---- login, registration, third-party binding, profile ----
        on("PassportApi/mobile_code", r -> newCode(r.p("account"), "1\\d{10}") ? res("0", "验证码已发送") : res("1", "手机号格式不正确"));
        on("PassportApi/ajax_insert", r -> srv.one("users", "account", r.p("account")) != null ? res("1", "账号已存在")
                : r.p("password").isEmpty() ? res("5", "请输入密码") : !checkCode(r.p("account"), r.p("code")) ? res("3", "验证码错误")
                : res("0", "注册成功", "userInfo", card(newUser(r.p("account"), r.p("password")))));
        on("PassportApi/dologin", r -> {
            String account = r.p("account");
            JsonObject u = null;
            for (JsonObject x : srv.t("users"))
                u = !account.isEmpty() && (account.equals(s(x, "account")) || account.equals(s(x, "mobile")) || account.equals(s(x, "email"))) ? x : u;
            if (u == null)
                return account.contains("@") ? res("2", "邮箱不存在") : res("1", "账号不存在");
            if (!s(u, "password").equals(r.p("password")))
                return res("3", "密码错误");
            if (!"1".equals(s(u, "status")))
                return res("4", "账号被封停");
            srv.login(r, u);
            return res("0", "登录成功", "userInfo", card(u));
        });
        on("PassportApi/WeixinCallBack", third("code"));
        on("PassportApi/QQCallback", third("code"));
        on("PassportApi/SinaCallBack", third("openid"));
        on("PassportApi/ajax_bound_store", r -> {
            JsonObject u = srv.one("users", "account", r.p("account"));
            if (u != null ? !s(u, "password").equals(r.p("password")) : r.p("password").isEmpty())
                return u != null ? res("3", "密码错误") : res("5", "请输入密码");
            if (!checkCode(r.p("account"), r.p("code")))
                return res("1", "验证码错误");
            u = u == null ? newUser(r.p("account"), r.p("password")) : u;
            if (!s(r.session, "openid").isEmpty())
                u.getAsJsonArray("openids").add(s(r.session, "openid"));
            srv.login(r, u);
            return res("0", "绑定成功");
        });
        on("quit", r -> res("0", srv.sessions.remove(String.valueOf(r.token)) != null ? "已退出" : "未登录"));
        on("UserData", r -> r.me == null ? new JsonObject() : card(r.me));
        on("OtherUserData", r -> found(user(r.p("userID")), u -> add(copy(u, "id_field nickname head_img_url level info"), "isFollowing", flag(following(r.me, id(u))))));
        on("PassportApi/ajax_user_gender", loginResult(r -> r.p("gender").matches("1|0|-1") ? set(r.me, "gender", r.p("gender")) : res("0", "性别不正确")));
        on("PassportApi/ajax_user_info", loginResult(r -> set(r.me, "info", r.p("info"))));
        on("PassportApi/ajax_user_address", loginResult(r -> r.p("address").isEmpty() ? res("0", "请填写地址") : set(r.me, "address", r.p("address"))));
        on("PassportApi/ajax_user_account", loginResult(r -> newCode(r.p("account"), "2".equals(r.p("hint")) ? "[^@\\s]+@[^@\\s]+" : "1\\d{10}")
                ? res("1", "验证码已发送") : res("0", "2".equals(r.p("hint")) ? "邮箱格式不正确" : "手机号格式不正确")));
        on("PassportApi/ajax_user_mobile", loginResult(r -> checkCode(r.p("account"), r.p("code"))
                ? set(r.me, "2".equals(r.p("hint")) ? "email" : "mobile", r.p("account")) : res("0", "验证码错误")));
        on("PassportApi/upload_head", loginResult(r -> {
            String url = r.p("head_img_url");
            if (r.files.containsKey("head_img_url")) {
                url = IMG + "upload/head_" + id(r.me) + "_" + (srv.uploads.size() + 1) + ".png";
                srv.uploads.put(url.substring(IMG.length() - 1), r.files.get("head_img_url"));
            }
            return url.isEmpty() ? res("0", "没有图片") : add(set(r.me, "head_img_url", url), "head_img_url", url);
        }));

        // ---- a person's page, follows, dynamics ----
        on("UserBooks", r -> list(r, sorted(srv.where("books", "user_id", r.p("userID")), "updated_at", true), b -> book(b, r.me)));
        on("UserTrends", r -> list(r, dynamics(Collections.singletonList(r.p("userID"))), JsonObject::deepCopy));
        on("MyFollows", loginList(r -> list(r, dynamics(followed(r.me)), JsonObject::deepCopy)));
        on("Follows", loginList(r -> list(r, srv.where("follows", "user_id", id(r.me)), f -> add(copy(user(s(f, "following_user_id")), "level info head_img_url"),
                "followername", nick(s(f, "following_user_id")), "following_user_id", s(f, "following_user_id")))));
        on("PassportApi/ajax_follow", loginResult(r -> {
            if (user(r.p("user_id")) == null)
                return res("2", "关注人不存在");
            if (!following(r.me, r.p("user_id")))
                srv.add("follows", "user_id", id(r.me), "following_user_id", r.p("user_id"));
            return res("1", "关注成功");
        }));
        on("PassportApi/ajax_cancel_follow", loginResult(r -> srv.t("follows").remove(srv.one("follows", "user_id", id(r.me), "following_user_id", r.p("user_id")))
                ? res("1", "已取消关注") : res("3", "取消关注的用户未在关注列表内")));
        on("MyComment", loginList(r -> list(r, sorted(toMe(r.me), "created_at", true), c -> comment(c, r.me, false))));
        on("UserTrendUnReadCount", loginList(r -> {
            int trends = 0, replies = 0;
            for (JsonObject d : dynamics(followed(r.me)))
                trends += s(d, "updated_at").compareTo(s(r.me, "trends_read_at")) > 0 ? 1 : 0;
            for (JsonObject c : toMe(r.me))
                replies += "0".equals(s(c, "is_read")) ? 1 : 0;
            JsonArray out = new JsonArray();
            out.add(obj("type", "1", "count", "" + trends));
            out.add(obj("type", "2", "count", "" + replies));
            out.add(obj("type", "3", "count", "" + unreadNotices(r.me)));
            return out;
        }));
        on("UserTrendSetRead", loginResult(r -> {
            String type = r.p("type");
            if (type.equals("1"))
                r.me.addProperty("trends_read_at", now());
            for (JsonObject c : type.equals("2") ? toMe(r.me) : Collections.<JsonObject>emptyList())
                c.addProperty("is_read", "1");
            for (JsonObject x : type.equals("3") ? srv.t("notices") : Collections.<JsonObject>emptyList())
                readNotice(r.me, x);
            return type.matches("[123]") ? res("1", "已读") : res("0", "类型不正确");
        }));

        // ---- notices and messages ----
        on("NewsList", r -> list(r, sorted(srv.t("notices"), "created_at", true), x -> notice(x, r.me)));
        on("Notice", loginList(r -> list(r, sorted(srv.t("notices"), "created_at", true), x -> add(notice(x, r.me), "updated_at", s(x, "created_at")))));
        on("NewsShow", r -> found(srv.one("notices", "id_field", r.p("newsID")), x -> {
            readNotice(r.me, x);
            return copy(x, "id_field title created_at content");
        }));
        on("NewsCount", r -> obj("num", "" + unreadNotices(r.me)));
        on("NewMessageCount", r -> obj("num", "" + (r.me == null ? 0 : srv.where("messages", "to_user_id", id(r.me), "is_read", "0").size())));
        on("PassportApi/SendMsg", loginResult(r -> user(r.p("to_user_id")) == null ? res("1", "用户不存在")
                : r.p("content").trim().isEmpty() ? res("2", "内容不能为空")
                : res("0", "发送成功", "data", message(srv.add("messages", "from_user_id", id(r.me), "to_user_id", r.p("to_user_id"),
                "content", r.p("content"), "created_at", now(), "is_read", "0")))));
        on("PassportApi/ShowMsg", loginList(r -> {
            List<JsonObject> talk = new ArrayList<>();
            for (JsonObject m : sorted(srv.t("messages"), "created_at", false))
                if (other(m, id(r.me)).equals(r.p("userID")))
                    talk.add(m);
            JsonArray out = list(r, talk, this::message);
            talk.forEach(m -> m.addProperty("is_read", id(r.me).equals(s(m, "to_user_id")) ? "1" : s(m, "is_read")));
            return out;
        }));
        on("PassportApi/MessageList", loginList(r -> {
            Map<String, JsonObject> last = new LinkedHashMap<>();
            for (JsonObject m : sorted(srv.t("messages"), "created_at", true))
                if (!other(m, id(r.me)).isEmpty())
                    last.putIfAbsent(other(m, id(r.me)), m);
            return list(r, new ArrayList<>(last.values()), m -> {
                JsonObject u = user(other(m, id(r.me)));
                return obj("content", s(m, "content"), "created_at", s(m, "created_at"),
                        "unReadCount", srv.where("messages", "from_user_id", id(u), "to_user_id", id(r.me), "is_read", "0").size(),
                        "userData", obj("userID", id(u), "nickname", s(u, "nickname"), "head_img_url", s(u, "head_img_url")));
            });
        }));

        // ---- wallet, rewards, purchases ----
        on("RewardItemList", r -> list(r, sorted(srv.t("awards"), "so", false), JsonObject::deepCopy));
        on("PassportApi/MoneyBag", r -> r.me == null ? new JsonObject()
                : add(copy(r.me, "cash rewardCash bank cardNo"), "canWithdrawalCash", s(r.me, "rewardCash")));
        on("PassportApi/GetCashLogByType", loginList(r -> list(r, sorted(srv.where("cashlogs", "user_id", id(r.me), "type", r.p("cashType")), "updated_at", true),
                l -> copy(l, "change_cash cash_new description updated_at type"))));
        on("PassportApi/BookAjaxReward", reward("books", "book_id", "book_name"));
        on("PassportApi/ArticleAjaxReward", reward("articles", "book_article_id", "title"));
        on("PassportApi/MediaAjaxReward", reward("media", "media_id", "title"));
        on("PassportApi/Alipay", r -> {
            // the order only: paying goes through the app's Alipay stand-in, which answers unpaid
            int yuan = parse(r.p("yuan"), 0);
            if (r.me == null || yuan <= 0)
                return "";
            JsonObject order = srv.add("orders", "user_id", id(r.me), "yuan", "" + yuan, "status", "0", "created_at", now());
            return "app_id=standin&method=alipay.trade.app.pay&charset=utf-8&biz_content=" + URLEncoder.encode("{\"out_trade_no\":\""
                    + id(order) + "\",\"total_amount\":\"" + yuan + ".00\",\"subject\":\"炉币充值\"}", "UTF-8");
        });
        on("PassportApi/ajax_buy_chapter", loginResult(r -> {
            String no = r.p("chapter_no");
            JsonObject named = srv.one("chapters", "book_id", r.p("book_id"), "chapter_no", no);
            List<JsonObject> todo = new ArrayList<>();
            int cost = 0;
            for (JsonObject c : chapters(r.p("book_id")))
                if ((c == named || "all".equals(no)) && n(c, "price") > 0 && !bought(r.me, c)) {
                    todo.add(c);
                    cost += n(c, "price");
                }
            if (todo.isEmpty())
                return named == null && !("all".equals(no) && book(r.p("book_id")) != null) ? res("0", "章节不存在")
                        : res("1", named != null && n(named, "price") == 0 ? "本章免费" : "已购买");
            if (n(r.me, "cash") < cost)
                return res("-2", "余额不足");
            cash(r.me, -cost, "5", "订阅《" + s(book(r.p("book_id")), "book_name") + "》" + (named == null ? "全部章节" : s(named, "chapter_name")));
            for (JsonObject c : todo)
                srv.add("buys", "user_id", id(r.me), "book_id", r.p("book_id"), "chapter_id", id(c), "created_at", now());
            return res("1", "购买成功");
        }));
    }

    // ---- login: without one, an empty list or a failure code ----

    private void on(String path, H h) {
        routes.put(path, h);
    }

    private static H loginList(H h) {
        return r -> r.me == null ? new JsonArray() : h.on(r);
    }

    private static H loginResult(H h) {
        return r -> r.me == null ? res("-1", "请先登录") : h.on(r);
    }

    /** A CommonResult {code, msg}, with more key/value pairs if given. */
    static JsonObject res(String code, String msg, Object... more) {
        return add(obj("code", code, "msg", msg), more);
    }

    /** The row's answer, or an empty object (or the given one) when the request names no row. */
    private static Object found(JsonObject row, Function<JsonObject, Object> f, JsonObject... otherwise) {
        return row != null ? f.apply(row) : otherwise.length > 0 ? otherwise[0] : new JsonObject();
    }

    // ---- shapes ----

    private JsonObject card(JsonObject u) {
        return add(copy(u, "id_field nickname head_img_url level info gender address email mobile cash"), "id", id(u));
    }

    /** The fields of every book-like model (Book, BookIntrodution, SearchResultItem, OtherWork, CollectionBook...). */
    private JsonObject book(JsonObject b, JsonObject me) {
        JsonObject read = me == null ? null : srv.one("reads", "user_id", id(me), "book_id", id(b));
        JsonObject cur = read == null ? null : srv.one("chapters", "id_field", s(read, "chapter_id"));
        List<JsonObject> chapters = chapters(id(b));
        JsonObject last = chapters.isEmpty() ? null : chapters.get(chapters.size() - 1), author = user(s(b, "user_id"));
        return add(copy(b, "id_field book_name cover tags word_cnt like_cnt total_read_cnt barrage_cnt info user_id world_view_id serial_status"),
                "nickname", s(author, "nickname"), "author", s(author, "nickname"), "head_img_url", s(author, "head_img_url"),
                "comment_cnt", count("book", id(b)), "chapterCount", "" + chapters.size(),
                "articleCount", "" + srv.where("articles", "book_id", id(b)).size(),
                "last_chapter_name", s(last, "chapter_name"), "lastChapter", s(last, "chapter_name"), "last_chapter_id", s(last, "id_field"),
                "curChapterID", s(cur, "id_field"), "curChapterNo", s(cur, "chapter_no"), "curChapterName", s(cur, "chapter_name"),
                "chapter_no", s(cur, "chapter_no"), "chapter_name", s(cur, "chapter_name"),
                "isStore", flag(me != null && srv.one("shelf", "user_id", id(me), "book_id", id(b)) != null),
                "isFollowing", flag(following(me, s(b, "user_id"))));
    }

    private JsonObject chapter(JsonObject c, JsonObject me, boolean content) {
        JsonObject o = add(copy(c, "id_field book_id chapter_no chapter_name word_cnt like_cnt"), "id", id(c),
                "isNeedBuy", flag(n(c, "price") > 0), "hasBuy", flag(bought(me, c)), "isLike", flag(liked(c, me)));
        if (!content)
            return o;
        List<JsonObject> all = chapters(s(c, "book_id"));
        String html = s(c, "content");
        // a chapter to be bought shows its first paragraph only
        return add(o, "content", n(c, "price") > 0 && !bought(me, c) ? html.substring(0, html.indexOf("</p>") + 4) : html,
                "isFirst", flag(all.get(0) == c), "isLast", flag(all.get(all.size() - 1) == c));
    }

    private JsonObject media(JsonObject m, JsonObject me) {
        JsonObject u = user(s(m, "user_id"));
        return add(copy(m, "id_field type title cover book_id user_id total_pv like_cnt info created_at"), "id", id(m),
                "nickname", s(u, "nickname"), "head_img_url", s(u, "head_img_url"), "book_name", s(book(s(m, "book_id")), "book_name"),
                "isLike", flag(liked(m, me)), "comment_cnt", count("media", id(m)));
    }

    private JsonObject comment(JsonObject c, JsonObject me, boolean subs) {
        JsonArray sub = new JsonArray();
        for (JsonObject x : subs ? sorted(srv.where("comments", "parent_id", id(c)), "created_at", false) : Collections.<JsonObject>emptyList())
            sub.add(comment(x, me, false));
        return add(copy(c, "id_field parent_id user_id content host_id created_at like_cnt is_read"),
                "nickname", nick(s(c, "user_id")), "hostname", nick(s(c, "host_id")), "book_id", s(c, "item_id"),
                "updated_at", s(c, "created_at"), "isLike", flag(liked(c, me)), "subComments", sub);
    }

    private JsonObject article(JsonObject a, JsonObject me) {
        return add(copy(a, "id_field book_id user_id title content created_at updated_at like_cnt article_xin_cnt good_status is_top status"),
                "isLike", flag(liked(a, me)), "comment_cnt", count("article", id(a)));
    }

    private JsonObject message(JsonObject m) {
        return add(copy(m, "id_field from_user_id to_user_id content created_at"), "updated_at", s(m, "created_at"));
    }

    private JsonObject notice(JsonObject x, JsonObject me) {
        return add(copy(x, "id_field title created_at"), "isRead", me != null && srv.one("notice_reads", "user_id", id(me), "notice_id", id(x)) != null ? 1 : 0);
    }

    /** What the users did, newest first: their books, reviews and media (the Dynamics model). */
    private List<JsonObject> dynamics(List<String> userIds) {
        List<JsonObject> out = new ArrayList<>();
        String[] verbs = {"", "发布了视频", "发布了音乐", "发布了图片"}, types = {"", "视频", "音乐", "图片"};
        for (String uid : userIds) {
            JsonObject u = user(uid);
            for (JsonObject b : srv.where("books", "user_id", uid))
                out.add(dynamic(u, "发布了作品", s(b, "book_name"), "作品", id(b), s(b, "updated_at")));
            for (JsonObject a : srv.where("articles", "user_id", uid))
                out.add(dynamic(u, "发表了书评", s(a, "title"), "书评", id(a), s(a, "created_at")));
            for (JsonObject m : srv.where("media", "user_id", uid))
                out.add(dynamic(u, verbs[n(m, "type") % 4], s(m, "title"), types[n(m, "type") % 4], id(m), s(m, "created_at")));
        }
        return sorted(out, "updated_at", true);
    }

    private static JsonObject dynamic(JsonObject u, String title, String content, String type, String id, String at) {
        return obj("head_img_url", s(u, "head_img_url"), "nickname", s(u, "nickname"), "updated_at", at,
                "title", title, "content", content, "object_type", type, "object_id", id);
    }

    // ---- rules ----

    /** A chapter as a one-element list ([] for none); reading it moves the user's place in the book. */
    private Object showChapter(Req r, JsonObject c) {
        JsonArray out = new JsonArray();
        if (c == null)
            return out;
        if (r.me != null) {
            JsonObject read = srv.one("reads", "user_id", id(r.me), "book_id", s(c, "book_id"));
            add(read != null ? read : srv.add("reads", "user_id", id(r.me), "book_id", s(c, "book_id")), "chapter_id", id(c), "last_read_time", now());
        }
        out.add(chapter(c, r.me, true));
        return out;
    }

    private Object postComment(Req r, String kind, String key) {
        String item = r.p(key);
        if (srv.one(kind.equals("book") ? "books" : kind.equals("article") ? "articles" : "media", "id_field", item) == null)
            return res("2", "内容不存在");
        if (r.p("content").trim().isEmpty())
            return res("1", "评论内容不能为空");
        // a reply hangs under the first-level comment and names the user it answers
        JsonObject parent = srv.one("comments", "id_field", r.p("parent_id")), reply = srv.one("comments", "id_field", r.p("reply_id"));
        String host = s(reply != null ? reply : parent, "user_id");
        String parentId = parent == null ? "0" : "0".equals(s(parent, "parent_id")) ? id(parent) : s(parent, "parent_id");
        return res("0", "评论成功", "data", comment(srv.add("comments", "kind", kind, "item_id", item, "parent_id", parentId, "host_id", host,
                "user_id", id(r.me), "content", r.p("content"), "created_at", now(), "like_cnt", "0", "is_read", "0"), r.me, false));
    }

    /** A like counts once per user: the codes for a new like, a repeated one and a missing item. */
    private H like(String table, String key, String ok, String again, String none, String missing) {
        return loginResult(r -> {
            JsonObject o = srv.one(table, "id_field", r.p(key));
            if (o == null || liked(o, r.me))
                return o == null ? res(none, missing) : res(again, "已经赞过了");
            if (!o.has("likes"))
                o.add("likes", new JsonArray());
            o.getAsJsonArray("likes").add(id(r.me));
            o.addProperty("like_cnt", "" + (n(o, "like_cnt") + 1));
            return res(ok, "点赞成功");
        });
    }

    private static boolean liked(JsonObject o, JsonObject me) {
        return me != null && o.has("likes") && o.getAsJsonArray("likes").contains(new JsonPrimitive(id(me)));
    }

    private boolean bought(JsonObject me, JsonObject c) {
        return me != null && srv.one("buys", "user_id", id(me), "chapter_id", id(c)) != null;
    }

    private boolean following(JsonObject me, String userId) {
        return me != null && srv.one("follows", "user_id", id(me), "following_user_id", userId) != null;
    }

    private List<String> followed(JsonObject me) {
        List<String> ids = new ArrayList<>();
        srv.where("follows", "user_id", id(me)).forEach(f -> ids.add(s(f, "following_user_id")));
        return ids;
    }

    /** A third-party login: "0" logs in the user the openid is bound to, "2" keeps it in the session to be bound. */
    private H third(String key) {
        return r -> {
            String openid = r.p(key);
            for (JsonObject u : srv.t("users"))
                if (!openid.isEmpty() && u.has("openids") && u.getAsJsonArray("openids").contains(new JsonPrimitive(openid))) {
                    if (!"1".equals(s(u, "status")))
                        return res("4", "账号被封停");
                    srv.login(r, u);
                    return res("0", "登录成功");
                }
            if (openid.isEmpty())
                return res("1", "授权失败");
            srv.login(r, null).addProperty("openid", openid);
            return res("2", "请绑定手机号");
        };
    }

    /** Makes and keeps a verification code for a well-formed account (no message is sent). */
    private boolean newCode(String account, String format) {
        if (account.matches(format))
            srv.add("codes", "account", account, "code", String.format("%06d", srv.random.nextInt(1000000)), "created_at", now());
        return account.matches(format);
    }

    /** The newest code made for the account; a right one is used up. */
    private boolean checkCode(String account, String code) {
        List<JsonObject> codes = srv.where("codes", "account", account);
        boolean ok = !code.isEmpty() && !codes.isEmpty() && s(codes.get(codes.size() - 1), "code").equals(code);
        if (ok)
            srv.t("codes").removeAll(codes);
        return ok;
    }

    private JsonObject newUser(String account, String password) {
        return srv.add("users", "account", account, "password", password, "mobile", account, "email", "",
                "nickname", "书友" + account.substring(Math.max(0, account.length() - 4)), "head_img_url", IMG + "avatar/default.png",
                "level", "1", "info", "", "gender", "1", "address", "", "cash", "0", "rewardCash", "0", "bank", "", "cardNo", "",
                "status", "1", "openids", new JsonArray());
    }

    private static JsonObject set(JsonObject u, String key, String value) {
        u.addProperty(key, value);
        return res("1", "修改成功");
    }

    private JsonObject shelf(Req r) {
        return srv.one("shelf", "user_id", id(r.me), "book_id", r.p("book_id"));
    }

    private JsonObject pin(Req r, String top, String msg) {
        JsonObject e = shelf(r);
        if (e != null)
            e.addProperty("is_top", top);
        return e == null ? res("0", "书架中没有这本书") : res("1", msg);
    }

    private int unreadNotices(JsonObject me) {
        int unread = 0;
        for (JsonObject x : srv.t("notices"))
            unread += me != null && srv.one("notice_reads", "user_id", id(me), "notice_id", id(x)) == null ? 1 : 0;
        return unread;
    }

    private void readNotice(JsonObject me, JsonObject x) {
        if (me != null && srv.one("notice_reads", "user_id", id(me), "notice_id", id(x)) == null)
            srv.add("notice_reads", "user_id", id(me), "notice_id", id(x));
    }

    /** A change of the user's balance, logged as a cash log of the type (1 top-up ... 5 chapter purchase). */
    void cash(JsonObject u, int change, String type, String description) {
        int now = n(u, "cash") + change;
        u.addProperty("cash", "" + now);
        srv.add("cashlogs", "user_id", id(u), "type", type, "change_cash", (change >= 0 ? "+" : "") + change,
                "cash_new", "" + now, "description", description, "updated_at", now());
    }

    /** A reward lowers the giver's balance and raises the author's reward cash. */
    private H reward(String table, String key, String nameKey) {
        return loginResult(r -> {
            JsonObject item = srv.one(table, "id_field", r.p(key)), author = item == null ? null : user(s(item, "user_id"));
            int amount = parse(r.p("cash"), 0);
            if (author == null || amount <= 0)
                return author == null ? res("2", "作品不存在") : res("3", "打赏金额不正确");
            if (n(r.me, "cash") < amount)
                return res("-2", "余额不足");
            String name = "《" + s(item, nameKey) + "》";
            cash(r.me, -amount, "4", "打赏" + name);
            int total = n(author, "rewardCash") + amount;
            author.addProperty("rewardCash", "" + total);
            srv.add("cashlogs", "user_id", id(author), "type", "3", "change_cash", "+" + amount, "cash_new", "" + total,
                    "description", s(r.me, "nickname") + "打赏" + name, "updated_at", now());
            return res("1", "打赏成功");
        });
    }

    // ---- small helpers ----

    private JsonObject user(String id) {
        return srv.one("users", "id_field", id);
    }

    private String nick(String userId) {
        return s(user(userId), "nickname");
    }

    private JsonObject book(String id) {
        return srv.one("books", "id_field", id);
    }

    private List<JsonObject> chapters(String bookId) {
        return sorted(srv.where("chapters", "book_id", bookId), "chapter_no", false);
    }

    private List<JsonObject> reads(String userId) {
        List<JsonObject> reads = sorted(srv.where("reads", "user_id", userId), "last_read_time", true);
        reads.removeIf(e -> book(s(e, "book_id")) == null);
        return reads;
    }

    private String count(String kind, String item) {
        return "" + srv.where("comments", "kind", kind, "item_id", item).size();
    }

    private List<JsonObject> topComments(String kind, String item) {
        return sorted(srv.where("comments", "kind", kind, "item_id", item, "parent_id", "0"), "created_at", true);
    }

    /** Replies to the user by others. */
    private List<JsonObject> toMe(JsonObject me) {
        List<JsonObject> comments = srv.where("comments", "host_id", id(me));
        comments.removeIf(c -> s(c, "user_id").equals(id(me)));
        return comments;
    }

    private static String other(JsonObject m, String me) {
        return me.equals(s(m, "from_user_id")) ? s(m, "to_user_id") : me.equals(s(m, "to_user_id")) ? s(m, "from_user_id") : "";
    }

    private static String id(JsonObject o) {
        return s(o, "id_field");
    }

    private static String flag(boolean b) {
        return b ? "1" : "0";
    }

    private static JsonObject add(JsonObject o, Object... kv) {
        for (Map.Entry<String, JsonElement> e : obj(kv).entrySet())
            o.add(e.getKey(), e.getValue());
        return o;
    }

    /** Rows ordered by a key, numerically when both values are numbers (a stable sort). */
    private static List<JsonObject> sorted(List<JsonObject> rows, String key, boolean desc) {
        List<JsonObject> out = new ArrayList<>(rows);
        Comparator<JsonObject> c = (a, b) -> {
            String x = s(a, key), y = s(b, key);
            return x.matches("-?\\d{1,18}") && y.matches("-?\\d{1,18}") ? Long.compare(Long.parseLong(x), Long.parseLong(y)) : x.compareTo(y);
        };
        out.sort(desc ? c.reversed() : c);
        return out;
    }
}
