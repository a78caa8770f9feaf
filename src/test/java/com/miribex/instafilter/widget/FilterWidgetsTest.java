/*
 * Drives three widgets on a plain activity and records every listener call as a string in heard,
 * so the last assertEquals of each test checks both the events and their order. The mode and
 * overlay bars are clicked by frame id and their images compared by the drawable resource each was
 * created from. The classic selector is filled with bokeh data, then driven by list taps, its
 * alpha bar, accept and back.
 */
package com.miribex.instafilter.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.miribex.instafilter.R;
import com.miribex.instafilter.activity.GPUScreensTest;
import com.miribex.instafilter.export.view.FilterViewSelectorClassic;
import com.miribex.instafilter.widget.filter.FilterModeBar;
import com.miribex.instafilter.widget.overlay.OverlayCatalogBar;
import com.miribex.lib.resource.WBRes;
import com.miribex.lib.resource.widget.WBHorizontalListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The mode bars and the classic selector report what the user taps. */
@RunWith(RobolectricTestRunner.class)
public class FilterWidgetsTest {
    /**
     * JUnit builds a new instance for each test, so each test gets a fresh activity and an empty
     * heard.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> heard = new ArrayList<>();

    /**
     * Reads, through the Robolectric shadow, which drawable resource the view's image was created
     * from.
     */
    private static int shown(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void modeBarsReportTheTappedModeAndShowItPressed() {
        FilterModeBar modes = new FilterModeBar(activity);
        modes.setOnFilterModeSelectedListener(mode -> heard.add("mode " + mode));
        modes.findViewById(R.id.fr_2).performClick();
        modes.findViewById(R.id.fr_3).performClick();
        // After fr_2 then fr_3, only item 3 shows its press image; item 2 is back to its plain
        // one.
        assertEquals(R.drawable.filter_2, shown(modes.findViewById(R.id.img_2)));
        assertEquals(R.drawable.filter_3_press, shown(modes.findViewById(R.id.img_3)));

        OverlayCatalogBar overlays = new OverlayCatalogBar(activity);
        overlays.setOnLightItemSelectedListener(type -> heard.add("overlay " + type));
        overlays.findViewById(R.id.fr_1).performClick();
        overlays.findViewById(R.id.fr_2).performClick();
        // After fr_1 then fr_2, image 1 shows overlay_texture1 and image 2 overlay_leak2.
        assertEquals(R.drawable.overlay_texture1, shown(overlays.findViewById(R.id.img_over_1)));
        assertEquals(R.drawable.overlay_leak2, shown(overlays.findViewById(R.id.img_overlay_2)));
        assertEquals(Arrays.asList("mode 2", "mode 3", "overlay 1", "overlay 2"), heard);
    }

    @Test
    public void classicSelectorReportsItemsAlphaAcceptAndBack() {
        FilterViewSelectorClassic selector = new FilterViewSelectorClassic(activity, null);
        // Attaching the selector lays out its list, so tap finds child views.
        activity.setContentView(selector);
        // Must come before the taps because it fills the list, here with 10 items reported under
        // the tag Bokeh.
        selector.setFilterData(FilterViewSelectorClassic.EFILTER_TYPE.BOKEH);
        selector.setOnFilterViewSelectorListener(new FilterViewSelectorClassic.OnFilterViewSelectorListener() {
            public void onResourceChanged(WBRes res, String tag, int total, int pos) {
                heard.add("item " + res.getName() + " " + tag + " " + total + " " + pos);
            }

            public void onFilterAlphaChange(WBRes res, String tag, int alpha) {
                heard.add("alpha " + res.getName() + " " + alpha);
            }

            // Press and release of the alpha bar go unrecorded, so they add nothing to heard.
            public void onFilterAlphaDown(WBRes res, String tag, int alpha) {
            }

            public void onFilterAlphaUp(WBRes res, String tag, int alpha) {
            }

            public void onAcceptClicked(WBRes res, String tag) {
                heard.add("accept " + res.getName() + " " + tag);
            }

            public void onBackClicked() {
                heard.add("back");
            }
        });
        WBHorizontalListView list = selector.findViewById(R.id.horizontalListView2);
        GPUScreensTest.tap(list, 2);
        ((SeekBar) selector.findViewById(R.id.filter_alpha)).setProgress(60);
        selector.findViewById(R.id.imgAccept).performClick();
        // Moving from item 2 to item 1 first reports alpha 100 for b1, then the item change to
        // ori, as the expected list shows.
        GPUScreensTest.tap(list, 1);
        // Accept on item 1 (ori) reports back rather than accept, which gives the first of the two
        // back entries.
        selector.findViewById(R.id.imgAccept).performClick();
        selector.findViewById(R.id.imgBack).performClick();
        assertEquals(Arrays.asList("item b1 Bokeh 10 2", "alpha b1 60", "accept b1 Bokeh",
                "alpha b1 100", "item ori Bokeh 10 1", "back", "back"), heard);
    }
}
