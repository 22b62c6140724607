/*
 * Sizes and loads a banner ad after the activity's view tree has been laid out. The ad container's
 * width is converted to dp and mapped to a height, and that height is capped by a share of the
 * screen height. If the container is still zero wide, the window or display width is used instead.
 * Unreadable screen metrics fall back to the fixed BANNER size. The size is set on adView before
 * the request is built and loaded, and the adLayoutDone flag shared with the activity stops later
 * layout passes from repeating this.
 */
package photoframe.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.ViewTreeObserver;

import com.onexlabs.birthday.photoframes.ActivityFirst;

public final class AdSizeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ActivityFirst activity;

    public AdSizeLayoutListener(ActivityFirst activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // onGlobalLayout runs on every layout pass, so the flag is set before any work; the ad is
        // set up and requested only on a pass that finds it false.
        if (!activity.adLayoutDone) {
            activity.adLayoutDone = true;
            activity.adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            Rect suggestedBounds = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) ? activity.getWindowManager().getCurrentWindowMetrics().getBounds() : null;
            // The container width is used once it is laid out; a width of zero falls back to the
            // window bounds, or to the display width below API 30.
            float widthPixels = activity.adContainer.getWidth();

            if (widthPixels == 0) {
                widthPixels = suggestedBounds != null ? suggestedBounds.width() : activity.getResources().getDisplayMetrics().widthPixels;
            }
            // Pixels to dp: a 1080 px width at density 2.75 gives 392.7, which the int cast
            // truncates to 392.
            int adWidth = (int) (widthPixels / activity.getResources().getDisplayMetrics().density);
            w1.AdSize adSize;
            Context context = activity.getApplicationContext() != null ? activity.getApplicationContext() : activity;
            Resources resources = context.getResources();
            DisplayMetrics displayMetrics;
            int screenHeightDp = (resources != null && (displayMetrics = resources.getDisplayMetrics()) != null && resources.getConfiguration() != null) ? Math.round(displayMetrics.heightPixels / displayMetrics.density) : -1;

            if (screenHeightDp == -1) {
                adSize = w1.AdSize.BANNER;
            } else {
                // Высота баннера подбирается по ширине, но не больше 15% высоты экрана (от 50 до 90)
                int maxHeight = Math.min(90, Math.round(screenHeightDp * 0.15f));
                // Widths of 433 to 526 dp get a fixed height of 68, and 633 to 655 dp get 81.
                // Other ranges scale a reference size linearly, so 700 dp gives round(700 / 728 *
                // 90) = 87.
                int potentialHeight = (adWidth > 655) ? Math.round((adWidth / 728.0f) * 90) :
                        (adWidth > 632) ? 81 :
                                (adWidth > 526) ? Math.round((adWidth / 468.0f) * 60) :
                                        (adWidth > 432) ? 68 :
                                                Math.round((adWidth / 320.0f) * 50);
                // Example: 392 dp wide falls to the last tier, round(392 / 320 * 50) = 61. An 800
                // dp screen caps at min(90, 120) = 90, so 61 stands, while a 300 dp screen caps at
                // 45 and the floor lifts the height to 50.
                int adHeight = Math.max(Math.min(potentialHeight, maxHeight), 50);
                adSize = new w1.AdSize(adWidth, adHeight);
            }

            adSize.adaptive = true;
            activity.adView.setAdSize(adSize);
            q2.AdRequestOptions adRequestOptions = new q2.AdRequestOptions(15);

            w1.AdRequest adRequest = new w1.AdRequest(adRequestOptions);
            activity.adView.loadAd(adRequest);
        }
    }
}
