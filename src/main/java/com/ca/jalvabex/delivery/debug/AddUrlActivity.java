/*
 * A deprecated debug screen that gathers several developer actions. The typed host is saved as the
 * environment through EnvCacheManager, and then MainActivity is brought back while every other
 * activity is closed. Other buttons do these jobs: open the database viewers or the environment
 * list, load a bundled plugin test page in MainActivity, enter a chat session through
 * UdeskManager, and write or query sample upload records through UploadDaoHelper. Camera activity
 * results and permission results are passed to CameraManager before the framework handles them.
 */
package com.ca.jalvabex.delivery.debug;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import ca.jalvabex.android.camera.CameraManager;

import cn.udesk.config.UdeskConfig;

import com.ca.jalvabex.deliverer.R;
import com.ca.jalvabex.delivery.MainActivity;
import com.ca.jalvabex.delivery.business.plugins.camera.database.UploadDaoHelper;
import com.ca.jalvabex.delivery.business.plugins.camera.database.UploadFileBean;
import com.ca.jalvabex.delivery.business.plugins.config.ConfigManager;
import com.ca.jalvabex.delivery.business.plugins.udesk.UdeskManager;
import com.ca.jalvabex.delivery.manager.NativeActivityManager;

@Deprecated
public class AddUrlActivity extends AppCompatActivity {
    private final String TAG = "AddUrlActivity";
    private EditText editText;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_url);
        editText = findViewById(R.id.activity_add_url_et_url);
        findViewById(R.id.activity_add_url_btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() runs after toMainActivity returns, whether or not toMainActivity
                // started MainActivity.
                toMainActivity();
                finish();
            }
        });
        findViewById(R.id.btn_sqlite).setOnClickListener(view -> {
            startActivity(new Intent(this, DataBaseListActivity.class));
        });
        findViewById(R.id.btn_plugin_test).setOnClickListener(view -> {
            toPluginTest();
        });
        findViewById(R.id.btn_entry_chat).setOnClickListener(view -> {
            entryChat();
        });

        findViewById(R.id.btn_path_plan).setOnClickListener(view -> {
            dbByNew();
        });

        findViewById(R.id.btn_db_query).setOnClickListener(view -> {
            queryDb();
        });

        findViewById(R.id.btn_env_change).setOnClickListener(view -> {
            startActivity(new Intent(this, EnvChangeActivity.class));
            // This screen is finished so that going back from the environment list does not return
            // here.
            finish();
        });
    }

    /**
     * Inserts three sample upload records, one per loop pass. For i = 0..2 the sn is "ftSn_0",
     * "ftSn_1" and "ftSn_2", and submitTime is 0, 1 and 2. Each record has businessType 1, states
     * 1, retryCount 0, the current user ID from ConfigManager and the current time as createTime.
     */
    private void dbByNew() {
        UploadDaoHelper uploadDaoHelper = new UploadDaoHelper();
        for (int i=0;i<3;i++){
            UploadFileBean uploadFileBean = new UploadFileBean();
            uploadFileBean.setSn("ftSn_"+i);
            uploadFileBean.setBusinessType(1);
            uploadFileBean.setSubmitTime(i);
            uploadFileBean.setStates(1);
            uploadFileBean.setUserId(ConfigManager.getInstance().getUserId());
            uploadFileBean.setCreateTime(System.currentTimeMillis());
            uploadFileBean.setRetryCount(0);
            uploadDaoHelper.insertImageFile(uploadFileBean);
        }

    }
    private void queryDb() {
        UploadDaoHelper uploadDaoHelper = new UploadDaoHelper();
        // Looks up the same "ftSn_0" key that the first record written by dbByNew uses.
        uploadDaoHelper.queryBySn("ftSn_"+0,1);
    }

    private void entryChat() {
        // The manager is initialised with the base context before the user info is built and the
        // chat is entered.
        UdeskManager.getInstance().init(getBaseContext());
        UdeskConfig.Builder builder = UdeskManager.getInstance().initUserInfo("visitor03"
                , "访客03"
                , "visitor03@mail.example"
                ,"10000000003");
        // The chat ID passed here is the same "visitor03" ID given to initUserInfo above.
        UdeskManager.getInstance().entryChat(getBaseContext(),"visitor03",builder);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    private void toMainActivity() {
        String url = editText.getText().toString().trim();
        if (TextUtils.isEmpty(url)){
            Toast.makeText(this,"请填写URL", Toast.LENGTH_LONG).show();
            return;
        }
        String env = "http://"+url;
        EnvCacheManager.getInstance().setEnv(env);

        Intent intent = new Intent();
        // REORDER_TO_FRONT brings an existing MainActivity forward instead of stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.setClass(this,MainActivity.class);
        intent.putExtra("updateRelaod",3);
        startActivity(intent);

        //关闭之前的所有Activity
        NativeActivityManager.finishAllActivity();
    }

    private void toPluginTest() {
        Intent intent = new Intent();
        // The bundled asset page reaches MainActivity through the "URL" extra, and this screen
        // then closes.
        intent.putExtra("URL","file:///android_asset/plugintest/index.html");
        intent.setClass(this,MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // CameraManager gets the result first, then the framework default runs.
        CameraManager.getInstance().onActivityResult(requestCode,resultCode,data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void onHeatMap(View view) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Permission results are forwarded the same way: CameraManager first, then super.
        CameraManager.getInstance().onRequestPermissionResult(requestCode,permissions,grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
