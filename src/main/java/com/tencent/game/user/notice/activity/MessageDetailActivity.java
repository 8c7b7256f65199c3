/*
 * Shows one push message or notice in a WebView with its title and time, using the pass_type and
 * DATA extras sent by MessageActivity. onCreate picks the HTML into copyNote and showContent loads
 * it. For notice types 7 and 9, that choice waits for the user's info to arrive. copy puts
 * copyNote on the clipboard, and delete removes the push message by its id and closes the screen.
 */
package com.tencent.game.user.notice.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tencent.game.App;
import com.tencent.game.R;
import com.tencent.game.base.BaseActivity;
import com.tencent.game.entity.Notice;
import com.tencent.game.entity.PushMessage;
import com.tencent.game.entity.RechNoticeEntity;
import com.tencent.game.service.Api;
import com.tencent.game.service.RequestObserver;
import com.tencent.game.service.RetrofitFactory;
import com.tencent.game.service.Router;
import com.tencent.game.service.UserManager;
import com.tencent.game.util.AppUtil;
import com.tencent.game.util.StringUtil;
import com.tencent.game.view.LoadMoreListView;

import java.util.Objects;

/**
 * 公告详情
 */
public class MessageDetailActivity extends BaseActivity {
    /**
     * Intent extra key under which MessageActivity passes the Serializable Notice or PushMessage.
     */
    public static final String DATA = "MessageDetailActivity.data";

    WebView webView;

    Notice noticeMessage;
    PushMessage pushMessage;

    /**
     * HTML shown in the WebView and also what copy places on the clipboard, including the rewrite
     * done in showContent.
     */
    String copyNote;
    private int type;
    private String mMessageId;

    private TextView mEmptyLayout;
    private LoadMoreListView mListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newest_message_detail);

        TextView messageTitle = findViewById(R.id.messageTitle);
        TextView messageTime = findViewById(R.id.messageTime);
        webView = findViewById(R.id.webView);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.setWebViewClient(this.mWebViewClient);
        type = getIntent().getIntExtra("pass_type",0);
        // 1 means the extra is a PushMessage and anything else means a Notice; a missing extra
        // closes the screen before any field is used.
        if (type == 1){
            pushMessage = (PushMessage) getIntent().getSerializableExtra(DATA);
            if (pushMessage == null) {
                finish();
                return;
            }
            messageTitle.setText(pushMessage.getMessageTitle());
            messageTime.setText(StringUtil.getStringDate(pushMessage.getAddTime(),"yyyy-MM-dd HH:mm:ss"));
            mMessageId = pushMessage.getId()+"";
            copyNote = pushMessage.getMessageContent();
            showContent();
        } else {
            noticeMessage = (Notice) getIntent().getSerializableExtra(DATA);
            if (noticeMessage == null) {
                finish();
                return;
            }
            messageTitle.setText(noticeMessage.getNoticeTitle());
            messageTime.setText(noticeMessage.getAddTime());
            copyNote = noticeMessage.getNoticeContent();
            // For notice types 7 and 9 the content is JSON. Its default text is used unless a sub
            // entry's key equals the user's level, and since the loop never stops early the last
            // match wins. The page loads only in the user-info callback.
            if (noticeMessage.getNoticeType() == 7 || noticeMessage.getNoticeType() == 9){
                RechNoticeEntity rechNoticeEntity = new Gson().fromJson(noticeMessage.getNoticeContent(),RechNoticeEntity.class);
                if (rechNoticeEntity != null){
                    copyNote = rechNoticeEntity.getDefaultContent();
                    UserManager.getInstance().getUserInfo(null,null,userInfoBean -> {
                        if (rechNoticeEntity.getSubList() != null && rechNoticeEntity.getSubList().size() > 0){
                            for (RechNoticeEntity.SubList s : rechNoticeEntity.getSubList()){
                                if (TextUtils.equals(s.getSubKey(),userInfoBean.getUserInfo().getHyLevel())){
                                    copyNote = s.getNoticeContent();
                                }
                            }
                        }
                        showContent();
                    });
                }else {
                    showContent();
                }
            }else {
                copyNote = noticeMessage.getNoticeContent();
                showContent();
            }
            // These run at once, before the user-info callback above.
            mMessageId = noticeMessage.getId()+"";
            // Only push messages have a delete action, so the button is hidden for notices.
            findViewById(R.id.btn_delete).setVisibility(View.GONE);
        }

    }
    /**
     * Root-relative paths cannot resolve with a null base URL, so src="/a.png" becomes
     * src="<base>/a.png" via App.getBaseUrl(); only double-quoted src attributes are rewritten.
     */
    private void showContent(){
        if(copyNote.contains("src=\"/")) {
            copyNote = copyNote.replace("src=\"/","src=\""+ App.getBaseUrl()+"/");
        }
        webView.loadDataWithBaseURL(null, copyNote, "text/html", "UTF-8", null);
    }

    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Each link tap goes to Router, and returning true stops the WebView from loading the
            // URL itself.
            Router.startActivity(mContext, url);
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any SSL error cancels the load.
            handler.cancel();
        }
    };

    public void close(View v) {
        finish();
    }

    public void copy(View v) {
        ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE); // 获取剪贴板管理器：
        ClipData mClipData = ClipData.newPlainText("消息详情", copyNote);
        // 将ClipData内容放到系统剪贴板里。
        Objects.requireNonNull(clip).setPrimaryClip(mClipData);
        AppUtil.showShortToast("复制成功");
    }

    public void delete(View v) {
        // The toast and finish run only after the removal request succeeds.
        RequestObserver.buildRequest(RetrofitFactory.get(Api.class).removePushMessage(mMessageId), s -> {
            AppUtil.showShortToast("删除成功");
            finish();
        }, v.getContext(), "正在删除中...");

    }
}
