/*
 * Drives the CPU filter screen under Robolectric. Before each test, a 40 by 40 picture is stored
 * under the key the screen reads, and then the activity is built. The helper tap waits for the
 * foreground overlay to change and for the progress dialog to close, and returns the overlay's
 * bitmap so its pixels can be checked. The tests then follow the screen's state across calls:
 * which panel is open, whether a shot mask sits over an effect, the alpha bar, and what Accept or
 * Back leaves under the same key.
 */
package com.miribex.instasquare.activity;

import static com.miribex.instasquare.activity.SizeActivityTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.miribex.instafilter.activity.GPUScreensTest;
import com.miribex.lib.filter.cpu.CommonCurve;
import com.miribex.lib.io.AsyncPutPng;
import com.miribex.lib.io.BitmapIoCache;
import com.miribex.lib.resource.widget.WBHorizontalListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicReference;

/** The CPU filter screen as the editor's Filter button opens it. */
@RunWith(RobolectricTestRunner.class)
public class SquareCPUFilterActivityTest {

    /**
     * Its red channel, 200, is the value that the blend sums at the end of the first test start
     * from.
     */
    private static final int RED = Color.rgb(200, 60, 60);
    private Bitmap src;
    private SquareCPUFilterActivity activity;

    /** Left half black, right half red, stored where the editor leaves it; then the screen opens. */
    @Before
    public void openScreen() throws Exception {
        src = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        src.eraseColor(Color.BLACK);
        for (int y = 0; y < 40; y++) {
            for (int x = 20; x < 40; x++) {
                src.setPixel(x, y, RED);
            }
        }
        // The store runs asynchronously; the callback fills the reference, and the test requires
        // it to report true before the screen is built, so the screen always finds the picture.
        AtomicReference<Boolean> stored = new AtomicReference<>();
        AsyncPutPng.asyncPutPng("SWAP_FILTER_FILE", src, false, stored::set);
        assertTrue(GPUScreensTest.await(stored));
        // setup() takes the activity through create, start and resume, so its views exist and are
        // laid out when the tests look them up.
        activity = Robolectric.buildActivity(SquareCPUFilterActivity.class).setup().get();
    }

    /**
     * Builds a single-pointer event at the view's vertical middle with the given event time,
     * dispatches it, and returns the event to the pool with recycle.
     */
    private static void touch(View view, int action, float x, long time) {
        MotionEvent e = MotionEvent.obtain(0, time, action, x, view.getHeight() / 2f, 0);
        view.dispatchTouchEvent(e);
        e.recycle();
    }

    /** Taps the item shown as the index-th child of the list and waits for the new overlay. */
    private Bitmap tap(WBHorizontalListView list, int index) throws Exception {
        final ImageView fg = activity.findViewById(R.id.img_fg);
        // The wait below compares by identity, so any new drawable ends it, including null when
        // the overlay is cleared.
        final Drawable before = fg.getDrawable();
        GPUScreensTest.tap(list, index);
        until(() -> fg.getDrawable() != before);
        // The dialog is read only after the overlay has changed. Its message must be the
        // processing string, and the helper waits for it to close so that later taps do not
        // overlap the work.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.processing), shadowOf((ProgressDialog) dialog).getMessage());
        until(() -> !dialog.isShowing());
        // A null drawable means the overlay was cleared, which is what "ori" does.
        return fg.getDrawable() == null ? null : ((BitmapDrawable) fg.getDrawable()).getBitmap();
    }

    @Test
    public void filtersShotAlphaAndAcceptGiveTheCombinedPicture() throws Exception {
        ImageView pic = activity.findViewById(R.id.img_pic);
        assertEquals(RED, ((BitmapDrawable) pic.getDrawable()).getBitmap().getPixel(30, 5));
        WBHorizontalListView effects = activity.findViewById(R.id.effect_bar).findViewById(R.id.horizontalListView2);

        // Lens: drag the list to its end (slowly: no fling), then tap the last item, Toaster.
        long t = SystemClock.uptimeMillis();
        // Thirty moves of 10 px each, 400 ms apart, take the finger from x 300 to 0 by t + 12000,
        // and the up follows 400 ms later. At that slow pace the release velocity stays low, so
        // the list stops where the drag left it.
        touch(effects, MotionEvent.ACTION_DOWN, 300, t);
        for (int i = 1; i <= 30; i++) {
            touch(effects, MotionEvent.ACTION_MOVE, 300 - 10 * i, t + 400 * i);
        }
        touch(effects, MotionEvent.ACTION_UP, 0, t + 12400);
        // Runs the pending main-looper work so the list lays out its children at the new scroll
        // position before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        View last = effects.getChildAt(effects.getChildCount() - 1);
        // The last child's right edge equals the list width only when the list is scrolled fully
        // to its end.
        assertEquals(effects.getWidth(), last.getRight());
        assertEquals("_acv_toaster", ((TextView) last.findViewById(R.id.item_text)).getText().toString());
        // The index counts visible children, so this taps the Toaster item checked just above.
        Bitmap lens = tap(effects, effects.getChildCount() - 1);
        // still at the end, the tapped item marked
        last = effects.getChildAt(effects.getChildCount() - 1);
        assertEquals(effects.getWidth(), last.getRight());
        // The tapped item's background must be the selection colour, read from its ColorDrawable.
        assertEquals(activity.getResources().getColor(R.color.bg_bg_sel_color),
                ((ColorDrawable) last.findViewById(R.id.item_layout).getBackground()).getColor());
        // The expectation applies the same curve file directly to the original picture, so the
        // screen's overlay must match it on both the black and the red half.
        Bitmap expected = CommonCurve.filter(activity.getResources(), src, 1, "curves/acv/Toaster.acv", null, false);
        assertEquals(expected.getPixel(5, 5), lens.getPixel(5, 5));
        assertEquals(expected.getPixel(30, 5), lens.getPixel(30, 5));
        // This guards against the curve leaving black unchanged, which would make the match above
        // trivial.
        assertNotEquals(src.getPixel(5, 5), lens.getPixel(5, 5));

        // Bokeh b1: its light circle is screened over the middle; the corners stay black.
        activity.findViewById(R.id.vBokeh).performClick();
        // After the Bokeh panel is chosen, the effect list shows that panel's items, and index 1
        // is its first item after index 0.
        Bitmap bokeh = tap(effects, 1);
        // Pixel (15, 20) lies in the black half, so a red above 200 can only come from the
        // screened light.
        assertTrue(Color.red(bokeh.getPixel(15, 20)) > 200);
        assertEquals(Color.BLACK, bokeh.getPixel(0, 0));

        // Art 1, the sketch: the black half turns light.
        activity.findViewById(R.id.vArt).performClick();
        Bitmap art = tap(effects, 1);
        assertTrue(Color.green(art.getPixel(12, 20)) > 150);

        // "ori" clears the overlay.
        assertNull(tap(effects, 0));

        // Shot: the panel opens; the circle mask keeps the middle and darkens the corners, over
        // the plain picture, since "ori" cleared the sketch.
        View shotPanel = activity.findViewById(R.id.viewSelectorShot);
        WBHorizontalListView shots = shotPanel.findViewById(R.id.horizontalListView2);
        // The shot panel stays hidden until vShot is clicked, and imgClose hides it again.
        assertEquals(View.INVISIBLE, shotPanel.getVisibility());
        activity.findViewById(R.id.vShot).performClick();
        assertEquals(View.VISIBLE, shotPanel.getVisibility());
        Bitmap shot = tap(shots, 0);
        // (30, 20) is in the red half and keeps its red, (12, 20) stays black, and the corner (39,
        // 0) drops from 200 to below 50 under the mask.
        assertTrue(Color.red(shot.getPixel(30, 20)) > 190);
        assertEquals(Color.BLACK, shot.getPixel(12, 20));
        assertTrue(Color.red(shot.getPixel(39, 0)) < 50);
        shotPanel.findViewById(R.id.imgClose).performClick();
        assertEquals(View.INVISIBLE, shotPanel.getVisibility());

        // A lens, then two shots: each shot is laid over the lens.
        activity.findViewById(R.id.vLens).performClick();
        // A lens red more than 20 away from the picture's 200 lets the shot check below tell the
        // lens result apart from the plain picture.
        int lensRed = Color.red(tap(effects, 4).getPixel(30, 20));
        assertTrue(Math.abs(lensRed - 200) > 20);
        activity.findViewById(R.id.vShot).performClick();
        tap(shots, 0);
        // The second shot replaces the first, and the middle pixel within 2 of lensRed shows that
        // it sits on the lens result.
        shot = tap(shots, 1);
        assertEquals(lensRed, Color.red(shot.getPixel(30, 20)), 2);
        int corner = Color.red(shot.getPixel(39, 0));
        assertTrue(corner < 50);

        // The alpha bar fades the overlay, and Accept stores the picture with it blended in.
        ((SeekBar) activity.findViewById(R.id.trans_bar)).setProgress(100);
        assertEquals(100, ((ImageView) activity.findViewById(R.id.img_fg)).getImageAlpha());
        activity.findViewById(R.id.vAccept).performClick();
        until(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Bitmap saved = BitmapIoCache.getBitmap("SWAP_FILTER_FILE");
        // The saved red weighs the picture's 200 by 155 and the overlay by 100, over 255. For
        // example, a corner of 40 gives (31000 + 4000) / 255 = 137, and the tolerance of 3 allows
        // for rounding.
        assertEquals((200 * 155 + corner * 100) / 255, Color.red(saved.getPixel(39, 0)), 3);
        assertEquals((200 * 155 + lensRed * 100) / 255, Color.red(saved.getPixel(30, 20)), 3);
    }

    /** Accept saves what shows: a lens after a shot, "ori" after a shot, a lens not yet ready. */
    @Test
    public void acceptSavesWhatTheScreenShows() throws Exception {
        // With the alpha bar untouched, the saved corner must equal the overlay's corner exactly,
        // not the darker corner the shot left.
        int lensCorner = shotThenEffect(4).getPixel(39, 0);
        assertEquals(lensCorner, accept().getPixel(39, 0));
        // Re-running openScreen stores the original picture over the one Accept just saved and
        // builds a fresh activity, so each case starts alike.
        openScreen();
        // "ori" after a shot clears the overlay, and the saved corner must then be plain RED, so
        // the shot is dropped as well.
        assertNull(shotThenEffect(0));
        assertEquals(RED, accept().getPixel(39, 0));
        openScreen();
        // This tap does not wait for the lens to finish, and Accept right away must save the
        // unfiltered picture.
        GPUScreensTest.tap((WBHorizontalListView) activity.findViewById(R.id.effect_bar).findViewById(R.id.horizontalListView2), 4);
        assertEquals(RED, accept().getPixel(39, 0));
    }

    private Bitmap shotThenEffect(int index) throws Exception {
        activity.findViewById(R.id.vShot).performClick();
        GPUScreensTest.tap((WBHorizontalListView) activity.findViewById(R.id.viewSelectorShot).findViewById(R.id.horizontalListView2), 0);
        ImageView fg = activity.findViewById(R.id.img_fg);
        // The shot overlay is read right after the tap, without the wait that tap() does, and its
        // corner must already be darkened.
        assertTrue(Color.red(((BitmapDrawable) fg.getDrawable()).getBitmap().getPixel(39, 0)) < 50);
        return tap((WBHorizontalListView) activity.findViewById(R.id.effect_bar).findViewById(R.id.horizontalListView2), index);
    }

    /**
     * Accept must finish the activity with RESULT_OK, and the helper returns the bitmap stored
     * under the shared key.
     */
    private Bitmap accept() throws Exception {
        activity.findViewById(R.id.vAccept).performClick();
        until(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return BitmapIoCache.getBitmap("SWAP_FILTER_FILE");
    }

    @Test
    public void backLeavesThePictureAsItWas() throws Exception {
        WBHorizontalListView effects = activity.findViewById(R.id.effect_bar).findViewById(R.id.horizontalListView2);
        tap(effects, 1);
        activity.findViewById(R.id.vBack).performClick();
        // Back finishes the activity at once, with no wait, and still reports RESULT_OK.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The stored pixel (5, 5) is still black, so the applied effect was not written back.
        assertEquals(Color.BLACK, BitmapIoCache.getBitmap("SWAP_FILTER_FILE").getPixel(5, 5));
    }
}
