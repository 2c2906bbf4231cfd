package com.yj.mcsdk.module.sign.detail;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yj.mcsdk.R;
import com.yj.mcsdk.SDKManager;
import com.yj.mcsdk.AdManager;
import com.yj.mcsdk.base.BaseActivity2;
import com.yj.mcsdk.manager.ThemeStyleManager;
import com.yj.mcsdk.module.aso.list.detail.task.TaskStepSource;
import com.yj.mcsdk.module.sign.SignTaskInfo;
import com.yj.mcsdk.image.loader.ImageLoader;
import com.yj.mcsdk.util.EventBus;
import com.yj.mcsdk.util.DrawableUtil;
import com.yj.mcsdk.util.ToastUtil2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 签到任务详情
 */
public class SignTaskDetailActivity extends BaseActivity2 implements View.OnClickListener, TaskStepSource {

    private SignTaskInfo taskInfo;
    private ImageView iconImage;
    private ImageView backImage;
    private TextView titleText;
    private Button startButton;
    private TextView priceText;
    private TextView stepText;
    private LinearLayout expandLayout;
    private ViewGroup stepContainer;

    private SignDetailPresenter stepPresenter = new SignDetailPresenter();
    private int currentDay;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ThemeStyleManager.getInstance().applyTheme(this);
        super.onCreate(savedInstanceState);
        // The "data" extra must hold a SignTaskInfo. Its fields are read below without a null
        // check.
        taskInfo = (SignTaskInfo) getIntent().getSerializableExtra("data");
        setContentView(R.layout.mc_activity_sign_task_detail);

        // Attached before the views are looked up.
        stepPresenter.attach(this, taskInfo, this);

        backImage = findViewById(R.id.back_img);
        iconImage = findViewById(R.id.iv_sign_icon);
        titleText = findViewById(R.id.tv_title);
        priceText = findViewById(R.id.tv_sign_price);
        stepText = findViewById(R.id.tv_sign_step2);
        startButton = findViewById(R.id.btnStart);
        expandLayout = findViewById(R.id.ll_expand);
        stepContainer = findViewById(R.id.ll_step);
        backImage.setOnClickListener(this);
        startButton.setOnClickListener(this);
        expandLayout.setOnClickListener(this);

        ImageLoader.getInstance().loadCircleImage(taskInfo.getTaskIcon(), iconImage);
        titleText.setText(taskInfo.getTaskName());
        // 动态切换开始按钮背景
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            startButton.setBackground(DrawableUtil.createRoundDrawable(this, ThemeStyleManager.getInstance().getThemeColor(), 5));
        }

        try {
            // Key names must match the config exactly as spelled here. If parsing fails, price and
            // step keep their layout text and currentDay stays 0.
            JSONObject jo = new JSONObject(taskInfo.getCurrentSignInConfig());

            currentDay = jo.getInt("SingInDay");
            String price = jo.getString("ShowReward");
            int times = jo.getInt("TaskTimes");
            String step = jo.getString("TaskContent");
            priceText.setText("+" + price);
            priceText.setTextColor(ThemeStyleManager.getInstance().getThemeColor());
            stepText.setText(step);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ArrayList<String> cpaSignConfigList = taskInfo.getCpaTaskSingInConfigs();
        for (int i = 0; i < cpaSignConfigList.size(); i++) {
            SignStepView view = new SignStepView(this);
            try {
                JSONObject jo = new JSONObject(cpaSignConfigList.get(i));
                int date = jo.getInt("SingInDay");
                String price = jo.getString("ShowReward");
                view.setStepContent(date);
                view.setPrice(price);

                // On day 1 there are no past days to expand, so the expand control is hidden.
                if (currentDay == 1) {
                    expandLayout.setVisibility(View.GONE);
                }

                if (currentDay == date) {
                    view.markCurrentDay();
                }

                // Each row is compared with the current day. With currentDay 3, days 1–2 are past
                // (content hidden, background shown), day 3 is current, and day 4 onward is
                // future.
                if (currentDay < date) {
                    view.markFutureDay();
                } else if (currentDay == date) {
                    view.setBackgroundVisibility(View.GONE);
                } else {
                    view.setLinearLayoutVisibility(View.GONE);
                    view.setBackgroundVisibility(View.VISIBLE);
                }

                // The last row has no following step, so its bottom connecting line is hidden.
                if (i == cpaSignConfigList.size() - 1) {
                    view.setLineBottomVisibility(View.GONE);
                }

                stepContainer.addView(view);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // 更新下载进度
        EventBus.getInstance().subscribe("SIGN_UPDATE_PROGRESS_BAR", new HashMap(), new EventBus.DataCallback() {
            @Override
            public void onData(Object data) {
                updateDownloadProgress((HashMap<String, String>) data);
            }

            public void updateDownloadProgress(HashMap<String, String> item) {
                String downloaded = item.get("downloaded");
                // Letters are stripped from the package size, so "12.5MB" becomes "12.5".
                String size = Pattern.compile("[a-zA-z]").matcher(taskInfo.getPackageSize()).replaceAll("").trim();
                if (downloaded != null) {
                    // Both values must parse as numbers, or parsing throws. Example: "3.2" and
                    // "12.5" give "应用下载中 3.2M/12.5M".
                    if (Double.valueOf(downloaded) < Double.valueOf(size)) {
                        startButton.setText("应用下载中 " + downloaded + "M/" + size + "M");
                    } else {
                        startButton.setText("应用下载完成");
                    }
                }
            }
        }).bindTo(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 非返回键退出时才释放
        if (!finished) stepPresenter.release();
    }

    private boolean finished = false;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Set after super.onBackPressed calls finish. onDestroy runs later, so it still sees true
        // and skips release.
        finished = true;
        // Leaving by back abandons the sign task; the result is ignored.
        AdManager.getInstance().abandonSignTask(taskInfo.getId(), new SDKManager.ApplySignTaskListener() {
            @Override
            public void onFinish(boolean isSuccess) {
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view == backImage) {
            // Routed through onBackPressed so the back image also abandons the task.
            onBackPressed();
        } else if (view == startButton) {
            // An already applied task starts at once. Otherwise it starts only after a successful
            // apply.
            if (stepPresenter.isApplied()) {
                stepPresenter.startTask();
            } else {
                AdManager.getInstance().applySignTask(taskInfo.getId(), new SDKManager.ApplySignTaskListener() {
                    @Override
                    public void onFinish(boolean isSuccess) {
                        if (isSuccess) {
                            stepPresenter.startTask();
                        } else {
                            ToastUtil2.getInstance().show("任务已抢光，请申请其他任务");
                        }
                    }
                });
            }
        } else if (view == expandLayout) {
            // Rebuilds every row. Unlike the first build, past days keep their content visible,
            // and the expand control stays as it is.
            stepContainer.removeAllViews();
            ArrayList<String> cpaSignConfigList = taskInfo.getCpaTaskSingInConfigs();
            for (int i = 0; i < cpaSignConfigList.size(); i++) {
                SignStepView view2 = new SignStepView(this);
                try {
                    JSONObject jo = new JSONObject(cpaSignConfigList.get(i));
                    int date = jo.getInt("SingInDay");
                    String price = jo.getString("ShowReward");
                    view2.setStepContent(date);
                    view2.setPrice(price);

                    if (currentDay == date) {
                        view2.markCurrentDay();
                    }

                    if (currentDay < date) {
                        view2.markFutureDay();
                    } else if (currentDay == date) {
                        view2.setBackgroundVisibility(View.GONE);
                    } else {
                        view2.setBackgroundVisibility(View.VISIBLE);
                    }

                    if (i == cpaSignConfigList.size() - 1) {
                        view2.setLineBottomVisibility(View.GONE);
                    }
                    stepContainer.addView(view2);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public List<String> getSignInConfigs() {
        return null;
    }
}
