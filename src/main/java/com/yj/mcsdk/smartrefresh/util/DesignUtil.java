package com.yj.mcsdk.smartrefresh.util;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.yj.mcsdk.annotation.Keep;
import com.yj.mcsdk.smartrefresh.api.SmartRefreshHost;
import com.yj.mcsdk.smartrefresh.listener.AppBarStateSink;

/**
 * CoordinatorLayout工具
 */

@Keep
public class DesignUtil {

    @Keep
    public static void checkCoordinatorLayout(View view,SmartRefreshHost mSmartRefreshHost, AppBarStateSink appBarStateSink){
        try {
            if(view instanceof CoordinatorLayout){
                mSmartRefreshHost.getRefreshLayout().setEnableNestedScroll(false);
                attachAppBarListeners((ViewGroup) view, appBarStateSink);
            }
        }catch (Throwable e){

        }
    }

    private static void attachAppBarListeners(ViewGroup layout, final AppBarStateSink sink) {
        for (int index = layout.getChildCount() - 1; index >= 0; index--) {
            View child = layout.getChildAt(index);
            if (child instanceof AppBarLayout) {
                ((AppBarLayout)child).addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                    @Override
                    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                        sink.onCoordinatorUpdate(verticalOffset >= 0, appBarLayout.getTotalScrollRange() + verticalOffset <= 0);
                    }
                });

            }
        }
    }
}
