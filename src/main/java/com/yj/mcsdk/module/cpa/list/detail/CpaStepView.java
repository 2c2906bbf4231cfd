package com.yj.mcsdk.module.cpa.list.detail;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yj.mcsdk.R;
import com.yj.mcsdk.image.loader.ImageLoader;

import org.json.JSONArray;

/**
 * CPA 任务的一个步骤：名称、说明、下载信息或二维码链接、关键词或示例图片
 */
public class CpaStepView extends LinearLayout {
    /** Delayed work of the step views, dropped when the task screen ends. */
    public static Handler handler = new Handler(Looper.getMainLooper());

    public CpaStepView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.mc_view_cpa_step, this, true);
    }

    private TextView text(int id, String value) {
        TextView view = findViewById(id);
        view.setText(value);
        view.setVisibility(VISIBLE);
        return view;
    }

    public void setStepDesc(String desc) {
        text(R.id.tv_step_desc, desc);
    }

    public void setCustomStepName(int index) {
        text(R.id.tv_step_name, "第" + (index + 2) + "步");
    }

    public void setKeyword(String keyword) {
        text(R.id.tv_keyword, "关键词：" + keyword);
    }

    /** The app to download (type 1) or to open (type 3). */
    public void setupStep(int type, String fileUrl, String packageSize, String packageName) {
        text(R.id.tv_setup, (type == 1 ? "下载安装（" + packageSize + "）" : "打开应用 " + packageName) + "\n" + fileUrl);
    }

    public void setQrCodeLayoutVisibility(String url) {
        text(R.id.tv_setup, "扫描二维码：" + url);
    }

    public void setPictureLayoutVisibility(JSONArray urls) {
        LinearLayout pictures = findViewById(R.id.ll_pictures);
        pictures.setVisibility(VISIBLE);
        for (int i = 0; i < urls.length(); i++) {
            ImageView image = new ImageView(getContext());
            pictures.addView(image, new LayoutParams(200, 300));
            ImageLoader.getInstance().load(urls.optString(i), image);
        }
    }

    public void setLineTopVisibility(int visibility) {
        findViewById(R.id.line_top).setVisibility(visibility);
    }

    public void setLineBottomVisibility(int visibility) {
        findViewById(R.id.line_bottom).setVisibility(visibility);
    }
}
