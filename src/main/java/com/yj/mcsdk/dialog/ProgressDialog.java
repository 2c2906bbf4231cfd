package com.yj.mcsdk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 进度框：转圈与一行说明
 */
public class ProgressDialog extends Dialog {
    private final TextView messageText;

    ProgressDialog(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setPadding(40, 40, 40, 40);
        layout.addView(new ProgressBar(context));
        messageText = new TextView(context);
        layout.addView(messageText);
        setContentView(layout);
        setCancelable(false);
    }

    public static ProgressDialog builder(Context context) {
        return new ProgressDialog(context);
    }

    public ProgressDialog setMessage(String message) {
        messageText.setText(message);
        return this;
    }
}
