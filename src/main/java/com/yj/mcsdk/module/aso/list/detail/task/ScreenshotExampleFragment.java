package com.yj.mcsdk.module.aso.list.detail.task;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import com.yj.mcsdk.image.loader.ImageLoader;
import com.yj.mcsdk.module.aso.list.AsoTaskInfo;
import com.yj.mcsdk.task.Task;

/**
 * 截图示例页：在当前页面上显示任务的第 index 张示例截图，点击关闭
 */
public class ScreenshotExampleFragment extends Task {
    @Override
    protected void run() {
        AsoTaskInfo taskInfo = (AsoTaskInfo) getArguments().getSerializable("data");
        int index = getArguments().getInt("index");
        final Dialog page = new Dialog(getActivity(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView image = new ImageView(getActivity());
        image.setContentDescription("example " + index);
        ImageLoader.getInstance().load(taskInfo.getScreenshotSimples().get(index), image);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page.dismiss();
            }
        });
        page.setContentView(image);
        page.show();
        finish(true);
    }
}
