// Stand-in for Glide's RequestManager (not served by any registry): load(url) names the image.
package com.bumptech.glide;

public class RequestManager {
    public RequestBuilder load(String url) {
        return new RequestBuilder(url);
    }
}
