/*
 * Client-side entry point that forwards filter start and stop requests to a demux service over
 * Binder. getInstance hands out one shared TDemuxManager, while the service connection lives in
 * static fields. Each call first runs createITDemuxManagerIns, which reuses a cached interface or
 * looks the service up by ServiceName and links a death handler that clears the cache. A
 * RemoteException never reaches the caller: both calls return -1 when the service cannot be found
 * or the remote call throws. The constants give callers numeric values for TS paths, source types,
 * filter main types and event types.
 */
package com.ralsadex.dtv.demux;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.ralsadex.dtv.TService;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class TDemuxManager {
    private static final String TAG = TDemuxManager.class.getSimpleName();
    public static final String ServiceName = "com.ralsadex.thal.dtv.demux";

    /**
     * Static, so every instance sees the context given last, whether it came through the
     * constructor or through getInstance.
     */
    private static Context mContext = null;

    private static TDemuxManager mTDemuxManager = null;
    /**
     * Cached service interface shared by all instances. Null means the next call must look the
     * service up again.
     */
    private static ITDemuxManager mTDemuxManagerClient = null;

    //TS Path Type
    public final static int TS_PATH_0 = 0;
    public final static int TS_PATH_1 = 1;
    public final static int TS_PATH_MAX = 2;

    // demux source类型
    public static final int DEMUX_SOURCE_TYPE_TS = 0;
    public static final int DEMUX_SOURCE_TYPE_MEMORY_TS = 1;
    public static final int DEMUX_SOURCE_TYPE_TLV = 2;
    public static final int DEMUX_SOURCE_TYPE_MEMORY_TLV = 3;
    public static final int DEMUX_SOURCE_TYPE_ALP = 4;
    public static final int DEMUX_SOURCE_TYPE_MEMORY_ALP = 5;

    /**
     * startFilter时候的 mainType
     */
    public static final int FILTER_AUDIO_PID_TYPE = 0X01;
    public static final int FILTER_VIDEO_PID_TYPE = 0X00;
    public static final int FILTER_AUDIO_DESCRIPTOR_PID_TYPE = 0X02;
    public static final int FILTER_CLOSE_CAPTION_PID_TYPE = 0X03;
    public static final int FILTER_SECTION_PID_TYPE = 0X04;
    public static final int FILTER_PES_PID_TYPE = 0X05;
    public static final int FILTER_SUBTITLE_PID_TYPE = 0X06;
    public static final int FILTER_PCR_PID_TYPE = 0X07;
    public static final int FILTER_TTX_PID_TYPE = 0x08;
    public static final int FILTER_DATA_PID_TYPE = 0x09;
    public static final int FILTER_TEMI_PES_PID_TYPE = 0x0a;
    public static final int FILTER_TSC_PID_TYPE = 0x0b;
    public static final int FILTER_ADAPTATION_FIELD_TYPE = 0x0c;
    public static final int FILTER_TS_RAW_DATA = 0x0d;
    public static final int FILTER_TS_PID_TYPE = 0x0e;

    /**
     * These marker annotations have source retention and no allowed values, so they are dropped at
     * compile time and restrict nothing: any int can be passed where they appear.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface MainType { }

    @Retention(RetentionPolicy.SOURCE)
    public @interface SubType { }

    /**
     * 数据就绪事件
     */
    public static final int EVENT_DATA_READY = 0;
    /**
     * 数据错误事件
     */
    public static final int EVENT_DATA_ERROR = 1;
    /**
     * 滤波超时事件
     */
    public static final int EVENT_DATA_TIMEOUT = 2;
    /**
     * 条件访问系统改变事件
     */
    public static final int EVENT_DATA_SCM_CHANGED = 3;

    @Retention(RetentionPolicy.SOURCE)
    public @interface EventType { }

    /**
     * Public, so callers can bypass getInstance, and every construction still replaces the shared
     * context.
     */
    public TDemuxManager(Context context) {
        mContext = context;
    }

    /**
     * Get TDemuxManager instance.
     *
     * @param context context
     * @return TDemuxManager instance.
     * @throws RemoteException in exception
     */
    public static TDemuxManager getInstance(Context context) throws RemoteException {
        Log.d(TAG, "getInstance,context:" + context);
        // Creates the shared instance on first use. Later calls keep that instance but swap in the
        // newest context.
        if (mTDemuxManager == null) {
            mTDemuxManager = new TDemuxManager(context);
        } else {
            mContext = context;
        }
        return mTDemuxManager;
    }

    private static ITDemuxManager createITDemuxManagerIns() throws RemoteException {
        // Once connected, calls skip the service lookup and the death-link setup.
        if (mTDemuxManagerClient != null) {
            return mTDemuxManagerClient;
        }

        IBinder demuxService = TService.getService(ServiceName);
        if (demuxService == null) {
            Log.d(TAG, "get service " + ServiceName + " from service manager fail");
            return null;
        }

        // 设置Death Recipient
        IBinder.DeathRecipient deathRecipient = new IBinder.DeathRecipient() {
            @Override
            public void binderDied() {
                Log.i(TAG, "binderDied");
                mTDemuxManagerClient = null;
            }
        };

        // linkToDeath throws RemoteException if the service has already died. That exception
        // reaches startFilter or stopFilter, which then return -1.
        demuxService.linkToDeath(deathRecipient, 0);

        // The wrapper is stored in the shared cache before it is returned, so the death handler
        // above has something to clear.
        mTDemuxManagerClient = ITDemuxManager.Stub.asInterface(demuxService);
        if (mTDemuxManagerClient == null) {
            Log.w(TAG, "getService failure,not found service");
            return null;
        }
        return mTDemuxManagerClient;
    }

    /**
     * 开启滤波
     * @param tsPath TS_PATH_0 TS_PATH_1 TS_PATH_MAX
     * @param mainType 滤波类型，参见 MainType
     * @param subType 子类型
     * @param tFilterParam TFilterParam对象
     * @param iTFilterListener iTFilterListener
     * @return 代表tFilter对象的索引，失败返回-1
     */
    public int startFilter(int tsPath, @MainType int mainType,@SubType int subType, TFilterParam tFilterParam,
            ITFilterListener iTFilterListener) {
        Log.d(TAG, "entering startFilter ");
        try {
            // On success, the service's result is passed back unchanged. The -1 below is returned
            // only when no service interface is obtained or the remote call throws.
            if (createITDemuxManagerIns() != null) {
                return mTDemuxManagerClient.startFilter(tsPath, mainType, subType,tFilterParam, iTFilterListener);
            } else{
                Log.d(TAG, "mTDemuxManagerClient is null");
            }
        } catch (RemoteException e) {
            Log.e(TAG, "startFilter failed," + e.toString());
        }
        return -1;
    }

    /**
     * 停止   滤波
     *
     * @param filterId 代表滤波对象索引
     * @return 失败返回-1
     */
    public int stopFilter(int filterId) {
        Log.d(TAG, "entering stopFilter ");
        try {
            // Uses the same connect-then-forward path as startFilter. The service's result is
            // returned as is, and -1 covers lookup failure and RemoteException.
            if (createITDemuxManagerIns() != null) {
                return mTDemuxManagerClient.stopFilter(filterId);
            } else{
                Log.d(TAG, "mTDemuxManagerClient is null");
            }
        } catch (RemoteException e) {
            Log.e(TAG, "stopFilter failed," + e.toString());
        }
        return -1;
    }
}
