package pritadex.bloodpressure.app.AppData.Activity.WeightAndBMI;

import android.content.DialogInterface;

/**
 * Dialog button listener that only dismisses the dialog. It keeps no state, so one shared INSTANCE
 * serves every dialog.
 */
public final class C$$Lambda$WeightBMIHistoryFragment$DW_L1l02cwLVaGMldKaUgqk_9bk implements DialogInterface.OnClickListener {
    public static final C$$Lambda$WeightBMIHistoryFragment$DW_L1l02cwLVaGMldKaUgqk_9bk INSTANCE = new C$$Lambda$WeightBMIHistoryFragment$DW_L1l02cwLVaGMldKaUgqk_9bk();

    private C$$Lambda$WeightBMIHistoryFragment$DW_L1l02cwLVaGMldKaUgqk_9bk() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
