/* Stand-in for the app's server (not available): the data it keeps, seeded from data.json
 * (users, labels, services, push settings, messages, pages) and grown by the endpoints. */
package com.nordania.csp.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Store {
    /** User fields the app never sees. */
    static final String[] PRIVATE = {"password", "labels", "services", "push", "msgs", "faceorder"};
    static final SecureRandom RANDOM = new SecureRandom();

    final JsonObject data;
    final JsonObject pages;
    final List<JsonObject> users = new ArrayList<JsonObject>();
    final Map<String, JsonObject> tokens = new HashMap<String, JsonObject>();
    /** phone -> last SMS code sent. */
    final Map<String, String> sms = new HashMap<String, String>();
    /** facility -> picture code last shown. */
    final Map<String, String> captchas = new HashMap<String, String>();
    final List<JsonElement> stats = new ArrayList<JsonElement>();
    /** order_no -> face check order {order_no, nonceStr, sign, userId[, name, idNo]}. */
    final Map<String, JsonObject> faceOrders = new HashMap<String, JsonObject>();

    Store(Backend b, JsonObject data) {
        this.data = data;
        this.pages = data.has("pages") ? data.getAsJsonObject("pages") : new JsonObject();
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            addUser(u.get("usertype").getAsInt(), u);
        }
        if (data.has("messages")) {
            for (JsonElement e : data.getAsJsonArray("messages")) {
                JsonObject m = e.getAsJsonObject();
                for (JsonObject u : users) {
                    if (m.get("phone").getAsString().equals(u.get("phone").getAsString())
                            && (!m.has("usertype") || m.get("usertype").getAsInt() == u.get("usertype").getAsInt())) {
                        notify(u, m.get("CONTENT").getAsString(), m.has("URL") ? m.get("URL").getAsString() : "");
                        if (m.has("CREATETIME")) {
                            JsonArray msgs = u.getAsJsonArray("msgs");
                            msgs.get(msgs.size() - 1).getAsJsonObject().add("CREATETIME", m.get("CREATETIME"));
                        }
                    }
                }
            }
        }
    }

    /** A user of this type whose phone or account is `account`; null if none. */
    JsonObject user(int usertype, String account) {
        for (JsonObject u : users) {
            if (u.get("usertype").getAsInt() == usertype
                    && (account.equals(str(u, "phone")) || account.equals(str(u, "account")))) {
                return u;
            }
        }
        return null;
    }

    /** Adds the user with the defaults of data.json "userDefaults" for fields it lacks. */
    JsonObject addUser(int usertype, JsonObject u) {
        u.addProperty("usertype", usertype);
        JsonObject defs = data.getAsJsonObject("userDefaults");
        for (Map.Entry<String, JsonElement> e : defs.entrySet()) {
            if (!u.has(e.getKey())) u.add(e.getKey(), e.getValue().deepCopy());
        }
        if (!u.has("account")) u.addProperty("account", str(u, "phone"));
        users.add(u);
        return u;
    }

    void removeUser(JsonObject u) {
        users.remove(u);
        for (java.util.Iterator<JsonObject> it = tokens.values().iterator(); it.hasNext(); ) {
            if (it.next() == u) it.remove();
        }
    }

    /** A new token for u: the {token, tokentime, usertype} that logging in answers. */
    JsonObject login(JsonObject u) {
        String token = random(32, "0123456789abcdef");
        tokens.put(token, u);
        JsonObject d = new JsonObject();
        d.addProperty("token", token);
        d.addProperty("tokentime", String.valueOf(System.currentTimeMillis() + 30L * 24 * 3600 * 1000));
        d.addProperty("usertype", u.get("usertype").getAsInt());
        return d;
    }

    void logout(String token) {
        tokens.remove(token);
    }

    /** The UserInfo the app reads: the user without private fields, plus labelnum. */
    JsonObject view(JsonObject u) {
        JsonObject v = u.deepCopy();
        for (String k : PRIVATE) v.remove(k);
        v.addProperty("labelnum", u.getAsJsonArray("labels").size());
        return v;
    }

    /** Adds a message to the user's "my messages" (newest first). */
    void notify(JsonObject u, String content, String url) {
        JsonObject m = new JsonObject();
        m.addProperty("CONTENT", content);
        m.addProperty("CREATETIME", now());
        m.addProperty("URL", url);
        u.getAsJsonArray("msgs").add(m);
    }

    /** A seeded list of data.json by the user type key ("1" citizen, "2" enterprise), or the list itself. */
    JsonArray list(String name, int usertype) {
        JsonElement e = data.get(name);
        if (e == null) return new JsonArray();
        if (e.isJsonArray()) return e.getAsJsonArray();
        JsonElement l = e.getAsJsonObject().get(String.valueOf(usertype));
        return l == null ? new JsonArray() : l.getAsJsonArray();
    }

    static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    static String random(int n, String alphabet) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(alphabet.charAt(RANDOM.nextInt(alphabet.length())));
        return sb.toString();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
