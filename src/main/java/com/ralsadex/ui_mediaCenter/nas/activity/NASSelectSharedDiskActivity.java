/*
 * Shows the share names passed in by the caller as a one-column leanback list and mounts the one
 * the user clicks. onCreate reads the share array, an address and two credential strings from the
 * Intent extras, fills the adapter through initData, and starts a background HandlerThread in
 * initHandler. A click posts the mount call to that thread, then returns to the UI thread to act
 * on the result string. The code 1000 or 1001 closes the screen with a toast, any other non-empty
 * value is opened in the media browser, and a null or empty result shows a toast and keeps the
 * screen open.
 */
package com.ralsadex.ui_mediaCenter.nas.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.VerticalGridView;

import com.ralsadex.ui_mediaCenter.nas.R;
import com.ralsadex.ui_mediaCenter.nas.data.NASDataManager;
import com.ralsadex.ui_mediaCenter.nas.presenter.DiskItemBridgeAdapter;
import com.ralsadex.ui_mediaCenter.nas.presenter.SharedDiskPresenter;
import com.ralsadex.uicompat.TCLToast;

import java.util.Arrays;

public class NASSelectSharedDiskActivity extends Activity{

    private Context mContext = null;
    private VerticalGridView mVGridView;
    private String[] list=null;
    public static final int COLUMN_COUNT=1;
    private String ipaddr = "";
    private String nasparm1 = "";
    private String nasparm2 = "";

    /**
     * Created with the activity but started only in initHandler; onDestroy quits its looper, which
     * also drops mount tasks still waiting in the queue.
     */
    private HandlerThread mLoadDataThread = new HandlerThread("SelMountThread");
    /**
     * Stays null until initHandler runs; the click listener posts every mount call through it so
     * binder work stays off the UI thread.
     */
    private Handler mHandler = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_nas_select_shared_disk);
        // The caller gets 1 unless a mount succeeds with a path to browse, which switches the
        // result to 0 just before finishing.
        setResult(1);        
        // Must run before initData, because initUI is where mAOAdapter is created.
        initUI();
        Intent intent = getIntent();
        if(intent!=null) {
            list= intent.getStringArrayExtra("disklists");
            ipaddr = intent.getStringExtra("ipaddr");
            nasparm1 = intent.getStringExtra("nasparm1");
            nasparm2 = intent.getStringExtra("nasparm2");
        }
        initData();
        initHandler();
    }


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
    protected void onDestroy() {
        super.onDestroy();
        if(mLoadDataThread!=null){
            mLoadDataThread.quit();
        }

    }

    private void initUI() {
        mVGridView = (VerticalGridView) findViewById(R.id.vg_app_installed);
        // A single column turns the grid into a vertical list of shares.
        mVGridView.setNumColumns(COLUMN_COUNT);
        mVGridView.setVerticalSpacing(1);
        mAOAdapter=new ArrayObjectAdapter(new SharedDiskPresenter());
        // Anonymous bridge adapter that hands the grid the two listener fields below; its focus
        // listener is rebuilt on every call and only logs.
        DiskItemBridgeAdapter adapter = new DiskItemBridgeAdapter(mAOAdapter) {

            @Override
            public OnItemViewClickedListener getOnItemViewClickedListener() {
                return mItemViewClickedListener;
            }

            @Override
            public OnItemViewLongClickedListener getOnItemViewLongClickedListener() {
                return mItemViewLongClickedListener;
            }

            @Override
            public OnItemFocusChangedListener getOnItemFocusChangedListener() {
                return new OnItemFocusChangedListener() {
                    @Override
                    public void onItemFocusChanged(View itemView, Presenter.ViewHolder parent, Object item, boolean hasFocus, int position) {
                        Log.d("xiewf","onItemFocusChanged pos=="+position+", hasFocus"+hasFocus+", item="+item.toString());
                    }
                };
            }

        };
        mVGridView.setAdapter(adapter);
    }

    private DiskItemBridgeAdapter.OnItemViewClickedListener mItemViewClickedListener = new DiskItemBridgeAdapter.OnItemViewClickedListener() {
        @Override
        public void onItemClicked(View itemView, Presenter.ViewHolder parent, Object item) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // A fresh manager per click looks up the binder again and, if no service key
                    // is cached yet, performs the key exchange on this background thread.
                    NASDataManager dm = new NASDataManager();

                    // The adapter holds the Strings from the extra array, so toString yields the
                    // share name to mount.
                    final String addr = dm.doMount(ipaddr, nasparm1, nasparm2, item.toString());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (addr != null && addr.length() > 0) {
                                try{
                                    // A numeric reply is a status code, for example "1000" shows
                                    // the nas_mounted toast and finishes. A non-numeric path makes
                                    // valueOf throw, and the catch lets it fall through to the
                                    // browse launch below.
                                    int intRet = Integer.valueOf(addr).intValue();
                                    if(intRet == 1000){
                                        TCLToast.makeText(mContext,mContext.getString(R.string.nas_mounted) , 0).show();
                                        finish();
                                        return;
                                    }else if(intRet == 1001){
                                        TCLToast.makeText(mContext,mContext.getString(R.string.nas_count_exceed) , 0).show();
                                        finish();
                                        return;
                                    }
                                }catch(Exception e){
                                    e.printStackTrace();
                                }
                                Log.d("xiewfnas", "addr==" + addr);
                                Intent intent = new Intent();
                                // Explicit launch of the browser activity, passing the mounted
                                // address as both the path and the device path.
                                intent.setComponent(new ComponentName("com.ralsadex.ui_mediaCenter",
                                        "com.ralsadex.ui_mediaCenter.main.MediaBrowserActivity"));
                                intent.putExtra("extra_path", addr);
                                intent.putExtra("extra_device_path", addr);
                                intent.putExtra("extra_device_type", 6);
                                startActivity(intent);
                                // Set before finish so the caller sees 0 only when a browse was
                                // started.
                                setResult(0);
                                finish();
                            } else {
                                // A null or empty result comes from a missing binder, a failed
                                // transaction or an empty reply; the screen stays open so another
                                // share can be chosen.
                                TCLToast.makeText(mContext, mContext.getString(R.string.nas_mounte_empty), 0).show();
                            }
                        }
                    });
                }
            });
        }
    };

    private DiskItemBridgeAdapter.OnItemViewLongClickedListener mItemViewLongClickedListener = new DiskItemBridgeAdapter.OnItemViewLongClickedListener() {
        @Override
        public boolean onItemLongClicked(View itemView, Presenter.ViewHolder parent, Object item) {
            // Returning false leaves long presses unconsumed.
            return false;
        }
    };

    private ArrayObjectAdapter mAOAdapter;
    private void initHandler() {
        mLoadDataThread.start();
        mHandler = new Handler(mLoadDataThread.getLooper());
    }
    private void initData() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Called from onCreate on the UI thread, so runOnUiThread runs the insert at
                    // once; the shares keep the order of the extra array.
                    mAOAdapter.addAll(0,Arrays.asList(list));
                }
            });
    }

}
