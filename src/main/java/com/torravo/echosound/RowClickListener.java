/*
 * Opens the app of a tapped list row. Positions count the header grid as 0, so getItemAtPosition
 * maps position n to allItems entry n - 1 through the list's adapter.
 */
package com.torravo.echosound;

import android.view.View;
import android.widget.AdapterView;

// The list's item click listener: a tap on a row opens that row's app.
class RowClickListener implements AdapterView.OnItemClickListener {
    MatesListInfo info;

    RowClickListener(MatesListInfo info) {
        this.info = info;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        // The header grid is position 0 and has no item: a tap on it opens nothing.
        if (item != null) {
            CellClickListener.open(info, item);
        }
    }
}
