/* Stand-in for the app's server (not available): the endpoints of the home, service directory,
 * search and information jobs and the H5 service hall page the web container jobs open.
 * Seeded from home.json; each public method <name>(Req) answers /api/<name>. */
package com.nordania.csp.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeApi {
    private final Store st;
    private final JsonObject home;
    /** News with id, catalogid, title, newsfrom, newstime, detailUrl, srcurl; newest first. */
    private final List<JsonObject> news = new ArrayList<JsonObject>();
    /** "usertype:phone" -> that user's messages (留言), newest first. */
    private final Map<String, List<JsonObject>> messages = new HashMap<String, List<JsonObject>>();

    HomeApi(Backend b) throws IOException {
        this.st = b.store;
        home = JsonParser.parseString(new String(Files.readAllBytes(new File(b.dir, "home.json").toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : home.getAsJsonObject("pages").entrySet()) st.pages.add(e.getKey(), e.getValue());
        // News, activities and films each get their page; materials their form and sample files.
        JsonArray seeded = home.getAsJsonArray("news");
        for (int i = 0; i < seeded.size(); i++) {
            JsonArray a = seeded.get(i).getAsJsonArray();
            JsonObject n = new JsonObject();
            String id = "n" + (i + 1), path = "/h5/news/" + id + "/fnewsdetail.html";
            n.addProperty("id", id);
            n.addProperty("catalogid", a.get(0).getAsString());
            n.addProperty("title", a.get(1).getAsString());
            n.addProperty("newsfrom", a.get(2).getAsString());
            n.addProperty("newstime", a.get(3).getAsString());
            n.addProperty("detailUrl", "{base}" + path);
            n.addProperty("srcurl", "N1".equals(a.get(0).getAsString()) ? "{base}" + path : "");
            news.add(n);
            page(path, n.get("title").getAsString(), "<p>" + a.get(2).getAsString() + " " + a.get(3).getAsString() + "</p><p>"
                    + a.get(1).getAsString() + "。详细内容请关注后续报道。</p>");
        }
        Collections.sort(news, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject x, JsonObject y) {
                return y.get("newstime").getAsString().compareTo(x.get("newstime").getAsString());
            }
        });
        for (JsonElement t : home.getAsJsonArray("actives")) {
            for (JsonElement e : t.getAsJsonObject().getAsJsonArray("list")) {
                JsonObject a = e.getAsJsonObject();
                String id = a.get("id").getAsString();
                a.addProperty("type", t.getAsJsonObject().get("type").getAsString());
                a.addProperty("pic", "/static/active_" + id + ".png");
                a.addProperty("detailurl", "{base}/h5/active/" + id + ".html");
                page("/h5/active/" + id + ".html", a.get("title").getAsString(), "<p>时间：" + a.get("start_time").getAsString()
                        + " 至 " + a.get("end_time").getAsString() + "</p><p>地点：" + a.get("address").getAsString() + "</p>");
            }
        }
        for (JsonElement e : home.getAsJsonArray("films")) {
            JsonObject f = e.getAsJsonObject();
            String id = f.get("UUID").getAsString();
            f.addProperty("URL", "{base}/h5/film/" + id + ".html");
            f.addProperty("PIC", "{base}/static/film_" + id + ".png");
            page("/h5/film/" + id + ".html", f.get("TITLE").getAsString(), "<video controls width=\"100%\"></video>");
        }
        for (JsonElement e : home.getAsJsonArray("items")) {
            if (!e.getAsJsonObject().has("qx")) continue;
            for (JsonElement q : e.getAsJsonObject().getAsJsonArray("qx")) {
                JsonArray cl = q.getAsJsonObject().getAsJsonArray("cailiao");
                for (int i = 0; i < cl.size(); i++) {
                    String name = q.getAsJsonObject().get("qx_code").getAsString() + "_" + (i + 1);
                    String title = cl.get(i).getAsJsonArray().get(0).getAsString();
                    b.save("cailiao", name + ".doc", (title + "\n申请人：\n日期：\n").getBytes(StandardCharsets.UTF_8));
                    b.save("cailiao", name + "_sample.png", Backend.png(Backend.picture("SAMPLE", 200, 80, new Color(0xFFF8E1))));
                }
            }
        }
        b.save("h5", "guide.pdf", "%PDF-1.4\n% 办事指南\n".getBytes(StandardCharsets.UTF_8));
    }

    private void page(String path, String title, String body) {
        JsonObject p = new JsonObject();
        p.addProperty("title", title);
        p.addProperty("body", body);
        st.pages.add(path, p);
    }

    // ---- home ----

    /** FNewIndex: links, marquee news, the films picture, the service groups, recommended services. */
    public Object fnewindex(Req r) {
        JsonObject idx = home.getAsJsonObject("index");
        JsonObject d = new JsonObject();
        d.add("woYouHuaShuo", idx.get("woYouHuaShuo"));
        d.add("minYiZhengJi", idx.get("minYiZhengJi"));
        d.add("news", marquee());
        d.add("image_futian", home.getAsJsonArray("films").get(0));
        d.add("poslink", new JsonArray());
        d.add("service_two", idx.get("service_two"));
        JsonArray service = new JsonArray();
        for (JsonElement e : home.getAsJsonArray("groups")) {
            JsonObject g = e.getAsJsonObject(), s = new JsonObject();
            for (String k : new String[]{"id", "name", "name2", "pic1"}) s.add(k, g.get(k));
            StringBuilder names = new StringBuilder();
            for (JsonElement c : g.getAsJsonArray("list")) {
                names.append(names.length() == 0 ? "" : "、").append(c.getAsJsonObject().get("name").getAsString());
            }
            s.addProperty("list", names.toString());
            service.add(s);
        }
        d.add("service", service);
        d.addProperty("imageRootPath", r.base);
        return d;
    }

    /** Findex: hot items, hot news, recommended services. */
    public Object findex(Req r) {
        JsonArray hot = new JsonArray();
        for (JsonElement id : home.getAsJsonObject("index").getAsJsonArray("hot")) {
            JsonObject it = item(id.getAsString()), h = new JsonObject();
            h.addProperty("item_name", it.get("title").getAsString());
            h.addProperty("item_dpt", dept(it));
            hot.add(h);
        }
        JsonObject d = new JsonObject();
        d.add("indexItem", hot);
        d.add("redian", marquee());
        d.add("poslink", new JsonArray());
        d.add("newService", home.getAsJsonObject("index").get("service_two"));
        d.addProperty("imageRootPath", r.base);
        return d;
    }

    /** The latest five news titles as marquee lines {title, time}. */
    private JsonArray marquee() {
        JsonArray a = new JsonArray();
        for (JsonObject n : news.subList(0, Math.min(5, news.size()))) {
            JsonObject m = new JsonObject();
            m.add("title", n.get("title"));
            m.addProperty("time", n.get("newstime").getAsString().substring(0, 10));
            a.add(m);
        }
        return a;
    }

    /** Weather {city, weather, temperature} of the seeded place nearest to latitude/longitude. */
    public Object indexweather(Req r) {
        JsonObject best = null;
        double bestD = Double.MAX_VALUE;
        for (JsonElement e : home.getAsJsonArray("cities")) {
            JsonObject c = e.getAsJsonObject();
            double d = r.s("latitude").isEmpty() ? 0 : km(r, c.get("lat").getAsString(), c.get("lng").getAsString());
            if (best == null || d < bestD) {
                best = c;
                bestD = d;
            }
        }
        JsonObject w = new JsonObject();
        for (String k : new String[]{"city", "weather", "temperature"}) w.add(k, best.get(k));
        return w;
    }

    // ---- directory ----

    public Object fservice(Req r) {
        JsonArray groups = new JsonArray();
        for (JsonElement e : home.getAsJsonArray("groups")) {
            JsonObject g = e.getAsJsonObject().deepCopy();
            for (JsonElement c : g.getAsJsonArray("list")) child(c.getAsJsonObject());
            groups.add(g);
        }
        JsonObject d = new JsonObject();
        d.add("service", groups);
        d.addProperty("imageRootPath", r.base);
        return d;
    }

    /** Fills the CityServicChild fields a seed entry leaves out. */
    private static JsonObject child(JsonObject c) {
        c.addProperty("pic1", "/static/service_" + c.get("id").getAsString() + ".png");
        if (!c.has("param_key")) c.addProperty("param_key", "");
        if (!c.has("isAppUrl")) c.addProperty("isAppUrl", 0);
        return c;
    }

    // ---- global search ----

    /** search in service names, item titles and questions; type "" all, "0" services, "1" items, "2" questions. */
    public Object indexsearch(Req r) {
        String q = r.s("search"), type = r.s("type");
        JsonArray services = new JsonArray(), items = new JsonArray(), questions = new JsonArray();
        if (!q.isEmpty()) {
            if (type.isEmpty() || "0".equals(type)) {
                for (JsonElement g : home.getAsJsonArray("groups")) {
                    for (JsonElement c : g.getAsJsonObject().getAsJsonArray("list")) {
                        if (has(c, "name", q)) services.add(child(c.getAsJsonObject().deepCopy()));
                    }
                }
            }
            if (type.isEmpty() || "1".equals(type)) {
                for (JsonElement e : home.getAsJsonArray("items")) if (has(e, "title", q)) items.add(view(e));
            }
            if (type.isEmpty() || "2".equals(type)) {
                for (JsonArray qa : questions()) {
                    if (qa.get(0).getAsString().contains(q) || qa.get(1).getAsString().contains(q)) {
                        JsonObject w = new JsonObject();
                        w.add("titel", qa.get(0));
                        w.add("answer", qa.get(1));
                        questions.add(w);
                    }
                }
            }
        }
        JsonObject d = new JsonObject();
        d.add("servicelist", services);
        d.add("businesslist", items);
        d.add("wentilist", questions);
        return d;
    }

    /** The general questions and those of every item situation, as [question, answer]. */
    private List<JsonArray> questions() {
        List<JsonArray> all = new ArrayList<JsonArray>();
        for (JsonElement e : home.getAsJsonArray("faq")) all.add(e.getAsJsonArray());
        for (JsonElement e : home.getAsJsonArray("items")) {
            if (!e.getAsJsonObject().has("qx")) continue;
            for (JsonElement q : e.getAsJsonObject().getAsJsonArray("qx")) {
                for (JsonElement w : q.getAsJsonObject().getAsJsonArray("wenti")) all.add(w.getAsJsonArray());
            }
        }
        return all;
    }

    // ---- service items ----

    /** type "1": departments grouped (only those with items of this belong), otherwise the belong's themes. */
    public Object fbusinesstype(Req r) {
        String belong = r.s("belong");
        JsonArray list = new JsonArray();
        if ("1".equals(r.s("type"))) {
            for (JsonElement e : home.getAsJsonArray("departments")) {
                JsonObject g = new JsonObject();
                JsonArray depts = new JsonArray();
                for (JsonElement d : e.getAsJsonObject().getAsJsonArray("list")) {
                    for (JsonElement it : home.getAsJsonArray("items")) {
                        if (eq(it, "businesstypeid1", Store.str(d.getAsJsonObject(), "id")) && (belong.isEmpty() || eq(it, "belong", belong))) {
                            depts.add(type(d));
                            break;
                        }
                    }
                }
                if (depts.size() == 0) continue;
                g.add("id", e.getAsJsonObject().get("name"));
                g.add("name", e.getAsJsonObject().get("name"));
                g.add("list", depts);
                list.add(g);
            }
        } else {
            JsonElement themes = home.getAsJsonObject("themes").get(belong.isEmpty() ? "2" : belong);
            if (themes != null) for (JsonElement t : themes.getAsJsonArray()) list.add(type(t));
        }
        JsonObject d = new JsonObject();
        d.add("typelist", list);
        d.addProperty("imageRootPath", r.base);
        return d;
    }

    private static JsonObject type(JsonElement t) {
        JsonObject o = t.getAsJsonObject().deepCopy();
        o.addProperty("pic", "/static/type_" + o.get("id").getAsString() + ".png");
        return o;
    }

    /** Items matching every filter given: title (part of), code, businesstypeid0-3, belong. */
    public Object fbusiness(Req r) {
        JsonArray list = new JsonArray();
        for (JsonElement e : home.getAsJsonArray("items")) {
            if (!has(e, "title", r.s("title")) || !r.s("code").isEmpty() && !eq(e, "id", r.s("code"))) continue;
            boolean ok = true;
            for (String k : new String[]{"businesstypeid0", "businesstypeid1", "businesstypeid2", "businesstypeid3", "belong"}) {
                if (!r.s(k).isEmpty() && !eq(e, k, r.s(k))) ok = false;
            }
            if (ok) list.add(view(e));
        }
        JsonObject d = new JsonObject();
        d.add("list", list);
        return d;
    }

    public Object fbusinesssearch(Req r) {
        String q = r.need("search", "请输入事项名称");
        JsonArray list = new JsonArray();
        for (JsonElement e : home.getAsJsonArray("items")) {
            if (has(e, "title", q) && (r.s("belong").isEmpty() || eq(e, "belong", r.s("belong")))) list.add(view(e));
        }
        JsonObject d = new JsonObject();
        d.add("businesslist", list);
        return d;
    }

    /** 零跑腿 items (leixing), by name part, for the user's kind ("p" citizen, "c" enterprise, "" all), paged. */
    public Object easyitem(Req r) {
        String belong = "c".equals(r.s("user_type")) ? "1" : "p".equals(r.s("user_type")) ? "2" : "";
        List<JsonObject> all = new ArrayList<JsonObject>();
        for (JsonElement e : home.getAsJsonArray("items")) {
            if (eq(e, "leixing", "零跑腿") && has(e, "title", r.s("name")) && (belong.isEmpty() || eq(e, "belong", belong))) all.add(view(e));
        }
        return r.page(all);
    }

    /** An item as FBusinessItem: without its situations, with code, department, theme and user kind. */
    private JsonObject view(JsonElement e) {
        JsonObject o = e.getAsJsonObject().deepCopy();
        o.remove("qx");
        o.addProperty("code", o.get("id").getAsString());
        o.addProperty("bumen", dept(o));
        for (JsonElement t : home.getAsJsonObject("themes").getAsJsonArray(o.get("belong").getAsString())) {
            if (eq(t, "id", Store.str(o, "businesstypeid0"))) o.add("zhuti", t.getAsJsonObject().get("name"));
        }
        o.addProperty("type", "1".equals(o.get("belong").getAsString()) ? "c" : "p");
        return o;
    }

    private String dept(JsonObject item) {
        for (JsonElement g : home.getAsJsonArray("departments")) {
            for (JsonElement d : g.getAsJsonObject().getAsJsonArray("list")) {
                if (eq(d, "id", Store.str(item, "businesstypeid1"))) return d.getAsJsonObject().get("name").getAsString();
            }
        }
        return "";
    }

    private JsonObject item(String id) {
        JsonObject it = AccountApi.find(home.getAsJsonArray("items"), "id", id);
        if (it == null) throw new Backend.Fail(-1, "事项不存在");
        return it;
    }

    // ---- guide ----

    /** The item's situations (QingXing) with guide rows, materials and questions; [] when it has none. */
    public Object fgetiteminfo(Req r) {
        JsonObject it = item(r.need("item_code", "缺少事项编码"));
        JsonArray list = new JsonArray();
        if (!it.has("qx")) return list;
        for (JsonElement e : it.getAsJsonArray("qx")) {
            JsonObject q = e.getAsJsonObject(), o = new JsonObject();
            o.add("qx_code", q.get("qx_code"));
            o.add("qx_name", q.get("qx_name"));
            for (String k : new String[]{"bizid", "app_key", "mp_url", "type"}) o.addProperty(k, Store.str(q, k));
            o.addProperty("is_mp", q.has("is_mp") ? q.get("is_mp").getAsInt() : 0);
            o.add("suit_online", q.get("suit_online"));
            JsonArray zn = new JsonArray();
            String[][] rows = {{"办理部门", dept(it)}, {"承诺时限", Store.str(q, "days")}, {"收费标准", "不收费"},
                    {"网上办理", "1".equals(Store.str(q, "suit_online")) ? "可网上申报" : "需到窗口办理"}, {"咨询电话", Store.str(it, "hotline")}};
            for (int i = 0; i < rows.length; i++) {
                JsonObject z = new JsonObject();
                z.addProperty("name", rows[i][0]);
                z.addProperty("value", rows[i][1]);
                z.addProperty("pic", "{base}/static/zn_" + i + ".png");
                zn.add(z);
            }
            o.add("zhinan", zn);
            JsonArray cl = new JsonArray();
            JsonArray seed = q.getAsJsonArray("cailiao");
            for (int i = 0; i < seed.size(); i++) {
                String file = "/upload/cailiao/" + q.get("qx_code").getAsString() + "_" + (i + 1);
                JsonObject c = new JsonObject();
                c.add("NAME", seed.get(i).getAsJsonArray().get(0));
                c.add("REQUIREMENTS", seed.get(i).getAsJsonArray().get(1));
                c.addProperty("FILE_URL", file + ".doc");
                c.addProperty("SAMPLE_FILE", file + "_sample.png");
                cl.add(c);
            }
            o.add("cailiao", cl);
            JsonArray wt = new JsonArray();
            for (JsonElement w : q.getAsJsonArray("wenti")) {
                JsonObject x = new JsonObject();
                x.add("QUESTION", w.getAsJsonArray().get(0));
                x.add("ANSWER", w.getAsJsonArray().get(1));
                wt.add(x);
            }
            o.add("wentin", wt);
            list.add(o);
        }
        return list;
    }

    // ---- news ----

    public Object fcatalog(Req r) {
        JsonArray list = new JsonArray();
        for (JsonElement e : home.getAsJsonArray("catalogs")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            c.addProperty("pic", "{base}/static/catalog_" + c.get("id").getAsString() + "_on.png");
            c.addProperty("pic2", "{base}/static/catalog_" + c.get("id").getAsString() + ".png");
            list.add(c);
        }
        JsonObject d = new JsonObject();
        d.add("catalog", list);
        return d;
    }

    public Object fnewslist(Req r) {
        String cat = r.need("catalogid", "缺少新闻分类");
        List<JsonObject> all = new ArrayList<JsonObject>();
        for (JsonObject n : news) if (eq(n, "catalogid", cat)) all.add(n);
        JsonObject d = new JsonObject();
        d.add("newslist", Backend.GSON.toJsonTree(r.page(all)));
        return d;
    }

    // ---- activities, roads, films, economics ----

    public Object factivity(Req r) {
        JsonObject d = new JsonObject();
        d.addProperty("imageRootPath", r.base);
        d.add("list", home.getAsJsonArray("actives"));
        return d;
    }

    /** Roads whose name contains `name` ("" = all). */
    public Object sztb(Req r) {
        JsonArray list = new JsonArray();
        JsonArray roads = home.getAsJsonArray("roads");
        for (int i = 0; i < roads.size(); i++) {
            if (!has(roads.get(i), "name", r.s("name"))) continue;
            JsonObject o = roads.get(i).getAsJsonObject().deepCopy();
            o.addProperty("pic", "/static/road_" + (i + 1) + ".png");
            list.add(o);
        }
        JsonObject d = new JsonObject();
        d.addProperty("imageRootPath", r.base);
        d.add("list", list);
        return d;
    }

    public Object imagefutian(Req r) {
        JsonObject d = new JsonObject();
        d.add("servicelist", home.getAsJsonArray("films"));
        return d;
    }

    public Object economicstype(Req r) {
        JsonArray list = new JsonArray();
        for (JsonElement e : home.getAsJsonArray("economics")) {
            JsonObject t = new JsonObject();
            t.add("data_type", e.getAsJsonObject().get("data_type"));
            list.add(t);
        }
        return list;
    }

    /** EconomicsData of data_type: tablelist by year, newest year and month first. */
    public Object economicsdata(Req r) {
        JsonObject type = AccountApi.find(home.getAsJsonArray("economics"), "data_type", r.need("data_type", "缺少数据类型"));
        if (type == null) throw new Backend.Fail(-1, "数据类型不存在");
        JsonArray tables = new JsonArray(), latest = new JsonArray();
        JsonArray rows = type.getAsJsonArray("rows");
        for (int i = rows.size() - 1; i >= 0; i--) {
            JsonArray row = rows.get(i).getAsJsonArray();
            JsonObject v = new JsonObject();
            v.add("year", row.get(0));
            v.add("month", row.get(1));
            v.add("value", row.get(2));
            v.add("speed", row.get(3));
            v.add("unit", type.get("unit"));
            v.addProperty("value_type", "累计值");
            v.add("data_type", type.get("data_type"));
            JsonObject t = tables.size() == 0 ? null : tables.get(tables.size() - 1).getAsJsonObject();
            if (t == null || !t.get("year").getAsString().equals(row.get(0).getAsString())) {
                t = new JsonObject();
                t.add("year", row.get(0));
                t.add("data", new JsonArray());
                tables.add(t);
            }
            t.getAsJsonArray("data").add(v);
            if (latest.size() == 0) latest.add(v);
        }
        JsonObject d = new JsonObject();
        d.add("list1", latest);
        d.add("list2", new JsonArray());
        d.add("tablelist", tables);
        return d;
    }

    // ---- sensors of the enterprise logged in ----

    private List<JsonObject> sensors(Req r) {
        JsonObject u = r.user();
        List<JsonObject> mine = new ArrayList<JsonObject>();
        for (JsonElement e : home.getAsJsonArray("sensors")) {
            if (u.get("usertype").getAsInt() == AccountApi.ENTERPRISE && eq(e, "owner", Store.str(u, "phone"))) mine.add(e.getAsJsonObject());
        }
        return mine;
    }

    private static String status(JsonObject s) {
        return s.getAsJsonArray("errors").size() == 0 ? "正常" : "异常";
    }

    /** list: sensors and errors per type; errlist: sensors with errors, most errors first. */
    public Object msensorinfo(Req r) {
        List<JsonObject> mine = sensors(r);
        JsonArray list = new JsonArray();
        List<JsonObject> errs = new ArrayList<JsonObject>();
        for (JsonElement te : home.getAsJsonArray("sensorTypes")) {
            JsonObject t = te.getAsJsonObject();
            int count = 0, errcount = 0;
            for (JsonObject s : mine) {
                if (!eq(s, "type", t.get("type").getAsString())) continue;
                count++;
                int n = s.getAsJsonArray("errors").size();
                errcount += n;
                if (n > 0) {
                    JsonObject e = new JsonObject();
                    e.add("NAME", s.get("NAME"));
                    e.addProperty("STATUS", status(s));
                    e.add("yilaodian_id", s.get("ID"));
                    e.add("CREATEDATE", s.get("CREATEDATE"));
                    e.add("type", s.get("NAME"));
                    e.add("ADDR", s.get("ADDR"));
                    e.add("detail", s.getAsJsonArray("errors").get(n - 1));
                    e.addProperty("errcount", n);
                    e.add("color", t.get("color"));
                    errs.add(e);
                }
            }
            if (count == 0) continue;
            JsonObject c = new JsonObject();
            c.add("typename", t.get("type"));
            c.add("type", t.get("type"));
            c.addProperty("counttype", count);
            c.addProperty("errcount", errcount);
            c.add("color", t.get("color"));
            list.add(c);
        }
        Collections.sort(errs, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject x, JsonObject y) {
                return y.get("errcount").getAsInt() - x.get("errcount").getAsInt();
            }
        });
        JsonObject d = new JsonObject();
        d.add("list", list);
        d.add("errlist", Backend.GSON.toJsonTree(errs));
        return d;
    }

    /** Sensors with errors (ChuanGanNew with the error lines), paged. */
    public Object msensorinfoerr(Req r) {
        List<JsonObject> all = new ArrayList<JsonObject>();
        for (JsonObject s : sensors(r)) {
            if (s.getAsJsonArray("errors").size() == 0) continue;
            JsonObject o = new JsonObject();
            for (String k : new String[]{"ID", "NAME", "ADDR", "CODE"}) o.add(k, s.get(k));
            o.addProperty("STATUS", status(s));
            o.add("detaiList", s.get("errors"));
            all.add(o);
        }
        JsonObject d = new JsonObject();
        d.add("errlist", Backend.GSON.toJsonTree(r.page(all)));
        return d;
    }

    /** All the user's sensors (ChuanGan), paged. */
    public Object myilaodianlist(Req r) {
        List<JsonObject> all = new ArrayList<JsonObject>();
        for (JsonObject s : sensors(r)) {
            JsonObject o = new JsonObject();
            for (String k : new String[]{"NAME", "CREATEDATE", "ADDR"}) o.add(k, s.get(k));
            o.addProperty("STATUS", status(s));
            o.addProperty("PIC", "{base}/static/sensor_" + s.get("ID").getAsString() + ".png");
            all.add(o);
        }
        return r.page(all);
    }

    // ---- facilities and toilets near the user ----

    /** Facilities (ServiceType) nearest first. */
    public Object facility(Req r) {
        List<JsonObject> near = nearest(r, home.getAsJsonArray("facilities"), "");
        JsonArray list = new JsonArray();
        for (JsonObject f : near) {
            JsonObject o = new JsonObject();
            o.add("id", f.get("id"));
            o.add("name", f.get("name"));
            o.addProperty("pic", "/static/facility_" + f.get("id").getAsString() + ".png");
            list.add(o);
        }
        JsonObject d = new JsonObject();
        d.addProperty("imageRootPath", r.base);
        d.add("list", list);
        return d;
    }

    /** Facilitydetail with its distance in km from latitude/longitude. */
    public Object facilitydetail(Req r) {
        JsonObject f = AccountApi.find(home.getAsJsonArray("facilities"), "id", r.need("id", "缺少设施编号"));
        if (f == null) throw new Backend.Fail(-1, "设施不存在");
        JsonObject o = f.deepCopy();
        o.addProperty("pic", "{base}/static/facility_" + f.get("id").getAsString() + ".png");
        o.addProperty("distance", Math.round(km(r, Store.str(f, "latitude"), Store.str(f, "longitude")) * 100) / 100.0);
        for (JsonElement a : o.getAsJsonArray("list")) a.getAsJsonObject().addProperty("pic", "/static/facility_active.png");
        JsonObject d = new JsonObject();
        d.addProperty("imageRootPath", r.base);
        d.add("bean", o);
        return d;
    }

    public Object gettoilettype(Req r) {
        JsonArray list = new JsonArray();
        for (JsonElement t : home.getAsJsonArray("toiletTypes")) list.add(type(t));
        return list;
    }

    /** Toilets of type (its name, "" = all) nearest first, distance in metres. */
    public Object gettoilet(Req r) {
        return nearest(r, home.getAsJsonArray("toilets"), r.s("type"));
    }

    private List<JsonObject> nearest(Req r, JsonArray places, String type) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonElement e : places) {
            if (!type.isEmpty() && !eq(e, "type", type)) continue;
            JsonObject o = e.getAsJsonObject().deepCopy();
            double km = km(r, Store.str(o, "latitude"), Store.str(o, "longitude"));
            o.addProperty("distance", (int) Math.round(km * 1000));
            list.add(o);
        }
        Collections.sort(list, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject x, JsonObject y) {
                return x.get("distance").getAsInt() - y.get("distance").getAsInt();
            }
        });
        return list;
    }

    /** Great-circle distance in km from the request's latitude/longitude; 0 when it has none. */
    private static double km(Req r, String lat, String lng) {
        if (r.s("latitude").isEmpty() || r.s("longitude").isEmpty()) return 0;
        double la1 = Math.toRadians(Double.parseDouble(r.s("latitude"))), la2 = Math.toRadians(Double.parseDouble(lat));
        double dla = la2 - la1, dlo = Math.toRadians(Double.parseDouble(lng) - Double.parseDouble(r.s("longitude")));
        double a = Math.sin(dla / 2) * Math.sin(dla / 2) + Math.cos(la1) * Math.cos(la2) * Math.sin(dlo / 2) * Math.sin(dlo / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    // ---- 留言板 ----

    private List<JsonObject> messages(Req r) {
        JsonObject u = r.user();
        String key = u.get("usertype").getAsInt() + ":" + Store.str(u, "phone");
        if (!messages.containsKey(key)) messages.put(key, new ArrayList<JsonObject>());
        return messages.get(key);
    }

    public Object suggestadd2(Req r) {
        List<JsonObject> mine = messages(r);
        JsonObject m = new JsonObject();
        m.addProperty("content", r.need("content", "请输入留言内容"));
        m.addProperty("reply", "");
        m.addProperty("time", Store.now());
        mine.add(0, m);
        r.msg = "留言成功";
        return null;
    }

    public Object suggestlist2(Req r) {
        return r.page(messages(r));
    }

    // ---- the H5 service hall ----

    /** The page the web container opens: greets the user of the token (or request_data's token) and offers
     *  each call the app's AppJsInterface takes; what the app hands back is shown in #out. */
    public Object h5hall(Req r) {
        JsonObject u = st.tokens.get(r.s("token"));
        String who = u == null ? "游客，请先登录" : Store.str(u, "nickname") + (u.get("isverify").getAsInt() == 0 ? "（已实名认证）" : "（未认证）");
        StringBuilder btn = new StringBuilder();
        String[][] calls = {
                {"登录", "appLogin()"}, {"实名认证", "appSMRZ()"},
                {"办事指南", "appPage('com.nordania.csp.app.activity.ZhiNanActivity','SX1001','出生登记')"},
                {"上传图片", "h5Use('getPic','{\"type\":\"0\"}')"}, {"相册", "h5Use('getPic','{\"type\":\"1\"}')"},
                {"拍照", "h5Use('getPic','{\"type\":\"2\"}')"}, {"上传文件", "h5Use('getFile','')"}, {"扫一扫", "h5Use('h5Scan','')"},
                {"人脸核身", "h5Use('face','{\"idcrad\":\"110101199003074514\",\"name\":\"王明\"}')"},
                {"通讯录", "h5Use('contact','')"}, {"开始录音", "h5Use('voiceStreamStart','')"}, {"结束录音", "h5Use('voiceStreamStop','')"},
                {"视频会议", "h5Use('newMetting','{\"sdkAppId\":1400000001,\"roomID\":8001,\"isVideoOn\":1,\"isAudioOn\":1,"
                        + "\"audioQuality\":2,\"videoQuality\":1,\"userID\":\"u1\",\"userSig\":\"sig\",\"name\":\"王明\",\"avatar\":\"\"}')"},
                {"离开会议", "h5Use('leaveMeeting','')"}, {"问题上报", "h5Use('wtsb','')"}, {"物业管理", "h5Use('wygl','')"},
                {"非税缴费", "h5Use('NTaxInf','')"}, {"新窗口", "h5Use('openWebView','{\"url\":\"{base}/h5/woyou.html\"}')"},
                {"外部浏览器", "h5Use('openURL','{\"url\":\"{base}/h5/minyi.html\"}')"}, {"隐藏标题栏", "h5Use('toggleNavigationBar','')"},
                {"返回", "h5Use('ret','')"}, {"关闭", "h5Use('close','')"}};
        for (String[] c : calls) {
            btn.append("<button onclick=\"AppJsInterface.").append(c[1].replace("\"", "&quot;")).append("\">").append(c[0]).append("</button> ");
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>网上办事大厅</title></head><body><h3>网上办事大厅</h3><p id=\"who\">您好，" + who + "</p>"
                + "<p><a href=\"tel:0755-83000000\">咨询电话 0755-83000000</a> <a href=\"{base}/upload/h5/guide.pdf\">下载办事指南</a></p>"
                + "<p>" + btn + "</p><p><input type=\"file\"></p><pre id=\"out\"></pre><script>"
                + "function returnApp(d){document.getElementById('out').textContent=typeof d=='string'?d:JSON.stringify(d);}"
                + "var appUploadImageCallback=returnApp;var crh={voiceStreamStartSuccess:function(){returnApp('录音中');},"
                + "voiceStreamStartFail:returnApp,voiceStreamStopSuccess:function(){},onVoiceStreamCallback:returnApp};</script></body></html>";
        return new Backend.Raw("text/html;charset=UTF-8", html.replace("{base}", r.base).getBytes(StandardCharsets.UTF_8));
    }

    // ---- helpers ----

    private static boolean eq(JsonElement o, String k, String v) {
        return v.equals(Store.str(o.getAsJsonObject(), k));
    }

    /** The field contains q ("" always matches). */
    private static boolean has(JsonElement o, String k, String q) {
        return Store.str(o.getAsJsonObject(), k).toLowerCase().contains(q.toLowerCase());
    }
}
