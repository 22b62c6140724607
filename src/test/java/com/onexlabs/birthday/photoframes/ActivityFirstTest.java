package com.onexlabs.birthday.photoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityFirstTest {
    @Test
    public void startScreenOpens() {
        ActivityFirst activity = Robolectric.setupActivity(ActivityFirst.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Frames", ((Button) activity.findViewById(R.id.frames)).getText().toString());
        assertEquals("Album", ((Button) activity.findViewById(R.id.album)).getText().toString());
        assertEquals("Web page", ((Button) activity.findViewById(R.id.webPage)).getText().toString());
        assertEquals("Store page", ((Button) activity.findViewById(R.id.storePage)).getText().toString());
        assertSame(activity.adContainer, activity.adView.getParent());
    }
}
