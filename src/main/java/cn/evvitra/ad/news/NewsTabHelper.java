package cn.evvitra.ad.news;

import android.app.Application;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

/**
 * 资讯频道标签：选中的标签字大、加粗、红色
 */
public class NewsTabHelper {
    public static void initTabs(TabLayout tabLayout, Application application, int selectedIndex) {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                updateTab(application, tabLayout, tab, i == selectedIndex, i);
            }
        }
    }

    public static void updateTab(Application application, TabLayout tabLayout, TabLayout.Tab tab, boolean selected, int position) {
        TextView title = (TextView) tab.getCustomView();
        if (title == null) {
            title = new TextView(application);
            title.setGravity(Gravity.CENTER);
            tab.setCustomView(title);
        }
        title.setText(tab.getText());
        title.setTextSize(selected ? 18 : 15);
        title.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        title.setTextColor(selected ? Color.parseColor("#E5322D") : Color.parseColor("#333333"));
    }
}
