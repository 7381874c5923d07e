/*
 * A singleton dialog button handler.
 */
package pritadex.bloodpressure.app.AppData.Activity.Sugar;

import android.content.DialogInterface;

/**
 * Stateless listener that only dismisses the dialog it is attached to, so the one INSTANCE serves
 * every dialog.
 */
public final class SugarHistoryDismissListener implements DialogInterface.OnClickListener {
    public static final SugarHistoryDismissListener INSTANCE;

    static {
        // Built once in the static initializer when the class loads.
        INSTANCE = new SugarHistoryDismissListener();
    }

    /**
     * Private, so INSTANCE is the only object of this class.
     */
    private SugarHistoryDismissListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The button index i is ignored, so positive, negative and neutral buttons all just close
        // the dialog.
        dialogInterface.dismiss();
    }
}
