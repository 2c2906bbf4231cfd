package com.yj.mcsdk.module.cpa.list.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yj.mcsdk.R;
import com.yj.mcsdk.pending.PendingTaskUtil;
import com.yj.mcsdk.result.ActivityCodes;
import com.yj.mcsdk.result.ResultCallback;
import com.yj.mcsdk.result.model.ActivityResult;
import com.yj.mcsdk.base.BaseActivity2;
import com.yj.mcsdk.dialog.MessageDialog;
import com.yj.mcsdk.dialog.ProgressDialog;
import com.yj.mcsdk.manager.ProviderUtil;
import com.yj.mcsdk.manager.ThemeStyleManager;
import com.yj.mcsdk.module.aso.list.detail.task.TaskStepSource;
import com.yj.mcsdk.module.cpa.CpaTaskInfo;
import com.yj.mcsdk.module.cpa.list.detail.task.CpaTaskReleaseStep;
import com.yj.mcsdk.module.cpa.list.detail.task.CpaTaskSubmitStep;
import com.yj.mcsdk.module.cpa.list.detail.task.TaskStepType;
import com.yj.mcsdk.image.loader.ImageLoader;
import com.yj.mcsdk.task.Task;
import com.yj.mcsdk.task.TaskCallback;
import com.yj.mcsdk.task.TaskQueue;
import com.yj.mcsdk.task.TaskResult;
import com.yj.mcsdk.util.DrawableUtil;
import com.yj.mcsdk.util.EventBus;
import com.yj.mcsdk.util.TaskPermission;
import com.yj.mcsdk.util.ToastUtil2;
import com.yj.mcsdk.util.UriUtil;
import com.yj.mcsdk.util.WarpLinearLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Detail page for a CPA task. It builds the initial, custom, supplement, identity and screenshot
 * sections from the task's JSON steps, and drives the task flow from the start button and the back
 * key.
 */
public class CpaTaskDetailActivity extends BaseActivity2 implements View.OnClickListener, TaskStepSource {
    private CpaTaskInfo taskInfo;

    private ImageView backImg;
    private Button startButton;

    private ViewGroup stepsContainer;
    private ViewGroup submitContainer;

    private LinearLayout screenshotLayout;
    private WarpLinearLayout screenshotContainer;
    private ViewGroup submitLayout;
    private TextView priceSumText;
    private LinearLayout signTipsLayout;
    private View lineTopView;

    private ProgressDialog progressDialog;
    private CpaStepView firstStepView;
    private CpaIdentityView identityView1;
    private CpaIdentityView identityView2;
    private CpaIdentityView identityView3;

    private String stepConfigType;
    private String stepConfigValue;
    private String fileUrl;
    private String packageName;
    private String packageSize;
    private int stepType;

    private CpaTaskDataHolder taskDataHolder = new CpaTaskDataHolder();
    private CpaTaskFlow taskFlow = new CpaTaskFlow();
    /**
     * There is one Timer per activity, cancelled in onDestroy; onResume schedules on it each time
     * the page resumes.
     */
    private Timer timer = new Timer();
    private boolean finishedFlag = false;

    //需要提交的身份信息，与截图示例图片路径
    private ArrayList<String> submitIdentities;
    /**
     * Both lists come from the task info. When submitImageUrls is null, the screenshot section is
     * hidden even if screenshots are required.
     */
    private ArrayList<String> submitImageUrls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate so that the window and the inflated views
        // pick it up.
        ThemeStyleManager.getInstance().applyTheme(this);
        super.onCreate(savedInstanceState);
        taskInfo = (CpaTaskInfo) getIntent().getSerializableExtra("data");
        setContentView(R.layout.mc_activity_cpa_task_detail);
        taskFlow.init(this, taskInfo, this);

        backImg = findViewById(R.id.back_img);
        startButton = findViewById(R.id.btnStart);

        stepsContainer = findViewById(R.id.steps);
        submitContainer = findViewById(R.id.ll_task_submit);
        screenshotLayout = findViewById(R.id.ll_screenshot);
        screenshotContainer = findViewById(R.id.anll_screenshot);
        submitLayout = findViewById(R.id.ll_task_submit);
        priceSumText = findViewById(R.id.tv_sign_sum_price);
        signTipsLayout = findViewById(R.id.ll_sign_tips);
        lineTopView = findViewById(R.id.line_top);

        taskDataHolder.init(taskInfo);
        registerScreenshotResult();

        backImg.setOnClickListener(this);
        startButton.setOnClickListener(this);

        //控制页面布局
        boolean signIn = taskInfo.isSignInTask();
        String showSignInTaskTotalPrice = taskInfo.getShowSignInTaskTotalPrice();
        ArrayList<String> initialSteps = taskInfo.getCpaTaskInitialSteps();
        ArrayList<String> customSteps = taskInfo.getCpaTaskCustomSteps();
        ArrayList<String> supplementSteps = taskInfo.getCpaTaskSupplementSteps();
        submitIdentities = taskInfo.getCpaTaskSubmitIdentities();
        submitImageUrls = taskInfo.getCpaTaskSubmitStepsImageUrls();
        priceSumText.setText(showSignInTaskTotalPrice);
        priceSumText.setTextColor(ThemeStyleManager.getInstance().getThemeColor());
        if (signIn) signTipsLayout.setVisibility(View.VISIBLE);
        else signTipsLayout.setVisibility(View.GONE);

        //1.初始步骤
        stepType = taskInfo.getInitialSteps();
        int num = initialSteps.size();
        for (int i = 0; i < num; i++) {
            CpaStepView cpaStepView = new CpaStepView(this);
            // Reset for each step so that a step whose JSON fails to parse shows null rather than
            // the previous step's description.
            stepConfigValue = null;
            try {
                JSONObject jsonObject = new JSONObject(initialSteps.get(i));
                // These are fields, not locals. After the loop they hold the values of the last
                // initial step that parsed, and onResume reads packageName from them for stepType
                // 3.
                fileUrl = jsonObject.getString("FileUrl");
                packageName = jsonObject.getString("PackageName");
                packageSize = jsonObject.getString("PackageSize");
                JSONArray initialStepCpaConfigures = jsonObject.optJSONArray("CPATaskInitialStepCPAConfigures");
                // Only the last configure entry survives; with several entries, the earlier
                // ConfigureType and ConfigureValue are overwritten.
                for (int j = 0; j < initialStepCpaConfigures.length(); j++) {
                    JSONObject jsonConfigure = initialStepCpaConfigures.optJSONObject(j);
                    stepConfigType = jsonConfigure.getString("ConfigureType");
                    stepConfigValue = jsonConfigure.getString("ConfigureValue");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            cpaStepView.setStepDesc(stepConfigValue);
            stepsContainer.addView(cpaStepView);
            // Only the first initial step gets the download, QR code or app setup, using the
            // values just parsed for step 0.
            if (i == 0) {
                firstStepView = cpaStepView;
                firstStepView.setLineTopVisibility(View.INVISIBLE);
                // Types 1 and 3 share the same setup, and 2 shows a QR code from fileUrl. Any
                // other value leaves the step without setup.
                if (stepType == 1) {
                    firstStepView.setupStep(stepType, fileUrl, packageSize, packageName);
                } else if (stepType == 2) {
                    firstStepView.setQrCodeLayoutVisibility(fileUrl);
                } else if (stepType == 3) {
                    firstStepView.setupStep(stepType, fileUrl, packageSize, packageName);
                }
            }
        }
        //2.自定义步骤，得到提示，与提示所对应的关键词或图片
        for (int i = 0; i < customSteps.size(); i++) {
            CpaStepView cpaStepView = new CpaStepView(this);
            try {
                JSONObject jsonObject = new JSONObject(customSteps.get(i));
                cpaStepView.setCustomStepName(i);
                String stepContent = jsonObject.getString("StepContent");
                String keyword = jsonObject.getString("Keyword");
                JSONArray imageUrls = jsonObject.optJSONArray("ImageUrls");
                cpaStepView.setStepDesc(stepContent);
                // A step shows either a keyword or pictures. When both or neither are present,
                // only the description is shown.
                if (imageUrls.length() == 0 && !keyword.isEmpty()) {
                    cpaStepView.setKeyword(keyword);
                } else if (imageUrls.length() > 0 && keyword.isEmpty()) {
                    cpaStepView.setPictureLayoutVisibility(imageUrls);
                }
                // The bottom connector line is hidden on the last custom step only when no
                // supplement steps follow it.
                if (supplementSteps.isEmpty()) {
                    if (i == customSteps.size() - 1)
                        cpaStepView.setLineBottomVisibility(View.INVISIBLE);
                }
                stepsContainer.addView(cpaStepView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //3.补充步骤，得到图片与文本
        if (taskInfo.isSupplementStep()) {
            if (!supplementSteps.isEmpty()) {
                for (int i = 0; i < supplementSteps.size(); i++) {
                    CpaStepView cpaStepView = new CpaStepView(this);
                    try {
                        JSONObject jsonObject = new JSONObject(supplementSteps.get(i));
                        // Supplement steps continue the numbering after the custom steps; with 3
                        // custom steps, the first supplement step gets index 3.
                        cpaStepView.setCustomStepName(customSteps.size() + i);
                        String content = jsonObject.getString("StepContent");
                        JSONArray imageUrls = jsonObject.optJSONArray("ImageUrls");
                        cpaStepView.setStepDesc(content);
                        if (imageUrls.length() > 0) {
                            cpaStepView.setPictureLayoutVisibility(imageUrls);
                        }
                        if (i == supplementSteps.size() - 1) {
                            cpaStepView.setLineBottomVisibility(View.INVISIBLE);
                        }
                        stepsContainer.addView(cpaStepView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        //4.提交身份信息，得到标识和提示
        if (taskInfo.isSubmitIdentity()) {
            if (!submitIdentities.isEmpty()) {
                for (int i = 0; i < submitIdentities.size(); i++) {
                    CpaIdentityView cpaIdentityView = new CpaIdentityView(this);
                    try {
                        JSONObject jsonObject = new JSONObject(submitIdentities.get(i));
                        int identityType = jsonObject.getInt("IdentityType");
                        String identityValue = jsonObject.getString("IdentityValue");
                        String tips = jsonObject.getString("Tips");
                        cpaIdentityView.setIdentity(identityType, identityValue);
                        cpaIdentityView.setHint(tips);
                        if (i == 0) {
                            cpaIdentityView.setLineTopVisibility(View.INVISIBLE);
                        }
                        // The last identity row ends the connector line only when no screenshot
                        // section follows.
                        if (!taskInfo.isSubmitScreenshot() && i == submitIdentities.size() - 1) {
                            cpaIdentityView.setLineBottomVisibility(View.INVISIBLE);
                        }
                        submitContainer.addView(cpaIdentityView);
                        // Only identity types 1 to 3 are kept for onResume to enable. A second
                        // entry of the same type replaces the earlier reference, and other types
                        // are never toggled.
                        if (identityType == 1) {
                            identityView1 = cpaIdentityView;
                            // Input stays disabled until onResume finds the app or download step
                            // done.
                            identityView1.findViewById(R.id.et_step).setEnabled(false);
                        } else if (identityType == 2) {
                            identityView2 = cpaIdentityView;
                            identityView2.findViewById(R.id.et_step).setEnabled(false);
                        } else if (identityType == 3) {
                            identityView3 = cpaIdentityView;
                            identityView3.findViewById(R.id.et_step).setEnabled(false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        //5.提交截图，得到图片路径
        if (!taskInfo.isSubmitScreenshot()) {
            screenshotLayout.setVisibility(View.GONE);
        } else {
            screenshotLayout.setVisibility(View.VISIBLE);
            if (submitImageUrls != null) {
                for (int i = 0; i < submitImageUrls.size(); i++) {
                    CpaScreenshotView screenshotView = new CpaScreenshotView(this);
                    try {
                        screenshotView.setExample(submitImageUrls.get(i));
                        screenshotView.setData(i, taskInfo);
                        screenshotView.setScreenshotClick(i);

                        // Every screenshot view listens to the same event, so one post shows or
                        // hides all of them. Binding to the activity lets unregister(this) in
                        // onDestroy drop these subscriptions.
                        EventBus.getInstance().subscribe("CPA_SCREENSHOT_SHOW",Boolean.valueOf(""),new EventBus.DataCallback() {
                            @Override
                            public void onData(Object state) {
                                handleState((Boolean) state);
                            }

                            public void handleState(Boolean state){
                                if(state){
                                    screenshotView.showScreenshot();
                                }else {
                                    screenshotView.hideScreenshot();
                                }
                            }
                        }).bindTo(CpaTaskDetailActivity.this);
                        screenshotContainer.addView(screenshotView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // With no identity section above, the screenshot section's top line has nothing to
                // connect to.
                if (!taskInfo.isSubmitIdentity()) if (submitIdentities.isEmpty())
                    lineTopView.setVisibility(View.INVISIBLE);
            } else {
                screenshotLayout.setVisibility(View.GONE);
            }
        }
        // With neither identity nor screenshot required, the whole submit area is hidden.
        if (!taskInfo.isSubmitScreenshot() && !taskInfo.isSubmitIdentity()) {
            submitLayout.setVisibility(View.GONE);
            screenshotLayout.setVisibility(View.GONE);
            screenshotContainer.setVisibility(View.GONE);
        }
        ImageLoader.getInstance().load(taskInfo.getTaskIcon(), findViewById(R.id.iv_icon));
        ((TextView) findViewById(R.id.tv_title)).setText(taskInfo.getTaskName());
        ((TextView) findViewById(R.id.tv_price)).setText(taskInfo.getPriceDes());
        ((TextView) findViewById(R.id.tv_price)).setTextColor(ThemeStyleManager.getInstance().getThemeColor());

        // Below API 24 the one-argument fromHtml is used, so the text is first cut down to br,
        // strong and span tags by stripHtml.
        if (Build.VERSION.SDK_INT < 24) {
            ((TextView) findViewById(R.id.tv_task_desc)).setText(Html.fromHtml(stripHtml(taskInfo.getTaskIntroduce())));
        } else {
            ((TextView) findViewById(R.id.tv_task_desc)).setText(Html.fromHtml(taskInfo.getTaskIntroduce(), Html.FROM_HTML_MODE_COMPACT));
        }
        // setBackground exists only from API 16.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            startButton.setBackground(DrawableUtil.createRoundDrawable(this, ThemeStyleManager.getInstance().getThemeColor(), 5));
        }
        // A resumed task that requires screenshots and is past the runApp step goes straight to
        // submitting.
        if (taskInfo.isUnderway()) {
            if (taskInfo.isSubmitScreenshot() && taskInfo.getCurrentStep() > TaskStepType.runApp.value) {
                startButton.setText("提交信息");
            } else {
                startButton.setText("继续任务");
            }
            EventBus.getInstance().post("PROGRESS_BAR_STATE","1");
        }
    }

    /**
     * This is registered before the screenshot views exist; the position is checked against the
     * child count only when a result arrives.
     */
    private void registerScreenshotResult() {
        registerCallback(ActivityCodes.SCREENSHOT, new ResultCallback<ActivityResult>() {
            @Override
            public void onResult(ActivityResult result) {
                if (result == null) {
                    return;
                }
                Intent intent = result.getIntent();
                if (intent == null) {
                    return;
                }
                int pos = result.getPosition();
                int resultCode = result.getResultCode();
                // The position indexes screenshotContainer's children, which are added in the
                // order of submitImageUrls.
                if (pos < 0 || pos >= screenshotContainer.getChildCount()) {
                    return;
                }
                if (resultCode == Activity.RESULT_OK && intent.getData() != null) {
                    // The thumbnail is updated only when the data holder accepts the file path for
                    // that position.
                    if (taskDataHolder.setImage(pos, UriUtil.getFilePath(intent.getData(), ProviderUtil.getAuthority()))) {
                        ImageLoader.getInstance().load(intent.getData().toString(), screenshotContainer.getChildAt(pos).findViewById(R.id.iv_screenshot));
                    }
                }
            }
        });
    }

    public static int requestCode;

    /**
     * The flow starts while its step is unfinished both locally and in the task's current step.
     * Once finished, it starts again only if TaskPermission is not granted. Type 1 uses appDone as
     * the threshold; types 2 and 3 use download.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnStart) {
            if (stepType == 1) {
                if (!taskFlow.isAppStepDone() && taskInfo.getCurrentStep() < TaskStepType.appDone.value) {
                    taskFlow.start();
                } else if (!TaskPermission.isGranted()) {
                    taskFlow.start();
                }
            }
            if (stepType == 2) {
                if (!taskFlow.isStepDone() && taskInfo.getCurrentStep() < TaskStepType.download.value) {
                    taskFlow.start();
                } else if (!TaskPermission.isGranted()) {
                    taskFlow.start();
                }
            }
            if (stepType == 3) {
                if (!taskFlow.isStepDone() && taskInfo.getCurrentStep() < TaskStepType.download.value) {
                    taskFlow.start();
                } else if (!TaskPermission.isGranted()) {
                    taskFlow.start();
                }
            }
        } else if (v.getId() == R.id.back_img) {
            onBackPressed();
        }
    }

    /**
     * Leaving without a prompt is allowed only when no flow runs and the task is not underway;
     * otherwise the user must confirm abandoning.
     */
    @Override
    public void onBackPressed() {
        if (!taskFlow.isRunning() && !taskInfo.isUnderway()) {
            super.onBackPressed();
            return;
        }
        MessageDialog.builder(this).setTitle("温馨提示")
                .setMessage("是否放弃当前任务？")
                .setPositiveButton("放弃", new MessageDialog.CancelListener() {
                    @Override
                    public void onCancel() {
                        // Set first so that onDestroy does not release the flow a second time.
                        finishedFlag = true;
                        progressDialog = ProgressDialog.builder(CpaTaskDetailActivity.this);
                        progressDialog.show();
                        try {
                            // The FileUrl of the first initial step is recorded before release. A
                            // parse failure skips the record but still releases.
                            JSONObject jsonObject = new JSONObject(taskInfo.getCpaTaskInitialSteps().get(0));
                            PendingTaskUtil.Recorder.record(jsonObject.getString("FileUrl"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Submit runs before release in one queue keyed by the task id.
                        TaskQueue.create("DEFAULT_TASK_RELEASE", String.valueOf(taskInfo.getId()))
                                .add(new CpaTaskSubmitStep())
                                .add(new CpaTaskReleaseStep())
                                .build()
                                .setCallback(new TaskCallback() {
                                    @Override
                                    public void onTaskUpdate(TaskResult result, Task task, int index, int size, boolean success, boolean stop) {
                                        Log.e("XXXXXXXX",String.valueOf(index));
                                        Log.e("XXXXXXXX",String.valueOf(size));
                                        // Dismissing the dialog, releasing the flow and finishing
                                        // all wait for the final update, where index equals size.
                                        if(index == size){
                                            progressDialog.dismiss();
                                            taskFlow.release();
                                            finish();
                                        }
                                    }
                                }).start();
                    }
                }).setNegativeButton("继续任务", null).show();
    }

    /**
     * This runs on every return to the page, for example after leaving to install or open the app.
     * It shows screenshots and enables identity input only once the relevant step is done.
     */
    @Override
    protected void onResume() {
        super.onResume();
        EditText editText1 = null;
        EditText editText2 = null;
        EditText editText3 = null;
        if (identityView1 != null) editText1 = identityView1.findViewById(R.id.et_step);
        if (identityView2 != null) editText2 = identityView2.findViewById(R.id.et_step);
        if (identityView3 != null) editText3 = identityView3.findViewById(R.id.et_step);

        if (stepType == 1) {
            if (!taskFlow.isAppStepDone() && taskInfo.getCurrentStep() < TaskStepType.appDone.value) {
                EventBus.getInstance().post("CPA_SCREENSHOT_SHOW", Boolean.valueOf(false));
                if (editText1 != null) {
                    editText1.setEnabled(false);
                }
                if (editText2 != null) {
                    editText2.setEnabled(false);
                }
                if (editText3 != null) {
                    editText3.setEnabled(false);
                }
            } else {
                EventBus.getInstance().post("CPA_SCREENSHOT_SHOW", Boolean.valueOf(true));
                if (editText1 != null) {
                    editText1.setEnabled(true);
                }
                if (editText2 != null) {
                    editText2.setEnabled(true);
                }
                if (editText3 != null) {
                    editText3.setEnabled(true);
                }
            }
        }
        if (stepType == 2) {
            // 二维码图片链接
            if (!taskFlow.isStepDone() && taskInfo.getCurrentStep() < TaskStepType.download.value) {
                // The TimerTask runs on the Timer's own thread after the delay; the hide is posted
                // after 1000 ms and the show after 2000 ms.
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        EventBus.getInstance().post("CPA_SCREENSHOT_SHOW", Boolean.valueOf(false));
                    }
                }, 1000);
                if (editText1 != null) {
                    editText1.setEnabled(false);
                }
                if (editText2 != null) {
                    editText2.setEnabled(false);
                }
                if (editText3 != null) {
                    editText3.setEnabled(false);
                }
            } else {
                // 延时后提示提交并显示截图
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if (taskInfo.isSubmitScreenshot() || taskInfo.isSubmitIdentity()) {
                            ToastUtil2.getInstance().show("请提交信息");
                        }
                        EventBus.getInstance().post("CPA_SCREENSHOT_SHOW", Boolean.valueOf(true));
                    }
                }, 2000);
                if (editText1 != null) {
                    editText1.setEnabled(true);
                }
                if (editText2 != null) {
                    editText2.setEnabled(true);
                }
                if (editText3 != null) {
                    editText3.setEnabled(true);
                }
            }
        }
        if (stepType == 3) {
            // With an empty package name, type 3 follows the download check like type 2; otherwise
            // it follows the app step check like type 1.
            if (packageName.isEmpty()) {
                if (!taskFlow.isStepDone() && taskInfo.getCurrentStep() < TaskStepType.download.value) {
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            EventBus.getInstance().post("CPA_SCREENSHOT_SHOW", Boolean.valueOf(false));
                        }
                    }, 1000);
                    if (editText1 != null) {
                        editText1.setEnabled(false);
                    }
                    if (editText2 != null) {
                        editText2.setEnabled(false);
                    }
                    if (editText3 != null) {
                        editText3.setEnabled(false);
                    }
                } else {
                    // 延时后提示提交并显示截图
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            if (taskInfo.isSubmitScreenshot() || taskInfo.isSubmitIdentity()) {
                                ToastUtil2.getInstance().show("请提交信息");
                            }
                            EventBus.getInstance().post("CPA_SCREENSHOT_SHOW", Boolean.valueOf(true));
                        }
                    }, 2000);
                    if (editText1 != null) {
                        editText1.setEnabled(true);
                    }
                    if (editText2 != null) {
                        editText2.setEnabled(true);
                    }
                    if (editText3 != null) {
                        editText3.setEnabled(true);
                    }
                }
            } else {
                if (!taskFlow.isAppStepDone() && taskInfo.getCurrentStep() < TaskStepType.appDone.value) {
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            EventBus.getInstance().post("CPA_SCREENSHOT_SHOW", Boolean.valueOf(false));
                        }
                    }, 1000);
                    if (editText1 != null) {
                        editText1.setEnabled(false);
                    }
                    if (editText2 != null) {
                        editText2.setEnabled(false);
                    }
                    if (editText3 != null) {
                        editText3.setEnabled(false);
                    }
                } else {
                    // 延时后提示提交并显示截图
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // Unlike the other branches, this prompt is shown even when neither
                            // screenshots nor identity must be submitted.
                            ToastUtil2.getInstance().show("请提交信息");
                            EventBus.getInstance().post("CPA_SCREENSHOT_SHOW", Boolean.valueOf(true));
                        }
                    }, 2000);
                    if (editText1 != null) {
                        editText1.setEnabled(true);
                    }
                    if (editText2 != null) {
                        editText2.setEnabled(true);
                    }
                    if (editText3 != null) {
                        editText3.setEnabled(true);
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().unregister(this);
        // A cancelled Timer discards pending tasks and takes no new ones, so delayed posts from
        // onResume do not fire after destroy.
        timer.cancel();
        if (taskInfo == null) return;
        //移除步骤视图中尚未执行的回调
        CpaStepView.handler.removeCallbacksAndMessages(null);
        // Skipped after abandoning, because the release queue has already called
        // taskFlow.release().
        if (!finishedFlag) {
            taskFlow.release();
        }
    }

    public static String stripHtml(String html) {
        // The negative lookahead keeps any tag that opens with br, strong or span and removes
        // every other tag, closing tags such as </strong> included; "<p>Hi<br>you</p>" becomes
        // "Hi<br>you".
        String regEx = "(?!<(br|strong|span).*?>)<.*?>";
        Pattern pattern = Pattern.compile(regEx, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(html);
        return matcher.replaceAll("").trim();
    }

    @Override
    public List<String> getSubmitData() {
        return taskDataHolder.data;
    }

}
