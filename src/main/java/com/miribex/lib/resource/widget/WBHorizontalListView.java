/*
 * Lays out a ListAdapter's items in a row and scrolls them by pixel offset, keeping only visible
 * items as child views. Touch goes through a GestureDetector: a drag moves mNextX, a fling starts
 * the Scroller, and a tap maps to an adapter position. Each of these calls requestLayout, and
 * onLayout compares mNextX with mCurrentX to shift, drop and add children. Dropped views go into
 * one queue per view type, and obtainView takes them back out, so the adapter's getItemViewType
 * must stay within getViewTypeCount. mLeftIndex, mRightIndex and mDisplayOffset must always match
 * the current children.
 */
package com.miribex.lib.resource.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.ArrayDeque;

/**
 * A list that lays its adapter's items side by side and scrolls them horizontally (drag and
 * fling). Only the items on screen are views; those that scroll out are reused. A tap on an item
 * goes to the OnItemClickListener with its position.
 */
public class WBHorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter mAdapter;
    /** How far the content is scrolled, in pixels, and where it is heading. */
    private int mCurrentX;
    private int mNextX;
    /**
     * Unbounded until the last item has been laid out; fillList then sets the real limit.
     */
    private int mMaxX = Integer.MAX_VALUE;
    /** Adapter positions of the first and last item shown. */
    private int mLeftIndex = -1;
    /**
     * In the code, the first child is position mLeftIndex + 1 and mRightIndex is the next position
     * to add on the right; with no children shown they are -1 and 0.
     */
    private int mRightIndex = 0;
    /** Where the first item shown starts, relative to the left edge (zero or less). */
    private int mDisplayOffset;
    /**
     * Set by the observer and consumed in the next onLayout.
     */
    private boolean mDataChanged;
    /**
     * One queue per view type, created in setAdapter.
     */
    private ArrayDeque<View>[] mRecycled;
    private final Scroller mScroller;
    private final GestureDetector mGesture;

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Only flags the change, so several notifications before the next layout cause a
            // single rebuild.
            mDataChanged = true;
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            // Invalidation drops all children and the scroll position.
            reset();
            requestLayout();
        }
    };

    public WBHorizontalListView(Context context) {
        this(context, null);
    }

    public WBHorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        mGesture = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A touch stops any running fling; returning true is needed for the detector to
                // see the rest of the gesture.
                mScroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is positive when the finger moves left, which raises the offset and
                // moves the content left; bounds are applied in layoutItems.
                mNextX += (int) distanceX;
                requestLayout();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Velocity is negated because the offset moves against the finger; the fling is
                // limited to 0..mMaxX, which is unbounded until the end has been seen.
                mScroller.fling(mNextX, 0, (int) -velocityX, 0, 0, mMaxX, 0, 0);
                requestLayout();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                Rect hit = new Rect();
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    child.getHitRect(hit);
                    if (hit.contains((int) e.getX(), (int) e.getY())) {
                        // Children follow adapter order from mLeftIndex + 1, so with mLeftIndex 4
                        // the third child (i = 2) is position 7.
                        int position = mLeftIndex + 1 + i;
                        // This reaches the OnItemClickListener set through AdapterView.
                        performItemClick(child, position, mAdapter.getItemId(position));
                        return true;
                    }
                }
                return false;
            }
        });
        // every tap is an item click, however quickly it follows the one before
        mGesture.setOnDoubleTapListener(null);
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(mObserver);
            // Sized by getViewTypeCount; queues holding the old adapter's views are discarded with
            // it.
            mRecycled = new ArrayDeque[adapter.getViewTypeCount()];
            for (int i = 0; i < mRecycled.length; i++) {
                mRecycled[i] = new ArrayDeque<View>();
            }
        }
        // Also runs for a null adapter, which empties the view.
        reset();
        requestLayout();
    }

    private void reset() {
        // This removal does not request another layout, and the removed views are not queued for
        // reuse.
        removeAllViewsInLayout();
        mLeftIndex = -1;
        mRightIndex = 0;
        mDisplayOffset = 0;
        mCurrentX = 0;
        mNextX = 0;
        mMaxX = Integer.MAX_VALUE;
        mDataChanged = false;
    }

    @Override
    public View getSelectedView() {
        // No selected item is tracked.
        return null;
    }

    /** Scrolls so that the item at position starts at the left edge. */
    @Override
    public void setSelection(int position) {
        int x = 0;
        // Sums the widths of the items before position; items 80, 100 and 60 px wide with position
        // 2 give x = 180. Each view comes from the queues and goes back to them.
        for (int i = 0; i < position && mAdapter != null && i < mAdapter.getCount(); i++) {
            View child = obtainView(i);
            measureItem(child);
            x += child.getMeasuredWidth();
            recycle(i, child);
        }
        // Stopping a fling keeps onLayout from overwriting mNextX with the scroller's position.
        mScroller.forceFinished(true);
        mNextX = x;
        requestLayout();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Children get the event first, and the gesture detector sees every event as well.
        boolean handled = super.dispatchTouchEvent(ev);
        return mGesture.onTouchEvent(ev) || handled;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // wrap_content: as high as the first item
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && mAdapter != null && mAdapter.getCount() > 0) {
            // measureItem reads the height just set by super.onMeasure; the view goes back to its
            // queue afterwards.
            View child = obtainView(0);
            measureItem(child);
            int height = child.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
            recycle(0, child);
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
            setMeasuredDimension(getMeasuredWidth(), height);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mAdapter == null) {
            return;
        }
        if (mDataChanged) {
            // the same scroll position over the new data, the item views reused
            int x = mCurrentX;
            for (int i = 0; i < getChildCount(); i++) {
                // Children whose positions no longer exist are not queued, since their view type
                // cannot be looked up.
                if (mLeftIndex + 1 + i < mAdapter.getCount()) {
                    recycle(mLeftIndex + 1 + i, getChildAt(i));
                }
            }
            reset();
            // With no children and mCurrentX 0, the pass fills from position 0 up to x plus the
            // width, shifts everything left by x and drops what ends before the left edge; for x =
            // 300 and a 400 px wide view, it fills items until their widths pass 700 px.
            mNextX = x;
        }
        // While a fling runs, this advances it and yields the next offset.
        if (mScroller.computeScrollOffset()) {
            mNextX = mScroller.getCurrX();
        }
        layoutItems();
        if (!mScroller.isFinished()) {
            // Each posted layout pass reads the next scroller position, so the fling animates one
            // frame per pass.
            post(new Runnable() {
                @Override
                public void run() {
                    requestLayout();
                }
            });
        }
    }

    private void layoutItems() {
        // Clamping also stops a fling that hits either end.
        if (mNextX > mMaxX) {
            mNextX = mMaxX;
            mScroller.forceFinished(true);
        }
        if (mNextX < 0) {
            mNextX = 0;
            mScroller.forceFinished(true);
        }
        // dx is how far the children move: scrolling 30 px further right gives dx = -30, and the
        // children shift 30 px left.
        int dx = mCurrentX - mNextX;
        // Children are tested at the positions they will have after the shift, before they are
        // moved.
        removeHiddenItems(dx);
        fillList(dx);
        positionItems(dx);
        // items filled in beyond the left edge (after a data change) leave at once
        removeHiddenItems(0);
        // From here on, mCurrentX describes where the children are.
        mCurrentX = mNextX;
        if (mNextX > mMaxX) {
            // the end came in sight beyond where it is: back to it
            layoutItems();
        }
    }

    private void fillList(int dx) {
        // Taken before the shift, so the loop adds dx to reach the edge's on-screen position.
        int edge = getChildCount() > 0 ? getChildAt(getChildCount() - 1).getRight() : getPaddingLeft();
        while (edge + dx < getWidth() - getPaddingRight() && mRightIndex < mAdapter.getCount()) {
            // Index -1 appends at the right.
            View child = addItem(mRightIndex, -1);
            edge += child.getMeasuredWidth();
            // For example, with mCurrentX 0, the content ending at edge 900 and a 400 px wide view
            // without padding, mMaxX is 500; content narrower than the view gives 0.
            if (mRightIndex == mAdapter.getCount() - 1) {
                // the end is in sight: no scrolling beyond it
                mMaxX = Math.max(0, mCurrentX + edge - getWidth() + getPaddingRight());
            }
            mRightIndex++;
        }
        edge = getChildCount() > 0 ? getChildAt(0).getLeft() : getPaddingLeft();
        // Items are added on the left while a gap would remain at the inner left edge after the
        // shift.
        while (edge + dx > getPaddingLeft() && mLeftIndex >= 0) {
            View child = addItem(mLeftIndex, 0);
            edge -= child.getMeasuredWidth();
            // The first child now starts earlier, by the added item's width.
            mDisplayOffset -= child.getMeasuredWidth();
            mLeftIndex--;
        }
    }

    private void removeHiddenItems(int dx) {
        View child = getChildAt(0);
        // A child whose right edge after the shift is at or before the inner left edge is fully
        // hidden; mLeftIndex then becomes its position.
        while (child != null && child.getRight() + dx <= getPaddingLeft()) {
            // The offset moves on to the next child, which becomes the first.
            mDisplayOffset += child.getMeasuredWidth();
            mLeftIndex++;
            removeViewInLayout(child);
            recycle(mLeftIndex, child);
            child = getChildAt(0);
        }
        child = getChildAt(getChildCount() - 1);
        // A child whose left edge after the shift is at or beyond the inner right edge is hidden;
        // decrementing mRightIndex gives its position.
        while (child != null && child.getLeft() + dx >= getWidth() - getPaddingRight()) {
            mRightIndex--;
            removeViewInLayout(child);
            recycle(mRightIndex, child);
            child = getChildAt(getChildCount() - 1);
        }
    }

    private void positionItems(int dx) {
        if (getChildCount() == 0) {
            return;
        }
        // Children are placed one after another from the padded left edge plus the offset, each at
        // its measured size.
        mDisplayOffset += dx;
        int left = getPaddingLeft() + mDisplayOffset;
        int space = getHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int width = child.getMeasuredWidth();
            int height = child.getMeasuredHeight();
            // Centred vertically; items taller than the space are aligned to the top.
            int top = getPaddingTop() + Math.max(0, (space - height) / 2);
            child.layout(left, top, left + width, top + height);
            left += width;
        }
    }

    private View addItem(int position, int index) {
        View child = obtainView(position);
        // The final true prevents a new layout request from inside onLayout.
        addViewInLayout(child, index, child.getLayoutParams(), true);
        // Measured right away so that fillList can advance its edge by the width.
        measureItem(child);
        return child;
    }

    private View obtainView(int position) {
        int type = mAdapter.getItemViewType(position);
        // A negative type gets no reused view and is never queued; an empty queue yields null, and
        // the adapter then makes a new view.
        View child = mAdapter.getView(position, type >= 0 ? mRecycled[type].poll() : null, this);
        if (child.getLayoutParams() == null) {
            // The default is the item's natural width at the full height.
            child.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        return child;
    }

    private void recycle(int position, View child) {
        int type = mAdapter.getItemViewType(position);
        if (type >= 0) {
            mRecycled[type].offer(child);
        }
    }

    private void measureItem(View child) {
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        // Uses this view's measured height, which is 0 before its first measure.
        int space = Math.max(0, getMeasuredHeight() - getPaddingTop() - getPaddingBottom());
        // A fixed height is exact; MATCH_PARENT fills the space exactly, wrap_content is capped by
        // the space, and with no space yet the height is unconstrained.
        int heightSpec = lp.height >= 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                : space > 0 ? MeasureSpec.makeMeasureSpec(space, lp.height == LayoutParams.MATCH_PARENT ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        // The width is unconstrained unless given in pixels, so items take their natural width.
        int widthSpec = lp.width >= 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        child.measure(widthSpec, heightSpec);
    }
}
