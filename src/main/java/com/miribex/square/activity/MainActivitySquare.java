/*
 * Start screen that lets the user take a photo with the camera or pick one from the gallery, then
 * passes the image URI as a string extra named "uri" to SizeActivity. onCreate inflates the
 * layout, wires the buttons through initView and decodes a background bitmap, which onDestroy
 * detaches and recycles. onResume sets up a rate prompt when Google Play services report success.
 * The camera path writes to a fixed capture.jpg in a hidden external-storage folder, which
 * onActivityResult rebuilds by path.
 */
package com.miribex.square.activity;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.miribex.instasquare.activity.FullSizeScreenActivity;
import com.miribex.instasquare.activity.R;
import com.miribex.instasquare.activity.SettingActivity;
import com.miribex.instasquare.activity.SizeActivity;
import com.miribex.instasquare.activity.SysConfig;
import com.miribex.lib.sysutillib.ScreenInfoUtil;
import com.doudouinfo.classloader.ServiceFactory;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.tjeannin.apprate.AppRate;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class MainActivitySquare extends FullSizeScreenActivity {
    /**
     * Request codes.
     */
    private static final int CAMERA_WITH_DATA = 2;
    static final int SIZE_PICK_IMAGE = 1;
    protected static final int TAKE_PHOTO = 0;
    private View bg;
    private View f_camera;
    private View f_gallery;
    private ImageView imgSetting;
    private ImageView img_maintop;
    /**
     * Owned by this activity: decoded in onCreate and recycled in onDestroy once no view refers to
     * it.
     */
    private Bitmap mBackgroundBitmap;
    /**
     * Set on each camera click; onActivityResult rebuilds the same path instead of reading this
     * field.
     */
    private File mCurrentPhotoFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Drawable d;
        setContentView(R.layout.activity_main_square2);
        // initView has to run first because it assigns bg, which the background code below uses.
        initView();
        // A new instance starts with this field null, so each onCreate decodes the background
        // again.
        if (this.mBackgroundBitmap == null) {
            this.mBackgroundBitmap = readBitMap(this, R.drawable.main_page_bg);
            d = new BitmapDrawable(getResources(), this.mBackgroundBitmap);
            // View.setBackground exists only from Jelly Bean on, so older releases use
            // setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                setBackgroundNewApi(this.bg, d);
            } else {
                this.bg.setBackgroundDrawable(d);
            }
        }
        FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
        FlurryAgent.logEvent("active");
        ServiceFactory.init(this);
    }

    @Override
    public void onDestroy() {
        // The background is detached before the bitmap is recycled, so the view never draws a
        // recycled bitmap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            setBackgroundNewApi(this.bg, null);
        } else {
            this.bg.setBackgroundDrawable(null);
        }
        // The isRecycled check keeps the bitmap from being recycled twice.
        if (this.mBackgroundBitmap != null && !this.mBackgroundBitmap.isRecycled()) {
            this.mBackgroundBitmap.recycle();
        }
        this.mBackgroundBitmap = null;
        FlurryAgent.onEndSession(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        int statusCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getApplicationContext());
        // 0 is ConnectionResult.SUCCESS.
        if (statusCode == 0) {
            // Asks AppRate to wait for at least 3 days and 15 launches before prompting.
            loadRateUs(3, 15);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Fills the AppRate dialog from string resources; any exception is printed and swallowed so a
     * failing prompt cannot break onResume.
     */
    protected void loadRateUs(int days, int times) {
        try {
            int statusCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getApplicationContext());
            if (statusCode == 0) {
                AppRate rate = new AppRate(this);
                rate.setMessage(getString(R.string.rate_msg));
                rate.setBtOkText(getString(R.string.rate_ok));
                rate.setBtCandelText(getString(R.string.rate_dismiss));
                rate.setTitle(getString(R.string.rate_title));
                rate.setMinDaysUntilPrompt(days).setMinLaunchesUntilPrompt(times).init();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    protected void loadAppStore(String appid) {
        try {
            // The market URI needs a store app; if no activity handles it, the web URL is tried,
            // and an exception from that fallback is not caught here.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appid)));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appid)));
        } catch (Exception e2) {
        }
    }

    private void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void initView() {
        this.bg = findViewById(R.id.bg);
        this.f_camera = findViewById(R.id.f_camera);
        this.f_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing unless external storage is mounted, because the capture file lives
                // there.
                String state = Environment.getExternalStorageState();
                if (state.equals(Environment.MEDIA_MOUNTED)) {
                    File path = new File(Environment.getExternalStorageDirectory().getPath() + "/.tmpb/");
                    // The result of mkdirs is ignored, so a folder that already exists is fine.
                    path.mkdirs();
                    MainActivitySquare.this.mCurrentPhotoFile = new File(path, "capture.jpg");
                    Uri newImageUri = Uri.fromFile(MainActivitySquare.this.mCurrentPhotoFile);
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // With EXTRA_OUTPUT the camera writes the full image to this file, so the
                    // result is read from the file, not from the returned Intent.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, newImageUri);
                    MainActivitySquare.this.startActivityForResult(intent, CAMERA_WITH_DATA);
                }
            }
        });
        this.f_gallery = findViewById(R.id.f_gallery);
        this.f_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                MainActivitySquare.this.startActivityForResult(intent, SIZE_PICK_IMAGE);
            }
        });
        this.imgSetting = (ImageView) findViewById(R.id.imgSetting);
        this.imgSetting.setOnClickListener(new BtnSettingOnClickListener());
        this.img_maintop = (ImageView) findViewById(R.id.img_logo);
        // Depends on img_maintop being assigned just above.
        ChangeSize();
    }

    private void ChangeSize() {
        // On screens under 500 dp tall the logo becomes a 180 dp square; since this runs from
        // onCreate, the edited params apply at the first layout.
        if (ScreenInfoUtil.screenHeightDp(this) < 500) {
            int logoSize = ScreenInfoUtil.dip2px(this, 180.0f);
            this.img_maintop.getLayoutParams().height = logoSize;
            this.img_maintop.getLayoutParams().width = logoSize;
            this.img_maintop.invalidate();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Intent intent;
        // Cancelled picks or captures are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case SIZE_PICK_IMAGE:
                    // The picked image's URI comes from the returned Intent's data.
                    Uri uri = data.getData();
                    intent = new Intent(this, SizeActivity.class);
                    intent.putExtra("uri", uri.toString());
                    startActivity(intent);
                    return;
                case CAMERA_WITH_DATA:
                    // Rebuilding the path still works if this instance was recreated while the
                    // camera ran, when mCurrentPhotoFile would be null.
                    File photoFile = new File(Environment.getExternalStorageDirectory().getPath() + "/.tmpb/capture.jpg");
                    Uri newImageUri = Uri.fromFile(photoFile);
                    intent = new Intent(this, SizeActivity.class);
                    intent.putExtra("uri", newImageUri.toString());
                    startActivity(intent);
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * The same mounted-storage test that the camera button uses.
     */
    public static boolean isHasSdcard() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Decodes a resource as ARGB_8888 through a raw stream, so no density scaling is applied; it
     * returns null if the data cannot be decoded.
     */
    public Bitmap readBitMap(Context context, int resId) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
        InputStream is = context.getResources().openRawResource(resId);
        try {
            return BitmapFactory.decodeStream(is, null, opt);
        } finally {
            try {
                is.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * TargetApi only silences lint, so callers must check SDK_INT first, as onCreate and onDestroy
     * do.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void setBackgroundNewApi(View v, Drawable d) {
        v.setBackground(d);
    }

    /**
     * Shares SIZE_PICK_IMAGE with the gallery button, so its result also goes to SizeActivity.
     */
    class BtnsizeOnClickListener implements View.OnClickListener {
        BtnsizeOnClickListener() {
        }

        @Override
        public void onClick(View v) {
            // ACTION_PICK on the external media store lists only images from the shared store.
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            MainActivitySquare.this.startActivityForResult(intent, SIZE_PICK_IMAGE);
        }
    }

    class BtnRateusOnClickListener implements View.OnClickListener {
        BtnRateusOnClickListener() {
        }

        @Override
        public void onClick(View v) {
            try {
                // Exceptions from getAppid or from the store fallback are printed here, not
                // thrown.
                MainActivitySquare.this.loadAppStore(SysConfig.getAppid());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    class BtnSettingOnClickListener implements View.OnClickListener {
        BtnSettingOnClickListener() {
        }

        @Override
        public void onClick(View view) {
            // Opens settings as a plain activity with no result expected.
            Intent intent = new Intent(MainActivitySquare.this, SettingActivity.class);
            MainActivitySquare.this.startActivity(intent);
        }
    }
}
