/*
 * Offers two ways to choose a disk after a successful listing. The auto item opens
 * NASSelectSharedDiskActivity and the manual item opens NASInputDiskActivity, and each receives
 * the same four extras this screen got. Both are started with request code 0. A child returning 0
 * makes this screen return 0 and finish, carrying the success back to NASAddActivity.
 */
package com.ralsadex.ui_mediaCenter.nas.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;

import com.ralsadex.ui_mediaCenter.nas.R;
import com.ralsadex.uicompat.TCLItemLarge;

public class NASSelectPathActivity extends Activity {

    private TCLItemLarge mSelectAutoItem = null;
    private TCLItemLarge mSelectManulItem = null;
    private String[] list = null;
    private String ipaddr = "";
    private String nasparm1 = "";
    private String nasparm2 = "";
    private int mStartRequestResult = 0;
    private int mStartReturnResult = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nas_select_path);
        // Default result 1 keeps NASAddActivity open if the user backs out, since the platform
        // default of 0 would equal its request code.
        setResult(1);
        Intent intent = getIntent();
        if (intent != null) {
            // The extras are copied into fields so both click listeners can forward them
            // unchanged.
            list = intent.getStringArrayExtra("disklists");
            ipaddr = intent.getStringExtra("ipaddr");
            nasparm1 = intent.getStringExtra("nasparm1");
            nasparm2 = intent.getStringExtra("nasparm2");
        }
        TCLItemLarge autoItem = (TCLItemLarge) findViewById(R.id.select_auto);
        autoItem.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {

                Intent intent = new Intent(NASSelectPathActivity.this, NASSelectSharedDiskActivity.class);
                intent.putExtra("disklists", list);
                intent.putExtra("ipaddr", ipaddr);
                intent.putExtra("nasparm1", nasparm1);
                intent.putExtra("nasparm2", nasparm2);
                startActivityForResult(intent,0);
            }
        });
        TCLItemLarge manulItem = (TCLItemLarge) findViewById(R.id.select_manul);
        manulItem.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {

                Intent intent = new Intent(NASSelectPathActivity.this, NASInputDiskActivity.class);
                intent.putExtra("disklists", list);
                intent.putExtra("ipaddr", ipaddr);
                intent.putExtra("nasparm1", nasparm1);
                intent.putExtra("nasparm2", nasparm2);
                startActivityForResult(intent,0);
            }
        });
    }

    /**
     * The display stays on only while this screen is in the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onPause() {
        super.onPause();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("TAG-NAS","NASSelectPathActivity requestCode=="+requestCode);
        Log.d("TAG-NAS","NASSelectPathActivity resultCode=="+resultCode);
        // Only a child result of 0 matches. A child left at 1 by back or quit keeps this screen
        // open for another choice.
        if (requestCode == resultCode) {
            setResult(0);
            finish();
        }

    }

}
