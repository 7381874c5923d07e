// Stand-in for Google Mobile Ads (com.google.android.gms.ads.LoadAdError).
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    /** The code the real SDK gives when no ad is available. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /** What every load of the stand-ins ends with: there is no ad server, so nothing fills. */
    public static LoadAdError noFill() {
        return new LoadAdError(ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads");
    }
}
