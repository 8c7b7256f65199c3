/*
 * Builds the news tab. It requests page 1, 20 items, of a news feed through Retrofit, wrapped by
 * RequestObserver, which is also handed the activity and a loading message. Each delivery replaces
 * the contents of data. WebAdapter shares that list and shows each item's logo, title and summary.
 * Tapping a row hands the item's URL to the system with ACTION_VIEW.
 */
package com.tencent.game.main.theup;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tencent.game.R;
import com.tencent.game.service.Api;
import com.tencent.game.service.RequestObserver;
import com.tencent.game.service.RetrofitFactory;
import com.tencent.game.util.GlideApp;

import java.util.ArrayList;
import java.util.List;

public class NewsFragment extends Fragment {

    ListView listView;
    /**
     * Shared by reference with WebAdapter, so list positions in the click listener and the adapter
     * always refer to the same item.
     */
    List<NewsItem.News> data = new ArrayList<>();
    WebAdapter madapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_news, null);
        listView = (ListView) view.findViewById(R.id.listView);

        madapter = new WebAdapter(data);
        listView.setAdapter(madapter);
        // The base address comes from the game.server system property, with a fixed default host
        // when it is unset. The query string fixes page 1 with page size 20.
        RequestObserver.buildRequest(RetrofitFactory.get(Api.class).getNews(System.getProperty("game.server", "http://m.zhcw.com") + "/clienth5.do?transactionType=8021&pageNo=1&pageSize=20&busiCode=300203&src=000"), new RequestObserver.onNext<NewsItem>() {
            @Override
            public void applyNoMap(NewsItem newsItem) throws Exception {
                // Page 1 is fetched again whenever the view is recreated, so each delivery replaces
                // what is already listed.
                data.clear();
                data.addAll(newsItem.getDataList());
                madapter.notifyDataSetChanged();
            }
        }, getActivity(), "正在加载中...");
        listView.setOnItemClickListener((parent, view1, position, id) -> {
            Intent intent = new Intent();
            // The tapped item's URL is parsed and sent as an ACTION_VIEW intent with no target
            // component, so the system picks the app that opens it.
            intent.setData(Uri.parse(data.get(position).getUrl()));
            intent.setAction(Intent.ACTION_VIEW);
            getActivity().startActivity(intent);
        });
        return view;
    }

    class WebAdapter extends BaseAdapter {

        List<NewsItem.News> list = new ArrayList<>();

        WebAdapter(List<NewsItem.News> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Rows are inflated only when no recycled view is offered. The looked-up child views
            // are cached in the tag so later binds skip findViewById.
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_theup_new_item, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            NewsItem.News news = list.get(position);
            // On a recycled row, a new Glide load into the same ImageView replaces the image from
            // the row's previous item.
            GlideApp.with(getActivity()).load(news.getLogoFile()).into(viewHolder.iv_image);
            viewHolder.tv_title.setText(news.getTitle());
            // The summary is shown followed by a fixed one-character suffix.
            viewHolder.tv_num.setText(news.getSummary() + "评");
            return convertView;
        }

        /**
         * Holds the three child views of one row, found once when the row is inflated.
         */
        class ViewHolder {
            ImageView iv_image;
            TextView tv_title;
            TextView tv_num;

            ViewHolder(View view) {
                iv_image = (ImageView) view.findViewById(R.id.iv_img);
                tv_title = (TextView) view.findViewById(R.id.tv_title);
                tv_num = (TextView) view.findViewById(R.id.tv_num);
            }
        }
    }
}
