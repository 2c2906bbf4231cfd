package com.yj.mcsdk.module.cpa.list.detail;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yj.mcsdk.R;
import com.yj.mcsdk.module.aso.list.detail.task.TaskStepSource;

/**
 * 要提交的一项身份信息：名称与输入框，输入的内容记入任务页的提交数据
 */
public class CpaIdentityView extends LinearLayout {
    private int type;

    public CpaIdentityView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.mc_view_cpa_identity, this, true);
        ((EditText) findViewById(R.id.et_step)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                ((TaskStepSource) getContext()).getSubmitData().set(type - 1, s.toString());
            }
        });
    }

    /** Type 1..3 and the name of what is asked. */
    public void setIdentity(int type, String value) {
        this.type = type;
        ((TextView) findViewById(R.id.tv_identity)).setText(value);
    }

    public void setHint(String hint) {
        ((EditText) findViewById(R.id.et_step)).setHint(hint);
    }

    public void setLineTopVisibility(int visibility) {
        findViewById(R.id.line_top).setVisibility(visibility);
    }

    public void setLineBottomVisibility(int visibility) {
        findViewById(R.id.line_bottom).setVisibility(visibility);
    }
}
