package com.miribex.lib.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;

import com.miribex.lib.bitmap.AsyncBitmapCrop;
import com.miribex.lib.store.StoreUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicReference;

/** The helpers the screens use to hand pictures and settings to each other. */
@RunWith(RobolectricTestRunner.class)
public class BitmapHandOverTest {

    /** Runs the main looper until the async task has answered. */
    public static <T> T await(AtomicReference<T> answer) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (answer.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        return answer.get();
    }

    @Test
    public void cacheRoundTripKeepsThePixels() throws Exception {
        BitmapIoCache.remove("TEST_KEY");
        assertNull(BitmapIoCache.getBitmap("TEST_KEY"));
        Bitmap src = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        src.eraseColor(Color.RED);
        src.setPixel(1, 2, Color.BLUE);
        final AtomicReference<Boolean> ok = new AtomicReference<>();
        AsyncPutPng.asyncPutPng("TEST_KEY", src, false, new AsyncPutPng.OnPutPngListener() {
            @Override
            public void onPutPngProcessFinish(Boolean result) {
                assertEquals(Looper.getMainLooper(), Looper.myLooper());
                ok.set(result);
            }
        });
        assertTrue(await(ok));
        assertTrue(!src.isRecycled());
        Bitmap back = BitmapIoCache.getBitmap("TEST_KEY");
        assertEquals(4, back.getWidth());
        assertEquals(3, back.getHeight());
        assertEquals(Color.RED, back.getPixel(0, 0));
        assertEquals(Color.BLUE, back.getPixel(1, 2));
        BitmapIoCache.remove("TEST_KEY");
        assertNull(BitmapIoCache.getBitmap("TEST_KEY"));
    }

    @Test
    public void cropFitsTheLongerSideToTheSizeAndKeepsTheAspect() throws Exception {
        Bitmap src = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        src.eraseColor(Color.GREEN);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "crop.png");
        FileOutputStream out = new FileOutputStream(file);
        src.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        assertEquals(50, crop(Uri.fromFile(file), 50).getHeight() * 2);
        Bitmap larger = crop(Uri.fromFile(file), 400);
        assertEquals(400, larger.getWidth());
        assertEquals(200, larger.getHeight());
        assertEquals(Color.GREEN, larger.getPixel(10, 10));
    }

    private static Bitmap crop(Uri uri, int size) throws InterruptedException {
        final AtomicReference<Bitmap> answer = new AtomicReference<>();
        AsyncBitmapCrop.asyncBitmapCrop(RuntimeEnvironment.getApplication(), uri, size, new AsyncBitmapCrop.OnBitmapCropListener() {
            @Override
            public void onBitmapCropFinish(Bitmap bmp) {
                answer.set(bmp);
            }
        });
        return await(answer);
    }

    @Test
    public void storeAnswersNullForAMissingKey() {
        assertNull(StoreUtil.get(RuntimeEnvironment.getApplication(), "Setting", "Missing"));
        StoreUtil.save(RuntimeEnvironment.getApplication(), "Setting", "Missing", "x");
        assertEquals("x", StoreUtil.get(RuntimeEnvironment.getApplication(), "Setting", "Missing"));
    }
}
