package com.yj.mcsdk.module.mytask.list;

import android.os.Build;
import android.os.Bundle;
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

import com.yj.mcsdk.R;
import com.yj.mcsdk.base.BaseActivity2;
import com.yj.mcsdk.manager.ThemeStyleManager;
import com.yj.mcsdk.recycler.TaskItem;
import com.yj.mcsdk.recycler.TaskAdapter;
import com.yj.mcsdk.util.EventBus;
import com.yj.mcsdk.util.DrawableUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的任务
 */
public class MyTaskActivity extends BaseActivity2 implements View.OnClickListener {

    private int underlineWidth;// 滚动条长度
    private int screenWidth;// 屏幕宽度
    private int tabOffset;// 滚动条初始偏移量
    private int tabStep;// 滚动条移动数值
    private DisplayMetrics displayMetrics;//显示信息

    private ImageView backImage;
    private ImageView firstEmptyImage;// 审核中页面，为空提示的图标
    private ImageView secondEmptyImage;// 已完成页面，为空提示图标
    private ImageView thirdEmptyImage;// 审核失败页面，为空提示的图标
    private TextView firstEmptyText;// 审核中页面，为空图标下面的文字，点击逻辑同退出按钮
    private TextView secondEmptyText;// 已完成页面，为空图标下面的文字，点击逻辑同退出按钮
    private TextView thirdEmptyText;// 审核失败页面，为空图标下面的文字，点击逻辑同退出按钮
    private TextView auditingTab;// 审核中
    private TextView completeTab;// 已完成
    private TextView failTab;// 审核失败
    private View underlineView; // 滚动条
    private RecyclerView auditingList;
    private RecyclerView completeList;
    private RecyclerView failList;
    private LinearLayout auditingEmptyLayout; // 审核中页面，空视图布局，items为空时显示
    private LinearLayout completeEmptyLayout;// 已完成页面，空视图布局，items为空时显示
    private LinearLayout failEmptyLayout;// 审核失败页面，空视图布局，items为空时显示
    private ViewPager viewPager;
    private ArrayList<View> pageViews;// 包含底下的三个页面（审核中、已完成、审核失败）

    private TaskAdapter auditingAdapter = new TaskAdapter();
    private TaskAdapter completeAdapter = new TaskAdapter();
    private TaskAdapter failAdapter = new TaskAdapter();
    private TaskPresenter presenter = new TaskPresenter();

    private Animation indicatorAnimation = null;
    int currentOffset = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView, so anything it sets on the activity is in
        // place before the layout is inflated.
        ThemeStyleManager.getInstance().applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mc_activity_mine_task);

        //init views
        backImage = findViewById(R.id.iv_back);
        auditingTab = findViewById(R.id.tv_auditing);
        completeTab = findViewById(R.id.tv_complete);
        failTab = findViewById(R.id.tv_fail);
        underlineView = findViewById(R.id.iv_underline);
        viewPager = findViewById(R.id.viewPager);
        backImage.setOnClickListener(this);
        auditingTab.setOnClickListener(this);
        completeTab.setOnClickListener(this);
        failTab.setOnClickListener(this);

        // 动态切换滚动条背景
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // View.setBackground exists only from API 16 (JELLY_BEAN); on older devices the
            // underline keeps its layout background.
            underlineView.setBackground(DrawableUtil.createRoundDrawable(this, ThemeStyleManager.getInstance().getThemeColor(), 20));
        }

        // 添加可以滚动的页面
        LayoutInflater inflater = getLayoutInflater();
        // 审核中列表的初始化
        View auditingPage = inflater.inflate(R.layout.mc_layout_mine_task_fragment, null);
        auditingEmptyLayout = auditingPage.findViewById(R.id.ll_empty);// 审核中，为空视图布局
        firstEmptyImage = auditingPage.findViewById(R.id.iv_nodata);
        firstEmptyText = auditingPage.findViewById(R.id.tv_nodata);
        auditingList = auditingPage.findViewById(R.id.recycler);
        auditingList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        auditingList.setAdapter(auditingAdapter);
        firstEmptyText.setOnClickListener(this);

        // 已完成列表的初始化
        View completePage = inflater.inflate(R.layout.mc_layout_mine_task_fragment, null);
        completeEmptyLayout = completePage.findViewById(R.id.ll_empty);// 已完成，为空视图布局
        secondEmptyImage = completePage.findViewById(R.id.iv_nodata);// 已完成，为空图标
        secondEmptyText = completePage.findViewById(R.id.tv_nodata);// 已完成，为空图标下面的文字
        completeList = completePage.findViewById(R.id.recycler);
        completeList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        completeList.setAdapter(completeAdapter);
        secondEmptyText.setOnClickListener(this);

        // 审核失败列表的初始化
        View failPage = inflater.inflate(R.layout.mc_layout_mine_task_fragment, null);
        failEmptyLayout = failPage.findViewById(R.id.ll_empty);// 审核失败，为空视图布局
        thirdEmptyImage = failPage.findViewById(R.id.iv_nodata);// 审核失败，为空图标
        thirdEmptyText = failPage.findViewById(R.id.tv_nodata);// 审核失败，为空图标下面的文字
        failList = failPage.findViewById(R.id.recycler);
        failList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        failList.setAdapter(failAdapter);
        thirdEmptyText.setOnClickListener(this);

        // 动态切换按钮背景
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Same API 16 guard as the underline; below it the three empty-state buttons keep
            // their layout background.
            firstEmptyText.setBackground(DrawableUtil.createRoundDrawable(this, ThemeStyleManager.getInstance().getThemeColor(), 25));
            secondEmptyText.setBackground(DrawableUtil.createRoundDrawable(this, ThemeStyleManager.getInstance().getThemeColor(), 25));
            thirdEmptyText.setBackground(DrawableUtil.createRoundDrawable(this, ThemeStyleManager.getInstance().getThemeColor(), 25));
        }

        //将视图放入ViewPager数据源
        pageViews = new ArrayList<>();
        // Page order is fixed: 0 auditing, 1 complete, 2 fail. onPageSelected and onClick use
        // these indices, so the three must be reordered together.
        pageViews.add(auditingPage);
        pageViews.add(completePage);
        pageViews.add(failPage);

        setupLists();
        setupIndicator();

        // 设置底下的viewPager
        viewPager.setAdapter(new PagerAdapter() {

            @Override
            public int getCount() {
                return pageViews.size();
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Pages live in pageViews for the whole activity, so a destroyed page is only
                // detached and the same View is re-added later.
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
                // instantiateItem returns the page View itself, so identity comparison is enough.
                return view == object;
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // currentOffset holds where the underline was left by the last animation, so each
                // move starts from there. With screenWidth 1080 and underlineWidth 60, the targets
                // are 150, 510 and 870.
                switch (position) {
                    case 0:
                        auditingTab.setSelected(true);
                        completeTab.setSelected(false);
                        failTab.setSelected(false);
                        indicatorAnimation = new TranslateAnimation(currentOffset, tabOffset, 0, 0);
                        currentOffset = tabOffset;
                        break;
                    case 1:
                        auditingTab.setSelected(false);
                        completeTab.setSelected(true);
                        failTab.setSelected(false);
                        indicatorAnimation = new TranslateAnimation(currentOffset, tabOffset + tabStep, 0, 0);
                        currentOffset = tabStep + tabOffset;
                        break;
                    case 2:
                        auditingTab.setSelected(false);
                        completeTab.setSelected(false);
                        failTab.setSelected(true);
                        indicatorAnimation = new TranslateAnimation(currentOffset, tabStep * 2 + tabOffset, 0, 0);
                        currentOffset = tabStep * 2 + tabOffset;
                        break;
                    default:
                        break;
                }

                // A TranslateAnimation does not move the view's layout position. fillAfter keeps
                // the line drawn at the end point until the next animation starts from
                // currentOffset.
                indicatorAnimation.setFillAfter(true);
                indicatorAnimation.setDuration(200);
                // 根据Tab的切换让指示线条做相应的移动
                underlineView.setAnimation(indicatorAnimation);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void setupLists() {
        // 更新数据
        requestTaskLists();
    }

    /**
     * Each subscription is bound to this activity, and onDestroy unregisters the activity from the
     * bus.
     */
    private void requestTaskLists() {
        // 更新列表数据
        EventBus.getInstance().subscribe("MYTASK_AUDITING_LIST_REFRESH_RESULT_KEY", new ArrayList<>(), new EventBus.DataCallback() {
            @Override
            public void onData(Object data) {
                // The value posted under this key must be a non-null List<TaskItem>. Anything else
                // fails on the cast or on isEmpty.
                updateList((List<TaskItem>) data);
            }

            public void updateList(List<TaskItem> list) {
                // On an empty list only the visibility changes. The adapter keeps its previous
                // items, hidden behind the empty layout.
                if (list.isEmpty()) {
                    auditingList.setVisibility(View.GONE);
                    auditingEmptyLayout.setVisibility(View.VISIBLE);
                } else {
                    auditingList.setVisibility(View.VISIBLE);
                    auditingEmptyLayout.setVisibility(View.GONE);

                    auditingAdapter.setData(list);
                    auditingAdapter.notifyDataSetChanged();
                }
            }
        }).bindTo(this);


        // 更新列表数据
        EventBus.getInstance().subscribe("MYTASK_COMPLETE_LIST_REFRESH_RESULT_KEY", new ArrayList<>(), new EventBus.DataCallback() {
            @Override
            public void onData(Object data) {
                updateList((List<TaskItem>) data);
            }

            public void updateList(List<TaskItem> list) {
                if (list.isEmpty()) {
                    completeList.setVisibility(View.GONE);
                    completeEmptyLayout.setVisibility(View.VISIBLE);
                } else {
                    completeList.setVisibility(View.VISIBLE);
                    completeEmptyLayout.setVisibility(View.GONE);
                    completeAdapter.setData(list);
                    completeAdapter.notifyDataSetChanged();
                }
            }
        }).bindTo(this);


        // 更新列表数据
        EventBus.getInstance().subscribe("MYTASK_FAIL_LIST_REFRESH_RESULT_KEY", new ArrayList<>(), new EventBus.DataCallback() {
            @Override
            public void onData(Object data) {
                updateList((List<TaskItem>) data);
            }

            public void updateList(List<TaskItem> list) {
                if (list.isEmpty()) {
                    failList.setVisibility(View.GONE);
                    failEmptyLayout.setVisibility(View.VISIBLE);
                } else {
                    failList.setVisibility(View.VISIBLE);
                    failEmptyLayout.setVisibility(View.GONE);
                    failAdapter.setData(list);
                    failAdapter.notifyDataSetChanged();
                }
            }
        }).bindTo(this);
    }

    // 控制底部的指示线条
    private void setupIndicator() {
        //线条宽度
        underlineView.post(new Runnable() {
            // Posted so it runs after the view is laid out and has a width. Until then tabOffset
            // and tabStep are 0.
            @Override
            public void run() {
                int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                underlineView.measure(widthSpec, heightSpec);
                underlineWidth = underlineView.getWidth();
                //屏幕的宽度
                displayMetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                screenWidth = displayMetrics.widthPixels;
                //根据Tab个数设置，这里的Tab个数是3个
                tabOffset = (screenWidth / 3 - underlineWidth) / 2;
                // Distance between the centres of adjacent tabs, about screenWidth / 3. Example:
                // 150 * 2 + 60 = 360.
                tabStep = tabOffset * 2 + underlineWidth;
                currentOffset = tabOffset;

                //将位移动画的终点位置设置为 tabOffset
                indicatorAnimation = new TranslateAnimation(tabOffset, tabOffset, 0, 0);
                indicatorAnimation.setFillAfter(true);//设置最后停留在终点位置
                indicatorAnimation.setDuration(200);//设置动画时长
                underlineView.setAnimation(indicatorAnimation);//开始动画
            }
        });

        // Selected states for the first page are set here by hand. onPageSelected only updates
        // them on later page changes.
        viewPager.setCurrentItem(0);//设置初始显示页
        auditingTab.setSelected(true);
        completeTab.setSelected(false);
        failTab.setSelected(false);
    }

    @Override
    public void onClick(View v) {
        // The empty-state buttons behave exactly like the back button and close the screen.
        if (v == backImage || v == firstEmptyText || v == secondEmptyText || v == thirdEmptyText) {
            finish();

        } else if (v == auditingTab) {
            viewPager.setCurrentItem(0);//设置选项卡指向第一个

        } else if (v == completeTab) {
            viewPager.setCurrentItem(1);//设置选项卡指向第2个
        } else if (v == failTab) {
            viewPager.setCurrentItem(2);//设置选项卡指向第3个

        }
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Started after onCreate has subscribed all three result keys, so results posted by the
        // presenter reach the lists.
        presenter.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.stop();
        EventBus.getInstance().unregister(this);
    }
}
