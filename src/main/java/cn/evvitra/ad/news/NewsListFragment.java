package cn.evvitra.ad.news;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import cn.evvitra.ad.data.network.model.EvvitraNewsTitle;
import cn.evvitra.ad.data.network.util.ErrorReporter;
import cn.evvitra.ad.data.network.util.NewsCallback;

/**
 * 一个资讯频道的列表；点一条在 EvvitraWebFragment 中打开其页面，返回键先在页面历史中后退，再关闭页面
 */
public class NewsListFragment extends Fragment {
    private final List<EvvitraNewsTitle> news = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    public static NewsListFragment newInstance(String title, String media, String subMedia) {
        NewsListFragment fragment = new NewsListFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("media", media);
        args.putString("submedia", subMedia);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(inflater.getContext());
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> openPage(news.get(position).getUrl()));
        Bundle args = requireArguments();
        ErrorReporter.requestNewsList(inflater.getContext(), args.getString("title"), args.getString("media"), args.getString("submedia"),
                new NewsCallback<List<EvvitraNewsTitle>>() {
                    @Override
                    public void onSuccess(List<EvvitraNewsTitle> data) {
                        news.clear();
                        adapter.clear();
                        if (data != null) {
                            news.addAll(data);
                            for (EvvitraNewsTitle item : data) {
                                adapter.add(item.getTitle());
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                    }
                });
        return list;
    }

    private void openPage(String url) {
        EvvitraWebFragment page = EvvitraWebFragment.getInstance();
        if (page.isAdded()) {
            return;
        }
        page.setUrl(url);
        FragmentManager manager = requireActivity().getSupportFragmentManager();
        manager.beginTransaction().add(android.R.id.content, page).addToBackStack("evvitra_news_page").commit();
        requireActivity().getOnBackPressedDispatcher().addCallback(page, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (!page.onKeyDown(KeyEvent.KEYCODE_BACK)) {
                    manager.popBackStack();
                }
            }
        });
    }
}
