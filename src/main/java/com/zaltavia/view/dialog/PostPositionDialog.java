package com.zaltavia.view.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.zaltavia.utils.ResUtils;
import com.zaltavia.view.R;

import per.goweii.anylayer.d_2;

public class PostPositionDialog {

    public static void show(@NonNull Context mContext, @NonNull OnPostPositionClickListener listener) {
        d_2.b(mContext)
                .a(R.layout.dialog_post_position)
                .c(false)
                .b(0.05f)
                .e(ResUtils.getResources().getColor(R.color.dialog_blur_bg))
                .a((anyLayer, v) -> {
                    int id = v.getId();
                    if (id == R.id.btn_full_time_job) {
                        listener.onFullTimeJob();

                    } else if (id == R.id.btn_part_time_job) {
                        listener.onPartTimeJob();

                    }
                }, new int[]{R.id.btn_full_time_job, R.id.btn_part_time_job, R.id.btn_dismiss})
                .S_();
    }

    public interface OnPostPositionClickListener {
        void onFullTimeJob();

        void onPartTimeJob();
    }
}
