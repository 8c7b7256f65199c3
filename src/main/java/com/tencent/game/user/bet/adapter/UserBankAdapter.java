/*
 * A RecyclerView adapter base that shows the data rows, then an optional add button, then one hint
 * row at the end. getItemCount and getItemViewType share one rule: the add button appears only
 * while the list holds fewer than maxSize items and adding is allowed. onBindViewHolder then sends
 * each position to the add-button hook, the hint text or the subclass's convert. maxSize starts at
 * 0 until setSupportMore is called, which leaves only the data rows and the hint.
 */
package com.tencent.game.user.bet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.game.R;

import java.util.List;

public abstract class UserBankAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    protected LayoutInflater mInflater;
    protected Context mContext;
    protected List<T> mDatas;
    protected int mLayoutId;

    /**
     * View types for the extra rows. Data rows keep the superclass's default type of 0, so they
     * never match either one.
     */
    final int ADD_BUTTON = 1, HINT_TEXT = 2;
    final
    int ADD_LAYOUT = R.layout.item_bank_add, HINT_LAYOUT = R.layout.item_add_hint;
    private boolean isBank;
    private int maxSize;
    private boolean addAble;

    public UserBankAdapter(Context context, int layoutId, List<T> datas) {
        super();
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mLayoutId = layoutId;
        mDatas = datas;
    }

    public void setSupportMore(int maxSize, boolean isBank, boolean addAble) {
        this.maxSize = maxSize;
        this.isBank = isBank;
        this.addAble = addAble;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ADD_BUTTON) {
            return BaseViewHolder.get(mContext, parent, ADD_LAYOUT);
        }
        if (viewType == HINT_TEXT) {
            return BaseViewHolder.get(mContext, parent, HINT_LAYOUT);
        }
        return BaseViewHolder.get(mContext, parent, mLayoutId);
    }

    @Override
    public int getItemViewType(int position) {
        // With maxSize 5, addAble true and 3 items, position 3 is the add button and position 4 is
        // the hint. With 5 items, position 5 is the hint.
        if (position >= mDatas.size()) {
            if (position == mDatas.size() && mDatas.size() < maxSize && addAble) {
                return ADD_BUTTON;
            }
            return HINT_TEXT;
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, int position) {
        if (getItemViewType(position) == ADD_BUTTON) {
            //添加按钮
            addButtonClickLisitener(viewHolder);
            return;
        }
        if (getItemViewType(position) == HINT_TEXT) {
            // Bank lists show a fixed hint. Otherwise the hint string is formatted with maxSize as
            // its argument.
            String virtualIsBank = mContext.getResources().getString(R.string.add_virtual_hint);
            //添加提示;
            viewHolder.setText(R.id.tv_add_hint, isBank
                    ? mContext.getResources().getString(R.string.add_bank_hint)
                    : String.format(virtualIsBank, maxSize));
            return;
        }

        //设置数据
        convert(viewHolder, position);
    }

    @Override
    public int getItemCount() {
        int size;
        if (mDatas.size() < maxSize && addAble) {
            size = mDatas.size() + 1;
        } else {
            size = mDatas.size();
        }
        // The extra 1 is the hint row, which is present even when the list is empty.
        return size + 1;
    }

    /**
     * 设置数据源适配器，对应的视图
     *
     * @param holder
     * @param position
     */
    public abstract void convert(BaseViewHolder holder, int position);

    /**
     * 设置添加按钮的点击监听
     *
     * @param viewHolder
     */
    public abstract void addButtonClickLisitener(BaseViewHolder viewHolder);
}
