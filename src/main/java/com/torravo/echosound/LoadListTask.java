/*
 * Downloads and parses the app list, then switches the screen between the list and the retry view.
 * onPreExecute shows a progress dialog, and doInBackground turns the JSON into AppItems, returning
 * null on any failure. onPostExecute then dismisses the dialog, fills allItems with every app and
 * displayItems with the featured ones in the same order, and calls updateViews.
 */
package com.torravo.echosound;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

// Loads the app list from GlobalAgent's address and shows it, or the retry view when that fails.
class LoadListTask extends AsyncTask<Void, Void, List> {
    MatesListInfo info;

    LoadListTask(MatesListInfo info) {
        this.info = info;
    }

    @Override
    protected void onPreExecute() {
        info.progressDialog = ProgressDialog.show(info, null, "加载中…");
    }

    @Override
    protected List doInBackground(Void... params) {
        try {
            URL base = new URL(GlobalAgent.appListUrl);
            JSONArray apps;
            try (Scanner in = new Scanner(base.openStream(), "UTF-8")) {
                // The \A delimiter matches only at the start of input, so next() returns the whole
                // body; an empty body throws and the load fails.
                apps = new JSONObject(in.useDelimiter("\\A").next()).getJSONArray("apps");
            }
            List items = new ArrayList();
            for (int idx = 0; idx < apps.length(); idx++) {
                JSONObject app = apps.getJSONObject(idx);
                AppItem item = new AppItem();
                // name and url are required, so one entry that lacks either fails the whole list;
                // icon and featured default to an empty string and false.
                item.name = app.getString("name");
                item.iconPath = app.optString("icon");
                // Relative paths resolve against the list address, e.g. icons/a.png becomes a
                // sibling of the list file. An empty path resolves to the list address itself,
                // which does not decode as an image, so that app gets no icon.
                item.iconUrl = new URL(base, item.iconPath).toString();
                item.appUrl = app.getString("url");
                item.featured = app.optBoolean("featured");
                items.add(item);
            }
            return items;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(List items) {
        info.progressDialog.dismiss();
        info.contentView.setVisibility(items == null ? View.GONE : View.VISIBLE);
        info.networkView.setVisibility(items == null ? View.VISIBLE : View.GONE);
        if (items == null) {
            return;
        }
        info.allItems.clear();
        info.allItems.addAll(items);
        info.displayItems.clear();
        for (Object item : items) {
            if (((AppItem) item).featured) {
                info.displayItems.add(item);
            }
        }
        MatesListInfo.updateViews(info);
    }
}
