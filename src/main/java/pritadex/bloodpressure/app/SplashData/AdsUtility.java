/*
 * Holds a single mutable static int, StartScreenRepeat, starting at zero and shared across the
 * process.
 */
package pritadex.bloodpressure.app.SplashData;

public class AdsUtility {
    public static int StartScreenRepeat = 0;
}
