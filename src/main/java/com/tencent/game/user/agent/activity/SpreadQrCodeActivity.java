/*
 * Fetches a QR image for the "qrcode" intent extra from the server's /api/qrcode endpoint, sending
 * the cookie stored in the "data" preferences. OkHttp runs the request asynchronously and calls
 * back on its own worker thread, where the image is decoded. The result is then posted through
 * mHandler, which was created on the main thread, so the views are touched only there. A message
 * with arg1 1 carries the bitmap in obj; arg1 0 marks a network failure.
 */
package com.tencent.game.user.agent.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.tencent.game.App;
import com.tencent.game.R;
import com.tencent.game.base.BaseActivity;
import com.tencent.game.user.money.view.ProportionalImageView;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class SpreadQrCodeActivity extends BaseActivity {
    String qrcode = "";
    ProportionalImageView mQrcode;
    TextView tvMsg;
    /**
     * Message protocol: arg1 1 means obj holds the decoded bitmap and the loading message is
     * hidden; any other value shows the error text.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.arg1 == 1) {
                // decodeStream returns null for a body that is not an image. That still takes this
                // branch, leaving the image empty and the message hidden.
                mQrcode.setImageBitmap((Bitmap) msg.obj);
                tvMsg.setVisibility(View.INVISIBLE);
            } else {
                tvMsg.setText(R.string.generate_qrcode_error);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agent_qrcode);
        mQrcode = findViewById(R.id.qrcode);
        tvMsg = findViewById(R.id.msg);

        // Client from an App helper, built with the argument 120.
        OkHttpClient client = App.getClientForQrCode(120);
        SharedPreferences spf = App.getContext().getSharedPreferences("data", Context.MODE_PRIVATE);
        // Defaults to an empty cookie when none has been stored.
        String cookie = spf.getString("cookie", "");
        qrcode = getIntent().getStringExtra("qrcode");
        try {
            // URL-encoding keeps characters such as '&', '?' or spaces in the content from
            // breaking the query string. If encoding fails, the raw text is used.
            qrcode = URLEncoder.encode(qrcode, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Log.e("SpreadQrCodeActivity", "qrcode - ex: " + e.getMessage());
        }
        String urlQrCode = App.getBaseUrl() + "/api/qrcode?content=" + qrcode;
        Log.d("SpreadQrCodeActivity", "urlQrCode: " + urlQrCode);
        Request request = new Request.Builder().url(urlQrCode).addHeader("cookie", cookie).build();
        tvMsg.setVisibility(View.VISIBLE);
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message msg = new Message();
                msg.arg1 = 0;
                mHandler.sendMessage(msg);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The image is decoded on the OkHttp worker thread, and only the finished bitmap
                // is handed to the main thread.
                Bitmap bmp = BitmapFactory.decodeStream(response.body().byteStream());
                Message msg = new Message();
                msg.arg1 = 1;
                msg.obj = bmp;
                mHandler.sendMessage(msg);
            }
        });

    }



}
