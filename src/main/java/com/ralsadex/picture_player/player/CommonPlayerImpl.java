/*
 * Decodes pictures from local files or HTTP into bitmaps, downsampled to fit the surface view, and
 * keeps them in an internal map. Each bitmap gets a rising integer id, which is written into the
 * picture's pictureId. Display, rotate and zoom read that id or the view, post the view work to
 * mPicturePlayerHandler, and block the caller on a latch until it has run. preloadFile or showFile
 * must set the id before showPicture can succeed. releasePicture and releasePlayer recycle stored
 * bitmaps.
 */
package com.ralsadex.picture_player.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.ralsadex.picture_player.bean.PictureInfoModel;
import com.ralsadex.picture_player.player.base.BasePicturePlayer;
import com.ralsadex.picture_player.player.manger.OkHttpManager;
import com.ralsadex.picture_player.player.manger.PicturePlayerManager;
import com.ralsadex.picture_player.player.util.Utils;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

import okhttp3.Response;

/**
 * 1.播放单张图片 2.播放图片组（多张图片） 3.本地图片 4.multly interactive网络图片
 *
 **/

public class CommonPlayerImpl extends BasePicturePlayer {
    private final String TAG = "PicturePlayer-" + CommonPlayerImpl.class.getSimpleName();

    private final OkHttpManager mHttpManager;
    /**
     * Owns every decoded bitmap; the ids it returns are the pictureId values, so releasing by id
     * is what recycles the pixels.
     */
    private final BitmapList mBitmapList;

    public CommonPlayerImpl(Context context, PicturePlayerManager manager) {
        super(context, manager);
        mHttpManager = OkHttpManager.getInstance();
        mBitmapList = new BitmapList();
    }

    @Override
    protected boolean showFile(PictureInfoModel info) {
        String uri = info.getUri();
        Bitmap bitmap;
        if (info.isNet()) {
            bitmap = readHttpBitmap(uri, info.getWidth(), info.getHeight());
        } else {
            bitmap = readLocalBitmap(info.getUri(), info.getWidth(), info.getHeight());
        }

        if (bitmap == null) {
            info.setPictureId(PictureInfoModel.PID_ERROR_FAIL);
            return false;
        }

        Log.d(TAG, info.getUri() + "," + bitmap);
        // The id must be stored in info before showPicture, which reads it back from there.
        int pictureId = mBitmapList.addBitmap(bitmap);
        Log.d(TAG, "showFile pictureId :" + pictureId);
        info.setPictureId(pictureId);// 更新

        showPicture(info);

        return true;
    }

    /**
     * 加载本地图片
     * 
     * @param uri
     *            本地图片地址
     * @return 解析后的Bitmap
     */
    private Bitmap readLocalBitmap(String uri, int pictureWidth, int pictureHeight) {
        Log.d(TAG, "readLocalBitmap start uri :" + uri);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // 计算SampleSize
        options.inSampleSize = getSampleSize(pictureWidth, pictureHeight, mSurfaceViewWidth, mSurfaceViewHeight);
        options.inDither = true;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inJustDecodeBounds = false;
        // A "file://" uri (VIEWLIST, folder mode) is decoded by its plain path.
        Bitmap bitmap = BitmapFactory.decodeFile(uri.startsWith("file://") ? uri.substring(7) : uri, options);
        Log.d(TAG, "readLocalBitmap start end bitmap :" + bitmap);
        return bitmap;
    }

    /**
     * 加载网络图片
     * 
     * @param uri
     *            网络地址
     * @return 解析后的Bitmap
     */
    private Bitmap readHttpBitmap(String uri, int pictureWidth, int pictureHeight) {
        Bitmap result = null;
        Log.d(TAG, "readHttpBitmap start uri :" + uri);
        Response response = mHttpManager.getBySync(uri);
        if (response.isSuccessful()) {
            InputStream input = response.body().byteStream();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            // 计算SampleSize
            options.inSampleSize = getSampleSize(pictureWidth, pictureHeight, mSurfaceViewWidth, mSurfaceViewHeight);
            result = BitmapFactory.decodeStream(input, null, options);
        } else {
            Log.d(TAG, "网络异常!");
        }
        response.close();
        Log.d(TAG, "readHttpBitmap start end result :" + result);
        return result;
    }

    /**
     * Takes the ratio of picture to view size on each axis and keeps the larger after rounding.
     * Example: 4000x3000 into 1920x1080 gives ratios 2.08 and 2.78, rounded to 2 and 3, so the
     * result is 3. A zero or negative ratio becomes 1.
     */
    private int getSampleSize(int width, int height, int reqWidth, int reqHeight) {
        Log.d(TAG, "pictureWidth:" + width + ",pictureHeight:" + height);
        float widthSample = width * 1.0f / (reqWidth * 1.0f);
        if (widthSample <= 0) {
            widthSample = 1f;
        }
        float heightSample = height * 1.0f / (reqHeight * 1.0f);
        if (heightSample <= 0) {
            heightSample = 1f;
        }
        Log.d(TAG, "widthSample:" + widthSample + ",heightSample:" + heightSample);
        // 根据宽和高的比例进行压缩
        float result = Math.max(Math.round(widthSample), Math.round(heightSample));

        return (int) result;
    }

    @Override
    protected boolean preloadFile(PictureInfoModel info) {
        String uri = info.getUri();
        boolean isNet = info.isNet();
        if (isNet) {
            // replaceChinese returns null only when encoding fails; the original uri is kept for
            // local files.
            uri = replaceChinese(uri);
            if (uri == null) {
                Log.e(TAG, "替换中文字符失败");
                info.setPictureId(PictureInfoModel.PID_ERROR_FAIL);
                return false;
            }
        }

        // Only the width is tested, so a model with a width set but a height of 0 skips this
        // lookup. A failed lookup returns false without touching the id.
        if (info.getWidth() == PictureInfoModel.PHOTO_WIDTH_OR_HEIGHT_DEFAULT) {
            Log.d(TAG, "showFile getPictureInfo");
            boolean getPhotoInfoSuccess = Utils.getPhotoInfo(info);
            if (!getPhotoInfoSuccess) {
                return false;
            }
        }

        Bitmap bitmap;
        if (isNet) {
            bitmap = readHttpBitmap(uri, info.getWidth(), info.getHeight());
        } else {
            bitmap = readLocalBitmap(info.getUri(), info.getWidth(), info.getHeight());
        }

        if (bitmap == null) {
            info.setPictureId(PictureInfoModel.PID_ERROR_FAIL);
            return false;
        }

        Log.d(TAG, info.getUri() + "," + bitmap);
        int pictureId = mBitmapList.addBitmap(bitmap);
        Log.d(TAG, "preloadFile pictureId :" + pictureId);
        info.setPictureId(pictureId);// 更新
        return true;
    }

    @Override
    protected boolean showPicture(PictureInfoModel info) {
        int pictureId = info.getPictureId();
        Log.d(TAG, "showPicture:" + pictureId);
        // 每次显示图片的时候需要重置旋转和放大的倍数
        info.setRotateCount(0);
        info.setZoomPercent(1f);
        // BitmapList ids start at 1, so a negative id means a failed or missing decode.
        if (pictureId < 0) {
            return false;
        }
        // Null when the id was released or never added, and then false is returned.
        final Bitmap bitmap = mBitmapList.getBitmap(pictureId);
        if (bitmap != null) {
            try {
                // mPictureView的操作需要执行在UI线程上，所以这里使用了countdown来同步
                CountDownLatch countDownLatch = new CountDownLatch(1);
                mPicturePlayerHandler.post(() -> {
                    Log.d(TAG, "showPicture start");
                    mPictureView.clearSupply();
                    mPictureView.setImageRotateBitmapResetBase(bitmap, true, false, info.getWidth(),
                            info.getHeight());
                    countDownLatch.countDown();
                    Log.d(TAG, "showPicture end");
                });
                // await blocks until the posted task runs. This must be called from a thread other
                // than the one running mPicturePlayerHandler's tasks, or the task never runs.
                countDownLatch.await();
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                Log.d(TAG, "exception:" + e);
                return false;
            }
        }
        return false;
    }

    @Override
    protected boolean releasePicture(PictureInfoModel info) {
        int pictureId = info.getPictureId();
        if (pictureId > 0) {
            mBitmapList.remove(pictureId);
            return true;
        }
        return false;
    }

    @Override
    protected boolean rotatePicture(PictureInfoModel info) {
        if (info == null)
            return false;
        // Traced: 0 to 2 (90 degrees), 4 (180), 6 (270), then 8 exceeds 6 and wraps to 0.
        int rotateCount = info.getRotateCount() + 2;
        if (rotateCount > 6) {
            rotateCount = 0;
        }
        try {
            int finalRotateCount = rotateCount;
            // mPictureView的操作需要执行在UI线程上，所以这里使用了countdown来同步
            CountDownLatch countDownLatch = new CountDownLatch(1);
            mPicturePlayerHandler.post(() -> {
                Log.d(TAG, "rotatePicture start");
                Log.d(TAG, "finalRotateCount:" + finalRotateCount);
                mPictureView.zoom(1.0f);
                mPictureView.rotate(finalRotateCount * 45);
                countDownLatch.countDown();
                Log.d(TAG, "rotatePicture end");
            });
            countDownLatch.await();
            Log.d(TAG, "rotateCount:" + rotateCount);
            info.setRotateCount(rotateCount);
            info.setZoomPercent(1f);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "e:" + e.getMessage());
            return false;
        }
        return true;
    }

    @Override
    protected boolean zoomInPicture(PictureInfoModel info) {
        if (info == null)
            return false;
        Log.d(TAG, "zoomInPicture pictureInfoModel : " + info);

        float zoomPercent = info.getZoomPercent() + 0.2f;
        if (zoomPercent >= ZOOM_PERCENT_MAX) {
            zoomPercent = ZOOM_PERCENT_MAX;
        }

        // 保留一位小数点
        float finalZoomPercent = Math.round(zoomPercent * 10) / 10f;
        Log.i(TAG, "zoomIn zoomPercent=" + finalZoomPercent);
        try {
            // mPictureView的操作需要执行在UI线程上，所以这里使用了countdown来同步
            CountDownLatch countDownLatch = new CountDownLatch(1);
            mPicturePlayerHandler.post(() -> {
                Log.d(TAG, "zoomInPicture start");
                Log.d(TAG, "zoomInPicture zoomPercent :" + finalZoomPercent);
                mPictureView.zoom(finalZoomPercent);
                countDownLatch.countDown();
                Log.d(TAG, "zoomInPicture end");
            });
            countDownLatch.await();
            info.setZoomPercent(finalZoomPercent);
        } catch (Exception e) {
            Log.d(TAG, "exception:" + e.getMessage());
            return false;
        }
        return true;
    }

    @Override
    protected boolean zoomOutPicture(PictureInfoModel info) {
        if (info == null)
            return false;
        Log.d(TAG, "zoomOutPicture pictureInfoModel : " + info);

        float zoomPercent = info.getZoomPercent();
        if (zoomPercent <= ZOOM_PERCENT_MIN) {
            zoomPercent = ZOOM_PERCENT_MIN;
        }
        // 保留一位小数点
        float finalZoomPercent = Math.round((zoomPercent - 0.2f) * 10) / 10f;
        Log.i(TAG, "zoomOut() zoomPercent=" + finalZoomPercent);
        try {
            // mPictureView的操作需要执行在UI线程上，所以这里使用了countdown来同步
            CountDownLatch countDownLatch = new CountDownLatch(1);
            mPicturePlayerHandler.post(() -> {
                Log.d(TAG, "zoomOutPicture start");
                mPictureView.zoom(finalZoomPercent);
                countDownLatch.countDown();
                Log.d(TAG, "zoomOutPicture end");
            });
            countDownLatch.await();
            info.setZoomPercent(finalZoomPercent);
        } catch (Exception e) {
            Log.e(TAG, "exception:" + e);
            return false;
        }
        return true;
    }

    @Override
    public void releasePlayer() {
        super.releasePlayer();
        mBitmapList.removeAll();
    }

    /**
     * Returns the url unchanged unless it has Chinese characters; otherwise it encodes the whole
     * url as UTF-8 and undoes the escaping of its separators.
     */
    private String replaceChinese(String url) {
        if (Utils.isContainsChinese(url)) {
            String result = null;
            try {
                result = URLEncoder.encode(url, "UTF-8");
                // 处理"%20"、":"、"/"
                result = result.replaceAll("\\+", "%20").replaceAll("%3A", ":").replaceAll("%2F", "/")
                        .replaceAll("%3F", "?").replaceAll("%3D", "=").replaceAll("%26", "&")
                        .replaceAll("%25", "%");
            } catch (UnsupportedEncodingException e) {
                // result is still null here, so null is returned and preloadFile fails the
                // picture.
                e.printStackTrace();
            }
            return result;
        }
        return url;
    }

    /**
     * Maps ids to bitmaps. Every method is synchronized, so the counter increment and the put
     * happen together and two callers never get the same id.
     */
    private static class BitmapList {

        private final ConcurrentHashMap<Integer, Bitmap> mBitmaps;
        private int mPrimaryKey = 0;

        public BitmapList() {
            mBitmaps = new ConcurrentHashMap<>();
        }

        public synchronized int addBitmap(Bitmap bitmap) {
            // Pre-increment makes the first id 1, so 0 and negatives never name a bitmap. The
            // counter is never reset, so ids are not reused.
            mBitmaps.put(++mPrimaryKey, bitmap);
            return mPrimaryKey;
        }

        public synchronized Bitmap getBitmap(int key) {
            return mBitmaps.get(key);
        }

        /**
         * Recycling frees the bitmap's pixel memory; a missing key does nothing.
         */
        public synchronized void remove(int key) {
            Bitmap bitmap = mBitmaps.remove(key);
            if (bitmap != null) {
                bitmap.recycle();
            }
        }

        /**
         * Recycles each bitmap but leaves every entry in the map.
         */
        public synchronized void removeAll() {
            Enumeration<Bitmap> enumeration = mBitmaps.elements();
            while (enumeration.hasMoreElements()) {
                Bitmap bitmap = enumeration.nextElement();
                bitmap.recycle();
            }
        }
    }
}
