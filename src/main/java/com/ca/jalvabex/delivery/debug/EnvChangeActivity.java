/*
 * A deprecated debug screen that lists fixed environment URLs and switches the app to the one
 * picked. Tapping a row records its URL in selectEnv and opens a confirmation dialog. Confirming
 * passes that URL to changeEnv. changeEnv stores it through EnvCacheManager, brings MainActivity
 * forward, closes the other activities and then this screen. selectEnv is the state the row click
 * and the dialog callback share.
 */
package com.ca.jalvabex.delivery.debug;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ca.jalvabex.deliverer.R;
import com.ca.jalvabex.delivery.MainActivity;
import com.ca.jalvabex.delivery.debug.adapter.EnvAdapter;
import com.ca.jalvabex.delivery.manager.NativeActivityManager;
import com.ca.jalvabex.delivery.widget.CommonTipsDialog;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class EnvChangeActivity extends AppCompatActivity{

    private RecyclerView recyclerView;
    /**
     * The order matters: the row click maps the adapter position straight into this list to find
     * the URL.
     */
    private List<String> datas = null;
    private EnvAdapter adapter = null;
    /**
     * Holds the URL of the last tapped row. The confirm button reads this field when it is
     * pressed, not when the dialog is built.
     */
    private String selectEnv;
    private CommonTipsDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_envchange);
        recyclerView = findViewById(R.id.rv_env);


        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        initData();

        initListener();
    }

    /**
     * Builds 22 entries: 11 beta hosts (01–10 and 20), 10 nerd hosts (01–10), and a final host
     * whose URL ends in "/#/" rather than "/#".
     */
    private void initData() {
        datas = new ArrayList<>();
        datas.add("https://deliverybeta01.app.example/#");
        datas.add("https://deliverybeta02.app.example/#");
        datas.add("https://deliverybeta03.app.example/#");
        datas.add("https://deliverybeta04.app.example/#");
        datas.add("https://deliverybeta05.app.example/#");
        datas.add("https://deliverybeta06.app.example/#");
        datas.add("https://deliverybeta07.app.example/#");
        datas.add("https://deliverybeta08.app.example/#");
        datas.add("https://deliverybeta09.app.example/#");
        datas.add("https://deliverybeta10.app.example/#");
        datas.add("https://deliverybeta20.app.example/#");

        datas.add("https://deliverynerd01.app.example/#");
        datas.add("https://deliverynerd02.app.example/#");
        datas.add("https://deliverynerd03.app.example/#");
        datas.add("https://deliverynerd04.app.example/#");
        datas.add("https://deliverynerd05.app.example/#");
        datas.add("https://deliverynerd06.app.example/#");
        datas.add("https://deliverynerd07.app.example/#");
        datas.add("https://deliverynerd08.app.example/#");
        datas.add("https://deliverynerd09.app.example/#");
        datas.add("https://deliverynerd10.app.example/#");
        datas.add("https://delivery.app.example/#/");

        adapter = new EnvAdapter(datas);
        recyclerView.setAdapter(adapter);

    }

    private void showDialog() {
        // Any tap while a dialog is visible is ignored, so dialogs never stack. selectEnv has
        // already been overwritten by then, though.
        if (dialog != null && dialog.isShowing()){
            return;
        }
        if (!TextUtils.isEmpty(this.selectEnv)){
            // The dialog only opens when the URL contains "delivery"; otherwise the tap does
            // nothing.
            int start = selectEnv.indexOf("delivery");
            if (start!=-1){
                String msg = String.format("确认是否切换%s环境",selectEnv.substring(start+8,start+14));
                dialog = new CommonTipsDialog.Builder()
                        .context(this)
                        .bottonName("切换")
                        .message(msg)
                        .showClose(true)
                        .title("环境切换")
                        .setClickListener(new CommonTipsDialog.onButtonClickListener() {
                            @Override
                            public void onSureClick() {
                                // Checks selectEnv again at press time, because the dialog
                                // callback reads the field rather than a captured copy.
                                if (!TextUtils.isEmpty(selectEnv)){
                                    changeEnv(selectEnv);
                                }
                            }
                        })
                        .setCloseClickListener(new CommonTipsDialog.CloseClickListener() {
                            @Override
                            public void onClick() {

                            }
                        })
                        .build();
                dialog.showDialog();
            }
        }
    }

    private void initListener() {
        adapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                selectEnv = datas.get(position);
                showDialog();
            }
        });
    }

    /**
     * Performs the same restart sequence as AddUrlActivity. The explicit finish() also closes this
     * screen after all activities are finished.
     */
    private void changeEnv(String url) {
        EnvCacheManager.getInstance().setEnv(url);

        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.setClass(this,MainActivity.class);
        intent.putExtra("updateRelaod",3);
        startActivity(intent);

        //关闭之前的所有Activity
        NativeActivityManager.finishAllActivity();

        finish();
    }
}
