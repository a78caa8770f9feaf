/*
 * Binds WBRes items to an inflated item layout showing an icon, a name and a frame whose
 * background marks the selected position. Icons are decoded on first display and cached per
 * position in an array sized from the constructor's array. setSelectPosition and
 * setImageBorderViewLayout notify observers, so bound lists redraw with the new state.
 */
package com.miribex.lib.resource.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.miribex.instasquare.activity.R;
import com.miribex.lib.resource.WBRes;

/**
 * The items of a resource bar: each res shows its icon (getIconBitmap) in a frame and its name
 * (getName) under it; the frame of the selected one is coloured.
 */
public class WBScrollBarArrayAdapter extends ArrayAdapter<WBRes> {

    private int selectPosition = -1;
    /** The frame's size in dp; 0 keeps the size the item layout gives. */
    private int borderWidth;
    private int borderHeight;
    /** Icons, decoded once per item. */
    private final Bitmap[] icons;

    public WBScrollBarArrayAdapter(Context context, WBRes[] resArray) {
        // The layout id 0 is never used, because getView always inflates its own layout.
        super(context, 0, resArray);
        // Positions index this array directly, so the item list must keep the length and order it
        // was created with.
        icons = new Bitmap[resArray.length];
    }

    /** Marks the item at pos as the selected one (-1: none). */
    public void setSelectPosition(int pos) {
        selectPosition = pos;
        notifyDataSetChanged();
    }

    /** The size of each item's icon frame, in dp. */
    public void setImageBorderViewLayout(int width, int height) {
        borderWidth = width;
        borderHeight = height;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            // attachToRoot is false: the parent only supplies layout params, and the list adds the
            // view itself.
            view = LayoutInflater.from(getContext()).inflate(R.layout.res_view_widget_selectitem, parent, false);
        }
        WBRes res = getItem(position);
        View border = view.findViewById(R.id.item_layout);
        // Both sizes must be positive; otherwise the frame keeps the size the layout gives it.
        if (borderWidth > 0 && borderHeight > 0) {
            ViewGroup.LayoutParams lp = border.getLayoutParams();
            lp.width = dp(borderWidth);
            lp.height = dp(borderHeight);
            border.setLayoutParams(lp);
        }
        // Set on every bind, because a reused view may have shown the selected item before.
        border.setBackgroundColor(position == selectPosition
                ? getContext().getResources().getColor(R.color.bg_bg_sel_color) : Color.TRANSPARENT);
        // A null icon, because there is none or it cannot be read, is decoded again on the next
        // bind.
        if (icons[position] == null) {
            icons[position] = res.getIconBitmap();
        }
        ((ImageView) view.findViewById(R.id.item_icon)).setImageBitmap(icons[position]);
        ((TextView) view.findViewById(R.id.item_text)).setText(res.getName());
        return view;
    }

    private int dp(int value) {
        // Converts dp to pixels and truncates; 60 dp at density 1.5 gives 90 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getContext().getResources().getDisplayMetrics());
    }
}
