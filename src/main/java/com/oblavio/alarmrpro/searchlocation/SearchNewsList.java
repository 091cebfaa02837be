/*
 * Shows a list of news items handed over in the intent and lets the user save them as the chosen
 * news source. onCreate inflates a portrait or a landscape layout into BaseActivity's middle
 * content. Only the portrait path calls initSearchNews, which reads the "key", "list", "title" and
 * "newsUrl" extras, wires the back and save buttons and binds the list to SearchNewsSaveAdapter.
 * Saving replaces the stored news rows in AlarmDAO and stores the edited title under the "news"
 * preference. It then goes to SettingScreen or AlarmActivity depending on the "key" value.
 */
package com.oblavio.alarmrpro.searchlocation;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.oblavio.alarmrpro.BaseActivity;
import com.oblavio.alarmrpro.R;
import com.oblavio.alarmrpro.dao.AlarmDAO;
import com.oblavio.alarmrpro.dashbard.AlarmActivity;
import com.oblavio.alarmrpro.settings.FeedBack;
import com.oblavio.alarmrpro.settings.SettingScreen;
import com.oblavio.storage.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class SearchNewsList extends BaseActivity {

    private LayoutInflater inflater;
    private View view;

    private TextView btnNewsBack;

    /**
     * field is static, so it is shared by all instances and outlives this activity. It is only
     * overwritten when an intent carries "key".
     */
    private static String field;

    private ListView listview;
    private SearchNewsSaveAdapter adapter;

    /**
     * The list starts empty, so the adapter shows no rows when no "list" extra arrives.
     */
    private ArrayList<HashMap<String, String>> dataList = new ArrayList<HashMap<String, String>>();

    private String newstitle;

    private TextView btnNewsSave;
    private TextView txtNewstitle;

    /**
     * The URL is joined with the title to form the first value of each row written in saveNews.
     */
    private String newsUrl;

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Configuration config = getResources().getConfiguration();
        // onCreate has already inflated and bound the landscape layout; it is only built here when
        // the middle content holds nothing yet.
        if (config.orientation == Configuration.ORIENTATION_LANDSCAPE && getMiddleContent().getChildCount() == 0) {
            inflater = LayoutInflater.from(this);
            view = null;
            init_land();
            view = inflater.inflate(R.layout.baselayout_landscape, getMiddleContent());

        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

        Configuration config = getResources().getConfiguration();
        // onCreate has already inflated and bound the layout; it is only built here when the
        // middle content holds nothing yet.
        if (config.orientation == Configuration.ORIENTATION_PORTRAIT && getMiddleContent().getChildCount() == 0) {
            inflater = LayoutInflater.from(this);
            view = null;
            view = inflater.inflate(R.layout.layout_news_save, getMiddleContent());
            initSearchNews(view);
        }

        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Configuration config = getResources().getConfiguration();

        // Only the portrait branch calls initSearchNews. In landscape the buttons and list are not
        // bound here.
        if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            inflater = LayoutInflater.from(this);
            view = inflater.inflate(R.layout.baselayout_landscape, getMiddleContent());
            init_land();

            theme();

            btnVisibilty(false);
            btnVisibilty1(false);
            layoutVisibilty(true);
        } else {
            inflater = LayoutInflater.from(this);
            view = inflater.inflate(R.layout.layout_news_save, getMiddleContent());
            // In portrait, theme runs before initSearchNews binds the views.
            theme();
            initSearchNews(view);
            btnVisibilty(false);
            btnVisibilty1(false);
            layoutVisibilty(true);
        }
    }

    private void initSearchNews(View view1) {
        inflater = LayoutInflater.from(this);
        // Every view below is looked up in the layout the caller has just inflated into view1.
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().getString("key") != null) {
                field = getIntent().getExtras().getString("key");
            }
            if (getIntent().getExtras().getSerializable("list") != null) {
                // The list is expected to hold maps with "title" and "link" keys, which the
                // adapter and saveNews read.
                dataList = (ArrayList<HashMap<String, String>>) getIntent().getSerializableExtra("list");
            }
            if (getIntent().getExtras().getString("title") != null) {
                newstitle = getIntent().getExtras().getString("title");
            }
            if (getIntent().getExtras().getString("newsUrl") != null) {
                newsUrl = getIntent().getExtras().getString("newsUrl");
            }

        }

        btnNewsSave = (TextView) view1.findViewById(R.id.btnNewsSave);
        txtNewstitle = (TextView) view1.findViewById(R.id.txtNewstitle);
        btnNewsBack = (TextView) view1.findViewById(R.id.btnNewsBack);

        // Html.fromHtml renders markup in the title, so "&amp;" shows as "&".
        txtNewstitle.setText(Html.fromHtml(newstitle));

        btnNewsBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Back returns to SearchLocationActivity with the same key and closes this screen.
                Intent i = new Intent(SearchNewsList.this,
                        SearchLocationActivity.class);
                i.putExtra("key", field);
                startActivity(i);
                finish();
            }
        });

        btnNewsSave.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(SearchNewsList.this);

                // Setting Dialog Title
                alertDialog.setTitle("Edit / save title");
                // Setting Dialog Message
                alertDialog.setMessage("Edit title");

                // The input is prefilled with the rendered title. Its trimmed text is what gets
                // stored under the "news" preference.
                final EditText input = new EditText(SearchNewsList.this);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
                input.setLayoutParams(lp);
                alertDialog.setView(input);
                input.setText(Html.fromHtml(newstitle));

                // Setting Icon to Dialog
                alertDialog.setIcon(R.drawable.ic_launcher);

                // Setting Positive "Yes" Button
                alertDialog.setPositiveButton("YES",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // saveNews runs first and stores the rows under the original
                                // newstitle, not the edited text.
                                saveNews();
                                SharedPreferenceUtil.putValue("news", input.getText().toString().trim());
                                SharedPreferenceUtil.save();
                                dialog.cancel();

                                // A key containing "news_setting" returns to SettingScreen with
                                // that key. Any other key opens AlarmActivity with "news".
                                if (field.contains("news_setting")) {
                                    startActivity(new Intent(SearchNewsList.this, SettingScreen.class).putExtra("key", "news_setting"));
                                    finish();
                                    // The fade transition is applied after finish so the switch to
                                    // the next screen animates.
                                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                                } else {
                                    startActivity(new Intent(SearchNewsList.this, AlarmActivity.class).putExtra("key", "news"));
                                    finish();
                                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                                }
                            }
                        });

                // Setting Negative "NO" Button
                alertDialog.setNegativeButton("NO",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // NO only closes the dialog, and nothing is saved.
                                dialog.cancel();
                            }
                        });

                // Showing Alert Message
                alertDialog.show();
            }
        });

        listview = (ListView) view1.findViewById(R.id.listNewsSave);
        // A divider height of 0 removes the separators between rows.
        listview.setDividerHeight(0);
        // The adapter receives the same dataList reference that saveNews iterates.
        adapter = new SearchNewsSaveAdapter(SearchNewsList.this, dataList);
        listview.setAdapter(adapter);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always opens SettingScreen whatever field holds, and the event is still passed to
        // super afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            startActivity(new Intent(SearchNewsList.this, SettingScreen.class));
            finish();
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Both branches add the same rows. The only difference is that existing news rows are deleted
     * first when there are any. Title T and URL U produce a first value of "T@Alarmr@U" for every
     * item.
     */
    private void saveNews() {
        if (AlarmDAO.getNews().size() > 0) {
            AlarmDAO.deleteNews();
            for (int i = 0; i < dataList.size(); i++) {
                AlarmDAO.addNews(newstitle + "@Alarmr@" + newsUrl,
                        dataList.get(i).get("title"),
                        dataList.get(i).get("link"));
            }
        } else {
            for (int i = 0; i < dataList.size(); i++) {
                AlarmDAO.addNews(newstitle + "@Alarmr@" + newsUrl,
                        dataList.get(i).get("title"),
                        dataList.get(i).get("link"));
            }
        }
        Log.e("", "Data from News Table ====> " + AlarmDAO.getNews());
    }

    @Override
    protected void callFeedback() {
        // Opens FeedBack and finishes this activity, overriding the BaseActivity hook.
        Intent i = new Intent(getApplicationContext(), FeedBack.class);
        startActivity(i);
        finish();

    }

    /**
     * Shows one row per map in the list, displaying its "title" value.
     */
    public class SearchNewsSaveAdapter extends BaseAdapter {
        private Context context;
        private ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
        private LayoutInflater inflater;

        public SearchNewsSaveAdapter(SearchNewsList searchNewsList,
                                  ArrayList<HashMap<String, String>> dataList) {
            list = dataList;
            context = searchNewsList;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is simply the position.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A holder is created on every call but replaced by the tagged one when a row view is
            // reused.
            ViewHolder holder = new ViewHolder();
            if (convertView == null) {
                // A new row is inflated without a parent, and its holder is stored as the view's
                // tag for later reuse.
                convertView = inflater.inflate(R.layout.listitem_news_save, null);
                holder.txtNews = (TextView) convertView.findViewById(R.id.txtNewsItem);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            try {

                // The null check skips rows whose layout has no txtNewsItem, and any error while
                // binding is only logged.
                if (holder.txtNews != null) {
                    holder.txtNews.setText(list.get(position).get("title"));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return convertView;
        }

        /**
         * Caches the row's TextView so reused rows skip findViewById.
         */
        public class ViewHolder {
            TextView txtNews;
        }
    }
}
