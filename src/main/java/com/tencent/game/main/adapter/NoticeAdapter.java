/*
 * Shows notices as checkbox titles over WebViews holding each notice's HTML body. Checking a title
 * expands its body, and the checked state is kept in each Notice so it survives row recycling.
 * Links inside the bodies are handed to Router.
 */
package com.tencent.game.main.adapter;

import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.game.App;
import com.tencent.game.R;
import com.tencent.game.entity.Notice;
import com.tencent.game.service.Router;

public class NoticeAdapter extends RecyclerViewAdapter<Notice> {

	public NoticeAdapter() {
		super(R.layout.item_notice);
	}

	@Override
	protected void convert(BaseViewHolder helper, Notice item) {
		WebView webView = helper.getView(R.id.webView);

		CheckBox chTitle = helper.getView(R.id.cbTitle);
		chTitle.setText(item.getNoticeTitle());
		chTitle.setOnCheckedChangeListener((compoundButton, b) -> {
			item.setChecked(b);
			webView.setVisibility(item.isChecked() ? View.VISIBLE : View.GONE);
		});
		// The listener is attached first so it sees this call. Visibility is still set on the next
		// line because setChecked fires no callback when the box already has that state.
		chTitle.setChecked(item.isChecked());
		webView.setVisibility(item.isChecked() ? View.VISIBLE : View.GONE);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(mWebViewClient);
		// Root-relative image sources get the app base URL, and the rewritten HTML is stored back
		// into the item.
		if (item.noticeContent.contains("src=\"/")) {
			item.noticeContent = item.noticeContent.replace("src=\"/", "src=\"" + App.getBaseUrl() + "/");
		}
		webView.loadDataWithBaseURL(null, item.noticeContent.replace("href=\"#", "href=\"http://www.notice-link.example/#"), "text/html", "UTF-8", null);
	}

	/**
	 * Every link is opened through Router and never inside the WebView; an SSL error cancels the
	 * load.
	 */
	private android.webkit.WebViewClient mWebViewClient = new android.webkit.WebViewClient() {
		@Override
		public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
			Router.startActivity(mContext, url);
			return true;
		}

		@Override
		public void onReceivedSslError(android.webkit.WebView view, android.webkit.SslErrorHandler handler, android.net.http.SslError error) {
			handler.cancel();
		}
	};

}
