/*
 * Drives the editor's GPU tone screen and GPU filter screen through clicks, list taps and seek bar
 * changes, with GLRecorder recording every draw. The tests store a 30 x 20 picture under the key a
 * screen reads, open that screen, act on it, and then render the main view and compare the
 * recorded draws. They finish by checking that accept stores a picture of the same size. The
 * public static helpers await, store, tap, acceptStores and backAfterTheDialogLeaves are shared
 * with other tests.
 */
package com.miribex.instafilter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.miribex.instafilter.R;
import com.miribex.instafilter.view.GPUFilterView;
import com.miribex.instasquare.activity.SquareGPUFilterActivity;
import com.miribex.instasquare.activity.SquareToneActivity;
import com.miribex.instasquare.activity.SizeActivityTest;
import com.miribex.lib.bitmap.BitmapUtil;
import com.miribex.lib.filter.gpu.GLRecorder;
import com.miribex.lib.io.AsyncPutPng;
import com.miribex.lib.io.BitmapIoCache;
import com.miribex.lib.resource.widget.WBHorizontalListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/** The editor's GPU tone and GPU filter screens, driven as a user would. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {GLRecorder.class, GLRecorder.Utils.class})
public class GPUScreensTest {

    /** Runs the main looper until the async task has answered. */
    public static <T> T await(AtomicReference<T> answer) throws InterruptedException {
        // Gives up after ten seconds and returns whatever the reference holds, which is null if no
        // answer came.
        long end = System.currentTimeMillis() + 10000;
        while (answer.get() == null && System.currentTimeMillis() < end) {
            // Idling runs the tasks posted to the main looper, and the short sleep gives
            // background threads time to post more.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        return answer.get();
    }

    /** Stores a 30 x 20 picture under the key, as the editor does before it opens a screen. */
    public static Bitmap store(String key) throws Exception {
        // The picture is 30 x 20, the size that acceptStores and assertChain later expect.
        Bitmap src = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        src.eraseColor(Color.rgb(200, 120, 40));
        AtomicReference<Boolean> stored = new AtomicReference<>();
        // stored::set receives the task's result, and the assertion requires that result to be
        // true.
        AsyncPutPng.asyncPutPng(key, src, false, stored::set);
        assertTrue(await(stored));
        // Resetting here drops anything recorded while storing, so the test starts from an empty
        // draw list.
        GLRecorder.reset();
        return src;
    }

    /** Taps the list's item at pos with a finger. */
    public static void tap(WBHorizontalListView list, int pos) {
        // Idles first so the list has laid out its children before getChildAt reads them.
        shadowOf(Looper.getMainLooper()).idle();
        View item = list.getChildAt(pos);
        long t = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Both events share one down time and aim at the item's horizontal centre. The y value
            // is half the item's height, treating the item as starting at the list's top.
            MotionEvent e = MotionEvent.obtain(t, t, action, (item.getLeft() + item.getRight()) / 2f, item.getHeight() / 2f, 0);
            list.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    /** Accept stores a picture of the source's size under the key and finishes with RESULT_OK. */
    public static void acceptStores(Activity activity, View accept, String key) throws Exception {
        // Removing the key first means the picture read afterwards can only be the one accept
        // stored.
        BitmapIoCache.remove(key);
        accept.performClick();
        // Waits until the activity is finishing, since accept stores the picture before the result
        // is set.
        SizeActivityTest.until(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Bitmap saved = BitmapIoCache.getBitmap(key);
        assertEquals(30, saved.getWidth());
        assertEquals(20, saved.getHeight());
    }

    /** Back, once the screen's process dialog has come and gone, leaves it with no dialog back. */
    public static void backAfterTheDialogLeaves(FragmentActivity activity, Runnable show, Runnable dismiss) {
        // Idling after show and after dismiss lets each dialog change go through before back is
        // pressed.
        show.run();
        shadowOf(Looper.getMainLooper()).idle();
        dismiss.run();
        shadowOf(Looper.getMainLooper()).idle();
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // "process" is the tag the screen's process dialog is looked up by.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("process"));
        assertTrue(activity.isFinishing());
    }

    @Before
    public void setUp() {
        GLRecorder.reset();
    }

    @Test
    public void eachToneIconRoutesTheBarToItsFilterOfTheGroup() throws Exception {
        store("SWAP_TONE_FILE");
        SquareToneActivity activity = Robolectric.buildActivity(SquareToneActivity.class).setup().get();
        SeekBar bar = activity.findViewById(R.id.strength_value);
        int[] icons = {R.id.img_brightness, R.id.img_contrast, R.id.img_saturation, R.id.img_exposure,
                R.id.img_temperature, R.id.img_sharpen};
        // Clicking an icon makes the bar drive that filter, so each of the six filters is set to
        // 75 in turn.
        for (int icon : icons) {
            activity.findViewById(icon).performClick();
            bar.setProgress(75);
        }
        // Rendering the main view records one draw for each filter in the tone group.
        activity.main.getBitmap();
        // the group's order: brightness, contrast, saturation, exposure, white balance, sharpen
        String[] uniforms = {"brightness", "contrast", "saturation", "exposure", "temperature", "sharpness"};
        // 75 on each range; 5500 K is a warm weight of 500 * 0.00006
        float[] values = {0.15f, 1.25f, 1.5f, 0.75f, 0.03f, 1f};
        assertEquals(6, GLRecorder.draws.size());
        for (int i = 0; i < 6; i++) {
            assertEquals(uniforms[i], values[i], GLRecorder.draws.get(i).uniforms.get(uniforms[i]), 1e-5);
        }
        // Only the warmth of the white balance moves; its tint stays at zero.
        assertEquals(0f, GLRecorder.draws.get(4).uniforms.get("tint"), 0);
        acceptStores(activity, activity.findViewById(R.id.vAccept), "SWAP_TONE_FILE");
    }

    @Test
    public void effectsAndShotsMakeTheViewsChainAndAcceptStoresIt() throws Exception {
        Bitmap src = store("SWAP_FILTER_FILE");
        SquareGPUFilterActivity activity = Robolectric.buildActivity(SquareGPUFilterActivity.class).setup().get();
        GPUFilterView main = activity.findViewById(R.id.gpufilterview);
        WBHorizontalListView effects = activity.findViewById(R.id.effect_bar).findViewById(R.id.horizontalListView2);
        // nothing applied yet: the plain picture
        assertTrue(src.sameAs(main.getBitmap()));
        // An empty draw list confirms that nothing went through OpenGL.
        assertEquals(0, GLRecorder.draws.size());

        Map<Bitmap, String> assets = new HashMap<>();
        for (String path : new String[]{"bokeh/bokeh1.jpg", "art/paper.jpg", "art/pencil.jpg", "shot/shot1.jpg"}) {
            assets.put(BitmapUtil.getImageFromAssetsFile(activity.getResources(), path), path);
        }
        // Item 1 of the starting effect list yields a single curve draw.
        tap(effects, 1);
        assertChain(main, assets, "curve");
        // Switching to the bokeh list and tapping item 1 replaces the curve with a bokeh layer
        // instead of adding one.
        activity.findViewById(R.id.vBokeh).performClick();
        tap(effects, 1);
        assertChain(main, assets, "screen:bokeh/bokeh1.jpg");
        activity.findViewById(R.id.vArt).performClick();
        tap(effects, 1);
        // The art effect replaces the bokeh effect, so only one effect's chain is present at a
        // time.
        assertChain(main, assets, "saturation", "multiply:art/paper.jpg", "screen:art/pencil.jpg");

        activity.findViewById(R.id.vShot).performClick();
        tap((WBHorizontalListView) activity.findViewById(R.id.viewSelectorShot).findViewById(R.id.horizontalListView2), 0);
        // A shot is added after the effect's chain instead of replacing it.
        assertChain(main, assets, "saturation", "multiply:art/paper.jpg", "screen:art/pencil.jpg",
                "multiply:shot/shot1.jpg");

        // the strength bar sets every filter's mix; a new effect comes at full strength
        ((SeekBar) activity.findViewById(R.id.trans_bar)).setProgress(40);
        // Resetting before rendering again means only this render's draws are checked for the new
        // mix.
        GLRecorder.reset();
        main.getBitmap();
        for (GLRecorder.Draw draw : GLRecorder.draws) {
            assertEquals(0.4f, draw.uniforms.get("mixturePercent"), 1e-6);
        }
        // "ori" takes the effect off and keeps the shot
        tap(effects, 0);
        // Taking the effect off moves the strength bar back to 100.
        assertEquals(100, ((SeekBar) activity.findViewById(R.id.trans_bar)).getProgress());
        assertChain(main, assets, "multiply:shot/shot1.jpg");
        // The shot that is left is drawn at full strength, with a mix of 1.
        assertEquals(1f, GLRecorder.draws.get(0).uniforms.get("mixturePercent"), 0);

        acceptStores(activity, activity.findViewById(R.id.vAccept), "SWAP_FILTER_FILE");
    }

    // Renders the main view from an empty recorder, checks the output's width, and compares the
    // drawn kinds in order.
    private static void assertChain(GPUFilterView main, Map<Bitmap, String> assets, String... kinds) {
        GLRecorder.reset();
        Bitmap result = main.getBitmap();
        assertEquals(30, result.getWidth());
        List<String> drawn = GLRecorder.drawn(assets);
        assertEquals(Arrays.asList(kinds), drawn);
    }
}
