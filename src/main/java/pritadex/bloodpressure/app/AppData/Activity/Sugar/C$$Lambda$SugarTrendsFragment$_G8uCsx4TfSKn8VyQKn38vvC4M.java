package pritadex.bloodpressure.app.AppData.Activity.Sugar;

import android.content.DialogInterface;

/**
 * Stateless listener that only dismisses the dialog it is attached to, so the one INSTANCE serves
 * every dialog.
 */
public final class C$$Lambda$SugarTrendsFragment$_G8uCsx4TfSKn8VyQKn38vvC4M implements DialogInterface.OnClickListener {
    public static final C$$Lambda$SugarTrendsFragment$_G8uCsx4TfSKn8VyQKn38vvC4M INSTANCE;

    static {
        INSTANCE = new C$$Lambda$SugarTrendsFragment$_G8uCsx4TfSKn8VyQKn38vvC4M();
    }

    private C$$Lambda$SugarTrendsFragment$_G8uCsx4TfSKn8VyQKn38vvC4M() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
