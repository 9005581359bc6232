package backend;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Backend stand-in: the endpoints. Each reply is computed from the request and from data.json
 * (goods, categories, menus, templates, config ...) plus per-user state kept in memory (favourites,
 * footprints, cart, orders, balance, coins, points, sign-ins, SMS codes, feedback).
 *
 * Envelopes: E1 {"ok":100,"status":"success",..} for the legacy index.php?/ protocol, E2
 * {"status","message","code","result"} for the form APIs, E3 {"ok","msg","uid","time"} for
 * analytics.
 */
final class Api {

    static final class Req {
        final String host, method, prefix, route, cookie;
        final Map<String, String> p;

        Req(String host, String method, String prefix, String route, Map<String, String> p, String cookie) {
            this.host = host;
            this.method = method;
            this.prefix = prefix;
            this.route = route;
            this.p = p;
            this.cookie = cookie;
        }

        String s(String k) {
            String v = p.get(k);
            return v == null ? "" : v;
        }

        int i(String k, int def) {
            try {
                return Integer.parseInt(s(k).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    /** What the server keeps for one user (keyed by yk_id, uid or device id). */
    static final class User {
        final String id;
        String mobile = "";
        String alipay = "";
        String alipayName = "";
        int cents;          // rebate balance
        int taskCents;      // task cash
        int gold;           // coins
        int points = 50;
        int push = 1;
        boolean seeded;
        boolean wechat;     // WeChat bound
        final Set<String> signed = new LinkedHashSet<>();
        final LinkedHashSet<String> favourites = new LinkedHashSet<>();
        final LinkedHashSet<String> footprints = new LinkedHashSet<>();
        final LinkedHashSet<String> cart = new LinkedHashSet<>();
        final LinkedHashSet<String> taobaoFavourites = new LinkedHashSet<>();
        final List<Map<String, Object>> orders = new ArrayList<>();
        final List<Map<String, Object>> goldLog = new ArrayList<>();
        final List<Map<String, Object>> cashLog = new ArrayList<>();
        final List<Map<String, Object>> pointLog = new ArrayList<>();
        final List<Map<String, Object>> withdrawals = new ArrayList<>();
        final List<Map<String, Object>> reports = new ArrayList<>();
        final Set<String> coupons = new LinkedHashSet<>();
        final Set<String> reminders = new LinkedHashSet<>();
        final Set<String> adsClicked = new HashSet<>();

        User(String id) {
            this.id = id;
            earn("新人奖励", 120);
        }

        /** Adds the coins earned, with their row at the head of the coins record. */
        void earn(Object title, int g) {
            gold += g;
            goldLog.add(0, m("title", title, "gold_str", "+" + g, "created_at", date(now()), "order_id", "", "type", 1));
        }
    }

    /** The coins that binding WeChat earns (the user centre's wx.gold_str). */
    private static final int WECHAT_GOLD = 50;

    private final Map<String, Object> data;
    private final List<Map<String, Object>> goods;
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Random random = new Random();
    /** The last feedback id given: unique across users, as the app keeps one reply cursor per device. */
    private int lastReportId;

    @SuppressWarnings("unchecked")
    Api(String json) {
        data = (Map<String, Object>) Json.parse(json);
        goods = (List<Map<String, Object>>) data.get("goods");
    }

    /** Each request's route and parameters, in the order they came (Backend.received reads them). */
    private final List<Object[]> received = new ArrayList<>();

    @SuppressWarnings("unchecked")
    synchronized List<Map<String, String>> received(String route) {
        List<Map<String, String>> l = new ArrayList<>();
        for (Object[] e : received) {
            if (e[0].equals(route)) {
                l.add((Map<String, String>) e[1]);
            }
        }
        return l;
    }

    synchronized String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    // ------------------------------------------------------------------ dispatch

    synchronized Reply handle(Req r) throws Exception {
        String route = r.route.replaceAll("/+$", "");
        String host = r.host;
        received.add(new Object[]{route, r.p});
        if (host.equals("api.openinstall.example")) {
            return openinstall(r, route);
        }
        if (host.startsWith("img.") || route.matches(".*\\.(png|jpg|jpeg|gif|webp)$")) {
            return image(r);
        }
        if (host.startsWith("h5.") || host.startsWith("app.mall") || host.startsWith("share.")
                || host.startsWith("test.api.h5")) {
            return html(r);
        }
        if (host.contains("analytics")) {
            return json(m("ok", 100, "msg", "ok", "uid", user(r).id, "time", now()));
        }
        if (host.equals("app.example") && !r.prefix.isEmpty()) {
            return legacy(r, route);
        }
        if (host.equals("api.shop.example")) {
            return shopLegacy(r, route);
        }
        if (host.contains("mall")) {
            return mall(r, route);
        }
        Object out = api(r, route);
        if (out == null) {
            return json(err("unknown endpoint " + route, 404));
        }
        if (out instanceof Reply) {
            return (Reply) out;
        }
        return json(out);
    }

    // ------------------------------------------------------------------ api.example (E2)

    private Object api(Req r, String route) {
        User u = user(r);
        switch (route) {
            // start-up, config, menus
            case "/config/all":
                return ok(m("config", config(r)));
            case "/config/check":
                // no newer version: an UpdateBean with no url
                return ok(m("title", "", "content", "", "url", ""));
            case "/navigat/all": {
                List<Object> out = new ArrayList<>();
                for (Map<String, Object> menu : list("menus")) {
                    String type = r.s("type");
                    if (type.isEmpty() || type.equals(String.valueOf(menu.get("type")))) {
                        out.add(menu);
                    }
                }
                return ok(out);
            }
            case "/home/index":
                return ok(homeTemplates(r.i("page", 1)));
            case "/ad/row":
                return ok(ad(r.s("select"), u));
            case "/member/token":
                return ok(null);
            case "/member/login":
            case "/member/mobileLogin": {
                String mobile = r.s("mobile");
                String id;
                if (!mobile.isEmpty()) {
                    // phone + SMS code from /sms/send
                    if (!checkCode(mobile, r.s("code"))) {
                        return err("验证码错误", 1001);
                    }
                    id = "m" + mobile;
                } else if (!r.s("code").isEmpty()) {
                    // a WeChat auth code binds WeChat to whichever account asks (the device's anonymous account
                    // too, which stays signed out), crediting once the coins the centre offers for it
                    id = u.id;
                    if (!u.wechat) {
                        u.wechat = true;
                        u.earn("绑定微信", WECHAT_GOLD);
                    }
                } else {
                    // the device's anonymous account: a stable id derived from the device id
                    id = "yk" + Math.abs(r.s("device_id").hashCode() % 1000000);
                }
                User nu = users.computeIfAbsent(id, User::new);
                if (!mobile.isEmpty()) {
                    nu.mobile = mobile;
                }
                Map<String, Object> zq = m("gold", String.valueOf(nu.gold), "amount", money(nu.gold), "title", "新人奖励",
                        "str1", "送你" + nu.gold + "金币", "str2", "可兑换现金");
                return ok(m("user_id", id.startsWith("yk") ? "" : id, "uid", id, "yk_id", id, "ykId", id, "ck", token(id), "ckId", token(id),
                        "user_mobile", nu.mobile, "mobile", nu.mobile, "invite_type", "1", "inviteType", "1",
                        "invite_number2", id, "inviteNumber2", id, "zq", zq));
            }
            case "/member/py":
                return ok(m("lg", "0", "msg", ""));
            case "/member/checkInviteNumber":
                return users.containsKey(r.s("invite_number")) && !r.s("invite_number").equals(u.id)
                        ? ok(m("title", "已绑定邀请人 " + r.s("invite_number"), "subsidyPrice", "5.00"))
                        : err("邀请码无效", 1002);
            case "/member/push":
                u.push = r.i("state", u.push);
                return ok(m("state", u.push), "设置成功");
            case "/sms/send": {
                String mobile = r.s("mobile");
                if (!mobile.matches("1\\d{10}")) {
                    return err("手机号格式不正确", 1003);
                }
                String code = String.format("%06d", random.nextInt(1000000));
                smsCodes.put(mobile, code);
                System.out.println("backend: SMS code for " + mobile + " is " + code);
                return ok(m("mobile", mobile, "expire", 300), "验证码已发送");
            }
            case "/member/verifyMobile":
                if (!checkCode(r.s("mobile"), r.s("code"))) {
                    return err("验证码错误", 1001);
                }
                return u.mobile.isEmpty() || u.mobile.equals(r.s("mobile")) ? ok(null, "验证成功") : err("手机号与绑定的不一致", 1004);
            case "/member/changeMobile":
            case "/member/bindMobile":
                if (!checkCode(r.s("mobile"), r.s("code"))) {
                    return err("验证码错误", 1001);
                }
                u.mobile = r.s("mobile");
                return ok(m("mobile", u.mobile), "绑定成功");
            case "/member/bindAlipay":
                if (!checkCode(r.s("mobile"), r.s("code"))) {
                    return err("验证码错误", 1001);
                }
                if (r.s("alipay_account").isEmpty() || r.s("alipay_username").isEmpty()) {
                    return err("请填写支付宝账号和姓名", 1005);
                }
                u.alipay = r.s("alipay_account");
                u.alipayName = r.s("alipay_username");
                return ok(m("alipay_account", u.alipay, "alipay_username", r.s("alipay_username")), "绑定成功");

            // goods lists
            case "/goods/all":
            case "/hsyActivity/goods":
                return ok(goodsPage(r, route, filter(r, route)));
            case "/goods/common":
            case "/category/goods":
            case "/coupon/goods": {
                List<Map<String, Object>> l = filter(r, route);
                return ok(listShare(goodsPage(r, route, l), l, categoryName(r.s("id")), route, r.s("id")));
            }
            case "/shop/goods": {
                List<Map<String, Object>> l = filter(r, route);
                return ok(listShare(afterCoupon(goodsPage(r, route, l)), l, l.isEmpty() ? "" : l.get(0).get("shop_title"),
                        route, first(r, "attach", "id")));
            }
            case "/activity/goods":
                return ok(activityGoods(r));
            case "/operate/goods": {
                // a code-4 list draws subject rows: one per category of the matching goods, its first three goods below
                // it, opening that category's special list
                Map<String, List<Map<String, Object>>> byCat = new LinkedHashMap<>();
                List<Map<String, Object>> matching = filter(r, route);
                for (Map<String, Object> g : matching) {
                    byCat.computeIfAbsent(String.valueOf(g.get("cat_id")), c -> new ArrayList<>()).add(g);
                }
                List<Map<String, Object>> subjects = new ArrayList<>();
                for (Map.Entry<String, List<Map<String, Object>>> e : byCat.entrySet()) {
                    List<Object> son = new ArrayList<>();
                    for (Map<String, Object> g : e.getValue().subList(0, Math.min(3, e.getValue().size()))) {
                        son.add(m("source_id", id(g), "title", g.get("short_title"), "price", money(finalCents(g)),
                                "is_coupon", couponCents(g) > 0 ? "1" : "0", "img", img("goods/" + id(g), 200, 200)));
                    }
                    String name = categoryName(e.getKey());
                    subjects.add(m("title", name + "专场", "type", 4, "son", son, "result", m("id", e.getKey(), "title", name + "专场",
                            "linkType", 1, "odd_cover_img", img("cat/banner" + e.getKey(), 750, 300),
                            "cover_img", img("cat/banner" + e.getKey(), 360, 360))));
                }
                Map<String, Object> page = goodsPage(r, route, new ArrayList<>());
                page.putAll(page(r, subjects, x -> x));
                return ok(listShare(page, matching, categoryName(r.s("id")), route, r.s("id")));
            }
            case "/recommend/index": {
                // RecommondListBean: the goods under result, with next_page
                Map<String, Object> page = goodsPage(r, route, filter(r, route));
                page.put("result", page.remove("data"));
                return ok(page);
            }
            case "/seckill/all": {
                // count: the session's tab id (sessions 3-5 are still to come), position: the page; rows of type 6 open
                // their goods page while running and in stock, else their web page (url)
                r.p.put("page", r.s("position"));
                Map<String, Object> page = afterCoupon(goodsPage(r, route, filter(r, route)));
                for (Object o : (List<Object>) page.get("data")) {
                    ((Map<String, Object>) o).put("type", 6);
                    Map<String, Object> res = (Map<String, Object>) ((Map<String, Object>) o).get("result");
                    res.put("url", ((Map<String, Object>) o).get("url"));
                    res.put("status", r.i("count", 1) > 2 ? "1" : "0");
                    res.put("tip", r.i("count", 1) > 2 ? "即将开始" : "抢购中");
                    res.put("preset_num", ((Number) res.get("num")).intValue() * 2);
                }
                return ok(page);
            }
            case "/ad/goods": {
                // SearchADListInfo: each ad row shows its odd_title and odd_subtitle (one column) or subhead and title (two)
                Map<String, Object> page = goodsPage(r, route, filter(r, route));
                for (Object o : (List<Object>) page.get("data")) {
                    Map<String, Object> it = (Map<String, Object>) o;
                    it.put("odd_title", it.get("title"));
                    it.put("odd_subtitle", "领券立减" + ((Map<String, Object>) it.get("coupon")).get("coupon_price") + "元");
                    it.put("odd_subtitle_color", "#E53935");
                    it.put("subhead", it.get("shop_title"));
                    it.put("keyword", it.get("short_title"));
                }
                return ok(page);
            }
            case "/hsyActivity/all":
                return ok(activityPage(r));
            case "/category/all":
                return ok(categoryAll(r.s("id")));
            case "/category/rows": {
                // a sub-category without a level below lists itself, a page of its own goods
                List<Object> subs = subCategories(r.s("id"));
                if (subs.isEmpty()) {
                    for (Map<String, Object> c : list("categories")) {
                        for (Object s : (List<?>) c.get("child")) {
                            if (r.s("id").equals(String.valueOf(((Map<?, ?>) s).get("id")))) {
                                subs.add(new LinkedHashMap<>((Map<String, Object>) s));
                            }
                        }
                    }
                }
                for (Object o : subs) {
                    ((Map<String, Object>) o).put("bc_pid", "");
                }
                return ok(m("title", categoryName(r.s("id")).isEmpty() && !subs.isEmpty() ? ((Map<?, ?>) subs.get(0)).get("name")
                        : categoryName(r.s("id")), "cat_list", subs, "data", subs));
            }
            case "/seckill/menu": {
                // five hourly sessions around the present one: one over, the running one, three to come
                List<Object> tabs = new ArrayList<>();
                long hour = now() / 3600 * 3600;
                for (int k = 0; k < 5; k++) {
                    long start = hour + (k - 1) * 3600L;
                    tabs.add(m("id", String.valueOf(k + 1), "name", new SimpleDateFormat("HH:00").format(new Date(start * 1000)),
                            "timestamp", String.valueOf(start), "status", k < 1 ? "0" : k == 1 ? "1" : "2",
                            "tip", k < 1 ? "已开抢" : k == 1 ? "抢购中" : "即将开始"));
                }
                return ok(m("data", tabs));
            }
            case "/seckill/remind":
                if ("1".equals(r.s("action"))) {
                    u.reminders.remove(r.s("pid"));
                } else {
                    u.reminders.add(r.s("pid"));
                }
                return ok(m("reminders", new ArrayList<>(u.reminders)), "0".equals(r.s("action")) ? "已设置提醒" : "已取消提醒");

            // search
            case "/search/all":
            case "/yiqifa/searchGoods":
                return ok(goodsPage(r, route, filter(r, route)));
            case "/search/suggest": {
                List<Object> out = new ArrayList<>();
                for (Map<String, Object> g : goods) {
                    String t = String.valueOf(g.get("title"));
                    if (!r.s("keyword").isEmpty() && t.contains(r.s("keyword"))) {
                        out.add(m("suggest", t));
                    }
                }
                return ok(m("keyword", r.s("keyword"), "data", out));
            }
            case "/search/hot": {
                List<Object> out = new ArrayList<>();
                int k = 0;
                for (Object w : (List<?>) data.get("hot_words")) {
                    out.add(m("type", 0, "login", 0, "name", w, "title", w, "text", w, "color", ++k <= 3 ? "#ff5000" : "#666666", "img", ""));
                }
                return ok(m("data", out));
            }

            // goods detail
            case "/tbApi/detail": {
                Map<String, Object> g = find(r.s("source_id"));
                if (g == null) {
                    return err("商品已下架", 2001);
                }
                u.footprints.remove(id(g));
                u.footprints.add(id(g));
                return ok(detail(g, u));
            }
            case "/recommend/rows": {
                Map<String, Object> g = find(r.s("source_id"));
                List<Object> same = new ArrayList<>(), other = new ArrayList<>();
                for (Map<String, Object> x : goods) {
                    if (g != null && x != g) {
                        (x.get("cat_id").equals(g.get("cat_id")) ? same : other).add(item(x));
                    }
                }
                return ok(m("result", same, "result2", other.subList(0, Math.min(6, other.size()))));
            }
            case "/share/row": {
                Map<String, Object> g = find(r.s("source_id"));
                if (g == null) {
                    return err("商品不存在", 2001);
                }
                // content empty: WeChat gets the link with the goods' picture (a non-empty one would be a base64 picture)
                return ok(m("title", g.get("title"), "content", "", "desc", "券后价 ¥" + money(finalCents(g)) + "，" + g.get("desc"),
                        "img", img("goods/" + id(g), 400, 400), "url", "http://share.example/index.php?/appApi/redirect&id=" + id(g)));
            }
            case "/share/detail": {
                // a pasted share text carries the goods' id in its link, or its title: it comes back as that goods (source 5);
                // a share code found by its link is cleared from the clipboard, a title (what 复制分享 copied) stays
                Map<String, Object> g = findByUrl(r.s("code"));
                int clear = g == null ? 0 : 1;
                for (Map<String, Object> x : goods) {
                    g = g == null && r.s("code").contains(String.valueOf(x.get("title"))) ? x : g;
                }
                return g == null ? err("口令无效", 2002) : ok(m("is_clear_txt", clear, "source", 5, "status", "success",
                        "btn1_txt", "查看详情", "btn2_txt", "立即购买", "search_type", 0, "result", item(g)));
            }
            case "/tbApi/tlj": {
                Map<String, Object> g = find(r.s("source_id"));
                return g == null ? err("商品不存在", 2001)
                        : ok(m("url", "http://h5.shop.example/tlj?source_id=" + id(g) + "&amount=" + money(couponCents(g))));
            }
            case "/goods/rowByItemId": {
                Map<String, Object> g = findByUrl(r.s("url"));
                if (g == null) {
                    return err("未找到商品", 2003);
                }
                return ok(m("data", item(g), "type", r.i("type", 1)));
            }
            case "/js/getHistoryTrend": {
                Map<String, Object> g = find(r.s("item_id"));
                return g == null ? err("商品不存在", 2001) : ok(priceTrend(g, r.s("follow_price")));
            }
            case "/goods/follow":
                return ok(m("price", r.s("price"), "notify", r.i("notify", 0)), r.i("notify", 0) == 1 ? "已订阅降价提醒" : "已取消订阅");
            case "/vip/generateUrl":
                return ok(m("url", "http://h5.shop.example/vip/go?param=" + enc(r.s("param"))));
            case "/vip/getItemById": {
                Map<String, Object> g = findByUrl(r.s("url"));
                return g == null ? err("未找到商品", 2003) : ok(m("item", m("toBuy", 1, "productType", 5, "toBuyTip", "领券购买",
                        "toBuyTip2", "券后¥" + money(finalCents(g))), "urls", m("url", "http://h5.shop.example/vip/item?id=" + id(g))));
            }

            // favourites, footprints, cart, coupons
            case "/collect/add":
                if (find(r.s("source_id")) == null) {
                    return err("商品不存在", 2001);
                }
                u.favourites.add(find(r.s("source_id")).get("id").toString());
                return ok(m("count", u.favourites.size()), "收藏成功");
            case "/collect/delete": {
                // d_type 1: the favourites in g_id_list (comma separated ids, or "all"); 2: all favourites
                Set<String> set = u.favourites;
                if (r.i("d_type", 1) == 2 || "all".equals(r.s("g_id_list"))) {
                    set.clear();
                }
                for (String s : r.s("g_id_list").split(",")) {
                    Map<String, Object> g = find(s.trim());
                    set.remove(g == null ? s.trim() : id(g));
                }
                return ok(m("count", set.size()), "删除成功");
            }
            case "/collect/all":
            case "/footprint/all": {
                List<Map<String, Object>> l = new ArrayList<>();
                List<String> ids = new ArrayList<>(route.startsWith("/footprint") || r.i("d_type", 1) == 2 ? u.footprints : u.favourites);
                Collections.reverse(ids);
                for (String s : ids) {
                    l.add(find(s));
                }
                return ok(goodsPage(r, route, l));
            }
            case "/cart/add": {
                // type 1: the Taobao cart; the wish-list request (postUserCollectData) sends no type: the Taobao favourites
                Set<String> into = r.i("type", 2) == 1 ? u.cart : u.taobaoFavourites;
                for (String s : r.s("item_id_list").split(",")) {
                    if (find(s.trim()) != null) {
                        into.add(id(find(s.trim())));
                    }
                }
                return ok(m("count", into.size()), "已加入");
            }
            case "/cart/rows": {
                List<Object> l = new ArrayList<>();
                int saved = 0;
                for (String s : r.i("type", 0) == 1 ? u.cart : u.taobaoFavourites) {
                    Map<String, Object> g = find(s);
                    l.add(item(g));
                    saved += couponCents(g);
                }
                // type 1 (the cart): grouped by shop, "A" Taobao / "B" Tmall; else a flat list
                Map<Object, Map<String, Object>> shops = new LinkedHashMap<>();
                for (Object o : l) {
                    Map<String, Object> it = (Map<String, Object>) o;
                    shops.computeIfAbsent(it.get("seller_id"), k -> m("shop_title", it.get("shop_title"),
                            "shop_type", Long.valueOf(1).equals(it.get("is_tmall")) ? "B" : "A", "result", new ArrayList<>()));
                    ((List<Object>) shops.get(it.get("seller_id")).get("result")).add(it);
                }
                return ok(m("tip", l.isEmpty() ? "购物车还没有商品" : "领券共省¥" + money(saved),
                        "result", r.i("type", 0) == 1 ? new ArrayList<>(shops.values()) : l));
            }
            case "/cart/receive": {
                Map<String, Object> g = find(r.s("item_id"));
                return new Reply(200, "application/json; charset=utf-8", Json.write(g == null ? "" :
                        "http://h5.shop.example/coupon?source_id=" + id(g)).getBytes(StandardCharsets.UTF_8));
            }
            case "/coupon/rows": {
                return ok(m("status", u.orders.isEmpty() ? "1" : "0", "hpwd", "", "result", allowances(u)));
            }
            case "/coupon/receive": {
                String cid = String.valueOf(r.i("id", 0));
                if (!u.coupons.add(cid)) {
                    return err("已领取过", 3001);
                }
                return ok(m("id", cid, "position", r.i("position", 0)), "领取成功");
            }
            case "/coupon/all": {
                // the claimed allowances, unused until an order spends them (AllowanceBean)
                List<Map<String, Object>> mine = new ArrayList<>();
                for (Object a : u.coupons.isEmpty() ? new ArrayList<>() : allowances(u)) {
                    Map<String, Object> c = new LinkedHashMap<>((Map<String, Object>) a);
                    if (r.i("status", 0) == ((Number) c.get("status")).intValue()) {
                        c.put("order_id", "");
                        mine.add(c);
                    }
                }
                Map<String, Object> p = page(r, mine, x -> x);
                return ok(m("tip", "补贴金下单即可抵扣", "tip2", "查看规则", "url", "http://h5.shop.example/allowance/rule",
                        "all_page", p.get("all_page"), "result", p.get("data")));
            }
            case "/coupon/userinfo": {
                // no envelope (NewWelfareDataBean)
                return m("status", "success", "result", allowances(u));
            }

            case "/member/center": {
                // the user centre: rebate balance, coins, task cash, allowance state (UserCenterInfo); WeChat is bound
                // (wx.is_oauth 1) for a user who bound one
                int wait = 0, all = 0;
                for (Map<String, Object> o : orders(u)) {
                    int c = cents(String.valueOf(o.get("rebate_amount")));
                    int st = ((Number) o.get("order_status")).intValue();
                    all += st == 3 ? 0 : c;
                    wait += st == 1 ? c : 0;
                }
                return ok(m("user_id", u.id, "mobile", u.mobile, "invite_number", u.id, "fid", "0", "invite_user_count", 0,
                        "is_subsidy", u.coupons.isEmpty() ? "1" : "0", "subsidy_info", u.coupons.isEmpty() ? "" : "新人津贴已领取",
                        "subsidy_amount", money(u.coupons.size() * 1000), "all_subsidy_amount", money(u.coupons.size() * 1000),
                        "wx", m("is_oauth", u.wechat ? 1 : 0, "title", u.wechat ? "已绑定" : "未绑定", "gold_str", "+" + WECHAT_GOLD),
                        "zhuanqian", m("gold", String.valueOf(u.gold), "gold_str", u.gold + "金币", "task_amount", money(u.taskCents)),
                        "tbfanli", m("mobile", u.mobile, "account", u.alipay, "username", u.alipayName,
                                "amount", money(u.cents), "all_amount", money(all), "wait_amount", money(wait))));
            }

            // rebate orders, withdrawals
            case "/order/all": {
                int type = r.i("type", 0), st = r.i("status", 0);
                List<Map<String, Object>> l = new ArrayList<>();
                for (Map<String, Object> o : orders(u)) {
                    if ((type == 0 || type == ((Number) o.get("platform")).intValue())
                            && (st == 0 || st == ((Number) o.get("order_status")).intValue())) {
                        l.add(o);
                    }
                }
                return ok(page(r, l, x -> x));
            }
            case "/order/row":
                for (Map<String, Object> o : orders(u)) {
                    if (r.s("order_id").equals(String.valueOf(o.get("order_id")))
                            || r.s("order_id").equals(String.valueOf(o.get("taobao_trade_id")))) {
                        return ok(m("data", o));
                    }
                }
                return err("订单不存在", 4001);
            case "/order/delete":
                for (Map<String, Object> o : orders(u)) {
                    if (r.s("trade_id").equals(String.valueOf(o.get("taobao_trade_id")))) {
                        u.orders.remove(o);
                        return ok(m("msg", "删除成功"), "删除成功");
                    }
                }
                return err("订单不存在", 4001);
            case "/kiting/all":
                return ok(page(r, u.withdrawals, x -> x));
            case "/kiting/row": {
                int cents = cents(r.s("amount"));
                if (u.alipay.isEmpty()) {
                    return err("请先绑定支付宝账号", 4002);
                }
                if (cents <= 0 || cents > u.cents) {
                    return err("可提现余额不足", 4003);
                }
                u.cents -= cents;
                u.withdrawals.add(0, m("kiting_amount", money(cents), "created_at", date(now()), "status", 0, "tip", "审核中"));
                return ok(m("amount", money(u.cents)), "提现申请已提交");
            }

            // coins, task cash, points
            case "/task/all": {
                Map<String, Object> res = m("gold", String.valueOf(u.gold), "gold_str", "≈" + money(u.gold) + "元",
                        "gold_tip", "100金币=1元", "task_amount", money(u.taskCents));
                int n = 0;
                for (Map<String, Object> t : list("tasks")) {
                    boolean finished = "sign".equals(t.get("key")) && u.signed.contains(today());
                    Map<String, Object> c = new LinkedHashMap<>(t);
                    c.put("status", finished ? 1 : 0);
                    c.put("completed_task", finished ? 1 : 0);
                    c.put("itemType", 1);
                    res.put("task_" + (++n), m("title", t.get("title"), "completed_task", finished ? "1" : "0",
                            "count_task", String.valueOf(t.get("count_task")), "result", Backend.list(c)));
                }
                return ok(res);
            }
            case "/gold/all":
                // type 1: the coins that came in, 2: those that went out
                List<Map<String, Object>> goldRows = new ArrayList<>();
                for (Map<String, Object> g : u.goldLog) {
                    if (r.i("type", 0) == 0 || r.i("type", 0) == ((Number) g.get("type")).intValue()) {
                        goldRows.add(g);
                    }
                }
                Map<String, Object> pg = page(r, goldRows, x -> x);
                return ok(m("all_page", pg.get("all_page"), "data", m("gold", String.valueOf(u.gold), "gold_str", "≈" + money(u.gold) + "元",
                        "invalid_gold_msg", "", "task_amount", money(u.taskCents), "goldToCashStatus", u.gold >= 100 ? 1 : 0,
                        "goldToCashDesc", "满100金币可兑换", "result", pg.get("data"))));
            case "/gold/convert": {
                // type 1: ask (what the coins are worth), type 2: convert
                if (u.gold < 100) {
                    return m("status", "error", "code", "6001", "message", "金币满100才可兑换", "result", m("gold", u.gold));
                }
                if ("1".equals(r.s("type"))) {
                    return m("status", "success", "code", "6003", "message", "",
                            "result", m("amount", String.valueOf(u.gold), "gold", u.gold, "gold_str", "可兑换" + money(u.gold) + "元"));
                }
                int g = Math.min(u.gold, Math.max(0, r.i("content", u.gold)));
                u.gold -= g;
                u.taskCents += g;
                u.goldLog.add(0, m("title", "兑换现金", "gold_str", "-" + g, "created_at", date(now()), "order_id", "", "type", 2));
                u.cashLog.add(0, m("title", "金币兑换", "amount_str", "+" + money(g), "created_at", date(now()), "status", 1,
                        "desc", g + "金币", "reason", "", "color", "#ff5000"));
                return m("status", "success", "code", "6004", "message", "兑换成功",
                        "result", m("gold", u.gold, "gold_str", "剩余" + u.gold + "金币", "amount", money(g), "msg", "兑换成功"));
            }
            case "/cash/all":
                Map<String, Object> cash = page(r, u.cashLog, x -> x);
                return ok(m("all_page", cash.get("all_page"), "data", m("amount", money(u.taskCents), "result", cash.get("data"))));
            case "/cash/menu": {
                List<Object> l = new ArrayList<>();
                for (int yuan : new int[]{1, 5, 10, 30}) {
                    l.add(m("str0", String.valueOf(yuan), "str1", yuan + "元", "str2", "到账支付宝",
                            "str3", yuan * 100 <= u.taskCents ? "可提现" : "余额不足", "amount", String.valueOf(yuan), "selete", false));
                }
                return ok(m("task_amount", money(u.taskCents), "data", l));
            }
            case "/cash/withdraw": {
                int c = cents(r.s("amount"));
                if (u.alipay.isEmpty()) {
                    return err("请先绑定支付宝账号", 4002);
                }
                if (c <= 0 || c > u.taskCents) {
                    return m("status", "error", "code", 4003, "message", "余额不足", "result", m("msg", "余额不足"));
                }
                u.taskCents -= c;
                u.cashLog.add(0, m("title", "提现", "amount_str", "-" + money(c), "created_at", date(now()), "status", 0,
                        "desc", "提现到支付宝", "reason", "", "color", "#333333"));
                return ok(m("msg", "提现申请已提交", "amount", money(u.taskCents)), "提现申请已提交");
            }
            case "/sign/status":
                return ok(signInfo(u));
            case "/sign/add": {
                if (!u.signed.add(today())) {
                    return err("今天已签到", 5001);
                }
                int add = 5 + 5 * Math.min(streak(u) - 1, 6);
                u.points += add;
                u.pointLog.add(0, m("name", "每日签到", "value", "+" + add, "ctime", date(now())));
                Map<String, Object> s = signInfo(u);
                s.put("is_first", u.signed.size() == 1 ? "1" : "0");
                s.put("add_points", add);
                return ok(s, "签到成功 +" + add);
            }
            case "/integral/all":
                Map<String, Object> pts = page(r, u.pointLog, x -> x);
                pts.put("points", u.points);
                return ok(pts);
            case "/integral/order": {
                String no = r.s("order_no").trim();
                if (!no.matches("\\d{8,}")) {
                    return err("订单号格式不正确", 5002);
                }
                for (Map<String, Object> o : orders(u)) {
                    if (no.equals(o.get("taobao_trade_id"))) {
                        return err("该订单已提交", 5003);
                    }
                }
                int add = (int) (Long.parseLong(no.substring(no.length() - 2)) % 50) + 10;
                u.points += add;
                u.pointLog.add(0, m("name", "订单积分", "value", "+" + add, "ctime", date(now())));
                u.orders.add(0, order(goods.get((int) (Long.parseLong(no.substring(no.length() - 3)) % goods.size())), no, 1));
                return ok(m("points", u.points), "提交成功 +" + add + "积分");
            }

            // feedback, statistics, misc
            case "/report/create":
            case "/report/add": {
                if (r.s("content").trim().isEmpty()) {
                    return err("请填写反馈内容", 6001);
                }
                Map<String, Object> fb = m("msgId", ++lastReportId, "title", "意见反馈", "content", r.s("content"),
                        "explain", "感谢反馈，我们已收到：" + r.s("content"), "add_time", now(), "type", r.s("type"),
                        "contact", r.s("contact"), "read", false);
                u.reports.add(fb);
                return ok(m("id", fb.get("msgId")), "提交成功");
            }
            case "/report/all": {
                List<Object> l = new ArrayList<>();
                int since = r.i("msg_id", 0);
                for (Map<String, Object> fb : u.reports) {
                    if (((Number) fb.get("msgId")).intValue() > since) {
                        l.add(fb);
                    }
                }
                return ok(m("data", l));
            }
            case "/stat/create":
                // an ad's click is counted for the user: the pop-up then moves on to their next ad
                if (r.s("data").startsWith("[")) {
                    for (Object o : (List<Object>) Json.parse(r.s("data"))) {
                        if ("ad_click".equals(((Map<String, Object>) o).get("key"))) {
                            u.adsClicked.add(String.valueOf(((Map<String, Object>) o).get("ad_id")));
                        }
                    }
                }
                return ok(m("received", r.p.size()));
            case "/stat/share":
            case "/stat/init":
                return ok(m("received", r.p.size()));
            case "/task/complete": {
                for (Map<String, Object> t : list("tasks")) {
                    if (r.s("type").equals(String.valueOf(t.get("type")))) {
                        int g = ((Number) t.get("gold")).intValue();
                        u.earn(t.get("title"), g);
                        return ok(m("gold", u.gold, "add", g), "任务完成 +" + g + "金币");
                    }
                }
                return err("未知任务", 5004);
            }
            case "/pdd/generateUrl":
                return ok(m("url", "http://h5.shop.example/pdd/go?param=" + enc(r.s("param"))));
            case "/dine/follow":
                return ok(m("msg", r.i("notify", 0) == 1 ? "已开启外卖提醒" : "已关闭外卖提醒"));
            case "/ele/activity":
                return ok(m("title", "外卖红包", "header_image", img("waimai/banner", 750, 300),
                        "header_url", "http://h5.shop.example/waimai?from=" + enc(r.s("from")), "notify", 0, "data", list("waimai")));
            case "/yiqifa/all": {
                // the malls grouped by their category, in the data's order
                Map<String, List<Object>> byCat = new LinkedHashMap<>();
                for (Map<String, Object> mall : list("malls")) {
                    byCat.computeIfAbsent(String.valueOf(mall.get("cat")), k -> new ArrayList<>()).add(mall);
                }
                List<Object> groups = new ArrayList<>();
                byCat.forEach((name, items) -> groups.add(m("name", name, "items", items)));
                return ok(m("ad1", m("type", 0, "img", img("mall/ad", 750, 200), "title", "返利商城", "text", "", "login", 0,
                        "linkType", 0, "linkUrl", "http://h5.shop.example/mall"), "result", groups));
            }
            case "/yiqifa/search": {
                List<Object> l = new ArrayList<>();
                for (Map<String, Object> mall : list("malls")) {
                    if (String.valueOf(mall.get("title")).contains(r.s("keyword"))) {
                        l.add(mall);
                    }
                }
                return ok(l);
            }
            case "/yiqifa/generateUrl":
                return ok(m("url", "http://h5.shop.example/mall/go?campaign=" + enc(r.s("campaignId")) + "&u=" + enc(r.s("url"))));
            default:
                return null;
        }
    }

    // ------------------------------------------------------------------ app.example legacy (E1)

    private Reply legacy(Req r, String route) {
        User u = user(r);
        if (r.prefix.startsWith("/v2/") && route.equals("/share/detail")) {
            Map<String, Object> g = find(r.s("id").isEmpty() ? r.s("code") : r.s("id"));
            return json(g == null ? m("status", "error", "message", "not found") : m("status", "success", "result", item(g)));
        }
        Map<String, Object> cv = map("check_version");
        if (r.p.containsKey("v") && r.i("v", 0) < ((Number) cv.get("min_version")).intValue()) {
            // a client older than min_version is told to update (ok -2)
            return json(m("ok", -2, "status", "error", "msg", m("title", "发现新版本", "content", "当前版本过旧，请更新后使用",
                    "url", "http://h5.shop.example/download/app.apk")));
        }
        switch (route) {
            case "/appApi/isUpdate": {
                Map<String, Object> d = new LinkedHashMap<>(map("check_version"));
                d.put("isUpdate", 0);
                return json(e1(m("data", d)));
            }
            case "/appApi/getCqList":
                return json(e1(m("config", m("version", 1), "header_channel", list("header_channel"), "foot_channel", list("foot_channel"))));
            case "/appApi/userStatistics": {
                // a device that has no analytics uid yet is given one made from its install id
                String uid = r.s("uid").isEmpty() ? "a" + Math.abs(r.s("uniqid").hashCode() % 1000000) : r.s("uid");
                return json(m("ok", 100, "msg", "ok", "uid", uid, "time", now()));
            }
            case "/stat/init":
            case "/appApi/report_wrong":
            case "/notice/addNews":
            case "/common/expAmoIns":
                return json(e1(m("received", r.p.size())));
            case "/goods/goods_list":
            case "/goods/hot":
            case "/goods/cat_goods_list": {
                List<Object> l = new ArrayList<>();
                for (Map<String, Object> g : filter(r, route)) {
                    l.add(legacyItem(g));
                }
                return json(e1(m("bulletin", "", "hideHtml", "", "isnew", 0, "coupon_title", "", "coupon_content", "", "msg", l)));
            }
            case "/brand/getAllBrandProducts": {
                List<Object> l = new ArrayList<>();
                for (Map<String, Object> g : goods) {
                    l.add(legacyItem(g));
                }
                return json(e1(m("bulletin", "", "hideHtml", "", "isnew", 0, "coupon_title", "", "coupon_content", "",
                        "data", Backend.list(m("msg", l)), "activities", list("activities"))));
            }
            case "/brand/getBrandList":
                return json(e1(m("hideHtml", "", "type", 0, "data", new ArrayList<>(), "activities", list("activities"))));
            case "/brand/getAllProduct": {
                List<Object> l = new ArrayList<>();
                for (Map<String, Object> g : filter(r, route)) {
                    l.add(legacyItem(g));
                }
                return json(e1(m("result", m("page", 1, "pageAll", 1, "goods_list", l))));
            }
            case "/activity_goods/activity_goods_list":
                return json(e1(m("type", 0, "hideHtml", "", "data", m("msg", new ArrayList<>()))));
            case "/appApi/getCouponInfo": {
                Map<String, Object> g = find(r.s("pid"));
                return json(m("coupon_type", g == null ? 0 : 1, "pid", g == null ? r.s("pid") : g.get("id"),
                        "coupon_time", String.valueOf(now() + 3 * 86400)));
            }
            case "/appApi/AnNewPush":
                return json(e1(m("title", "", "content", "", "voice", 0, "vibration", 0, "clear", 1, "pushId", 0, "pushTime", 0)));
            case "/ad/advert":
                return json(m("cq", new ArrayList<>()));
            case "/update/channel": {
                // the system messages newer than the newest one the app holds
                List<Object> l = new ArrayList<>();
                for (Map<String, Object> msg : list("messages")) {
                    if (((Number) msg.get("id")).intValue() > r.i("noticeId", 0)) {
                        l.add(msg);
                    }
                }
                return json(e1(m("data", l)));
            }
            case "/notice/noticeNews": {
                // the newest notice after the one the app last saw (newsId), else none
                int seen = r.i("newsId", 0);
                for (Map<String, Object> n : list("notices")) {
                    if (((Number) n.get("id")).intValue() > seen) {
                        return json(e1(m("msg", n)));
                    }
                }
                return json(m("ok", 0, "status", "error", "msg", ""));
            }
            case "/update/feedback":
                return json(e1(m("feedback", data.get("feedback_labels"))));
            default:
                return json(m("ok", 0, "status", "error", "msg", "unknown " + route));
        }
    }

    // ------------------------------------------------------------------ api.shop.example legacy

    private Reply shopLegacy(Req r, String route) {
        switch (route) {
            case "/goods/goods_list": {
                List<Map<String, Object>> l = filter(r, route);
                List<Object> goodsList = new ArrayList<>();
                Map<String, List<Object>> byShop = new LinkedHashMap<>();
                for (Map<String, Object> g : l) {
                    goodsList.add(legacyItem(g));
                    Map<String, Object> si = m("pid", g.get("id"), "source_id", g.get("id"), "shop_id", g.get("seller_id"),
                            "url", goodsUrl(g), "title", g.get("title"), "img", img("goods/" + id(g), 400, 400), "is_vip", 0,
                            "is_photograph", 0, "goods_type", 1, "buy_num", g.get("sales"), "price", money(finalCents(g)),
                            "original_price", money(priceCents(g)), "label", "", "label2", "", "coupon_price", money(couponCents(g)));
                    byShop.computeIfAbsent(String.valueOf(g.get("shop_title")), k -> new ArrayList<>()).add(si);
                }
                List<Object> shops = new ArrayList<>();
                for (Map.Entry<String, List<Object>> e : byShop.entrySet()) {
                    shops.add(m("status", 1, "shop_img", img("shop/" + e.getKey(), 120, 120),
                            "shop_id", ((Map<?, ?>) e.getValue().get(0)).get("shop_id"), "shop_tip", e.getKey(), "result", e.getValue()));
                }
                return json(e1(m("result", m("bulletin", "", "hideHtml", "", "isnew", 0, "coupon_title", "", "coupon_content", "",
                        "navigat_tip", "", "goods_sum", l.size(), "activity_list", list("activities"), "goods_list", goodsList,
                        "shop_list", shops))));
            }
            case "/config/base":
                return json(e1(m("result", m("config_version", 1, "navigat_id", 0, "navigat_status", 0,
                        "regiment", Backend.list("0", "0"), "navigat_date", m("1000", now())))));
            case "/update/feedback":
                return json(e1(m("feedback", data.get("feedback_labels"))));
            default:
                return mall(r, route);
        }
    }

    // ------------------------------------------------------------------ api.openinstall.example (attribution)

    /**
     * The attribution server: a wake-up decode answers with the channel and data that the link it
     * was opened from carries in its c and d parameters (no link: the direct channel); a report is
     * taken as it comes.
     */
    private Reply openinstall(Req r, String route) {
        if (route.equals("/wakeup/decode")) {
            String uri = r.s("uri");
            java.net.URI link = java.net.URI.create(uri.isEmpty() ? "x:/" : uri);
            Map<String, String> q = new LinkedHashMap<>();
            Backend.form(link.getRawQuery(), q);
            Map<String, Object> cd = m("c", q.getOrDefault("c", "direct"), "d", q.get("d"));
            String body = java.util.Base64.getUrlEncoder().encodeToString(Json.write(cd).getBytes(StandardCharsets.UTF_8));
            return json(m("code", 0, "body", body, "msg", ""));
        }
        if (route.equals("/wakeup/report")) {
            return json(m("code", 0, "msg", ""));
        }
        return json(m("code", 404, "msg", "unknown endpoint " + route));
    }

    // ------------------------------------------------------------------ api.mall.example (group buys)

    private Reply mall(Req r, String route) {
        User u = user(r);
        switch (route) {
            case "/regiment/spellCode":
                return json(ok(m("url", "http://app.mall.shop.example/#/regiment/detail?code=" + enc(r.s("spell_code")) + "&uid=" + u.id)));
            case "/api/getRows":
            case "/api/getAll": {
                int menu = r.i("menu_id", 0);
                List<Map<String, Object>> l = new ArrayList<>();
                for (Map<String, Object> gb : list("group_buys")) {
                    if (menu == 0 || menu == ((Number) gb.get("menu_id")).intValue()) {
                        l.add(gb);
                    }
                }
                Map<String, Object> p = page(r, l, x -> {
                    Map<String, Object> c = new LinkedHashMap<>(x);
                    c.put("img", img("group/" + x.get("id"), 400, 400));
                    c.put("url", "http://app.mall.shop.example/#/regiment/detail?id=" + x.get("id"));
                    return c;
                });
                p.put("lists", p.remove("data"));
                return json(ok(p));
            }
            case "/user/thirdLogin": {
                String open = r.s("open_id");
                if (open.isEmpty()) {
                    return json(err("缺少open_id", 1006));
                }
                String id = "tb" + Math.abs(open.hashCode() % 1000000);
                users.computeIfAbsent(id, User::new);
                return json(ok(m("user_id", id, "uid", id, "token", token(id), "nick", r.s("nick"), "avatar", r.s("head_img"),
                        "login_source", r.s("login_source"))));
            }
            case "/api/getMenu":
                return json(ok(Backend.list(m("id", 1, "menu_name", "热门拼团"), m("id", 2, "menu_name", "两人团"))));
            case "/stat/statShare":
                return json(ok(m("received", r.p.size())));
            default:
                return json(err("unknown endpoint " + route, 404));
        }
    }

    // ------------------------------------------------------------------ pages and images

    private Reply image(Req r) throws java.io.IOException {
        int w = r.i("w", 0), h = r.i("h", 0);
        java.util.regex.Matcher mm = java.util.regex.Pattern.compile("_(\\d+)x(\\d+)\\.").matcher(r.route);
        if (mm.find()) {
            w = Integer.parseInt(mm.group(1));
            h = Integer.parseInt(mm.group(2));
        }
        w = Math.min(Math.max(w, 1), 1200);
        h = Math.min(Math.max(h, 1), 1200);
        if (w == 1 && h == 1) {
            w = h = 200;
        }
        return new Reply(200, "image/png", Backend.png(r.route, w, h));
    }

    private Reply html(Req r) {
        if (r.host.equals("h5.m.taobao.com") && (r.route.startsWith("/mlapp/cart") || r.route.startsWith("/fav/"))) {
            return taobaoPage(r.route.startsWith("/mlapp/cart"));
        }
        String title = r.host + r.route;
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(esc(title)).append("</title></head><body><h3>").append(esc(title)).append("</h3><ul>");
        for (Map.Entry<String, String> e : r.p.entrySet()) {
            b.append("<li>").append(esc(e.getKey())).append(" = ").append(esc(e.getValue())).append("</li>");
        }
        b.append("</ul></body></html>");
        return new Reply(200, "text/html; charset=utf-8", b.toString().getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The Taobao account's cart page, or its favourites page (goods, and shops for a "#!shop" hash),
     * from every fourth of the goods; each item carries data-item-id for the config's cart script.
     */
    private Reply taobaoPage(boolean cart) {
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(cart ? "购物车" : "收藏夹").append("</title></head><body><ul id=\"goods\">");
        Map<String, String> shops = new LinkedHashMap<>();
        for (int k = 0; k < goods.size(); k++) {
            Map<String, Object> g = goods.get(k);
            shops.put(String.valueOf(g.get("seller_id")), String.valueOf(g.get("shop_title")));
            if (k % 4 == (cart ? 0 : 1)) {
                b.append("<li data-item-id=\"").append(id(g)).append("\">").append(esc(String.valueOf(g.get("title"))))
                        .append(" ¥").append(money(priceCents(g))).append("</li>");
            }
        }
        b.append("</ul>");
        if (!cart) {
            b.append("<ul id=\"shops\">");
            for (Map.Entry<String, String> e : shops.entrySet()) {
                b.append("<li><a href=\"https://shop.m.taobao.com/shop/shop_index.htm?shop_id=").append(e.getKey()).append("\">")
                        .append(esc(e.getValue())).append("</a></li>");
            }
            b.append("</ul><script>document.getElementById(location.hash.indexOf('shop')>0?'goods':'shops').style.display='none';</script>");
        }
        b.append("</body></html>");
        return new Reply(200, "text/html; charset=utf-8", b.toString().getBytes(StandardCharsets.UTF_8));
    }

    // ------------------------------------------------------------------ goods

    private List<Map<String, Object>> filter(Req r, String route) {
        String kw = first(r, "keyword", "q", "title");
        String cat = route.equals("/seckill/all") ? "" : first(r, "cat_id", "fenlei", "id");
        if (route.equals("/goods/all") || route.equals("/hsyActivity/goods")) {
            // a home channel id or menu: goods of the category the menu names
            cat = menuCategory(first(r, "id", "gza_str"));
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> g : goods) {
            if (!kw.isEmpty() && !String.valueOf(g.get("title")).contains(kw) && !String.valueOf(g.get("shop_title")).contains(kw)) {
                continue;
            }
            if (!cat.isEmpty() && !cat.equals("0") && !cat.equals(String.valueOf(g.get("cat_id")))
                    && !cat.equals(String.valueOf(g.get("sub_cat_id"))) && categoryExists(cat)) {
                continue;
            }
            if ((route.equals("/coupon/goods") || "1".equals(r.s("has_coupon"))) && couponCents(g) == 0) {
                continue;
            }
            if (route.equals("/shop/goods") && !first(r, "attach", "id").isEmpty() && !first(r, "attach", "id").equals(String.valueOf(g.get("seller_id")))) {
                continue;
            }
            if (route.equals("/seckill/all") && (!Boolean.TRUE.equals(g.get("seckill"))
                    || ((Number) g.get("id")).intValue() % 5 + 1 != r.i("count", 1))) {
                continue;
            }
            String range = r.s("price_range");
            if (range.matches("\\d+-\\d+")) {
                int lo = Integer.parseInt(range.split("-")[0]) * 100, hi = Integer.parseInt(range.split("-")[1]) * 100;
                if (finalCents(g) < lo || finalCents(g) > hi) {
                    continue;
                }
            }
            out.add(g);
        }
        String key = first(r, "sort_key", "order_by", "order", "click_str_current");
        String val = first(r, "sort_val", "click_str_more");
        Comparator<Map<String, Object>> c = null;
        if (key.contains("price")) {
            c = Comparator.comparingInt(this::finalCents);
        } else if (key.contains("sale") || key.contains("buy") || key.contains("volume")) {
            c = Comparator.comparingInt(g -> -((Number) g.get("sales")).intValue());
        } else if (key.contains("coupon") || key.contains("discount")) {
            c = Comparator.comparingInt(g -> -couponCents(g));
        } else if (key.contains("new") || key.contains("time")) {
            c = Comparator.comparingInt(g -> -((Number) g.get("id")).intValue());
        }
        if (c != null) {
            if (val.equalsIgnoreCase("desc") && key.contains("price")) {
                c = c.reversed();
            }
            out.sort(c);
        }
        return out;
    }

    private Map<String, Object> goodsPage(Req r, String route, List<Map<String, Object>> l) {
        Map<String, Object> p = page(r, l, this::item);
        p.put("mode", 1);
        p.put("screen", 1);
        p.put("show_type", 1);
        p.put("is_show_search", 1);
        p.put("long_title", 0);
        p.put("is_need_tb", 0);
        p.put("has_coupon", 1);
        p.put("tip_list", new ArrayList<>());
        p.put("showType", 1);
        p.put("allPage", p.get("all_page"));
        p.put("nextPage", p.get("next_page"));
        return p;
    }

    /**
     * A list's share_content: its title (a category's name, or the shop's), its first goods' picture and a link to the
     * list. content stays empty: the share is that link, the picture its thumbnail.
     */
    private Map<String, Object> listShare(Map<String, Object> page, List<Map<String, Object>> l, Object title, String route, String id) {
        page.put("share_content", m("title", String.valueOf(title).isEmpty() ? "精选好货" : title,
                "desc", "共" + l.size() + "件好货，领券更省", "img", l.isEmpty() ? "" : img("goods/" + id(l.get(0)), 400, 400),
                "url", "http://share.example" + route + "?id=" + enc(id), "content", ""));
        return page;
    }

    private interface Fn {
        Object apply(Map<String, Object> x);
    }

    private Map<String, Object> page(Req r, List<Map<String, Object>> l, Fn fn) {
        int size = Math.max(1, r.i("page_size", r.i("pageSize", 10)));
        int page = Math.max(1, r.i("page", 1));
        int all = Math.max(1, (l.size() + size - 1) / size);
        List<Object> items = new ArrayList<>();
        for (int k = (page - 1) * size; k < Math.min(l.size(), page * size); k++) {
            items.add(fn.apply(l.get(k)));
        }
        return m("page", page, "all_page", all, "total", l.size(), "next_page", page < all ? page + 1 : 0, "data", items);
    }

    private Map<String, Object> item(Map<String, Object> g) {
        String id = id(g);
        int price = priceCents(g), coupon = couponCents(g), fin = finalCents(g);
        int rebate = fin * ((Number) g.get("rate")).intValue() / 100;
        // a goods marked coupon_page is a coupon entry (sub_type 2, no Taobao address): a tap opens its coupon page
        boolean coupons = Boolean.TRUE.equals(g.get("coupon_page"));
        Map<String, Object> it = m("id", g.get("id"), "source_id", id, "item_id", id, "pid", g.get("id"), "num_iid", id,
                "title", g.get("title"), "short_title", g.get("short_title"), "desc", g.get("desc"),
                "img", img("goods/" + id, 400, 400), "pict_url", img("goods/" + id, 400, 400),
                "small_img", img("goods/" + id, 200, 200), "big_img", img("goods/" + id, 800, 800),
                "price", money(price), "final_price", money(fin), "price_str", "¥" + money(fin),
                "original_price", money(price), "zk_final_price", money(price), "coupon", m("coupon_price", money(coupon),
                        "coupon_buy_price", money(fin), "coupon_url", "http://h5.shop.example/coupon?source_id=" + id, "coupon_url_type", 1),
                "coupon_price", money(coupon), "coupon_url", "http://h5.shop.example/coupon?source_id=" + id,
                "buy_num", g.get("sales"), "buy_num2", "已售" + g.get("sales"), "shop_title", g.get("shop_title"),
                "shop_name", g.get("shop_title"), "seller_id", g.get("seller_id"), "is_tmall", g.get("is_tmall"),
                "type", 1, "sub_type", coupons ? 2 : 1, "product_type", 1, "is_invalid", "0", "is_url", 1, "login", 0,
                "rebate_amount", money(rebate), "rabate_amount", money(rebate), "rebate_amount_str", "返¥" + money(rebate),
                "save_amount", money(coupon + rebate), "url", goodsUrl(g), "tb_url", coupons ? "" : goodsUrl(g), "mobile_url", goodsUrl(g),
                "cat_id", g.get("cat_id"), "tip_list", new ArrayList<>(), "label", m(), "tlj_lab", "",
                "preset_num", 0, "points", 0, "to_buy_tip", "领券购买", "taobao", 1);
        it.put("result", m("title", g.get("title"), "img", it.get("img"), "price", money(fin), "original_price", money(price),
                "shop_name", g.get("shop_title"), "num", g.get("sales"), "preset_num", 0, "status", 1,
                "coupon_url", it.get("coupon_url"), "coupon_price", money(coupon)));
        return it;
    }

    /** The legacy goods item ("G"): pid numeric, prices as strings. */
    private Map<String, Object> legacyItem(Map<String, Object> g) {
        String id = id(g);
        return m("pid", g.get("id"), "title", g.get("title"), "original_price", money(priceCents(g)), "price", money(finalCents(g)),
                "buy_num", g.get("sales"), "url", goodsUrl(g), "html", "", "editer", "", "img", img("goods/" + id, 400, 400),
                "big_img", img("goods/" + id, 800, 800), "small_img", img("goods/" + id, 200, 200), "pcat_id", g.get("cat_id"),
                "s", 1, "source", g.get("is_tmall").equals(1L) ? 2 : 1, "regiment", 0,
                "discount", String.valueOf(finalCents(g) * 10 / Math.max(1, priceCents(g))), "is_baoyou", 1, "is_photograph", 0,
                "active_last_time", String.valueOf(now() + 86400), "source_id", id, "shop_tip", g.get("shop_title"), "is_vip", 0,
                "tip", "", "is_seckill", Boolean.TRUE.equals(g.get("seckill")) ? 1 : 0, "goods_type", 1, "goods_tip", "",
                "num", g.get("sales"), "rate", g.get("rate"),
                "result", m("coupon_url", "http://h5.shop.example/coupon?source_id=" + id, "coupon_price", money(couponCents(g)),
                        "num", 100, "coupon_url_type", 1));
    }

    private Map<String, Object> detail(Map<String, Object> g, User u) {
        String id = id(g);
        Map<String, Object> it = item(g);
        List<Object> head = new ArrayList<>(), detail = new ArrayList<>();
        // a goods marked web_detail has its web description instead of detail images, one marked h5_info gets them
        // from its hidden detail page (xgH5Info 1) through the bridge
        boolean images = !Boolean.TRUE.equals(g.get("web_detail")) && !Boolean.TRUE.equals(g.get("h5_info"));
        for (int k = 1; k <= 3; k++) {
            head.add(img("goods/" + id + "/head" + k, 750, 750));
            if (images) {
                detail.add(img("goods/" + id + "/detail" + k, 750, 1000));
            }
        }
        int fin = finalCents(g), rebate = fin * ((Number) g.get("rate")).intValue() / 100;
        Map<String, Object> d = new LinkedHashMap<>(it);
        d.putAll(m("sourceId", id, "title", g.get("title"), "content", g.get("desc"), "isInvalid", "0", "sellerType",
                g.get("is_tmall").equals(1L) ? "tmall" : "taobao", "shopUrl", "http://h5.shop.example/shop?seller_id=" + g.get("seller_id"),
                "collect", u.favourites.contains(id) ? 1 : 0, "isCoupon", couponCents(g) > 0 ? 1 : 0, "isUrl", 1,
                "price", money(priceCents(g)), "buyNum", String.valueOf(g.get("sales")), "originalPrice", money(priceCents(g)),
                "finalPrice", money(fin), "finalPriceStr", "券后¥" + money(fin), "rebateAmount", money(rebate),
                "rebateAmountStr", "返¥" + money(rebate), "toBuy", 1, "toBuyTip", "领券购买", "toBuyButton", "领券购买",
                "detailH5Url", "http://h5.shop.example/detail?source_id=" + id, "shareH5Url", "http://share.example/index.php?/appApi/redirect&id=" + id,
                "url", goodsUrl(g), "headerImages", head, "detailImages", detail, "is_web_detail", 1, "follow_price", money(fin),
                "shop", m("img", img("shop/" + g.get("seller_id"), 120, 120), "sellerId", g.get("seller_id")),
                "coupon", new LinkedHashMap<String, Object>(),
                "history_data", m("show", 1, "view_mode", 0, "history_price", priceTrend(g, ""), "spider", new ArrayList<>()),
                "share_h5_url", d.get("shareH5Url"), "detail_h5_url2", d.get("detailH5Url"),
                "auth_dialog", m("title", "淘宝授权", "desc", "授权后下单才能拿到返利", "btn", "去授权"),
                "bottom_config", m("shop", m("mode", "1", "title", "店铺", "title2", "相似推荐"),
                        "subsidy", m("mode", "1", "title", "分享赚¥" + money(rebate), "url", "")),
                "discount_info", m("title", "领券下单 返利到账",
                        "info1", m("title", "优惠券", "desc", "店铺优惠券", "coupon_price", money(couponCents(g)) + "元",
                                "coupon_date_str", date(now()).substring(0, 10) + " 至 " + date(now() + 7 * 86400).substring(0, 10)),
                        "info2", m("title", "返利", "desc1", "下单返", "desc2", "¥" + money(rebate), "str", "返利说明",
                                "url", "http://h5.shop.example/help/rebate"))));
        Map<String, Object> shop = (Map<String, Object>) d.get("shop");
        shop.putAll(m("shop_title", g.get("shop_title"), "seller_id", g.get("seller_id"), "seller_type", d.get("sellerType"),
                "shop_logo", shop.get("img"), "shop_url", d.get("shopUrl"), "item_score", "4.8", "item_level", 1,
                "delivery_score", "4.8", "delivery_level", 1, "service_score", "4.9", "service_level", 1,
                "shopTitle", g.get("shop_title"), "shopLogo", shop.get("img"), "shopUrl", d.get("shopUrl"), "sellerType", d.get("sellerType"),
                "itemScore", "4.8", "deliveryScore", "4.8", "serviceScore", "4.9", "shopId", g.get("seller_id")));
        Map<String, Object> coupon = (Map<String, Object>) d.get("coupon");
        coupon.putAll(m("coupon_price", money(couponCents(g)), "coupon_buy_price", money(fin), "coupon_url", it.get("coupon_url"),
                "coupon_url_type", 1, "coupon_start_date", date(now()).substring(0, 10), "coupon_end_date", date(now() + 7 * 86400).substring(0, 10),
                "couponPrice", money(couponCents(g)), "couponBuyPrice", money(fin), "couponUrl", it.get("coupon_url"), "couponUrlType", 1,
                "couponStartDate", date(now()).substring(0, 10), "couponEndDate", date(now() + 7 * 86400).substring(0, 10)));
        d.putAll(m("final_price", money(fin), "rebate_amount", money(rebate), "rebate_amount_str", d.get("rebateAmountStr"),
                "final_price_s", "券后价 ¥", "is_invalid", "0", "detail_h5_url", d.get("detailH5Url"),
                "shop_url", d.get("shopUrl"), "seller_type", d.get("sellerType"), "s_json", "", "tlj_is_share", 0,
                "is_coupon", d.get("isCoupon"), "is_url", 1, "to_buy", 1, "to_buy_tip", "领券购买", "to_buy_tip_2", "", "to_buy_button", "领券购买",
                "to_buy_button_top", "", "header_imgs", head, "xgH5Info", Boolean.TRUE.equals(g.get("h5_info")) ? "1" : "0",
                // a goods marked video: its video, on the media host that serves the intro video
                "videos", Boolean.TRUE.equals(g.get("video")) ? m("url", "http://img.media-cdn.example/goods/" + id + ".mp4", "img", head.get(0))
                        : m("url", "", "img", ""),
                "evaluate", m("title", "宝贝评价", "url", "http://h5.shop.example/rate?id=" + id, "totalCount", "128",
                        "rateList", m("headPic", img("avatar/r" + id, 80, 80), "userName", "买家", "content", "质量不错，物流很快")),
                "askAll", m("title", "问大家", "linkUrl", "http://h5.shop.example/ask?id=" + id,
                        "modelList", Backend.list(m("askText", "好用吗？", "answerCountText", "3个回答"))),
                "share", shareHeader(g, u, rebate)));
        return d;
    }

    /**
     * The share panel's invite header (str1-str12, each a title and url): what sharing the goods earns, then the user's
     * own rebate balance and number of rebate orders; str2 opens the rules page.
     */
    private Map<String, Object> shareHeader(Map<String, Object> g, User u, int rebate) {
        int orders = orders(u).size();
        String[] titles = {"分享赚¥" + money(rebate), "活动规则", "第一步：分享给好友", "好友领券省", money(couponCents(g)) + "元",
                "，你得返利", "¥" + money(rebate), "第二步：好友确认收货", "奖励到账，你已得", "¥" + money(u.cents), "温馨提示",
                "你已有" + orders + "笔返利订单*$*奖励以订单结算为准"};
        Map<String, Object> share = new LinkedHashMap<>();
        for (int k = 0; k < titles.length; k++) {
            share.put("str" + (k + 1), m("title", titles[k], "url", k == 1 ? "http://h5.shop.example/share/rule" : ""));
        }
        return share;
    }

    private Map<String, Object> priceTrend(Map<String, Object> g, String follow) {
        List<Object> log = new ArrayList<>();
        int fin = finalCents(g);
        long day = 86400;
        for (int k = 6; k >= 0; k--) {
            int p = fin + (k % 3) * fin / 20;
            log.add(m("time", now() - k * 30 * day, "price", Double.valueOf(money(p)), "desc", k == 0 ? "券后价" : "日常价"));
        }
        Map<String, Object> lowest = m("name", "最低价", "price", money(fin), "date", date(now()).substring(0, 10), "difference", "0", "status", 1, "btn", "降价提醒");
        return m("price_log", log, "notify", follow.isEmpty() ? 0 : 1, "search_txt", g.get("short_title"),
                "price_remark", m("remark", "近期低价", "tip", "当前为180天最低价", "list_price_detail", Backend.list(lowest)),
                "price_tip", lowest);
    }

    private List<Map<String, Object>> orders(User u) {
        if (!u.seeded) {
            // every account starts with a few synced rebate orders on the first goods
            u.seeded = true;
            for (int k = 0; k < 4 && k < goods.size(); k++) {
                Map<String, Object> o = order(goods.get(k), String.valueOf(20260000000L + Math.abs(u.id.hashCode() % 100000) * 10 + k), k % 3 + 1);
                o.put("platform", k < 2 ? 1 : 2);
                u.orders.add(o);
                if (((Number) o.get("order_status")).intValue() == 2) {
                    u.cents += cents(String.valueOf(o.get("rebate_amount")));
                }
            }
        }
        return u.orders;
    }

    private Map<String, Object> order(Map<String, Object> g, String tradeId, int status) {
        int fin = finalCents(g), rebate = fin * ((Number) g.get("rate")).intValue() / 100;
        // the app's order statuses: 1 即将到账, 2 已到账 (the rebate is in the balance), 3 已失效
        String[] names = {"", "即将到账", "已到账", "已失效"}, tbNames = {"", "订单付款", "订单结算", "订单失效"},
                tips = {"", "确认收货后返利到账", "返利已计入可提现金额", "订单失效，不再返利"};
        return m("order_id", tradeId, "taobao_trade_id", tradeId, "taobaoTradeId", tradeId, "platform", 1,
                "order_status", status, "status_str", names[status], "fldz_str_3", names[status], "fldz_str2", tips[status], "title", g.get("title"), "img", img("goods/" + id(g), 200, 200),
                "price", money(fin), "pay_price", money(fin), "rebate_amount", money(rebate), "rebate_amount_str", "返¥" + money(rebate),
                "shop_title", g.get("shop_title"), "shop_name", g.get("shop_title"), "source_id", id(g),
                "created_at", date(now() - 86400L * (4 - status)), "status", status, "auctionId", id(g), "auctionTitle", g.get("title"),
                "totalAlipayFeeString", money(fin), "createTime", date(now() - 86400L * (4 - status)), "tb_status", tbNames[status],
                "earningTime", status == 2 ? date(now()) : "", "fldz_str", "返利 ¥" + money(rebate), "is_del", status == 3 ? 1 : 0,
                "delivery_url", "http://h5.shop.example/logistics?trade_id=" + tradeId,
                "logistics", Backend.list(m("time", date(now() - 3600), "desc", "快件已到达派送点"),
                        m("time", date(now() - 86400), "desc", "商家已发货")));
    }

    // ------------------------------------------------------------------ menus, categories, templates

    private Map<String, Object> config(Req r) {
        Map<String, Object> c = new LinkedHashMap<>(map("config"));
        c.put("xy", 0);
        c.put("ip_geo", r.s("ip_geo"));
        return c;
    }

    private String menuCategory(String idOrGza) {
        for (Map<String, Object> menu : list("menus")) {
            if (idOrGza.equals(String.valueOf(menu.get("id"))) || idOrGza.equals(menu.get("gzaStr"))) {
                return String.valueOf(menu.get("cat_id"));
            }
        }
        return idOrGza;
    }

    private String categoryName(String id) {
        for (Map<String, Object> c : list("categories")) {
            if (id.equals(String.valueOf(c.get("id")))) {
                return String.valueOf(c.get("name"));
            }
        }
        return "";
    }

    private List<Object> allowances(User u) {
        List<Object> l = new ArrayList<>();
        for (Map<String, Object> a : list("allowances")) {
            Map<String, Object> c = new LinkedHashMap<>(a);
            c.put("subsidy_end_time", "有效期至 " + date(now() + 7 * 86400).substring(0, 10));
            c.put("subsidy_info", u.orders.isEmpty() ? "首单可用" : String.valueOf(a.get("desc")));
            l.add(c);
        }
        return l;
    }

    private boolean categoryExists(String id) {
        for (Map<String, Object> c : list("categories")) {
            if (id.equals(String.valueOf(c.get("id")))) {
                return true;
            }
            for (Object s : (List<?>) c.get("child")) {
                if (id.equals(String.valueOf(((Map<?, ?>) s).get("id")))) {
                    return true;
                }
            }
        }
        return false;
    }

    private List<Object> subCategories(String id) {
        for (Map<String, Object> c : list("categories")) {
            if (id.equals(String.valueOf(c.get("id")))) {
                List<Object> out = new ArrayList<>();
                for (Object s : (List<?>) c.get("child")) {
                    Map<String, Object> sc = new LinkedHashMap<>((Map<String, Object>) s);
                    sc.put("img", img("cat/" + sc.get("id"), 120, 120));
                    sc.put("title", sc.get("name"));
                    out.add(sc);
                }
                return out;
            }
        }
        return new ArrayList<>();
    }

    private Map<String, Object> categoryAll(String id) {
        List<Object> tops = new ArrayList<>();
        for (Map<String, Object> c : list("categories")) {
            tops.add(m("id", c.get("id"), "name", c.get("name"), "img", img("cat/" + c.get("id"), 120, 120)));
        }
        String sel = id.equals("0") || id.isEmpty() ? String.valueOf(list("categories").get(0).get("id")) : id;
        Map<String, Object> top = null;
        for (Map<String, Object> c : list("categories")) {
            if (sel.equals(String.valueOf(c.get("id")))) {
                top = c;
            }
        }
        if (top == null) {
            top = list("categories").get(0);
        }
        Map<String, Object> detail = m(
                "top", m("cat_img", img("cat/banner" + top.get("id"), 560, 200), "comment", top.get("name"),
                        "detail_image", img("cat/detail" + top.get("id"), 560, 200), "fid", top.get("id"), "title", top.get("name")),
                "activity_list", m("data", new ArrayList<>()),
                "cat_list", m("title", top.get("name"), "data", subCategories(String.valueOf(top.get("id")))));
        return m("data", id.equals("0") || id.isEmpty() ? tops : detail, "menu", tops, "list", detail);
    }

    /** ActivityInfo of a template page: no sub-tabs (activity_1), banners (activity_2), menu icons (activity_3), topics (activity_4). */
    private Map<String, Object> activityPage(Req r) {
        List<Object> banners = new ArrayList<>(), icons = new ArrayList<>(), topics = new ArrayList<>();
        for (Map<String, Object> a : list("activities")) {
            // type 2 with taobao "0": an H5 page in the app's web view
            banners.add(m("id", a.get("id"), "selected", 0, "type", 2, "event", 0, "login", 0, "title", a.get("title"),
                    "title2", a.get("title"), "img", a.get("img"), "url", a.get("linkUrl"), "bc_pid", "", "taobao", "0",
                    "gza_str", "", "param", "", "seller_id", "", "mall_model", ""));
        }
        for (Map<String, Object> menu : list("menus")) {
            if (!"home".equals(menu.get("gzaStr"))) {
                // type 1: a template page for the menu's gza_str
                icons.add(m("id", menu.get("id"), "selected", 0, "type", 1, "event", 0, "login", 0, "title", menu.get("name"),
                        "title2", menu.get("name"), "img", img("icon/" + menu.get("id"), 96, 96), "url", "", "bc_pid", "",
                        "taobao", "1", "gza_str", menu.get("gzaStr"), "param", "", "seller_id", "", "mall_model", ""));
            }
        }
        // type 19: the food delivery page
        icons.add(m("id", 19, "selected", 0, "type", 19, "event", 0, "login", 0, "title", "外卖", "title2", "外卖红包",
                "img", img("icon/waimai", 96, 96), "url", "", "bc_pid", "", "taobao", "1", "gza_str", "", "param", "",
                "seller_id", "", "mall_model", ""));
        // type 4 with an entry of type 10: the flash sale
        icons.add(m("id", 10, "selected", 0, "type", 4, "event", 0, "login", 0, "title", "限时秒杀", "title2", "限时秒杀",
                "img", img("icon/seckill", 96, 96), "url", "", "bc_pid", "", "taobao", "1", "gza_str", "", "param", "",
                "seller_id", "", "mall_model", "", "result", m("type", 10)));
        for (int k = 0; k < 2 && k < goods.size(); k++) {
            Map<String, Object> g = goods.get(k);
            topics.add(m("id", g.get("id"), "type", 4, "event", 0, "login", 0, "title", g.get("title"), "title2", g.get("short_title"),
                    "img", img("goods/" + id(g), 360, 240), "url", "", "bc_pid", "", "taobao", "1", "gza_str", "", "param", "",
                    "seller_id", g.get("seller_id"), "mall_model", "", "result", item(g)));
        }
        Map<String, Object> data = m("notice", "", "tip", "", "row_num", "4", "activity", banners, "activity_1", new ArrayList<>(),
                "activity_2", banners, "activity_3", icons, "activity_4", Backend.list(topics), "activity_5", m("screen", 1));
        return m("show_type", 1, "total", banners.size(), "all_page", 1, "status", 1, "data", data,
                "gza_str", r.s("gza_str"), "temp", r.i("temp", 0), "from", r.i("from", 1));
    }

    /** ActivityListInfo of a special list: the page's goods in sections, one per category (logo, location, child). */
    private Map<String, Object> activityGoods(Req r) {
        List<Map<String, Object>> l = filter(r, "/activity/goods");
        Map<String, Object> page = goodsPage(r, "/activity/goods", l);
        String name = categoryName(r.s("id"));
        listShare(page, l, name.isEmpty() ? "精选专场" : name + "专场", "/activity/goods", r.s("id"));
        Map<String, Map<String, Object>> sections = new LinkedHashMap<>();
        for (Object o : (List<Object>) page.get("data")) {
            String cat = String.valueOf(((Map<String, Object>) o).get("cat_id"));
            sections.computeIfAbsent(cat, c -> m("title", categoryName(c), "imgUrl", img("cat/banner" + c, 750, 200),
                    "logo", img("cat/banner" + c, 750, 200), "location", sections.size() + 1, "child", new ArrayList<>()));
            ((List<Object>) sections.get(cat).get("child")).add(o);
        }
        page.put("data", new ArrayList<>(sections.values()));
        page.put("active", m("title", "精选专场", "top_img", img("act/top", 750, 300), "postage_tip", "全场包邮", "days", "3"));
        return page;
    }

    private List<Object> homeTemplates(int page) {
        List<Object> out = new ArrayList<>();
        Map<String, Object> fake = m("page", String.valueOf(page), "page_size", "10");
        Req pr = new Req("", "POST", "", "/home/index", new HashMap<>(), null);
        pr.p.put("page", String.valueOf(page));
        Map<String, Object> p = page(pr, goods, this::item);
        if (page == 1) {
            Map<String, Object> a = list("activities").get(0);
            out.add(m("template", 1, "result", m("img", img("banner/" + a.get("id"), 750, 300), "w", 750, "h", 300, "mode", 1,
                    "result", m("title", a.get("title"), "content", a.get("linkUrl"), "sellerId", "", "mode", 1))));
            out.add(m("template", 2, "top", m("title", "今日推荐", "img", img("tpl/top2", 750, 80), "w", 750, "h", 80,
                    "desc", "每日精选", "color1", "#ff5000", "color2", "#ffffff"), "result", item(goods.get(0))));
            List<Object> four = new ArrayList<>();
            for (int k = 1; k < 5 && k < goods.size(); k++) {
                four.add(item(goods.get(k)));
            }
            out.add(m("template", 4, "top", m("title", "大额券", "img", img("tpl/top4", 750, 80), "w", 750, "h", 80,
                    "desc", "券后更低", "color1", "#ff5000", "color2", "#ffffff"),
                    "bottom", m("title", "查看更多", "img", "", "desc", "", "color1", "#999999", "color2", "#ffffff", "mode", 1),
                    "result", four));
        }
        List<Object> rows = new ArrayList<>((List<Object>) p.get("data"));
        if (!rows.isEmpty()) {
            // each page begins with a shop entry (type 3) for the shop of its first goods: a tap opens that shop's list
            Map<String, Object> first = (Map<String, Object>) rows.get(0);
            Map<String, Object> shop = new LinkedHashMap<>(first);
            long count = goods.stream().filter(g -> g.get("seller_id").equals(first.get("seller_id"))).count();
            shop.putAll(m("type", 3, "title", first.get("shop_title") + " · 进店逛逛", "buy_num", "共" + count + "件好货",
                    "result", m("id", first.get("seller_id"), "shop_name", first.get("shop_title"), "shop_tip", count + "件好货",
                            "img", first.get("img"), "title", first.get("shop_title"))));
            rows.add(0, shop);
        }
        out.add(m("template", 6, "result", m("show_type", 1, "all_page", p.get("all_page"), "next_page", p.get("next_page"),
                "total", p.get("total"), "data", rows)));
        fake.clear();
        return out;
    }

    /** A flash-sale or shop row shows its price after the coupon, its list price struck through beside it. */
    private Map<String, Object> afterCoupon(Map<String, Object> page) {
        for (Object o : (List<Object>) page.get("data")) {
            ((Map<String, Object>) o).put("price", ((Map<String, Object>) o).get("final_price"));
        }
        return page;
    }

    /** The first ad of that place the user has not clicked yet (the last one once all are). */
    private Map<String, Object> ad(String select, User u) {
        Map<String, Object> a = list("ads").get(0);
        for (Map<String, Object> x : list("ads")) {
            if (select.equals(String.valueOf(x.get("select")))) {
                a = x;
                if (!u.adsClicked.contains(String.valueOf(x.get("id")))) {
                    break;
                }
            }
        }
        Map<String, Object> c = new LinkedHashMap<>(a);
        c.put("img", img("ad/" + a.get("id"), 600, 800));
        Map<String, Object> g = find(String.valueOf(a.get("goods_id")));
        c.put("result", g == null ? m() : item(g));
        if (g != null && a.containsKey("taobao")) {
            // taobao 2: the goods' Taobao page in the app (content is its address)
            ((Map<String, Object>) c.get("result")).putAll(m("taobao", a.get("taobao"), "content", goodsUrl(g)));
        }
        if (a.containsKey("content")) {
            // a list ad: the common list (type 1, 4) opens the list its content names, the ad list (type 5) its result's id
            Map<String, Object> res = (Map<String, Object>) c.get("result");
            res.put("content", a.get("content"));
            if (res.get("result") instanceof Map) {
                ((Map<String, Object>) res.get("result")).putAll(m("id", a.get("content"), "title", a.get("title2")));
            }
        }
        return c;
    }

    /** The calendar of the present month: day is its number of days, data the days of it signed ("5"), continu the streak. */
    private Map<String, Object> signInfo(User u) {
        List<Object> days = new ArrayList<>();
        for (String d : u.signed) {
            if (d.startsWith(today().substring(0, 8))) {
                days.add(String.valueOf(Integer.parseInt(d.substring(8))));
            }
        }
        int monthDays = java.time.LocalDate.parse(today()).lengthOfMonth();
        return m("status", "success", "continu", String.valueOf(streak(u)), "day", monthDays, "double_day", 7,
                "is_signed", u.signed.contains(today()) ? 1 : 0, "next_double_date", "", "points", String.valueOf(u.points),
                "now", now(), "data", days);
    }

    private int streak(User u) {
        int n = 0;
        long t = System.currentTimeMillis();
        while (u.signed.contains(new SimpleDateFormat("yyyy-MM-dd").format(new Date(t - n * 86400000L)))) {
            n++;
        }
        return n;
    }

    // ------------------------------------------------------------------ helpers

    private User user(Req r) {
        String id = first(r, "yk_id", "user_id", "uid", "device_id");
        return users.computeIfAbsent(id.isEmpty() ? "guest" : id, User::new);
    }

    private boolean checkCode(String mobile, String code) {
        String c = smsCodes.get(mobile);
        return c != null && c.equals(code.trim());
    }

    private static String first(Req r, String... keys) {
        for (String k : keys) {
            if (!r.s(k).isEmpty() && !r.s(k).equals("null")) {
                return r.s(k);
            }
        }
        return "";
    }

    private Map<String, Object> find(String id) {
        if (id == null) {
            return null;
        }
        for (Map<String, Object> g : goods) {
            if (id.equals(String.valueOf(g.get("id"))) || id.equals(g.get("source_id"))) {
                return g;
            }
        }
        return null;
    }

    private Map<String, Object> findByUrl(String url) {
        java.util.regex.Matcher mm = java.util.regex.Pattern.compile("(?:id|source_id)=(\\d+)").matcher(url);
        return mm.find() ? find(mm.group(1)) : find(url);
    }

    private static String id(Map<String, Object> g) {
        return String.valueOf(g.get("id"));
    }

    private int priceCents(Map<String, Object> g) {
        return cents(String.valueOf(g.get("price")));
    }

    private int couponCents(Map<String, Object> g) {
        return cents(String.valueOf(g.get("coupon")));
    }

    private int finalCents(Map<String, Object> g) {
        return Math.max(1, priceCents(g) - couponCents(g));
    }

    private static int cents(String yuan) {
        try {
            return (int) Math.round(Double.parseDouble(yuan.trim()) * 100);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String money(int cents) {
        return String.format("%d.%02d", cents / 100, cents % 100);
    }

    private static String goodsUrl(Map<String, Object> g) {
        return "https://h5.shop.example/item?id=" + g.get("id");
    }

    private static String img(String path, int w, int h) {
        return "https://img.app.example/" + path + "_" + w + "x" + h + ".png";
    }

    private static String token(String id) {
        return Integer.toHexString(("ck:" + id).hashCode());
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static String date(long secs) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(secs * 1000));
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    private static String enc(String s) {
        try {
            return java.net.URLEncoder.encode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> list(String key) {
        Object o = data.get(key);
        return o == null ? new ArrayList<>() : (List<Map<String, Object>>) o;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> map(String key) {
        return (Map<String, Object>) data.get(key);
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int k = 0; k + 1 < kv.length; k += 2) {
            map.put(String.valueOf(kv[k]), kv[k + 1]);
        }
        return map;
    }

    private static Map<String, Object> ok(Object result) {
        return ok(result, "");
    }

    private static Map<String, Object> ok(Object result, String message) {
        return m("status", "success", "message", message, "code", 0, "result", result);
    }

    private static Map<String, Object> err(String message, int code) {
        return m("status", "error", "message", message, "code", code);
    }

    private static Map<String, Object> e1(Map<String, Object> payload) {
        Map<String, Object> out = m("ok", 100, "status", "success");
        out.putAll(payload);
        return out;
    }

    private static Reply json(Object o) {
        return new Reply(200, "application/json; charset=utf-8", Json.write(o).getBytes(StandardCharsets.UTF_8));
    }
}
