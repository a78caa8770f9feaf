/*
 * Runs GPUFilter's filter chains under Robolectric with GLRecorder shadows that record each draw.
 * After each render a test compares GLRecorder.draws with the chain it expects. A draw's kind and
 * uniforms are checked, and drawn(assets) names a layer texture by its asset path. The filter
 * helpers hand GPUFilter a listener that stores the result, then wait for it with
 * GPUScreensTest.await. Every test resets the recorder first, so the draws list holds only what
 * the current render drew.
 */
package com.miribex.instafilter;

import static com.miribex.instafilter.activity.GPUScreensTest.await;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.miribex.instafilter.resource.manager.ArtManager;
import com.miribex.instafilter.resource.manager.BokehManager;
import com.miribex.instafilter.resource.manager.CurveManager;
import com.miribex.lib.bitmap.BitmapUtil;
import com.miribex.lib.filter.gpu.GLRecorder;
import com.miribex.lib.filter.gpu.GPUFilterType;
import com.miribex.lib.filter.gpu.GPUImageFilterTools;
import com.miribex.lib.filter.gpu.core.GPUImage;
import com.miribex.lib.filter.gpu.father.GPUImageFilter;
import com.miribex.lib.filter.gpu.father.GPUImageFilterGroup;
import com.miribex.lib.filter.gpu.normal.GPUImagePopArtFilter;
import com.miribex.lib.filter.gpu.tone.GPUImageBrightnessFilter;
import com.miribex.lib.filter.gpu.tone.GPUImageSaturationFilter;
import com.miribex.lib.resource.WBRes;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/** GPUFilter's chains, rendered offscreen: what they hand to OpenGL and what the listener gets. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {GLRecorder.class, GLRecorder.Utils.class})
public class GPUFilterTest {
    private final Context context = RuntimeEnvironment.getApplication();
    // A solid 6 x 4 source, so assertSourceSize can check that the output keeps the input's size.
    private final Bitmap source = Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888);
    // Maps each loaded asset bitmap to its path, so drawn(assets) can print a layer draw as
    // "blend:path".
    private final Map<Bitmap, String> assets = new HashMap<>();

    @Before
    public void setUp() {
        GLRecorder.reset();
        source.eraseColor(Color.rgb(200, 120, 40));
        // Loads every art and bokeh layer that the presets below expect, so their draws can be
        // named.
        for (String name : new String[]{"paper", "pencil", "oldpaper", "colorpencil", "blot", "kraft",
                "spot", "oldpaper2", "moviespot", "oldmovie"}) {
            asset("art/" + name + ".jpg");
        }
        asset("bokeh/bokeh1.jpg");
        asset("bokeh/bokeh8.jpg");
    }

    private void asset(String path) {
        assets.put(BitmapUtil.getImageFromAssetsFile(context.getResources(), path), path);
    }

    private Bitmap filter(WBRes res, String type, int progress) throws InterruptedException {
        final AtomicReference<Bitmap> answer = new AtomicReference<>();
        // The listener fills the reference, and await idles the main looper until the reference is
        // set or ten seconds pass.
        GPUFilter.filter(source, res, type, progress, new GPUImage.ResponseListener<Bitmap>() {
            @Override
            public void response(Bitmap item) {
                answer.set(item);
            }
        });
        return await(answer);
    }

    private Bitmap filter(GPUImageFilter filter) throws InterruptedException {
        final AtomicReference<Bitmap> answer = new AtomicReference<>();
        GPUFilter.filter(source, filter, new GPUImage.ResponseListener<Bitmap>() {
            @Override
            public void response(Bitmap item) {
                answer.set(item);
            }
        });
        return await(answer);
    }

    private void assertSourceSize(Bitmap result) {
        assertEquals(6, result.getWidth());
        assertEquals(4, result.getHeight());
    }

    @Test
    public void artPresetsRenderTheirChainsInOrderAtTheSourceSize() throws Exception {
        // Each row is a preset name followed by the draws it should make, in order. A layer is
        // written as blend mode, a colon and the asset path.
        String[][] chains = {
                {"art1", "saturation", "multiply:art/paper.jpg", "screen:art/pencil.jpg"},
                {"art2", "saturation", "screen:art/pencil.jpg", "multiply:art/oldpaper.jpg"},
                {"art3", "saturation", "screen:art/pencil.jpg", "screen:art/colorpencil.jpg"},
                {"art4", "screen:art/blot.jpg", "multiply:art/kraft.jpg"},
                {"art5", "screen:art/spot.jpg", "multiply:art/oldpaper2.jpg"},
                {"art6", "saturation", "screen:art/moviespot.jpg", "multiply:art/oldmovie.jpg"},
        };
        ArtManager manager = new ArtManager(context);
        for (String[] chain : chains) {
            // Resets the recorder for each preset, so the draws checked are that preset's alone.
            GLRecorder.reset();
            assertSourceSize(filter(manager.getRes(chain[0]), "Art", 70));
            assertEquals(chain[0], Arrays.asList(chain).subList(1, chain.length), GLRecorder.drawn(assets));
            // the slider position is every filter's strength; the grey stays grey
            for (GLRecorder.Draw draw : GLRecorder.draws) {
                // Progress 70 out of 100 shows up as a mixturePercent of 0.7 on every draw in the
                // chain.
                assertEquals(0.7f, draw.uniforms.get("mixturePercent"), 1e-6);
            }
            if (chain[1].equals("saturation")) {
                // A chain that lists saturation makes it the first draw, which is why draws.get(0)
                // is checked.
                assertEquals(0f, GLRecorder.draws.get(0).uniforms.get("saturation"), 0);
            }
        }
    }

    @Test
    public void curveAndMaskResourcesRenderOneFilter() throws Exception {
        assertSourceSize(filter(new CurveManager(context).getRes("_acv_7AM"), "Lens", 100));
        assertEquals(1, GLRecorder.draws.size());
        // The curve resource makes a single curve draw whose second texture is one row of 256
        // pixels.
        assertEquals("curve", GLRecorder.draws.get(0).kind);
        assertEquals(256, GLRecorder.draws.get(0).second.getWidth());
        assertEquals(1, GLRecorder.draws.get(0).second.getHeight());

        BokehManager bokeh = new BokehManager(context);
        GLRecorder.reset();
        assertSourceSize(filter(bokeh.getRes("b1"), "Bokeh", 100));
        // The two bokeh resources use different blend modes: b1 screen and b8 multiply.
        assertEquals(Arrays.asList("screen:bokeh/bokeh1.jpg"), GLRecorder.drawn(assets));
        GLRecorder.reset();
        assertSourceSize(filter(bokeh.getRes("b8"), "Bokeh", 100));
        assertEquals(Arrays.asList("multiply:bokeh/bokeh8.jpg"), GLRecorder.drawn(assets));
    }

    @Test
    public void blendFilterRendersItsLayer() throws Exception {
        Bitmap layer = BitmapUtil.getImageFromAssetsFile(context.getResources(), "art/spot.jpg");
        // A blend filter built directly from a bitmap draws that bitmap as a screen layer.
        assertSourceSize(filter(GPUFilter.createFilterForBlend(context, GPUFilterType.BLEND_SCREEN, layer)));
        assertEquals(Arrays.asList("screen:art/spot.jpg"), GLRecorder.drawn(assets));
    }

    @Test
    public void adjusterGivesEveryFilterOfAGroupTheSliderPosition() throws Exception {
        List<GPUImageFilter> inner = new ArrayList<>();
        inner.add(new GPUImageSaturationFilter(0.5f));
        inner.add(new GPUImagePopArtFilter());
        List<GPUImageFilter> outer = new ArrayList<>();
        outer.add(new GPUImageBrightnessFilter(0.1f));
        outer.add(new GPUImageFilterGroup(inner));
        GPUImageFilterGroup group = new GPUImageFilterGroup(outer);
        // The adjuster is applied to the outer group only, yet the checks below show it reaching
        // the filters inside the nested group.
        new GPUImageFilterTools.FilterAdjuster(group).adjust(35);
        assertSourceSize(filter(group));
        // The nested group is drawn in place, so the order is the outer filters first and then the
        // inner group's filters.
        assertEquals(Arrays.asList("brightness", "saturation", "popart"), GLRecorder.drawn(assets));
        for (GLRecorder.Draw draw : GLRecorder.draws) {
            assertEquals(0.35f, draw.uniforms.get("mixturePercent"), 1e-6);
        }
        // The constructor values of brightness and saturation stay as set. Pop art's brightGap,
        // however, takes the slider's 0.35.
        assertEquals(0.1f, GLRecorder.draws.get(0).uniforms.get("brightness"), 1e-6);
        assertEquals(0.5f, GLRecorder.draws.get(1).uniforms.get("saturation"), 1e-6);
        assertEquals(0.35f, GLRecorder.draws.get(2).uniforms.get("brightGap"), 1e-6);
    }
}
