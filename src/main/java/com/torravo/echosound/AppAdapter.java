/*
 * Feeds the list from MatesListInfo's allItems, so position n is always allItems entry n, and
 * builds a new row of a 48 dp icon and a black name for each request. The icon is looked up in
 * RowIconTask's shared icons map by the item's iconUrl, so a row built before its icon arrives
 * shows none until RowIconTask's notifyDataSetChanged makes the list build it again.
 */
package com.torravo.echosound;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

// The list's adapter: one row (icon and name) per app of allItems.
class AppAdapter extends BaseAdapter {
    MatesListInfo info;

    AppAdapter(Context context, MatesListInfo info) {
        this.info = info;
    }

    public int getCount() {
        return info.allItems.size();
    }

    public Object getItem(int position) {
        return info.allItems.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        AppItem item = (AppItem) getItem(position);
        int pad = Utils.dip2px(info, 5.0f);
        LinearLayout row = new LinearLayout(info);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(pad, pad, pad, pad);

        ImageView imageView = new ImageView(info);
        // A missing entry gives null and leaves the ImageView empty; iconUrl is never null, since
        // LoadListTask always resolves it against the list address.
        imageView.setImageBitmap(RowIconTask.icons.get(item.iconUrl));
        row.addView(imageView, Utils.dip2px(info, 48.0f), Utils.dip2px(info, 48.0f));

        TextView textView = new TextView(info);
        textView.setText(item.name);
        textView.setTextColor(Color.BLACK);
        textView.setPadding(pad, 0, 0, 0);
        row.addView(textView);
        return row;
    }
}
