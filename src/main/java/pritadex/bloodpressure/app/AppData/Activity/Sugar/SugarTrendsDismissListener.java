/*
 * A singleton dialog button handler that closes its dialog.
 */
package pritadex.bloodpressure.app.AppData.Activity.Sugar;

import android.content.DialogInterface;

/**
 * Stateless listener that only dismisses the dialog it is attached to, so the one INSTANCE serves
 * every dialog.
 */
public final class SugarTrendsDismissListener implements DialogInterface.OnClickListener {
    public static final SugarTrendsDismissListener INSTANCE;

    static {
        // Created once when the class loads; callers share this one object.
        INSTANCE = new SugarTrendsDismissListener();
    }

    private SugarTrendsDismissListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The pressed button is not checked, so every button behaves the same.
        dialogInterface.dismiss();
    }
}
