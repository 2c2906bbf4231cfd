package com.yj.mcsdk.dialog;

import android.app.Activity;

/**
 * 提示框：标题、内容与两个按钮（同确认框）
 */
public class MessageDialog {
    public interface CancelListener {
        void onCancel();
    }

    public static Builder builder(Activity activity) {
        return new Builder(activity);
    }

    public static class Builder {
        private final ConfirmDialog.Builder dialog;

        Builder(Activity activity) {
            dialog = ConfirmDialog.builder(activity);
        }

        public Builder setTitle(String title) {
            dialog.setTitle(title);
            return this;
        }

        public Builder setMessage(String message) {
            dialog.setMessage(message);
            return this;
        }

        public Builder setPositiveButton(String text, final CancelListener listener) {
            dialog.button(com.yj.mcsdk.R.id.mc_dialog_positive, text, new Runnable() {
                @Override
                public void run() {
                    if (listener != null) listener.onCancel();
                }
            });
            return this;
        }

        public Builder setNegativeButton(String text, final CancelListener listener) {
            dialog.button(com.yj.mcsdk.R.id.mc_dialog_negative, text, new Runnable() {
                @Override
                public void run() {
                    if (listener != null) listener.onCancel();
                }
            });
            return this;
        }

        public void show() {
            dialog.show();
        }
    }
}
