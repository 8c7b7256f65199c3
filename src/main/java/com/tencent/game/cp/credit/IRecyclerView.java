/*
 * Exposes the RecyclerView that a view holder hosts.
 */
package com.tencent.game.cp.credit;

import androidx.recyclerview.widget.RecyclerView;

public interface IRecyclerView {
	RecyclerView getRecyclerView();
}
