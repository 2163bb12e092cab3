/*
 * Converts dp sizes to pixels and looks up the app's resources by name for views built in code.
 */
package com.torravo.echosound;

import android.content.Context;

// Screen helpers: dp to pixels, and the app's own resources looked up by type and name.
public class Utils {
    public static int dip2px(Context context, float dp) {
        // Rounds to the nearest pixel: at density 1.5, 5 dp gives 7.5 + 0.5 = 8, and 48 dp gives
        // 72.5, which truncates to 72.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getResId(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
