package com.tencent.game.main.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.tencent.game.R;
import com.tencent.game.rxevent.SearchAllVideoGameEvent;
import com.tencent.game.rxevent.SearchVideoGameEvent;
import com.tencent.game.service.RxBus;
import com.tencent.game.util.AppUtil;

/**
 * Bottom sheet for searching a game list by name. It does not search itself: it posts
 * SearchVideoGameEvent with the entered name, or SearchAllVideoGameEvent to show every game, and
 * the list screen that listens does the rest.
 */
public class VideoGameSearchFragment extends BottomSheetDialogFragment {

    public static VideoGameSearchFragment newInstance() {
        return new VideoGameSearchFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_game_search, container, false);
        EditText etSearch = view.findViewById(R.id.et_search);
        view.findViewById(R.id.btn_search).setOnClickListener(v -> {
            String content = etSearch.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                AppUtil.showShortToast("请输入游戏名称");
                return;
            }
            RxBus.getInstance().post(new SearchVideoGameEvent(content));
            dismiss();
        });
        view.findViewById(R.id.btn_all).setOnClickListener(v -> {
            RxBus.getInstance().post(new SearchAllVideoGameEvent());
            dismiss();
        });
        return view;
    }
}
