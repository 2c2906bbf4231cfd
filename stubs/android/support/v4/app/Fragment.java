// Stand-in for the support-v4 Fragment that ARouter 1.5.2 tests with instanceof; the app's fragments are androidx ones.
package android.support.v4.app;

import android.os.Bundle;

public class Fragment {
    public void setArguments(Bundle args) {
    }
}
