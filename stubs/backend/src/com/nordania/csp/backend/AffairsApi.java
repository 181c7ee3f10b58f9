/* Stand-in for the app's server (not available): the endpoints of the affairs jobs, seeded from
 * affairs.json: incident reports, online applications and the network disk,
 * appointments, ledgers and notices and non-tax fees. Each public method
 * <name>(Req) answers /api/<name>; f* = citizen, m* = enterprise, the token says whose data it is. */
package com.nordania.csp.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AffairsApi {
    private final Backend b;
    private final JsonObject seed;
    /** Everything users add or change; each entry carries owner = usertype:phone. */
    private final List<JsonObject> events, records, disk, bookings, stands, notices, orders;
    private final List<JsonObject> rcschedule;
    /** New ids (E, Y, SB numbers) start above every number the seeded ids of affairs.json use, so none collides. */
    private int nextId = 10000;

    AffairsApi(Backend b) throws IOException {
        this.b = b;
        this.seed = JsonParser.parseString(new String(Files.readAllBytes(new File(b.dir, "affairs.json").toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        events = copy(seed.getAsJsonArray("events"));
        records = copy(seed.getAsJsonArray("records"));
        disk = copy(seed.getAsJsonArray("disk"));
        bookings = copy(seed.getAsJsonObject("yuyue").getAsJsonArray("records"));
        for (JsonObject y : bookings) {
            if (!Store.str(y, "yuyue_date").startsWith("+")) continue;
            Calendar day = Calendar.getInstance();
            day.add(Calendar.DAY_OF_MONTH, Integer.parseInt(Store.str(y, "yuyue_date").substring(1)));
            while (day.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || day.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
            y.addProperty("yuyue_date", new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()));
        }
        stands = copy(seed.getAsJsonArray("stands"));
        notices = copy(seed.getAsJsonArray("notices"));
        rcschedule = copy(seed.getAsJsonArray("rcschedule"));
        orders = new ArrayList<JsonObject>();
    }

    // ---- 随手拍 / incident reports ----

    /** The header of the report screen: picture, text, hotline. */
    public Object suishoupai(Req r) {
        return seed.get("suishoupai");
    }

    public Object feventsubmit(Req r) {
        JsonObject u = r.user();
        JsonObject e = new JsonObject();
        e.addProperty("id", "E" + id());
        e.addProperty("owner", owner(u));
        e.addProperty("status", 0);
        e.addProperty("typeId", "");
        e.addProperty("typeName", "");
        e.addProperty("content", r.need("content", "请输入爆料内容"));
        e.addProperty("reply", "");
        e.addProperty("filesurl", r.need("filesurl", "请上传图片或视频"));
        e.addProperty("address", r.s("address"));
        e.addProperty("longitude", r.s("longitude"));
        e.addProperty("latitude", r.s("latitude"));
        e.addProperty("insertTime", Store.now());
        e.addProperty("updateTime", Store.now());
        e.addProperty("comment_status", 0);
        e.addProperty("rdsort", r.s("rdsort"));
        e.add("flow", new JsonArray());
        step(e, u.get("usertype").getAsInt() == AccountApi.CITIZEN ? "市民" : "企业", "事件已提交，等待受理", "0");
        events.add(e);
        r.msg = "提交成功";
        return e.get("id").getAsString();
    }

    public Object meventsubmit(Req r) {
        return feventsubmit(r);
    }

    /** {eventlist:[BaoLiao]}, newest first; status filters when sent. */
    public Object feventlist(Req r) {
        List<JsonObject> mine = new ArrayList<JsonObject>();
        for (JsonObject e : mine(events, r.user())) {
            if (r.s("status").isEmpty() || r.s("status").equals(Store.str(e, "status"))) mine.add(e);
        }
        JsonArray list = new JsonArray();
        for (JsonObject e : r.page(mine)) list.add(pick(e, "id", "comment_status", "content", "insertTime"));
        JsonObject d = new JsonObject();
        d.add("eventlist", list);
        return d;
    }

    public Object meventlist(Req r) {
        return feventlist(r);
    }

    /** BaoLiaoInfo: {detailbean, flow, filesurllist, imageRootPath}. */
    public Object feventdetail(Req r) {
        JsonObject e = own(events, "id", r.need("id", "缺少事件编号"), r.user(), "事件不存在");
        JsonArray files = new JsonArray();
        for (String url : Store.str(e, "filesurl").split(",")) {
            if (url.trim().isEmpty()) continue;
            String type = url.endsWith(".mp4") ? "video" : url.endsWith(".wav") ? "voice" : "image";
            JsonObject f = new JsonObject();
            f.addProperty("fileType", type);
            f.addProperty("fileUrl", url);
            // fuploadfile2 keeps a picture beside each video or voice file, under the same name.
            f.addProperty("fileimage", "image".equals(type) ? url : url.substring(0, url.lastIndexOf('.')) + ".png");
            f.addProperty("filetime", Store.str(e, "insertTime"));
            files.add(f);
        }
        JsonObject d = new JsonObject();
        d.add("detailbean", pick(e, "id", "status", "typeId", "typeName", "content", "reply", "filesurl", "insertTime",
                "updateTime", "address", "comment_status", "rdsort"));
        d.add("flow", e.get("flow"));
        d.add("filesurllist", files);
        d.addProperty("imageRootPath", r.base);
        return d;
    }

    public Object meventdetail(Req r) {
        return feventdetail(r);
    }

    /** The categories whose keywords the report's text holds (none: the report stays unclassified). */
    public Object fgetclassify(Req r) {
        r.user();
        String content = r.s("content");
        JsonArray list = new JsonArray();
        for (JsonElement el : seed.getAsJsonArray("classifies")) {
            for (JsonElement k : el.getAsJsonObject().getAsJsonArray("keywords")) {
                if (content.contains(k.getAsString())) {
                    list.add(pick(el.getAsJsonObject(), "id", "name"));
                    break;
                }
            }
        }
        return list;
    }

    public Object fclassifysubmit(Req r) {
        JsonObject e = own(events, "id", r.need("event_id", "缺少事件编号"), r.user(), "事件不存在");
        JsonObject c = AccountApi.find(seed.getAsJsonArray("classifies"), "id", r.need("class_id", "请选择分类"));
        if (c == null) throw new Backend.Fail(-1, "分类不存在");
        e.addProperty("typeId", Store.str(c, "id"));
        e.addProperty("typeName", Store.str(c, "name"));
        step(e, "系统", "事件已归类：" + Store.str(c, "name"), "0");
        r.msg = "分类成功";
        return null;
    }

    /** Rating of a handled report (comment_status 1 -> 2). */
    public Object feventcomment(Req r) {
        JsonObject e = own(events, "id", r.need("id", "缺少事件编号"), r.user(), "事件不存在");
        if (e.get("comment_status").getAsInt() != 1) throw new Backend.Fail(-1, e.get("comment_status").getAsInt() > 1 ? "该事件已评价" : "事件办结后才能评价");
        int level = number(r.s("comment_level"));
        if (level < 1 || level > 5) throw new Backend.Fail(-1, "请对选择评分");
        e.addProperty("comment_msg", r.need("comment_msg", "请输入评价内容"));
        e.addProperty("comment_level", String.valueOf(level));
        e.addProperty("comment_status", 2);
        step(e, "评价", r.s("comment_msg"), "3");
        r.msg = "评价成功";
        return null;
    }

    public Object meventcomment(Req r) {
        return feventcomment(r);
    }

    // ---- 事项 / online applications ----

    /** ShiXiangOne: the applicant and the item's situations (qx_list) and places (shouli). */
    public Object fgetitemfrompre(Req r) {
        JsonObject u = r.user();
        JsonObject item = item(r.need("item_code", "缺少事项编码"));
        boolean citizen = u.get("usertype").getAsInt() == AccountApi.CITIZEN;
        if ("p".equals(Store.str(item, "user_type")) && !citizen) throw new Backend.Fail(-1, "请用市民用户登录");
        if ("c".equals(Store.str(item, "user_type")) && citizen) throw new Backend.Fail(-1, "请用企业用户登录");
        if (u.get("isverify").getAsInt() != 0) throw new Backend.Fail(-1, "请先认证");
        JsonObject d = new JsonObject();
        String rel = Store.str(u, citizen ? "relname" : "item_name");
        d.addProperty("name", rel.isEmpty() ? Store.str(u, "nickname") : rel);
        d.addProperty("phone", Store.str(u, "phone"));
        d.addProperty("idCard", Store.str(u, citizen ? "creditno" : "item_no"));
        d.add("qx_list", item.get("qx_list"));
        d.add("shouli", item.get("shouli"));
        return d;
    }

    /** [DistrictBean]: the districts the area pickers offer. */
    public Object getregion(Req r) {
        return seed.get("regions");
    }

    /** ShiXiangTwo, the electronic form of a situation with from_type 0. */
    public Object fgetitemfrom(Req r) {
        r.user();
        JsonElement form = form(qx(item(r.need("item_code", "缺少事项编码")), r.s("qx_code")));
        if (!form.isJsonObject()) throw new Backend.Fail(-1, "该情形没有电子表单");
        return form;
    }

    /** [CaiLiaoEdit], the custom form of a situation with from_type 1. */
    public Object fgetitemfrom2(Req r) {
        r.user();
        JsonElement form = form(qx(item(r.need("item_code", "缺少事项编码")), r.s("qx_code")));
        if (!form.isJsonArray()) throw new Backend.Fail(-1, "该情形没有纸质表单");
        return form;
    }

    /** The filled custom form made into a document to print, kept in the network disk too. */
    public Object fgetitemqxfromsubmit(Req r) throws IOException {
        JsonObject u = r.user();
        JsonObject item = item(r.need("item_code", "缺少事项编码"));
        JsonObject qx = qx(item, r.s("qx_code"));
        if (!form(qx).isJsonArray()) throw new Backend.Fail(-1, "该情形无需生成表单");
        JsonObject values = formValues(qx, r.need("form_data", "请填写表单信息"));
        String name = r.need("file_name", "缺少文件名称");
        StringBuilder rows = new StringBuilder();
        for (JsonElement el : form(qx).getAsJsonArray()) {
            JsonObject f = el.getAsJsonObject();
            if ("5".equals(Store.str(f, "type"))) continue;
            rows.append("<tr><td>").append(Store.str(f, "head")).append("</td><td>")
                    .append(Store.str(values, Store.str(f, "name"))).append("</td></tr>");
        }
        JsonObject pg = new JsonObject();
        pg.addProperty("title", Store.str(item, "item_name") + "（" + Store.str(qx, "name") + "）申请表");
        pg.addProperty("body", "<table border=\"1\">" + rows + "</table><p>申请人签字：</p><p>日期：" + Store.now().substring(0, 10) + "</p>");
        String path = b.save("itemform", System.currentTimeMillis() + Store.random(4, "0123456789") + ".html",
                Backend.page(pg, r.base).getBytes(StandardCharsets.UTF_8));
        addDisk(u, path, name, "html");
        JsonObject d = new JsonObject();
        d.addProperty("imageRootPath", r.base);
        d.addProperty("FILE_URL", path);
        d.addProperty("FILE_NAME", name);
        r.msg = "表单已生成";
        return d;
    }

    /** The application: checked like the app checks it, then kept in "my items" as submitted. */
    public Object fgetitemfromsubmit(Req r) {
        JsonObject u = r.user();
        JsonObject item = item(r.need("item_code", "缺少事项编码"));
        JsonObject qx = qx(item, r.s("qx_code"));
        String place = place(item.getAsJsonObject("shouli"), r.need("rid", "请选择办理区域"));
        if (place == null) throw new Backend.Fail(-1, "办理区域不存在");
        if ("1".equals(r.s("SUBMIT_TYPE"))) {
            for (String k : new String[]{"SUBMIT_NAME", "SUBMIT_PHONE", "SUBMIT_PROVINCE", "SUBMIT_ADDRESS"}) r.need(k, "请填写寄件人信息");
        }
        if ("1".equals(r.s("RECEIVE_TYPE"))) {
            for (String k : new String[]{"RECEIVE_NAME", "RECEIVE_CARD", "RECEIVE_PHONE", "RECEIVE_PROVINCE", "RECEIVE_ADDRESS"}) r.need(k, "请填写收件人信息");
        }
        JsonObject values = formValues(qx, r.need("form_data", "请填写表单信息"));
        JsonArray cailiao = r.s("cailiao_data").isEmpty() ? new JsonArray() : JsonParser.parseString(r.s("cailiao_data")).getAsJsonArray();
        for (JsonElement el : qx.getAsJsonArray("dz_cailiao")) {
            JsonObject need = el.getAsJsonObject();
            if (!"0".equals(Store.str(need, "IS_NULL"))) continue;
            JsonObject sent = AccountApi.find(cailiao, "CL_CODE", Store.str(need, "CL_CODE"));
            if (sent == null || Store.str(sent, "FILE_URL").isEmpty()) throw new Backend.Fail(-1, "请上传" + Store.str(need, "CL_NAME"));
        }
        JsonObject rec = new JsonObject();
        rec.addProperty("owner", owner(u));
        rec.addProperty("item_name", Store.str(item, "item_name"));
        rec.addProperty("item_code", Store.str(item, "item_code"));
        rec.addProperty("qx_code", Store.str(qx, "qx_code"));
        rec.addProperty("zs_sblsh", "SB" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%06d", id()));
        rec.addProperty("status", "0");
        rec.addProperty("insert_time", Store.now());
        rec.addProperty("eval_status", 0);
        rec.addProperty("is_eval", 0);
        rec.add("form_data", values);
        rec.add("cailiao_data", cailiao);
        JsonObject c = new JsonObject();
        c.addProperty("HJBLZTMC", "已提交");
        c.addProperty("HJBLRBMMC", place);
        c.addProperty("DQHJBLS", Store.now());
        c.addProperty("DQHJBLJY", "申报材料已提交，等待预审");
        JsonArray course = new JsonArray();
        course.add(c);
        rec.add("course", course);
        records.add(rec);
        r.msg = "申报成功，可在我的事项中查看办理进度";
        return rec.get("zs_sblsh").getAsString();
    }

    public Object fgetitemfromsubmit2(Req r) {
        return fgetitemfromsubmit(r);
    }

    /** [ShiXiangProgress] of the user, newest first. */
    public Object fitemrecordlist(Req r) {
        JsonArray list = new JsonArray();
        for (JsonObject rec : r.page(mine(records, r.user()))) {
            list.add(pick(rec, "item_name", "item_code", "zs_sblsh", "status", "insert_time", "eval_status", "is_eval", "course"));
        }
        return list;
    }

    public Object mitemrecordlist(Req r) {
        return fitemrecordlist(r);
    }

    /** The whole answer is read as FitMeMarkTag: data is one tag group per star count. */
    public Object fitmemarktag(Req r) {
        return seed.get("markTags");
    }

    public Object fitmemark(Req r) {
        JsonObject rec = own(records, "zs_sblsh", r.need("zs_sblsh", "缺少申报流水号"), r.user(), "事项不存在");
        if (rec.get("eval_status").getAsInt() != 0) throw new Backend.Fail(-1, "该事项已评价");
        if (rec.get("is_eval").getAsInt() != 1) throw new Backend.Fail(-1, "事项办结后才能评价");
        int mark = number(r.s("mark"));
        if (mark < 1 || mark > 5) throw new Backend.Fail(-1, "请对办理情况评分");
        JsonObject ev = new JsonObject();
        ev.addProperty("status", mark >= 4 ? "满意" : mark == 3 ? "基本满意" : "不满意");
        ev.addProperty("mark_content", r.need("mark_content", "请输入评价内容"));
        ev.addProperty("insert_time", Store.now());
        ev.addProperty("mark", mark);
        ev.addProperty("sxpj_mark", Math.max(0, Math.min(5, number(r.s("sxpj_mark")))));
        ev.addProperty("fwzl_mark", Math.max(0, Math.min(5, number(r.s("fwzl_mark")))));
        ev.addProperty("sxpj_taglist", r.s("sxpj_taglist"));
        rec.add("evaluation", ev);
        rec.addProperty("eval_status", 1);
        r.msg = "评价成功";
        return null;
    }

    public Object fitmemarkdetail(Req r) {
        JsonObject rec = own(records, "zs_sblsh", r.need("zs_sblsh", "缺少申报流水号"), r.user(), "事项不存在");
        if (!rec.has("evaluation")) throw new Backend.Fail(-1, "暂无评价记录");
        return rec.get("evaluation");
    }

    /** Talent-service applications: {imageRootPath, list:[ProgressBean]}, url = the detail page. */
    public Object frcschedule(Req r) {
        JsonArray list = new JsonArray();
        for (JsonObject p : mine(rcschedule, r.user())) {
            JsonObject o = pick(p, "uname", "createtime", "status", "rcpic");
            o.addProperty("url", "{base}/api/rcschedulepage?id=" + Store.str(p, "id"));
            list.add(o);
        }
        JsonObject d = new JsonObject();
        d.addProperty("imageRootPath", r.base);
        d.add("list", list);
        return d;
    }

    public Object rcschedulepage(Req r) {
        JsonObject p = AccountApi.find(array(rcschedule), "id", r.s("id"));
        if (p == null) throw new Backend.Fail(-1, "记录不存在");
        return html(Store.str(p, "uname"), "<p>状态：" + Store.str(p, "status") + "</p>" + Store.str(p, "detail"), r);
    }

    // ---- network disk ----

    /** [NetworkDisk] of the user, newest first. */
    public Object fgetdiskfilelist(Req r) {
        JsonArray list = new JsonArray();
        for (JsonObject f : r.page(mine(disk, r.user()))) list.add(pick(f, "FILE_URL", "FILE_NAME", "FILE_FROM"));
        return list;
    }

    /** Form upload of a Base64 file (fileStr) into the network disk: {bean:{FILE_URL, FILE_NAME}}. */
    public Object fuploaditemfile(Req r) throws IOException {
        JsonObject u = r.user();
        byte[] body;
        try {
            body = Base64.getMimeDecoder().decode(r.need("fileStr", "请选择上传文件"));
        } catch (IllegalArgumentException e) {
            throw new Backend.Fail(-1, "文件格式不正确");
        }
        if (body.length == 0) throw new Backend.Fail(-1, "请选择上传文件");
        String format = r.s("format").isEmpty() ? "jpg" : r.s("format");
        String name = r.need("filename", "请输入文件名称");
        String path = b.save("itemfile", System.currentTimeMillis() + Store.random(4, "0123456789") + "." + format, body);
        addDisk(u, path, name, format);
        JsonObject bean = new JsonObject();
        bean.addProperty("FILE_URL", path);
        bean.addProperty("FILE_NAME", name);
        JsonObject d = new JsonObject();
        d.add("bean", bean);
        r.msg = "上传成功";
        return d;
    }

    public Object muploaditemfile(Req r) throws IOException {
        return fuploaditemfile(r);
    }

    public Object fgetdiskfiledel(Req r) {
        JsonObject f = own(disk, "FILE_URL", r.need("FILE_URL", "请选择文件"), r.user(), "文件不存在");
        disk.remove(f);
        r.msg = "删除成功";
        return null;
    }

    // ---- 预约 / appointments ----

    /** [YuYueDepartment{deptname, num}]. */
    public Object fyuyuedeptlist(Req r) {
        JsonArray list = new JsonArray();
        for (JsonElement el : yuyue().getAsJsonArray("depts")) {
            JsonObject o = new JsonObject();
            o.addProperty("deptname", Store.str(el.getAsJsonObject(), "deptname"));
            o.addProperty("num", String.valueOf(el.getAsJsonObject().getAsJsonArray("biz").size()));
            list.add(o);
        }
        return list;
    }

    /** [YuYueDepartmentSearchResult{bizname, bizid}] of a department. */
    public Object fyuyuebydeptlist(Req r) {
        String dept = r.need("deptname", "请选择部门");
        JsonArray list = new JsonArray();
        for (JsonElement el : yuyue().getAsJsonArray("depts")) {
            if (dept.equals(Store.str(el.getAsJsonObject(), "deptname"))) list.addAll(el.getAsJsonObject().getAsJsonArray("biz"));
        }
        return list;
    }

    /** The services whose name holds the keyword. */
    public Object fyuyuebybizname(Req r) {
        String word = r.need("bizname", "请输入事项名称");
        JsonArray list = new JsonArray();
        for (JsonElement el : yuyue().getAsJsonArray("depts")) {
            for (JsonElement biz : el.getAsJsonObject().getAsJsonArray("biz")) {
                if (Store.str(biz.getAsJsonObject(), "bizname").contains(word)) list.add(biz);
            }
        }
        return list;
    }

    /** [YuYueTime]: the coming days of a service, with each slot's count and the user's own bookings. */
    public Object fyuyuelist(Req r) {
        String bizid = r.need("bizid", "缺少预约事项");
        biz(bizid);
        String me = r.s("token").isEmpty() || b.store.tokens.get(r.s("token")) == null ? "" : owner(r.user());
        JsonArray list = new JsonArray();
        Calendar day = Calendar.getInstance();
        for (int i = 0; i < yuyue().get("days").getAsInt(); i++, day.add(Calendar.DAY_OF_MONTH, 1)) {
            String date = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
            int week = day.get(Calendar.DAY_OF_WEEK) - 1;
            JsonObject t = new JsonObject();
            t.addProperty("date", date);
            t.addProperty("week", String.valueOf(week));
            JsonArray slots = new JsonArray();
            boolean workday = week != 0 && week != 6;
            t.addProperty("succ", workday ? "1" : "0");
            t.addProperty("msg", workday ? "" : "非工作日，不可预约");
            JsonArray all = yuyue().getAsJsonArray("slots");
            t.addProperty("am_s", Store.str(all.get(0).getAsJsonObject(), "s"));
            t.addProperty("am_e", "12:00");
            t.addProperty("pm_s", "14:00");
            t.addProperty("pm_e", Store.str(all.get(all.size() - 1).getAsJsonObject(), "e"));
            for (int k = 0; workday && k < all.size(); k++) {
                JsonObject s = all.get(k).getAsJsonObject();
                JsonObject c = new JsonObject();
                c.addProperty("bizid", bizid);
                c.addProperty("yystime", Store.str(s, "s"));
                c.addProperty("yyetime", Store.str(s, "e"));
                c.addProperty("yymax", Store.str(s, "max"));
                c.addProperty("count", String.valueOf(booked(bizid, date, Store.str(s, "s"), null)));
                c.addProperty("status", past(date, Store.str(s, "s")) ? "1" : "0");
                // "0": this user already holds the slot (the app then shows 已预约).
                c.addProperty("yuyue_status", !me.isEmpty() && booked(bizid, date, Store.str(s, "s"), me) > 0 ? "0" : "1");
                slots.add(c);
            }
            t.add("timeconfig", slots);
            list.add(t);
        }
        return list;
    }

    public Object fyuyuesubmit(Req r) {
        JsonObject u = r.user();
        if (u.get("isverify").getAsInt() != 0) throw new Backend.Fail(-1, "请先认证");
        String bizid = r.need("bizid", "缺少预约事项");
        biz(bizid);
        String date = r.need("date", "请选择预约日期");
        String time = r.need("time", "请选择预约时间段");
        JsonObject slot = AccountApi.find(yuyue().getAsJsonArray("slots"), "s", time);
        if (slot == null || !bookable(date)) throw new Backend.Fail(-1, "该时段不可预约");
        if (past(date, time)) throw new Backend.Fail(-1, "该时段已过，请选择其他时段");
        if (booked(bizid, date, time, owner(u)) > 0) throw new Backend.Fail(-1, "您已预约该时段");
        if (booked(bizid, date, time, null) >= slot.get("max").getAsInt()) throw new Backend.Fail(-1, "该时段已约满");
        JsonObject y = new JsonObject();
        y.addProperty("id", "Y" + id());
        y.addProperty("owner", owner(u));
        y.addProperty("bizid", bizid);
        y.addProperty("yuyue_date", date);
        y.addProperty("yystime", time);
        y.addProperty("yuyue_time", time + "-" + Store.str(slot, "e"));
        y.addProperty("status", "0");
        bookings.add(y);
        r.msg = "预约成功";
        return null;
    }

    /** [YuYueRecord] of the user, newest first; status 0 booked, 1 cancelled, 2 past. */
    public Object fyuyueuserlist(Req r) {
        JsonObject u = r.user();
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        JsonArray list = new JsonArray();
        for (JsonObject y : mine(bookings, u)) {
            JsonObject[] biz = biz(Store.str(y, "bizid"));
            JsonObject o = pick(y, "id", "yuyue_date", "yuyue_time", "status");
            if ("0".equals(Store.str(y, "status")) && Store.str(y, "yuyue_date").compareTo(today) < 0) o.addProperty("status", "2");
            String rel = Store.str(u, "relname");
            o.addProperty("personname", rel.isEmpty() ? Store.str(u, "nickname") : rel);
            o.addProperty("item_name", Store.str(biz[1], "bizname"));
            o.addProperty("item_dpt", Store.str(biz[0], "deptname"));
            list.add(o);
        }
        return list;
    }

    public Object fyuyueusercancel(Req r) {
        JsonObject y = own(bookings, "id", r.need("yuyueid", "缺少预约编号"), r.user(), "预约不存在");
        if (!"0".equals(Store.str(y, "status"))) throw new Backend.Fail(-1, "该预约已取消");
        if (past(Store.str(y, "yuyue_date"), Store.str(y, "yystime"))) throw new Backend.Fail(-1, "预约时间已过，不能取消");
        y.addProperty("status", "1");
        r.msg = "取消成功";
        return null;
    }

    // ---- 台账 / ledgers (enterprise) ----

    /** [TaiZhang] of the enterprise with this status (2 to fill in, 3 done). */
    public Object mstandlist(Req r) {
        JsonArray list = new JsonArray();
        List<JsonObject> mine = new ArrayList<JsonObject>();
        for (JsonObject s : mine(stands, r.user())) {
            if (r.s("status").isEmpty() || r.s("status").equals(Store.str(s, "status"))) mine.add(s);
        }
        for (JsonObject s : r.page(mine)) list.add(stand(s));
        return list;
    }

    /** {standbean, imageRootPath, backbean (once answered)}. */
    public Object mstanddetail(Req r) {
        JsonObject s = own(stands, "standuserid", r.need("standuserid", "缺少台账编号"), r.user(), "台账不存在");
        JsonObject d = new JsonObject();
        d.add("standbean", stand(s));
        d.addProperty("imageRootPath", r.base);
        if (s.has("back")) {
            JsonObject back = pick(s.getAsJsonObject("back"), "content", "picurl");
            back.addProperty("standtitle", Store.str(s, "standtitle"));
            back.addProperty("status", Store.str(s, "status"));
            d.add("backbean", back);
        }
        return d;
    }

    public Object mnstandreply(Req r) {
        JsonObject s = own(stands, "standuserid", r.need("standuserid", "缺少台账编号"), r.user(), "台账不存在");
        if (!Store.str(s, "standid").equals(r.s("standid"))) throw new Backend.Fail(-1, "台账不存在");
        if (s.get("status").getAsInt() != 2) throw new Backend.Fail(-1, "该台账已填报");
        s.add("back", reply(r));
        s.addProperty("status", 3);
        r.msg = "提交成功";
        return null;
    }

    /** The ledger's page that TaiZhang.url opens (with the app's token): its answer, or a form that posts one to mnstandreply. */
    public Object standpage(Req r) {
        JsonObject s = AccountApi.find(array(stands), "standuserid", r.s("standuserid"));
        if (s == null) throw new Backend.Fail(-1, "台账不存在");
        return html(Store.str(s, "standtitle"), "<p>类型：" + Store.str(s, "standstyle") + "</p>" + Store.str(s, "body")
                + (s.has("back") ? "<p>填报内容：" + Store.str(s.getAsJsonObject("back"), "content") + "</p>"
                : "<form method=\"post\" action=\"/api/mnstandreply\">" + hidden("token", r.s("token"))
                + hidden("standuserid", Store.str(s, "standuserid")) + hidden("standid", Store.str(s, "standid"))
                + "<p><textarea name=\"content\" placeholder=\"填报内容\"></textarea></p>"
                + "<p><button type=\"submit\">提交</button></p></form>"), r);
    }

    private static String hidden(String name, String value) {
        return "<input type=\"hidden\" name=\"" + name + "\" value=\"" + value + "\">";
    }

    // ---- 通告 / work notices (enterprise) ----

    /** {noticelist:[Notice]} with this status (1 new, 2 read, 3 done). */
    public Object mnoticelist(Req r) {
        List<JsonObject> mine = new ArrayList<JsonObject>();
        for (JsonObject n : mine(notices, r.user())) {
            if (r.s("status").isEmpty() || r.s("status").equals(Store.str(n, "status"))) mine.add(n);
        }
        JsonArray list = new JsonArray();
        for (JsonObject n : r.page(mine)) list.add(notice(n));
        JsonObject d = new JsonObject();
        d.add("noticelist", list);
        return d;
    }

    /** {detail, imageRootPath, back (once answered)}; reading a new notice marks it read (or done when no answer is asked). */
    public Object mnoticedetail(Req r) {
        JsonObject u = r.user();
        JsonObject n = r.s("noticeuserid").isEmpty() ? own(notices, "noticeid", r.need("noticeid", "缺少通知编号"), u, "通知不存在")
                : own(notices, "noticeuserid", r.s("noticeuserid"), u, "通知不存在");
        if (n.get("status").getAsInt() == 1) n.addProperty("status", n.get("isreply").getAsInt() == 1 ? 2 : 3);
        JsonObject d = new JsonObject();
        d.add("detail", notice(n));
        d.addProperty("imageRootPath", r.base);
        if (n.has("back")) {
            JsonObject back = pick(n.getAsJsonObject("back"), "content", "picurl");
            back.addProperty("title", Store.str(n, "title"));
            back.addProperty("status", n.get("status").getAsInt());
            d.add("back", back);
        }
        return d;
    }

    /** data is the text the app shows. */
    public Object mnoticereply(Req r) {
        JsonObject n = own(notices, "noticeid", r.need("noticeid", "缺少通知编号"), r.user(), "通知不存在");
        if (n.get("isreply").getAsInt() != 1) throw new Backend.Fail(-1, "该通知无需回复");
        if (n.get("status").getAsInt() == 3) throw new Backend.Fail(-1, "该通知已回复");
        n.add("back", reply(r));
        n.addProperty("status", 3);
        r.msg = "回复成功";
        return "回复成功";
    }

    public Object noticepage(Req r) {
        JsonObject n = AccountApi.find(array(notices), "noticeuserid", r.s("noticeuserid"));
        if (n == null) throw new Backend.Fail(-1, "通知不存在");
        return html(Store.str(n, "title"), "<p>" + Store.str(n, "typeName") + "　" + Store.str(n, "insertTime") + "</p>" + Store.str(n, "body"), r);
    }

    // ---- 非税缴费 / non-tax fees ----

    public Object feishuitips(Req r) {
        return seed.get("feishuitips");
    }

    /** NTaxInf of a payment notice; pyM_St 2 = paid. */
    public Object queryntaxinf(Req r) {
        JsonObject n = ntax(r.need("notice_no", "请输入通知书编号"));
        JsonObject d = n.deepCopy();
        d.remove("notice_no");
        d.remove("unit_no");
        r.msg = "查询成功";
        return d;
    }

    /** An order for the notice, paid at the CCB page Py_URL (the pay stand-in answers unpaid). */
    public Object addorder(Req r) {
        JsonObject n = ntax(r.need("notice_no", "请输入通知书编号"));
        if ("2".equals(Store.str(n, "pyM_St")) || "00".equals(Store.str(n, "pyM_St"))) throw new Backend.Fail(-1, Store.str(n, "rmrk1").isEmpty() ? "该通知书已缴费" : Store.str(n, "rmrk1"));
        if (!r.s("unit_no").isEmpty() && !r.s("unit_no").equals(Store.str(n, "unit_no"))) throw new Backend.Fail(-1, "执收单位编码与通知书不符");
        if (!Store.str(n, "TAmt").equals(r.s("money"))) throw new Backend.Fail(-1, "缴费金额与通知书不符");
        JsonObject o = new JsonObject();
        o.addProperty("order_no", "FS" + System.currentTimeMillis() + Store.random(4, "0123456789"));
        o.addProperty("notice_no", Store.str(n, "notice_no"));
        o.addProperty("money", Store.str(n, "TAmt"));
        o.addProperty("status", "unpaid");
        orders.add(o);
        JsonObject d = new JsonObject();
        d.addProperty("Py_URL", "{base}/api/ccbpay?order_no=" + o.get("order_no").getAsString());
        r.msg = "下单成功";
        return d;
    }

    /** The pay page of an order (the bank's own page is not available). */
    public Object ccbpay(Req r) {
        JsonObject o = AccountApi.find(array(orders), "order_no", r.s("order_no"));
        if (o == null) throw new Backend.Fail(-1, "订单不存在");
        return html("建设银行支付", "<p>订单号：" + Store.str(o, "order_no") + "</p><p>通知书编号：" + Store.str(o, "notice_no")
                + "</p><p>金额：" + Store.str(o, "money") + " 元</p><p>状态：未支付</p>", r);
    }

    // ---- helpers ----

    private int id() {
        return nextId++;
    }

    private static String owner(JsonObject u) {
        return u.get("usertype").getAsInt() + ":" + Store.str(u, "phone");
    }

    private static List<JsonObject> copy(JsonArray a) {
        List<JsonObject> l = new ArrayList<JsonObject>();
        if (a != null) for (JsonElement e : a) l.add(e.getAsJsonObject().deepCopy());
        return l;
    }

    private static JsonArray array(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        for (JsonObject o : l) a.add(o);
        return a;
    }

    /** The user's entries, newest first. */
    private static List<JsonObject> mine(List<JsonObject> all, JsonObject u) {
        List<JsonObject> l = new ArrayList<JsonObject>();
        for (JsonObject o : all) if (owner(u).equals(Store.str(o, "owner"))) l.add(0, o);
        return l;
    }

    /** The user's entry whose key is value; a business error msg when there is none. */
    private static JsonObject own(List<JsonObject> all, String key, String value, JsonObject u, String msg) {
        for (JsonObject o : all) {
            if (value.equals(Store.str(o, key)) && owner(u).equals(Store.str(o, "owner"))) return o;
        }
        throw new Backend.Fail(-1, msg);
    }

    private static JsonObject pick(JsonObject o, String... keys) {
        JsonObject p = new JsonObject();
        for (String k : keys) if (o.has(k)) p.add(k, o.get(k).deepCopy());
        return p;
    }

    private static int number(String s) {
        try {
            return (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static void step(JsonObject event, String who, String remark, String state) {
        JsonObject f = new JsonObject();
        f.addProperty("logname", who);
        f.addProperty("remark", remark);
        f.addProperty("ctime", Store.now());
        f.addProperty("state", state);
        f.addProperty("eventid", Store.str(event, "id"));
        event.getAsJsonArray("flow").add(f);
    }

    private void addDisk(JsonObject u, String path, String name, String from) {
        JsonObject f = new JsonObject();
        f.addProperty("owner", owner(u));
        f.addProperty("FILE_URL", path);
        f.addProperty("FILE_NAME", name);
        f.addProperty("FILE_FROM", from);
        disk.add(f);
    }

    private static Backend.Raw html(String title, String body, Req r) {
        JsonObject pg = new JsonObject();
        pg.addProperty("title", title);
        pg.addProperty("body", body);
        return new Backend.Raw("text/html;charset=UTF-8", Backend.page(pg, r.base).getBytes(StandardCharsets.UTF_8));
    }

    private JsonObject item(String code) {
        JsonObject item = AccountApi.find(seed.getAsJsonArray("items"), "item_code", code);
        if (item == null) throw new Backend.Fail(-1, "该事项暂未开通网上申办");
        return item;
    }

    /** The item's situation qx_code; the first when none is given. */
    private static JsonObject qx(JsonObject item, String code) {
        JsonArray qxs = item.getAsJsonArray("qx_list");
        JsonObject qx = code.isEmpty() ? qxs.get(0).getAsJsonObject() : AccountApi.find(qxs, "qx_code", code);
        if (qx == null) throw new Backend.Fail(-1, "办理情形不存在");
        return qx;
    }

    /** The situation's form: [CaiLiaoEdit] (from_type 1) or ShiXiangTwo (from_type 0). */
    private JsonElement form(JsonObject qx) {
        return seed.getAsJsonObject("forms").get(Store.str(qx, "from_id")).deepCopy();
    }

    /** The sent form values, with the required fields of the situation's form checked. */
    private JsonObject formValues(JsonObject qx, String formData) {
        JsonObject values;
        try {
            values = JsonParser.parseString(formData).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Backend.Fail(-1, "请填写表单信息");
        }
        JsonElement form = form(qx);
        JsonArray fields = form.isJsonArray() ? form.getAsJsonArray() : form.getAsJsonObject().getAsJsonArray("from_content");
        for (JsonElement el : fields) {
            JsonObject f = el.getAsJsonObject();
            boolean custom = f.has("isnull");
            String key = Store.str(f, custom ? "name" : "FIELD_ID");
            boolean required = custom ? "2".equals(Store.str(f, "isnull")) && shown(fields, f, values) : "1".equals(Store.str(f, "FIELD_REQUIRED"));
            if (required && Store.str(values, key).isEmpty()) {
                throw new Backend.Fail(-1, "请填写" + Store.str(f, custom ? "head" : "FIELD_NAME"));
            }
        }
        return values;
    }

    /** A custom field under an option (its parentid) shows, and so counts, only while that option is picked. */
    private static boolean shown(JsonArray fields, JsonObject f, JsonObject values) {
        for (JsonElement o : fields) {
            JsonObject option = o.getAsJsonObject();
            if (Store.str(f, "parentid").equals(Store.str(option, "id"))) {
                for (JsonElement r : fields) {
                    JsonObject row = r.getAsJsonObject();
                    if (Store.str(option, "parentid").equals(Store.str(row, "id"))) {
                        return Store.str(option, "show_value").equals(Store.str(values, Store.str(row, "name")));
                    }
                }
            }
        }
        return true;
    }

    /** The name of the place rid under the item's places; null when it isn't one. */
    private static String place(JsonObject node, String rid) {
        if (rid.equals(Store.str(node, "rid"))) return Store.str(node, "name");
        if (node.has("children")) {
            for (JsonElement c : node.getAsJsonArray("children")) {
                String found = place(c.getAsJsonObject(), rid);
                if (found != null) return found;
            }
        }
        return null;
    }

    private JsonObject yuyue() {
        return seed.getAsJsonObject("yuyue");
    }

    /** {department, service} of a bookable service. */
    private JsonObject[] biz(String bizid) {
        for (JsonElement el : yuyue().getAsJsonArray("depts")) {
            JsonObject biz = AccountApi.find(el.getAsJsonObject().getAsJsonArray("biz"), "bizid", bizid);
            if (biz != null) return new JsonObject[]{el.getAsJsonObject(), biz};
        }
        throw new Backend.Fail(-1, "该事项暂未开通预约");
    }

    /** Active bookings of the slot, of one owner or (null) of all. */
    private int booked(String bizid, String date, String time, String owner) {
        int n = 0;
        for (JsonObject y : bookings) {
            if ("0".equals(Store.str(y, "status")) && bizid.equals(Store.str(y, "bizid")) && date.equals(Store.str(y, "yuyue_date"))
                    && time.equals(Store.str(y, "yystime")) && (owner == null || owner.equals(Store.str(y, "owner")))) n++;
        }
        return n;
    }

    /** A working day among the days fyuyuelist offers. */
    private boolean bookable(String date) {
        Calendar day = Calendar.getInstance();
        for (int i = 0; i < yuyue().get("days").getAsInt(); i++, day.add(Calendar.DAY_OF_MONTH, 1)) {
            int week = day.get(Calendar.DAY_OF_WEEK);
            if (date.equals(new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()))) {
                return week != Calendar.SATURDAY && week != Calendar.SUNDAY;
            }
        }
        return false;
    }

    private static boolean past(String date, String time) {
        return (date + " " + time).compareTo(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date())) <= 0;
    }

    private static JsonObject stand(JsonObject s) {
        JsonObject o = pick(s, "standtitle", "standid", "standuserid", "status", "isreply", "standstyle", "insertTime");
        o.addProperty("url", "{base}/api/standpage?standuserid=" + Store.str(s, "standuserid"));
        return o;
    }

    private static JsonObject notice(JsonObject n) {
        JsonObject o = pick(n, "title", "noticeid", "noticeuserid", "status", "isreply", "typeName", "insertTime");
        o.addProperty("url", "{base}/api/noticepage?noticeuserid=" + Store.str(n, "noticeuserid"));
        return o;
    }

    /** The answer to a ledger or notice: {content, picurl, time}. */
    private static JsonObject reply(Req r) {
        JsonObject back = new JsonObject();
        back.addProperty("content", r.need("content", "请输入回复内容"));
        back.addProperty("picurl", r.s("picurl"));
        back.addProperty("time", Store.now());
        return back;
    }

    private JsonObject ntax(String no) {
        for (JsonElement e : seed.getAsJsonArray("ntax")) {
            if (no.equals(Store.str(e.getAsJsonObject(), "notice_no"))) return e.getAsJsonObject();
        }
        throw new Backend.Fail(-1, "未查询到该通知书，请核对通知书编号");
    }
}
