package com.yj.mcsdk.smartrefresh.util;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.yj.mcsdk.annotation.Keep;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.listener.CoordinatorLayoutListener;

/**
 * CoordinatorLayout工具
 */

@Keep
public class DesignUtil {

    @Keep
    public static void checkCoordinatorLayout(View view,RefreshKernel kernel, CoordinatorLayoutListener listener){
        try {
            if(view instanceof CoordinatorLayout){
                // Nested scrolling on the refresh layout is turned off only when the view is a
                // CoordinatorLayout; other views leave it unchanged.
                kernel.getRefreshLayout().setEnableNestedScroll(false);
                attachAppBarListeners((ViewGroup) view, listener);
            }
        }catch (Throwable e){

        }
    }

    private static void attachAppBarListeners(ViewGroup layout, final CoordinatorLayoutListener listener) {
        // Only direct children are checked, and each AppBarLayout among them gets its own
        // listener.
        for (int index = layout.getChildCount() - 1; index >= 0; index--) {
            View child = layout.getChildAt(index);
            if (child instanceof AppBarLayout) {
                ((AppBarLayout)child).addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                    @Override
                    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                        // First flag is true at full expansion (offset 0). Second is true at full
                        // collapse, e.g. range 300 with offset -300 gives 0.
                        listener.onCoordinatorUpdate(verticalOffset >= 0, appBarLayout.getTotalScrollRange() + verticalOffset <= 0);
                    }
                });

            }
        }
    }
}
