// Stand-in for Glide's RequestBuilder (not served by any registry): into(view) shows the
// placeholder, loads the image at the URL off the main thread (HttpURLConnection + BitmapFactory)
// and sets it on the main thread, or the error drawable when the load fails; a null URL shows the
// fallback. A later request on the same view wins over an earlier one still loading.
package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;

public class RequestBuilder {
    private static final Map<ImageView, RequestBuilder> latest = new WeakHashMap<>();
    private final String url;
    private int placeholderId, errorId, fallbackId;

    RequestBuilder(String url) {
        this.url = url;
    }

    /** Images are set without a transition anyway. */
    public RequestBuilder dontAnimate() {
        return this;
    }

    public RequestBuilder placeholder(int resourceId) {
        placeholderId = resourceId;
        return this;
    }

    public RequestBuilder error(int resourceId) {
        errorId = resourceId;
        return this;
    }

    public RequestBuilder fallback(int resourceId) {
        fallbackId = resourceId;
        return this;
    }

    /**
     * There is no main-thread check and no cache, so each call downloads again at full size. Glide
     * asserts the main thread here, caches images and sizes them to the view.
     */
    public void into(ImageView view) {
        latest.put(view, this);
        if (url == null) {
            // With no fallback set, this clears the image (resource 0); Glide would show the error
            // drawable, and failing that the placeholder.
            view.setImageResource(fallbackId);
            return;
        }
        view.setImageResource(placeholderId);
        Handler main = new Handler(Looper.getMainLooper());
        Thread loader = new Thread(() -> {
            Bitmap bitmap = download();
            main.post(() -> {
                if (latest.get(view) != this) {
                    return;
                }
                if (bitmap != null) {
                    view.setImageBitmap(bitmap);
                } else {
                    view.setImageResource(errorId);
                }
            });
        });
        loader.setDaemon(true);
        loader.start();
    }

    /** The decoded image, or null when it can't be fetched or decoded. */
    private Bitmap download() {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            try (InputStream in = connection.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            return null;
        }
    }
}
