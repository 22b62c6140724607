/*
 * Drives the start screen under Robolectric: open builds a resumed ActivityFirst and drains the
 * main looper, ask walks one permission round trip from button to started activity, and heightFor
 * reruns the banner sizing at a chosen container width. The tests cover the menu labels,
 * permission grants, refusals and rationales, the web and store intents with their fallback, the
 * back dialog, and the banner's size bands, height cap and single ad request.
 */
package com.onexlabs.birthday.photoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import photoframe.ui.AdSizeLayoutListener;
import w1.AdSize;

@RunWith(RobolectricTestRunner.class)
public class ActivityFirstTest {
    private static final String MEDIA = Manifest.permission.READ_MEDIA_IMAGES;

    private static ActivityFirst open() {
        ActivityFirst activity = Robolectric.setupActivity(ActivityFirst.class);
        // Drains work posted during start-up so every test begins from a settled screen.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String text(ActivityFirst activity, int id) {
        return ((Button) activity.findViewById(id)).getText().toString();
    }

    // Clicks a button of a new start screen, answers the permission request it makes (after the
    // rationale dialog when one is due) and returns the activity the answer starts, if any.
    private static String ask(int button, boolean rationale, int result) {
        ActivityFirst activity = open();
        // Set before the click because the button decides at that moment whether the rationale is
        // due.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(MEDIA, rationale);
        activity.findViewById(button).performClick();
        if (rationale) {
            // While the rationale is showing, no request has been made yet; only its OK button
            // leads to the request.
            assertNull(shadowOf(activity).getLastRequestedPermission());
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(dialog.isShowing());
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(MEDIA, request.requestedPermissions[0]);
        // The request itself starts the system's permission screen.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        // Feeds the answer back with the request's own code, which routes it to the launcher that
        // made the request and so to that launcher's PermissionResultCallback.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {result});
        shadowOf(Looper.getMainLooper()).idle();
        // Null means the answer started nothing, as happens on a refusal.
        Intent started = shadowOf(activity).getNextStartedActivity();
        return started == null ? null : started.getComponent().getClassName();
    }

    @Test
    public void startScreenOpens() {
        ActivityFirst activity = open();
        assertEquals("Frames", text(activity, R.id.frames));
        assertEquals("Album", text(activity, R.id.album));
        assertEquals("Web page", text(activity, R.id.webPage));
        assertEquals("Store page", text(activity, R.id.storePage));
        // The banner view must be the container's direct child, since sizing follows the
        // container's width.
        assertSame(activity.adContainer, activity.adView.getParent());
    }

    @Test
    public void framesOpenAtOnceWhenPermissionIsGranted() {
        ActivityFirst activity = open();
        // With the permission already held, the click starts the screen directly and makes no
        // request.
        shadowOf(activity).grantPermissions(MEDIA);
        activity.findViewById(R.id.frames).performClick();
        assertEquals(ActivityFrame.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void framesAskForPermissionAndOpenOnlyWhenGranted() {
        // Each ask opens a fresh activity, but toasts are recorded across the whole test, so the
        // toast is checked right after the refusal.
        assertNull(ask(R.id.frames, false, PackageManager.PERMISSION_DENIED));
        assertEquals("Permissions Not Granted", ShadowToast.getTextOfLatestToast());
        // A grant opens the frames screen whether or not a rationale came first.
        assertEquals(ActivityFrame.class.getName(), ask(R.id.frames, false, PackageManager.PERMISSION_GRANTED));
        assertEquals(ActivityFrame.class.getName(), ask(R.id.frames, true, PackageManager.PERMISSION_GRANTED));
    }

    @Test
    public void albumShowsRationaleThenAsksAndOpensOnlyWhenGranted() {
        // The album mirrors frames: a refusal gives the toast and no screen, and a grant opens
        // AlbumImage with or without a rationale.
        assertNull(ask(R.id.album, true, PackageManager.PERMISSION_DENIED));
        assertEquals("Permissions Not Granted", ShadowToast.getTextOfLatestToast());
        assertEquals(AlbumImage.class.getName(), ask(R.id.album, true, PackageManager.PERMISSION_GRANTED));
        assertEquals(AlbumImage.class.getName(), ask(R.id.album, false, PackageManager.PERMISSION_GRANTED));
    }

    @Test
    public void webAndStorePagesOpenWithMarketLinkAsFallback() {
        ActivityFirst activity = open();
        activity.findViewById(R.id.webPage).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://photoframes.example/", web.getDataString());
        activity.findViewById(R.id.storePage).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.onexlabs.birthday.photoframes",
                shadowOf(activity).getNextStartedActivity().getDataString());

        // With no app for the https link, starting it throws and the market: link is started.
        shadowOf(activity.getApplication()).checkActivities(true);
        // Registering a resolver for the market intent only makes the https intent fail under
        // checkActivities, so the store button has to fall back.
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.onexlabs.birthday.photoframes"));
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new android.content.pm.ActivityInfo();
        store.activityInfo.packageName = "store";
        store.activityInfo.name = "Store";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(market, store);
        activity.findViewById(R.id.storePage).performClick();
        assertEquals(market.getDataString(), shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void backAsksToLeaveOrStay() {
        ActivityFirst activity = open();
        activity.onBackPressed();
        assertTrue(activity.dialog.isShowing());
        activity.dialog.findViewById(R.id.stay).performClick();
        assertFalse(activity.dialog.isShowing());
        // Stay dismisses the dialog without finishing; the same dialog is then shown again for the
        // leave case.
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        activity.dialog.findViewById(R.id.leave).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    @Config(qualifiers = "w480dp-h800dp")
    public void firstLayoutSizesBannerAndSendsOneRequest() {
        ActivityFirst activity = open();
        assertEquals("ca-app-pub-0000000000000000/0000000000", activity.adView.adUnitId);
        // 480 dp wide falls in the band of 433 to 526 dp: height 68, under 15% of 800.
        assertEquals(480, activity.adView.adSize.width);
        assertEquals(68, activity.adView.adSize.height);
        assertTrue(activity.adView.adSize.adaptive);
        assertEquals(15, activity.adView.requests.get(0).options.value);
        // A second global layout must not size the banner again or send another request.
        activity.adContainer.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(1, activity.adView.requests.size());
    }

    private static int heightFor(ActivityFirst activity, int width) {
        // Clearing the flag lets a fresh listener size the banner again on this activity.
        activity.adLayoutDone = false;
        // Laying out the container sets its width in pixels. The expected widths below equal
        // these, so the test's density maps one pixel to one dp.
        activity.adContainer.layout(0, 0, width, 10);
        new AdSizeLayoutListener(activity).onGlobalLayout();
        AdSize size = activity.adView.adSize;
        // Packs width and height into one number, width times 1000 plus height, so a single
        // assertion checks both.
        return size.width * 1000 + size.height;
    }

    @Test
    @Config(qualifiers = "w320dp-h1000dp")
    public void bannerHeightFollowsWidthBandsWithinItsClamps() {
        ActivityFirst activity = open();
        // Read each value as width then height: 1000_090 is width 1000 at height 90, and 200_050
        // is width 200 at height 50, the two ends of the range. A screen 1000 dp high allows 150,
        // so the 15% cap never binds in this test.
        assertEquals(1000_090, heightFor(activity, 1000));
        assertEquals(700_087, heightFor(activity, 700));
        assertEquals(640_081, heightFor(activity, 640));
        assertEquals(600_077, heightFor(activity, 600));
        assertEquals(500_068, heightFor(activity, 500));
        assertEquals(400_063, heightFor(activity, 400));
        assertEquals(200_050, heightFor(activity, 200));
        // A container of width 0 takes the window's width.
        assertEquals(320_050, heightFor(activity, 0));
        // Below API 30 there are no window bounds: the display's width is taken.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
        assertEquals(320_050, heightFor(activity, 0));
    }

    @Test
    public void bannerIsNoTallerThanFifteenPercentOfTheScreen() {
        // The test screen is 470 dp high: 15% is 71.
        assertEquals(700_071, heightFor(open(), 700));
    }
}
