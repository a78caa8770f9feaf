/*
 * A RelativeLayout that shows either one editable photo or a grid of up to nine masked photo cells
 * over a background, and renders what it shows into output bitmaps. initView builds the cells,
 * setCollageStyle sizes them from the template's rectangles (given in 3060-unit coordinates), and
 * setCollageImages fills them. imagecount picks single-photo mode (img_pic) or collage mode, and
 * most editing methods branch on it. The background state (backgroundMode, backgroundRes and
 * backgroundBitmap) is replayed into the exports. Cell clicks drive selection and a two-step image
 * swap that keeps bmps in step with what each cell displays. A colour-picker mode samples a
 * snapshot on touch and applies the colour as the background.
 */
package com.miribex.instasquare.view;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Xfermode;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.miribex.instasquare.activity.R;
import com.miribex.instasquare.manager.resource.CollageInfo;
import com.miribex.instasquare.manager.resource.TPhotoComposeInfo;
import com.miribex.instasquare.manager.resource.TRes;
import com.miribex.instasquare.manager.resource.background.model.ColorRes;
import com.miribex.instasquare.manager.resource.background.model.ImageRes;
import com.miribex.instasquare.widget.BackgroundBarView;
import com.miribex.lib.bitmap.BitmapUtil;
import com.miribex.lib.widget.touchpointer.TouchPointView;
import com.sephiroth.android.library.imagezoom.MaskScrollImageViewTouch;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

import java.util.ArrayList;
import java.util.List;

public class CollageView extends RelativeLayout implements AdapterView.OnItemClickListener {


    /**
     * Receives a cell's index and its FrameLayout geometry from OnViewItemListener and
     * onItemClick.
     */
    public OnViewItemClickListener listener;

    /**
     * Collage template: layoutCompose, Changelayout, the exports and straw mode all index it, so
     * it must be set before they run.
     */
    TPhotoComposeInfo mComposeInfo;

    /**
     * Stored by setCollageStyle(info, height, width) and reused by the three-argument
     * Changelayout.
     */
    int mHeight;
    int mWidth;
    /**
     * KMaxPix * 5 = 3060, the template's coordinate width, which getLayoutPosition and
     * Changelayout write out as a literal.
     */
    int KMaxPix = 612;

    public interface OnItemClickListener {
        void ItemClick(View vw, String imgid, Bitmap bmp);
    }

    public interface OnItemLongClickListener {
        void ItemLongClick(View vw, int itemid, String imgid, Bitmap bmp);
    }

    /**
     * mItemlistener is told about a cell click after selection and swap handling.
     * mItemLonglistener also gates the long-click path: when it is null, a long click does nothing
     * at all.
     */
    public OnItemClickListener mItemlistener;
    public OnItemLongClickListener mItemLonglistener;

    /**
     * The single-photo view, visible when imagecount is 1.
     */
    private ImageViewTouch img_pic;
    private ImageView img_bg;
    private ImageView img_fg;
    /**
     * Carrier for the swap: SetExchangeViewBitmap writes whatever this holds into bmps.
     */
    private Bitmap m_vOriginalBitmap;
    FrameLayout imgvwlayout;

    private TouchPointView img_pointer;
    private String TAG = "ImageCollageView";
    /**
     * The list given to setCollageImages; the cells display its entries, and
     * resetCollageViewAndClearBitmap empties it, which also empties the caller's list.
     */
    private List<Bitmap> bitmaps = null;
    public int backgroundColor = Color.WHITE;
    private boolean bgIsBitmap = false;
    /**
     * 1 means single-photo mode; a larger value is the number of cells setCollageImages makes
     * visible.
     */
    public int imagecount = 1;
    /**
     * Armed by SetOriginalView on a long click and consumed by the next ExchangeImage.
     */
    public Boolean imgExchanger = false;

    /**
     * Owned by this view: recycled whenever a new background replaces it.
     */
    private Bitmap backgroundBitmap;
    MaskScrollImageViewTouch[] m_vws;
    /**
     * Per-cell bitmaps read by clicks, swaps, rotation and the exports; it needs an entry at every
     * cell index those paths touch.
     */
    public List<Bitmap> bmps;
    public String[] m_vfilenames;

    /**
     * m_vSel is the current cell; m_vSelOri is the source cell of a pending swap.
     */
    MaskScrollImageViewTouch m_vSel;
    MaskScrollImageViewTouch m_vSelOri;

    /**
     * Cell count; m_vws and m_vfilenames are sized from it in initView.
     */
    private int m_vwCount = 9;
    /**
     * Draws into mProcessedBitmap; it is null when no photo is set, which turns toRoundCorner into
     * a no-op.
     */
    Canvas picCanvas = null;
    /**
     * picBitmap is the source photo; mProcessedBitmap is the copy that toRoundCorner repaints.
     */
    private Bitmap picBitmap;
    private Bitmap mProcessedBitmap;


    private List<MaskScrollImageViewTouch> maskViews = new ArrayList<MaskScrollImageViewTouch>();

    /**
     * Set by every OnViewItemListener constructor, so after initView it holds the last cell index
     * (8).
     */
    private int mindex;
    /**
     * Used by createMaskView to construct the cells.
     */
    Context mContext;

    public CollageView(Context context) {
        super(context);
        mContext = context;
        // A ViewGroup skips its own drawing by default; this re-enables it. Each constructor does
        // the same two steps.
        setWillNotDraw(false);
        initView();
    }

    public CollageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setWillNotDraw(false);
        initView();
    }

    public CollageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        setWillNotDraw(false);
        initView();
    }

    /**
     * 设置图片
     */
    public void setPictureImageBitmap(Bitmap bmp) {
        // The old photo is recycled only when a different bitmap arrives; passing the same
        // instance keeps it and only rebuilds the working copy.
        if (bmp != picBitmap) {
            if (picBitmap != null && !picBitmap.isRecycled()) {
                img_pic.setImageBitmap(null);
                picBitmap.recycle();
                picBitmap = null;
                BitmapUtil.ourBitmapRecycle(mProcessedBitmap, false);
            }
        }
        picBitmap = bmp;

        if (bmp == null) {
            mProcessedBitmap = null;
            picCanvas = null;
        } else {
            // The ARGB_8888 copy lets toRoundCorner clear and repaint pixels; a 1080x1080 photo
            // costs a second buffer of 1080*1080*4 = 4,665,600 bytes.
            mProcessedBitmap = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
            picCanvas = new Canvas(mProcessedBitmap);
            picCanvas.drawBitmap(bmp, 0, 0, new Paint());
        }
        imagecount =1;
        // This overload and the StatKeep ones display the working copy, so toRoundCorner's output
        // shows. The two-argument one shows picBitmap directly.
        img_pic.setImageBitmap(mProcessedBitmap);
    }


    /**
     * Same pipeline as the one-argument version, but imagecount changes only when isSetSingleMode
     * is true; false keeps the current mode.
     */
    public void setPictureImageBitmap(Bitmap bmp,boolean isSetSingleMode) {
        if (bmp != picBitmap) {
            if (picBitmap != null && !picBitmap.isRecycled()) {
                img_pic.setImageBitmap(null);
                picBitmap.recycle();
                picBitmap = null;
                BitmapUtil.ourBitmapRecycle(mProcessedBitmap, false);
            }
        }
        picBitmap = bmp;

        if (bmp == null) {
            mProcessedBitmap = null;
            picCanvas = null;
        } else {
            mProcessedBitmap = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
            picCanvas = new Canvas(mProcessedBitmap);
            picCanvas.drawBitmap(bmp, 0, 0, new Paint());
        }

        if(isSetSingleMode){
            imagecount =1;
        }

        img_pic.setImageBitmap(picBitmap);
    }



    public void setPictureImageBitmapWithStatKeep(Bitmap bmp) {
        // Forces single-photo mode.
        setPictureImageBitmapWithStatKeep(bmp, true);
    }

    /**
     * Same as setPictureImageBitmap, except both the clearing call and the display go through
     * img_pic's setImageBitmapWithStatKeep.
     */
    public void setPictureImageBitmapWithStatKeep(Bitmap bmp, boolean isSetSingleMode) {
        if (bmp != picBitmap) {
            if (picBitmap != null && !picBitmap.isRecycled()) {
                img_pic.setImageBitmapWithStatKeep(null);
                picBitmap.recycle();
                picBitmap = null;
                BitmapUtil.ourBitmapRecycle(mProcessedBitmap, false);
            }
        }
        picBitmap = bmp;

        if (bmp == null) {
            mProcessedBitmap = null;
            picCanvas = null;
        } else {
            mProcessedBitmap = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
            picCanvas = new Canvas(mProcessedBitmap);
            picCanvas.drawBitmap(bmp, 0, 0, new Paint());
        }

        if(isSetSingleMode) {
            imagecount = 1;
        }

        img_pic.setImageBitmapWithStatKeep(mProcessedBitmap);
    }






    /**
     * 设置背景
     */
    private int backgroundMode;
    private TRes backgroundRes;

    public void setBackground(int mode, TRes res) {
        if (res != null) {
            // COLOR mode must carry a ColorRes and any other mode an ImageRes, or the cast throws. A
            // null res skips drawing but is still stored, so resetWithCurrBackground replays it.
            if (mode == BackgroundBarView.COLOR) {
                ColorRes cres = (ColorRes) res;
                setBackgroundColor(cres.getColorValue());
            } else {
                ImageRes ires = (ImageRes) res;
                // Both fit types reach the same tiled call, so the image repeats to fill img_bg.
                if (ires.getFitType() == ImageRes.FitType.TITLE) {
                    setBackgroundImageBitmap(ires.getImageBitmap(), true);
                } else {
                    setBackgroundImageBitmap(ires.getImageBitmap(), true);
                }
            }
        }

        // setBackgroundColor has already recorded a new ColorRes; these assignments replace it
        // with the caller's mode and res.
        this.backgroundMode = mode;
        this.backgroundRes = res;
    }

    /**
     * getSingleBitmap calls this after recycling backgroundBitmap, so the on-screen background is
     * drawn again.
     */
    public void resetWithCurrBackground() {
        setBackground(backgroundMode, backgroundRes);
    }

    /**
     * 设置圆角
     */
    private float radius;
    private int finalRadius;

    /**
     * Rounds only the single photo's working copy, and it has a visible effect only once a photo
     * has created picCanvas.
     */
    public void setRadius(int radius) {
        if (img_pic != null) {
            toRoundCorner(radius);
            invalidate();
            this.finalRadius = radius;
        }
    }


    /**
     * x and the later y hold the pointer's last position in straw mode.
     */
    float x;

    /***
     * 缩放图片
     * @param scale
     */
    public void setScale(float scale) {
        if (img_pic != null) {
           img_pic.changeScale(scale);
        }
    }
    /***
     * 图片旋转
     * @param degree
     */
    public void setRotateDegree(float degree) {
        if (img_pic != null) {
            img_pic.changeRotation(degree);
        }
    }

    public int getSizeRadius() {
        return finalRadius;
    }


    /***
     * 计算图片的放大比例
     * @return
     */
    public float getSizeScale() {
        // Reads img_pic's current zoom, so it reflects single-photo mode only.
        return img_pic.getScale();
    }

    /***
     * 获取单张成品图片
     * @param squareside
     * @return
     */
    public Bitmap getSingleBitmap(int squareside) {
        // Square export for single-photo mode: white fill, then the background, then the photo
        // placed with its on-screen transform scaled up to the output size.
        Bitmap newbmp = Bitmap.createBitmap(squareside, squareside, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newbmp);
        canvas.drawColor(Color.WHITE);//初始化为白色
        if (backgroundRes != null) {//背景
            if (backgroundRes instanceof ColorRes) {//若背景是颜色
                ColorRes cres = (ColorRes) backgroundRes;
                canvas.drawColor(cres.getColorValue());
            } else if (backgroundRes instanceof ImageRes) {//若背景是图片
                // An ImageRes background requires backgroundBitmap to be non-null here.
                int srcWidth = backgroundBitmap.getWidth();
                int srcHeight = backgroundBitmap.getHeight();
                // Ceiling division: with squareside 1080 and a 500-px tile, (1080 + 499) / 500 = 3
                // tiles, covering 1500 px; the canvas clips the overflow.
                int wcount = (squareside + srcWidth - 1) / srcWidth;//循环次数
                int hcount = (squareside + srcHeight - 1) / srcHeight;

                // Row 0 is drawn by the outer loop, so the inner loop starts at row 1.
                for (int idx = 0; idx < wcount; idx++) {
                    canvas.drawBitmap(backgroundBitmap, (idx * srcWidth), 0, null);
                    for (int idy = 1; idy < hcount; idy++) {
                        canvas.drawBitmap(backgroundBitmap, (idx * srcWidth), (idy * srcHeight), null);
                    }
                }
            }
        }

        // The background is recycled once it has been painted into the output. img_bg is cleared
        // first so it never draws a recycled bitmap.
        if (backgroundBitmap != null) {
            img_bg.setImageBitmap(null);
            if (backgroundBitmap != null && !backgroundBitmap.isRecycled()) {
                backgroundBitmap.recycle();
            }
            backgroundBitmap = null;
        }

        Bitmap realphoto = img_pic.getImageBitmap();
        if (realphoto != null && !realphoto.isRecycled()) {
            // The view matrix maps bitmap pixels to view pixels; postScale then maps view width to
            // squareside. With a 720-px view and squareside 1080, scale is 1.5 and view x 360
            // lands at 540.
            Matrix touchMatrix = new Matrix();
            touchMatrix.set(img_pic.getImageViewMatrix());
            int viewwidth = img_pic.getWidth();
            float scale = (float) squareside / viewwidth;
            touchMatrix.postScale(scale, scale);
            canvas.drawBitmap(realphoto, touchMatrix, null);
            touchMatrix.postScale(1 / scale, 1 / scale);
        }
        // Puts the stored background back on screen after the recycle above.
        resetWithCurrBackground();
        return newbmp;
    }


    /**
     * Fills a square with copies of backgroundBitmap laid in a grid from the top-left corner;
     * backgroundBitmap must be non-null.
     */
    public Bitmap createTileBgImage(int squareside) {
        int srcWidth = backgroundBitmap.getWidth();
        int srcHeight = backgroundBitmap.getHeight();
        int wcount = (squareside + srcWidth - 1) / srcWidth;
        int hcount = (squareside + srcHeight - 1) / srcHeight;
        Bitmap bitmap = Bitmap.createBitmap(squareside, squareside, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (int idx = 0; idx < wcount; idx++) {
            canvas.drawBitmap(backgroundBitmap, (idx * srcWidth), 0, null);
            for (int idy = 1; idy < hcount; idy++) {
                canvas.drawBitmap(backgroundBitmap, (idx * srcWidth), (idy * srcHeight), null);
            }
        }
        return bitmap;
    }

    /**
     * Renders the photo as getSingleBitmap does, but with no background. The bitmap is allocated
     * before the null check, and null comes back when img_pic has no image.
     */
    public Bitmap createPicImage(int squareside) {
        Bitmap bitmap = Bitmap.createBitmap(squareside, squareside, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Adds anti-aliasing and bitmap filtering to draws on this canvas.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

        if (img_pic.getImageBitmap() == null) {
            return null;
        } else {
            Bitmap realphoto = img_pic.getImageBitmap();
            Matrix touchMatrix = new Matrix();
            touchMatrix.set(img_pic.getImageViewMatrix());
            int viewwidth = img_pic.getWidth();
            float scale = (float) squareside / viewwidth;
            touchMatrix.postScale(scale, scale);
            canvas.drawBitmap(realphoto, touchMatrix, null);
            touchMatrix.postScale(1 / scale, 1 / scale);
        }

        return bitmap;
    }


    /**
     * Shows the single photo and hides all nine cells without changing imagecount.
     */
    public void SetSizeImageMode() {
        img_pic.setVisibility(VISIBLE);

        for (int i = 0; i < m_vws.length; i++) {
            m_vws[i].setVisibility(INVISIBLE);
        }
    }

    public void setItemOnClickListener(OnViewItemClickListener listener) {
        this.listener = listener;
    }

    private void initView() {

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot true adds view_collage's children directly into this layout, so the
        // findViewById calls below search them.
        inflater.inflate(R.layout.view_collage, this, true);

        img_bg = (ImageView) findViewById(R.id.img_bg);
        img_bg.setBackgroundColor(backgroundColor);

        img_pic = (ImageViewTouch) findViewById(R.id.img_pic);
        img_pic.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);

        img_pointer = (TouchPointView) findViewById(R.id.img_pointer);
        imgvwlayout = (FrameLayout) findViewById(R.id.imgvwlayout);

        img_fg = (ImageView) findViewById(R.id.img_fg);

        maskViews.clear();
        m_vfilenames = new String[m_vwCount];
        m_vws = new MaskScrollImageViewTouch[m_vwCount];


        // Each cell gets tag and index i and is added to imgvwlayout at position i, so child order
        // matches cell index.
        for (int i = 0; i < m_vwCount; i++) {
            MaskScrollImageViewTouch msv = createMaskView();
            msv.setTag(i);
            msv.setOnClickListener(new OnViewItemListener(i));
            m_vws[i] = msv;
            m_vws[i].setIndex(i);


            // The i here is the index passed in by the cell, which shadows the loop variable.
            // Whether the cell was highlighted is read before all highlights are cleared, so a
            // second click on the same cell removes its highlight. A pending swap then completes,
            // and the listener gets bmps.get(i), so bmps must be set.
            msv.mClickListener = new MaskScrollImageViewTouch.OnCustomClickListener() {
                @Override
                public void CustomClick(int i) {
                    m_vSel = m_vws[i];

                    Boolean blnsetDraw = m_vSel.getDrawRectangle();

                    for (int j = 0; j < m_vwCount; j++) {
                        m_vws[j].setDrawRectangle(false);
                    }
                    if (blnsetDraw == false)
                        m_vSel.setDrawRectangle(true);

                    ExchangeImage(m_vSel);

                    if (mItemlistener != null) {
                        mItemlistener.ItemClick(m_vSel, m_vfilenames[i], bmps.get(i));
                    }
                }
            };

            // Selects and highlights the cell, then arms a swap through SetOriginalView; the next
            // cell clicked exchanges images with it. The item id passed is always 2.
            msv.setCustomLongClickListener(new MaskScrollImageViewTouch.OnCustomLongClickListener() {
                @Override
                public void CustomLongClick(int i) {
                    if (mItemLonglistener != null) {
                        m_vSel = m_vws[i];
                        m_vSel.setDrawRectangle(true);
                        SetOriginalView();

                        mItemLonglistener.ItemLongClick(m_vws[i], 2, m_vfilenames[i], bmps.get(i));
                    }
                }
            });

            imgvwlayout.addView(msv, i);
        }
    }

    public void clearDrawRectangle() {//清除矩形
        for (int j = 0; j < m_vwCount; j++) {
            m_vws[j].setDrawRectangle(false);
        }
    }

    /**
     * 设置背景图片
     *
     * @param bmp
     */
    public void setBackgroundImageBitmap(Bitmap bmp, boolean isTile) {

        // The previous background is recycled before bmp is stored, and the new bitmap becomes
        // owned by this view, to be recycled on the next replacement.
        if (backgroundBitmap != null) {
            img_bg.setImageBitmap(null);
            if (backgroundBitmap != null && !backgroundBitmap.isRecycled()) {
                backgroundBitmap.recycle();
            }
            backgroundBitmap = null;
        }

        if (bmp != null) {
            bgIsBitmap = true;
            backgroundBitmap = bmp;
            if (isTile) {
                // REPEAT on both axes lets a small pattern fill img_bg; the non-tiled branch shows
                // the bitmap as a plain image.
                BitmapDrawable drawable = new BitmapDrawable(backgroundBitmap);
                drawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                drawable.setDither(true);
                img_bg.setImageDrawable(drawable);
            } else {
                img_bg.setImageBitmap(backgroundBitmap);
            }
        } else {
            // With no image, img_bg's background colour shows through.
            bgIsBitmap = false;
            img_bg.setImageBitmap(null);
        }
    }

    /**
     * 设置背景颜色
     *
     * @param clr
     */
    @Override
    public void setBackgroundColor(int clr) {
        // The image is cleared first so the colour is visible. Before Honeycomb the colour is set
        // at once; later versions animate from the old colour.
        setBackgroundImageBitmap(null, false);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            img_bg.setBackgroundColor(clr);
        } else {
            animatorColor(clr);
        }
        // Assigned after animatorColor because the animation reads the old value as its start.
        backgroundColor = clr;
        // The output draws backgroundRes: a colour set here (straw, colour picker) becomes it.
        backgroundMode = BackgroundBarView.COLOR;
        backgroundRes = new ColorRes(null, clr);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void animatorColor(int clr) {
        // The animator calls img_bg.setBackgroundColor on each frame for 800 ms. ArgbEvaluator
        // interpolates each channel separately, so white to black passes through greys instead of
        // jumping through unrelated int values.
        ValueAnimator colorAnim = ObjectAnimator.ofInt(img_bg, "backgroundColor", backgroundColor, clr);
        colorAnim.setDuration(800);
        colorAnim.setEvaluator(new ArgbEvaluator());
        colorAnim.start();
    }


    /**
     * 为View 设置Bitmap
     *
     * @param v
     * @param bmp
     */

    private void setViewBitmap(View v, Bitmap bmp, String filename) {

        // Finds the cell by identity, resets its zoom to 1, and records the filename and bitmap at
        // the same index. A view that is not a cell changes nothing.
        for (int i = 0; i < m_vwCount; i++) {
            if (m_vws[i] == v) {
                m_vws[i].setImageBitmap(bmp);

                m_vws[i].SetScale(1.0f);
                m_vfilenames[i] = filename;
                bmps.set(i, bmp);
                break;
            }
        }
    }

    /**
     * Returns null when nothing is selected.
     */
    public Bitmap getSelViewBitmap() {
        Bitmap bmp = null;
        for (int i = 0; i < m_vwCount; i++) {
            if (m_vws[i] == m_vSel) {
                bmp = bmps.get(i);
                break;
            }
        }
        return bmp;
    }

    public void setSelViewBitmap(Bitmap bmp, String filename) {
        // Defaults the selection to cell 0. A null bitmap stores an empty filename.
        if (m_vSel == null) {
            m_vSel = m_vws[0];
        }
        if (m_vSel != null) {
            if (bmp == null) {
                filename = "";
            }
            setViewBitmap(m_vSel, bmp, filename);
            // Reapplies the current corner radius to every cell; the cast truncates the float, so
            // 7.9 becomes 7.
            changeCornerRadius((int) this.radius);
        }
    }

    /**
     * Clears every cell, empties the image list, recycles the background and zeroes the cell
     * radius.
     */
    public void resetCollageViewAndClearBitmap() {

        for (int i = 0; i < m_vwCount; i++) {
            m_vws[i].clear();
        }

        if (bitmaps != null) {
            bitmaps.clear();
        }

        img_bg.setImageBitmap(null);
        if (backgroundBitmap != null && !backgroundBitmap.isRecycled()) {
            backgroundBitmap.recycle();
        }
        backgroundBitmap = null;
        radius = 0;
    }

    public void resetCollageView() {
        for (int i = 0; i < m_vwCount; i++) {
            m_vws[i].clear();
        }

    }

    public void setCollageImages(List<Bitmap> bitmaps, boolean isFirstSet) {
        this.bitmaps = bitmaps;


        // In single mode img_pic is shown and long clicks on cell 0 are turned off; otherwise the
        // photo is hidden and cell 0 can long-click.
        if (imagecount == 1) {
            m_vws[0].setIsLongclick(false);
            img_pic.setVisibility(View.VISIBLE);
        } else {
            img_pic.setVisibility(View.INVISIBLE);
            m_vws[0].setIsLongclick(true);
        }

        float maxZoom = 2.50f;


        // Decoded once per call and shared by every empty cell.
        Bitmap placeholder = BitmapFactory.decodeResource(getResources(),
                R.drawable.img_gray);
        // Cells below imagecount are shown: with imagecount 4, cells 0–3 display their bitmaps and
        // 4–8 are hidden with their filenames cleared. Only visible indices are read, so bitmaps
        // needs at least imagecount entries.
        for (int i = 0; i < m_vwCount; i++) {
            m_vws[i].setVisibility(imagecount > i ? View.VISIBLE : View.INVISIBLE);
            m_vws[i].setTag(i);

            m_vws[i].setIndex(i);

            if (m_vws[i].getVisibility() == VISIBLE) {

                if (bitmaps.get(i) != null)
                    m_vws[i].setImageBitmap(bitmaps.get(i), isFirstSet, null, maxZoom);
                else {
                    m_vws[i].setImageBitmap(placeholder, isFirstSet, null, maxZoom);
                }
            } else {
                m_vfilenames[i] = null;
            }
        }
    }

    public float getRadius() {
        return radius;
    }

    public void changeCornerRadius(int radius) {
        for (int i = 0; i < m_vwCount; i++) {
            m_vws[i].changeRadius(radius);
        }
        this.radius = radius;
    }

    /**
     * true selects a fixed radius of 10, false selects 0.
     */
    public void changeCornerRadius(boolean isRound) {

        int radius = 10;
        if (isRound == false) {
            radius = 0;
        }

        for (int i = 0; i < m_vwCount; i++) {
            m_vws[i].changeRadius(radius);
        }
        this.radius = radius;
    }


    /***
     * 设置拼图布局
     */
    public void setCollageStyle(TPhotoComposeInfo info, int height, int width) {

        // Sizes this view to height by width and seeds the cell radius from the template.
        // getLayoutParams must already be non-null.
        mHeight = height;
        mWidth = width;
        mComposeInfo = info;
        radius = info.getRoundRadius();
        ViewGroup.LayoutParams ly = getLayoutParams();
        ly.height = height;
        ly.width = width;

        layoutCompose(height, width);
        requestLayout();
    }

    public int getCollageWidth() {
        return mWidth;
    }

    public int getCollageHeight() {
        return mHeight;
    }

    /**
     * Swaps the template and redraws, but does not reposition the cells.
     */
    public void setCollageStyle(TPhotoComposeInfo info) {
        mComposeInfo = info;
        invalidate();
    }

    /**
     * 输出图片
     *
     * @param squaresize
     * @return
     */
    public Bitmap getOutputImage(int squaresize) {
        // Output is squaresize wide, and the height is the width multiplied by the template's
        // aspect ratio, so 1080 with ratio 1 gives 1080x1080.
        Paint paint = new Paint();
        int out_width = squaresize;
        int out_height = squaresize;
        if (mComposeInfo != null)
            out_height = out_width * mComposeInfo.getAspectRatio();

        Bitmap result = Bitmap.createBitmap(out_width, out_height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(result);//创建画布
        if (backgroundRes != null) {//背景
            if (backgroundRes instanceof ColorRes) {//若背景是颜色
                ColorRes cres = (ColorRes) backgroundRes;
                c.drawColor(cres.getColorValue());
            } else if (backgroundRes instanceof ImageRes) {//若背景是图片
                int srcWidth = backgroundBitmap.getWidth();
                int srcHeight = backgroundBitmap.getHeight();
                // Tile counts cover the output: its width across and its height down.
                int wcount = (squaresize + srcWidth - 1) / srcWidth;//循环次数
                int hcount = (out_height + srcHeight - 1) / srcHeight;
                for (int idx = 0; idx < wcount; idx++) {
                    c.drawBitmap(backgroundBitmap, (idx * srcWidth), 0, null);
                    for (int idy = 1; idy < hcount; idy++) {
                        c.drawBitmap(backgroundBitmap, (idx * srcWidth), (idy * srcHeight), null);
                    }
                }

            }
        }
        paint.setFilterBitmap(true);
        paint.setAntiAlias(true);

        // Template entries map to cells by index, so the template may hold at most nine entries,
        // and bmps needs an entry for each.
        for (int i = 0; i < mComposeInfo.getCollageInfo().size(); i++) {
            Rect r1 = mComposeInfo.getCollageInfo().get(i).GetRect();
            Rect outRect = getLayoutPosition(out_width, r1);
            int width = outRect.right - outRect.left;
            int height = outRect.bottom - outRect.top;
            Bitmap b1 = m_vws[i].getDisplayImage(width, height);
            // Cells whose bmps entry is null are skipped, so placeholders never reach the output.
            // Each rendered cell bitmap is recycled once drawn.
            if (b1 != null && bmps.get(i) != null) {
                c.drawBitmap(b1, null, outRect, paint);
                b1.recycle();
            }
        }
        return result;
    }

    /**
     * 获取拼图成品图片（不含背景）
     *
     * @param squaresize 大小
     * @return
     */

    private Bitmap getCollageImage(int squaresize) {
        // getOutputImage without the background. Straw mode samples this snapshot, so uncovered
        // areas stay transparent and strawColor ignores them.
        Paint paint = new Paint();
        int out_width = squaresize;
        int out_height = squaresize;
        if (mComposeInfo != null)
            out_height = out_width * mComposeInfo.getAspectRatio();

        Bitmap result = Bitmap.createBitmap(out_width, out_height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(result);
        paint.setFilterBitmap(true);
        paint.setAntiAlias(true);

        for (int i = 0; i < mComposeInfo.getCollageInfo().size(); i++) {
            Rect r1 = mComposeInfo.getCollageInfo().get(i).GetRect();
            Rect outRect = getLayoutPosition(out_width, r1);
            int width = outRect.right - outRect.left;
            int height = outRect.bottom - outRect.top;
            Bitmap b1 = m_vws[i].getDisplayImage(width, height);
            if (b1 != null && bmps.get(i) != null) {
                c.drawBitmap(b1, null, outRect, paint);
                b1.recycle();
            }
        }
        return result;
    }

    /***
     * 将View绘制为指定大小的图片
     * @param v
     * @param width
     * @param height
     * @return
     */
    public static Bitmap loadBitmapFromView(View v, int width, int height) {
        Log.v("lb", "LayoutParams width = " + v.getLayoutParams().width + " height = " + v.getLayoutParams().height);
        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);

        // Forces v's bounds to width by height before drawing, which changes its real layout until
        // the next layout pass.
        v.layout(0, 0, width, height);
        v.draw(c);
        return b;
    }/***
     * 比例
     * @param width
     * @param rx
     * @return
     */
    private Rect getLayoutPosition(int width, Rect rx) {
        // Maps a 3060-unit template rect to output pixels, rounding left, top, width and height
        // separately. For width 1080, scale is 0.35294, so a left of 1530 gives 540 and a width of
        // 1530 gives 540.
        float scale = (float) width / 3060;
        int x1 = (int) (rx.left * scale + 0.5f);
        int y1 = (int) (rx.top * scale + 0.5f);
        int rwidth = (int) ((rx.right - rx.left) * scale + 0.5f);
        int rheight = (int) ((rx.bottom - rx.top) * scale + 0.5f);
        Rect r = new Rect();
        r.left = x1;
        r.top = y1;
        // right and bottom are built from the rounded sizes, so a cell's size does not depend on
        // how its edges round.
        r.right = x1 + rwidth;
        r.bottom = y1 + rheight;
        return r;
    }

    /***
     * 设置拼图的长
     * @param height
     * @param width
     */
    private void layoutCompose(int height, int width) {
        // heightProjection is 3060 * height / width, so scaleY comes out as roughly width /
        // 3060, like scaleX. Both axes scale by the same factor, e.g. 0.3529 for a width of
        // 1080.
        float rateHw = (float) height / width;
        // The int cast truncates, so scaleY can differ slightly from scaleX.
        int heightProjection = (int) (KMaxPix * 5 * (rateHw));
        float scale = 1;
        float scaleX = (float) width / (KMaxPix * 5);
        float scaleY = (float) height / heightProjection;

        // Each template rect becomes a cell's FrameLayout size plus top-left margins. For a
        // 1080x1080 view, rect (0, 0, 1530, 3060) gives margins 0,0 and a size of 540x1080.
        for (int i = 0; i < mComposeInfo.getCollageInfo().size(); i++) {
            if (mComposeInfo.getCollageInfo().size() >= 1) {
                Rect r1 = mComposeInfo.getCollageInfo().get(i).GetRect();
                int x1 = (int) (r1.left * scale * scaleX + 0.5f);
                int y1 = (int) (r1.top * scale * scaleY + 0.5f);
                int width1 = (int) ((r1.right - r1.left) * scale * scaleX + 0.5f);
                int height1 = (int) ((r1.bottom - r1.top) * scale * scaleY + 0.5f);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width1, height1);

                lp.setMargins(x1, y1, 0, 0);
                lp.gravity = Gravity.LEFT;
                m_vws[i].setLayoutParams(lp);
                // Resets the cell's pan and zoom and applies the template radius, so a new layout
                // starts from fit-to-screen.
                m_vws[i].resetDisplayMatrix();
                m_vws[i].setRadius(mComposeInfo.getRoundRadius());

                m_vws[i].setFitToScreen(true);
                m_vws[i].setVisibility(VISIBLE);
            } else {
                m_vws[i].setVisibility(INVISIBLE);
            }
        }

    }

    /**
     * Repeats layoutCompose's mapping with a float projection, so scaleY matches width / 3060
     * without truncation. Unlike layoutCompose, it keeps each cell's display matrix and uses the
     * current radius, not the template's.
     */
    public void Changelayout(int height, int width, float proportion, int innerWidth, int outerWidth) {


        float rateHw = (float) height / width;
        float scale = 1;
        int px = 3060;
        float heightProjection = px * rateHw;
        float scaleX = (float) width / px;
        float scaleY = (float) height / heightProjection;
        CollageInfo ci = null;

        for (int i = 0; i < mComposeInfo.getCollageInfo().size(); i++) {
            if (mComposeInfo.getCollageInfo().size() >= 1) {

                ci = mComposeInfo.getCollageInfo().get(i);
                // -1 leaves a frame width unchanged. Frame widths are written before GetRect is
                // read, so any effect they have on the rect appears in the new layout.
                if (innerWidth != -1)
                    ci.setInnerFrameWidth(innerWidth);
                if (outerWidth != -1)
                    ci.setOutFrameWidth(outerWidth);

                Rect r1 = mComposeInfo.getCollageInfo().get(i).GetRect();
                int x1 = (int) (r1.left * scale * scaleX + 0.5f);
                int y1 = (int) (r1.top * scale * scaleY + 0.5f);
                int width1 = (int) ((r1.right - r1.left) * scale * scaleX + 0.5f);
                int height1 = (int) ((r1.bottom - r1.top) * scale * scaleY + 0.5f);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width1, height1);

                lp.setMargins(x1, y1, 0, 0);
                lp.gravity = Gravity.LEFT;
                m_vws[i].setLayoutParams(lp);
                m_vws[i].setRadius((int) getRadius());

                m_vws[i].setVisibility(VISIBLE);
            } else {
                m_vws[i].setVisibility(INVISIBLE);
            }
        }
    }

    public void Changelayout(int proportion, int innerWidth, int outerWidth) {
        // Relies on the size stored by setCollageStyle(info, height, width).
        Changelayout(mHeight, mWidth, proportion, innerWidth, outerWidth);
    }

    /**
     * Single-argument variant: it shows bmp XOR-blended over a 1024-px tiling of itself, while a
     * null bitmap falls back to a white colour background.
     */
    public void setBackgroundImageBitmap(Bitmap bmp) {

        if (backgroundBitmap != null) {
            img_bg.setImageBitmap(null);
            if (backgroundBitmap != null && !backgroundBitmap.isRecycled()) {
                backgroundBitmap.recycle();
            }
            backgroundBitmap = null;
        }

        if (bmp != null) {
            bgIsBitmap = true;
            backgroundBitmap = bmp;
            if (backgroundBitmap != null) {
                // backgroundBitmap must already be assigned, because createTileBgImage reads it.
                img_bg.setImageBitmap(createXORImage(backgroundBitmap, createTileBgImage(1024)));

            }
        } else {
            bgIsBitmap = false;
            setBackgroundColor(Color.WHITE);
        }
    }

    /**
     * The output takes src's size. The background is drawn first and src is combined with it in
     * XOR mode, so opaque areas where both cover cancel out.
     */
    private Bitmap createXORImage(Bitmap src, Bitmap background) {

        int width = src.getWidth();

        int height = src.getHeight();

        Bitmap output = Bitmap.createBitmap(width, height,

                Bitmap.Config.ARGB_8888);

        Paint paint = new Paint();

        // Both draws use this paint alpha of 240. Where both bitmaps are opaque, XOR leaves an
        // alpha of 2 × (240/255) × (15/255) ≈ 0.11, about 28 of 255, so overlaps nearly vanish.
        int color = Color.argb(240, 255, 255, 255);

        paint.setColor(color);

        paint.setDither(false);

        Canvas canvas = new Canvas(output);


        paint.setAntiAlias(true);

        canvas.drawBitmap(background, 0, 0, paint);

        Xfermode xorMode = new PorterDuffXfermode(PorterDuff.Mode.XOR);

        paint.setXfermode(xorMode);

        canvas.drawBitmap(src, 0, 0, paint);

        return output;

    }


    /**
     * Forwards an adapter click with the clicked view's margins and size; the cast needs
     * FrameLayout.LayoutParams on that view.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (listener == null) {
            return;
        }
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view.getLayoutParams();
        if (lp == null) {
            return;
        }
        if (listener != null) {
            int height = lp.height;
            int width = lp.width;
            int marginLeft = lp.leftMargin;
            int marginTop = lp.topMargin;
            listener.onCollageViewItemClick(view, position, marginLeft, marginTop, width, height);
        }
    }


    /**
     * Per-cell click listener that reports the cell's fixed index. Its constructor also writes the
     * outer mindex.
     */
    class OnViewItemListener implements OnClickListener {
        int index;

        public OnViewItemListener(int index) {
            mindex = index;
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            // These are the params layoutCompose or Changelayout assigned, so the margins give the
            // cell's position inside imgvwlayout.
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) v.getLayoutParams();
            if (lp == null) {
                return;
            }
            if (listener != null) {

                int height = lp.height;
                int width = lp.width;
                int marginLeft = lp.leftMargin;
                int marginTop = lp.topMargin;
                listener.onCollageViewItemClick(v, index, marginLeft, marginTop, width, height);

            }
        }
    }

    public interface OnViewItemClickListener {
        /**
         * 通知点击事件
         *
         * @param view
         * @param index      当前View用于承载图片的下标
         * @param marginLeft 当前View相对于父布局的左边边距
         * @param marginTop  当前View相对于父布局的顶部边距
         * @param width      当前View承载图片的宽度
         * @param height     当前View承载图片的高度
         */
        void onCollageViewItemClick(View view, int index, int marginLeft, int marginTop, int width, int height);
    }


    /**
     * Marks the selected cell as the swap source, snapshots its bitmap, and arms imgExchanger for
     * the next cell click.
     */
    public void SetOriginalView() {
        m_vSelOri = m_vSel;
        SetOriginalBitmap(m_vSelOri);
        imgExchanger = true;
    }


    /**
     * Identity lookup into bmps; returns null for a view that is not a cell.
     */
    private Bitmap GetViewBitmap(View vw) {
        Bitmap bmp = null;

        for (int i = 0; i < m_vwCount; i++) {
            if (vw == m_vws[i]) {
                bmp = bmps.get(i);
                break;
            }
        }
        return bmp;
    }

    public Bitmap getSelBitmap() {
        if (m_vSel == null) {
            m_vSel = m_vws[0];
        }
        return GetViewBitmap(m_vSel);
    }

    private void SetOriginalBitmap(View vw) {

        for (int i = 0; i < m_vwCount; i++) {
            if (vw == m_vws[i]) {
                m_vOriginalBitmap = bmps.get(i);
                break;
            }
        }

    }

    /**
     * Stores the reference itself. Swaps and setViewBitmap write into it with set, so the caller's
     * list changes too.
     */
    public void setBitmapList(List<Bitmap> bmps) {
        this.bmps = bmps;
    }

    private void ExchangeImage(View vw) {

        // The flag is cleared first, so any click consumes a pending swap; clicking the source
        // cell again cancels it without swapping.
        if (imgExchanger) {
            imgExchanger = false;

            float maxZoom = 2.50f;


            if (vw != m_vSelOri) {
                MaskScrollImageViewTouch mskvw = (MaskScrollImageViewTouch) vw;
                MaskScrollImageViewTouch mskvwSelOri = m_vSelOri;


                Bitmap bmpCur = null;

                // Decoded on each swap for a cell with no bitmap; empty cells are also switched to
                // fit-to-screen.
                Bitmap placeholder = BitmapFactory.decodeResource(getResources(),
                        R.drawable.img_gray);


                // Example: cell 2 holds A and cell 5 holds B. After a long press on 2 and a click
                // on 5, cell 5 shows A, cell 2 shows B, bmps[5] is A and bmps[2] is B.
                m_vOriginalBitmap = GetViewBitmap(m_vSelOri);
                bmpCur = GetViewBitmap(vw);


                if (m_vOriginalBitmap != null) {
                    mskvw.setImageBitmap(m_vOriginalBitmap, true, null, maxZoom);

                } else {

                    mskvw.setImageBitmap(placeholder, true, null, maxZoom);
                    mskvw.setFitToScreen(true);
                }
                // Writes the source bitmap at the target index; m_vOriginalBitmap must hold it at
                // this point.
                SetExchangeViewBitmap(vw);

                mskvw.setlongclickEnable(false);


                if (bmpCur != null) {
                    mskvwSelOri.setImageBitmap(bmpCur, true, null, maxZoom);

                } else {
                    mskvwSelOri.setImageBitmap(placeholder, true, null, maxZoom);
                    mskvwSelOri.setFitToScreen(true);
                }

                // Now carries the target's old bitmap to the source index; this order is what
                // makes the bmps entries trade places.
                m_vOriginalBitmap = bmpCur;
                SetExchangeViewBitmap(m_vSelOri);

                imgExchanger = false;
                mskvw.setDrawRectangle(true);
            }
        }
    }

    /**
     * Stores m_vOriginalBitmap at vw's cell index; it does nothing if vw is not a cell.
     */
    private void SetExchangeViewBitmap(View vw) {
        for (int i = 0; i < m_vwCount; i++) {
            if (vw == m_vws[i]) {
                bmps.set(i, m_vOriginalBitmap);
                break;
            }
        }
    }


    public int getFrameWidth() {
        return mComposeInfo.getFrameWidth();
    }


    private MaskScrollImageViewTouch createMaskView() {
        // Cells start invisible until layoutCompose or setCollageImages shows them.
        MaskScrollImageViewTouch msk = new MaskScrollImageViewTouch(mContext);
        msk.setVisibility(View.INVISIBLE);
        return msk;
    }


    /***
     * 设置图片的旋转
     * @param enable
     */
    public void setSizeRotationEnable(boolean enable) {

        img_pic.SetRotationEnable(enable);

    }
    public void setSizeScale(boolean enable) {
        img_pic.setScaleEnabled(enable);

    }


    /***
     * 图片的真实旋转
     * @param rotation
     */
    public void setSizeRotation(float rotation) {
        // Single mode rotates the photo view. Collage mode bakes the rotation into a new bitmap,
        // recycles the old one, and installs the result in the selected cell with an empty
        // filename.
        if(imagecount==1){
            img_pic.postRotation(rotation);
        }else{

            if (m_vSel == null) {
                m_vSel = m_vws[0];
            }

            Bitmap bmp = GetViewBitmap(m_vSel);
            if(bmp!=null) {
                Matrix matrix = new Matrix();

                matrix.postRotate(rotation, getWidth() / 2, getHeight() / 2);
                // 创建新的图片
                int width = bmp.getWidth();
                int height = bmp.getHeight();
                // createBitmap sizes the result to the transformed bounds, so a 400x300 bitmap
                // rotated 90° becomes 300x400.
                Bitmap bmptmp = Bitmap.createBitmap(bmp, 0, 0, width, height, matrix, true);
                if (bmp != null && !bmp.isRecycled()) {
                    bmp.recycle();
                }
                setSelViewBitmap(bmptmp, "");
            }
        }
    }
    public void setSizeReversal(float rotation) {
        if(imagecount==1){
            img_pic.Reversal(rotation);
        }else{

            if (m_vSel == null) {
                m_vSel = m_vws[0];
            }

            Bitmap bmp = GetViewBitmap(m_vSel);
            if(bmp!=null) {
                Matrix matrix = new Matrix();
                // Flips vertically before rotating; on its own, the flip keeps the bitmap's size.
                matrix.postScale(1,-1, getWidth() / 2, getHeight() / 2);
                matrix.postRotate(rotation, getWidth() / 2, getHeight() / 2);
                // 创建新的图片
                int width = bmp.getWidth();
                int height = bmp.getHeight();
                Bitmap bmptmp = Bitmap.createBitmap(bmp, 0, 0, width, height, matrix, true);
                if (bmp != null && !bmp.isRecycled()) {
                    bmp.recycle();
                }
                setSelViewBitmap(bmptmp, "");
            }
        }
    }

    /***
     * 缩放当前图片
     * @param scale
     */
    public void Zoom(float scale) {
        // Zooms the photo in single mode, otherwise the selected cell, which defaults to cell 0.
        if(imagecount==1){
            img_pic.Zoom(scale);
        }else{

            if (m_vSel == null) {
                m_vSel = m_vws[0];
            }

            m_vSel.Zoom(scale);
        }
    }


    /**
     * Rebuilds the working copy from picBitmap each time, so radii do not accumulate and a smaller
     * radius restores the corners. The radius is in bitmap pixels, so 40 on a 4000-px photo looks
     * small on screen.
     */
    private void toRoundCorner(float radius) {

        if (picCanvas != null) {

            Paint paint = new Paint();
            Rect rect = new Rect(0, 0, picBitmap.getWidth(), picBitmap.getHeight());
            RectF rectF = new RectF(rect);

            // CLEAR wipes every pixel of the working copy to transparent.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            picCanvas.drawPaint(paint);


            final Paint paint1 = new Paint();
            paint1.setAntiAlias(true);
            picCanvas.drawARGB(0, 0, 0, 0);
            paint1.setColor(0xff424242);
            // This opaque rounded rect is the mask; only its alpha matters for the SRC_IN draw
            // that follows.
            picCanvas.drawRoundRect(rectF, radius, radius, paint1);

            paint1.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            // SRC_IN keeps photo pixels only where the mask is opaque, so the corners outside the
            // rounded rect end up transparent.
            picCanvas.drawBitmap(picBitmap, rect, rect, paint1);

        }
    }



    /**
     * strawBitmap is the snapshot sampled for colours; touchPoint is the pointer icon, decoded
     * once.
     */
    private Bitmap strawBitmap = null;
    private Bitmap touchPoint = null;

    public void setStrawable(Boolean strawable) {
        if (touchPoint == null) {
            touchPoint = BitmapFactory.decodeResource(getResources(), R.drawable.colorstraw);
            img_pointer.setPointerIcon(touchPoint);
        }

        isStrawable = strawable;
        // Turning straw mode on shows the pointer at the centre and locks touch on the photo or
        // cells so drags move the pointer. It takes a snapshot only if none exists, then samples
        // the centre.
        if (strawable) {
            img_pointer.setVisibility(View.VISIBLE);
            img_pointer.showable = true;
            x = getWidth()/2;
            y = getHeight()/2;

            img_pointer.setPoint(x, y);
            img_pointer.invalidate();

            if (strawBitmap == null) {
                if(imagecount!=1){
                    for (int i = 0; i < mComposeInfo.getCollageInfo().size(); i++) {
                        m_vws[i].setLockTouch(true);
                    }
                     // The snapshot is as wide as this view, so touch x maps straight to a pixel
                     // column.
                     strawBitmap = getCollageImage(getWidth());
                }else{
                    img_pic.setLockTouch(true);
                     strawBitmap = createPicImage(getWidth());
                }

            }

            strawColor(x, y);



        } else {
            img_pointer.setVisibility(View.INVISIBLE);
            img_pointer.showable = false;

            // Turning straw mode off hides the pointer, recycles the snapshot and unlocks touch in
            // whichever mode is active.
            if (strawBitmap != null) {
                synchronized (strawBitmap) {
                    strawBitmap.recycle();
                    strawBitmap = null;
                }
            }

            if(imagecount==1){
                img_pic.setLockTouch(false);
            }else{
                for (int i = 0; i < mComposeInfo.getCollageInfo().size(); i++) {
                    m_vws[i].setLockTouch(false);
                }
            }
        }
    }

    float y = 0;
    public Boolean isStrawable = false;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When straw mode is off, returning false leaves touches unhandled. Returning true on a
        // down event keeps the rest of the gesture coming here, so drags keep sampling.
        if (!isStrawable) {
            return false;
        }
        x = event.getX();
        y = event.getY();

        img_pointer.setPoint(x, y);
        img_pointer.invalidate();


        strawColor(x, y);
        return true;
    }

    private void strawColor(float x, float y) {
        // Clamps to img_pic's bounds: x = -5 becomes 0, and x = 1100 on a 1080-px-wide img_pic
        // becomes 1079.
        int intX = (int) x;
        int intY = (int) y;
        if (intX < 0)
            intX = 0;
        if (intY < 0)
            intY = 0;
        if (intX >= img_pic.getWidth())
            intX = img_pic.getWidth() - 1;
        if (intY >= img_pic.getHeight())
            intY = img_pic.getHeight() - 1;


        if (strawBitmap != null && !strawBitmap.isRecycled()) {
            int touchColor = strawBitmap.getPixel(intX, intY);
            // Fully transparent pixels (value 0) are ignored, so touching an uncovered area keeps
            // the current background. Any other colour goes through setBackgroundColor, which
            // animates it and records it for the exports.
            if (touchColor != Color.TRANSPARENT) {
                setBackgroundColor(strawBitmap.getPixel(intX, intY));
            }
        }
    }
}
