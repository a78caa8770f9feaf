/*
 * Supplies ImageViews for a list of map-based items and sizes each view in dp. For the selected
 * item it swaps in an image loaded separately. addObject, setImageItemSize and setSelectPosition
 * each notify observers, so a bound view rebuilds right away. The adapter owns the bitmaps:
 * setSelectPosition recycles the previous selected image, and dispose recycles every item image.
 */
package com.miribex.lib.resource.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.miribex.lib.bitmap.BitmapUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The image items of a ResImageLayout. Each item is a map: its bitmap under "image", the asset
 * path of its selected look under "imageSelAssetFile" and its id (an Integer) under "id". The
 * selected item shows its selected image.
 */
public class ResImageAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
    /** The item size in dp; 0 lets the image size it. */
    private int itemWidth;
    /**
     * Like itemWidth, 0 or less means wrap_content.
     */
    private int itemHeight;
    /**
     * -1 means nothing is selected.
     */
    private int selectPosition = -1;
    /**
     * The selected look of the item at selectPosition, loaded from assets; null when nothing valid
     * is selected.
     */
    private Bitmap selectedImage;

    public ResImageAdapter(Context context) {
        mContext = context;
    }

    public void addObject(Map<String, Object> item) {
        items.add(item);
        notifyDataSetChanged();
    }

    /** The size of each item, in dp. */
    public void setImageItemSize(int width, int height) {
        itemWidth = width;
        itemHeight = height;
        notifyDataSetChanged();
    }

    /** Marks the item at pos as the selected one (-1: none) and loads its selected image. */
    public void setSelectPosition(int pos) {
        // The old selected image is recycled first, so choosing the same position again reloads it
        // from assets.
        BitmapUtil.ourBitmapRecycle(selectedImage, false);
        selectedImage = null;
        selectPosition = pos;
        // An out-of-range position is still stored but loads nothing, so every item shows its
        // normal image.
        if (pos >= 0 && pos < items.size()) {
            selectedImage = BitmapUtil.getImageFromAssetsFile(mContext.getResources(),
                    (String) items.get(pos).get("imageSelAssetFile"));
        }
        notifyDataSetChanged();
    }

    /** Recycles the items' images and empties the list. */
    public void dispose() {
        for (Map<String, Object> item : items) {
            // The recycled bitmaps are no longer drawable, which is why the list is cleared
            // afterwards.
            BitmapUtil.ourBitmapRecycle((Bitmap) item.get("image"), false);
        }
        BitmapUtil.ourBitmapRecycle(selectedImage, false);
        selectedImage = null;
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Map<String, Object> getItem(int position) {
        return items.get(position);
    }

    /** The item's "id". */
    @Override
    public long getItemId(int position) {
        // Unboxing requires every item to hold a non-null Integer under "id"; anything else
        // throws.
        return (Integer) items.get(position).get("id");
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast assumes the recycled view came from this adapter.
        ImageView view = (ImageView) convertView;
        if (view == null) {
            view = new ImageView(mContext);
            view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            // A fresh view has no params yet; the zero size is overwritten right below.
            lp = new ViewGroup.LayoutParams(0, 0);
        }
        lp.width = dp(itemWidth);
        lp.height = dp(itemHeight);
        view.setLayoutParams(lp);
        Bitmap image = (Bitmap) items.get(position).get("image");
        // If the selected image failed to load, the item falls back to its normal image.
        if (position == selectPosition && selectedImage != null) {
            image = selectedImage;
        }
        view.setImageBitmap(image);
        return view;
    }

    private int dp(int value) {
        // A size of 0 or less gives WRAP_CONTENT; otherwise dp are converted to pixels and
        // truncated, so 48 dp at density 2.0 gives 96 px.
        if (value <= 0) {
            return ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                mContext.getResources().getDisplayMetrics());
    }
}
