/*
 * Fills the header cells' icons in two steps. doInBackground fetches every address into
 * RowIconTask's shared cache off the UI thread, and onPostExecute, back on the UI thread, puts
 * each cached bitmap into its ImageView.
 */
package com.torravo.echosound;

import android.os.AsyncTask;
import android.widget.ImageView;

import java.util.List;
import java.util.Map;

// Fetches the header cells' icons in the background; each entry of images pairs an icon's "url"
// with its cell's ImageView under "img".
class HeaderIconTask extends AsyncTask<Void, Void, Void> {
    List images;

    HeaderIconTask(MatesListInfo info, List images) {
        this.images = images;
    }

    @Override
    protected Void doInBackground(Void... params) {
        for (Object image : images) {
            RowIconTask.fetch((String) ((Map) image).get("url"));
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        for (Object image : images) {
            Map map = (Map) image;
            ((ImageView) map.get("img")).setImageBitmap(RowIconTask.icons.get(map.get("url")));
        }
    }
}
