/*
 * Downloads icons into a static cache that both row and header tasks fill and that AppAdapter
 * reads when it builds rows. Once every address of urls has been tried, notifyDataSetChanged makes
 * the list build its rows again, and they pick their icons up from the cache.
 */
package com.torravo.echosound;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// Fetches the icons of the list rows in the background, then refreshes the rows.
class RowIconTask extends AsyncTask<Void, Void, Void> {
    // The icons fetched so far, by address; the header cells' HeaderIconTask fetches through it too.
    static final Map<String, Bitmap> icons = new ConcurrentHashMap<String, Bitmap>();

    MatesListInfo info;
    List urls;

    RowIconTask(MatesListInfo info, List urls) {
        this.info = info;
        this.urls = urls;
    }

    // Fetches the icon at url into icons unless it is there; a failed fetch leaves it out.
    static void fetch(String url) {
        if (!icons.containsKey(url)) {
            try (InputStream in = new URL(url).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                // decodeStream gives null for data that is not an image; skipping the put keeps
                // null out of the map and lets a later fetch try that address again.
                if (bitmap != null) {
                    icons.put(url, bitmap);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected Void doInBackground(Void... params) {
        for (Object url : urls) {
            fetch((String) url);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        info.adapter.notifyDataSetChanged();
    }
}
