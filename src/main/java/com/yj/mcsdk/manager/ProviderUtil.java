package com.yj.mcsdk.manager;

import com.yj.mcsdk.util.AppContextHolder;

public class ProviderUtil {
    /** The authority of the SDK's file provider in the host app. */
    public static String getAuthority() {
        return AppContextHolder.getInstance().getContext().getPackageName() + ".mcsdk.provider";
    }
}
