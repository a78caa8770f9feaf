/*
 * Runs the square editor from a generated picture and checks each bottom and top button by what it
 * does to the output. open stores quality 612, writes a 200 x 100 PNG that is red on the left and
 * blue on the right, starts the editor with its uri and waits until the picture shows. click idles
 * the main looper after each press, and out renders the collage at 612 to read one pixel. Screens
 * the editor starts are answered by stopping the controller, delivering a result and restarting
 * it, as roundTrip does.
 */
package com.miribex.instasquare.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.miribex.instasquare.manager.resource.background.model.ImageRes;
import com.miribex.instasquare.manager.resource.mg.ImageManager;
import com.miribex.instasquare.view.CollageView;
import com.miribex.instasquare.widget.SizeEditBarView;
import com.miribex.lib.io.BitmapIoCache;
import com.miribex.lib.store.StoreUtil;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.concurrent.Callable;

/** The editor as the home screen opens it: each bottom button's job. */
@RunWith(RobolectricTestRunner.class)
public class SizeActivityTest {

    /**
     * Set by open(), which every test calls first.
     */
    private ActivityController<SizeActivity> controller;
    private SizeActivity activity;
    private CollageView collage;

    /** A picture file, left half red and right half blue, as file:// uri. */
    public static String pictureUri(String name, int w, int h) throws Exception {
        // For w = 200, columns 0 to 99 stay red and columns 100 to 199 turn blue.
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.RED);
        for (int y = 0; y < h; y++) {
            for (int x = w / 2; x < w; x++) {
                b.setPixel(x, y, Color.BLUE);
            }
        }
        // Written to the app's cache dir; distinct names let several pictures exist in one test.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(file);
        // PNG is lossless, so the exact red and blue survive; the quality argument has no effect
        // for PNG.
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return Uri.fromFile(file).toString();
    }

    public static void until(Callable<Boolean> done) throws Exception {
        // Polls for up to 10 seconds, idling the main looper each round so posted callbacks run,
        // and sleeping 5 ms so background threads can finish.
        long end = System.currentTimeMillis() + 10000;
        while (!done.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        // Asserted once more so that a timeout fails the test instead of returning quietly.
        assertTrue(done.call());
    }

    /** Builds the editor from the intent and waits until its picture shows. */
    public static ActivityController<SizeActivity> open(Intent intent) throws Exception {
        // setup runs create through resume; the picture is decoded afterwards, hence the wait on
        // img_pic.
        ActivityController<SizeActivity> c = Robolectric.buildActivity(SizeActivity.class, intent).setup();
        ImageViewTouch pic = c.get().findViewById(R.id.size).findViewById(R.id.img_pic);
        until(() -> pic.getImageBitmap() != null);
        return c;
    }

    private void open() throws Exception {
        // Saved before the editor is built so it loads the picture at 612.
        StoreUtil.save(RuntimeEnvironment.getApplication(), "Setting", "ImgQuality", "612");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SizeActivity.class);
        controller = open(intent.putExtra("uri", pictureUri("pic.png", 200, 100)));
        activity = controller.get();
        collage = activity.findViewById(R.id.size);
    }

    private Bitmap picture() {
        return ((ImageViewTouch) collage.findViewById(R.id.img_pic)).getImageBitmap();
    }

    /**
     * Renders the collage again on each call, so the pixel reflects every change made so far.
     */
    private int out(int x, int y) {
        return collage.getSingleBitmap(612).getPixel(x, y);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Idling lets work posted by the click run before the test looks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void back() {
        // A down event and an up event, the pair the framework treats as one back press.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    private static void tapItem(View bar, int listId, int index) {
        AdapterView<?> list = bar.findViewById(listId);
        // The index serves as both position and id; the child at that index must already be laid
        // out.
        list.performItemClick(list.getChildAt(index), index, index);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void opensOnThePictureOnWhiteAtTheOutputQualityWithTheFallbackBanner() throws Exception {
        open();
        // quality 612 over a 320 px square: the 200 x 100 picture is cropped to 612 x 306
        assertEquals(612, picture().getWidth());
        assertEquals(306, picture().getHeight());
        assertEquals(320, collage.getWidth());
        // The 612 x 306 picture is centred vertically in rows 153 to 458, so row 100 is white
        // background, while column 100 lies in its red half and column 500 in its blue half.
        assertEquals(Color.WHITE, out(306, 100));
        assertEquals(Color.RED, out(100, 306));
        assertEquals(Color.BLUE, out(500, 306));
        // the banner fails to load and the fallback takes its place
        ViewGroup banner = Robolectric.buildActivity(SizeActivity.class, activity.getIntent()).create().get().findViewById(R.id.ad_banner);
        View first = banner.getChildAt(0);
        assertTrue(first instanceof AdView);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof AdView);
        // The remaining AdView is a new view, not the first one kept.
        assertNotSame(first, banner.getChildAt(0));
    }

    @Test
    public void backgroundsAndBackClosesAnOpenBarBeforeTheScreen() throws Exception {
        open();
        View bar = activity.findViewById(R.id.background_bar);
        click(R.id.bottom_background);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // Item 1 of the backgrounds list turns the margins black and leaves the picture as it was.
        tapItem(bar, R.id.horizontalListView1, 1);
        assertEquals(Color.BLACK, out(306, 100));
        assertEquals(Color.RED, out(100, 306));
        // the button toggles its bar
        click(R.id.bottom_background);
        assertEquals(View.INVISIBLE, bar.getVisibility());
        click(R.id.bottom_background);
        assertEquals(View.VISIBLE, bar.getVisibility());

        // The first back only closes the open bar; the second, with no bar open, finishes the
        // screen.
        back();
        assertEquals(View.INVISIBLE, bar.getVisibility());
        assertFalse(activity.isFinishing());
        back();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aTileChosenInACollageStaysWhenBackToTheSinglePictureAndShares() throws Exception {
        open();
        View templates = activity.findViewById(R.id.Template_bar);
        View backgrounds = activity.findViewById(R.id.background_bar);
        click(R.id.bottom_resize);
        // Trace: template 1 makes a two-cell collage, vBg then background item 2 sets an image
        // tile, and template 0 returns to one picture with the tile kept.
        tapItem(templates, R.id.horizontalListView22, 1);
        click(R.id.bottom_background);
        click(R.id.vBg);
        tapItem(backgrounds, R.id.horizontalListView1, 2);
        click(R.id.bottom_resize);
        tapItem(templates, R.id.horizontalListView22, 0);
        assertEquals(1, collage.imagecount);
        assertTrue(((ImageView) collage.findViewById(R.id.img_bg)).getDrawable() instanceof BitmapDrawable);

        click(R.id.bottom_share);
        Bitmap tile = ((ImageRes) new ImageManager().getRes(2)).getImageBitmap();
        assertEquals(612, activity.shareBitmap.getWidth());
        // A fresh ImageManager's item 2 is the tile, repeated from the origin: with a 100 px tile,
        // pixel (306, 100) would read the tile at (6, 0).
        assertEquals(tile.getPixel(306 % tile.getWidth(), 100 % tile.getHeight()), activity.shareBitmap.getPixel(306, 100));
        assertEquals(Color.RED, activity.shareBitmap.getPixel(100, 306));
    }

    @Test
    public void templateMakesACollageWhoseEmptyCellAsksForAPictureAndFills() throws Exception {
        open();
        View bar = activity.findViewById(R.id.Template_bar);
        click(R.id.bottom_resize);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // Template 1 gives two cells with the second still empty, so the message asks for a tap to
        // pick.
        tapItem(bar, R.id.horizontalListView22, 1);
        assertEquals(2, collage.imagecount);
        assertEquals(activity.getString(R.string.click_to_pick), ((TextView) activity.findViewById(R.id.txtmessage)).getText().toString());
        back();
        assertEquals(View.INVISIBLE, bar.getVisibility());

        // a tap on the empty lower cell asks the gallery for a picture
        long t = SystemClock.uptimeMillis();
        // (160, 240) is the middle of the lower half of the 320 px collage, the empty cell; the up
        // event follows 50 ms later, making a short tap.
        collage.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 160, 240, 0));
        collage.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 160, 240, 0));
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        // The editor is stopped before the result arrives and restarted after, following the
        // lifecycle around a screen that covers it.
        controller.pause().stop();
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse(pictureUri("cell.png", 60, 60))));
        controller.restart().start().resume();
        // The cell's picture loads after the restart; index 1 is the lower cell.
        until(() -> collage.bmps.get(1) != null);
        Bitmap output = collage.getOutputImage(612);
        // Both cells show a picture that is red on the left and blue on the right: the upper cell
        // is read at row 150, the lower at row 460.
        assertEquals(Color.RED, output.getPixel(100, 150));
        assertEquals(Color.RED, output.getPixel(100, 460));
        assertEquals(Color.BLUE, output.getPixel(500, 460));
    }

    @Test
    public void topBarPicksAnotherPictureAndLeaves() throws Exception {
        open();
        // btCamera asks for a new picture with ACTION_PICK; the 60 x 60 answer then fills the
        // square.
        click(R.id.btCamera);
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        controller.pause().stop();
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse(pictureUri("other.png", 60, 60))));
        controller.restart().start().resume();
        // A square picture at 612 is 612 tall, so row 100, which was white margin before, now
        // reads red.
        until(() -> picture().getHeight() == 612);
        assertEquals(Color.RED, out(100, 100));
        click(R.id.vTopBack);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void editToolsZoomTurnMirrorAndRoundTheCorners() throws Exception {
        open();
        click(R.id.bottom_edit);
        ViewGroup toolbar = activity.findViewById(R.id.toolbar);
        // The edit bar is added as the toolbar's last child.
        View edit = toolbar.getChildAt(toolbar.getChildCount() - 1);
        assertTrue(edit instanceof SizeEditBarView);
        float scale = collage.getSizeScale();
        click(R.id.item_zoom);
        // Each zoom multiplies the scale by 1.1 and each narrow undoes it.
        assertEquals(scale * 1.1f, collage.getSizeScale(), 1e-3);
        click(R.id.item_narrow);
        assertEquals(scale, collage.getSizeScale(), 1e-3);
        // eight steps in and eight out leave float residue just under 1: zoom still works
        for (int i = 0; i < 16; i++) {
            click(i < 8 ? R.id.item_zoom : R.id.item_narrow);
        }
        click(R.id.item_zoom);
        assertEquals(scale * 1.1f, collage.getSizeScale(), 1e-3);
        click(R.id.item_narrow);

        click(R.id.item_mirrorH);
        // mirrorH swaps the halves, putting blue on the left and red on the right.
        assertEquals(Color.BLUE, out(100, 306));
        assertEquals(Color.RED, out(500, 306));
        // a quarter turn to the right: the left (blue) half goes to the top
        click(R.id.item_right90);
        assertEquals(Color.BLUE, out(306, 100));
        assertEquals(Color.RED, out(306, 500));
        // The turned picture is 306 wide in columns 153 to 458, so column 100 is white margin.
        assertEquals(Color.WHITE, out(100, 306));

        ((SeekBar) edit.findViewById(R.id.seekBarCorner)).setProgress(30);
        // The bar's progress becomes the corner radius unchanged.
        assertEquals(30, collage.getSizeRadius());
        // (155, 2) lies inside the 30 px rounding of the picture's top-left corner at (153, 0), so
        // it shows background; (306, 2), mid top edge, stays blue.
        assertEquals(Color.WHITE, out(155, 2));
        assertEquals(Color.BLUE, out(306, 2));

        edit.findViewById(R.id.imgBack).performClick();
        // imgBack removes the edit bar from the toolbar, so indexOfChild gives -1.
        assertEquals(-1, toolbar.indexOfChild(edit));
    }

    @Test
    public void colourDialogPaintsTheBackground() throws Exception {
        open();
        click(R.id.bottom_picker);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        View panel = dialog.findViewById(R.id.color_picker_view);
        // the top right corner of the square: full saturation and value of hue 0
        long t = SystemClock.uptimeMillis();
        // The square's side is the panel width less 32 dp, scaled by the display density.
        float side = panel.getWidth() - 32 * panel.getResources().getDisplayMetrics().density;
        panel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, side - 1, 1, 0));
        // The up event lands past the square's right and top edges; the test expects it to still
        // count as the corner, which gives pure red.
        panel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, side + 20, -5, 0));
        // Pressing the positive button applies the chosen colour to the collage background.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Color.RED, collage.backgroundColor);
        assertEquals(Color.RED, out(306, 100));
    }

    @Test
    public void strawPicksTheColourUnderItCancelRestoresDoneKeeps() throws Exception {
        open();
        click(R.id.bottom_straw);
        assertTrue(collage.isStrawable);
        // While picking, the edit and tone buttons are hidden.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.bottom_edit).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.bottom_tone).getVisibility());
        // the pointer, moved over the picture's blue half, picks blue
        long t = SystemClock.uptimeMillis();
        collage.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 160, 160, 0));
        // Moving to x 240, in the picture's right half on the 320 px view, picks blue during the
        // drag.
        collage.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 240, 160, 0));
        assertEquals(Color.BLUE, collage.backgroundColor);
        // Another bottom button cancels: white comes back, picking ends and the hidden buttons
        // return.
        click(R.id.bottom_resize);
        assertEquals(Color.WHITE, collage.backgroundColor);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bottom_edit).getVisibility());
        assertFalse(collage.isStrawable);

        click(R.id.bottom_straw);
        collage.dispatchTouchEvent(MotionEvent.obtain(t, t + 90, MotionEvent.ACTION_MOVE, 240, 160, 0));
        // Share instead ends picking with the colour kept, and does only that: its share bar stays
        // hidden.
        click(R.id.bottom_share);
        assertEquals(Color.BLUE, collage.backgroundColor);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bottom_tone).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.share_bar).getVisibility());
    }

    /** Taps the button, waits for the screen it starts, runs it, and hands its answer back. */
    private <A extends Activity> void roundTrip(int button, Class<A> screen, int backButton) throws Exception {
        click(button);
        // The screen may start after background work, so this waits for the started intent.
        until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        controller.pause().stop();
        // The other screen is built from the intent the editor started, so it receives what the
        // editor sent.
        A other = Robolectric.buildActivity(screen, started).setup().get();
        other.findViewById(backButton).performClick();
        until(other::isFinishing);
        // Hands the other screen's result code and intent to the editor as its answer.
        shadowOf(activity).receiveResult(started, shadowOf(other).getResultCode(), shadowOf(other).getResultIntent());
        controller.restart().start().resume();
    }

    @Test
    public void filterRoundTripReplacesThePicture() throws Exception {
        open();
        // rounded corners first: the picture's top left corner (0, 153) is cut
        click(R.id.bottom_edit);
        ViewGroup toolbar = activity.findViewById(R.id.toolbar);
        View edit = toolbar.getChildAt(toolbar.getChildCount() - 1);
        ((SeekBar) edit.findViewById(R.id.seekBarCorner)).setProgress(30);
        edit.findViewById(R.id.imgBack).performClick();
        // The picture's top-left corner is at (0, 153), so (2, 155) falls in the 30 px rounding
        // and shows white.
        assertEquals(Color.WHITE, out(2, 155));
        Bitmap before = picture();
        roundTrip(R.id.bottom_filter, SquareCPUFilterActivity.class, R.id.vAccept);
        // The new picture may be decoded later, so this waits for it.
        until(() -> picture() != null);
        assertNotSame(before, picture());
        // The new picture has the width of the bitmap cached under SWAP_FILTER_FILE, which shows
        // where it came from.
        Bitmap stored = BitmapIoCache.getBitmap("SWAP_FILTER_FILE");
        assertEquals(stored.getWidth(), picture().getWidth());
        assertEquals(Color.RED, out(100, 306));
        // and still rounded after it
        assertEquals(30, collage.getSizeRadius());
        assertEquals(Color.WHITE, out(2, 155));
    }

    @Test
    public void toneRoundTripReplacesThePicture() throws Exception {
        open();
        Bitmap before = picture();
        // Leaving the tone screen by vBack still gives a new picture object, 612 wide with blue on
        // the right.
        roundTrip(R.id.bottom_tone, SquareToneActivity.class, R.id.vBack);
        assertNotSame(before, picture());
        assertEquals(612, picture().getWidth());
        assertEquals(Color.BLUE, out(500, 306));
    }

    @Test
    public void shareSavesOpensTheChooserAndAnswersForInstagram() throws Exception {
        open();
        click(R.id.bottom_share);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.share_bar).getVisibility());

        click(R.id.view_save_roll);
        // Saving runs in the background; success shows as the photoSaveSucc toast.
        until(() -> activity.getString(R.string.photoSaveSucc).equals(ShadowToast.getTextOfLatestToast()));
        // one new file, in the editor's folder of the pictures folder
        File[] folders = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        // Exactly one folder under the public pictures directory, holding exactly one file.
        assertEquals(1, folders.length);
        File[] saved = folders[0].listFiles();
        assertEquals(1, saved.length);
        try (InputStream in = new FileInputStream(saved[0])) {
            Bitmap file = BitmapFactory.decodeStream(in);
            assertEquals(612, file.getWidth());
            int red = file.getPixel(100, 306);
            // A margin is allowed so that small colour shifts from encoding still pass.
            assertTrue(Color.red(red) > 240 && Color.blue(red) < 15);
        }

        click(R.id.view_more);
        // view_more opens a chooser that wraps a JPEG SEND intent whose stream decodes to a
        // 612-wide picture.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        try (InputStream in = activity.getContentResolver().openInputStream(stream)) {
            assertEquals(612, BitmapFactory.decodeStream(in).getWidth());
        }

        click(R.id.view_instagram);
        // Without the Instagram package installed, a toast is shown and no screen starts.
        assertEquals("Need Install Instagram!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        PackageInfo instagram = new PackageInfo();
        instagram.packageName = "com.instagram.android";
        // Installing a package with that name on the shadow package manager lets the button send
        // straight to it.
        shadowOf(activity.getPackageManager()).installPackage(instagram);
        click(R.id.view_instagram);
        send = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.instagram.android", send.getPackage());
    }
}
