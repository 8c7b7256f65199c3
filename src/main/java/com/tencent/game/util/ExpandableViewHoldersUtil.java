package com.tencent.game.util;

import android.view.View;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Expand/collapse of RecyclerView rows whose holders show a detail view.
 */
public class ExpandableViewHoldersUtil {

    /**
     * A holder with a detail view that is shown when the row is expanded.
     */
    public interface Expandable {
        View getExpandView();
    }

    /**
     * Keeps at most one row expanded: expanding a row collapses the one expanded before. The
     * expanded row is remembered by adapter position, so it survives holder recycling.
     */
    public static class KeepOneH<VH extends RecyclerView.ViewHolder & Expandable> {

        private int openedPosition = RecyclerView.NO_POSITION;

        /**
         * Called from onBindViewHolder: shows or hides the holder's detail view for its row.
         */
        public void bind(VH holder, int position) {
            setExpanded(holder, position == openedPosition);
        }

        /**
         * Called on a row click: collapses the row if it is expanded, otherwise expands it and
         * collapses the previously expanded row if that row is on screen.
         */
        @SuppressWarnings("unchecked")
        public void toggle(VH holder) {
            int position = holder.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            if (openedPosition == position) {
                openedPosition = RecyclerView.NO_POSITION;
                setExpanded(holder, false);
                return;
            }
            int previous = openedPosition;
            openedPosition = position;
            setExpanded(holder, true);
            if (previous != RecyclerView.NO_POSITION) {
                ViewParent parent = holder.itemView.getParent();
                if (parent instanceof RecyclerView) {
                    RecyclerView.ViewHolder old = ((RecyclerView) parent).findViewHolderForAdapterPosition(previous);
                    if (old instanceof Expandable) {
                        setExpanded((VH) old, false);
                    }
                }
            }
        }

        private void setExpanded(VH holder, boolean expanded) {
            View expandView = holder.getExpandView();
            if (expandView != null) {
                expandView.setVisibility(expanded ? View.VISIBLE : View.GONE);
            }
        }
    }
}
