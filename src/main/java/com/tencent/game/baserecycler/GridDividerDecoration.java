package com.tencent.game.baserecycler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Dividers between the cells of a vertical grid (GridLayoutManager), drawn with a drawable whose
 * intrinsic width is the gap between columns and whose intrinsic height is the gap between rows.
 * Cells keep equal widths: each one gives up the same share of the gaps of its row. It can stand
 * wherever a DividerDecoration is expected.
 */
public class GridDividerDecoration extends DividerDecoration {

    private final Drawable mDivider;
    private final int mEdgeSpace;

    /**
     * @param edgeSpace space in px kept around the grid's outer edge; 0 puts dividers only between
     *                  cells
     * @param drawableRes the divider drawable
     */
    public GridDividerDecoration(Context context, int edgeSpace, int drawableRes) {
        super(context, LinearLayout.VERTICAL);
        mDivider = ContextCompat.getDrawable(context, drawableRes);
        mEdgeSpace = edgeSpace;
    }

    private int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            return ((GridLayoutManager) manager).getSpanCount();
        }
        return 1;
    }

    private int columnGap() {
        return mDivider == null ? 0 : Math.max(mDivider.getIntrinsicWidth(), 0);
    }

    private int rowGap() {
        return mDivider == null ? 0 : Math.max(mDivider.getIntrinsicHeight(), 0);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int spanCount = spanCount(parent);
        int column = position % spanCount;
        int gap = columnGap();
        // Each row spends the gaps between its cells plus the two edges; the cells give that up
        // in equal shares. Before cell i the first i cells have given up used(i) = i * total /
        // span; cell i starts one gap after the previous cell ends, so its left offset is
        // edge + i * gap - used(i), and its right offset is the rest of its share.
        int total = gap * (spanCount - 1) + mEdgeSpace * 2;
        int used = column * total / spanCount;
        int usedNext = (column + 1) * total / spanCount;
        int left = mEdgeSpace + column * gap - used;
        int right = usedNext - used - left;
        int top = position < spanCount ? mEdgeSpace : rowGap();
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        int count = adapter == null ? 0 : adapter.getItemCount();
        boolean lastRow = position / spanCount == (count - 1) / spanCount;
        int bottom = lastRow ? mEdgeSpace : 0;
        outRect.set(left, top, right, bottom);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (mDivider == null) {
            return;
        }
        int spanCount = spanCount(parent);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            // The gap above the cell (not for the first row).
            if (position >= spanCount) {
                mDivider.setBounds(child.getLeft(), child.getTop() - rowGap(), child.getRight(), child.getTop());
                mDivider.draw(c);
            }
            // The gap right of the cell (not for the last column), covering the row gap too.
            if (position % spanCount != spanCount - 1) {
                mDivider.setBounds(child.getRight(), child.getTop() - (position >= spanCount ? rowGap() : 0),
                        child.getRight() + columnGap(), child.getBottom());
                mDivider.draw(c);
            }
        }
    }
}
