package com.yj.mcsdk.module.aso.list.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yj.mcsdk.R;

/**
 * 任务步骤的一行：说明、关键词与上下连线
 */
public class StepView extends LinearLayout {
    public StepView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.mc_view_step, this, true);
    }

    public void setStepDesc(String desc) {
        ((TextView) findViewById(R.id.tv_step_desc)).setText(desc);
    }

    public void setKeyword(String keyword) {
        TextView text = findViewById(R.id.tv_keyword);
        text.setText("关键词：" + keyword);
        text.setVisibility(VISIBLE);
    }

    public void setLineTopVisibility(int visibility) {
        findViewById(R.id.line_top).setVisibility(visibility);
    }

    public void setLineBottomVisibility(int visibility) {
        findViewById(R.id.line_bottom).setVisibility(visibility);
    }
}
