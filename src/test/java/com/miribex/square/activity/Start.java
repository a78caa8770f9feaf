/*
 * Walks the launcher screen and, when asked, the gallery-to-editor path as a user would, under
 * Robolectric, and writes a PNG of each window. The editor is built from exactly the intent the
 * home screen started, so it shows what the app passed on.
 */
package com.miribex.square.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.miribex.instasquare.activity.R;
import com.miribex.instasquare.activity.SizeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start (not a test; run it with mvn test -Dtest=Start [-Dpicture=FILE]): the host starts the
 * launcher activity through the manifest and saves its window as target/start-home.png. Given a
 * picture file, it taps Gallery, answers the pick with that file, starts the editor as asked and
 * saves its window, once the picture shows, as target/start-editor.png.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        MainActivitySquare home = Robolectric.buildActivity(MainActivitySquare.class).setup().get();
        save(home, "start-home.png");
        // With no -Dpicture, or an empty one, the run stops after the home screenshot.
        String picture = System.getProperty("picture", "");
        if (picture.isEmpty()) {
            return;
        }
        home.findViewById(R.id.f_gallery).performClick();
        Intent pick = shadowOf(home).getNextStartedActivity();
        // The path is made absolute so that one relative to the working directory still resolves
        // once handed to the app.
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(picture).getAbsoluteFile())));
        SizeActivity editor = Robolectric.buildActivity(SizeActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ImageView shown = editor.findViewById(R.id.size).findViewById(R.id.img_pic);
        // The picture shows only after queued work runs. The loop idles the main looper every 10
        // ms until the ImageView has a drawable or 20 s pass, and the window is saved either way.
        long end = System.currentTimeMillis() + 20000;
        while (shown.getDrawable() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One more idle runs whatever the last pass queued before the window is drawn.
        shadowOf(Looper.getMainLooper()).idle();
        save(editor, "start-editor.png");
    }

    /** Draws the activity's window into a PNG under target/. */
    private static void save(Activity activity, String name) throws Exception {
        View window = activity.getWindow().getDecorView();
        // Sized to the laid-out decor view. target/ must already exist, or FileOutputStream
        // throws.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        File file = new File("target", name);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("saved " + file.getAbsolutePath());
    }
}
