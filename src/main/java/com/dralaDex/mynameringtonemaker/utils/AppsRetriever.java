package com.dralaDex.mynameringtonemaker.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dralaDex.mynameringtonemaker.custom.ResponseModel;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches the list of promoted apps.
 */
public class AppsRetriever {
    /**
     * The promo list's address: the stand-in server of stubs/ on this machine.
     */
    public static final String PROMO_URL = "http://127.0.0.1:8765/promo.json";

    /**
     * The running sync thread, if any; the thread clears it when it ends.
     */
    public static Thread retrieverThread;

    public static boolean isAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    public static String stringFromURL() throws IOException {
        return new String(fetch(PROMO_URL, 0), "UTF-8");
    }

    /**
     * The body that a GET of url answers; a timeout of 0 waits as long as it takes.
     */
    public static byte[] fetch(String url, int timeout) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(timeout);
        connection.setReadTimeout(timeout);
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int read; (read = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Returns the body if it is a promo list; throws if it is not, so that nothing is stored.
     */
    public static String extractApps(String body) {
        ResponseModel model = new Gson().fromJson(body, ResponseModel.class);
        if (model == null || model.getCrossPromotion() == null) {
            throw new JsonParseException("Not a promo list: " + body);
        }
        return body;
    }
}
