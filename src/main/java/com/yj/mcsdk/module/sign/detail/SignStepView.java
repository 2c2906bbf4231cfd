package com.yj.mcsdk.module.sign.detail;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yj.mcsdk.R;
import com.yj.mcsdk.manager.ThemeStyleManager;

/**
 * 签到的一天：第几天与奖励；已过的一天显示“已签到”，可收起
 */
public class SignStepView extends LinearLayout {
    public SignStepView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.mc_view_sign_step, this, true);
    }

    public void setStepContent(int day) {
        ((TextView) findViewById(R.id.tv_sign_day)).setText("第" + day + "天");
    }

    public void setPrice(String price) {
        ((TextView) findViewById(R.id.tv_sign_reward)).setText("+" + price);
    }

    public void markCurrentDay() {
        TextView day = findViewById(R.id.tv_sign_day);
        day.setText(day.getText() + "（今天）");
        day.setTextColor(ThemeStyleManager.getInstance().getThemeColor());
    }

    public void markFutureDay() {
        ((TextView) findViewById(R.id.tv_sign_day)).setTextColor(Color.GRAY);
        ((TextView) findViewById(R.id.tv_sign_reward)).setTextColor(Color.GRAY);
    }

    /** The 已签到 mark of a past day. */
    public void setBackgroundVisibility(int visibility) {
        findViewById(R.id.tv_signed).setVisibility(visibility);
    }

    /** The day and its reward. */
    public void setLinearLayoutVisibility(int visibility) {
        findViewById(R.id.ll_sign_content).setVisibility(visibility);
    }

    public void setLineBottomVisibility(int visibility) {
        findViewById(R.id.line_bottom).setVisibility(visibility);
    }
}
