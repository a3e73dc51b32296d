/*
 * A debug viewer for the upload records that UploadDaoHelper manages. The database is initialised,
 * then every record is loaded into a list shown by DbImageItemAdapter. The add button inserts a
 * record with a fixed sn. The delete button removes all records. Both then reload the list in
 * place.
 */
package com.ca.jalvabex.delivery.debug;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ca.jalvabex.deliverer.R;
import com.ca.jalvabex.delivery.business.plugins.camera.database.UploadDaoHelper;
import com.ca.jalvabex.delivery.business.plugins.camera.database.UploadFileBean;
import com.ca.jalvabex.delivery.business.utils.database.DaoManager;
import com.ca.jalvabex.delivery.debug.adapter.DbImageItemAdapter;

import java.util.List;

public class ImageDbActivity extends AppCompatActivity {

    private RecyclerView rvImage;
    private UploadDaoHelper imageDaoHelper;
    /**
     * updateData refills this same list object instead of replacing it, then notifies the adapter
     * that was built with it.
     */
    private List<UploadFileBean> datas;
    private DbImageItemAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_db_image);
        // Must run before initData, because initData queries through UploadDaoHelper immediately.
        DaoManager.getInstance().init(getApplication());
        rvImage = findViewById(R.id.rv_image);
        rvImage.setLayoutManager(new LinearLayoutManager(this));
        initData();

        initListener();

    }

    private void initData() {
        imageDaoHelper = new UploadDaoHelper();
        datas = imageDaoHelper.getAllImageFile();
        adapter = new DbImageItemAdapter(datas);
        rvImage.setAdapter(adapter);

    }

    private void initListener() {
        findViewById(R.id.tv_db_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the sn is set. Each tap inserts another record with the same sn, and every
                // other field keeps its default.
                UploadFileBean uploadFileBean = new UploadFileBean();
                uploadFileBean.setSn("12223232");
                imageDaoHelper.insertImageFile(uploadFileBean);
                updateData();

            }
        });

        findViewById(R.id.tv_db_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageDaoHelper.deleteAllFile();
                updateData();
            }
        });

        findViewById(R.id.tv_db_query).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * Clears the list, then adds the result of a fresh full query, so the list always matches the
     * database after an add or a delete.
     */
    private void updateData() {
        datas.clear();
        datas.addAll(imageDaoHelper.getAllImageFile());
        adapter.notifyDataSetChanged();
    }
}
