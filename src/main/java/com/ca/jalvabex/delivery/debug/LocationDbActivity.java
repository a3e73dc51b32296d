/*
 * A debug viewer for the cached location rows in the app database. It initialises DaoManager with
 * the application, queries every CacheLocation row once, and shows the rows through
 * DataBaseAdapter. A delete button removes all rows from the table.
 */
package com.ca.jalvabex.delivery.debug;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ca.jalvabex.deliverer.R;
import com.ca.jalvabex.delivery.business.plugins.location.cache.entity.CacheLocation;
import com.ca.jalvabex.delivery.business.utils.database.DaoManager;
import com.ca.jalvabex.delivery.debug.adapter.DataBaseAdapter;

import java.util.List;

public class LocationDbActivity extends AppCompatActivity {

    private RecyclerView rvUser;

    private List<CacheLocation> mUserList;

    private DataBaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_database);

        // Must run before initData, which reaches the database through the DAO right away.
        DaoManager.getInstance().init(getApplication());
        rvUser = findViewById(R.id.rv_user);
        rvUser.setLayoutManager(new LinearLayoutManager(this));

        initData();

        initListener();

    }

    private void initData() {
        // Rows are read only once, when the activity is created.
        mUserList = DaoManager.getInstance().getAppDatabase().getCacheLocationDao().queryAll();
        adapter = new DataBaseAdapter(mUserList);
        rvUser.setAdapter(adapter);

    }

    private void initListener() {
        findViewById(R.id.btn_delete).setOnClickListener(view -> {
            // Deletes every row in the table. The list shown is not reloaded here; it was filled
            // once in initData.
            DaoManager.getInstance().getAppDatabase().getCacheLocationDao().deleteAll();
        });
    }
}
