package com.yj.mcsdk.module.aso.list;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.yj.mcsdk.AdManager;
import com.yj.mcsdk.R;
import com.yj.mcsdk.SDKManager;
import com.yj.mcsdk.base.BaseActivity2;
import com.yj.mcsdk.manager.ThemeStyleManager;
import com.yj.mcsdk.module.ad.AdBannerAdapter;
import com.yj.mcsdk.module.ad.AdItem;
import com.yj.mcsdk.module.cpa.CpaAdInfo;
import com.yj.mcsdk.module.mytask.list.fragment.MyTaskListFragment;
import com.yj.mcsdk.recycler.TaskAdapter;
import com.yj.mcsdk.recycler.TaskItem;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.yj.mcsdk.task.TaskQueue;
import com.yj.mcsdk.util.AppContextHolder;
import com.yj.mcsdk.util.DrawableUtil;
import com.yj.mcsdk.util.EventBus;
import com.yj.mcsdk.util.NetworkUtil;
import com.yj.mcsdk.util.ToastUtil2;

import java.util.ArrayList;
import java.util.List;

public class AsoTaskListActivity extends BaseActivity2 implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView taskRecycler;
    private TaskAdapter taskAdapter = new TaskAdapter();
    private AsoTaskListPresenter presenter = new AsoTaskListPresenter();
    private View backImage;
    private TextView myTaskText;
    private View emptyLayout;
    private ImageView noDataImage;
    private TextView noDataText;

    public static boolean isTaskListShowing;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The theme is applied before super.onCreate and setContentView so the inflated layout
        // picks it up.
        ThemeStyleManager.getInstance().applyTheme(this);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.mc_activity_aso_task_list);

        bindViews();

        loadContent();

        presenter.start();
    }

    private void loadContent() {
        loadBanner();

        subscribeEvents();
    }

    private RelativeLayout bannerLayout;
    private ViewPager bannerPager;
    private LinearLayout guideLayout;
    private ImageView pointImage;
    private ImageView[] pointViews;
    private ArrayList<String> bannerUrlList = new ArrayList<>();
    /**
     * Created on the main thread, so the auto-scroll runnables run there. onDestroy clears its
     * queue.
     */
    private Handler handler = new Handler();
    private int currentPage = 0;

    private void bindViews() {
        refreshLayout = findViewById(R.id.refresh);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        taskRecycler = findViewById(R.id.recycler);

        bannerLayout = findViewById(R.id.rl_banner);
        bannerPager = findViewById(R.id.guide_vp);
        guideLayout = findViewById(R.id.guide_ll_point);

        taskRecycler.setAdapter(taskAdapter);
        taskRecycler.setLayoutManager(new LinearLayoutManager(this));

        backImage = findViewById(R.id.back_img);
        backImage.setOnClickListener(this);
        myTaskText = findViewById(R.id.my_task);
        myTaskText.setOnClickListener(this);

        emptyLayout = findViewById(R.id.ll_empty);
        noDataImage = findViewById(R.id.iv_nodata);
        noDataText = findViewById(R.id.tv_nodata);
        noDataText.setOnClickListener(this);
        // View.setBackground exists only from API 16, so older devices keep the layout's own
        // background.
        if (Build.VERSION.SDK_INT >= 16) {
            noDataText.setBackground(DrawableUtil.createRoundDrawable(this, ThemeStyleManager.getInstance().getThemeColor(), 25));
        }
    }

    private void subscribeEvents() {
        // List results arrive on EventBus keys, and the presenter is only asked to start, load or
        // refresh. onDestroy unregisters this activity from EventBus.
        EventBus.getInstance()
                .subscribe("ASO_LIST_REFRESH_RESULT_KEY", new ArrayList<TaskItem>(), new EventBus.DataCallback() {
                    @Override
                    public void onData(Object data) {
                        handleResult((List<TaskItem>) data);
                    }

                    public void handleResult(List<TaskItem> newData) {
                        // A null or empty result switches to the empty layout with the no-task
                        // image.
                        if (newData != null && newData.size() > 0) {
                            refreshLayout.setVisibility(View.VISIBLE);
                            emptyLayout.setVisibility(View.GONE);

                            List<TaskItem> oldData = taskAdapter.getData();
                            // A size change means positions no longer line up, so the whole list
                            // is redrawn. Equal sizes allow the per-position diff below.
                            if (oldData == null || oldData.size() != newData.size()) {
                                taskAdapter.setData(newData);
                                taskAdapter.notifyDataSetChanged();
                            } else {
                                // The diff runs before setData so it compares against the list the
                                // adapter was showing.
                                ArrayList<Integer> changedItems = findChangedItems(oldData, newData);
                                taskAdapter.setData(newData);
                                // When every row differs, one full refresh replaces N single-item
                                // notifications.
                                if (changedItems.size() == newData.size()) {
                                    taskAdapter.notifyDataSetChanged();
                                } else {
                                    for (int i = 0; i < changedItems.size(); i++) {
                                        taskAdapter.notifyItemChanged(changedItems.get(i));
                                    }
                                }
                            }
                        } else {
                            refreshLayout.setVisibility(View.GONE);
                            emptyLayout.setVisibility(View.VISIBLE);
                            noDataImage.setImageResource(R.drawable.no_task_list);
                        }

                        // This runs for both outcomes so the refresh spinner always stops.
                        // Load-more is switched off after every refresh result.
                        refreshLayout.finishRefresh();
                        refreshLayout.setEnableLoadMore(false);
                    }
                })
                .bindTo(this);

        EventBus.getInstance()
                .subscribe("ASO_LIST_LOAD_RESULT_KEY", new ArrayList<TaskItem>(), new EventBus.DataCallback() {
                    @Override
                    public void onData(Object data) {
                        handleLoadResult((List<TaskItem>) data);
                    }

                    public void handleLoadResult(List<TaskItem> newData) {
                        // Load-more results only stop the footer animation. Their items are never
                        // added to the adapter.
                        refreshLayout.finishLoadMore();
                    }
                })
                .bindTo(this);

        // 接收刷新请求消息
        EventBus.getInstance()
                .subscribe("ASO_LIST_REFRESH_KEY", String.class, new EventBus.DataCallback() {
                    @Override
                    public void onData(Object data) {
                        handleRefreshRequest((String) data);
                    }

                    public void handleRefreshRequest(String requestData) {
                        // The payload string is ignored, so any message on this key triggers a
                        // reload.
                        refreshTasks();
                    }
                })
                .bindTo(this);
    }

    private void loadBanner() {
        AdManager.getInstance().loadAds(0, 5, new SDKManager.AdListener() {
            @Override
            public void onLoad(ArrayList<AdItem> ads, AsoTaskInfoImpl task, CpaAdInfo cpa) {
                // The ad callback can arrive after the activity is gone. In that case none of its
                // views are touched.
                if (isDestroyed()) return;
                if (ads.isEmpty()) {
                    bannerLayout.setVisibility(View.GONE);
                } else {
                    bannerLayout.setVisibility(View.VISIBLE);
                    for (int i = 0; i < ads.size(); i++) {
                        bannerUrlList.add(ads.get(i).getImageUrl());
                    }

                    bannerPager.setAdapter(new AdBannerAdapter(AppContextHolder.getInstance().getContext(), ads));
                    initPointViews();
                    // Auto-scroll starts only here, so it never runs with an empty banner list.
                    startBannerAutoScroll();

                    bannerPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }

                        @Override
                        public void onPageSelected(int position) {
                            // Marks the dot for the selected page and clears every other dot.
                            int length = bannerUrlList.size();
                            for (int i = 0; i < length; i++) {
                                pointViews[position].setBackgroundResource(R.drawable.is_selected);
                                if (position != i) {
                                    pointViews[i].setBackgroundResource(R.drawable.no_selected);
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * 初始化滚动图片下方的点
     */
    private void initPointViews() {
        // There is one slot per banner. Dots are created only for two or more banners, so with a
        // single banner the array holds just null.
        pointViews = new ImageView[bannerUrlList.size()];
        if (bannerUrlList.size() > 1) {
            //将点点加入到ViewGroup中
            for (int i = 0; i < bannerUrlList.size(); i++) {
                pointImage = new ImageView(this);
                // LayoutParams sizes and margins are raw pixels, not dp.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(20, 20);
                params.setMargins(20, 0, 20, 0);
                pointImage.setLayoutParams(params);
                pointImage.setPadding(30, 0, 30, 0);
                pointViews[i] = pointImage;
                if (i == 0) {
                    //默认选中第一张图片
                    pointImage.setBackgroundResource(R.drawable.is_selected);
                } else {
                    pointImage.setBackgroundResource(R.drawable.no_selected);
                }
                guideLayout.addView(pointViews[i]);
            }
        }
    }

    /**
     * 开始轮播图切换
     */
    private void startBannerAutoScroll() {
        // The first switch happens after 3 s, then every 3 s after that. The index wraps, so with
        // 3 banners the pages go 1, 2, 0, 1.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                currentPage++;
                final int size = bannerUrlList.size();
                if (currentPage >= size) {
                    currentPage = 0;
                }
                bannerPager.setCurrentItem(currentPage, true);
                handler.postDelayed(this, 3000);
            }
        }, 3 * 1000);
    }

    /**
     * Returns the positions whose task differs in id, underway state, surplus count or locked task
     * id. Changes to other fields go undetected. Every item's data must be an AsoTaskInfo, or the
     * cast throws.
     */
    private ArrayList<Integer> findChangedItems(List<TaskItem> oldData, List<TaskItem> newData) {
        ArrayList<Integer> changedItems = new ArrayList<>();
        for (int i = 0; i < newData.size(); i++) {
            // A position with no old counterpart always counts as changed.
            if (oldData == null || i >= oldData.size()) {
                changedItems.add(i);
                continue;
            }

            AsoTaskInfo newTask = (AsoTaskInfo) newData.get(i).getData();
            AsoTaskInfo oldTask = (AsoTaskInfo) oldData.get(i).getData();
            if (newTask.getId() != oldTask.getId()
                    || newTask.isUnderway() != oldTask.isUnderway()
                    || newTask.getSurplusCount() != oldTask.getSurplusCount()
                    || newTask.getLockedTaskId() != oldTask.getLockedTaskId()) {
                changedItems.add(i);
            }
        }
        return changedItems;
    }

    private void refreshTasks() {
        // When offline, the list is replaced by the no-network empty state and no request is made.
        if (NetworkUtil.isNetworkAvailable()) {
            presenter.loadTasks();
        } else {
            refreshLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            noDataImage.setImageResource(R.drawable.no_network);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // 停止轮播图自动切换
        handler.removeCallbacksAndMessages(null);

        // The presenter and the EventBus subscriptions are released together with the activity.
        presenter.destroy();

        EventBus.getInstance().unregister(this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh goes to the presenter directly, skipping the network check that
        // load-more and the retry button use.
        presenter.refresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Load-more reloads the whole list rather than fetching a next page.
        refreshTasks();
    }

    @Override
    public void onClick(View v) {
        if (v == noDataText) {
            refreshTasks();
            // The toast shows even when offline, right after the no-network state appears.
            ToastUtil2.getInstance().show(getString(R.string.load_task_list));
        }
        if (v == backImage) {
            finish();
        }
        if (v == myTaskText) {
            // Opens the user's own task list as a queued page.
            TaskQueue.create("MYTASK_PAGE").add(new MyTaskListFragment()).build().start();
        }
    }

}
