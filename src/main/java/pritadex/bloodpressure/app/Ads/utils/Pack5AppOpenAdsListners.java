/*
 * Has one method, so callers can pass a lambda.
 */
package pritadex.bloodpressure.app.Ads.utils;

/**
 * Answer of an app open ad load: true when an ad is ready to show.
 */
public interface Pack5AppOpenAdsListners {
    void onAdLoad(boolean isLoaded);
}
