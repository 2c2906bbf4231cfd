package com.yj.mcsdk.module.asoandcpa;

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
import android.widget.RelativeLayout;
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
import com.yj.mcsdk.module.aso.list.AsoTaskInfo;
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

public class AsoAndCpaTaskListActivity extends BaseActivity2 implements View.OnClickListener,
        OnRefreshListener,
        OnLoadMoreListener {

    private ImageView backButton;
    private TextView superiorTaskTab,experienceTaskTab,signTaskTab;
    private LinearLayout asoEmptyLayout,cpaEmptyLayout,signEmptyLayout;
    private RecyclerView asoRecycler,cpaRecycler,signRecycler;
    private SmartRefreshLayout asoRefresh,cpaRefresh,signRefresh;
    /**
     * One adapter per page, fixed for the activity's lifetime, so the diff can read the previously
     * shown data back from it.
     */
    private TaskAdapter asoAdapter = new TaskAdapter(),
            cpaAdapter = new TaskAdapter(),
            signAdapter = new TaskAdapter();
    private TaskPresenter taskPresenter = new TaskPresenter();
    private View myTaskView;
    private Animation indicatorAnimation = null;
    private View underlineView;
    private int underlineWidth,tabOffset,screenWidth, tabStep;
    private DisplayMetrics displayMetrics;
    private ViewPager taskViewPager;
    private ArrayList<View> pageViews;
    private RelativeLayout bannerLayout;
    private ViewPager guideViewPager;
    private LinearLayout guidePointLayout;
    private ImageView cpaEmptyImage,asoEmptyImage,signEmptyImage,pointView;
    private TextView cpaEmptyText,asoEmptyText,signEmptyText;
    private ImageView[] pointViews;
    /**
     * The underline's current x in pixels, updated after every tab animation.
     */
    int indicatorOffset = 0;
    /**
     * Set once the first automatic page choice has been made, so later results never move the
     * user's page.
     */
    private Boolean autoSwitched = false;
    private ArrayList<String> bannerImageUrls = new ArrayList<>();
    private Handler bannerHandler = new Handler();
    private int bannerIndex = 0;
    private List<TaskItem> asoTaskList = new ArrayList<>();
    private List<TaskItem> cpaTaskList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be applied before super.onCreate and setContentView so the inflated views
        // pick it up.
        ThemeStyleManager.getInstance().applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mc_activity_asocpa_task_list);
        //初始化
        backButton = findViewById(R.id.iv_back);
        superiorTaskTab = findViewById(R.id.tv_superior_task);
        experienceTaskTab = findViewById(R.id.tv_experience_task);
        signTaskTab = findViewById(R.id.tv_sign_task);
        myTaskView = findViewById(R.id.my_task);
        underlineView = findViewById(R.id.iv_underline);
        bannerLayout = findViewById(R.id.rl_banner);
        guideViewPager = findViewById(R.id.guide_vp);
        guidePointLayout = findViewById(R.id.guide_ll_point);
        taskViewPager = findViewById(R.id.viewPager);
        backButton.setOnClickListener(this);
        myTaskView.setOnClickListener(this);
        superiorTaskTab.setOnClickListener(this);
        experienceTaskTab.setOnClickListener(this);
        signTaskTab.setOnClickListener(this);
        //设置下划线
        if (Build.VERSION.SDK_INT >= 16) {
            underlineView.setBackground(DrawableUtil.createRoundDrawable(this,ThemeStyleManager.getInstance().getThemeColor(),20));
        }
        //装载layout
        LayoutInflater inflater = getLayoutInflater();
        View superiorTaskLayout = inflater.inflate(R.layout.mc_layout_task_fragment, null);
        asoEmptyLayout = superiorTaskLayout.findViewById(R.id.ll_empty);
        asoEmptyImage = superiorTaskLayout.findViewById(R.id.iv_nodata);
        asoEmptyImage.setImageResource(R.drawable.no_task_list);
        asoEmptyText = superiorTaskLayout.findViewById(R.id.tv_nodata);
        asoEmptyText.setText("刷新");
        asoRecycler = superiorTaskLayout.findViewById(R.id.recycler);
        asoRefresh = superiorTaskLayout.findViewById(R.id.refresh);
        asoRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        asoRecycler.setAdapter(asoAdapter);
        asoEmptyText.setOnClickListener(this);
        asoRefresh.setOnRefreshListener(this);
        asoRefresh.setOnLoadMoreListener(this);

        View cpaTaskLayout = inflater.inflate(R.layout.mc_layout_task_fragment, null);
        cpaEmptyLayout = cpaTaskLayout.findViewById(R.id.ll_empty);
        cpaEmptyImage = cpaTaskLayout.findViewById(R.id.iv_nodata);
        cpaEmptyImage.setImageResource(R.drawable.no_task_list);
        cpaEmptyText = cpaTaskLayout.findViewById(R.id.tv_nodata);
        cpaEmptyText.setText("刷新");
        cpaRecycler = cpaTaskLayout.findViewById(R.id.recycler);
        cpaRefresh = cpaTaskLayout.findViewById(R.id.refresh);
        cpaRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        cpaRecycler.setAdapter(cpaAdapter);
        cpaEmptyText.setOnClickListener(this);
        cpaRefresh.setOnRefreshListener(this);
        cpaRefresh.setOnLoadMoreListener(this);

        View signTaskLayout = inflater.inflate(R.layout.mc_layout_task_fragment, null);
        signEmptyLayout = signTaskLayout.findViewById(R.id.ll_empty);
        signEmptyImage = signTaskLayout.findViewById(R.id.iv_nodata);
        signEmptyText = signTaskLayout.findViewById(R.id.tv_nodata);
        signRecycler = signTaskLayout.findViewById(R.id.recycler);
        signRefresh = signTaskLayout.findViewById(R.id.refresh);
        signRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        signRecycler.setAdapter(signAdapter);
        signEmptyText.setOnClickListener(this);
        signRefresh.setOnRefreshListener(this);
        signRefresh.setOnLoadMoreListener(this);
        if (Build.VERSION.SDK_INT >= 16) {
            asoEmptyText.setBackground(DrawableUtil.createRoundDrawable(this,ThemeStyleManager.getInstance().getThemeColor(),25));
            cpaEmptyText.setBackground(DrawableUtil.createRoundDrawable(this,ThemeStyleManager.getInstance().getThemeColor(),25));
            signEmptyText.setBackground(DrawableUtil.createRoundDrawable(this,ThemeStyleManager.getInstance().getThemeColor(),25));
        }

        // The order of pageViews fixes the page indices: 0 is the ASO list, 1 is the CPA list and
        // 2 is the sign list. The tab clicks, onRefresh, onLoadMore and the no-network branch all
        // rely on these indices.
        pageViews = new ArrayList<>();
        pageViews.add(superiorTaskLayout);
        pageViews.add(cpaTaskLayout);
        pageViews.add(signTaskLayout);

        // 装载Banner并注册列表刷新监听
        loadLists();
        initUnderline();
        // The adapter reuses the three views held in pageViews instead of creating new ones.
        // destroyItem only detaches a view, so each recycler and its adapter survive page swaps.
        // isViewFromObject compares identity because instantiateItem returns the view itself.
        taskViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pageViews.size();
            }
            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView(pageViews.get(position));
            }
            @Override
            @NonNull
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                container.addView(pageViews.get(position));
                return pageViews.get(position);
            }
            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }
        });
        taskViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }
            @Override
            public void onPageSelected(int index) {
                switch (index) {
                    case 0:
                        superiorTaskTab.setSelected(true);
                        experienceTaskTab.setSelected(false);
                        signTaskTab.setSelected(false);
                        // Each move goes from the last resting x to the new tab's x, then records
                        // the new x. If indicatorOffset were not updated, the next move would
                        // start from the wrong place and the underline would jump.
                        indicatorAnimation = new TranslateAnimation(indicatorOffset, tabOffset, 0, 0);
                        indicatorOffset = tabOffset;
                        break;
                    case 1:
                        superiorTaskTab.setSelected(false);
                        experienceTaskTab.setSelected(true);
                        signTaskTab.setSelected(false);
                        indicatorAnimation = new TranslateAnimation(indicatorOffset, tabStep + tabOffset, 0, 0);
                        indicatorOffset = tabStep + tabOffset;
                        break;
                    case 2:
                        superiorTaskTab.setSelected(false);
                        experienceTaskTab.setSelected(false);
                        signTaskTab.setSelected(true);
                        indicatorAnimation = new TranslateAnimation(indicatorOffset, tabStep * 2 + tabOffset, 0, 0);
                        indicatorOffset = tabStep * 2 + tabOffset;
                        break;
                    default:
                        break;
                }
                // A TranslateAnimation does not move the view's layout. Without fillAfter the
                // underline would snap back to its layout position when the 200 ms animation ends.
                indicatorAnimation.setFillAfter(true);
                indicatorAnimation.setDuration(200);
                underlineView.startAnimation(indicatorAnimation);
            }
            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void loadLists() {
        // 加载轮询图
        loadBanner();
        // 注册三个Tab的refresh结果监听
        registerRefreshListeners();
    }

    private void registerRefreshListeners() {
        // 监听超级任务刷新结果
        EventBus.getInstance().subscribe("ASO_LIST_REFRESH_RESULT_KEY", new ArrayList<TaskItem>(),
                new EventBus.DataCallback(){
                    @Override
                    public void onData(Object o) {
                        // The payload is cast unchecked. Anything other than a List<TaskItem>
                        // fails here with a ClassCastException.
                        onAsoListResult((List<TaskItem>) o);
                    }
                    public void onAsoListResult(List<TaskItem> taskInfos) {
                        // 无数据显示空数据页
                        if (taskInfos.isEmpty()) {
                            taskViewPager.setCurrentItem(1);
                            asoRefresh.setVisibility(View.GONE);
                            asoRecycler.setVisibility(View.GONE);
                            asoEmptyLayout.setVisibility(View.VISIBLE);
                        } else {
                            asoRefresh.setVisibility(View.VISIBLE);
                            asoRecycler.setVisibility(View.VISIBLE);
                            asoEmptyLayout.setVisibility(View.GONE);
                            // 判断新数据和旧数据变动，减少页面刷新
                            asoTaskList = taskInfos;
                            List<TaskItem> oldTaskInfos = asoAdapter.getData();
                            // A partial update is used only when the old and new counts match. The
                            // diff compares items position by position, so a reordered list marks
                            // every moved position. When every position differs, one full refresh
                            // replaces a notify per row.
                            if (oldTaskInfos != null && oldTaskInfos.size() == taskInfos.size()) {
                                ArrayList<Integer> diffTasks = diffAsoTasks(oldTaskInfos, taskInfos);
                                asoAdapter.setData(taskInfos);
                                // 了解数据源是否全部要刷新
                                if (diffTasks.size() == taskInfos.size()) {
                                    asoAdapter.notifyDataSetChanged();
                                } else {
                                    for (int i=0; i<diffTasks.size(); i++) {
                                        asoAdapter.notifyItemChanged(diffTasks.get(i));
                                    }
                                }
                            } else {
                                asoAdapter.setData(taskInfos);
                                asoAdapter.notifyDataSetChanged();
                            }
                        }
                        // 刷新状态归位
                        asoRefresh.finishRefresh();
                        asoRefresh.setEnableLoadMore(false);
                    }
                }).bindTo(this);
        // 监听CPA列表刷新结果
        EventBus.getInstance().subscribe("CPA_LIST_REFRESH_RESULT_KEY", new ArrayList<TaskItem>(),
                new EventBus.DataCallback(){
                    @Override
                    public void onData(Object o) {
                        onCpaListResult((List<TaskItem>) o);
                    }
                    public void onCpaListResult(List<TaskItem> taskInfos) {
                        // 无数据显示空数据页
                        if (taskInfos.isEmpty()) {
                            // An empty CPA list switches the pager to page 0.
                            taskViewPager.setCurrentItem(0);
                            cpaRefresh.setVisibility(View.GONE);
                            cpaRecycler.setVisibility(View.GONE);
                            cpaEmptyLayout.setVisibility(View.VISIBLE);
                        } else {
                            cpaRefresh.setVisibility(View.VISIBLE);
                            cpaRecycler.setVisibility(View.VISIBLE);
                            cpaEmptyLayout.setVisibility(View.GONE);
                            // 判断新数据和旧数据变动，减少页面刷新
                            cpaTaskList = taskInfos;
                            List<TaskItem> oldTaskInfos = cpaAdapter.getData();
                            if (oldTaskInfos != null && oldTaskInfos.size() == taskInfos.size()) {
                                cpaAdapter.setData(taskInfos);
                                cpaAdapter.notifyDataSetChanged();
                                ArrayList<Integer> diffTasks = diffCpaTasks(oldTaskInfos, taskInfos);
                                cpaAdapter.setData(taskInfos);
                                // 了解数据源是否全部要刷新
                                if (diffTasks.size() == taskInfos.size()) {
                                    cpaAdapter.notifyDataSetChanged();
                                } else {
                                    for (int i=0; i<diffTasks.size(); i++) {
                                        cpaAdapter.notifyItemChanged(diffTasks.get(i));
                                    }
                                }
                            } else {
                                cpaAdapter.setData(taskInfos);
                                cpaAdapter.notifyDataSetChanged();
                            }
                        }
                        // 刷新状态归位
                        cpaRefresh.finishRefresh();
                        cpaRefresh.setEnableLoadMore(false);
                        // Activity开屏默认初始页，首次数据进行页面切换
                        if (!autoSwitched && !asoTaskList.isEmpty() && !cpaTaskList.isEmpty()) {
                            autoSwitched = true;
                            if (asoTaskList.size() >= cpaTaskList.size()) {
                                taskViewPager.setCurrentItem(0);
                            } else {
                                taskViewPager.setCurrentItem(1);
                            }
                        }
                    }
                }).bindTo(this);
        // 监听签到任务列表刷新结果
        EventBus.getInstance().subscribe("SIGN_LIST_REFRESH_RESULT_KEY", new ArrayList<TaskItem>(),
                new EventBus.DataCallback(){
                    @Override
                    public void onData(Object o) {
                        onSignListResult((List<TaskItem>) o);
                    }
                    public void onSignListResult(List<TaskItem> taskInfos) {
                        // 无数据显示空数据页
                        if (taskInfos.isEmpty()) {
                            signRefresh.setVisibility(View.GONE);
                            signRecycler.setVisibility(View.GONE);
                            signEmptyLayout.setVisibility(View.VISIBLE);
                        } else {
                            signRefresh.setVisibility(View.VISIBLE);
                            signRecycler.setVisibility(View.VISIBLE);
                            signEmptyLayout.setVisibility(View.GONE);
                            // 判断新数据和旧数据变动，减少页面刷新
                            List<TaskItem> oldTaskInfos = signAdapter.getData();
                            if (oldTaskInfos != null && oldTaskInfos.size() == taskInfos.size()) {
                                signAdapter.setData(taskInfos);
                                signAdapter.notifyDataSetChanged();
                                ArrayList<Integer> diffTasks = diffSignTasks(oldTaskInfos, taskInfos);
                                signAdapter.setData(taskInfos);
                                // 了解数据源是否全部要刷新
                                if (diffTasks.size() == taskInfos.size()) {
                                    signAdapter.notifyDataSetChanged();
                                } else {
                                    for (int i=0; i<diffTasks.size(); i++) {
                                        signAdapter.notifyItemChanged(diffTasks.get(i));
                                    }
                                }
                            } else {
                                signAdapter.setData(taskInfos);
                                signAdapter.notifyDataSetChanged();
                            }
                        }
                        // 停止刷新
                        signRefresh.finishRefresh();
                        signRefresh.setEnableLoadMore(false);
                    }
                }).bindTo(this);
        // 监听CPA刷新
        EventBus.getInstance().subscribe("CPA_LIST_REFRESH_KEY", String.class, new EventBus.DataCallback() {
            @Override
            public void onData(Object o) {
                onCpaRefreshKey((String)o);
            }
            public void onCpaRefreshKey(String refreshNameKey) {
                refreshOrShowNoNetwork();
            }
        }).bindTo(this);
    }

    // 加载轮询图
    private void loadBanner() {
        AdManager.getInstance().loadAds(0, 5, new SDKManager.AdListener() {
            @Override
            public void onLoad(ArrayList<AdItem> adItems, AsoTaskInfoImpl aso, CpaAdInfo cpa) {
                // The ad callback can arrive after the activity is gone, and the views must not be
                // touched then.
                if (isDestroyed()) return;
                if(adItems.isEmpty()) {
                    bannerLayout.setVisibility(View.GONE);
                } else {
                    bannerLayout.setVisibility(View.VISIBLE);
                    for (int i = 0; i< adItems.size(); i++) {
                        // Only the size of this list is used: it sets the number of dots and the
                        // autoplay wrap point.
                        bannerImageUrls.add(adItems.get(i).getImageUrl());
                    }
                    guideViewPager.setAdapter(new AdBannerAdapter(AppContextHolder.getInstance().getContext(), adItems));
                    createIndicatorDots();
                    startBannerAutoPlay();
                    guideViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageSelected(int i) {
                            int length = bannerImageUrls.size();
                            for (int j=0; j<length; j++)
                            {
                                // Marks dot i as selected and every other dot as unselected.
                                pointViews[i].setBackgroundResource(R.drawable.is_selected);
                                if (i != j)
                                {
                                    pointViews[j].setBackgroundResource(R.drawable.no_selected);
                                }
                            }
                        }
                        @Override
                        public void onPageScrolled(int i, float v, int i1) {

                        }
                        @Override
                        public void onPageScrollStateChanged(int i) {

                        }
                    });
                }
            }
        });
    }

    // 创建轮询索引
    private void createIndicatorDots() {
        // Dots are added only for two or more ads. With a single ad the array keeps its null
        // entries.
        pointViews = new ImageView[bannerImageUrls.size()];
        if (bannerImageUrls.size()>1) {
            for (int i = 0; i < bannerImageUrls.size(); i++) {
                //循环要添加的point(小圆点)的个数，把新new出来的小圆点加入到对应的容器中
                pointView = new ImageView(this);
                // Size, margins and padding are raw pixels, not dp.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(20, 20);
                params.setMargins(20, 0, 20, 0);
                pointView.setLayoutParams(params);
                pointView.setPadding(30, 0, 30, 0);
                //然后在下边的代码中将每一个小圆点也加入到数组中去，以便在后面记录并且识别当前页面是第几页。
                pointViews[i] = pointView;
                //第一个小圆点默认选中，其余为未选中
                if (i == 0) {
                    pointView.setBackgroundResource(R.drawable.is_selected);
                } else {
                    pointView.setBackgroundResource(R.drawable.no_selected);
                }
                guidePointLayout.addView(pointViews[i]);
            }
        }
    }

    // 自动轮询
    private void startBannerAutoPlay() {
        // Advances one banner page every 3000 ms and wraps to 0 after the last. With 3 ads the
        // index runs 0, 1, 2, 0. The runnable reposts itself until onDestroy removes it.
        bannerHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                bannerIndex++;
                int length = bannerImageUrls.size();
                if (bannerIndex >= length) {
                    bannerIndex = 0;
                }
                guideViewPager.setCurrentItem(bannerIndex, true);
                bannerHandler.postDelayed(this, 3000);
            }
        }, 3000);
    }

    /**
     * Returns the positions in news whose item differs from the item at the same position in old.
     * A difference in id, underway state, surplus count or locked task id counts as a change.
     * Positions past the end of old, or every position when old is null, count as changed. Both
     * lists must hold AsoTaskInfo data or the cast throws.
     */
    private ArrayList<Integer> diffAsoTasks(List<TaskItem> old, List<TaskItem> news) {
        ArrayList<Integer> diffTasks = new ArrayList<>();
        for (int j=0; j<news.size(); j++) {
            if (old!=null && j<old.size()) {
                AsoTaskInfo item = (AsoTaskInfo) news.get(j).getData();
                AsoTaskInfo oItem = (AsoTaskInfo) old.get(j).getData();
                if (item.getId() != oItem.getId() ||
                        item.isUnderway() != oItem.isUnderway() ||
                        item.getSurplusCount() != oItem.getSurplusCount() ||
                        item.getLockedTaskId() != oItem.getLockedTaskId()) {
                    diffTasks.add(j);
                }
            } else {
                diffTasks.add(j);
            }
        }
        return diffTasks;
    }

    private ArrayList<Integer> diffCpaTasks(List<TaskItem> old, List<TaskItem> news) {
        ArrayList<Integer> diffTasks = new ArrayList<>();
        for (int j=0; j<news.size(); j++) {
            if (old!=null && j<old.size()) {
                CpaTaskInfo item = (CpaTaskInfo) news.get(j).getData();
                CpaTaskInfo oItem = (CpaTaskInfo) old.get(j).getData();
                if (item.getId() != oItem.getId() ||
                        item.isUnderway() != oItem.isUnderway() ||
                        item.getSurplusCount() != oItem.getSurplusCount() ||
                        item.getLockedTaskId() != oItem.getLockedTaskId()) {
                    diffTasks.add(j);
                }
            } else {
                diffTasks.add(j);
            }
        }
        return diffTasks;
    }

    /**
     * Only the id is compared here, so other changes to a sign task at the same position report no
     * change.
     */
    private ArrayList<Integer> diffSignTasks(List<TaskItem> old, List<TaskItem> news) {
        ArrayList<Integer> diffTasks = new ArrayList<>();
        for (int j=0; j<news.size(); j++) {
            if (old!=null && j<old.size()) {
                SignTaskInfo item = (SignTaskInfo) news.get(j).getData();
                SignTaskInfo oItem = (SignTaskInfo) old.get(j).getData();
                if (item.getId() != oItem.getId()) {
                    diffTasks.add(j);
                }
            } else {
                diffTasks.add(j);
            }
        }
        return diffTasks;
    }

    // 初始化顶部TAB
    private void initUnderline() {
        // 顶部Tab下划线位置
        underlineView.post(new Runnable() {
            @Override
            public void run() {
                int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                underlineView.measure(widthSpec, heightSpec);
                underlineWidth = underlineView.getWidth();
                displayMetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                screenWidth = displayMetrics.widthPixels;
                // tabOffset is the margin that centres the underline inside one third of the
                // screen. With screenWidth 1080 and underlineWidth 60 it is (360 - 60) / 2 = 150.
                // Integer division drops any remainder.
                tabOffset = (int) (screenWidth / 3 - underlineWidth)/2;
                // tabStep is one tab's width, so tab n's underline starts at tabStep * n +
                // tabOffset. With the numbers above that is 150, 510 and 870 for the three tabs.
                tabStep = tabOffset * 2 + underlineWidth;
                // indicatorOffset is the x the underline currently rests at, so the next tab
                // change animates from there.
                indicatorOffset = tabOffset;
                indicatorAnimation = new TranslateAnimation(tabOffset,tabOffset,0,0);
                indicatorAnimation.setFillAfter(true);
                indicatorAnimation.setDuration(200);
                underlineView.startAnimation(indicatorAnimation);
            }
        });
        // 顶部Tab选取
        taskViewPager.setCurrentItem(0);
        superiorTaskTab.setSelected(true);
        experienceTaskTab.setSelected(false);
        signTaskTab.setSelected(false);
    }

    @Override
    public void onClick(View v) {
        // The retry text on the ASO and CPA pages refreshes with a toast, while the sign page's
        // empty text jumps to page 1.
        if (v == backButton) {
            finish();
        } else if (v == asoEmptyText || v == cpaEmptyText) {
            refreshOrShowNoNetwork();
            ToastUtil2.getInstance().show(getString(R.string.load_task_list));
        } else if (v == superiorTaskTab) {
            taskViewPager.setCurrentItem(0);
        } else if (v == experienceTaskTab || v == signEmptyText) {
            taskViewPager.setCurrentItem(1);
        } else if (v == signTaskTab) {
            taskViewPager.setCurrentItem(2);
        } else if (v == myTaskView) {
            TaskQueue.create("MYTASK_PAGE").add(new MyTaskListFragment()).build().start();
        }
    }

    /**
     * Ids of 0 or below never match. Returns null when no item has the id, and every item must
     * hold AsoTaskInfo data.
     */
    private AsoTaskInfo findAsoTaskById(int id,List<TaskItem> list) {
        if(id > 0){
            for (int i=0;i<list.size();i++) {
                AsoTaskInfo taskInfo = (AsoTaskInfo) list.get(i).getData();
                if (taskInfo.getId() == id) {
                    return (AsoTaskInfo) list.get(i).getData();
                }
            }
        }
        return null;
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The presenter starts after onCreate, so the result subscriptions already exist when the
        // first results are posted.
        taskPresenter.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        taskPresenter.stop();
        EventBus.getInstance().unregister(this);
        // Drops the pending autoplay runnable so it stops touching the banner pager after
        // destruction.
        bannerHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // All three refresh layouts share this listener. The action follows the page currently
        // shown, not the layout that fired.
        if (taskViewPager.getCurrentItem() == 0) {
            taskPresenter.loadMoreAsoList();
        } else if (taskViewPager.getCurrentItem() == 1) {
            taskPresenter.loadMoreCpaList();
        } else if (taskViewPager.getCurrentItem() == 2) {
            taskPresenter.loadMoreSignList();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (taskViewPager.getCurrentItem() == 0) {
            taskPresenter.refreshAsoList();
        } else if (taskViewPager.getCurrentItem() == 1) {
            taskPresenter.refreshCpaList();
        } else if (taskViewPager.getCurrentItem() == 2) {
            taskPresenter.refreshSignList();
        }
    }

    /**
     * With a network connection every list is refreshed through the presenter. Without one, only
     * the page currently shown switches to the no-network image.
     */
    private void refreshOrShowNoNetwork() {
        if (NetworkUtil.isNetworkAvailable()) {
            taskPresenter.refresh();
        } else {
            if (taskViewPager.getCurrentItem() == 0) {
                asoRefresh.setVisibility(View.GONE);
                asoEmptyLayout.setVisibility(View.VISIBLE);
                asoEmptyImage.setImageResource(R.drawable.no_network);
            } else if (taskViewPager.getCurrentItem() == 1) {
                cpaRefresh.setVisibility(View.GONE);
                cpaEmptyLayout.setVisibility(View.VISIBLE);
                cpaEmptyImage.setImageResource(R.drawable.no_network);
            } else if (taskViewPager.getCurrentItem() == 2) {
                signRefresh.setVisibility(View.GONE);
                signEmptyLayout.setVisibility(View.VISIBLE);
                signEmptyImage.setImageResource(R.drawable.no_network);
            }
        }
    }
}
