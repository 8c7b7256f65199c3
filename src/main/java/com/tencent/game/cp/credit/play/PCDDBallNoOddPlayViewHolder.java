package com.tencent.game.cp.credit.play;

import android.view.View;

public class PCDDBallNoOddPlayViewHolder extends  PCDDBallPlayViewHolder{
	public PCDDBallNoOddPlayViewHolder(View itemView) {
		super(itemView);
		// Same PCDD ball cell as the parent, with the odds text hidden.
		oddsTv.setVisibility(View.GONE);
	}
}
