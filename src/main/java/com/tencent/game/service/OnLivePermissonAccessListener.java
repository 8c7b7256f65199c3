/*
 * Click listener that passes the item's name, game type, live code and first kind to
 * LivePermissionsAccessUtils for the permission check.
 */
package com.tencent.game.service;

import android.content.Context;
import android.view.View;

import com.tencent.game.entity.LiveGameKindBean;
import com.tencent.game.main.bean.VideoGameItem;
import com.tencent.game.util.LivePermissionsAccessUtils;

import java.util.List;

public class OnLivePermissonAccessListener implements View.OnClickListener{

    private View.OnClickListener mListener;
    private VideoGameItem item;
    private Context context;

    public OnLivePermissonAccessListener(Context context,VideoGameItem item,View.OnClickListener listener){
        this.item=item;
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        LivePermissionsAccessUtils.checkLivePermissionsAccess(v.getContext(), item.chineseName,item.gameType,item.liveCode,item.firstKind);




    }

    /**
     * True only when an entry's kind equals item.gameKind and its enableDemo is 2; a null or empty
     * list, or a null item, gives false. Example: kinds A with 1 and B with 2, checked for
     * gameKind B, return true.
     */
    private boolean IsPlay(List<LiveGameKindBean> list,VideoGameItem item){
        if(list==null||list.size()==0){
            return false;
        }
        for(LiveGameKindBean bean:list){
            if(bean.getKind()!=null&&item!=null&&bean.getKind().equals(item.gameKind)){
                if(bean.getEnableDemo()==2){
                    return true;
                }
            }
        }
        return false;
    }
}
