package com.yj.mcsdk.module.cpa.list.detail;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yj.mcsdk.R;
import com.yj.mcsdk.base.BaseActivity2;
import com.yj.mcsdk.image.loader.ImageLoader;
import com.yj.mcsdk.module.cpa.CpaTaskInfo;
import com.yj.mcsdk.result.ActivityCodes;

/**
 * 一个截图位：示例图与上传位，上传位在应用体验完成后才显示
 */
public class CpaScreenshotView extends LinearLayout {
    public CpaScreenshotView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.mc_view_cpa_screenshot, this, true);
    }

    public void setExample(String url) {
        ImageLoader.getInstance().load(url, findViewById(R.id.iv_example));
    }

    public void setData(int index, CpaTaskInfo taskInfo) {
        ((TextView) findViewById(R.id.tv_screenshot_name)).setText("截图" + (index + 1));
    }

    /** A tap on the slot picks a picture, which comes back to the screen's SCREENSHOT callback as position index. */
    public void setScreenshotClick(final int index) {
        findViewById(R.id.iv_screenshot).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
                ((BaseActivity2) getContext()).startActivityForResult(pick, ActivityCodes.SCREENSHOT, index);
            }
        });
    }

    public void showScreenshot() {
        findViewById(R.id.iv_screenshot).setVisibility(VISIBLE);
    }

    public void hideScreenshot() {
        findViewById(R.id.iv_screenshot).setVisibility(GONE);
    }
}
