package com.miribex.instasquare.widget;

import static com.miribex.instafilter.activity.GPUScreensTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import com.miribex.instasquare.activity.R;
import com.miribex.instasquare.manager.resource.TRes;
import com.miribex.instasquare.manager.resource.background.model.ColorRes;
import com.miribex.instasquare.manager.resource.background.model.ImageRes;
import com.miribex.instasquare.view.custome.HorizontalListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EditorBarsTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final Object[] reported = new Object[3];

    private <V extends View> V host(V bar) {
        activity.setContentView(bar);
        shadowOf(Looper.getMainLooper()).idle();
        return bar;
    }

    @Test
    public void templateBarListsTheTemplatesAndReportsTheTappedOne() {
        CollageTemplateBarView bar = host(new CollageTemplateBarView(activity, null));
        bar.mListener = new CollageTemplateBarView.OnTemplateChangedListener() {
            @Override
            public void TemplateChanged(Bitmap icon, TRes res, int type) {
                reported[0] = icon;
                reported[1] = res;
            }
        };
        HorizontalListView list = bar.findViewById(R.id.horizontalListView22);
        assertEquals(29, list.getAdapter().getCount());
        tap(list, 1);
        assertEquals("g2_1", ((TRes) reported[1]).getName());
        assertNotNull(reported[0]);
    }

    @Test
    public void backgroundBarListsColoursOrTilesAndReportsTheTappedOne() {
        BackgroundBarView bar = host(new BackgroundBarView(activity, null));
        bar.mListener = new BackgroundBarView.OnBackgroundChangedListener() {
            @Override
            public void backgroundChanged(int mode, TRes res) {
                reported[2] = mode;
                reported[1] = res;
            }
        };
        HorizontalListView list = bar.findViewById(R.id.horizontalListView1);
        assertEquals(20, list.getAdapter().getCount());
        tap(list, 1);
        assertEquals(BackgroundBarView.COLOR, reported[2]);
        assertEquals(Color.BLACK, ((ColorRes) reported[1]).getColorValue());

        bar.findViewById(R.id.vBg).performClick();
        assertEquals(8, list.getAdapter().getCount());
        tap(list, 2);
        assertEquals(BackgroundBarView.BASEMAP, reported[2]);
        assertEquals("bg3", ((ImageRes) reported[1]).getName());
        assertNotNull(((ImageRes) reported[1]).getImageBitmap());

        bar.findViewById(R.id.vColor).performClick();
        assertEquals(20, list.getAdapter().getCount());
    }
}
