package com.yj.mcsdk.manager;

import com.yj.mcsdk.util.AppContextHolder;

public class ProviderUtil {
    /** The authority of the host app's file provider, which also serves the SDK's files. */
    public static String getAuthority() {
        return AppContextHolder.getInstance().getContext().getPackageName() + ".fileprovider";
    }
}
