/*
 * Checks the overlay screen: it gets a stored picture, a BokehManager as the source of its list, a
 * tap on item 2 and the bar at 30. One render must then be a single screen blend of the bokeh2
 * asset at mixture 0.3. The second test hands the dialog methods to the shared back routine.
 */
package com.miribex.instafilter.activity.overlay;

import static com.miribex.instafilter.activity.GPUScreensTest.tap;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.widget.SeekBar;

import com.miribex.instafilter.R;
import com.miribex.instafilter.activity.GPUScreensTest;
import com.miribex.instafilter.resource.manager.BokehManager;
import com.miribex.lib.bitmap.BitmapUtil;
import com.miribex.lib.filter.gpu.GLRecorder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;

/** The overlay screen, given a manager: the tapped item is screened over the picture. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {GLRecorder.class, GLRecorder.Utils.class})
public class OverLayActivityTest {

    @Test
    public void tappedItemIsBlendedAtTheBarsStrength() throws Exception {
        OverLayActivity activity = Robolectric.buildActivity(OverLayActivity.class).setup().get();
        activity.img_src.setImage(GPUScreensTest.store("OVERLAY_TEST"));
        // The manager fills hrzListView, so it must be set before the tap.
        activity.setAdapter(new BokehManager(activity));
        tap(activity.hrzListView, 2);
        ((SeekBar) activity.findViewById(R.id.seekBarOverlay)).setProgress(30);
        GLRecorder.reset();
        activity.img_src.getBitmap();
        // Decoded so that drawn can name the draw's input by the label b2 it is given in the map.
        Bitmap layer = BitmapUtil.getImageFromAssetsFile(activity.getResources(), "bokeh/bokeh2.jpg");
        assertEquals(Arrays.asList("screen:b2"), GLRecorder.drawn(Collections.singletonMap(layer, "b2")));
        // Bar progress 30 arrives as mixturePercent 0.3.
        assertEquals(0.3f, GLRecorder.draws.get(0).uniforms.get("mixturePercent"), 1e-6);
    }

    @Test
    public void backAfterTheProcessDialogLeavesTheScreen() {
        OverLayActivity activity = Robolectric.buildActivity(OverLayActivity.class).setup().get();
        GPUScreensTest.backAfterTheDialogLeaves(activity, activity::showProcessDialog, activity::dismissProcessDialog);
    }
}
