/*
 * Shows server-supplied HTML in a WebView and routes link taps into the app's own navigation. The
 * presenter fetches the HTML and calls back getData, which sets text zoom, makes src and href
 * paths absolute, and loads the page. Tapped URLs are stripped of baseUrl before being handed to
 * Router.
 */
package com.tencent.game.user.agent_center;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tencent.game.App;
import com.tencent.game.R;
import com.tencent.game.base.BaseLBTitleActivity;
import com.tencent.game.service.Router;
import com.tencent.game.view.webview.YbWebView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AgentDesActivity extends BaseLBTitleActivity implements AgentDesContract.View {
    AgentDesContract.Presenter mPresenter;

    YbWebView webView;
    String baseUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agent_des);
        // The trailing slash is part of what getLink prepends and what the click handler strips,
        // so href values round-trip unchanged.
        baseUrl = App.getBaseUrl() + "/";

        mPresenter = new AgentDesPresenter(this);

        webView = findViewById(R.id.webView);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning true keeps the WebView from loading the URL itself; a link rewritten
                // from href "a/b" arrives as baseUrl plus "a/b" and leaves here as "a/b".
                String url = request.getUrl().toString().replace(baseUrl, "");

                Router.startActivity(AgentDesActivity.this, url);
                return true;
            }
        });

        mPresenter.getData();
    }

    @Override
    public void setPresenter(AgentDesContract.Presenter presenter) {
    }

    @Override
    public void getData(String htmlStr) {

        float scalef = getResources().getDisplayMetrics().density;
        // A page with its own viewport meta tag stays at 100% text zoom; otherwise zoom follows
        // screen density, e.g. a density of 2.0 gives 200.
        if (htmlStr.contains("<meta name=\"viewport\"")) {
            scalef = 1f;
        }
        webView.getSettings().setTextZoom((int) (scalef * 100));

        if (htmlStr.contains("src=\"/")) {
            htmlStr = htmlStr.replace("src=\"/", "src=\"" + App.getBaseUrl() + "/");
        }

        htmlStr = getLink(htmlStr);
        // With a null base URL, relative paths would not resolve against the server, which is why
        // src and href values were made absolute above.
        webView.loadDataWithBaseURL(null, htmlStr, "text/html", "utf-8", null);
    }

    private String getLink(String htmlStr) {
        Pattern pattern = Pattern.compile("<a href=\"(.*?)\"");
        Matcher matcher = pattern.matcher(htmlStr);
        List<String> result = new ArrayList<>();
        while (matcher.find()) {
            result.add(matcher.group(1));
        }

        for (String key : result) {
            if (!TextUtils.isEmpty(key)) {
                htmlStr = htmlStr.replace(key, baseUrl + key);
            }
        }

        return htmlStr;
    }

    @Override
    public Context getViewContext() {
        return this;
    }
}
