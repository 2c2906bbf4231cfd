package cn.evvitra.ad.game;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.evvitra.ad.R;

/**
 * 关卡结果弹窗：关卡信息、原生广告，及奖励、继续、返回首页三个按钮
 */
public class MissionDialog extends Dialog {
    private TextView missionText;
    private FrameLayout adContainer;
    private OnButtonClickListener rewardClickListener;
    private OnButtonClickListener nextClickListener;
    private OnHomeClickListener homeClickListener;

    public MissionDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void initView() {
        setContentView(R.layout.evvitra_dialog_mission);
        setCancelable(false);
        missionText = findViewById(R.id.evvitra_mission_info);
        adContainer = findViewById(R.id.evvitra_mission_ad);
        findViewById(R.id.evvitra_mission_reward).setOnClickListener(v -> {
            if (rewardClickListener != null) {
                rewardClickListener.onClick();
            }
        });
        findViewById(R.id.evvitra_mission_next).setOnClickListener(v -> {
            if (nextClickListener != null) {
                nextClickListener.onClick();
            }
        });
        findViewById(R.id.evvitra_mission_home).setOnClickListener(v -> {
            if (homeClickListener != null) {
                homeClickListener.onClick();
            }
        });
    }

    public void setRewardClickListener(OnButtonClickListener rewardClickListener) {
        this.rewardClickListener = rewardClickListener;
    }

    public void setNextClickListener(OnButtonClickListener nextClickListener) {
        this.nextClickListener = nextClickListener;
    }

    public void setHomeClickListener(OnHomeClickListener homeClickListener) {
        this.homeClickListener = homeClickListener;
    }

    /** 展示关卡信息与广告视图（可为空） */
    public void showMission(View adView, String missionInfo) {
        missionText.setText(missionInfo);
        adContainer.removeAllViews();
        if (adView != null) {
            if (adView.getParent() instanceof ViewGroup) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            adContainer.addView(adView);
        }
        adContainer.setVisibility(adView != null ? View.VISIBLE : View.GONE);
        show();
    }

    public interface OnButtonClickListener {
        void onClick();
    }

    public interface OnHomeClickListener {
        void onClick();
    }
}
