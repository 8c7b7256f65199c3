package com.tencent.game.main.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.game.App;
import com.tencent.game.R;
import com.tencent.game.base.BaseLBTitleActivity;
import com.tencent.game.util.ConstantManager;
import com.tencent.game.util.NetUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络检测: requests every configured server line at once and shows, line by line, whether it
 * answers and how long the answer took. Any HTTP answer counts, whatever its status, as in the
 * start-up line choice (PingTaskManager). The title bar's back restarts the app (LBTitleHeadView),
 * so the app starts again on a line that answers.
 */
public class NetCheckActivity extends BaseLBTitleActivity {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Call> calls = new ArrayList<>();
    private LinearLayout llLines;
    private TextView tvResult;
    private int remaining;
    private int answered;
    private String fastestName;
    private long fastestTime = Long.MAX_VALUE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_net_check);
        TextView tvNetState = findViewById(R.id.tv_net_state);
        llLines = findViewById(R.id.ll_lines);
        tvResult = findViewById(R.id.tv_result);

        if (!NetUtil.isConnected()) {
            tvNetState.setText("网络状态：未连接，请检查您的网络连接");
            tvResult.setText("当前无网络");
            return;
        }
        tvNetState.setText("网络状态：已连接");

        List<String> lines = getLines();
        if (lines.isEmpty()) {
            tvResult.setText("没有可检测的线路");
            return;
        }
        tvResult.setText("检测中...");
        remaining = lines.size();
        OkHttpClient client = App.getHttpClientForPingTask();
        for (int i = 0; i < lines.size(); i++) {
            String name = "线路" + (i + 1);
            View row = LayoutInflater.from(this).inflate(R.layout.item_net_check_line, llLines, false);
            ((TextView) row.findViewById(R.id.tv_line_name)).setText(name);
            TextView tvState = row.findViewById(R.id.tv_line_state);
            tvState.setText("检测中...");
            llLines.addView(row);
            check(client, lines.get(i), name, tvState);
        }
    }

    /**
     * The domains of the line config (App.getUrls, split as the start-up line choice splits them),
     * or the line in use when there is no config.
     */
    private List<String> getLines() {
        List<String> list = new ArrayList<>();
        String urls = App.getUrls();
        if (TextUtils.isEmpty(urls)) {
            urls = !TextUtils.isEmpty(App.getBaseUrl()) ? App.getBaseUrl()
                    : ConstantManager.getInstance().getBaseUrl(this);
        }
        if (TextUtils.isEmpty(urls)) {
            return list;
        }
        for (String part : urls.split("[,;\\s]+")) {
            String d = part.trim();
            while (d.endsWith("/")) {
                d = d.substring(0, d.length() - 1);
            }
            if (!d.isEmpty() && !list.contains(d)) {
                list.add(d);
            }
        }
        return list;
    }

    private void check(OkHttpClient client, String line, String name, TextView tvState) {
        Request request;
        try {
            request = new Request.Builder().url(line + "/").get().build();
        } catch (IllegalArgumentException e) {
            onChecked(name, tvState, -1);
            return;
        }
        long start = SystemClock.elapsedRealtime();
        Call call = client.newCall(request);
        calls.add(call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> onChecked(name, tvState, -1));
            }

            @Override
            public void onResponse(Call call, Response response) {
                long time = SystemClock.elapsedRealtime() - start;
                response.close();
                mainHandler.post(() -> onChecked(name, tvState, time));
            }
        });
    }

    /**
     * time is the answer time in ms, or -1 when the line did not answer.
     */
    private void onChecked(String name, TextView tvState, long time) {
        if (isDestroyed()) {
            return;
        }
        if (time >= 0) {
            answered++;
            tvState.setText(time + "ms");
            if (time < fastestTime) {
                fastestTime = time;
                fastestName = name;
            }
        } else {
            tvState.setText("无法连接");
        }
        remaining--;
        if (remaining == 0) {
            if (answered == 0) {
                tvResult.setText("检测完成：所有线路均无法连接，请检查您的网络");
            } else {
                tvResult.setText("检测完成：" + answered + "条线路可用，最快为" + fastestName
                        + "（" + fastestTime + "ms）");
            }
        }
    }

    @Override
    protected void onDestroy() {
        for (Call call : calls) {
            call.cancel();
        }
        super.onDestroy();
    }
}
