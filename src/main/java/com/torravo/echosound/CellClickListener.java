/*
 * Turns a tap on a header cell into opening that app: the cell's Integer tag picks the AppItem
 * from displayItems, and open() starts an ACTION_VIEW intent on its appUrl for the system to
 * route.
 */
package com.torravo.echosound;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

// A header cell's click listener: the cell's tag is its index in displayItems.
class CellClickListener implements View.OnClickListener {
    MatesListInfo info;

    CellClickListener(MatesListInfo info) {
        this.info = info;
    }

    public void onClick(View view) {
        open(info, info.displayItems.get((Integer) view.getTag()));
    }

    // Opens an app's address; a tap on a list row (RowClickListener) opens it here too.
    static void open(Activity activity, Object item) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(((AppItem) item).appUrl)));
    }
}
