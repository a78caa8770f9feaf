/*
 * Mirrors a ResImageAdapter's views into a horizontal LinearLayout inside a scroll view. An
 * observer on the adapter rebuilds the row on every notification. Each item view gets a click
 * listener that selects it through the adapter and then reports it. The selected position is also
 * kept here, so it carries over to an adapter set later.
 */
package com.miribex.lib.resource.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.miribex.lib.resource.adapter.ResImageAdapter;

/**
 * A horizontal strip of the image items of a ResImageAdapter. A tap selects the item and tells
 * mitemListener its "id", with its position as the message.
 */
public class ResImageLayout extends HorizontalScrollView {

    public interface OnItemClickListener {
        void ItemClick(View vw, int id, String strMessage);
    }

    public OnItemClickListener mitemListener;
    private final LinearLayout row;
    private ResImageAdapter adapter;
    /**
     * -1 means none; this value is handed to each adapter when it is set.
     */
    private int selectLocation = -1;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillRow();
        }
    };

    public ResImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row);
    }

    /** The position selected now, or once an adapter is set. */
    public void setSelectImageLocation(int pos) {
        selectLocation = pos;
        if (adapter != null) {
            adapter.setSelectPosition(pos);
        }
    }

    /** Shows the adapter's items; null empties the strip. */
    public void setAdapter(ResImageAdapter adapter) {
        if (this.adapter != null) {
            // Unregistering stops the old adapter's changes from rebuilding this row.
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
            // setSelectPosition notifies the observer just registered, which already fills the
            // row; the fillRow below still covers a null adapter, where a count of 0 empties the
            // row.
            adapter.setSelectPosition(selectLocation);
        }
        fillRow();
    }

    private void fillRow() {
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            View old = row.getChildAt(i);
            // Passing the current child lets the adapter reuse it; ResImageAdapter returns the
            // same view, so nothing is replaced.
            View item = adapter.getView(i, old, row);
            if (item != old) {
                if (old != null) {
                    row.removeViewAt(i);
                }
                row.addView(item, i);
            }
            // A final copy for the listener; listeners are set again on every fill.
            final int position = i;
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selecting notifies the adapter, which rebuilds the row synchronously before
                    // the listener is told; the long id is narrowed to int.
                    setSelectImageLocation(position);
                    if (mitemListener != null) {
                        mitemListener.ItemClick(v, (int) adapter.getItemId(position), String.valueOf(position));
                    }
                }
            });
        }
        // Drops views left over when the count shrank; with 5 children and 3 items, the 2 views
        // from index 3 are removed.
        if (row.getChildCount() > count) {
            row.removeViews(count, row.getChildCount() - count);
        }
    }
}
