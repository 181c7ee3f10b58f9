/* Stand-in for the app's server (not available): one decoded request, with the helpers the
 * endpoints share (params, token, captcha, SMS code, paging). */
package com.nordania.csp.backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Req {
    final Backend b;
    final Map<String, String> params;
    /** This server's address as the client reached it. */
    final String base;
    /** The msg of the {code,msg,data} answer when the endpoint succeeds. */
    String msg = "操作成功";
    /** The file part of a multipart upload, if any. */
    byte[] file;
    String fileName;

    Req(Backend b, Map<String, String> params, String base) {
        this.b = b;
        this.params = params;
        this.base = base;
    }

    /** The param, "" when missing. */
    String s(String k) {
        String v = params.get(k);
        return v == null ? "" : v.trim();
    }

    /** The param, or a business error with msg when it is empty. */
    String need(String k, String msg) {
        String v = s(k);
        if (v.isEmpty()) throw new Backend.Fail(-1, msg);
        return v;
    }

    /** A param that the app RSA-encrypts on its own (password, newpassword). */
    String secret(String k, String msg) {
        String v = need(k, msg);
        String plain = b.decrypt(v);
        return plain != null ? plain : v;
    }

    /** The user of the token param; code -1000 when the token is unknown. */
    JsonObject user() {
        JsonObject u = b.store.tokens.get(s("token"));
        if (u == null) throw new Backend.Fail(-1000, "登录已失效，请重新登录");
        return u;
    }

    /** Checks and uses up the picture code shown for this facility. */
    void captcha() {
        String code = b.store.captchas.remove(s("facility"));
        if (code == null || !code.equalsIgnoreCase(s("CheckCode"))) throw new Backend.Fail(-1, "图形验证码错误");
    }

    /** Checks and uses up the SMS code sent to phone (param name as the caller sends it). */
    void sms(String phone, String param) {
        String code = b.store.sms.get(phone);
        if (code == null || !code.equals(s(param))) throw new Backend.Fail(-1, "短信验证码错误");
        b.store.sms.remove(phone);
    }

    /** Page `page` (1-based) of the list, PAGE_SIZE items long. */
    <T> List<T> page(List<T> all) {
        int page = s("page").isEmpty() ? 1 : Math.max(1, Integer.parseInt(s("page")));
        int from = Math.min(all.size(), (page - 1) * Backend.PAGE_SIZE);
        return new ArrayList<T>(all.subList(from, Math.min(all.size(), from + Backend.PAGE_SIZE)));
    }
}
