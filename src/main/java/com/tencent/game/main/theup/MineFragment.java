/*
 * Builds the profile tab. It shows the launcher icon and the app's label, and sends taps on three
 * rows to the single onClick, which tells them apart by view id.
 */
package com.tencent.game.main.theup;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tencent.game.R;
import com.tencent.game.util.ToastUtils;

public class MineFragment extends Fragment implements View.OnClickListener {

    ImageView iv_logo;
    TextView tv_app;
    RelativeLayout rl_aboutme;
    RelativeLayout rl_update;
    RelativeLayout rl_out;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_mine, null);
        iv_logo = (ImageView) view.findViewById(R.id.iv_logo);
        tv_app = (TextView) view.findViewById(R.id.tv_app);
        rl_aboutme = (RelativeLayout) view.findViewById(R.id.rl_aboutme);
        rl_update = (RelativeLayout) view.findViewById(R.id.rl_update);
        rl_out = (RelativeLayout) view.findViewById(R.id.rl_out);
        iv_logo.setImageResource(R.mipmap.custom_ic_launcher);
        try {
            // The label comes from the running package; if the lookup throws, tv_app keeps its
            // layout text.
            PackageInfo manager = getActivity().getPackageManager().getPackageInfo(getActivity().getApplication().getPackageName(), 0);
            tv_app.setText(manager.applicationInfo.loadLabel(getActivity().getPackageManager()).toString());
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The fragment is the shared listener, so a new row needs both a listener registration
        // here and a case in onClick.
        rl_aboutme.setOnClickListener(this);
        rl_update.setOnClickListener(this);
        rl_out.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_aboutme:
                Intent intent = new Intent(getActivity(),AboutMeActivity.class);
                // Opens AboutMeActivity with a type extra of 0.
                intent.putExtra("type",0);
                getActivity().startActivity(intent);
                break;
            case R.id.rl_update:
                // Only shows a fixed short toast saying the app is current; no version check is
                // made.
                ToastUtils.showShortToast(getActivity(),"已经是最新版本");
                break;
            case R.id.rl_out:
                // Finishes the host activity, which closes the whole tabbed screen, not just this
                // tab.
                getActivity().finish();
                break;
        }
    }
}
