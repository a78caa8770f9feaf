/*
 * Drives the adjust screen under Robolectric, with GLRecorder and its Utils as shadows that record
 * each draw and its uniforms. A picture is stored and loaded, each of the 13 bottom-bar items is
 * clicked in turn with the shared bar set to 80 after each click, and one render of the main view
 * then yields the draws whose merged uniforms and count are checked.
 */
package com.miribex.instafilter.activity.adjust;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.miribex.instafilter.R;
import com.miribex.instafilter.activity.GPUScreensTest;
import com.miribex.lib.bitmap.BitmapUtil;
import com.miribex.lib.filter.gpu.GLRecorder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

/** The adjust screen: each of the bottom bar's 13 items takes the bar to its own filter. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {GLRecorder.class, GLRecorder.Utils.class})
public class ToneActivityTest {

    @Test
    public void eachItemRoutesTheBarToItsFilter() throws Exception {
        // The same key is passed to loadImage below, so storing must come first.
        GPUScreensTest.store("ADJUST_TEST");
        ToneActivity activity = Robolectric.buildActivity(ToneActivity.class).setup().get();
        activity.loadImage("ADJUST_TEST");
        ViewGroup items = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.bottomImageLayout)).getChildAt(0);
        assertEquals(13, items.getChildCount());
        SeekBar bar = activity.findViewById(R.id.seekBarAdjust);
        for (int i = 0; i < 13; i++) {
            // Setting the bar right after each click gives 80 to that item's own filter, so all 13
            // filters end at 80, not only the last one selected.
            items.getChildAt(i).performClick();
            bar.setProgress(80);
        }
        // the selected item shows its selected image, the others their own
        assertTrue(image(items, 12).sameAs(BitmapUtil.getImageFromAssetsFile(activity.getResources(), "adjust/adjust_b2.png")));
        // sameAs compares size, config and pixels, so the decoded images need not be the objects
        // the items hold.
        assertTrue(image(items, 0).sameAs(BitmapUtil.readDrawableWithStream(activity, R.drawable.adjust_brightness1)));
        // Clears the draws made while clicking, so only the single render below is counted.
        GLRecorder.reset();
        activity.main.getBitmap();
        Map<String, Float> sent = new HashMap<>();
        // Merges every draw's uniforms into one map; where two draws send the same name, the later
        // value wins.
        for (GLRecorder.Draw draw : GLRecorder.draws) {
            sent.putAll(draw.uniforms);
        }
        // the uniform each item's filter takes at 80 on its range, in the bar's order
        String[] uniforms = {"brightness", "contrast", "saturation", "exposure", "tint", "sharpness", "gamma",
                "hueAdjust", "shadows", "highlights", "red", "green", "blue"};
        // hueAdjust is compared in radians: 288 degrees is 80 percent of a full turn.
        float[] values = {0.12f, 1.24f, 1.6f, 0.12f, 0.6f, 0.3f, 0.88f, (float) Math.toRadians(288), 0.8f, 0.2f,
                1.6f, 1.6f, 1.6f};
        for (int i = 0; i < 13; i++) {
            // Checked first so a missing uniform fails with its name instead of a
            // NullPointerException from unboxing null in the assertEquals below.
            assertNotNull(uniforms[i], sent.get(uniforms[i]));
            assertEquals(uniforms[i], values[i], sent.get(uniforms[i]), 1e-5);
        }
        // one filter each, red green and blue sharing one, shadows and highlights another
        assertEquals(10, GLRecorder.draws.size());
    }

    // The item at pos must be an ImageView holding a BitmapDrawable, or the casts throw
    // ClassCastException.
    private static Bitmap image(ViewGroup items, int pos) {
        return ((BitmapDrawable) ((ImageView) items.getChildAt(pos)).getDrawable()).getBitmap();
    }
}
