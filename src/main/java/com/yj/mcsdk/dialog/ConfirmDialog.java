package com.yj.mcsdk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.yj.mcsdk.R;

/**
 * 确认框：图标、标题、内容与两个按钮，按钮点击后关闭
 */
public class ConfirmDialog {
    public interface OnConfirmListener {
        void onConfirm();
    }

    public interface OnCancelListener {
        void onCancel();
    }

    public interface OnCloseListener {
        void onClose();
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Dialog dialog;

        Builder(Context context) {
            dialog = new Dialog(context);
            dialog.setContentView(R.layout.mc_dialog_confirm);
        }

        public Builder setIcon(int drawableRes) {
            ImageView icon = dialog.findViewById(R.id.mc_dialog_icon);
            icon.setImageResource(drawableRes);
            icon.setVisibility(View.VISIBLE);
            return this;
        }

        public Builder setTitle(String title) {
            ((TextView) dialog.findViewById(R.id.mc_dialog_title)).setText(title);
            return this;
        }

        public Builder setMessage(String message) {
            ((TextView) dialog.findViewById(R.id.mc_dialog_message)).setText(message);
            return this;
        }

        public Builder setPositiveButton(String text, final OnConfirmListener listener) {
            button(R.id.mc_dialog_positive, text, new Runnable() {
                @Override
                public void run() {
                    if (listener != null) listener.onConfirm();
                }
            });
            return this;
        }

        public Builder setNegativeButton(String text, final OnCancelListener listener) {
            button(R.id.mc_dialog_negative, text, new Runnable() {
                @Override
                public void run() {
                    if (listener != null) listener.onCancel();
                }
            });
            return this;
        }

        public Builder setOnCloseListener(final OnCloseListener listener) {
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    listener.onClose();
                }
            });
            return this;
        }

        public Dialog show() {
            dialog.show();
            return dialog;
        }

        void button(int id, String text, final Runnable action) {
            Button button = dialog.findViewById(id);
            button.setText(text);
            button.setVisibility(View.VISIBLE);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    action.run();
                }
            });
        }
    }
}
