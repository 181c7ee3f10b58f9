/* Stand-in for the app's server (not available): the endpoints of the care jobs, seeded from care.json:
 * the elderly canteen (mz*, getstreet, meals*), property supervision (*js*, street, the
 * pages at /api/jspage), expert tasks (fjsevent*), the home-care face check (uploadfile3,
 * getdiscern*) and the senior allowance's notice picture (gaoling). A face or ID-card picture is
 * recognised when it is the very picture this server holds for that person (same bytes). */
package com.nordania.csp.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import javax.imageio.ImageIO;

public class CareApi {
    private final Backend b;
    private final Store st;
    private final JsonObject c, z, p;
    private final JsonArray streets;
    private int nextId = 1000;

    CareApi(Backend b) throws IOException {
        this.b = b;
        this.st = b.store;
        JsonObject d = JsonParser.parseString(new String(Files.readAllBytes(new File(b.dir, "care.json").toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        c = d.getAsJsonObject("canteen");
        z = d.getAsJsonObject("zhjj");
        p = d.getAsJsonObject("pension");
        streets = d.getAsJsonArray("streets");
        for (JsonElement e : d.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            if (st.user(AccountApi.CITIZEN, Store.str(u, "phone")) != null) continue;
            JsonArray items = new JsonArray();
            for (JsonObject it : objs(z, "items")) {
                if (s(it, "manager").equals(s(u, "phone"))) items.add(s(it, "item_name"));
            }
            if (items.size() > 0) u.add("js_item", items);
            st.addUser(AccountApi.CITIZEN, u);
        }
        // The pictures this server holds: elders' faces, ID cards of the home-care roster, task files, the notice.
        for (JsonObject e : objs(c, "elders")) {
            e.addProperty("userpic", b.save("elder", n(e, "id") + ".png",
                    Backend.png(Backend.picture("E" + n(e, "id") + s(e, "name"), 120, 160, new Color(0xF2E6D9)))));
            e.addProperty("status", 1);
        }
        for (JsonObject m : objs(p, "roster")) {
            m.addProperty("card", b.save("idcard", s(m, "idNo") + ".png",
                    Backend.png(Backend.picture(s(m, "idNo"), 320, 200, new Color(0xDDEEFF)))));
        }
        for (JsonObject t : objs(z, "tasks")) {
            for (JsonObject f : objs(t, "files")) {
                byte[] body = "text/plain".equals(s(f, "filetype")) ? s(f, "text").getBytes(StandardCharsets.UTF_8)
                        : jpg(s(t, "EVENT_CODE"));
                b.save("task", s(f, "filepath"), body);
                f.remove("text");
            }
        }
        b.save("gaoling", "gaozhishu.png", Backend.png(Backend.picture("GAOLING", 300, 420, new Color(0xFFF6E0))));
        // The training videos: a placeholder file, an MP4's file-type box alone (no frames).
        for (JsonObject v : objs(z, "videos")) {
            if (!s(v, "viewflow").isEmpty()) v.addProperty("viewflow", b.save("video", s(v, "viewflow"),
                    "\0\0\0\u0018ftypisom\0\0\0\0isommp42".getBytes(StandardCharsets.ISO_8859_1)));
        }
    }

    // ================= elderly canteen: the elder's side =================

    public Object mzindex(Req r) {
        JsonObject u = r.user();
        JsonObject ct = staffCanteen(u);
        JsonObject d = new JsonObject();
        d.addProperty("imageRootPath", r.base);
        d.addProperty("index_pic", "/static/zz_banner.png");
        d.addProperty("status", ct != null && !isAdmin(ct, s(u, "phone")) ? 1 : 0);
        d.add("advnced", c.get("elderMenu").deepCopy());
        JsonArray menu = new JsonArray();
        if (ct != null) {
            JsonArray only = isAdmin(ct, s(u, "phone")) ? null : c.getAsJsonArray("senderMenu");
            for (JsonObject m : objs(c, "adminMenu")) {
                if (only == null || only.contains(m.get("key"))) menu.add(m);
            }
        }
        d.add("canteen", menu);
        return d;
    }

    public Object mzusercondition(Req r) {
        r.user();
        JsonObject d = new JsonObject();
        d.addProperty("mz_condition", s(c, "condition"));
        return d;
    }

    /** code "" = the street offices; a street's code = its communities. CheckStreet {code, head, value}. */
    public Object getstreet(Req r) {
        r.user();
        JsonArray list = new JsonArray();
        String code = r.s("code");
        if (code.isEmpty()) {
            for (JsonObject s : objs(streets)) list.add(checkStreet(s(s, "code"), s(s, "name")));
        } else {
            JsonObject s = AccountApi.find(streets, "code", code);
            if (s == null) throw new Backend.Fail(-1, "街道不存在");
            for (JsonObject w : objs(s, "works")) list.add(checkStreet(s(w, "code"), s(w, "name")));
        }
        return list;
    }

    /** The subsidy application (AddDataActivity): stored for the street office's review. */
    public Object mzappky(Req r) {
        JsonObject u = r.user();
        r.need("name", "请输入姓名");
        String identity = r.s("identity");
        if (!idOk(identity)) throw new Backend.Fail(-1, "请输入正确的身份证");
        if (age(identity) < 60) throw new Backend.Fail(-1, "申请人须年满60周岁");
        if (!r.s("userphone").matches("1\\d{10}")) throw new Backend.Fail(-1, "请输入正确的老人手机号");
        JsonObject street = AccountApi.find(streets, "code", r.need("street", "请选择街道办"));
        if (street == null) throw new Backend.Fail(-1, "请选择街道办");
        r.need("userpic", "请上传轮廓清晰人脸照片");
        r.need("idverso", "请上传身份证人像面照片");
        r.need("idfront", "请上传身份证国徽面照片");
        r.need("deeppic", "请上传户口簿本人页");
        r.need("hukoupic", "请上传户口簿首页");
        if (AccountApi.find(c.getAsJsonArray("elders"), "identity", identity) != null) {
            throw new Backend.Fail(-1, "该长者已是长者食堂服务对象");
        }
        for (JsonObject a : objs(c, "applications")) {
            if (s(a, "identity").equals(identity) && n(a, "status") == 0) throw new Backend.Fail(-1, "该身份证号已提交申请，请勿重复提交");
        }
        JsonObject a = new JsonObject();
        a.addProperty("id", ++nextId);
        for (Map.Entry<String, String> e : r.params.entrySet()) {
            if (!e.getKey().equals("token")) a.addProperty(e.getKey(), e.getValue().trim());
        }
        boolean first = !r.s("lowpic").isEmpty() || !r.s("goodpic").isEmpty() || !r.s("planpic").isEmpty();
        a.addProperty("type", first ? 0 : 1);
        a.addProperty("owner", s(u, "phone"));
        a.addProperty("status", 0);
        a.addProperty("time", Store.now());
        c.getAsJsonArray("applications").add(a);
        r.msg = "申请已提交，请等待街道办审核";
        return null;
    }

    /** The application's state for an ID number, told in msg. */
    public Object mzuserprogress(Req r) {
        r.user();
        String identity = r.need("identity", "请输入身份证号");
        JsonObject e = AccountApi.find(c.getAsJsonArray("elders"), "identity", identity);
        if (e != null) {
            r.msg = e.get("name").getAsString() + "的补助申请已审核通过，长者卡号：" + s(e, "yncardid");
            return null;
        }
        JsonObject found = null;
        for (JsonObject a : objs(c, "applications")) if (s(a, "identity").equals(identity)) found = a;
        if (found == null) throw new Backend.Fail(-1, "未查询到该身份证号的补助申请");
        r.msg = n(found, "status") == 2 ? s(found, "name") + "的补助申请未通过：" + s(found, "reason")
                : s(found, "name") + "的补助申请已于" + s(found, "time").substring(0, 10) + "提交，正在审核中，请耐心等候";
        return null;
    }

    public Object mzuser(Req r) {
        return elderView(myElder(r), r);
    }

    public Object mzuseraddress(Req r) {
        JsonObject e = myElder(r);
        e.addProperty("address", r.need("address", "请输入家庭住址"));
        r.msg = "保存成功";
        return null;
    }

    public Object mzusereexplain(Req r) {
        myElder(r).addProperty("explain", r.s("explain"));
        r.msg = "保存成功";
        return null;
    }

    /** The meals of the account's elders, newest first. */
    public Object mzuserrecord(Req r) {
        List<JsonObject> mine = myElders(r.user());
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject m : newest(objs(c, "meals"), "time")) {
            if (mine.contains(elder(n(m, "elder")))) list.add(mealView(m));
        }
        return r.page(list);
    }

    public Object mzuserrecordcomment(Req r) {
        JsonObject m = myMeal(r);
        if (n(m, "comment_status") == 1) throw new Backend.Fail(-1, "该就餐记录已评价");
        String msg = r.need("comment_msg", "请输入评价内容");
        int level = intParam(r, "comment_level");
        if (level < 1 || level > 5) throw new Backend.Fail(-1, "请选择评分");
        m.addProperty("comment_msg", msg);
        m.addProperty("comment_level", level);
        m.addProperty("comment_pic", r.s("comment_pic"));
        m.addProperty("comment_time", Store.now());
        m.addProperty("comment_status", 1);
        r.msg = "评价成功";
        return null;
    }

    public Object mzuserrecorddetail(Req r) {
        return commentView(myMeal(r));
    }

    /** Canteens within 5 km of latitude/longitude, nearest first. */
    public Object mzusercanteen(Req r) {
        r.user();
        final double lat, lng;
        try {
            lat = Double.parseDouble(r.s("latitude"));
            lng = Double.parseDouble(r.s("longitude"));
        } catch (NumberFormatException e) {
            throw new Backend.Fail(-1, "定位失败，请开启定位后重试");
        }
        List<JsonObject> near = new ArrayList<JsonObject>();
        for (JsonObject ct : objs(c, "canteens")) if (distance(lat, lng, ct) <= 5000) near.add(ct);
        Collections.sort(near, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject o) {
                return Double.compare(distance(lat, lng, a), distance(lat, lng, o));
            }
        });
        JsonArray list = new JsonArray();
        for (JsonObject ct : near) list.add(canteenView(ct));
        return list;
    }

    // ================= elderly canteen: the staff's side =================

    /** The elder whose registered face is the photo just uploaded. */
    public Object mzcanteenapply(Req r) throws IOException {
        canteen(r);
        String digest = digest(r.need("userpic", "请上传照片"));
        for (JsonObject e : objs(c, "elders")) {
            if (digest != null && digest.equals(digest(s(e, "userpic")))) {
                r.msg = "识别成功";
                return elderView(e, r);
            }
        }
        throw new Backend.Fail(-1, "未识别到长者信息，请重新拍照或手动查询");
    }

    /** By ID number (cardtype "") or elder card number (cardtype "yn"); the name, when given, must match. */
    public Object mzcanteenserach(Req r) {
        canteen(r);
        boolean card = "yn".equals(r.s("cardtype"));
        String key = card ? r.need("yncardid", "请输入卡号") : r.need("idCard", "请输入身份证号");
        JsonObject e = AccountApi.find(c.getAsJsonArray("elders"), card ? "yncardid" : "identity", key);
        if (e == null) throw new Backend.Fail(-1, "未查询到该长者信息");
        if (!r.s("name").isEmpty() && !r.s("name").equals(s(e, "name"))) throw new Backend.Fail(-1, "姓名与证件号码不匹配");
        r.msg = "查询成功";
        return elderView(e, r);
    }

    /** Records a subsidised meal: canteen_type 0 eat in, 1 takeaway, 2 meal point; status 1 = checked by hand. */
    public Object mzcanteenrepast(Req r) {
        JsonObject ct = canteen(r);
        JsonObject e = elder(intParam(r, "advanceduser"));
        if (e == null) throw new Backend.Fail(-1, "长者信息不存在");
        int type = intParam(r, "canteen_type");
        if (type < 0 || type > 2) throw new Backend.Fail(-1, "请选择就餐方式");
        if ("1".equals(r.s("status")) && r.s("pic").isEmpty()) throw new Backend.Fail(-1, "请拍照上传已确认就餐");
        String today = Store.now().substring(0, 10);
        int eaten = 0;
        for (JsonObject m : objs(c, "meals")) {
            if (n(m, "elder") == n(e, "id") && s(m, "time").startsWith(today)) eaten++;
        }
        if (eaten >= n(c, "dailyLimit")) throw new Backend.Fail(-1, "该长者今日补助就餐次数已用完");
        JsonObject sender = sender(ct, s(r.user(), "phone"));
        JsonObject m = new JsonObject();
        m.addProperty("id", ++nextId);
        m.addProperty("canteen", n(ct, "id"));
        m.addProperty("elder", n(e, "id"));
        m.addProperty("canteen_type", type);
        m.addProperty("status", "1".equals(r.s("status")) ? 1 : 0);
        m.addProperty("pic", r.s("pic"));
        m.addProperty("latitude", r.s("latitude"));
        m.addProperty("longitude", r.s("longitude"));
        m.addProperty("time", Store.now());
        m.addProperty("send_id", sender == null ? "" : s(sender, "id"));
        m.addProperty("comment_status", 0);
        c.getAsJsonArray("meals").add(m);
        r.msg = "就餐登记成功";
        return null;
    }

    /** MzcanTeenRecord: counts by meal type and a page of the records (elder name contains, time range). */
    public Object mzcanteenrecord(Req r) {
        JsonObject ct = canteen(r);
        String from = from(r.s("starttime")), to = to(r.s("endtime")), name = r.s("advanceduser_name");
        int[] count = new int[3];
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject m : staffMeals(ct, s(r.user(), "phone"))) {
            if (!within(s(m, "time"), from, to) || !s(elder(n(m, "elder")), "name").contains(name)) continue;
            count[n(m, "canteen_type")]++;
            list.add(mealView(m));
        }
        JsonObject item = new JsonObject();
        item.addProperty("count_num", String.valueOf(count[0] + count[1] + count[2]));
        for (int i = 0; i < 3; i++) item.addProperty("type" + i, String.valueOf(count[i]));
        JsonArray counts = new JsonArray();
        counts.add(item);
        JsonObject d = new JsonObject();
        d.add("count", counts);
        d.add("list", Backend.GSON.toJsonTree(r.page(list)));
        return d;
    }

    public Object mzcanteenrecorddetail(Req r) {
        JsonObject m = staffMeal(r);
        JsonObject e = elder(n(m, "elder"));
        JsonObject d = new JsonObject();
        d.addProperty("id", n(m, "id"));
        d.addProperty("advanceduser_name", s(e, "name"));
        d.addProperty("canteen_name", s(canteenById(n(m, "canteen")), "name"));
        d.addProperty("time", s(m, "time"));
        d.addProperty("streetname", streetName(s(e, "street")));
        d.addProperty("worksname", workName(s(e, "street"), s(e, "workstation")));
        d.addProperty("userpic", r.base + s(e, "userpic"));
        d.addProperty("type", n(e, "type"));
        d.addProperty("canteen_type", n(m, "canteen_type"));
        return d;
    }

    public Object mzcanteenrecorddel(Req r) {
        c.getAsJsonArray("meals").remove(staffMeal(r));
        r.msg = "删除成功";
        return null;
    }

    public Object mzcanteensendlist(Req r) {
        return adminCanteen(r).get("senders").deepCopy();
    }

    public Object mzcanteensendadd(Req r) {
        JsonObject ct = adminCanteen(r);
        String name = r.need("name", "请输入姓名");
        String phone = r.need("phone", "请输入手机号");
        if (!phone.matches("1\\d{10}")) throw new Backend.Fail(-1, "请输入正确的手机号");
        if (AccountApi.find(ct.getAsJsonArray("senders"), "phone", phone) != null) throw new Backend.Fail(-1, "该手机号已添加");
        JsonObject sd = new JsonObject();
        sd.addProperty("id", String.valueOf(++nextId));
        sd.addProperty("name", name);
        sd.addProperty("phone", phone);
        ct.getAsJsonArray("senders").add(sd);
        r.msg = "添加成功";
        return null;
    }

    public Object mzcanteensenddel(Req r) {
        JsonObject ct = adminCanteen(r);
        JsonObject sd = AccountApi.find(ct.getAsJsonArray("senders"), "id", r.s("id"));
        if (sd == null) throw new Backend.Fail(-1, "送餐人员不存在");
        ct.getAsJsonArray("senders").remove(sd);
        r.msg = "删除成功";
        return null;
    }

    public Object mzcanteenmsg(Req r) {
        return canteenView(canteen(r));
    }

    public Object mzcanteenexplain(Req r) {
        adminCanteen(r).addProperty("explain", r.s("explain"));
        r.msg = "保存成功";
        return null;
    }

    /** MealRecordComment: the average stars and a page of the comments, newest first. */
    public Object mzcanteencomment(Req r) {
        JsonObject ct = canteen(r);
        List<JsonObject> list = new ArrayList<JsonObject>();
        int sum = 0;
        for (JsonObject m : newest(objs(c, "meals"), "comment_time")) {
            if (n(m, "canteen") == n(ct, "id") && n(m, "comment_status") == 1) {
                list.add(commentView(m));
                sum += n(m, "comment_level");
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("comment_level", list.isEmpty() ? 0 : Math.round((float) sum / list.size()));
        d.add("commentList", Backend.GSON.toJsonTree(r.page(list)));
        return d;
    }

    public Object mzcanteenstatistics(Req r) {
        canteen(r);
        return presets();
    }

    public Object mealsrecord(Req r) {
        canteen(r);
        return presets();
    }

    /** CanteenStatisticsResult: per subsidy class and per elder, num = meals, num2 = takeaway, num3 = meal point,
     *  money = subsidy per meal. A range with no meals (or start after end) gives empty lists. */
    public Object mzcanteenstatisticslist(Req r) {
        JsonObject ct = canteen(r);
        String from = from(r.s("start")), to = to(r.s("end"));
        Map<String, JsonObject> types = new LinkedHashMap<String, JsonObject>(), users = new LinkedHashMap<String, JsonObject>();
        for (JsonObject m : objs(c, "meals")) {
            if (n(m, "canteen") != n(ct, "id") || !within(s(m, "time"), from, to)) continue;
            JsonObject e = elder(n(m, "elder"));
            count(types, String.valueOf(n(e, "type")), null, e, m);
            count(users, String.valueOf(n(e, "id")), s(e, "name"), e, m);
        }
        JsonObject d = new JsonObject();
        d.add("typeList", Backend.GSON.toJsonTree(types.values()));
        d.add("userList", Backend.GSON.toJsonTree(users.values()));
        return d;
    }

    /** Per delivery person: num = meals they recorded, num2 = takeaway, num3 = meal point. */
    public Object mealsrecordlist(Req r) {
        JsonObject ct = canteen(r);
        String from = from(r.s("start")), to = to(r.s("end"));
        List<JsonObject> senders = new ArrayList<JsonObject>();
        JsonObject self = sender(ct, s(r.user(), "phone"));
        if (self != null && !isAdmin(ct, s(r.user(), "phone"))) {
            senders.add(self);
        } else {
            for (JsonObject sd : objs(ct, "senders")) if (r.s("send_id").isEmpty() || r.s("send_id").equals(s(sd, "id"))) senders.add(sd);
        }
        JsonArray list = new JsonArray();
        for (JsonObject sd : senders) {
            int[] count = new int[3];
            for (JsonObject m : objs(c, "meals")) {
                if (n(m, "canteen") == n(ct, "id") && s(m, "send_id").equals(s(sd, "id")) && within(s(m, "time"), from, to)) {
                    count[n(m, "canteen_type")]++;
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("send_id", s(sd, "id"));
            o.addProperty("userphone", s(sd, "phone"));
            o.addProperty("num", String.valueOf(count[0] + count[1] + count[2]));
            o.addProperty("num2", String.valueOf(count[1]));
            o.addProperty("num3", String.valueOf(count[2]));
            list.add(o);
        }
        return list;
    }

    /** The meals of one delivery person and one meal type (send_state) in the range: [{name, time}]. */
    public Object mealsrecordlistdetail(Req r) {
        JsonObject ct = canteen(r);
        String from = from(r.s("start")), to = to(r.s("end"));
        JsonArray list = new JsonArray();
        for (JsonObject m : newest(objs(c, "meals"), "time")) {
            if (n(m, "canteen") == n(ct, "id") && s(m, "send_id").equals(r.s("send_id"))
                    && String.valueOf(n(m, "canteen_type")).equals(r.s("send_state")) && within(s(m, "time"), from, to)) {
                JsonObject o = new JsonObject();
                o.addProperty("name", s(elder(n(m, "elder")), "name"));
                o.addProperty("time", s(m, "time"));
                list.add(o);
            }
        }
        return list;
    }

    // ---- canteen helpers ----

    private JsonObject staffCanteen(JsonObject u) {
        for (JsonObject ct : objs(c, "canteens")) {
            if (isAdmin(ct, s(u, "phone")) || sender(ct, s(u, "phone")) != null) return ct;
        }
        return null;
    }

    private static boolean isAdmin(JsonObject ct, String phone) {
        return ct.getAsJsonArray("admins").contains(new com.google.gson.JsonPrimitive(phone));
    }

    private static JsonObject sender(JsonObject ct, String phone) {
        return AccountApi.find(ct.getAsJsonArray("senders"), "phone", phone);
    }

    private JsonObject canteen(Req r) {
        JsonObject ct = staffCanteen(r.user());
        if (ct == null) throw new Backend.Fail(-1, "您不是长者食堂工作人员");
        return ct;
    }

    private JsonObject adminCanteen(Req r) {
        JsonObject ct = canteen(r);
        if (!isAdmin(ct, s(r.user(), "phone"))) throw new Backend.Fail(-1, "仅食堂管理员可以操作");
        return ct;
    }

    /** The meals a staff member sees: all of the canteen for its admins, their own for delivery people. */
    private List<JsonObject> staffMeals(JsonObject ct, String phone) {
        JsonObject self = isAdmin(ct, phone) ? null : sender(ct, phone);
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject m : newest(objs(c, "meals"), "time")) {
            if (n(m, "canteen") == n(ct, "id") && (self == null || s(m, "send_id").equals(s(self, "id")))) list.add(m);
        }
        return list;
    }

    private JsonObject staffMeal(Req r) {
        JsonObject ct = canteen(r);
        for (JsonObject m : staffMeals(ct, s(r.user(), "phone"))) if (s(m, "id").equals(r.s("id"))) return m;
        throw new Backend.Fail(-1, "就餐记录不存在");
    }

    /** The elders this account looks after: applied for by it, or its own phone or ID number. */
    private List<JsonObject> myElders(JsonObject u) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject e : objs(c, "elders")) {
            if (s(e, "owner").equals(s(u, "phone")) || s(e, "userphone").equals(s(u, "phone"))
                    || (!s(u, "creditno").isEmpty() && s(e, "identity").equals(s(u, "creditno")))) list.add(e);
        }
        return list;
    }

    private JsonObject myElder(Req r) {
        List<JsonObject> list = myElders(r.user());
        if (list.isEmpty()) throw new Backend.Fail(-1, "您还不是长者食堂服务对象，请先申请补助");
        return list.get(0);
    }

    private JsonObject myMeal(Req r) {
        List<JsonObject> mine = myElders(r.user());
        for (JsonObject m : objs(c, "meals")) {
            if (s(m, "id").equals(r.s("id")) && mine.contains(elder(n(m, "elder")))) return m;
        }
        throw new Backend.Fail(-1, "就餐记录不存在");
    }

    private JsonObject elder(int id) {
        for (JsonObject e : objs(c, "elders")) if (n(e, "id") == id) return e;
        return null;
    }

    private JsonObject canteenById(int id) {
        for (JsonObject ct : objs(c, "canteens")) if (n(ct, "id") == id) return ct;
        return new JsonObject();
    }

    /** ZhangZheInfo / Mzuser. */
    private JsonObject elderView(JsonObject e, Req r) {
        JsonObject v = new JsonObject();
        for (String k : new String[]{"id", "name", "sex", "type", "status", "identity", "yncardid", "address",
                "relationname", "contactsphone", "explain", "longitude", "latitude"}) {
            if (e.has(k)) v.add(k, e.get(k));
        }
        v.addProperty("personid", s(e, "identity"));
        v.addProperty("userpic", r.base + s(e, "userpic"));
        v.addProperty("streetname", streetName(s(e, "street")));
        v.addProperty("worksname", workName(s(e, "street"), s(e, "workstation")));
        v.addProperty("ifdelete", 0);
        return v;
    }

    /** MealRecord. */
    private JsonObject mealView(JsonObject m) {
        JsonObject v = new JsonObject();
        v.addProperty("id", s(m, "id"));
        v.addProperty("time", s(m, "time"));
        v.addProperty("advanceduser_name", s(elder(n(m, "elder")), "name"));
        v.addProperty("canteen_name", s(canteenById(n(m, "canteen")), "name"));
        v.addProperty("comment_status", n(m, "comment_status"));
        return v;
    }

    /** MealRecordCommentInfo. */
    private JsonObject commentView(JsonObject m) {
        JsonObject v = mealView(m);
        v.addProperty("comment_msg", s(m, "comment_msg"));
        v.addProperty("comment_level", n(m, "comment_level"));
        v.addProperty("comment_pic", s(m, "comment_pic"));
        if (n(m, "comment_status") == 1) v.addProperty("time", s(m, "comment_time"));
        return v;
    }

    /** SurroundingCanteen / ShiTang. */
    private static JsonObject canteenView(JsonObject ct) {
        JsonObject v = new JsonObject();
        for (String k : new String[]{"name", "address", "first_phone", "explain"}) v.add(k, ct.get(k));
        return v;
    }

    private void count(Map<String, JsonObject> rows, String key, String name, JsonObject e, JsonObject m) {
        JsonObject o = rows.get(key);
        if (o == null) {
            o = new JsonObject();
            if (name != null) o.addProperty("advanceduser_name", name);
            o.addProperty("type", n(e, "type"));
            o.addProperty("num", 0);
            o.addProperty("num2", 0);
            o.addProperty("num3", 0);
            o.addProperty("money", c.getAsJsonObject("subsidy").get(String.valueOf(n(e, "type"))).getAsDouble());
            rows.put(key, o);
        }
        o.addProperty("num", n(o, "num") + 1);
        if (n(m, "canteen_type") > 0) {
            String k = n(m, "canteen_type") == 1 ? "num2" : "num3";
            o.addProperty(k, n(o, k) + 1);
        }
    }

    /** CanteenStatisticPre: today, this week, this month, last month. */
    private static JsonArray presets() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        String today = f.format(cal.getTime());
        JsonArray list = new JsonArray();
        list.add(preset("今日", today, today));
        Calendar w = Calendar.getInstance();
        w.add(Calendar.DAY_OF_MONTH, -((w.get(Calendar.DAY_OF_WEEK) + 5) % 7));
        list.add(preset("本周", f.format(w.getTime()), today));
        cal.set(Calendar.DAY_OF_MONTH, 1);
        list.add(preset("本月", f.format(cal.getTime()), today));
        cal.add(Calendar.DAY_OF_MONTH, -1);
        String end = f.format(cal.getTime());
        cal.set(Calendar.DAY_OF_MONTH, 1);
        list.add(preset("上月", f.format(cal.getTime()), end));
        return list;
    }

    private static JsonObject preset(String name, String start, String end) {
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        o.addProperty("start", start);
        o.addProperty("end", end);
        o.addProperty("check", false);
        return o;
    }

    private static JsonObject checkStreet(String code, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("head", name);
        o.addProperty("value", code);
        return o;
    }

    private String streetName(String code) {
        return s(AccountApi.find(streets, "code", code) == null ? new JsonObject() : AccountApi.find(streets, "code", code), "name");
    }

    private String workName(String street, String code) {
        JsonObject s = AccountApi.find(streets, "code", street);
        JsonObject w = s == null ? null : AccountApi.find(s.getAsJsonArray("works"), "code", code);
        return w == null ? "" : s(w, "name");
    }

    private static double distance(double lat, double lng, JsonObject o) {
        double la = Math.toRadians(Double.parseDouble(s(o, "latitude"))), lo = Math.toRadians(Double.parseDouble(s(o, "longitude")));
        double dLa = la - Math.toRadians(lat), dLo = lo - Math.toRadians(lng);
        double h = Math.pow(Math.sin(dLa / 2), 2) + Math.cos(la) * Math.cos(Math.toRadians(lat)) * Math.pow(Math.sin(dLo / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    // ================= property supervision: the project manager =================

    /** ZhuJianHome: announcements, training, counts of notices / rectifications by status, tasks to do / done. */
    public Object getjsindex(Req r) {
        JsonObject u = r.user();
        Set<String> items = myItems(r);
        JsonObject d = new JsonObject();
        JsonArray gg = new JsonArray();
        for (JsonObject a : objs(z, "affiches")) if (gg.size() < 5) gg.add(gongGao(a, r));
        d.add("gonggao", gg);
        d.add("huiyi", huiYi(r, 3));
        int[] nc = new int[4], tc = new int[4];
        for (JsonObject o : objs(z, "notices")) if (items.contains(s(o, "item_id"))) nc[n(o, "status")]++;
        for (JsonObject t : objs(z, "tables")) if (items.contains(s(t, "item_id"))) tc[n(t, "status")]++;
        JsonObject tz = new JsonObject();
        tz.addProperty("consult", String.valueOf(nc[1]));
        tz.addProperty("feedback", String.valueOf(nc[2]));
        tz.addProperty("accomplish", String.valueOf(nc[3]));
        d.add("tongzhi", tz);
        JsonObject zg = new JsonObject();
        for (int i = 0; i < 4; i++) zg.addProperty("status" + i, String.valueOf(tc[i]));
        d.add("zhenggai", zg);
        int todo = 0, done = 0;
        for (JsonObject t : objs(z, "tasks")) {
            if (s(t, "assignee").equals(s(u, "phone"))) {
                if (n(t, "status") == 0) todo++;
                else done++;
            }
        }
        JsonObject pd = new JsonObject();
        pd.addProperty("todo", String.valueOf(todo));
        pd.addProperty("done", String.valueOf(done));
        d.add("paidan", pd);
        return d;
    }

    /** status 1 = awaiting a reply, 2 = replied, 3 = closed. */
    public Object getjsnoticelist(Req r) {
        Set<String> items = myItems(r);
        JsonArray list = new JsonArray();
        for (JsonObject o : newest(objs(z, "notices"), "time")) {
            if (items.contains(s(o, "item_id")) && s(o, "status").equals(r.s("status"))) {
                list.add(myNotice(o, "notice", s(item(s(o, "item_id")), "item_name"), r));
            }
        }
        return list;
    }

    public Object jsnoticebackdetail(Req r) {
        return backDetail(myNotice(r));
    }

    public Object jsnoticeback(Req r) {
        return noticeBack(r, myNotice(r));
    }

    /** status 0 = to rectify, 1 = rectifying (signed for, or sent back), 2 = awaiting re-check, 3 = rectified. */
    public Object getjstablelist(Req r) {
        Set<String> items = myItems(r);
        JsonArray list = new JsonArray();
        for (JsonObject t : newest(objs(z, "tables"), "time")) {
            if (items.contains(s(t, "item_id")) && s(t, "status").equals(r.s("status"))) {
                JsonObject v = new JsonObject();
                v.addProperty("table_id", s(t, "table_id"));
                v.addProperty("url", page(r, "table", s(t, "table_id")));
                v.addProperty("item_name", s(item(s(t, "item_id")), "item_name"));
                v.addProperty("time", s(t, "time"));
                v.addProperty("safelevel", n(t, "safelevel"));
                v.addProperty("grade", n(t, "grade"));
                v.add("wentilist", t.get("wentilist"));
                list.add(v);
            }
        }
        return list;
    }

    public Object getjstablebackdetail(Req r) {
        JsonObject t = myTable(r);
        JsonObject v = new JsonObject();
        v.addProperty("status", s(t, "status"));
        v.addProperty("reject_reason", s(t, "reject_reason"));
        v.add("wentilist", t.get("wentilist"));
        v.addProperty("change_text", s(t, "change_text"));
        v.addProperty("item_name", s(item(s(t, "item_id")), "item_name"));
        v.addProperty("safelevel", s(t, "safelevel"));
        v.addProperty("change_img", s(t, "change_img"));
        return v;
    }

    /** The rectification of a table in status 1: it then awaits the re-check. */
    public Object getjstableback(Req r) {
        JsonObject t = myTable(r);
        if (n(t, "status") != 1) throw new Backend.Fail(-1, "当前状态不能提交整改");
        if (r.s("change_text").isEmpty() && r.s("change_img").isEmpty()) throw new Backend.Fail(-1, "请提交整改内容或图片");
        t.addProperty("change_text", r.s("change_text"));
        t.addProperty("change_img", r.s("change_img"));
        t.addProperty("reject_reason", "");
        t.addProperty("status", 2);
        r.msg = "整改已提交，等待复查";
        return null;
    }

    public Object getjsaffichelist(Req r) {
        r.user();
        JsonArray list = new JsonArray();
        for (JsonObject a : objs(z, "affiches")) list.add(gongGao(a, r));
        return list;
    }

    public Object getjsvideolist(Req r) {
        return huiYi(r, Integer.MAX_VALUE);
    }

    public Object getjsitemlist(Req r) {
        Set<String> items = myItems(r);
        JsonArray list = new JsonArray();
        for (JsonObject it : objs(z, "items")) if (items.contains(s(it, "item_id"))) list.add(checkItem(it));
        return list;
    }

    public Object getjsitemdetail(Req r) {
        if (!myItems(r).contains(r.s("item_id"))) throw new Backend.Fail(-1, "无权查看该项目");
        return wuYeInfo(item(r.s("item_id")));
    }

    // ================= property supervision: the expert =================

    /** The expert's inspections (MyCheck), newest first. */
    public Object zgetjsindex(Req r) {
        String ex = expert(r);
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject k : newest(objs(z, "checks"), "time")) {
            if (s(k, "expert").equals(ex)) {
                JsonObject v = new JsonObject();
                v.addProperty("item_name", s(item(s(k, "item_id")), "item_name"));
                v.addProperty("grade", s(k, "grade"));
                v.addProperty("time", s(k, "time"));
                v.addProperty("url", page(r, "check", s(k, "id")));
                list.add(v);
            }
        }
        return r.page(list);
    }

    /** Street {name, street, work:[{name, workstation}]}. */
    public Object street(Req r) {
        JsonArray list = new JsonArray();
        for (JsonObject s : objs(streets)) {
            JsonObject v = new JsonObject();
            v.addProperty("name", s(s, "name"));
            v.addProperty("street", s(s, "code"));
            JsonArray work = new JsonArray();
            for (JsonObject w : objs(s, "works")) {
                JsonObject o = new JsonObject();
                o.addProperty("name", s(w, "name"));
                o.addProperty("workstation", s(w, "code"));
                work.add(o);
            }
            v.add("work", work);
            list.add(v);
        }
        return list;
    }

    public Object zsearchjsitem(Req r) {
        expert(r);
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject it : objs(z, "items")) {
            if (s(it, "item_name").contains(r.s("item_name"))
                    && (r.s("street").isEmpty() || r.s("street").equals(s(it, "street")))
                    && (r.s("workstation").isEmpty() || r.s("workstation").equals(s(it, "workstation")))) {
                list.add(checkItem(it));
            }
        }
        return r.page(list);
    }

    /** The score sheet: pages of PingFen. */
    public Object zgetjstable(Req r) {
        expert(r);
        return z.get("jstable").deepCopy();
    }

    /** An inspection: scored from the sheet (each group's points less its checked deductions, groups marked
     *  not applicable left out); problems = wenti1..5 and the groups' descriptions. A notice on site
     *  (opinion 1) also opens a rectification table for the project's manager. */
    public Object zsubmitjstable(Req r) {
        String ex = expert(r);
        JsonObject it = item(r.s("js_itemid"));
        if (it == null) throw new Backend.Fail(-1, "物业项目不存在");
        int grade = intParam(r, "grade"), opinion = intParam(r, "opinion");
        if (grade < 0 || grade > 2) throw new Backend.Fail(-1, "请选择管理水平");
        if (opinion < 0 || opinion > 1) throw new Backend.Fail(-1, "请选择整改建议");
        int level = -1;
        if (opinion == 1) {
            r.need("code", "请输入通知整改编号");
            level = intParam(r, "safelevel");
            if (level < 0 || level > 2) throw new Backend.Fail(-1, "请选择整改等级");
        }
        r.need("user_sign", "请输入签收人姓名");
        JsonArray problems = new JsonArray();
        for (int i = 1; i <= 5; i++) if (!r.s("wenti" + i).isEmpty()) problems.add(r.s("wenti" + i));
        int total = 0, full = 0;
        for (JsonElement pg : JsonParser.parseString(r.need("jstable", "请填写评分表")).getAsJsonArray()) {
            for (JsonObject g : objs(pg.getAsJsonObject(), "list")) {
                List<JsonObject> details = objs(g, "detail");
                boolean none = !details.isEmpty() && s(details.get(details.size() - 1), "id").isEmpty()
                        && details.get(details.size() - 1).has("check") && details.get(details.size() - 1).get("check").getAsBoolean();
                if (none) continue;
                int points = n(g, "score2"), lost = 0;
                for (JsonObject dt : details) {
                    if (dt.has("check") && dt.get("check").getAsBoolean()) lost += n(dt, "score");
                }
                full += points;
                total += Math.max(0, points - lost);
                if (!s(g, "describe").isEmpty()) problems.add(s(g, "describe"));
            }
        }
        JsonObject k = new JsonObject();
        k.addProperty("id", String.valueOf(++nextId));
        k.addProperty("expert", ex);
        k.addProperty("item_id", s(it, "item_id"));
        k.addProperty("grade", String.valueOf(grade));
        k.addProperty("time", Store.now());
        k.addProperty("total", total);
        k.addProperty("full", full);
        k.add("wentilist", problems);
        k.addProperty("code", r.s("code"));
        k.addProperty("user_sign", r.s("user_sign"));
        z.getAsJsonArray("checks").add(k);
        if (opinion == 1) {
            JsonObject t = new JsonObject();
            t.addProperty("table_id", String.valueOf(++nextId));
            t.addProperty("item_id", s(it, "item_id"));
            t.addProperty("time", Store.now());
            t.addProperty("safelevel", level);
            t.addProperty("grade", grade);
            t.addProperty("status", 0);
            t.add("wentilist", problems.deepCopy());
            t.addProperty("total", total);
            t.addProperty("full", full);
            z.getAsJsonArray("tables").add(t);
        }
        r.msg = "检查结果已提交";
        return null;
    }

    public Object zgetjsitemdetail(Req r) {
        expert(r);
        JsonObject it = item(r.s("item_id"));
        if (it == null) throw new Backend.Fail(-1, "物业项目不存在");
        return wuYeInfo(it);
    }

    /** WuYeMap: every project with its place. */
    public Object zgetjsitem(Req r) {
        expert(r);
        JsonArray list = new JsonArray();
        for (JsonObject it : objs(z, "items")) {
            JsonObject v = new JsonObject();
            for (String k : new String[]{"latitude", "longitude", "item_name", "item_address", "item_id"}) v.add(k, it.get(k));
            list.add(v);
        }
        return list;
    }

    public Object getjsemployeeindexnotice(Req r) {
        String ex = expert(r);
        int[] nc = new int[4];
        for (JsonObject o : objs(z, "expertNotices")) if (s(o, "expert").equals(ex)) nc[n(o, "status")]++;
        JsonObject tz = new JsonObject();
        tz.addProperty("consult", nc[1]);
        tz.addProperty("feedback", nc[2]);
        tz.addProperty("accomplish", nc[3]);
        JsonObject d = new JsonObject();
        d.add("tongzhi", tz);
        return d;
    }

    public Object getjsemployeenoticelist(Req r) {
        String ex = expert(r);
        JsonArray list = new JsonArray();
        for (JsonObject o : newest(objs(z, "expertNotices"), "time")) {
            if (s(o, "expert").equals(ex) && s(o, "status").equals(r.s("status"))) list.add(myNotice(o, "enotice", s(o, "item_name"), r));
        }
        return list;
    }

    public Object jsemployeenoticeback(Req r) {
        return noticeBack(r, expertNotice(r));
    }

    public Object jsemployeenoticebackdetail(Req r) {
        return backDetail(expertNotice(r));
    }

    /** The web pages the lists link to (kind notice, enotice, gonggao, huiyi, table, check). The manager
     *  opening a table to rectify (status 0) signs for it: it goes to status 1. */
    public Object jspage(Req r) {
        String kind = r.s("kind"), id = r.s("id");
        StringBuilder body = new StringBuilder();
        String title;
        if ("notice".equals(kind) || "enotice".equals(kind)) {
            JsonObject o = AccountApi.find(z.getAsJsonArray("notice".equals(kind) ? "notices" : "expertNotices"), "id", id);
            if (o == null) return html("通知", "<p>通知不存在</p>", r);
            title = s(o, "title");
            body.append("<p>").append(s(o, "time")).append(" ").append(s(o, "typeName")).append("</p>").append(s(o, "body"));
            for (JsonElement f : arr(o, "files")) body.append("<p>附件：").append(f.getAsString()).append("</p>");
            String flag = "notice".equals(kind) ? "js_item" : "js_expert";
            body.append(n(o, "status") == 1
                    ? "<button onclick=\"AppJsInterface.appPage('com.nordania.csp.app.activity.zhjj.FanKuiActivity','" + id + "','" + flag + "')\">我要反馈</button>"
                    : "<button onclick=\"AppJsInterface.appPage('noticeback','" + id + "','" + flag + "')\">查看反馈</button>");
        } else if ("gonggao".equals(kind) || "huiyi".equals(kind)) {
            JsonObject o = AccountApi.find(z.getAsJsonArray("gonggao".equals(kind) ? "affiches" : "videos"), "id", id);
            if (o == null) return html("详情", "<p>内容不存在</p>", r);
            title = s(o, "title");
            body.append("<p>").append(s(o, "gonggao".equals(kind) ? "time" : "meetingtime")).append("</p>").append(s(o, "body"));
        } else if ("table".equals(kind) || "check".equals(kind)) {
            JsonObject o = AccountApi.find(z.getAsJsonArray("table".equals(kind) ? "tables" : "checks"), "table".equals(kind) ? "table_id" : "id", id);
            if (o == null) return html("检查表", "<p>检查表不存在</p>", r);
            JsonObject u = st.tokens.get(r.s("token"));
            if ("table".equals(kind) && n(o, "status") == 0 && u != null && s(item(s(o, "item_id")), "manager").equals(s(u, "phone"))) {
                o.addProperty("status", 1);
            }
            title = s(item(s(o, "item_id")), "item_name") + "检查表";
            body.append("<p>检查时间：").append(s(o, "time")).append("</p><p>得分：").append(n(o, "total")).append("/").append(n(o, "full")).append("</p>");
            int i = 0;
            for (JsonElement w : arr(o, "wentilist")) body.append("<p>").append(++i).append(".").append(w.getAsString()).append("</p>");
        } else {
            return html("页面", "<p>页面不存在</p>", r);
        }
        return html(title, body.toString(), r);
    }

    // ---- supervision helpers ----

    private Set<String> myItems(Req r) {
        JsonObject u = r.user();
        Set<String> set = new HashSet<String>();
        for (JsonObject it : objs(z, "items")) if (s(it, "manager").equals(s(u, "phone"))) set.add(s(it, "item_id"));
        if (set.isEmpty()) throw new Backend.Fail(-1, "请用项目负责人账号登录");
        return set;
    }

    private String expert(Req r) {
        String ex = s(r.user(), "expert");
        if (ex.isEmpty()) throw new Backend.Fail(-1, "需要登录专家账号");
        return ex;
    }

    private JsonObject item(String id) {
        return AccountApi.find(z.getAsJsonArray("items"), "item_id", id);
    }

    private JsonObject myNotice(Req r) {
        JsonObject o = AccountApi.find(z.getAsJsonArray("notices"), "id", r.s("id"));
        if (o == null || !myItems(r).contains(s(o, "item_id"))) throw new Backend.Fail(-1, "通知不存在");
        return o;
    }

    private JsonObject expertNotice(Req r) {
        JsonObject o = AccountApi.find(z.getAsJsonArray("expertNotices"), "id", r.s("id"));
        if (o == null || !s(o, "expert").equals(expert(r))) throw new Backend.Fail(-1, "通知不存在");
        return o;
    }

    private JsonObject myTable(Req r) {
        JsonObject t = AccountApi.find(z.getAsJsonArray("tables"), "table_id", r.s("table_id"));
        if (t == null || !myItems(r).contains(s(t, "item_id"))) throw new Backend.Fail(-1, "检查表不存在");
        return t;
    }

    /** A reply to a notice awaiting one (status 1): it goes to status 2. */
    private Object noticeBack(Req r, JsonObject o) {
        if (n(o, "status") != 1) throw new Backend.Fail(-1, "该通知已反馈");
        if (r.s("content").isEmpty() && r.s("picurl").isEmpty()) throw new Backend.Fail(-1, "请提交反馈内容或图片");
        o.addProperty("back_content", r.s("content"));
        o.addProperty("back_pic", r.s("picurl"));
        o.addProperty("back_time", Store.now());
        o.addProperty("status", 2);
        r.msg = "反馈成功";
        return null;
    }

    private static Object backDetail(JsonObject o) {
        if (n(o, "status") < 2) throw new Backend.Fail(-1, "暂无反馈");
        JsonObject v = new JsonObject();
        v.addProperty("content", s(o, "back_content"));
        v.addProperty("picurl", s(o, "back_pic"));
        return v;
    }

    /** MyNotice. */
    private static JsonObject myNotice(JsonObject o, String kind, String itemName, Req r) {
        JsonObject v = new JsonObject();
        v.addProperty("id", s(o, "id"));
        v.addProperty("url", page(r, kind, s(o, "id")));
        v.addProperty("title", s(o, "title"));
        v.addProperty("time", s(o, "time"));
        v.addProperty("typeName", s(o, "typeName"));
        v.addProperty("item_name", itemName);
        JsonArray files = new JsonArray();
        for (JsonElement f : arr(o, "files")) {
            JsonObject fo = new JsonObject();
            fo.add("fileName", f);
            files.add(fo);
        }
        v.add("fileList", files);
        return v;
    }

    private static JsonObject gongGao(JsonObject a, Req r) {
        JsonObject v = new JsonObject();
        v.addProperty("title", s(a, "title"));
        v.addProperty("time", s(a, "time"));
        v.addProperty("type_name", s(a, "type_name"));
        v.addProperty("url", page(r, "gonggao", s(a, "id")));
        return v;
    }

    /** HuiYi: status "0" until the user has watched it (the player's jswatchlive beats, kept by ShellApi). */
    private JsonArray huiYi(Req r, int max) {
        JsonObject u = r.user();
        Set<String> seen = new HashSet<String>();
        for (JsonElement e : st.stats) {
            JsonObject beat = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            if ("watchlive".equals(s(beat, "type")) && s(beat, "phone").equals(s(u, "phone"))) seen.add(s(beat, "extInfo"));
        }
        JsonArray list = new JsonArray();
        for (JsonObject o : objs(z, "videos")) {
            if (list.size() >= max) break;
            JsonObject v = new JsonObject();
            for (String k : new String[]{"id", "title", "way", "meetingtime", "endtime", "address", "classifyname"}) v.add(k, o.get(k));
            v.addProperty("viewflow", s(o, "viewflow").isEmpty() ? "" : r.base + s(o, "viewflow"));
            v.addProperty("pic", r.base + s(o, "pic"));
            v.addProperty("url", page(r, "huiyi", s(o, "id")));
            v.addProperty("status", seen.contains(s(o, "id")) ? "1" : "0");
            list.add(v);
        }
        return list;
    }

    private static JsonObject checkItem(JsonObject it) {
        JsonObject v = new JsonObject();
        for (String k : new String[]{"item_id", "item_name", "item_address", "type", "director_name", "director_phone", "account"}) {
            v.add(k, it.get(k));
        }
        return v;
    }

    private static JsonObject wuYeInfo(JsonObject it) {
        JsonObject v = new JsonObject();
        for (String k : new String[]{"item_name", "item_address", "house_count", "director_name", "director_phone", "account",
                "manager_tel", "owner"}) {
            v.add(k, it.get(k));
        }
        return v;
    }

    private static String page(Req r, String kind, String id) {
        return r.base + "/api/jspage?kind=" + kind + "&id=" + id;
    }

    private static Object html(String title, String body, Req r) {
        JsonObject pg = new JsonObject();
        pg.addProperty("title", title);
        pg.addProperty("body", body);
        return new Backend.Raw("text/html;charset=UTF-8", Backend.page(pg, r.base).getBytes(StandardCharsets.UTF_8));
    }

    // ================= expert tasks =================

    /** The user's tasks (status "0" to do, "1" done, "" all), newest first. */
    public Object fjsevent2(Req r) {
        JsonObject u = r.user();
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject t : newest(objs(z, "tasks"), "time")) {
            if (s(t, "assignee").equals(s(u, "phone")) && (r.s("status").isEmpty() || r.s("status").equals(s(t, "status")))) {
                list.add(taskBean(t, u));
            }
        }
        return r.page(list);
    }

    /** TaskBeanInfo: the task, its files (files_url + "/" + filepath) and the feedback's (imageRootPath + "/" + filepath). */
    public Object fjseventdetail(Req r) {
        JsonObject t = myTask(r);
        JsonObject d = new JsonObject();
        d.add("bean", taskBean(t, r.user()));
        d.add("files", t.get("files").deepCopy());
        d.add("dispose_file", arr(t, "dispose_file").deepCopy());
        d.addProperty("files_url", r.base + "/upload/task");
        d.addProperty("imageRootPath", r.base);
        return d;
    }

    /** The feedback on a task to do: text and uploaded files (comma-separated paths). */
    public Object fjseventback(Req r) {
        JsonObject t = myTask(r);
        if (n(t, "status") != 0) throw new Backend.Fail(-1, "该任务已反馈");
        t.addProperty("dispose_msg", r.need("dispose_msg", "请提交反馈内容"));
        JsonArray files = new JsonArray();
        for (String path : r.s("dispose_file").split(",")) {
            if (path.trim().isEmpty()) continue;
            String rel = path.trim().replaceFirst("^/+", "");
            JsonObject f = new JsonObject();
            f.addProperty("filepath", rel);
            f.addProperty("filetype", rel.endsWith(".txt") ? "text/plain" : "image/jpeg");
            f.addProperty("filename", rel.substring(rel.lastIndexOf('/') + 1));
            files.add(f);
        }
        t.add("dispose_file", files);
        t.addProperty("status", 1);
        r.msg = "反馈成功";
        return null;
    }

    /** MyConfig.H5_FJSEVENTDETAIL, the task's page that sharing links to. */
    public Object h5_fjseventdetail(Req r) {
        JsonObject t = AccountApi.find(z.getAsJsonArray("tasks"), "task_systemid", r.s("task_systemid"));
        if (t == null) return html("事件详情", "<p>事件不存在</p>", r);
        return html("事件详情", "<p>" + s(t, "event_content") + "</p><p>" + s(t, "address") + "</p><p>" + s(t, "time") + "</p>", r);
    }

    private JsonObject myTask(Req r) {
        JsonObject t = AccountApi.find(z.getAsJsonArray("tasks"), "task_systemid", r.s("task_systemid"));
        if (t == null || !s(t, "assignee").equals(s(r.user(), "phone"))) throw new Backend.Fail(-1, "任务不存在");
        return t;
    }

    private static JsonObject taskBean(JsonObject t, JsonObject u) {
        JsonObject v = new JsonObject();
        for (String k : new String[]{"task_systemid", "event_content", "address", "time", "status", "EVENT_CODE", "dispose_msg"}) {
            if (t.has(k)) v.add(k, t.get(k));
        }
        v.addProperty("reciveusername", s(u, "relname").isEmpty() ? s(u, "nickname") : s(u, "relname"));
        return v;
    }

    // ================= home-care face check, senior allowance =================

    /** Multipart upload without a token (the ID card photo): data = the file's URL. */
    public Object uploadfile3(Req r) throws IOException {
        if (r.file == null) throw new Backend.Fail(-1, "请选择上传文件");
        String format = r.s("format").isEmpty() ? "jpg" : r.s("format");
        r.msg = "上传成功";
        return r.base + b.save("pension", System.currentTimeMillis() + Store.random(4, "0123456789") + "." + format, r.file);
    }

    /** ID card OCR: the card of the roster person whose card picture this is. */
    public Object getdiscernid(Req r) throws IOException {
        String digest = digest(r.need("idcardUrl", "请上传身份证照片"));
        for (JsonObject m : objs(p, "roster")) {
            if (digest != null && digest.equals(digest(s(m, "card")))) {
                JsonObject d = new JsonObject();
                d.addProperty("id", s(m, "idNo"));
                d.addProperty("name", s(m, "name"));
                d.addProperty("address", s(m, "address"));
                r.msg = "识别成功";
                return d;
            }
        }
        throw new Backend.Fail(-1, "身份证识别失败，请重新拍摄或手动输入");
    }

    /** The order the face check runs under (read back by getdiscern2). */
    public Object getdiscerncode2(Req r) {
        String name = r.need("liveDetectIdcardName", "请输入姓名");
        String idNo = r.need("liveDetectIdcardNumber", "请输入身份证号");
        if (!idOk(idNo)) throw new Backend.Fail(-1, "身份证号码格式不正确");
        JsonObject o = new JsonObject();
        o.addProperty("order_no", "JJYL" + System.currentTimeMillis() + Store.random(4, "0123456789"));
        o.addProperty("nonceStr", Store.random(32, "0123456789abcdefghijklmnopqrstuvwxyz"));
        o.addProperty("userId", "p" + idNo);
        o.addProperty("sign", AccountApi.sha1(s(o, "order_no") + s(o, "nonceStr") + s(o, "userId")));
        JsonObject kept = o.deepCopy();
        kept.addProperty("pension", name + "," + idNo);
        st.faceOrders.put(s(o, "order_no"), kept);
        return o;
    }

    /** The face check passed on the device: the person must be the one of the order and on the home-care roster. */
    public Object getdiscern2(Req r) {
        JsonObject o = st.faceOrders.get(r.s("orderNo"));
        if (o == null || !o.has("pension")) throw new Backend.Fail(-1, "认证订单不存在");
        String name = r.s("liveDetectIdcardName"), idNo = r.s("liveDetectIdcardNumber");
        if (!o.has("name")) throw new Backend.Fail(-1, "未完成人脸核身");
        if (!(name + "," + idNo).equals(s(o, "pension")) || !name.equals(s(o, "name")) || !idNo.equals(s(o, "idNo"))) {
            throw new Backend.Fail(-1, "核身信息与申请信息不一致");
        }
        st.faceOrders.remove(r.s("orderNo"));
        JsonObject m = AccountApi.find(p.getAsJsonArray("roster"), "idNo", idNo);
        if (m == null) throw new Backend.Fail(-1, "认证失败：未查询到您的居家养老服务资格");
        if (!s(m, "name").equals(name)) throw new Backend.Fail(-1, "认证失败：姓名与身份证号码不匹配");
        m.addProperty("verified", Store.now());
        r.msg = "认证成功，" + name + "已完成" + Store.now().substring(0, 4) + "年度居家养老资格认证";
        return null;
    }

    /** The senior allowance's notice picture, shown before the PingAn check starts. */
    public Object gaoling(Req r) {
        JsonObject d = new JsonObject();
        d.addProperty("imageRootPath", r.base);
        d.addProperty("gaoLingTuPian", s(p, "gaoLingTuPian"));
        return d;
    }

    // ================= helpers =================

    private static List<JsonObject> objs(JsonObject o, String k) {
        return objs(arr(o, k));
    }

    private static List<JsonObject> objs(JsonArray a) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonElement e : a) list.add(e.getAsJsonObject());
        return list;
    }

    private static JsonArray arr(JsonObject o, String k) {
        if (!o.has(k) || !o.get(k).isJsonArray()) o.add(k, new JsonArray());
        return o.getAsJsonArray(k);
    }

    private static String s(JsonObject o, String k) {
        return o == null ? "" : Store.str(o, k);
    }

    private static int n(JsonObject o, String k) {
        String v = s(o, k);
        return v.isEmpty() ? 0 : (int) Double.parseDouble(v);
    }

    private static int intParam(Req r, String k) {
        try {
            return Integer.parseInt(r.s(k));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** A copy of the list sorted by the time field, newest first. */
    private static List<JsonObject> newest(List<JsonObject> list, final String key) {
        List<JsonObject> copy = new ArrayList<JsonObject>(list);
        Collections.sort(copy, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject o) {
                return s(o, key).compareTo(s(a, key));
            }
        });
        return copy;
    }

    private static String from(String d) {
        return d.length() == 10 ? d + " 00:00:00" : d;
    }

    private static String to(String d) {
        return d.isEmpty() ? "9999" : d.length() == 10 ? d + " 23:59:59" : d;
    }

    private static boolean within(String t, String from, String to) {
        return t.compareTo(from) >= 0 && t.compareTo(to) <= 0;
    }

    /** An 18-digit resident ID with a valid birth date and check digit. */
    static boolean idOk(String id) {
        if (!id.matches("\\d{17}[\\dXx]")) return false;
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * w[i];
        if ("10X98765432".charAt(sum % 11) != Character.toUpperCase(id.charAt(17))) return false;
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd");
        f.setLenient(false);
        try {
            f.parse(id.substring(6, 14));
            return true;
        } catch (java.text.ParseException e) {
            return false;
        }
    }

    static int age(String id) {
        Calendar now = Calendar.getInstance();
        int y = Integer.parseInt(id.substring(6, 10)), md = Integer.parseInt(id.substring(10, 14));
        int age = now.get(Calendar.YEAR) - y;
        return (now.get(Calendar.MONTH) + 1) * 100 + now.get(Calendar.DAY_OF_MONTH) < md ? age - 1 : age;
    }

    /** SHA-1 of a file this server keeps, by its path or URL (…/upload/…); null if there is none. */
    private String digest(String pathOrUrl) throws IOException {
        int i = pathOrUrl.indexOf("/upload/");
        if (i < 0) return null;
        File f = new File(b.files, pathOrUrl.substring(i));
        if (!f.isFile()) return null;
        try {
            return new BigInteger(1, MessageDigest.getInstance("SHA-1").digest(Files.readAllBytes(f.toPath()))).toString(16);
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] jpg(String text) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(Backend.picture(text, 240, 160, new Color(0xD8E4D0)), "jpg", out);
        return out.toByteArray();
    }
}
