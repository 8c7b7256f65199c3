/*
 * Holds the message view of an empty-list row so an adapter can set its text after inflation. The
 * layout must contain no_data_text.
 */
package com.tencent.game.main.adapter.sport;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.game.R;

public class NoDataViewHolder extends RecyclerView.ViewHolder {
    TextView textView;

    public NoDataViewHolder(View itemView) {
        super(itemView);
        textView = itemView.findViewById(R.id.no_data_text);
    }

    void setText(String text) {
        textView.setText(text);
    }
}
