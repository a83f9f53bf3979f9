/*
 * Lays out every adapter item in one pass on each layout. Each item is placed after the previous
 * one and wraps to a new row when it would pass the right padding edge. Rows stack downward, each
 * offset by the tallest item in the row above.
 */
package com.syvolin.tech.widget;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays items out left to right, starting a new row when one is full (tags, search words).
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {
    public FlowLayoutManager(Context context, boolean autoMeasure) {
        setAutoMeasureEnabled(autoMeasure);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Current views go to scrap so they can be rebound and added again below.
        detachAndScrapAttachedViews(recycler);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int w = getDecoratedMeasuredWidth(child);
            int h = getDecoratedMeasuredHeight(child);
            // Wraps only when the row already holds an item, so an item wider than the row still
            // gets a row of its own. For example, with width 300, items of 200 and 150 land on
            // rows one and two.
            if (left + w > getPaddingLeft() + width && left > getPaddingLeft()) {
                left = getPaddingLeft();
                top += rowHeight;
                rowHeight = 0;
            }
            layoutDecoratedWithMargins(child, left, top, left + w, top + h);
            left += w;
            // The tallest item in the current row sets how far the next row moves down.
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
