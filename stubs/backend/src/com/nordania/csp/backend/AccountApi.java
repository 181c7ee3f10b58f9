/* Stand-in for the app's server (not available): the endpoints of the start and account jobs.
 * Each public method <name>(Req) answers /api/<name>; it returns the `data` of
 * the reply, or throws Backend.Fail for a business error. f* = citizen (usertype 1), m* = enterprise. */
package com.nordania.csp.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class AccountApi {
    static final int CITIZEN = 1, ENTERPRISE = 2;
    private final Backend b;
    private final Store st;
    private final JsonObject version;

    AccountApi(Backend b) throws IOException {
        this.b = b;
        this.st = b.store;
        // The update package the version check offers, made here with its MD5.
        version = st.data.getAsJsonObject("settings").getAsJsonObject("version").deepCopy();
        // The update package built here is a zip holding only assets/version.txt, unlike a real
        // Android APK, which needs a manifest and a signature, so the phone's installer would
        // reject it.
        ByteArrayOutputStream apk = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(apk);
        zip.putNextEntry(new ZipEntry("assets/version.txt"));
        zip.write(version.toString().getBytes(StandardCharsets.UTF_8));
        zip.close();
        String path = b.save("apk", "csp-" + version.get("versions").getAsString() + ".apk", apk.toByteArray());
        version.addProperty("versionsUrl", "{base}" + path);
        version.addProperty("md5File", md5(apk.toByteArray()));
    }

    // ---- start, settings ----

    public Object zhuti(Req r) {
        return st.data.getAsJsonObject("settings").get("zhuti");
    }

    public Object versionsupdate(Req r) {
        return version;
    }

    /** The usage records UserHeartBeatService sends: kept (Backend.statistics()). */
    public Object msyscount(Req r) {
        for (JsonElement e : JsonParser.parseString(r.need("list", "缺少统计数据")).getAsJsonArray()) st.stats.add(e);
        return null;
    }

    public Object fpushsetup(Req r) {
        return pushsetup(r, CITIZEN);
    }

    public Object mpushsetup(Req r) {
        return pushsetup(r, ENTERPRISE);
    }

    private Object pushsetup(Req r, int type) {
        JsonObject u = r.user();
        JsonArray list = new JsonArray();
        for (JsonElement e : st.list("pushsetup", type)) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            JsonElement v = u.getAsJsonObject("push").get(p.get("id").getAsString());
            p.addProperty("value", v == null ? 0 : v.getAsInt());
            list.add(p);
        }
        return listData(r, list);
    }

    public Object fpushsetupsubmit(Req r) {
        return pushsetupsubmit(r, CITIZEN);
    }

    public Object mpushsetupsubmit(Req r) {
        return pushsetupsubmit(r, ENTERPRISE);
    }

    private Object pushsetupsubmit(Req r, int type) {
        JsonObject u = r.user();
        String id = r.need("pushsetupid", "缺少推送设置项");
        if (find(st.list("pushsetup", type), "id", id) == null) throw new Backend.Fail(-1, "推送设置项不存在");
        u.getAsJsonObject("push").addProperty(id, Integer.parseInt(r.need("value", "缺少设置值")));
        r.msg = "设置成功";
        return null;
    }

    // ---- codes: picture captcha, SMS ----

    /** The picture the WebView shows (GET with request_data {facility}). */
    public Object picvcode(Req r) throws IOException {
        String code = Store.random(4, "ABCDEFGHJKLMNPQRSTUVWXYZ23456789");
        st.captchas.put(r.s("facility"), code);
        Backend.log("picture code for facility '" + r.s("facility") + "': " + code);
        return new Backend.Raw("image/png", Backend.png(Backend.picture(code, 120, 44, new Color(0xEEF3FA))));
    }

    /** Checks the typed picture code without using it up (the next call sends it again). */
    public Object checkcode(Req r) {
        String code = st.captchas.get(r.s("facility"));
        if (code == null || !code.equalsIgnoreCase(r.s("CheckCode"))) throw new Backend.Fail(-1, "图形验证码错误");
        r.msg = "验证码正确";
        return null;
    }

    private void sendSms(Req r, String phone) {
        String code = Store.random(6, "0123456789");
        st.sms.put(phone, code);
        Backend.log("SMS code for " + phone + ": " + code);
        r.msg = "验证码已发送";
    }

    private String phone(Req r) {
        String phone = r.need("phone", "请输入手机号码");
        if (!phone.matches("1\\d{10}")) throw new Backend.Fail(-1, "手机号码格式不正确");
        return phone;
    }

    private JsonObject registered(int type, String phone) {
        JsonObject u = st.user(type, phone);
        if (u == null) throw new Backend.Fail(-1, "该手机号码未注册");
        return u;
    }

    /** Register: any phone, after the picture code. */
    public Object msmscodeapp(Req r) {
        String phone = phone(r);
        r.captcha();
        sendSms(r, phone);
        return null;
    }

    /** Citizen forgot password / account cancelling (mFsmscode). */
    public Object fsmscode(Req r) {
        String phone = phone(r);
        r.captcha();
        registered(CITIZEN, phone);
        sendSms(r, phone);
        return null;
    }

    /** Enterprise forgot password. */
    public Object msmscode(Req r) {
        String phone = phone(r);
        r.captcha();
        registered(ENTERPRISE, phone);
        sendSms(r, phone);
        return null;
    }

    /** Citizen login by SMS: {phone, facility}. */
    public Object fphoneloginsms(Req r) {
        String phone = phone(r);
        registered(CITIZEN, phone);
        sendSms(r, phone);
        return null;
    }

    // ---- login, register, logout ----

    public Object fphonelogin(Req r) {
        String phone = phone(r);
        JsonObject u = registered(CITIZEN, phone);
        r.sms(phone, "smsmcode");
        r.msg = "登录成功";
        return st.login(u);
    }

    public Object flogin(Req r) {
        return login(r, CITIZEN);
    }

    public Object mlogin(Req r) {
        return login(r, ENTERPRISE);
    }

    private Object login(Req r, int type) {
        String account = r.need("account", "请输入账号");
        String password = r.secret("password", "请输入密码");
        r.captcha();
        JsonObject u = st.user(type, account);
        if (u == null || !password.equals(Store.str(u, "password"))) throw new Backend.Fail(-1, "账号或密码错误");
        r.msg = "登录成功";
        return st.login(u);
    }

    /** WeChat mini-program login: jsonParm is the JSON the mini-program hands back, {phone[, usertype]}. */
    public Object oauthlogin2(Req r) {
        JsonObject p = JsonParser.parseString(r.need("jsonParm", "缺少授权信息")).getAsJsonObject();
        int type = p.has("usertype") ? p.get("usertype").getAsInt() : CITIZEN;
        JsonObject u = st.user(type, Store.str(p, "phone"));
        if (u == null) throw new Backend.Fail(-1, "该微信绑定的手机号码未注册");
        r.msg = "登录成功";
        return st.login(u);
    }

    public Object fphonecheck(Req r) {
        return phonecheck(r, CITIZEN);
    }

    public Object mphonecheck(Req r) {
        return phonecheck(r, ENTERPRISE);
    }

    private Object phonecheck(Req r, int type) {
        if (st.user(type, phone(r)) != null) throw new Backend.Fail(-1, "该手机号码已注册");
        r.msg = "手机号码可用";
        return null;
    }

    public Object fregister(Req r) {
        return register(r, CITIZEN);
    }

    public Object mregister(Req r) {
        return register(r, ENTERPRISE);
    }

    private Object register(Req r, int type) {
        String phone = phone(r);
        String password = r.secret("password", "请输入密码");
        if (type == ENTERPRISE) r.need("nickname", "请输入企业名称");
        if (st.user(type, phone) != null) throw new Backend.Fail(-1, "该手机号码已注册");
        r.sms(phone, "smscode");
        JsonObject u = new JsonObject();
        u.addProperty("phone", phone);
        u.addProperty("password", password);
        u.addProperty("nickname", r.s("nickname").isEmpty() ? phone.substring(0, 3) + "****" + phone.substring(7) : r.s("nickname"));
        st.addUser(type, u);
        r.msg = "注册成功";
        return st.login(u);
    }

    public Object flogout(Req r) {
        r.user();
        st.logout(r.s("token"));
        r.msg = "退出成功";
        return null;
    }

    public Object mlogout(Req r) {
        return flogout(r);
    }

    // ---- passwords, cancelling ----

    /** Citizen reset (mfreset). */
    public Object freset(Req r) {
        return reset(r, CITIZEN);
    }

    public Object mreset(Req r) {
        return reset(r, ENTERPRISE);
    }

    private Object reset(Req r, int type) {
        String phone = phone(r);
        String password = r.secret("password", "请输入新密码");
        JsonObject u = registered(type, phone);
        r.sms(phone, "smscode");
        u.addProperty("password", password);
        r.msg = "密码重置成功";
        return null;
    }

    /** Citizen change (mChangePassWord). */
    public Object fupdatepass(Req r) {
        JsonObject u = r.user();
        String old = r.secret("password", "请输入原密码");
        String pw = r.secret("newpassword", "请输入新密码");
        r.captcha();
        if (!old.equals(Store.str(u, "password"))) throw new Backend.Fail(-1, "原密码错误");
        u.addProperty("password", pw);
        r.msg = "密码修改成功";
        return null;
    }

    public Object mupdatepass(Req r) {
        return fupdatepass(r);
    }

    /** Cancels the citizen account of phone: SMS code and password. */
    public Object written_off(Req r) {
        String phone = phone(r);
        String password = r.secret("password", "请输入密码");
        JsonObject u = registered(CITIZEN, phone);
        r.sms(phone, "smscode");
        if (!password.equals(Store.str(u, "password"))) throw new Backend.Fail(-1, "密码错误");
        st.removeUser(u);
        r.msg = "账号已注销";
        return null;
    }

    // ---- profile ----

    public Object fuser(Req r) {
        return profile(r, "user");
    }

    public Object muserbase(Req r) {
        return profile(r, "userbase");
    }

    private Object profile(Req r, String key) {
        JsonObject d = new JsonObject();
        d.addProperty("imageRootPath", r.base);
        d.add(key, st.view(r.user()));
        return d;
    }

    /** Citizen profile: the fields sent are stored; answers the new profile. */
    public Object fupdateusermsg(Req r) {
        JsonObject u = r.user();
        for (String k : Arrays.asList("nickname", "headimgurl", "sex", "creditno", "selfdom", "relname")) {
            if (r.params.containsKey(k)) u.addProperty(k, r.s(k));
        }
        r.msg = "修改成功";
        return profile(r, "user");
    }

    /** Enterprise avatar: kept under both names, since the Me tab reads it through fuser (headimgurl). */
    public Object mupdateimg(Req r) {
        JsonObject u = r.user();
        u.addProperty("headimg", r.need("headimg", "请上传头像"));
        u.addProperty("headimgurl", r.s("headimg"));
        r.msg = "修改成功";
        return null;
    }

    /** Multipart upload: request_data {token, format, filename, filetype}, file part fileStr. */
    public Object fuploadfile2(Req r) throws IOException {
        if (r.file == null) throw new Backend.Fail(-1, "请选择上传文件");
        String type = r.s("filetype").isEmpty() ? "file" : r.s("filetype");
        String format = r.s("format").isEmpty() ? "dat" : r.s("format");
        String name = System.currentTimeMillis() + Store.random(4, "0123456789");
        String path = b.save(type, name + "." + format, r.file);
        String image = path;
        if (!"image".equals(type)) {
            image = b.save(type, name + ".png", Backend.png(Backend.picture(type, 160, 90, new Color(0xCCCCCC))));
        }
        JsonObject d = new JsonObject();
        d.addProperty("fileurl", path);
        d.addProperty("imageRootPath", r.base);
        d.addProperty("time", Store.now());
        d.addProperty("image", image);
        r.msg = "上传成功";
        return d;
    }

    public Object muploadfile2(Req r) throws IOException {
        return fuploadfile2(r);
    }

    // ---- verification ----

    /** Citizen ID documents: stored and put under review (isverify 2; Backend.review decides). */
    public Object fuserapprove(Req r) {
        JsonObject u = r.user();
        u.addProperty("relname", r.need("name", "请输入真实姓名"));
        u.addProperty("type", Integer.parseInt(r.need("type", "请选择证件类型")));
        u.addProperty("creditno", r.need("no", "请输入证件号码"));
        u.addProperty("address", r.s("address"));
        for (String k : Arrays.asList("creditno_pic1", "creditno_pic2", "creditno_pic3")) {
            u.addProperty(k, r.need(k, "请上传证件照片"));
        }
        u.addProperty("isverify", 2);
        r.msg = "提交成功，请等待审核";
        return null;
    }

    /** Enterprise verification: stored and put under review. */
    public Object muserapprove(Req r) {
        JsonObject u = r.user();
        u.addProperty("creditcode", r.need("creditcode", "请输入企业社会信用代码"));
        u.addProperty("registaddress", r.s("registaddress"));
        u.addProperty("legalname", r.need("legalname", "请输入法定代表人姓名"));
        u.addProperty("legalno", r.need("legalno", "请输入法定代表人身份证号"));
        u.addProperty("item_name", r.need("item_name", "请输入联系人姓名"));
        u.addProperty("item_no", r.need("item_no", "请输入联系人证件号码"));
        u.addProperty("item_type", Integer.parseInt(r.need("item_type", "请选择证件类型")));
        u.addProperty("isverify", 2);
        r.msg = "提交成功，请等待审核";
        return null;
    }

    /** The order a face check runs under: {order_no, nonceStr, sign, userId}. */
    public Object gettencentsign(Req r) {
        JsonObject u = r.user();
        JsonObject o = new JsonObject();
        o.addProperty("order_no", "CSP" + System.currentTimeMillis() + Store.random(4, "0123456789"));
        o.addProperty("nonceStr", Store.random(32, "0123456789abcdefghijklmnopqrstuvwxyz"));
        o.addProperty("userId", "u" + u.get("usertype").getAsInt() + Store.str(u, "phone"));
        o.addProperty("sign", sha1(o.get("order_no").getAsString() + o.get("nonceStr").getAsString() + o.get("userId").getAsString()));
        u.add("faceorder", o);
        st.faceOrders.put(o.get("order_no").getAsString(), o);
        return o;
    }

    /** The face check passed on the device for this order: the user is verified. */
    public Object discernnew(Req r) {
        JsonObject u = r.user();
        JsonObject o = u.getAsJsonObject("faceorder");
        if (o == null || !Store.str(o, "order_no").equals(r.s("order_no")) || !Store.str(o, "nonceStr").equals(r.s("nonceStr"))) {
            throw new Backend.Fail(-1, "认证订单不存在");
        }
        u.remove("faceorder");
        st.faceOrders.remove(Store.str(o, "order_no"));
        if (o.has("name")) {
            u.addProperty("relname", Store.str(o, "name"));
            u.addProperty("creditno", Store.str(o, "idNo"));
            u.addProperty("type", 10);
        }
        u.addProperty("isverify", 0);
        st.notify(u, "您已通过实名认证", "");
        r.msg = "认证成功";
        return null;
    }

    // ---- identity labels ----

    public Object fuserid(Req r) {
        return labels(r, CITIZEN);
    }

    public Object muserid(Req r) {
        return labels(r, ENTERPRISE);
    }

    /** LabelData: all labels of the user's kind (status "0" = chosen, "1" = not, as CompleteInfoActivity reads it) and the chosen ones. */
    private Object labels(Req r, int type) {
        JsonArray mine = r.user().getAsJsonArray("labels");
        JsonArray all = new JsonArray(), chosen = new JsonArray();
        for (JsonElement e : st.list("labels", type)) {
            JsonObject l = e.getAsJsonObject().deepCopy();
            boolean has = mine.contains(l.get("label_code"));
            l.addProperty("status", has ? "0" : "1");
            all.add(l);
        }
        for (JsonElement code : mine) chosen.add(find(st.list("labels", type), "label_code", code.getAsString()));
        JsonObject d = new JsonObject();
        d.add("label_list", all);
        d.add("user_label", chosen);
        return d;
    }

    public Object fuseridsubmit(Req r) {
        return labelsSubmit(r, CITIZEN);
    }

    public Object museridsubmit(Req r) {
        return labelsSubmit(r, ENTERPRISE);
    }

    /** label_code: up to 3 codes, comma separated ("" clears). */
    private Object labelsSubmit(Req r, int type) {
        JsonObject u = r.user();
        JsonArray codes = new JsonArray();
        for (String c : r.s("label_code").split(",")) {
            if (c.trim().isEmpty()) continue;
            if (find(st.list("labels", type), "label_code", c.trim()) == null) throw new Backend.Fail(-1, "身份标签不存在");
            codes.add(c.trim());
        }
        if (codes.size() > 3) throw new Backend.Fail(-1, "最多选择3个身份标签");
        u.add("labels", codes);
        r.msg = "保存成功";
        return null;
    }

    // ---- my services ----

    /** The service ids the user picked; until then, those recommended for the user's labels. */
    private List<String> myServices(JsonObject u, int type) {
        List<String> ids = new ArrayList<String>();
        if (u.has("services")) {
            for (JsonElement e : u.getAsJsonArray("services")) ids.add(e.getAsString());
        } else {
            for (JsonElement e : st.list("services", type)) {
                if (u.getAsJsonArray("labels").contains(e.getAsJsonObject().get("labelid"))) {
                    ids.add(Store.str(e.getAsJsonObject(), "businessid"));
                }
            }
        }
        return ids;
    }

    /** {imageRootPath, list:[CompleteInfoResult]}; num "1" marks the user's services. onlyMine drops the rest. */
    private Object services(Req r, int type, boolean onlyMine) {
        List<String> mine = myServices(r.user(), type);
        JsonArray list = new JsonArray();
        for (JsonElement e : st.list("services", type)) {
            JsonObject s = e.getAsJsonObject().deepCopy();
            boolean has = mine.contains(Store.str(s, "businessid"));
            s.addProperty("num", has ? "1" : "0");
            if (has || !onlyMine) list.add(s);
        }
        return listData(r, list);
    }

    public Object falluserbusiness(Req r) {
        return services(r, CITIZEN, true);
    }

    public Object muserbusiness(Req r) {
        return services(r, ENTERPRISE, true);
    }

    public Object faddbusiness(Req r) {
        return services(r, CITIZEN, false);
    }

    public Object mallbusiness(Req r) {
        return services(r, ENTERPRISE, false);
    }

    /** Services recommended for the user's labels. */
    public Object fuserbusiness(Req r) {
        JsonArray labels = r.user().getAsJsonArray("labels");
        JsonArray list = new JsonArray();
        for (JsonElement e : st.list("services", CITIZEN)) {
            if (labels.contains(e.getAsJsonObject().get("labelid"))) list.add(e);
        }
        return listData(r, list);
    }

    public Object fuserbusinesssubmit(Req r) {
        return servicesSubmit(r, CITIZEN);
    }

    public Object muserbusinesssubmit(Req r) {
        return servicesSubmit(r, ENTERPRISE);
    }

    private Object servicesSubmit(Req r, int type) {
        JsonObject u = r.user();
        JsonArray ids = new JsonArray();
        for (String id : r.s("businessIds").split(",")) {
            if (id.trim().isEmpty()) continue;
            if (find(st.list("services", type), "businessid", id.trim()) == null) throw new Backend.Fail(-1, "服务不存在");
            ids.add(id.trim());
        }
        u.add("services", ids);
        r.msg = "保存成功";
        return null;
    }

    // ---- my messages ----

    public Object fpushlist(Req r) {
        List<JsonElement> all = new ArrayList<JsonElement>();
        for (JsonElement e : r.user().getAsJsonArray("msgs")) all.add(0, e);
        JsonObject d = new JsonObject();
        d.add("pushlist", Backend.GSON.toJsonTree(r.page(all)));
        return d;
    }

    public Object mpushlist(Req r) {
        return fpushlist(r);
    }

    // ---- helpers ----

    private static JsonObject listData(Req r, JsonArray list) {
        JsonObject d = new JsonObject();
        d.addProperty("imageRootPath", r.base);
        d.add("list", list);
        return d;
    }

    static JsonObject find(JsonArray list, String key, String value) {
        for (JsonElement e : list) {
            if (value.equals(Store.str(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        }
        return null;
    }

    static String md5(byte[] data) {
        return hex("MD5", data);
    }

    static String sha1(String s) {
        return hex("SHA-1", s.getBytes(StandardCharsets.UTF_8));
    }

    private static String hex(String alg, byte[] data) {
        try {
            return String.format("%0" + (MessageDigest.getInstance(alg).getDigestLength() * 2) + "x",
                    new BigInteger(1, MessageDigest.getInstance(alg).digest(data)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
