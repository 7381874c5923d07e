/*
 * Callback that receives an integer ad status through its single method.
 */
package pritadex.bloodpressure.app.AppData.Utils;

public interface AdsGoogleListner {
    void AdStatusListener(int adStatus);
}
