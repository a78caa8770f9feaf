/*
 * Checks the filter screen's list and rendering: with no filterMode extra its FilterManager holds
 * the classic six, while mode 5 gives four items whose icons are the source bitmap itself. Tapping
 * item 1 and setting the bar to 40 must render as a saturation pass then a popart pass, both at
 * mixturePercent 0.4. The second test hands the screen's dialog methods to the shared back
 * routine.
 */
package com.miribex.instafilter.activity.filter;

import static com.miribex.instafilter.activity.GPUScreensTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.miribex.instafilter.R;
import com.miribex.instafilter.activity.GPUScreensTest;
import com.miribex.instafilter.resource.manager.FilterManager;
import com.miribex.lib.filter.gpu.GLRecorder;
import com.miribex.lib.resource.widget.WBHorizontalListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/** The filter list: FilterManager's filters of the mode, the tapped one applied, the bar its mix. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {GLRecorder.class, GLRecorder.Utils.class})
public class FilterActivityTest {

    // Collects the manager's resource names in index order, from 0 to getCount() - 1.
    private static List<String> names(FilterManager manager) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < manager.getCount(); i++) {
            names.add(manager.getRes(i).getName());
        }
        return names;
    }

    @Test
    public void tappedFilterIsAppliedAndTheBarSetsItsMix() throws Exception {
        // no mode given: the classic set
        FilterActivity classic = Robolectric.buildActivity(FilterActivity.class).setup().get();
        // Order matters: the names must match at indexes 0 to 5.
        assertEquals(Arrays.asList("NOFILTER", "AMARO", "MAYFAIR", "RISE", "HUDSON", "VALENCIA"), names(classic.filterManager));

        GPUScreensTest.store("FILTER_TEST");
        FilterActivity activity = Robolectric.buildActivity(FilterActivity.class,
                new Intent().putExtra("filterMode", 5)).setup().get();
        activity.loadImage("FILTER_TEST");
        activity.setDataAdapter(activity.mSrcBitmap);
        WBHorizontalListView list = activity.findViewById(R.id.filterList);
        // Idling the main looper runs the list's queued work, so it has child views before
        // getChildAt reads them.
        shadowOf(Looper.getMainLooper()).idle();
        // The item layout's ids live in the com.miribex.instasquare.activity R class, not in this
        // package's R.
        assertEquals("NOFILTER", ((TextView) list.getChildAt(0).findViewById(com.miribex.instasquare.activity.R.id.item_text)).getText().toString());
        assertEquals(4, list.getAdapter().getCount());
        // each item shows the source picture
        Bitmap icon = ((BitmapDrawable) ((ImageView) list.getChildAt(3).findViewById(com.miribex.instasquare.activity.R.id.item_icon)).getDrawable()).getBitmap();
        // assertSame demands the very object given to setDataAdapter, not a scaled or copied
        // bitmap.
        assertSame(activity.mSrcBitmap, icon);

        // The bar is moved after the tap, so the mix reaches the filter just chosen.
        tap(list, 1);
        ((SeekBar) activity.findViewById(R.id.seekBarAdjust)).setProgress(40);
        GLRecorder.reset();
        // A single render after reset, so draws holds only this frame's passes.
        activity.filtered.getBitmap();
        // The empty map labels no bitmaps, so each pass is listed by filter name; saturation must
        // come before popart.
        assertEquals(Arrays.asList("saturation", "popart"), GLRecorder.drawn(new HashMap<>()));
        for (GLRecorder.Draw draw : GLRecorder.draws) {
            // Bar progress 40 arrives as 0.4 in every pass.
            assertEquals(0.4f, draw.uniforms.get("mixturePercent"), 1e-6);
        }
        // Only the second pass, popart, is checked for brightGap, which also follows the bar to
        // 0.4.
        assertEquals(0.4f, GLRecorder.draws.get(1).uniforms.get("brightGap"), 1e-6);
    }

    @Test
    public void backAfterTheProcessDialogLeavesTheScreen() {
        FilterActivity activity = Robolectric.buildActivity(FilterActivity.class).setup().get();
        // The routine receives the screen's own show and dismiss methods, so it can raise and
        // clear the dialog itself before pressing back.
        GPUScreensTest.backAfterTheDialogLeaves(activity, activity::showProcessDialog, activity::dismissProcessDialog);
    }
}
