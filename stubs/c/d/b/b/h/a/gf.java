// Stand-in for the ads library's helper class (not served here): its helpers that are not ads do real work.
package c.d.b.b.h.a;

import android.content.Context;
import android.util.Log;

import c.d.b.b.a.d;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;

public final class gf {

    private gf() {
    }

    public static String a(Context context, String key) {
        return context.getSharedPreferences("nagole_preferences", Context.MODE_PRIVATE).getString(key, null);
    }

    public static String a(String url, List<NameValuePair> pairs) {
        StringBuilder query = new StringBuilder(url);
        for (NameValuePair pair : pairs) {
            query.append(query.length() == url.length() ? '?' : '&')
                    .append(encode(pair.getName())).append('=').append(encode(pair.getValue()));
        }
        return query.toString();
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public static d c() {
        return new d();
    }

    public static void b(String message, Throwable t) {
        Log.w("Ads", message, t);
    }

    public static void c(String message, Throwable t) {
        Log.e("Ads", message, t);
    }
}
