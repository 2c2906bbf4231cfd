package cn.evvitra.ad.news;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.evvitra.ad.R;
import cn.evvitra.ad.data.network.model.EvvitraNewsTitle;
import cn.evvitra.ad.data.network.util.ErrorReporter;
import cn.evvitra.ad.data.network.util.NewsCallback;
import cn.evvitra.ad.game.EvvitraContentManager;
import cn.evvitra.ad.moudle.spot.SpotManager;
import cn.evvitra.ad.utils.AdLog;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import show.vion.cn.vlion_ad_inter.spot.SpotViewListener;

/**
 * Shows remotely loaded news categories as tabs over a pager, plus a list spot ad when one is
 * configured. Tabs stay empty until loadTitles succeeds.
 */
public class EvvitraNewsActivity extends FragmentActivity {

    private ViewPager viewPager;

    private LinearLayout noWifiRetryLayout;
    private TextView retryButton;

    private TabLayout tabLayout;

    private String tag = EvvitraNewsActivity.class.getName();

    private String media;
    private String subMedia;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.evvitra_activity_news);
        tabLayout = findViewById(R.id.tl_item);
        viewPager = findViewById(R.id.vp_item);

        RelativeLayout discoveryRetryLayout = findViewById(R.id.rl_discovery_retry);

        noWifiRetryLayout = findViewById(R.id.ll_show_no_wifi_retry);
        retryButton = findViewById(R.id.tv_try_again);

        // getStringExtra returns null when the extra is absent; these values are passed unchanged
        // to the title request and to every page fragment.
        media = getIntent().getStringExtra("media");
        subMedia = getIntent().getStringExtra("submedia");

        // Linked before any adapter exists. The tabs are rebuilt from the adapter's page titles
        // once loadTitles sets one.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                NewsTabHelper.updateTab(getApplication(),
                        tabLayout,
                        tab,
                        true,
                        position);

                // Jumps without smooth scrolling, so pages between the old and new tab are not
                // swiped through.
                viewPager.setCurrentItem(tab.getPosition(), false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                NewsTabHelper.updateTab(getApplication(),
                        tabLayout,
                        tab,
                        false,
                        position);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                noWifiRetryLayout.setVisibility(View.GONE);
                loadTitles();
            }
        });
        loadTitles();
        String listSpotAd = EvvitraContentManager.init().getListSpotAd();



        LinearLayout linearLayout = findViewById(R.id.ll_evvitra_list_spot);
        // The spot ad is requested only when an id is configured. Its callbacks only log and never
        // change the layout.
        if (!TextUtils.isEmpty(listSpotAd)) {
            SpotManager.initSpot().
                    setImageAcceptedSize(600,600).
                    setAdScalingModel(4097).
                    showSpot(EvvitraNewsActivity.this, listSpotAd, new SpotViewListener() {
                @Override
                public void onRequestFailed(String adId, int code, String msg) {
                    AdLog.log(tag, "onRequestFailed: adId:" + adId + "," + code + "," + msg);
                }

                @Override
                public void onRequestSuccess(String adId, int materialId, int cacheType, int ecpm) {
                    AdLog.log(tag, "onRequestSuccess: adId:" + adId + "," + materialId + "," + cacheType);
                }

                @Override
                public void onShowFailed(String adId, int code, String msg) {
                    AdLog.log(tag, "onShowFailed: adId:" + adId + "," + code + "," + msg);
                }

                @Override
                public void onShowSuccess(String adId) {
                    AdLog.log(tag, "onShowSuccess: adId:" + adId);
                }

                @Override
                public void onSpotClicked(String adId) {
                    AdLog.log(tag, "onSpotClicked: adId:" + adId);
                }

                @Override
                public void onSpotClosed(String adId) {
                    AdLog.log(tag, "onSpotClosed: adId:" + adId);
                }
            });
        }

    }

    private void loadTitles() {
        ErrorReporter.requestNewsTitles(this,
                media,
                subMedia,
                new NewsCallback<List<EvvitraNewsTitle>>() {
                    @Override
                    public void onSuccess(List<EvvitraNewsTitle> titles) {
                        // A null or empty list keeps the previous adapter, and the retry view
                        // stays hidden.
                        if (titles != null && titles.size() > 0) {
                            // Keeps every page alive. With 5 titles the limit is 5, so swiping
                            // never destroys a page's fragment view.
                            viewPager.setOffscreenPageLimit(titles.size());
                            viewPager.setAdapter(new NewsPagerAdapter(titles));

                            // Must run after setAdapter, because the tabs only exist once
                            // setupWithViewPager has read the new adapter.
                            NewsTabHelper.initTabs(tabLayout, getApplication(), 0);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {

                        if (noWifiRetryLayout != null) {
                            noWifiRetryLayout.setVisibility(View.VISIBLE);
                        }

                    }
                });
    }

    /**
     * One NewsListFragment per title, created eagerly in title order. Page i shows title i.
     * loadTitles only passes a non-empty list, and the lists are set only in that case.
     */
    public class NewsPagerAdapter extends FragmentPagerAdapter {

        private List<NewsListFragment> fragments;

        private List<EvvitraNewsTitle> titles;

        public NewsPagerAdapter(List<EvvitraNewsTitle> titles) {
            super(getSupportFragmentManager());
            if (titles != null && titles.size() > 0) {
                fragments = new ArrayList<>();
                this.titles = titles;
                for (int i = 0; i < titles.size(); i++) {
                    NewsListFragment fragment = NewsListFragment.newInstance(titles.get(i).getTitle(), media, subMedia);
                    fragments.add(fragment);
                }
            }
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position).getTitle();
        }
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }
        /**
         * POSITION_NONE makes the pager drop and re-instantiate every page whenever the adapter
         * reports a data change.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
