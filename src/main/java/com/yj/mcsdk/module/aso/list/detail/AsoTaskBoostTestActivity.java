package com.yj.mcsdk.module.aso.list.detail;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.yj.mcsdk.AdManager;
import com.yj.mcsdk.R;
import com.yj.mcsdk.base.BaseActivity2;
import com.yj.mcsdk.dialog.ConfirmDialog;
import com.yj.mcsdk.dialog.ProgressDialog;
import com.yj.mcsdk.image.loader.ImageLoader;
import com.yj.mcsdk.module.aso.list.AsoTaskInfo;
import com.yj.mcsdk.module.aso.list.detail.task.ScreenshotExampleFragment;
import com.yj.mcsdk.task.TaskQueue;
import com.yj.mcsdk.task.TaskResult;
import com.yj.mcsdk.util.LogUtil;
import com.yj.mcsdk.util.ToastUtil2;
import com.yj.mcsdk.util.UriUtil;

import java.util.ArrayList;

/**
 * app专业推广任务
 */
public class AsoTaskBoostTestActivity extends BaseActivity2 implements View.OnClickListener {
    private AsoTaskInfo taskInfo;
    private ImageView backImage;
    private TextView stepText;
    private ViewGroup stepsContainer;
    private StepView firstStepView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The intent must carry an AsoTaskInfo under "data". Without it, the toString call below
        // throws.
        taskInfo = (AsoTaskInfo)getIntent().getSerializableExtra("data");
        LogUtil.debug(taskInfo.toString());

        setContentView(R.layout.mc_activity_task_boost_test);

        backImage = findViewById(R.id.back_img);
        stepText = findViewById(R.id.curStep);
        stepsContainer = findViewById(R.id.steps);
        // Replaces the default of -1 with the progress stored on the task.
        currentStep = taskInfo.getCurrentStep();

        TextView lockTime = findViewById(R.id.lock_time);
        // Integer division by 60 drops the remainder, so a value of 150 is shown as "2分钟".
        lockTime.setText(taskInfo.getTaskLockingTime()/60L + "分钟");
        // The uploader needs the task before any image is picked or uploaded.
        uploader.setTaskInfo(taskInfo);

        // Ten buttons with ids step_1, step0 … step8 carry tags -1 … 8. For example, i = 0 gives
        // step_1 with tag -1, and i = 9 gives step8 with tag 8. Each id must exist in the layout,
        // or findViewById returns null.
        for (int i = 0; i < 10; i++) {
            String idNum = "_1";
            if (i > 0) {
                idNum = (i - 1) + "";
            }
            int resId = getResources().getIdentifier("step" + idNum, "id", getPackageName());
            Button stepBtn = findViewById(resId);
            stepBtn.setTag(i - 1);
            stepButtons.add(stepBtn);
            stepBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final int tStep = (int)v.getTag();

                    // 点击上传截图按钮
                    if (tStep == 7) {
                        // Tag 7 never reports directly. The upload path reports step 7 only once
                        // all screenshots are uploaded.
                        if (taskInfo.isScreenshot()) {
                            uploadScreenshots(); // 上传截图
                        } else {
                            ToastUtil2.getInstance().show("无需上传截图");
                        }
                        return;
                    }

                    // Every other tag, including -1, reports its step together with whatever has
                    // been uploaded so far.
                    AdManager.getInstance().reportStep(taskInfo.getId(), tStep, uploader.getUploadedData(), new AdManager.OnStepReportListener() {
                        @Override
                        public void onFinish(boolean success) {
                            if (success) {
                                ToastUtil2.getInstance().show("上报步骤成功");
                                // 如果是最后一个步骤，显示完成框
                                if (tStep == 8) {
                                    // Tag 8 is the last step. Closing the finish dialog ends the
                                    // activity.
                                    ConfirmDialog.builder(AsoTaskBoostTestActivity.this)
                                            .setIcon(R.drawable.task_finish)
                                            .setTitle("已完成")
                                            .setMessage("任务审核时间: 3个工作日内\n请耐心等待")
                                            .setPositiveButton("继续赚钱", null)
                                            .setOnCloseListener(new ConfirmDialog.OnCloseListener() {
                                                @Override public void onClose() {
                                                    finish();
                                                }
                                            }).show();
                                }

                                // Progress moves only on a successful report. It can move
                                // backwards if an earlier step's button is pressed.
                                currentStep = tStep;
                                updateStepText();
                            } else {
                                ToastUtil2.getInstance().show("上报步骤失败");
                            }
                        }
                    });
                }
            });
        }

        // There are three example/upload slot pairs, with ids iv_example1…3 and iv_upload1…3.
        // Slots past the number of sample screenshots are hidden, so a task with 2 samples shows 2
        // pairs.
        for (int i = 0; i < 3; i++) {
            int idNum = i + 1;
            int imageResId = getResources().getIdentifier("iv_example" + idNum, "id", getPackageName());
            ImageView example = findViewById(imageResId);

            int uploadResId = getResources().getIdentifier("iv_upload" + idNum, "id", getPackageName());
            final ImageView upload = findViewById(uploadResId);

            if (i < taskInfo.getScreenshotSimples().size()) {
                ImageLoader.getInstance().load(taskInfo.getScreenshotSimples().get(i), example);
                // The 0-based slot index serves as both the picker request code and the position
                // in uploadViews. Slots are filled contiguously from 0, so the two stay aligned.
                final int index = i;
                example.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle args = new Bundle();
                        args.putSerializable("data", taskInfo);
                        args.putInt("index", index);
                        TaskQueue.create("SCREENSHOT_EXAMPLE_PAGE", args)
                                .add(new ScreenshotExampleFragment())
                                .build()
                                .start();
                    }
                });

                // 点击上传图片
                upload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pickImage(index);
                    }
                });

                uploadViews.add(upload);
            } else {
                example.setVisibility(View.GONE);
                upload.setVisibility(View.GONE);
            }
        }

        ArrayList<String> steps;
        // Screenshot tasks show their own step list, and all other tasks show the optimization
        // steps.
        if (taskInfo.isScreenshot()) {
            steps = taskInfo.getScreenshotSteps();
        } else {
            steps = taskInfo.getOptimizationSteps();
        }
        for (int i = 0; i < steps.size(); i++) {
            StepView stepView = new StepView(this);
            stepView.setStepDesc(steps.get(i));
            stepsContainer.addView(stepView);

            // The first step hides its top connector and shows the keyword, and the last step
            // hides its bottom connector. With only one step, just the top is hidden, because the
            // branches are exclusive.
            if (i == 0) {
                firstStepView = stepView;
                firstStepView.setLineTopVisibility(View.INVISIBLE);
                firstStepView.setKeyword(taskInfo.getKeyword());
            } else if (i == steps.size() - 1) {
                stepView.setLineBottomVisibility(View.INVISIBLE);
            }
        }

        // Only the back button is routed to this activity's onClick. The upload slots have their
        // own listeners above.
        backImage.setOnClickListener(this);

        TextView keywordText = findViewById(R.id.tv_copykeyword);
        keywordText.setText(taskInfo.getKeyword());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_upload1) {
            pickImage(1);
        } else if (v.getId() == R.id.iv_upload2) {
            pickImage(2);
        } else if (v.getId() == R.id.iv_upload3) {
            pickImage(3);
        } else if (v.getId() == R.id.back_img) {
            onBackPressed();
        }
    }

    /**
     * Stays -1 until onCreate reads the task's progress.
     */
    int currentStep = -1;

    @Override
    public void onBackPressed() {
        // Past step 1, leaving asks for confirmation. Abandoning reports step -1 with no data and
        // no callback, then finishes without waiting for a result.
        if (currentStep > 1) {
            ConfirmDialog.builder(this)
                    .setTitle("退出提示")
                    .setMessage("退出将放弃当前正在进行的任务\n您确定要退出吗？")
                    .setNegativeButton("放弃任务", new ConfirmDialog.OnCancelListener() {
                        @Override
                        public void onCancel() {
                            // 放弃任务
                            AdManager.getInstance().reportStep(taskInfo.getId(), -1, null, null);
                            AsoTaskBoostTestActivity.this.finish();
                        }
                    })
                    .setPositiveButton("继续任务", null)
                    .show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This also runs when returning from the image picker or any other screen.
        updateStepText();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The task id is the lookup key below, so without a task there is nothing to cancel.
        if (taskInfo == null) {
            return;
        }

        // 取消与该任务关联的后台任务
        final TaskResult task = TaskQueue.findTask(String.valueOf(taskInfo.getId()));
        if (task != null) {
            task.cancel();
        }

        // 加载进度框
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
    }

    private void updateStepText() {
        stepText.setText("当前任务进度：" + currentStep);
    }

    private void uploadScreenshots() {
        if (!uploader.isReady()) {
            ToastUtil2.getInstance().show("上传截图数量不够，请重新选择");
        } else {
            // The upload outcome is checked in the dismiss listener, so the check runs whenever
            // this dialog is dismissed.
            progressDialog = ProgressDialog.builder(this).setMessage("上传中，请稍候...");
            progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // 提示上传结果
                    if (!uploader.isUploadComplete()) {
                        ToastUtil2.getInstance().show("上传未完成，请重新上传");
                    } else {
                        // 上报第7步
                        AdManager.getInstance().reportStep(taskInfo.getId(), 7, uploader.getUploadedData(), new AdManager.OnStepReportListener() {
                            @Override
                            public void onFinish(boolean success) {
                                if (success) {
                                    ToastUtil2.getInstance().show("上报步骤成功");
                                } else {
                                    ToastUtil2.getInstance().show("上报步骤失败");
                                }
                            }
                        });
                    }
                }
            });
            progressDialog.show();

            // The uploader's finish callback dismisses the dialog, which in turn triggers the
            // result check above.
            observeUploadFinish();
        }
    }

    private ProgressDialog progressDialog;

    private void observeUploadFinish() {
        uploader.setOnFinishListener(new ScreenshotUploader.OnFinishListener() {
            @Override
            public void onFinish() {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    private ArrayList<ImageView> uploadViews = new ArrayList<>();
    private ScreenshotUploader uploader = new ScreenshotUploader();
    private ArrayList<Button> stepButtons = new ArrayList<>();

    /**
     * The request code is the slot index. onActivityResult accepts only codes from 0 to
     * uploadViews.size() - 1.
     */
    private void pickImage(int id) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, id);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, cancelled picks and results without a URI are ignored.
        if (requestCode >= 0 && requestCode < uploadViews.size()) {
            if (resultCode == RESULT_OK && data != null && data.getData() != null) {
                // The preview is updated only when the uploader accepts the picked path.
                boolean success = uploader.setPickedImage(requestCode, UriUtil.getPath(data.getData(), this));
                if (success) {
                    ImageLoader.getInstance().load(data.getData().toString(), uploadViews.get(requestCode));
                }
            }
        }
    }

}
