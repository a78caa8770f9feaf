/*
 * Checks two views, each hosted at 306 by 306 px in a plain activity. CollageView shows two
 * pictures on a two-row template and swaps them through a long press followed by a tap. SizeView
 * composes a tiled background with a smaller picture. Both are read through their output bitmaps
 * at a given size and checked pixel by pixel.
 */
package com.miribex.instasquare.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.miribex.instasquare.manager.resource.background.model.ImageRes;
import com.miribex.instasquare.manager.resource.mg.ClTemplateManager;
import com.miribex.instasquare.manager.resource.mg.ColorManager;
import com.miribex.instasquare.manager.resource.mg.ImageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CollageViewTest {

    /**
     * JUnit builds a new test instance for each test, so every test gets its own resumed activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /** A 306 px square view inside the activity, laid out. */
    private <V extends View> V host(V view) {
        FrameLayout root = new FrameLayout(activity);
        root.addView(view, new FrameLayout.LayoutParams(306, 306));
        activity.setContentView(root);
        // Idling the main looper completes layout, so the view has its 306 px size before the test
        // uses it.
        shadowOf(Looper.getMainLooper()).idle();
        return view;
    }

    private static Bitmap picture(int w, int h, int color) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        return b;
    }

    private static void touch(View v, int action, float x, float y) {
        // Down and event times are both the current uptime. The long press below comes from
        // advancing the looper clock between down and up, not from these times.
        long now = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    private static void tap(View v, float x, float y) {
        touch(v, MotionEvent.ACTION_DOWN, x, y);
        touch(v, MotionEvent.ACTION_UP, x, y);
    }

    @Test
    public void twoPictureCollageOutputAndSwap() {
        CollageView view = host(new CollageView(activity));
        view.setBackground(2, new ColorManager().getRes(1));
        List<Bitmap> bitmaps = new ArrayList<>();
        Bitmap red = picture(300, 150, Color.RED);
        Bitmap blue = picture(300, 300, Color.BLUE);
        bitmaps.add(red);
        bitmaps.add(blue);
        // The list is padded with nulls to nine entries, and only the first two are used, as
        // imagecount is 2.
        for (int i = 2; i < 9; i++) {
            bitmaps.add(null);
        }
        // As SizeActivity applies a template: g2_1, two rows.
        view.imagecount = 2;
        view.setCollageStyle(new ClTemplateManager().getRes(1), 306, 306);
        view.setBitmapList(bitmaps);
        view.setCollageImages(bitmaps, true);
        // An empty listener is attached, so the long press reaches a callback that does nothing.
        view.mItemLonglistener = new CollageView.OnItemLongClickListener() {
            @Override
            public void ItemLongClick(View vw, int itemid, String imgid, Bitmap bmp) {
            }
        };
        shadowOf(Looper.getMainLooper()).idle();

        // Cells (6, 6)-(606, 303) and (6, 309)-(606, 606) at 612: outer width 30 and inner
        // width 30 of 3060, with rounded corners.
        Bitmap out = view.getOutputImage(612);
        // (306, 301) and (306, 311) sit just inside the two cells. (306, 306) falls in the 6 px
        // gap between them and (306, 3) in the outer border, both black. (8, 8) is inside the top
        // cell's bounds but is cut away by the rounded corner.
        assertEquals(Color.RED, out.getPixel(306, 150));
        assertEquals(Color.RED, out.getPixel(306, 301));
        assertEquals(Color.BLUE, out.getPixel(306, 311));
        assertEquals(Color.BLUE, out.getPixel(20, 460));
        assertEquals(Color.BLACK, out.getPixel(306, 306));
        assertEquals(Color.BLACK, out.getPixel(306, 3));
        assertEquals(Color.BLACK, out.getPixel(8, 8));

        // Long press on the top cell, then a tap on the bottom one.
        touch(view, MotionEvent.ACTION_DOWN, 150, 70);
        // Advancing the looper by two seconds while the finger is down turns the press into a long
        // press. The tap on the bottom cell then exchanges the two entries.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        touch(view, MotionEvent.ACTION_UP, 150, 70);
        tap(view, 150, 230);
        // The same bitmap objects trade places, and the output image follows the new order.
        assertSame(blue, view.bmps.get(0));
        assertSame(red, view.bmps.get(1));
        out = view.getOutputImage(612);
        assertEquals(Color.BLUE, out.getPixel(306, 150));
        assertEquals(Color.RED, out.getPixel(306, 460));
        // A plain tap arms no swap.
        tap(view, 150, 70);
        tap(view, 150, 230);
        assertEquals(Color.BLUE, view.getOutputImage(612).getPixel(306, 150));
    }

    @Test
    public void sizeViewComposesBackgroundAndPicture() {
        SizeView view = host(new SizeView(activity, null));
        Bitmap tile = ((ImageRes) new ImageManager().getRes(0)).getImageBitmap();
        // The test takes the tile to repeat every 48 px from the top left, so a background pixel's
        // expected colour is the tile pixel at its coordinates mod 48.
        int tileColor = tile.getPixel(150 % 48, 120 % 48);
        view.setBackgroundImageBitmap(tile, true);
        // Smaller than the view: shown at its size in the middle.
        view.setPictureImageBitmap(picture(100, 50, Color.RED));
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap out = view.getBitmap(300);
        // The 100 by 50 picture is centred in 300, covering x 100 to 200 and y 125 to 175, so
        // (150, 120) lies 5 px above it and shows the tile.
        assertEquals(Color.RED, out.getPixel(150, 150));
        assertEquals(tileColor, out.getPixel(150, 120));
        // Rounded: the picture still shows, and its top left corner (at 102, 127) is cut away.
        view.setRadius(20);
        out = view.getBitmap(300);
        assertEquals(Color.RED, out.getPixel(150, 150));
        // The corner pixel must show the tile through the same mod-48 lookup, while the middle
        // stays red.
        assertEquals(tile.getPixel(102 % 48, 127 % 48), out.getPixel(102, 127));
    }
}
