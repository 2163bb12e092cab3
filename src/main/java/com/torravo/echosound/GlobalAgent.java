/*
 * Reads the app list's address from the application's manifest meta-data. initConfig has to run
 * before LoadListTask, or new URL gets null there and the load fails into the retry view.
 */
package com.torravo.echosound;

import android.content.Context;
import android.content.pm.PackageManager;

// The settings that the manifest's meta-data gives.
public class GlobalAgent {
    // Where LoadListTask fetches the app list: meta-data "mates_app_list_url".
    static String appListUrl;

    public static void initConfig(Context context) throws Exception {
        appListUrl = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                PackageManager.GET_META_DATA).metaData.getString("mates_app_list_url");
    }
}
