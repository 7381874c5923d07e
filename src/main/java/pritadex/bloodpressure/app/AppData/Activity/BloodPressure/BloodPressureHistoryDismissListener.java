/*
 * Dialog button handler that dismisses its dialog whichever button is pressed; callers share the
 * one INSTANCE.
 */
package pritadex.bloodpressure.app.AppData.Activity.BloodPressure;

import android.content.DialogInterface;

public final class BloodPressureHistoryDismissListener
  implements DialogInterface.OnClickListener {
  public static final BloodPressureHistoryDismissListener INSTANCE = new BloodPressureHistoryDismissListener();

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }

  /**
   * The private constructor keeps INSTANCE the only object.
   */
  private BloodPressureHistoryDismissListener() {
  }
}
