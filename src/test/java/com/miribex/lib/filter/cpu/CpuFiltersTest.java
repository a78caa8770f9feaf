/*
 * Runs the CPU filters directly on small generated bitmaps, mostly two-colour halves. Each result
 * is checked by its properties rather than by a stored image: curve values at known knots, how far
 * pixels may move, the share of changed pixels, dot positions, the number of colours and the
 * overall tone. Some tests also check which inputs a call recycles and which it leaves. The last
 * test goes through AsyncCPUFilter, which must choose the same filter as the direct calls from the
 * type string and the resource's name.
 */
package com.miribex.lib.filter.cpu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import com.miribex.instafilter.activity.GPUScreensTest;
import com.miribex.instafilter.resource.CurveFilterRes;
import com.miribex.instafilter.resource.manager.BokehManager;
import com.miribex.instafilter.resource.manager.CurveManager;
import com.miribex.lib.filter.cpu.art.ClassicSketch;
import com.miribex.lib.filter.cpu.art.ColorSketch;
import com.miribex.lib.filter.cpu.art.Kraft;
import com.miribex.lib.filter.cpu.art.OldMovie;
import com.miribex.lib.filter.cpu.art.OldPhoto;
import com.miribex.lib.filter.cpu.art.Sketch;
import com.miribex.lib.filter.cpu.special.Diffuse;
import com.miribex.lib.filter.cpu.special.Marble;
import com.miribex.lib.filter.cpu.special.Noise;
import com.miribex.lib.filter.cpu.special.Pointillize;
import com.miribex.lib.filter.cpu.special.Quantize;
import com.miribex.lib.filter.cpu.special.Crystallize;
import com.miribex.lib.filter.cpu.special.ColorHalftone;
import com.miribex.lib.resource.WBRes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class CpuFiltersTest {

    /**
     * Neither colour is gray, so a gray result shows that a filter dropped the colour.
     */
    private static final int RED = Color.rgb(200, 60, 60);
    private static final int BLUE = Color.rgb(40, 60, 200);
    private final Resources res = RuntimeEnvironment.getApplication().getResources();

    /** size x size, left of x = split one colour, the rest another. */
    private static Bitmap halves(int size, int split, int left, int right) {
        int[] pixels = new int[size * size];
        for (int i = 0; i < pixels.length; i++) {
            // i % size is the column. For example, halves(2, 1, BLACK, gray) puts black at (0, 0)
            // and gray at (1, 0). A split of 0 gives only the right colour, and a split equal to
            // size gives only the left.
            pixels[i] = i % size < split ? left : right;
        }
        return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
    }

    private static int[] pixels(Bitmap b) {
        int[] p = new int[b.getWidth() * b.getHeight()];
        b.getPixels(p, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return p;
    }

    private static int gray(int c) {
        // The integer mean of the three channels, so white gives 255 and black gives 0.
        return (Color.red(c) + Color.green(c) + Color.blue(c)) / 3;
    }

    @Test
    public void acvCurvesGoOneForAllOrOnePerChannel() {
        Bitmap src = halves(2, 1, Color.BLACK, Color.rgb(128, 128, 128));
        // the spline passes through the knots (0, 40) and (128, 160) of 7AM, for every channel
        Bitmap one = CommonCurve.filter(res, src, 1, "curves/acv/7AM.acv", null, false);
        assertEquals(Color.rgb(40, 40, 40), one.getPixel(0, 0));
        assertEquals(Color.rgb(160, 160, 160), one.getPixel(1, 0));
        // 1974: its composite curve is the identity; red, green and blue have their own
        Bitmap three = CommonCurve.filter(res, src, 1, "curves/acv/1974.acv", null, false);
        assertEquals(Color.rgb(40, 20, 0), three.getPixel(0, 0));
        assertEquals(Color.rgb(138, 120, 100), three.getPixel(1, 0));
        // applied twice, and made gray
        assertTrue(Color.red(CommonCurve.filter(res, src, 2, "curves/acv/7AM.acv", null, false).getPixel(0, 0)) > 60);
        // With the last argument true, the result has equal red, green and blue.
        int gray = CommonCurve.filter(res, src, 1, "curves/acv/1974.acv", null, true).getPixel(0, 0);
        assertEquals(Color.red(gray), Color.green(gray));
        assertEquals(Color.green(gray), Color.blue(gray));
    }

    @Test
    public void maskIsStretchedOverTheCopyAndGrayKeepsOnlyTheLight() {
        // A split equal to the size makes the whole 8 by 8 source red. The 2 by 2 mask is
        // stretched over it, so (0, 7) takes the white column and keeps red under MULTIPLY, while
        // (7, 0) takes the black column and turns black.
        Bitmap src = halves(8, 8, RED, RED);
        Bitmap mask = halves(2, 1, Color.WHITE, Color.BLACK);
        Bitmap dst = MaskFilter.filter(src, mask, new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY), false, true);
        assertEquals(RED, dst.getPixel(0, 7));
        assertEquals(Color.BLACK, dst.getPixel(7, 0));
        // After this call, the mask is recycled and the source is not, which lets the source be
        // used again below.
        assertTrue(mask.isRecycled());
        assertFalse(src.isRecycled());

        // With true, GrayscaleFilter recycles its source. The test expects an alpha of 245, not
        // 255, and equal colour channels.
        int g = GrayscaleFilter.filter(src, true).getPixel(0, 0);
        assertTrue(src.isRecycled());
        assertEquals(245, Color.alpha(g));
        assertEquals(Color.red(g), Color.blue(g));
        assertEquals(Color.red(g), Color.green(g));
    }

    /** Diffuse scatters pixels at random up to 7 away; marble pushes them along fixed veins up to 15. */
    @Test
    public void diffuseAndMarbleMovePixelsOnlyNearby() {
        Bitmap src = halves(80, 40, RED, BLUE);
        // The boundary is at x 40. Only columns more than 8 from it must be unchanged by Diffuse,
        // and only those more than 16 from it must be unchanged by Marble.
        int[] diffuse = pixels(Diffuse.filter(src));
        int[] marble = pixels(Marble.filter(src));
        int movedDiffuse = 0;
        int movedMarble = 0;
        for (int i = 0; i < diffuse.length; i++) {
            int x = i % 80;
            int was = x < 40 ? RED : BLUE;
            // Every output pixel must be one of the two input colours, so these filters move
            // pixels without blending them.
            assertTrue((diffuse[i] == RED || diffuse[i] == BLUE) && (marble[i] == RED || marble[i] == BLUE));
            if (Math.abs(x - 40) > 8) {
                assertEquals(was, diffuse[i]);
            }
            if (Math.abs(x - 40) > 16) {
                assertEquals(was, marble[i]);
            }
            movedDiffuse += diffuse[i] != was ? 1 : 0;
            movedMarble += marble[i] != was ? 1 : 0;
        }
        // More than 50 moved pixels each shows that both filters acted. Diffuse differs between
        // runs, while Marble repeats exactly.
        assertTrue(movedDiffuse > 50 && movedMarble > 50);
        assertFalse(Arrays.equals(diffuse, pixels(Diffuse.filter(src))));
        assertArrayEquals(marble, pixels(Marble.filter(src)));
    }

    @Test
    public void noiseTouchesAboutSixtyPercentOfThePixels() {
        int gray = Color.rgb(128, 128, 128);
        // A split of 0 gives an all-gray 100 by 100 bitmap, so 10000 pixels is the denominator
        // below.
        int[] p = pixels(Noise.filter(halves(100, 0, gray, gray)));
        int changed = 0;
        long sum = 0;
        for (int c : p) {
            assertEquals(255, Color.alpha(c));
            changed += c != gray ? 1 : 0;
            sum += Color.green(c);
        }
        assertEquals(0.6, changed / 10000.0, 0.05);
        // The mean green within 3 of 128 shows that the noise pushes values up and down about
        // equally.
        assertEquals(128, sum / 10000.0, 3);
    }

    /** Dots 14 apart, odd rows shifted half a dot, on black. */
    @Test
    public void pointillizeDrawsDotsOnTheEdgeColour() {
        // At 56 px, four dots fit per row. Row 0 has a centre at (7, 7), and row 1 is shifted by
        // 7, giving a centre at (14, 21). (7, 21) falls between dots and (0, 0) outside any dot,
        // so both stay black.
        Bitmap dst = Pointillize.filter(halves(56, 0, RED, RED));
        assertEquals(RED, dst.getPixel(7, 7));
        assertEquals(RED, dst.getPixel(14, 21));
        assertEquals(Color.BLACK, dst.getPixel(0, 0));
        assertEquals(Color.BLACK, dst.getPixel(7, 21));
    }

    @Test
    public void crystallizeOutlinesOneColouredCrystalsInGray() {
        int[] p = pixels(Crystallize.filter(halves(64, 32, RED, BLUE)));
        int edges = 0;
        int plain = 0;
        for (int c : p) {
            edges += c == Color.GRAY ? 1 : 0;
            plain += c == RED || c == BLUE ? 1 : 0;
        }
        // Out of 4096 pixels, the gray outlines must be more than 204 and fewer than 2048.
        // Together with the pure RED or BLUE pixels they must exceed 70 percent.
        assertTrue(edges > p.length / 20 && edges < p.length / 2);
        assertTrue(edges + plain > p.length * 7 / 10);
    }

    @Test
    public void quantizeLeavesThreeColoursDithered() {
        int[] ramp = new int[64 * 16];
        for (int i = 0; i < ramp.length; i++) {
            // Each column x holds gray x * 4, from 0 to 252, down all 16 rows.
            ramp[i] = Color.rgb(i % 64 * 4, i % 64 * 4, i % 64 * 4);
        }
        int[] p = pixels(Quantize.filter(Bitmap.createBitmap(ramp, 64, 16, Bitmap.Config.ARGB_8888)));
        Set<Integer> all = new HashSet<>();
        Set<Integer> column = new HashSet<>();
        for (int i = 0; i < p.length; i++) {
            all.add(p[i]);
            // Column 21 holds the same gray, 84, in every row. More than one output colour there
            // shows dithering, since a plain mapping would give one colour per input.
            if (i % 64 == 21) {
                column.add(p[i]);
            }
        }
        assertEquals(3, all.size());
        assertTrue(column.size() > 1);
    }

    @Test
    public void halftoneTurnsGrayIntoInkDots() {
        int[] white = pixels(ColorHalftone.filter(halves(30, 0, Color.WHITE, Color.WHITE)));
        int[] black = pixels(ColorHalftone.filter(halves(30, 0, Color.BLACK, Color.BLACK)));
        int[] gray = pixels(ColorHalftone.filter(halves(30, 0, Color.GRAY, Color.GRAY)));
        int light = 0;
        int dark = 0;
        int sum = 0;
        for (int i = 0; i < gray.length; i++) {
            assertEquals(Color.WHITE, white[i]);
            // Black must become black away from a 4 px border. White must stay white everywhere.
            if (i % 30 > 3 && i % 30 < 26 && i / 30 > 3 && i / 30 < 26) {
                assertEquals(Color.BLACK, black[i]);
            }
            light += Color.red(gray[i]) > 220 ? 1 : 0;
            dark += Color.red(gray[i]) < 35 ? 1 : 0;
            sum += Color.red(gray[i]);
        }
        // paper and ink, each about half, so the tone stays
        assertTrue(light > gray.length / 4 && dark > gray.length / 4);
        assertEquals(Color.red(Color.GRAY), sum / gray.length, 20);
    }

    @Test
    public void artFiltersGiveTheirLooks() {
        // The bitmap is black left of x 32 and red from x 32 on, and all probes use row 32.
        Bitmap src = halves(64, 32, Color.BLACK, RED);
        // sketch: both flat halves turn light; the stroke along the edge stays dark
        Bitmap sketch = Sketch.filter(res, src);
        assertEquals(gray(sketch.getPixel(12, 32)), gray(sketch.getPixel(52, 32)), 8);
        assertTrue(gray(sketch.getPixel(12, 32)) > 150);
        // (30, 32) lies 2 px left of the edge, and it must be darker than two thirds of the flat
        // black side's gray.
        assertTrue(gray(sketch.getPixel(30, 32)) < gray(sketch.getPixel(12, 32)) * 2 / 3);
        // the gray ones lose the red: classic on warm paper, colour sketch lighter and blue
        int classic = ClassicSketch.filter(res, src).getPixel(52, 32);
        assertTrue(Color.red(classic) > Color.green(classic) && Color.green(classic) > Color.blue(classic));
        int color = ColorSketch.filter(res, src).getPixel(12, 32);
        assertTrue(Color.blue(color) > Color.red(color) && gray(color) > 60);
        int movie = OldMovie.filter(res, src).getPixel(52, 32);
        // Red within 2 of blue means the old-movie result is close to gray.
        assertEquals(Color.red(movie), Color.blue(movie), 2);
        // kraft and old photo keep the colour, darkened and warmed
        for (Bitmap b : new Bitmap[]{Kraft.filter(res, src), OldPhoto.filter(res, src)}) {
            int c = b.getPixel(52, 32);
            // Red more than twice blue keeps the warm colour, and red below 200, RED's own value,
            // shows darkening.
            assertTrue(Color.red(c) > 2 * Color.blue(c) && Color.red(c) < 200);
        }
        // None of the art filters recycles its source, so the same bitmap serves every call above.
        assertFalse(src.isRecycled());
    }

    private Bitmap async(Bitmap src, String type, WBRes item) throws Exception {
        AtomicReference<Bitmap> answer = new AtomicReference<>();
        // The callback fills the reference, and await returns the bitmap once it arrives.
        AsyncCPUFilter.asyncFilterProcess(RuntimeEnvironment.getApplication(), src, type, item, answer::set);
        return GPUScreensTest.await(answer);
    }

    /** "_" names are curves ("_dat" ones read tables), other names masks; "Art" picks by name. */
    @Test
    public void asyncFilterPicksTheFilterByTypeAndName() throws Exception {
        Bitmap src = halves(8, 4, Color.BLACK, RED);
        CurveManager curves = new CurveManager(RuntimeEnvironment.getApplication());
        // The expected value is the 7AM curve applied directly, so resource 1 under "Mask" must
        // give the same pixel.
        assertEquals(CommonCurve.filter(res, src, 1, "curves/acv/7AM.acv", null, false).getPixel(0, 0),
                async(src, "Mask", curves.getRes(1)).getPixel(0, 0));
        // A name starting with "_dat" makes the file be read as a table, and black must become
        // (40, 0, 0).
        CurveFilterRes dat = CurveManager.initAssetItem(RuntimeEnvironment.getApplication(), "_dat_warm", "ori.png", 1, "curves/dat/warm.dat", "", "Warm");
        assertEquals(Color.rgb(40, 0, 0), async(src, "Mask", dat).getPixel(0, 0));
        WBRes bokeh = new BokehManager(RuntimeEnvironment.getApplication()).getRes(1);
        // (3, 4) lies in the black half left of x 4, so a red above 200 comes from the bokeh
        // light.
        assertTrue(Color.red(async(src, "Mask", bokeh).getPixel(3, 4)) > 200);
        WBRes art = CurveManager.initAssetItem(RuntimeEnvironment.getApplication(), "arts7", "ori.png", 1, "", "", "");
        // Under type "Art", the name "arts7" must give exactly Quantize's output.
        assertArrayEquals(pixels(Quantize.filter(src)), pixels(async(src, "Art", art)));
    }
}
