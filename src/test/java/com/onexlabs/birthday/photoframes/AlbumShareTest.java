/*
 * Checks the album and the viewer against real JPEGs written into the shared Pictures folder: save
 * writes them, album opens AlbumImage over them, and viewer starts ShareImage with the same extras
 * the album sends, after pointing external storage and FileProvider at matching roots. The tests
 * cover the grid's order and tap, an empty album, the shared content Uri, and a file outside every
 * provider root.
 */
package com.onexlabs.birthday.photoframes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AlbumShareTest {
    // Saves a picture as the editor does, into Pictures/<app name>/.
    private static String save(String name, int width) throws IOException {
        // The folder name must match the app_name string that the album reads; the tests use the
        // literal name.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Birthday Photo Frames");
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Each picture is width by 10 pixels, so once decoded its width tells the pictures
            // apart.
            Bitmap.createBitmap(width, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file.getAbsolutePath();
    }

    private static GridView album() {
        AlbumImage album = Robolectric.setupActivity(AlbumImage.class);
        shadowOf(Looper.getMainLooper()).idle();
        return album.findViewById(R.id.albumGrid);
    }

    private static ShareImage viewer(String[] paths, int position) throws ReflectiveOperationException {
        // On a device Pictures lies in the external storage root, as the paths XML says; Robolectric
        // keeps the two apart, and FileProvider keeps the roots it read in an earlier test.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath());
        // sCache is a private static field of FileProvider; clearing it makes the provider read
        // its roots again against the storage directory just set.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // The names are rebuilt from the paths, because the album's fileNames hold only the file
        // name.
        String[] names = new String[paths.length];
        for (int i = 0; i < paths.length; i++) {
            names[i] = new File(paths[i]).getName();
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareImage.class)
                .putExtra("filepath", paths).putExtra("filename", names).putExtra("position", position);
        // buildActivity with this intent runs create, start and resume on it, like a launch from
        // the album.
        return Robolectric.buildActivity(ShareImage.class, intent).setup().get();
    }

    @Test
    public void albumShowsSavedPicturesAndOpensTheTappedOne() throws IOException {
        String[] paths = {save("1.jpg", 20), save("2.jpg", 30)};
        GridView grid = album();
        // Two saved files give two grid children, and child 1 being 30 wide shows that the sort
        // put 2.jpg second.
        assertEquals(2, grid.getChildCount());
        assertEquals(30, ((BitmapDrawable) ((ImageView) grid.getChildAt(1)).getDrawable()).getBitmap().getWidth());
        // Item position 1 must reach the viewer with both full arrays so the viewer can index
        // them.
        grid.performItemClick(grid.getChildAt(1), 1, 0);
        Intent started = shadowOf((AlbumImage) grid.getContext()).getNextStartedActivity();
        assertEquals(ShareImage.class.getName(), started.getComponent().getClassName());
        assertArrayEquals(paths, started.getStringArrayExtra("filepath"));
        assertArrayEquals(new String[] {"1.jpg", "2.jpg"}, started.getStringArrayExtra("filename"));
        assertEquals(1, started.getIntExtra("position", -1));
    }

    @Test
    public void albumWithNoSavedPicturesIsEmpty() {
        assertEquals(0, album().getCount());
    }

    @Test
    public void viewerShowsThePictureAndSharesItsContentUri() throws Exception {
        ShareImage viewer = viewer(new String[] {save("1.jpg", 20), save("2.jpg", 30)}, 1);
        ImageView photo = viewer.findViewById(R.id.sharePhoto);
        // Position 1 picks the picture 30 pixels wide and its name.
        assertEquals(30, ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth());
        assertEquals("2.jpg", ((TextView) viewer.findViewById(R.id.shareName)).getText().toString());
        viewer.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        // Share goes through a chooser that wraps an ACTION_SEND of the JPEG.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        // The Uri names the provider's pictures root, then the folder with its space escaped, then
        // the file, rather than a raw file path.
        assertEquals(Uri.parse("content://com.onexlabs.birthday.photoframes/pictures/Birthday%20Photo%20Frames/2.jpg"),
                send.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class));
    }

    @Test(expected = IllegalArgumentException.class)
    public void fileOutsideEveryRootIsNotShared() throws Exception {
        // The cache directory lies under no configured root, so FileProvider throws
        // IllegalArgumentException when share builds the Uri.
        File outside = new File(RuntimeEnvironment.getApplication().getCacheDir(), "1.jpg");
        viewer(new String[] {outside.getPath()}, 0).findViewById(R.id.share).performClick();
    }
}
