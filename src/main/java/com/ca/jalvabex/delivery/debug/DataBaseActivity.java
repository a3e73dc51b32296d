/*
 * Debug screen that lists every CacheLocation row held by the location cache store in a
 * RecyclerView and offers a button that deletes them all. onCreate sets up the DAO layer, then
 * loads the rows, then wires the button.
 */
package com.ca.jalvabex.delivery.debug;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ca.jalvabex.deliverer.R;
import com.ca.jalvabex.delivery.business.utils.database.DaoManager;
import com.ca.jalvabex.delivery.business.plugins.location.cache.database.DaoUtilsStore;
import com.ca.jalvabex.delivery.business.plugins.location.cache.entity.CacheLocation;
import com.ca.jalvabex.delivery.debug.adapter.DataBaseAdapter;

import java.util.List;

public class DataBaseActivity extends AppCompatActivity {
    private RecyclerView rvUser;
    private DataBaseAdapter adapter;
    private List<CacheLocation> mUserList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_database);
        // The DAO manager is set up with the application context before initData runs its query.
        DaoManager.getInstance().init(getApplication());
        rvUser = findViewById(R.id.rv_user);
        rvUser.setLayoutManager(new LinearLayoutManager(this));
        initData();
        initListener();
    }


    private void initData() {
        // The list is read once here, and the adapter keeps this same list for display.
        mUserList = DaoUtilsStore.getInstance().getUserDaoUtils().queryAll();
        adapter = new DataBaseAdapter(mUserList);
        rvUser.setAdapter(adapter);
    }


    private void initListener() {
        // Deletes all rows from the store, but does not touch mUserList or the adapter.
        findViewById(R.id.btn_delete).setOnClickListener(e -> DaoUtilsStore.getInstance().getUserDaoUtils().deleteAll());
    }

}
