// Stand-in for Glide's Glide entry point (not served by any registry): with(context) starts an
// image request; see RequestBuilder for the loading.
package com.bumptech.glide;

import android.content.Context;

public class Glide {
    /**
     * The context is ignored and a new manager is built on every call; Glide ties the manager to
     * the context's lifecycle.
     */
    public static RequestManager with(Context context) {
        return new RequestManager();
    }
}
