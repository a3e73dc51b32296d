/*
 * A menu screen with two entries. The location entry opens LocationDbActivity, and the image entry
 * opens ImageDbActivity.
 */
package com.ca.jalvabex.delivery.debug;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.ca.jalvabex.deliverer.R;

public class DataBaseListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_database_list);

        initView();

    }

    /**
     * Neither handler finishes this screen, so it stays on the back stack and pressing back from a
     * viewer returns to this menu.
     */
    private void initView() {
        findViewById(R.id.tv_db_location).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DataBaseListActivity.this, LocationDbActivity.class));
            }
        });

        findViewById(R.id.tv_db_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DataBaseListActivity.this, ImageDbActivity.class));
            }
        });

    }
}
