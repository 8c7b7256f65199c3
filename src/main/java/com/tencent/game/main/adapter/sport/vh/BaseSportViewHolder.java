/*
 * Base ViewHolder for sport odds rows. It caches child views by id and wires odds cells to click
 * listeners that keep one bet selection highlighted. It also opens, or refreshes, a detail dialog
 * whose content subclasses build in getSportDetailView. The adapter hands over its listener and
 * itself through accept, and the item list through setData or the dialog methods. On a click the
 * listener is asked first; if it accepts, checkBetType is updated, the adapter redraws, and an
 * open dialog is rebuilt from mOldMapData.
 */
package com.tencent.game.main.adapter.sport.vh;

import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.game.R;
import com.tencent.game.componets.HFDialog;
import com.tencent.game.main.activity.SportActivity;
import com.tencent.game.main.adapter.sport.BaseSportAdapter;
import com.tencent.game.main.bean.SportEntityBase;
import com.tencent.game.main.bean.sport.BtP3;
import com.tencent.game.main.contract.OnSportItemListener;
import com.tencent.game.service.OnPermissionsViewClickListener;
import com.tencent.game.util.stream.Stream;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseSportViewHolder<T extends SportEntityBase> extends RecyclerView.ViewHolder {

    private SparseArray<View> views = new SparseArray();
    private List<View> itemViews = new ArrayList<>();
    private OnSportItemListener<T> mListener;
    private BaseSportAdapter<T> mAdapter;
    /**
     * The detail dialog opened from this holder. While it is showing, the dialog methods refill
     * its content view instead of creating a second dialog.
     */
    private HFDialog mHFDialog;
    private View mItemView;
    /**
     * The adapter's item list. Clicks pass it to the listener, and BtP3 clicks scan it to clear
     * other selections.
     */
    private List<Object> mData;
    /**
     * Earlier JSON per game id. A click uses it to rebuild an open dialog after the selection
     * changes.
     */
    private Map<Long, JSONObject> mOldMapData;
    private JSONObject jsonObject;

    public BaseSportViewHolder(View itemView) {
        super(itemView);
        this.mItemView = itemView;
    }

    public View getItemView() {
        return mItemView;
    }

    public View getView(int resId) {
        return retrieveView(resId);
    }

    public TextView getTextView(int resId) {
        return (TextView) retrieveView(resId);
    }

    public LinearLayout getLinearLayoutView(int resId) {
        return (LinearLayout) retrieveView(resId);
    }

    protected <V extends View> V retrieveView(int resId) {
        View temp = views.get(resId);
        if (temp == null) {
            temp = mItemView.findViewById(resId);
            views.put(resId, temp);
        }
        return (V) temp;
    }

    public View setText(int resId, CharSequence text) {
        TextView textView = getTextView(resId);
        textView.setText(text);
        return textView;
    }

    public void setFontAwesomeText(int resId, int faId) {
        getTextView(resId).setText(faId);
    }

    /**
     * The Stream.Consumer is turned into an OnClickListener through a method reference.
     */
    public void setButtonTextAndListener(int resId, String text, Stream.Consumer<View> listener) {
        Button btn = (Button) retrieveView(resId);
        btn.setText(text);
        btn.setOnClickListener(listener::accept);
    }

    public void setData(List<Object> data) {
        mData = data;
    }

    /**
     * If a dialog from this holder is already showing, its content is refreshed in place.
     * Otherwise the show-more view, when the layout has one, gets a click handler that builds the
     * content and opens a dialog. That handler only acts for a SportActivity context, because the
     * dialog is hosted in that activity's frame layout.
     */
    public void initSportDetailDialog(T entityBase, JSONObject jsonObject, List<Object> data) {
        this.mData = data;
        View retrieveView = itemView.findViewById(R.id.sport_show_more_layout);
        if (mHFDialog != null && mHFDialog.isShowing()) {
            getSportDetailView(mHFDialog.getContentView(), entityBase, jsonObject);
        } else if (retrieveView != null) {
            retrieveView.setOnClickListener(v -> {
                if (v.getContext() instanceof SportActivity) {
                    View contentView = getSportDetailView(null, entityBase, jsonObject);
                    View backView = contentView.findViewById(R.id.sport_more_layout_close);
                    if (backView != null) {
                        backView.setOnClickListener(v1 -> {
                            // Closing here only hides the dialog and keeps the reference, so a
                            // later isShowing check decides whether its content gets refreshed.
                            if (mHFDialog != null) {
                                mHFDialog.hide();
                            }
                        });
                    }

                    mHFDialog = new HFDialog.Builder(((SportActivity) v.getContext()).getHfFrameLayout())
                            .setContentView(contentView)
                            .setTitle(entityBase.league)
                            .create();
                    mHFDialog.show();
                }
            });
        }
    }

    /**
     * Same flow as initSportDetailDialog, but it runs at once and stores the snapshot map and JSON
     * used by later clicks. With a null view it can only refresh a dialog that is already showing.
     */
    public void showSportDetailDialog(View v, T entityBase, JSONObject jsonObject, List<Object> data, Map<Long, JSONObject> mOldMapData) {
        this.mData = data;
        this.mOldMapData = mOldMapData;
        this.jsonObject = jsonObject;
        View contentView;
        if (mHFDialog != null && mHFDialog.isShowing()) {
            getSportDetailView(mHFDialog.getContentView(), entityBase, jsonObject);
        } else if (v != null && v.getContext() instanceof SportActivity) {
            contentView = getSportDetailView(null, entityBase, jsonObject);
            View backView = contentView.findViewById(R.id.sport_more_layout_close);
            if (backView != null) {
                backView.setOnClickListener(v1 -> {
                    if (mHFDialog != null) {
                        mHFDialog.hide();
                        // The reference is cleared so later clicks do not try to rebuild a closed
                        // dialog.
                        mHFDialog = null;
                    }
                });
            }

            mHFDialog = new HFDialog.Builder(((SportActivity) v.getContext()).getHfFrameLayout())
                    .setContentView(contentView)
                    .setTitle(entityBase.league)
                    .create();
            mHFDialog.show();
        }
    }

    public abstract void bindData(String matchType, T entity, JSONObject jsonObject) throws JSONException;

    /**
     * The default returns null. The dialog methods call findViewById on the result, so a subclass
     * that can open a dialog must override this.
     */
    public View getSportDetailView(View contentView, T entity, JSONObject jsonObject) {
        return null;
    }

    public String getSportDetailTitle() {
        return "";
    }

    public void accept(OnSportItemListener<T> sportItemListener, BaseSportAdapter<T> adapter) {
        this.mListener = sportItemListener;
        this.mAdapter = adapter;
    }

    protected void addListener(TextView view, String field, T entity) {
        addListener(view, field, entity, false);
    }

    protected void addListener(TextView view, String field, T entity, boolean isOpen) {
        // Each cell passed in is added to itemViews.
        itemViews.add(view);
        // Cells whose text contains "-" get no click listener, and their background is
        // cleared.
        if (view.getText().toString().contains("-")) {
            view.setOnClickListener(null);
            view.setBackground(null);
            return;
        }
        // The selection key is the game id followed by the field name; for example, gid 101 and
        // field "F" give "101F". BtP3 entities put gidm in front.
        String checkField;
        if (entity instanceof BtP3) {
            checkField = ((BtP3) entity).gidm + ((BtP3) entity).gid + field;
        } else {
            checkField = entity.gid + "" + field;
        }
        // Only the cell whose key equals the stored checkBetType is highlighted. Every other cell
        // has its background cleared, because a recycled view keeps the background of the row it
        // showed before.
        if (!TextUtils.isEmpty(entity.checkBetType) && entity.checkBetType.equals(checkField)) {
            view.setBackgroundResource(R.color.dark_yellow);
        } else {
            view.setBackground(null);
        }

        view.setOnClickListener(new OnPermissionsViewClickListener() {
            @Override
            public boolean onPermissionClick(View v) {
                // The listener decides whether the click counts as a selection; if it returns
                // false, nothing is changed.
                if (mListener != null &&
                        mListener.onClick(entity, field, mData)) {
                    if (entity instanceof BtP3) {
                        // For BtP3, every BtP3 in the list with the same gidm loses its selection
                        // first, so only one cell stays highlighted across those rows.
                        for (int i = 0; i < mData.size(); i++) {
                            Object o = mData.get(i);
                            if (o instanceof BtP3) {
                                if (((BtP3) entity).gidm.longValue() == ((BtP3) o).gidm) {
                                    ((BtP3) o).checkBetType = "";
                                }
                            }
                        }
                        entity.checkBetType = ((BtP3) entity).gidm + ((BtP3) entity).gid + field;
                    } else {
                        entity.checkBetType = entity.gid + field;
                    }

                    // The whole adapter is redrawn so every row recomputes its highlight from the
                    // new checkBetType.
                    mAdapter.notifyDataSetChanged();
                    // An open dialog is rebuilt from this game's earlier JSON so its cells show
                    // the new selection.
                    if (mHFDialog != null && mHFDialog.isShowing() && mOldMapData != null) {
                        showSportDetailDialog(null, entity, mOldMapData.get(entity.gid), mData, mOldMapData);
                    }
                }
                return false;
            }
        });
    }
}
