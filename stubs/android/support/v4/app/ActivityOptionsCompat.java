// Stand-in for the support-v4 ActivityOptionsCompat that ARouter 1.5.2 names: carries the options bundle.
package android.support.v4.app;

import android.os.Bundle;

public class ActivityOptionsCompat {
    public Bundle toBundle() {
        return null;
    }
}
