// Stand-in for SlidingScaleTabLayout, the FlycoTabLayout fork that scales the chosen tab's title (not served): flyco's
// SlidingTabLayout, whose setViewPager(ViewPager, String[]) the bible screens call, under the fork's name.
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;

public class SlidingScaleTabLayout extends SlidingTabLayout {

    public SlidingScaleTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
