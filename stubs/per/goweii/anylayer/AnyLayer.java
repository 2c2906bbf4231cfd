// Stand-in for goweii's AnyLayer 2.x (not served): a layer over the activity holding the content view, its background
// the screen under it blurred (drawn small and scaled back up) under a colour; a tap on one of the listed views
// closes the layer and goes to the listener; a tap outside the content closes it when that is allowed.
package per.goweii.anylayer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

public class AnyLayer {
    public interface OnLayerClickListener {
        void onClick(AnyLayer anyLayer, View v);
    }

    private final Activity activity;
    private int layoutId;
    private boolean cancelableOnTouchOutside = true;
    private float blurPercent;
    private int backgroundColor;
    private OnLayerClickListener clickListener;
    private int[] clickIds = new int[0];
    private Dialog dialog;

    private AnyLayer(Context context) {
        activity = (Activity) context;
    }

    public static AnyLayer with(Context context) {
        return new AnyLayer(context);
    }

    public AnyLayer contentView(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public AnyLayer cancelableOnTouchOutside(boolean cancelable) {
        cancelableOnTouchOutside = cancelable;
        return this;
    }

    /** The blur, as the part of the screen's size that it is drawn at before it is scaled back up. */
    public AnyLayer backgroundBlurPercent(float percent) {
        blurPercent = percent;
        return this;
    }

    public AnyLayer backgroundColorInt(int color) {
        backgroundColor = color;
        return this;
    }

    public AnyLayer onClickToDismiss(OnLayerClickListener listener, int... viewIds) {
        clickListener = listener;
        clickIds = viewIds;
        return this;
    }

    public void show() {
        View screen = activity.getWindow().getDecorView();
        int w = Math.max(1, screen.getWidth()), h = Math.max(1, screen.getHeight());
        Bitmap shot = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        if (blurPercent > 0) {
            Bitmap small = Bitmap.createScaledBitmap(shot, Math.max(1, Math.round(w * blurPercent)), Math.max(1, Math.round(h * blurPercent)), true);
            shot = Bitmap.createScaledBitmap(small, w, h, true);
        }
        FrameLayout root = new FrameLayout(activity);
        root.setBackground(new LayerDrawable(new Drawable[]{new BitmapDrawable(activity.getResources(), shot), new ColorDrawable(backgroundColor)}));
        View content = LayoutInflater.from(activity).inflate(layoutId, root, false);
        content.setClickable(true);
        root.addView(content, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        root.setOnClickListener(v -> {
            if (cancelableOnTouchOutside) dismiss();
        });
        for (int id : clickIds) {
            content.findViewById(id).setOnClickListener(v -> {
                dismiss();
                if (clickListener != null) clickListener.onClick(this, v);
            });
        }
        dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.setContentView(root);
        dialog.setCancelable(cancelableOnTouchOutside);
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }
}
