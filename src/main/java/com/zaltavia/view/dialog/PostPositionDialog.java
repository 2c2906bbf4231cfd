package com.zaltavia.view.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.zaltavia.utils.ResUtils;
import com.zaltavia.view.R;

import per.goweii.anylayer.AnyLayer;

public class PostPositionDialog {

    public static void show(@NonNull Context context, @NonNull OnPostPositionClickListener listener) {
        // Touching outside never closes the dialog. Each of the three registered buttons dismisses
        // it.
        AnyLayer.with(context)
                .contentView(R.layout.dialog_post_position)
                .cancelableOnTouchOutside(false)
                .backgroundBlurPercent(0.05f)
                .backgroundColorInt(ResUtils.getResources().getColor(R.color.dialog_blur_bg))
                .onClickToDismiss((anyLayer, v) -> {
                    // btn_dismiss is registered but has no branch, so it only closes the dialog
                    // and calls neither listener method.
                    int id = v.getId();
                    if (id == R.id.btn_full_time_job) {
                        listener.onFullTimeJob();

                    } else if (id == R.id.btn_part_time_job) {
                        listener.onPartTimeJob();

                    }
                }, new int[]{R.id.btn_full_time_job, R.id.btn_part_time_job, R.id.btn_dismiss})
                .show();
    }

    public interface OnPostPositionClickListener {
        void onFullTimeJob();

        void onPartTimeJob();
    }
}
