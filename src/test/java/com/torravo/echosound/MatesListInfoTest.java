/*
 * Checks the app-list screen from end to end under Robolectric against Start's local HTTP server.
 * Each test gets a freshly started server, opens the activity through Start.open, and compares
 * Start.screen's text or single views. The helpers read header cells by their viewMap key, such as
 * icon1 or button4, and build adapter rows whose child 0 is the icon and child 1 the name. They
 * also sample an icon's first pixel.
 */
package com.torravo.echosound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MatesListInfoTest {
    HttpServer server;

    @Before
    public void serve() throws Exception {
        server = Start.serve();
    }

    @After
    public void stop() {
        // The retry test replaces server with a new one, so this stops whichever server is running
        // at the end.
        server.stop(0);
    }

    static View cell(MatesListInfo info, String key, int id) {
        return (View) info.viewMap.get(key + id);
    }

    static View row(MatesListInfo info, int position, int child) {
        return ((LinearLayout) info.adapter.getView(position, null, null)).getChildAt(child);
    }

    // The colour of an ImageView's icon, 0 for none.
    static int pixel(View view) {
        BitmapDrawable icon = (BitmapDrawable) ((ImageView) view).getDrawable();
        return icon == null || icon.getBitmap() == null ? 0 : icon.getBitmap().getPixel(0, 0);
    }

    static final String LOADED = "header: 日历 天气 笔记 相机 地图 阅读\nlist: 日历 天气 笔记 相机 音乐 地图 时钟 阅读 计算器"
            + "\nretry view shows: false";

    @Test
    public void opensWithFeaturedAppsInHeaderAndEveryAppInList() throws Exception {
        assertEquals(LOADED, Start.screen(Start.open()));
    }

    @Test
    public void headerShowsNoRowOneRowOrTwoRowsOfAtMostEightCells() throws Exception {
        MatesListInfo info = Start.open();
        // With nine featured apps only the first eight names show, since screen reads cells 0 to
        // 7.
        int[] counts = {0, 4, 7, 9};
        String[] headers = {"header:", "header: 日历 天气 笔记 相机", "header: 日历 天气 笔记 相机 音乐 地图 时钟",
            "header: 日历 天气 笔记 相机 音乐 地图 时钟 阅读"};
        for (int i = 0; i < counts.length; i++) {
            info.displayItems.clear();
            info.displayItems.addAll(info.allItems.subList(0, counts[i]));
            MatesListInfo.updateViews(info);
            assertEquals(headers[i], Start.screen(info).split("\n")[0]);
        }
        // Waits for the background work started by the updates, so none of it outlives the test's
        // server.
        Start.await(info);
    }

    @Test
    public void retryLoadsTheListOnceTheServerIsUp() throws Exception {
        // With the server down the load fails, which leaves both lists empty and the retry view
        // shown.
        server.stop(0);
        MatesListInfo info = Start.open();
        assertEquals("header:\nlist:\nretry view shows: true", Start.screen(info));
        server = Start.serve();
        info.findViewById(Utils.getResId(info, "id", "mates_btn_app_list_retry")).performClick();
        Start.await(info);
        assertEquals(LOADED, Start.screen(info));
    }

    @Test
    public void iconsShowInCellsAndRowsButNoneForAnAppWithout() throws Exception {
        MatesListInfo info = Start.open();
        // The second app's icon appears both in its header cell and in its list row, and both are
        // checked against that icon's expected first pixel.
        assertEquals(0xfffb8c00, pixel(cell(info, "icon", 1)));
        assertEquals(0xfffb8c00, pixel(row(info, 1, 0)));
        // 笔记, the third app, has no icon.
        assertEquals(0, pixel(cell(info, "icon", 2)));
        assertEquals(0, pixel(row(info, 2, 0)));
    }

    @Test
    public void tapOnCellOrRowOpensThatAppAndOnHeaderNothing() throws Exception {
        MatesListInfo info = Start.open();
        // Cell 4 is the fifth featured app; list position 1 + 6 is allItems entry 6, the seventh
        // app.
        cell(info, "button", 4).performClick();
        assertEquals("https://apps.example.com/maps", shadowOf(info).getNextStartedActivity().getDataString());
        ListView listView = (ListView) info.contentView.getChildAt(0);
        listView.performItemClick(null, 1 + 6, 0); // position 0 is the header grid
        assertEquals("https://apps.example.com/clock", shadowOf(info).getNextStartedActivity().getDataString());
        // getNextStartedActivity consumes each started intent, so null here means the tap on the
        // header started nothing.
        listView.performItemClick(null, 0, 0);
        assertNull(shadowOf(info).getNextStartedActivity());
    }
}
