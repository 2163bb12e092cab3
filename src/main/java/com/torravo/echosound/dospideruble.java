package com.torravo.echosound;

import android.view.View;
import android.widget.AdapterView;

// The list's item click listener: a tap on a row opens that row's app.
class dospideruble implements AdapterView.OnItemClickListener {
    MatesListInfo info;

    dospideruble(MatesListInfo info) {
        this.info = info;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        // The header grid is position 0 and has no item: a tap on it opens nothing.
        if (item != null) {
            impospiderrt.open(info, item);
        }
    }
}
