/*
 * Hosts MatesListInfo under Robolectric and turns its screen into text. serve answers each request
 * with the file under stubs that the request path names. open builds the activity and uses await
 * to wait until the list load and icon tasks settle, and screen then reads the header cells from
 * viewMap and every adapter row. The show test runs these three in order and prints the result.
 */
package com.torravo.echosound;

import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// The start: runs MatesListInfo under Robolectric, its host here, with the stand-in app-list server
// (stubs/ served on localhost:8765, the manifest's address) and prints what the screen shows.
@RunWith(RobolectricTestRunner.class)
public class Start {
    static HttpServer serve() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 8765), 0);
        server.createContext("/", exchange -> {
            // The request path maps straight onto the stubs directory, e.g. /a/b.png reads
            // stubs/a/b.png.
            byte[] body = Files.readAllBytes(Paths.get("stubs" + exchange.getRequestURI().getPath()));
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    // Lets the list load and the icons come (or fail), for 10 seconds at most.
    static void await(MatesListInfo info) throws InterruptedException {
        ThreadPoolExecutor tasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        // Four hundred passes of 25 ms cap the wait at 10 seconds, and the loop ends early once
        // the dialog is gone and no pool thread is busy. Idling the main looper on each pass runs
        // the onPostExecute callbacks that background tasks have posted. The loop relies on
        // progressDialog having been set by LoadListTask's onPreExecute.
        for (int i = 0; i < 400 && (info.progressDialog.isShowing() || tasks.getActiveCount() > 0); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A task can post its onPostExecute just before its thread goes idle, so one last idle
        // runs that callback.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static MatesListInfo open() throws InterruptedException {
        MatesListInfo info = Robolectric.buildActivity(MatesListInfo.class).setup().get();
        await(info);
        return info;
    }

    // What the screen shows: the names in the visible header cells and in the list rows, and the retry view.
    static String screen(MatesListInfo info) {
        String header = "header:";
        String list = "\nlist:";
        for (int id = 0; id < 8; id++) {
            // isShown is true only when the view and all its ancestors are visible, so hidden
            // cells and a hidden header drop out.
            if (((View) info.viewMap.get("button" + id)).isShown()) {
                header += " " + ((TextView) info.viewMap.get("text" + id)).getText();
            }
        }
        for (int position = 0; position < info.adapter.getCount(); position++) {
            list += " " + ((TextView) ((LinearLayout) info.adapter.getView(position, null, null)).getChildAt(1)).getText();
        }
        return header + list + "\nretry view shows: " + info.networkView.isShown();
    }

    @Test
    public void show() throws Exception {
        HttpServer server = serve();
        System.out.println(screen(open()));
        server.stop(0);
    }
}
