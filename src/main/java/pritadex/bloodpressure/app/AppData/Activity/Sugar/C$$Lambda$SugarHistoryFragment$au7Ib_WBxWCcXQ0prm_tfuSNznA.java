package pritadex.bloodpressure.app.AppData.Activity.Sugar;

import android.content.DialogInterface;

/**
 * Stateless listener that only dismisses the dialog it is attached to, so the one INSTANCE serves
 * every dialog.
 */
public final class C$$Lambda$SugarHistoryFragment$au7Ib_WBxWCcXQ0prm_tfuSNznA implements DialogInterface.OnClickListener {
    public static final C$$Lambda$SugarHistoryFragment$au7Ib_WBxWCcXQ0prm_tfuSNznA INSTANCE;

    static {
        INSTANCE = new C$$Lambda$SugarHistoryFragment$au7Ib_WBxWCcXQ0prm_tfuSNznA();
    }

    private C$$Lambda$SugarHistoryFragment$au7Ib_WBxWCcXQ0prm_tfuSNznA() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
