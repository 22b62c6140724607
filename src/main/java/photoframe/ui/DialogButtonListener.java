package photoframe.ui;

import android.view.View;

import com.onexlabs.birthday.photoframes.ActivityFirst;

/**
 * Action 0 finishes the activity. Any other value dismisses activity.dialog, which must be set by
 * then.
 */
public final class DialogButtonListener implements View.OnClickListener {
    public final int action;
    public final ActivityFirst activity;

    // Параметр action определяет, какое именно действие будет выполнено при клике
    public DialogButtonListener(ActivityFirst activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            // Закрывает активити
            case 0:
                activity.finish();
                break;

            // Закрывает диалоговое окно
            default:
                activity.dialog.dismiss();
                break;
        }
    }
}
