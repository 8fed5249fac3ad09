package com.torsarex.www.util;

import com.torsarex.www.sp.PreferenceManager;

/**
 * What the chosen store allows, as AppApplication.getUserPermission last fetched it.
 */
public class UserPermissionUtils {

    /** 1: the store's stock does not limit the quantities ordered. */
    public static int kucunStyle() {
        return PreferenceManager.instance().getKucunStyle();
    }
}
