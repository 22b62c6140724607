/*
 * Second half of a save: run from the main looper after the delay, it closes loadingDialog and
 * then repeats the press through performClick, so the save listener, not this task, writes the
 * file.
 */
package photoframe.ui;

import com.onexlabs.birthday.photoframes.ActivityFrameSave;
import com.onexlabs.birthday.photoframes.R;

/**
 * The save task (kind 22) that the first save press posts: it dismisses the loading dialog and
 * presses save again, which writes the picture.
 */
public final class SaveTask implements Runnable {
    public final int kind;
    public final ActivityFrameSave activity;

    public SaveTask(int kind, ActivityFrameSave activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadingDialog.dismiss();
        activity.findViewById(R.id.save).performClick();
    }
}
