/*
 * Shows preset recharge amounts as strings with a yuan suffix and styles each row in one of three
 * ways: checked, outside the allowed range, or selectable. The selected index lives in checkIndex,
 * and setChecked or clearChecked change it and rebind every row. Rows outside [minAmount,
 * maxAmount] get a disabled itemView, but the checked row is always drawn as checked.
 */
package com.tencent.game.user.money.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.game.R;

import java.text.MessageFormat;
import java.util.List;

public class RechargeAmountsAdapter extends RecyclerView.Adapter<RechargeAmountsAdapter.ViewHolder> {
    private List<String> data;
    private double maxAmount;
    private double minAmount;
    /**
     * -1 means no amount is selected.
     */
    private int checkIndex =-1;

    public RechargeAmountsAdapter(List<String> data,double maxAmount,double minAmount) {
        this.data = data;
        this.maxAmount = maxAmount;
        this.minAmount = minAmount;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.recharge_amounts_item, null);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Each string must parse as a double for the range check below.
        holder.amounts.setText(MessageFormat.format("{0}元", data.get(position)));
        // Any exception in the styling, such as a non-numeric amount, is caught, so that row keeps
        // the colors and background its view already had.
        try {
            // Selection is tested first, so a checked amount is drawn enabled even when it lies
            // outside the range.
            if(position == checkIndex){
                holder.amounts.setTextColor(Color.parseColor("#ffffff"));
                Drawable btnDrawable = holder.amounts.getContext().getDrawable(R.drawable.selector_money_btn_checked);
                holder.amounts.setBackground(btnDrawable);
                holder.itemView.setEnabled(true);
            }else if (Double.parseDouble(data.get(position))<minAmount || Double.parseDouble(data.get(position))>maxAmount ) {
                holder.amounts.setTextColor(Color.parseColor("#cccccc"));
                Drawable btnDrawable = holder.amounts.getContext().getDrawable(R.drawable.selector_money_btn_cantchecked);
                holder.amounts.setBackground(btnDrawable);
                holder.itemView.setEnabled(false);
            }else{
                holder.amounts.setTextColor(Color.parseColor("#da0202"));
                Drawable btnDrawable = holder.amounts.getContext().getDrawable(R.drawable.selector_money_btn);
                holder.amounts.setBackground(btnDrawable);
                holder.itemView.setEnabled(true);
            }
        }catch (Exception e){

        }



    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * The index is not range-checked; a value past the list end matches no row, so every row falls
     * back to the range styling.
     */
    public void setChecked(int index){
        checkIndex = index;
        notifyDataSetChanged();
    }

    public void clearChecked(){
        checkIndex = -1;
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView amounts;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            amounts = (TextView) itemView.findViewById(R.id.amounts);
        }
    }
}
