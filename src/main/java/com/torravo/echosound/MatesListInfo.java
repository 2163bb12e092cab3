/*
 * Shows a scrollable list of app items, with a header grid of two rows by four columns above it.
 * onCreate resolves its layout and views by resource name, creates the item lists and view map,
 * builds the list and header with buildListView, attaches the adapter and then starts
 * LoadListTask. The static updateViews takes the activity, refreshes the adapter, starts icon
 * loading and fills the grid from displayItems. It finds the grid views through the string keys
 * that buildListView stored in viewMap, so buildListView must run before it.
 */
package com.torravo.echosound;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MatesListInfo extends Activity {
    private ListView listView;
    static final String TAG = MatesListInfo.class.getName();


    LinearLayout networkView;
    LinearLayout contentView;

    /**
     * Raw lists that are cast to AppItem when read. The first eight entries of displayItems feed
     * the header grid, while allItems is scanned for icon URLs.
     */
    List displayItems;
    List allItems;
    /**
     * Holds "button"+id, "icon"+id and "text"+id for ids 0 to 7, and "line"+row for rows 0 and 1.
     * A key that was never stored reads back as null.
     */
    Map viewMap;

    ProgressDialog progressDialog = null;


    /**
     * Created in onCreate after buildListView; updateViews calls notifyDataSetChanged on it, so it
     * must be set first.
     */
    AppAdapter adapter;


    /**
     * Needs contentView and viewMap to be non-null, which is why onCreate assigns both before
     * calling it.
     */
    private void buildListView() {
        listView = new ListView(this);
        listView.setBackgroundColor(Color.parseColor("#fff5f6f7"));
        listView.setDrawingCacheBackgroundColor(Color.parseColor("#fff5f6f7"));
        listView.setDivider(null);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        contentView.addView(listView, params);


        LinearLayout header = new LinearLayout(this);
        header.setBackgroundColor(Color.parseColor("#fff5f6f7"));
        header.setOrientation(LinearLayout.VERTICAL);

        // dynamic generate ui
        int rowCount = 2;
        int colCount = 4;

        for(int idx_row = 0; idx_row < rowCount; idx_row++)
        {
            LinearLayout row = new LinearLayout(this);
            row.setBackgroundColor(Color.TRANSPARENT);
            row.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Only the first row gets the 5dp top margin, which spaces the grid from the top of
            // the list.
            if(idx_row==0)rowParams.topMargin = Utils.dip2px(this, 5.0f);

            for (int idx_col = 0; idx_col < colCount; idx_col++) {
                // Cells are numbered row by row. Row 1, column 2 gives 1*4+2 = 6, so ids run 0 to
                // 7 and match the displayItems indices used in updateViews.
                int id = idx_row * colCount + idx_col;
                LinearLayout cell = new LinearLayout(this);
                cell.setBackgroundColor(Color.parseColor("#fff5f6f7"));
                cell.setOrientation(LinearLayout.VERTICAL);
                LinearLayout.LayoutParams cellParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // With weight 1 on all four cells in a row, they split the row's width equally.
                cellParams.weight = 1;
                cell.setGravity(Gravity.CENTER);
                cell.setPadding(0, Utils.dip2px(this, 5.0f),0, Utils.dip2px(this, 5.0f));

                // Each cell carries its grid id as its tag and gets its own CellClickListener
                // bound to this activity.
                cell.setTag(id);
                cell.setOnClickListener(new CellClickListener(this));


                ImageView imageView = new ImageView(this);
                imageView.setBackgroundColor(Color.TRANSPARENT);
                LinearLayout.LayoutParams params_img = new LinearLayout.LayoutParams(Utils.dip2px(this, 48.0f), Utils.dip2px(this, 48.0f));
                cell.addView(imageView,params_img);

                TextView textView = new TextView(this);
                textView.setText("");
                textView.setTextColor(Color.BLACK);
                textView.setGravity(Gravity.CENTER);
                LinearLayout.LayoutParams params_tv = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                cell.addView(textView,params_tv);

                row.addView(cell, cellParams);

               viewMap.put("button" + id, cell);
               viewMap.put("icon" + id, imageView);
               viewMap.put("text" + id, textView);
            }
            header.addView(row, rowParams);

            // The row is stored so that updateViews can hide a whole row when there are too few
            // items to fill it.
            viewMap.put("line" + idx_row, row);
        }


        LinearLayout divider = new LinearLayout(this);
        divider.setOrientation(LinearLayout.HORIZONTAL);
        divider.setPadding(0,0,0,0);

        // A fixed strip 25dp tall, inset 5dp on each side, with a 15dp gap below it.
        LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Utils.dip2px(this, 25.0f));
        dividerParams.topMargin = 0;
        dividerParams.bottomMargin = Utils.dip2px(this, 15.0f);
        dividerParams.leftMargin = Utils.dip2px(this, 5.0f);
        dividerParams.rightMargin = Utils.dip2px(this, 5.0f);

        TextView dividerText = new TextView(this);
        dividerText.setText("_______________");
        dividerText.setTextColor(Color.parseColor("#ff8a888a"));
        dividerText.setGravity(Gravity.CENTER_HORIZONTAL);
        dividerText.setTextSize(20);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        textParams.leftMargin = Utils.dip2px(this, 5.0f);
        divider.addView(dividerText, textParams);


        header.addView(divider, dividerParams);

        // build "show more" label (not attached to the header)
        LinearLayout buttonMore = new LinearLayout(this);
        buttonMore.setBackgroundColor(Color.parseColor("#fff5f6f7"));
        buttonMore.setOrientation(LinearLayout.VERTICAL);
        buttonMore.setGravity(Gravity.CENTER_HORIZONTAL);
        TextView textMore = new TextView(this);
        textMore.setText("显示更多");
        textMore.setTextSize(24);
        textMore.setTextColor(Color.BLACK);
        textMore.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams moreParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        buttonMore.addView(textMore, moreParams);

        // Added before onCreate calls setAdapter, because older Android versions require header
        // views to be added before an adapter is set.
        listView.addHeaderView(header);
    }

    // refresh the list, load icons and fill the header grid (up to 8 items)
    static void updateViews(MatesListInfo info) {
        info.adapter.notifyDataSetChanged();
        // Each item in allItems with a non-empty iconPath queues its iconUrl. RowIconTask is
        // started only if at least one URL was queued.
        int count = info.allItems.size();
        List urls = new ArrayList();
        for (int idx = 0; idx < count; idx++) {
            AppItem item = (AppItem) info.allItems.get(idx);
            if (!TextUtils.isEmpty(item.iconPath)) {
                urls.add(item.iconUrl);
            }
        }
        if (urls.size() > 0) {
            new RowIconTask(info, urls).execute();
        }
        try {
            LinearLayout line0 = (LinearLayout) info.viewMap.get("line0");
            LinearLayout line1 = (LinearLayout) info.viewMap.get("line1");
            // No items hides both rows, 1 to 4 items shows row 0 only, and 5 or more shows both.
            // For example, 3 items leaves line0 visible and line1 gone.
            if (info.displayItems.size() <= 0) {
                line0.setVisibility(View.GONE);
                line1.setVisibility(View.GONE);
            } else if (info.displayItems.size() <= 4) {
                line0.setVisibility(View.VISIBLE);
                line1.setVisibility(View.GONE);
            } else {
                line0.setVisibility(View.VISIBLE);
                line1.setVisibility(View.VISIBLE);
            }
            // shown caps the filled cells at 8, and slots covers every cell of the visible rows.
            // With 6 items, shown is 6 and slots is 8, so ids 6 and 7 go INVISIBLE and still hold
            // their space. With 10 items, items 8 and 9 do not appear in the header.
            int shown = info.displayItems.size() > 8 ? 8 : info.displayItems.size();
            int slots = info.displayItems.size() > 4 ? 8 : 4;
            List images = new ArrayList();
            for (int id = 0; id < slots; id++) {
                LinearLayout button = (LinearLayout) info.viewMap.get("button" + id);
                ImageView icon = (ImageView) info.viewMap.get("icon" + id);
                TextView text = (TextView) info.viewMap.get("text" + id);
                if (button != null && icon != null && text != null) {
                    // Since shown - 1 is the last filled index, every id from shown onward is
                    // blanked.
                    if (id > shown - 1) {
                        button.setVisibility(View.INVISIBLE);
                        text.setText("");
                    } else {
                        AppItem item = (AppItem) info.displayItems.get(id);
                        button.setVisibility(View.VISIBLE);
                        text.setText(item.name);
                        if (!TextUtils.isEmpty(item.iconPath)) {
                            // Each map pairs an icon URL under "url" with its target ImageView
                            // under "img", and all the pairs go to HeaderIconTask together.
                            HashMap map = new HashMap();
                            map.put("url", item.iconUrl);
                            map.put("img", icon);
                            images.add(map);
                        }
                    }
                }
            }
            if (images.size() > 0) {
                new HeaderIconTask(info, images).execute();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This stays false if any setup step throws, and in that case the activity finishes
        // itself.
        boolean success = false;
        try
        {
            GlobalAgent.initConfig(this);
            // This must come before setContentView, because Android rejects window features
            // requested after content is set.
            requestWindowFeature(Window.FEATURE_NO_TITLE);  //去除标题

            setContentView(Utils.getResId(this, "layout", "mates_applist"));

            contentView = findViewById(Utils.getResId(this, "id", "mates_app_list_content_view"));
            networkView = findViewById(Utils.getResId(this, "id", "mates_app_list_network_view"));
            Button btnRetry = findViewById(Utils.getResId(this, "id", "mates_btn_app_list_retry"));
            btnRetry.setOnClickListener(new RetryClickListener(this));

            // These collections must exist before buildListView runs, because it writes the grid
            // views into viewMap.
            displayItems = new ArrayList();
            allItems = new ArrayList();
            viewMap = new HashMap();

            buildListView();

            listView.setOnItemClickListener(new RowClickListener(this));

            // The activity is passed in both argument positions of the adapter's constructor.
            adapter = new AppAdapter(this, this);
            listView.setAdapter(adapter);

            // Loading starts last, once the list, header and adapter are all in place.
            new LoadListTask(this).execute();
            success = true;
        }catch (Exception ex )
        {
            ex.printStackTrace();
        }

         if(!success)
             finish();
    }


}
