/*
 * Shared dialog button listener that only dismisses the dialog, whichever button was pressed.
 */
package pritadex.bloodpressure.app.AppData.Activity.HeartRate;

import android.content.DialogInterface;

public final class DismissHeartRateTrendsListener implements DialogInterface.OnClickListener {
    public static final DismissHeartRateTrendsListener INSTANCE;


    @Override
    public final void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
    }

    /**
     * Private so that INSTANCE stays the only instance.
     */
    private DismissHeartRateTrendsListener() {
    }


    static {
        INSTANCE = new DismissHeartRateTrendsListener();
    }
}
