/*
 * Drives the home screen's three entries under Robolectric (settings, camera and gallery) and
 * checks each one by the intent it starts. The camera and gallery requests are then answered as
 * the other app would answer them. The editor intent that follows is opened through
 * SizeActivityTest, and one pixel's colour shows which picture the editor received.
 */
package com.miribex.square.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.miribex.instasquare.activity.R;
import com.miribex.instasquare.activity.SettingActivity;
import com.miribex.instasquare.activity.SizeActivity;
import com.miribex.instasquare.activity.SizeActivityTest;
import com.miribex.instasquare.view.CollageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;

/** The home screen as the launcher starts it. */
@RunWith(RobolectricTestRunner.class)
public class MainActivitySquareTest {

    /**
     * JUnit makes a new instance for each test, so each test gets a freshly set-up activity and an
     * empty queue of started intents.
     */
    private final MainActivitySquare home = Robolectric.buildActivity(MainActivitySquare.class).setup().get();

    /** Answers the request the home screen started and returns the intent it starts next. */
    private Intent answer(Intent result) {
        // getNextStartedActivity takes the intent off the queue, which is why the tests only peek
        // at the request before calling this.
        Intent request = shadowOf(home).getNextStartedActivity();
        shadowOf(home).receiveResult(request, Activity.RESULT_OK, result);
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void showsItsButtonsOverTheBackgroundAndSettingsOpensTheSettings() {
        for (int id : new int[]{R.id.f_camera, R.id.f_gallery, R.id.imgSetting, R.id.img_logo}) {
            View button = home.findViewById(id);
            assertTrue(button.isShown() && button.getWidth() > 0);
        }
        assertTrue(home.findViewById(R.id.bg).getBackground() instanceof BitmapDrawable);
        home.findViewById(R.id.imgSetting).performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cameraCapturesIntoExternalStorageAndTheEditorOpensOnThatFile() throws Exception {
        // Set through Robolectric's shadow, so the home screen reads this state from Environment
        // as it would on a device.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        home.findViewById(R.id.f_camera).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        home.findViewById(R.id.f_camera).performClick();
        Intent capture = shadowOf(home).peekNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        File photo = new File(((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        assertEquals(new File(Environment.getExternalStorageDirectory(), ".tmpb/capture.jpg"), photo);
        // the camera writes its picture there
        Files.copy(new File(Uri.parse(SizeActivityTest.pictureUri("shot.png", 80, 80)).getPath()).toPath(), photo.toPath());
        // A camera answer carries no data, so the editor can learn of the picture only through the
        // capture file written above.
        Intent editor = answer(null);
        assertEquals(SizeActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(Color.RED, shownPixel(editor, 40));
    }

    @Test
    public void galleryPickOpensTheEditorOnThePickedPicture() throws Exception {
        home.findViewById(R.id.f_gallery).performClick();
        Intent pick = shadowOf(home).peekNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        // Unlike the camera answer, the pick answer carries the picture's Uri as its data.
        Intent editor = answer(new Intent().setData(Uri.parse(SizeActivityTest.pictureUri("picked.png", 80, 80))));
        assertEquals(Color.BLUE, shownPixel(editor, 280));
    }

    /** Opens the editor with the intent and reads its output at (x, 160) of 320. */
    private static int shownPixel(Intent editor, int x) throws Exception {
        SizeActivity size = SizeActivityTest.open(editor).get();
        Bitmap out = ((CollageView) size.findViewById(R.id.size)).getSingleBitmap(320);
        return out.getPixel(x, 160);
    }
}
