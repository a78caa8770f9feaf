/*
 * Checks the tone curve filter's three file readers by looking at the 256-wide lookup picture it
 * binds as its second input, and checks GPUImageView's offscreen render, all through GLRecorder's
 * draws. Each test starts with an empty record. A test that renders twice resets in between,
 * because table and the view checks read draw 0.
 */
package com.miribex.lib.filter.gpu;

import static com.miribex.instafilter.activity.GPUScreensTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.miribex.instafilter.GPUFilter;
import com.miribex.lib.bitmap.BitmapUtil;
import com.miribex.lib.filter.gpu.core.GPUImage;
import com.miribex.lib.filter.gpu.father.GPUImageFilter;
import com.miribex.lib.filter.gpu.normal.GPUImageToneCurveFilter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.concurrent.atomic.AtomicReference;

/** The curve files, the factory's types and GPUImageView's offscreen picture. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {GLRecorder.class, GLRecorder.Utils.class})
public class GPUFilterLibraryTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        GLRecorder.reset();
    }

    /** The 256 x 1 lookup texture the curve filter draws with. */
    private static Bitmap table(GPUImageFilter filter) throws InterruptedException {
        final AtomicReference<Bitmap> answer = new AtomicReference<>();
        // Renders a blank 2 x 2 picture through the filter and blocks in await until the response
        // arrives, then takes the second picture of the first draw. draws must therefore be empty
        // before the call.
        GPUFilter.filter(Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888), filter,
                new GPUImage.ResponseListener<Bitmap>() {
                    @Override
                    public void response(Bitmap item) {
                        answer.set(item);
                    }
                });
        await(answer);
        Bitmap table = GLRecorder.draws.get(0).second;
        assertEquals(256, table.getWidth());
        return table;
    }

    private static void assertLevels(Bitmap table, int level, int red, int green, int blue) {
        int pixel = table.getPixel(level, 0);
        assertEquals("red at " + level, red, Color.red(pixel));
        assertEquals("green at " + level, green, Color.green(pixel));
        assertEquals("blue at " + level, blue, Color.blue(pixel));
    }

    @Test
    public void acvCurvesBecomeTheLookupTable() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        // version, 3 curves of (output, input) points: composite inverts, red halves, green bends
        short[] acv = {4, 3, 2, 255, 0, 0, 255, 2, 0, 0, 128, 255, 3, 0, 0, 64, 128, 255, 255};
        // DataOutputStream writes each entry as a big-endian 16-bit short, so the 19 entries make
        // 38 bytes.
        for (short value : acv) {
            out.writeShort(value);
        }
        GPUImageToneCurveFilter filter = new GPUImageToneCurveFilter();
        filter.setFromAcvCurveFileInputStream(new ByteArrayInputStream(bytes.toByteArray()));
        Bitmap table = table(filter);
        // the composite applies after the channel curve; blue has no curve of its own
        assertLevels(table, 0, 255, 255, 255);
        assertLevels(table, 255, 127, 0, 0);
        // At level 128, red halves to 64 and the inverting composite gives 255 - 64 = 191. Green
        // maps 128 to its point 64 and likewise gives 191. Blue has only the composite: 255 - 128
        // = 127.
        assertLevels(table, 128, 191, 191, 127);
        // between the points the green curve is the natural cubic spline: 19.9 at 64
        assertLevels(table, 64, 223, 235, 191);
    }

    @Test
    public void datAndMap3CurveFilesBecomeTheLookupTable() throws Exception {
        byte[] dat = new byte[768];
        // Three 256-entry tables, red then green then blue, each giving the output for an input
        // level. At 100, red gives 255 - 100 = 155, green 100 / 2 = 50 and blue 100.
        for (int i = 0; i < 256; i++) {
            dat[i] = (byte) (255 - i);
            dat[256 + i] = (byte) (i / 2);
            dat[512 + i] = (byte) i;
        }
        GPUImageToneCurveFilter filter = new GPUImageToneCurveFilter();
        filter.setFileType("dat");
        filter.setFromDatCurveFileInputStream(new ByteArrayInputStream(dat));
        assertLevels(table(filter), 100, 155, 50, 100);

        // table reads draw 0, so the first filter's draw has to go.
        GLRecorder.reset();
        filter = new GPUImageToneCurveFilter();
        filter.setFileType("map3");
        // Each line holds one channel's points as input,output pairs, the reverse of the acv
        // order. At 128, red runs from 0 → 0 to 255 → 128 and gives 64, green falls from 255 to 0
        // and gives 127, and blue hits its point 128,150.
        filter.setFromMapCurveFileInputStream(new ByteArrayInputStream(
                "0,0 255,128\n0,255 255,0\n0,0 128,150 255,255\n".getBytes("US-ASCII")));
        assertLevels(table(filter), 128, 64, 127, 150);
    }

    @Test
    public void viewRendersItsPictureOffscreenThroughItsFilter() {
        GPUImageView view = new GPUImageView(context);
        assertNull(view.getBitmap());
        view.setImage(Bitmap.createBitmap(5, 3, Bitmap.Config.ARGB_8888));
        assertNull(view.getFilter());
        Bitmap plain = view.getBitmap();
        assertEquals(5, plain.getWidth());
        assertEquals(3, plain.getHeight());
        // With no filter the view still draws once, with a fragment source that kind calls
        // "other".
        assertEquals("other", GLRecorder.draws.get(0).kind);

        Bitmap layer = BitmapUtil.getImageFromAssetsFile(context.getResources(), "art/kraft.jpg");
        GPUImageFilter blend = GPUFilter.createFilterForBlend(context, GPUFilterType.BLEND_MULTIPLY, layer);
        view.setFilter(blend);
        assertEquals(blend, view.getFilter());
        // Cleared so that draw 0 is the render this getBitmap call makes.
        GLRecorder.reset();
        assertEquals(3, view.getBitmap().getHeight());
        assertEquals("multiply", GLRecorder.draws.get(0).kind);
        // The asset bitmap handed to the factory is what sits on unit 3 as the blend's second
        // input.
        assertEquals(layer, GLRecorder.draws.get(0).second);
    }
}
