package com.yj.mcsdk.module.cpa.list;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.yj.mcsdk.AdManager;
import com.yj.mcsdk.R;
import com.yj.mcsdk.SDKManager;
import com.yj.mcsdk.base.BaseActivity2;
import com.yj.mcsdk.manager.ThemeStyleManager;
import com.yj.mcsdk.module.ad.AdBannerAdapter;
import com.yj.mcsdk.module.ad.AdItem;
import com.yj.mcsdk.module.aso.list.AsoTaskInfoImpl;
import com.yj.mcsdk.module.cpa.CpaAdInfo;
import com.yj.mcsdk.module.cpa.CpaTaskInfo;
import com.yj.mcsdk.module.mytask.list.fragment.MyTaskListFragment;
import com.yj.mcsdk.module.sign.SignTaskInfo;
import com.yj.mcsdk.recycler.TaskAdapter;
import com.yj.mcsdk.recycler.TaskItem;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.yj.mcsdk.task.TaskQueue;
import com.yj.mcsdk.util.AppContextHolder;
import com.yj.mcsdk.util.DrawableUtil;
import com.yj.mcsdk.util.EventBus;
import com.yj.mcsdk.util.NetworkUtil;
import com.yj.mcsdk.util.ToastUtil2;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : task list page
 */
public class CpaTaskListActivity extends BaseActivity2 implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener {
    private ImageView backButton, emptyImage, signEmptyImage;
    private TextView experienceTab, signTab, emptyText, signEmptyText;
    private LinearLayout emptyLayout, signEmptyLayout;
    private SmartRefreshLayout refreshLayout, signRefreshLayout;
    private RecyclerView taskRecycler, signRecycler;
    private TaskAdapter taskAdapter = new TaskAdapter();
    private TaskAdapter signAdapter = new TaskAdapter();
    private CpaTaskListPresenter presenter = new CpaTaskListPresenter();
    private ViewPager contentPager;
    private View indicatorView, myTaskView, bannerLayout;
    private Animation indicatorAnimation = null;
    /**
     * Current visual x offset of the indicator. It is updated together with each tab animation.
     */
    int indicatorOffset = 0;
    private int indicatorWidth, screenWidth, startOffset, secondTabOffset;
    private DisplayMetrics displayMetrics;
    private ArrayList<View> pageViews;
    //轮播图相关
    private ViewPager bannerPager;
    private ArrayList<String> bannerImageUrls = new ArrayList<String>();
    private Handler handler = new Handler();
    private int bannerIndex = 0;
    private LinearLayout bannerPoint;
    private ImageView bannerPointImage;
    private ImageView[] bannerPointImages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate and before the layout is inflated, so the
        // views are created with it.
        ThemeStyleManager.getInstance().applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mc_activity_cpa_task_list);

        this.backButton = findViewById(R.id.iv_back);
        this.experienceTab = findViewById(R.id.tv_experience_task);
        this.signTab = findViewById(R.id.tv_sign_task);
        this.indicatorView = findViewById(R.id.iv_underline);
        this.myTaskView = findViewById(R.id.my_task);

        this.contentPager = findViewById(R.id.viewPager);
        this.bannerLayout = findViewById(R.id.rl_banner);
        // 轮播图
        this.bannerPager = findViewById(R.id.guide_vp);
        this.bannerPoint = findViewById(R.id.guide_ll_point);

        this.backButton.setOnClickListener(this);
        this.experienceTab.setOnClickListener(this);
        this.signTab.setOnClickListener(this);
        this.myTaskView.setOnClickListener(this);
        // View.setBackground exists only from API 16. Below that, the indicator keeps its layout
        // background.
        if (Build.VERSION.SDK_INT >= 16) {
            this.indicatorView.setBackground(DrawableUtil.createRoundDrawable(this, ThemeStyleManager.getInstance().getThemeColor(), 20));
        }

        LayoutInflater inflater = getLayoutInflater();
        // Inflated with no parent, because the ViewPager adapter adds and removes these views
        // itself.
        View experienceListView = inflater.inflate(R.layout.mc_layout_task_fragment, null);
        this.emptyLayout = experienceListView.findViewById(R.id.ll_empty);
        this.emptyImage = experienceListView.findViewById(R.id.iv_nodata);
        this.emptyImage.setImageResource(R.drawable.no_task_list);
        this.emptyText = experienceListView.findViewById(R.id.tv_nodata);
        // On the experience tab, the empty-state text works as a refresh button.
        this.emptyText.setText("刷新");
        this.taskRecycler = experienceListView.findViewById(R.id.recycler);
        this.refreshLayout = experienceListView.findViewById(R.id.refresh);
        taskRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        taskRecycler.setAdapter(taskAdapter);
        this.emptyText.setOnClickListener(this);
        this.refreshLayout.setOnRefreshListener(this);
        this.refreshLayout.setOnLoadMoreListener(this);

        View signListView = inflater.inflate(R.layout.mc_layout_task_fragment, null);
        this.signEmptyLayout = signListView.findViewById(R.id.ll_empty);
        this.signEmptyImage = signListView.findViewById(R.id.iv_nodata);
        this.signEmptyText = signListView.findViewById(R.id.tv_nodata);
        this.signRecycler = signListView.findViewById(R.id.recycler);
        this.signRefreshLayout = signListView.findViewById(R.id.refresh);
        signRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        signRecycler.setAdapter(signAdapter);
        this.signEmptyText.setOnClickListener(this);
        this.signRefreshLayout.setOnRefreshListener(this);
        this.signRefreshLayout.setOnLoadMoreListener(this);

        if (Build.VERSION.SDK_INT >= 16) {
            this.emptyText.setBackground(DrawableUtil.createRoundDrawable(this, ThemeStyleManager.getInstance().getThemeColor(), 25));
            this.signEmptyText.setBackground(DrawableUtil.createRoundDrawable(this, ThemeStyleManager.getInstance().getThemeColor(), 25));
        }
        pageViews = new ArrayList<>();
        pageViews.add(experienceListView);
        pageViews.add(signListView);
        refreshData();
        this.initIndicator();
        // The pages are the two views held in pageViews, reused rather than recreated.
        // instantiateItem returns the view itself, so the identity check in isViewFromObject
        // matches it. destroyItem only detaches the view, so it can be added again later.
        this.contentPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pageViews.size();
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView(pageViews.get(position));
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                container.addView(pageViews.get(position));
                return pageViews.get(position);
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }
        });
        this.contentPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        experienceTab.setSelected(true);
                        signTab.setSelected(false);
                        // Each animation starts from indicatorOffset, the indicator's current
                        // visual x, and then stores the target there, so the next switch continues
                        // from where this one ended. Only positions 0 and 1 exist, as pageViews
                        // holds two pages.
                        indicatorAnimation = new TranslateAnimation(indicatorOffset, startOffset, 0f, 0f);
                        indicatorOffset = startOffset;
                        break;
                    case 1:
                        experienceTab.setSelected(false);
                        signTab.setSelected(true);
                        indicatorAnimation = new TranslateAnimation(indicatorOffset, secondTabOffset + startOffset, 0f, 0f);
                        indicatorOffset = secondTabOffset + startOffset;
                        break;
                    default:
                }
                indicatorAnimation.setFillAfter(true);
                indicatorAnimation.setDuration(200);
                indicatorView.startAnimation(indicatorAnimation);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * refresh data
     */
    private void refreshData() {
        // load banner data
        loadBanners();
        // register data listener
        registerDataListeners();
    }

    /**
     * register data listener
     */
    private void registerDataListeners() {
        EventBus.getInstance().subscribe("CPA_LIST_REFRESH_RESULT_KEY", new ArrayList<TaskItem>(), new EventBus.DataCallback<List<TaskItem>>() {
            @Override
            public void onData(List<TaskItem> data) {
                // An empty result hides the list and its refresh layout and shows the empty
                // layout.
                if (data.isEmpty()) {
                    refreshLayout.setVisibility(View.GONE);
                    taskRecycler.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    refreshLayout.setVisibility(View.VISIBLE);
                    taskRecycler.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);


                    List<TaskItem> lastTaskList = taskAdapter.getData();
                    // 如果之前有数据：只更新改变的item
                    if (lastTaskList != null && lastTaskList.size() == data.size()) {
                        ArrayList<Integer> changedIndexes = findChangedCpaIndexes(lastTaskList, data);
                        // update the last data
                        taskAdapter.setData(data);
                        // every item changed: refresh the whole list
                        if (changedIndexes.size() == data.size()) {
                            taskAdapter.notifyDataSetChanged();
                        } else {
                            // loop changed position
                            for (int i = 0; i < changedIndexes.size(); i++) {
                                taskAdapter.notifyItemChanged(changedIndexes.get(i));
                            }
                        }
                    } else {
                        taskAdapter.setData(data);
                        taskAdapter.notifyDataSetChanged();
                    }
                }
                // Ends the pull-to-refresh animation in both branches, and keeps load-more turned
                // off after every result.
                refreshLayout.finishRefresh();
                refreshLayout.setEnableLoadMore(false);
            }
        }).bindTo(CpaTaskListActivity.this);
        EventBus.getInstance().subscribe("SIGN_LIST_REFRESH_RESULT_KEY", new ArrayList<>(), new EventBus.DataCallback<List<TaskItem>>() {
            @Override
            public void onData(List<TaskItem> data) {
                if (data.isEmpty()) {
                    signRefreshLayout.setVisibility(View.GONE);
                    signRecycler.setVisibility(View.GONE);
                    signEmptyLayout.setVisibility(View.VISIBLE);
                } else {
                    signRefreshLayout.setVisibility(View.VISIBLE);
                    signRecycler.setVisibility(View.VISIBLE);
                    signEmptyLayout.setVisibility(View.GONE);


                    List<TaskItem> lastTaskList = signAdapter.getData();
                    // 如果之前有数据：只更新改变的item
                    if (lastTaskList != null && lastTaskList.size() == data.size()) {
                        // update the last data
                        signAdapter.setData(data);
                        signAdapter.notifyDataSetChanged();
                        ArrayList<Integer> changedIndexes = findChangedSignIndexes(lastTaskList, data);
                        // update the last data
                        signAdapter.setData(data);
                        // every item changed: refresh the whole list
                        if (changedIndexes.size() == data.size()) {
                            signAdapter.notifyDataSetChanged();
                        } else {
                            // loop changed position
                            for (int i = 0; i < changedIndexes.size(); i++) {
                                signAdapter.notifyItemChanged(changedIndexes.get(i));
                            }
                        }
                    } else {
                        signAdapter.setData(data);
                        signAdapter.notifyDataSetChanged();
                    }
                }
                signRefreshLayout.finishRefresh();
                signRefreshLayout.setEnableLoadMore(false);
            }
        }).bindTo(CpaTaskListActivity.this);
        // cpa list refresh
        EventBus.getInstance().subscribe("CPA_LIST_REFRESH_KEY", String.class, new EventBus.DataCallback<String>() {
            @Override
            public void onData(String data) {
                // A refresh request on the bus reloads when online, or shows the no-network state
                // on the current tab.
                refreshOrShowNoNetwork();
            }
        }).bindTo(this);
    }

    /**
     * load banner data
     */
    private void loadBanners() {
        // Banners are only shown when at least one ad is returned. With none, the whole banner
        // area is hidden.
        AdManager.getInstance().loadAds(0, 5, new SDKManager.AdListener() {
            @Override
            public void onLoad(ArrayList<AdItem> ads, AsoTaskInfoImpl taskInfo, CpaAdInfo adInfo) {
                // The ad callback can arrive after the activity is destroyed. Its views must not
                // be touched then.
                if (isDestroyed()) return;
                if (ads.isEmpty()) {
                    bannerLayout.setVisibility(View.GONE);
                } else {
                    bannerLayout.setVisibility(View.VISIBLE);
                    // URLs are appended and never cleared. Their count drives the dot array and
                    // the wrap-around in the auto-scroll.
                    for (int i = 0; i < ads.size(); ++i) {
                        bannerImageUrls.add(ads.get(i).getImageUrl());
                    }
                    // The banner adapter receives the application context rather than this
                    // activity.
                    bannerPager.setAdapter(new AdBannerAdapter(AppContextHolder.getInstance().getContext(), ads));

                    addBannerIndicators();
                    startBannerAutoScroll();
                    bannerPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageSelected(int currentPosition) {
                            int size = bannerImageUrls.size();
                            for (int i = 0; i < size; ++i) {
                                // The current page's dot gets the selected background, and every
                                // other dot the unselected one.
                                bannerPointImages[currentPosition].setBackgroundResource(R.drawable.is_selected);
                                if (currentPosition != i) {
                                    bannerPointImages[i].setBackgroundResource(R.drawable.no_selected);
                                }
                            }
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    });
                }
            }
        });
    }

    /**
     * add banner dot indicators
     */
    private void addBannerIndicators() {
        bannerPointImages = new ImageView[bannerImageUrls.size()];
        // Dots are added only for two or more banners, but the array is always sized to the URL
        // count. The first dot starts selected to match page 0.
        if (bannerImageUrls.size() > 1) {
            for (int i = 0; i < bannerImageUrls.size(); ++i)
            {
                bannerPointImage = new ImageView(CpaTaskListActivity.this);
                // Size, margins and padding are raw pixels, not dp.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(20, 20);
                layoutParams.setMargins(20, 0, 20, 0);
                bannerPointImage.setLayoutParams(layoutParams);
                bannerPointImage.setPadding(30, 0, 30, 0);
                bannerPointImages[i] = bannerPointImage;
                if (i == 0) {
                    bannerPointImage.setBackgroundResource(R.drawable.is_selected);
                } else {
                    bannerPointImage.setBackgroundResource(R.drawable.no_selected);
                }
                bannerPoint.addView(bannerPointImages[i]);
            }
        }
    }

    /**
     * start banner auto scroll
     */
    private void startBannerAutoScroll() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Example with 3 banners: the index goes 1, 2, 0, 1, … once every 3000 ms. The
                // runnable reposts itself and stops only when onDestroy clears the handler.
                bannerIndex++;
                int size = bannerImageUrls.size();
                if (bannerIndex >= size) {
                    bannerIndex = 0;
                }
                bannerPager.setCurrentItem(bannerIndex, true);
                handler.postDelayed(this, 3000);
            }
        }, 3000);
    }

    /**
     * find changed cpa list indexes
     *
     * @param lastData the last data
     * @param newData  the new data
     * @return changed indexes
     */
    private ArrayList<Integer> findChangedCpaIndexes(List<TaskItem> lastData, List<TaskItem> newData) {
        // Example: old [A, B, C] and new [A, B', C], where only B's surplus count differs, gives
        // [1]. Every item's data must be a CpaTaskInfo, or the cast throws ClassCastException.
        ArrayList<Integer> results = new ArrayList<>();
        for (int i = 0; i < newData.size(); ++i) {
            // A null old list, or indexes past its end, count as changed. The caller only passes
            // lists of equal size.
            if (lastData == null || i >= lastData.size()) {
                results.add(i);
                continue;
            }
            CpaTaskInfo newItem = (CpaTaskInfo) newData.get(i).getData();
            CpaTaskInfo oldItem = (CpaTaskInfo) lastData.get(i).getData();
            if (newItem.getId() != oldItem.getId()
                    || newItem.isUnderway() != oldItem.isUnderway()
                    || newItem.getSurplusCount() != oldItem.getSurplusCount()
                    || newItem.getLockedTaskId() != oldItem.getLockedTaskId()) {
                results.add(i);
            }
        }
        return results;
    }

    /**
     * find changed sign list indexes
     *
     * @param lastData the last data
     * @param newData  the new data
     * @return changed indexes
     */
    private ArrayList<Integer> findChangedSignIndexes(List<TaskItem> lastData, List<TaskItem> newData) {
        ArrayList<Integer> results = new ArrayList<>();
        for (int i = 0; i < newData.size(); ++i) {
            if (lastData == null || i >= lastData.size()) {
                results.add(i);
                continue;
            }
            // Only getId() is compared here, so a sign item whose other fields change at the same
            // position is not reported. Every item's data must be a SignTaskInfo.
            SignTaskInfo newItem = (SignTaskInfo) newData.get(i).getData();
            SignTaskInfo oldItem = (SignTaskInfo) lastData.get(i).getData();
            if (newItem.getId() != oldItem.getId()) {
                results.add(i);
            }
        }
        return results;
    }

    /**
     * init indicator
     */
    private void initIndicator() {
        // Posted so it runs after the first layout pass, when getWidth() returns the laid-out
        // width. Until it runs, the offsets are still 0, so a page change before then animates
        // from x = 0.
        this.indicatorView.post(new Runnable() {
            @Override
            public void run() {
                int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                indicatorView.measure(widthSpec, heightSpec);
                indicatorWidth = indicatorView.getWidth();
                displayMetrics = new DisplayMetrics();
                CpaTaskListActivity.this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                screenWidth = displayMetrics.widthPixels;
                // Worked example: with screenWidth 1080 and indicatorWidth 100, startOffset = (540
                // - 100) / 2 = 220, which centres the indicator in the left half (centre at 270, a
                // quarter of 1080). secondTabOffset = 440 + 100 = 540, so the second tab's target
                // is 540 + 220 = 760, centred in the right half.
                startOffset = (screenWidth / 2 - indicatorWidth) / 2;
                secondTabOffset = startOffset * 2 + indicatorWidth;
                indicatorOffset = startOffset;

                // Moving from startOffset to startOffset puts the indicator under the first tab
                // with no visible motion. setFillAfter keeps it drawn there, because the view's
                // layout position itself never changes.
                indicatorAnimation = new TranslateAnimation(startOffset, startOffset, 0f, 0f);
                indicatorAnimation.setFillAfter(true);
                indicatorAnimation.setDuration(200);
                indicatorView.startAnimation(indicatorAnimation);

            }
        });
        // Sets the first tab's selected state at once, without waiting for the posted measurement.
        this.contentPager.setCurrentItem(0);
        this.experienceTab.setSelected(true);
        this.signTab.setSelected(false);
    }

    @Override
    public void onClick(View clickView) {
        if (clickView == this.backButton) {
            finish();
        } else if (clickView == this.emptyText) {
            refreshOrShowNoNetwork();
            // Shown whether or not a reload was started.
            ToastUtil2.getInstance().show(getString(R.string.load_task_list));
        } else if (clickView == this.experienceTab || clickView == this.signEmptyText ) {
            this.contentPager.setCurrentItem(0);
        } else if (clickView == this.signTab ) {
            this.contentPager.setCurrentItem(1);
        } else if (clickView == this.myTaskView) {
            TaskQueue.create("MYTASK_PAGE")
                    .add(new MyTaskListFragment())
                    .build()
                    .start();
        }
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Started after onCreate has subscribed to the result keys, so the presenter's first
        // results already have listeners.
        this.presenter.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.presenter.release();
        // Drops the subscriptions bound in registerDataListeners, and removes the self-reposting
        // banner runnable so it stops once the activity is gone.
        EventBus.getInstance().unregister(this);
        handler.removeCallbacksAndMessages(null);
    }

    // refresh layout callback, dispatched to the current tab
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Both refresh layouts share this listener, so the current page decides which list is
        // refreshed.
        if (contentPager.getCurrentItem() == 0) {
            this.presenter.refreshCpaTasks();
        } else if (contentPager.getCurrentItem() == 1) {
            this.presenter.refreshSignTasks();
        }
    }

    // refresh layout callback, dispatched to the current tab
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Dispatched the same way as onRefresh, by the current page.
        if (contentPager.getCurrentItem() == 0) {
            this.presenter.loadMoreCpaTasks();
        } else if (contentPager.getCurrentItem() == 1) {
            this.presenter.loadMoreSignTasks();
        }
    }

    private void refreshOrShowNoNetwork() {
        // With a network, the presenter reloads. Without one, only the current tab switches to the
        // no-network image, and its refresh layout is hidden.
        if (NetworkUtil.isNetworkAvailable()) {
            this.presenter.reload();
        } else {
            if (contentPager.getCurrentItem() == 0) {
                this.refreshLayout.setVisibility(View.GONE);
                this.emptyLayout.setVisibility(View.VISIBLE);
                emptyImage.setImageResource(R.drawable.no_network);
            } else if (contentPager.getCurrentItem() == 1) {
                this.signRefreshLayout.setVisibility(View.GONE);
                this.signEmptyLayout.setVisibility(View.VISIBLE);
                signEmptyImage.setImageResource(R.drawable.no_network);
            }
        }
    }

}
