package cn.braretro.volley;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

import cn.braretro.storage.PrefsStore;
import cn.braretro.volley.toolbox.Volley;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds the app's one request queue and the session cookies. Cookies set by the server are kept
 * (also across restarts) and sent back with every later request; holding any counts as logged in.
 */
public class RequestQueueManager {

    private static RequestQueueManager instance = null;

    private final Context context;
    private RequestQueue queue = null;
    private final PrefsStore store = new PrefsStore("cookies");
    private final Map<String, String> cookies = new LinkedHashMap<String, String>();

    private RequestQueueManager(Context context) {
        this.context = context;
        for (String pair : store.getStringWithDefault("cookie", "").split(";")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                cookies.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
            }
        }
    }

    public static synchronized RequestQueueManager getInstance(Context context) {
        if (instance == null) {
            instance = new RequestQueueManager(context.getApplicationContext());
        }
        return instance;
    }

    public synchronized RequestQueue getQueue() {
        if (queue == null) {
            queue = Volley.newRequestQueue(context);
        }
        return queue;
    }

    public void add(Request<?> request) {
        getQueue().add(request);
    }

    /**
     * Stores the cookie of a Set-Cookie response header. A cookie with Max-Age=0 or an empty value
     * is removed.
     */
    public synchronized void updateCookies(Map<String, String> headers) {
        String setCookie = null;
        for (Map.Entry<String, String> header : headers.entrySet()) {
            if ("Set-Cookie".equalsIgnoreCase(header.getKey())) {
                setCookie = header.getValue();
            }
        }
        if (setCookie == null) {
            return;
        }
        String[] parts = setCookie.split(";");
        int eq = parts[0].indexOf('=');
        if (eq <= 0) {
            return;
        }
        String name = parts[0].substring(0, eq).trim();
        String value = parts[0].substring(eq + 1).trim();
        boolean expired = value.length() == 0;
        for (int i = 1; i < parts.length; i++) {
            expired |= parts[i].trim().toLowerCase().replace(" ", "").equals("max-age=0");
        }
        if (expired) {
            cookies.remove(name);
        } else {
            cookies.put(name, value);
        }
        save();
    }

    /**
     * Puts the stored cookies into the request headers as one Cookie header.
     */
    public synchronized void addCookies(Map<String, String> headers) {
        if (!cookies.isEmpty()) {
            headers.put("Cookie", cookieHeader());
        }
    }

    public synchronized boolean isLoggedIn() {
        return !cookies.isEmpty();
    }

    public void cancelAll() {
        getQueue().cancelAll(new RequestQueue.RequestFilter() {
            @Override
            public boolean apply(Request<?> request) {
                return true;
            }
        });
    }

    /**
     * Ends the session: cancels every request and forgets the cookies.
     */
    public synchronized void clear() {
        cancelAll();
        cookies.clear();
        save();
    }

    private String cookieHeader() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> cookie : cookies.entrySet()) {
            if (sb.length() > 0) {
                sb.append("; ");
            }
            sb.append(cookie.getKey()).append('=').append(cookie.getValue());
        }
        return sb.toString();
    }

    private void save() {
        store.putString("cookie", cookieHeader());
    }
}
