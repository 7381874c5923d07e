/*
 * A singleton DialogInterface.OnClickListener.
 */
package pritadex.bloodpressure.app.AppData.Activity.WeightAndBMI;

import android.content.DialogInterface;

/**
 * Dialog button listener that only dismisses the dialog. It keeps no state, so one shared INSTANCE
 * serves every dialog.
 */
public final class WeightBMIHistoryDismissListener implements DialogInterface.OnClickListener {
    /**
     * Created eagerly when the class loads, and the JVM makes that creation thread-safe.
     */
    public static final WeightBMIHistoryDismissListener INSTANCE = new WeightBMIHistoryDismissListener();

    private WeightBMIHistoryDismissListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The button index is ignored, so any button closes the dialog.
        dialogInterface.dismiss();
    }
}
