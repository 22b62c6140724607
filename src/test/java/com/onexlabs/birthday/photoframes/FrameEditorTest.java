/*
 * Exercises the frame picker and the editor under Robolectric with native graphics: editor and
 * photo open a fresh editor, touch sends synthetic multi-finger events, and matrixOf reads back
 * the photo's image matrix. The tests follow a frame from the picker into the editor, a gallery
 * pick into the photo view, drag, pinch and twist gestures into matrix values, and a save press
 * through the wait to either a written file or a reported failure.
 */
package com.onexlabs.birthday.photoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FrameEditorTest {
    private static ActivityFrameSave editor() {
        return Robolectric.setupActivity(ActivityFrameSave.class);
    }

    // The photo view of a new editor, showing a picked photo.
    private static ImageView photo() {
        ImageView photo = editor().findViewById(R.id.photo);
        // A 40 by 30 bitmap gives the view a drawable, so the gestures have an image to move.
        photo.setImageBitmap(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        return photo;
    }

    // Sends one touch event with a finger at each x, y pair to the view.
    private static void touch(View view, int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            // Pointer ids follow the order of the x, y pairs, 0 for the first, so a finger keeps
            // its id across events when it is passed in the same place.
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // The action is passed as given, so ACTION_POINTER_DOWN and ACTION_POINTER_UP carry
        // pointer index 0 in their high bits.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0,
                InputDevice.SOURCE_TOUCHSCREEN, 0));
    }

    private static float[] matrixOf(ImageView view) {
        float[] values = new float[9];
        // The values come in Matrix's row-major order and are read with indices such as MSCALE_X
        // and MTRANS_X.
        view.getImageMatrix().getValues(values);
        return values;
    }

    @Test
    public void pickerListsFramesAndOpensTheTappedOne() {
        ActivityFrame picker = Robolectric.setupActivity(ActivityFrame.class);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView frameList = picker.findViewById(R.id.frameList);
        // Three children, one for each ImageItem the picker adds.
        assertEquals(3, frameList.getChildCount());
        frameList.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent started = shadowOf(picker).getNextStartedActivity();
        assertEquals(ActivityFrameSave.class.getName(), started.getComponent().getClassName());
        // The started intent is replayed into a real editor to check that the extra reaches the
        // frame view.
        ActivityFrameSave editor = Robolectric.buildActivity(ActivityFrameSave.class, started).setup().get();
        ImageView frame = editor.findViewById(R.id.frame);
        // getCreatedFromResId confirms frame2's id, which is position 1 in the picker's list.
        assertEquals(R.drawable.frame2, shadowOf(frame.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void galleryPicksThePhotoShownUnderTheFrame() throws Exception {
        ActivityFrameSave editor = editor();
        editor.findViewById(R.id.gallery).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
        // Request code 1 is the code that the editor's onActivityResult accepts.
        assertEquals(1, pick.requestCode);

        File photo = new File(editor.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivers RESULT_OK with a file Uri to a 40 by 30 PNG, which onActivityResult shows in
        // the photo view.
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ImageView photoView = editor.findViewById(R.id.photo);
        assertEquals(40, ((BitmapDrawable) photoView.getDrawable()).getBitmap().getWidth());
        // The MATRIX scale type is what lets the image matrix position the photo.
        assertEquals(ImageView.ScaleType.MATRIX, photoView.getScaleType());
    }

    @Test
    public void dragMovesAndSpreadZoomsThePhoto() {
        ImageView photo = photo();
        touch(photo, MotionEvent.ACTION_DOWN, 100, 100);
        touch(photo, MotionEvent.ACTION_MOVE, 130, 150);
        touch(photo, MotionEvent.ACTION_UP, 130, 150);
        float[] values = matrixOf(photo);
        // The drag moves by the finger's offset: 130 - 100 = 30 across and 150 - 100 = 50 down.
        assertEquals(30, values[Matrix.MTRANS_X], 1e-3);
        assertEquals(50, values[Matrix.MTRANS_Y], 1e-3);

        // Fingers 200 px apart spread to 300 px: scale 1.5 about their midpoint (200, 100).
        touch(photo, MotionEvent.ACTION_DOWN, 100, 100);
        touch(photo, MotionEvent.ACTION_POINTER_DOWN, 100, 100, 300, 100);
        // The zoom starts from the saved 30, 50 translation and scales it about the midpoint too,
        // so MTRANS_X is 1.5*30 - 1.5*200 + 200 = -55 and MTRANS_Y is 75 - 150 + 100 = 25.
        touch(photo, MotionEvent.ACTION_MOVE, 50, 100, 350, 100);
        values = matrixOf(photo);
        assertEquals(1.5, values[Matrix.MSCALE_X], 1e-3);
        assertEquals(1.5 * 30 - 1.5 * 200 + 200, values[Matrix.MTRANS_X], 1e-3);
        assertEquals(1.5 * 50 - 1.5 * 100 + 100, values[Matrix.MTRANS_Y], 1e-3);
    }

    @Test
    public void touchModesKeepCloseFingersLiftedFingersAndTurns() {
        // A second finger 5 px away does not start a zoom: the move stays a drag of the first.
        ImageView photo = photo();
        touch(photo, MotionEvent.ACTION_DOWN, 100, 100);
        touch(photo, MotionEvent.ACTION_POINTER_DOWN, 100, 100, 105, 100);
        // The first finger stays at 100, 100, so the drag it leads moves nothing and the matrix
        // stays the identity.
        touch(photo, MotionEvent.ACTION_MOVE, 100, 100, 200, 100);
        assertTrue(photo.getImageMatrix().isIdentity());

        // Lifting a finger ends the gesture: the remaining finger's move changes nothing.
        photo = photo();
        touch(photo, MotionEvent.ACTION_DOWN, 100, 100);
        touch(photo, MotionEvent.ACTION_POINTER_DOWN, 100, 100, 300, 100);
        touch(photo, MotionEvent.ACTION_POINTER_UP, 100, 100, 300, 100);
        touch(photo, MotionEvent.ACTION_MOVE, 150, 100);
        assertTrue(photo.getImageMatrix().isIdentity());

        // The fingers' line turns from 180 to -90 degrees: the image turns by -270 about the view's
        // centre.
        photo = photo();
        touch(photo, MotionEvent.ACTION_DOWN, 100, 100);
        touch(photo, MotionEvent.ACTION_POINTER_DOWN, 100, 100, 300, 100);
        // The distance stays 200, so the scale stays 1 and only the turn shows.
        touch(photo, MotionEvent.ACTION_MOVE, 100, 100, 100, 300);
        float[] values = matrixOf(photo);
        assertEquals(0, values[Matrix.MSCALE_X], 1e-3);
        assertEquals(1, values[Matrix.MSKEW_Y], 1e-3);
        float centreX = photo.getWidth() / 2;
        float centreY = photo.getHeight() / 2;
        // A turn of -270 degrees has cos 0 and sin 1, so turning about (cx, cy) leaves a
        // translation of cx + cy across and cy - cx down.
        assertEquals(centreX + centreY, values[Matrix.MTRANS_X], 1e-3);
        assertEquals(centreY - centreX, values[Matrix.MTRANS_Y], 1e-3);
    }

    @Test
    public void oneSavePressWritesTheFramedPictureAfterTheWait() {
        ActivityFrameSave editor = editor();
        // The saved picture must match captureView, the frame over the photo, in size.
        int width = editor.captureView.getWidth();
        int height = editor.captureView.getHeight();
        editor.findViewById(R.id.save).performClick();
        assertTrue(editor.loadingDialog.isShowing());
        assertEquals(View.GONE, editor.resultView.getVisibility());

        // Two seconds of looper time runs the posted SaveTask, whose repeated press writes the
        // file.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(editor.loadingDialog.isShowing());
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Birthday Photo Frames");
        assertEquals(dir, editor.savedFile.getParentFile());
        Bitmap saved = BitmapFactory.decodeFile(editor.savedFile.getPath());
        assertEquals(width, saved.getWidth());
        assertEquals(height, saved.getHeight());
        assertEquals(View.VISIBLE, editor.resultView.getVisibility());
        assertEquals("Image Saved in Storage/Pictures/Birthday Photo Frames", ShadowToast.getTextOfLatestToast());
        // Exactly one toast, so the repeated press does not toast a second time.
        assertEquals(1, ShadowToast.shownToastCount());
        // The counter is back to 0, ready for the next save.
        assertEquals(0, editor.saveClickCount);
    }

    @Test
    public void aFailedSaveIsReportedAndNotShownAsSaved() throws Exception {
        ActivityFrameSave editor = editor();
        // A plain file where the app's folder should be makes the write fail.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        // The plain file takes the folder's path, so the folder cannot be created there and the
        // write fails.
        new FileOutputStream(new File(pictures, "Birthday Photo Frames")).close();
        editor.findViewById(R.id.save).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
        // After a failure the result view stays hidden, and the failure toast is the only one
        // shown.
        assertEquals(View.GONE, editor.resultView.getVisibility());
    }
}
