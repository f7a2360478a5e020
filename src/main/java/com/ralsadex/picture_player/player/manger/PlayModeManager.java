/*
 * Keeps a sliding window of three pictures (previous, current, next) over the list in a
 * PictureModel, and works out the neighbour indices from a play mode that is read from and saved
 * to preferences. init must run first: it stores the model, reads the mode and clones the three
 * entries, and every later call reads mPictureModel. updatePosition shifts the window on NEXT or
 * PREVIOUS, reusing the two entries already held and cloning only the new neighbour, or rebuilds
 * it on PLAY_LIST. Entries pushed out of the window are kept in the mLast fields and exposed by
 * getters.
 */
package com.ralsadex.picture_player.player.manger;

import android.content.Context;
import android.util.Log;

import com.ralsadex.picture_player.bean.PictureInfoModel;
import com.ralsadex.picture_player.bean.PictureModel;
import com.ralsadex.picture_player.player.base.IPicturePlayer;
import com.ralsadex.picture_player.player.util.Utils;

import java.util.Random;

public class PlayModeManager {
    private final String TAG = "PicturePlayer-" + PlayModeManager.class.getSimpleName();

    /**
     * Play mode values; any other value reaches the default branches of the neighbour
     * calculations, which return -1, so both neighbours become null.
     */
    public static final int PLAY_ORDER_NORMAL = 0;
    public static final int PLAY_ORDER_RANDOM = 1;
    public static final int PLAY_ORDER_CYCLE = 2;

    /**
     * Source list and shared current index; updatePosition writes the new index back into it, and
     * PLAY_LIST reads it back.
     */
    private PictureModel mPictureModel;

    //当前页图片信息
    private PictureInfoModel mCurrentInfoModel;
    //上一页图片信息
    private PictureInfoModel mPreviousInfoModel;
    //下一页图片信息
    private PictureInfoModel mNextInfoMode;
    //上一页,下一页图片卸载时的信息
    protected PictureInfoModel mLastPreviousInfoModel;
    protected PictureInfoModel mLastNextInfoModel;

    //下一页的index
    protected int mNextPosition;
    //上一页的index
    protected int mPreviousPosition;
    //播放列表大小
    protected int mSize;
    //当前播放图片的index
    protected int mCurrentPosition;
    //播放模式
    private int mPlayMode = PLAY_ORDER_NORMAL;

    private PlayModeManager() {
    }

    /**
     * Holder class: the JVM creates the single instance the first time getInstance touches it, so
     * creation is lazy and happens once.
     */
    private static final class Instance {
        private static final PlayModeManager PLAY_MODE_MANAGER = new PlayModeManager();
    }

    public static PlayModeManager getInstance() {
        return PlayModeManager.Instance.PLAY_MODE_MANAGER;
    }

    /**
     * A result of -1 from Utils.getIntFromPref keeps the mode already held, which is
     * PLAY_ORDER_NORMAL on a fresh instance. Each neighbour index is used only if it lies in
     * 0..mSize-1; otherwise its slot is null. For example, normal mode at index 0 gives previous
     * -1 and no previous picture. An empty list makes mSize 0, so every slot is null in normal or
     * cycle mode.
     */
    public void init(Context context, PictureModel pictureModel) {
        int playMode = Utils.getIntFromPref(context, "picture_player", "playOrder");
        if (playMode != -1) {
            Log.d(TAG, "playMode :" + playMode);
            this.mPlayMode = playMode;
        }

        this.mPictureModel = pictureModel;
        // The size is captured here; later changes to the list are not seen until init runs again.
        this.mSize = this.mPictureModel.getPictureInfoList().size();
        this.mCurrentPosition = this.mPictureModel.getCurrentPosition();
        this.mPreviousPosition = this.getPreviousPosition();
        this.mNextPosition = this.getNextPosition();
        Log.d(TAG, "mSize:" + this.mSize + ",mCurrentPosition:" + this.mCurrentPosition);

        if (this.mPreviousPosition > -1 && this.mPreviousPosition < this.mSize) {
            this.mPreviousInfoModel = (PictureInfoModel) this.mPictureModel.getPictureInfoList().get(mPreviousPosition).clone();
        } else {
            this.mPreviousInfoModel = null;
        }
        if (this.mCurrentPosition > -1 && this.mCurrentPosition < this.mSize) {
            this.mCurrentInfoModel = (PictureInfoModel) this.mPictureModel.getPictureInfoList().get(mCurrentPosition).clone();
        } else {
            this.mCurrentInfoModel = null;
        }
        if (this.mNextPosition > -1 && this.mNextPosition < this.mSize) {
            this.mNextInfoMode = (PictureInfoModel) this.mPictureModel.getPictureInfoList().get(mNextPosition).clone();
        } else {
            this.mNextInfoMode = null;
        }
    }

    /**
     * Index before mCurrentPosition for the current mode. Normal mode may return -1 at the start.
     * Cycle mode wraps: size 5 and index 0 give rslt 5, then 4. Random mode picks any index in
     * 0..mSize-1, possibly the current one, and needs mSize above 0 because Random.nextInt
     * requires a positive bound.
     */
    private int getPreviousPosition() {
        switch (this.mPlayMode) {
            case PLAY_ORDER_NORMAL:
                return this.mCurrentPosition - 1;
            case PLAY_ORDER_RANDOM:
                Random rand = new Random();
                return rand.nextInt(this.mSize);
            case PLAY_ORDER_CYCLE:
                int rslt = this.mCurrentPosition;
                if (this.mCurrentPosition == 0) {
                    rslt = this.mSize;
                }
                return rslt - 1;
            default:
                return -1;
        }
    }

    /**
     * Mirror of getPreviousPosition. Normal mode returns -1 on the last index, meaning no next
     * picture. Cycle mode wraps from mSize-1 to 0, so size 5 and index 4 give 0. Random mode draws
     * independently of the previous draw.
     */
    private int getNextPosition() {
        switch (this.mPlayMode) {
            case PLAY_ORDER_NORMAL:
                if (this.mCurrentPosition == this.mSize - 1) {
                    return -1;
                }
                return this.mCurrentPosition + 1;
            case PLAY_ORDER_RANDOM:
                Random rand = new Random();
                return rand.nextInt(this.mSize);
            case PLAY_ORDER_CYCLE:
                if (this.mCurrentPosition == this.mSize - 1) {
                    return 0;
                }
                return this.mCurrentPosition + 1;
            default:
                return -1;
        }
    }

    /**
     * Saves the mode under the same preference key that init reads, then recomputes and re-clones
     * only the two neighbours; the current index and picture stay as they are. The mLast fields
     * are not touched here.
     */
    public void setPlayMode(Context context, int playMode) {
        Log.d(TAG, "playMode:" + playMode);
        this.mPlayMode = playMode;
        Utils.saveIntInPref(context, "picture_player", "playOrder", playMode);
        this.mPreviousPosition = this.getPreviousPosition();
        this.mNextPosition = this.getNextPosition();
        Log.d(TAG, "mCurrentPosition:" + mCurrentPosition);
        Log.d(TAG, "mPreviousPosition:" + this.mPreviousPosition + ",mNextPosition:" + this.mNextPosition);

        if (this.mPreviousPosition > -1 && this.mPreviousPosition < this.mSize) {
            this.mPreviousInfoModel = (PictureInfoModel) this.mPictureModel.getPictureInfoList().get(mPreviousPosition).clone();
        } else {
            this.mPreviousInfoModel = null;
        }

        if (this.mNextPosition > -1 && this.mNextPosition < this.mSize) {
            this.mNextInfoMode = (PictureInfoModel) this.mPictureModel.getPictureInfoList().get(mNextPosition).clone();
        } else {
            this.mNextInfoMode = null;
        }
    }

    public int getPlayMode() {
        return this.mPlayMode;
    }

    /**
     * Moves the window one step or resyncs it from the model.
     */
    public void updatePosition(IPicturePlayer.SwitchType switchType) {
        Log.d(TAG, "switchType: " + switchType);
        Log.d(TAG, "mPreviousPosition: " + mPreviousPosition + ",mCurrentPosition: " + mCurrentPosition + ",mNextPosition: " + mNextPosition);
        switch (switchType) {
            case NEXT:
                // The outgoing previous entry is kept before the window shifts: old current
                // becomes previous and old next becomes current, with no new clones.
                mLastPreviousInfoModel = mPreviousInfoModel;
                this.mPreviousPosition = this.mCurrentPosition;
                this.mCurrentPosition = this.mNextPosition;
                // Keeps the model's index in step, so a later PLAY_LIST or init starts from here.
                this.mPictureModel.setCurrentPosition(this.mCurrentPosition);
                // The new next index is computed from the already-updated current index, so this
                // call must follow the assignment above; in random mode it is a fresh draw.
                this.mNextPosition = this.getNextPosition();
                mPreviousInfoModel = mCurrentInfoModel;
                mCurrentInfoModel = mNextInfoMode;
                if (this.mNextPosition > -1 && this.mNextPosition < this.mSize) {
                    this.mNextInfoMode = (PictureInfoModel) this.mPictureModel.getPictureInfoList().get(mNextPosition).clone();
                } else {
                    this.mNextInfoMode = null;
                }
                break;
            case PREVIOUS:
                // Mirror of NEXT: the outgoing next entry is kept, old current becomes next and
                // old previous becomes current.
                mLastNextInfoModel = mNextInfoMode;
                this.mNextPosition = this.mCurrentPosition;
                this.mCurrentPosition = this.mPreviousPosition;
                this.mPictureModel.setCurrentPosition(this.mCurrentPosition);
                this.mPreviousPosition = this.getPreviousPosition();
                mNextInfoMode = mCurrentInfoModel;
                mCurrentInfoModel = mPreviousInfoModel;
                if (this.mPreviousPosition > -1 && this.mPreviousPosition < this.mSize) {
                    this.mPreviousInfoModel = (PictureInfoModel) this.mPictureModel.getPictureInfoList().get(mPreviousPosition).clone();
                } else {
                    this.mPreviousInfoModel = null;
                }
                break;
            case PLAY_LIST:
                // A jump in the list keeps both old neighbours, then rebuilds the window from the
                // model's index and clones all three entries again.
                mLastPreviousInfoModel = mPreviousInfoModel;
                mLastNextInfoModel = mNextInfoMode;
                this.mCurrentPosition = this.mPictureModel.getCurrentPosition();
                this.mPreviousPosition = this.getPreviousPosition();
                this.mNextPosition = this.getNextPosition();
                if (this.mPreviousPosition > -1 && this.mPreviousPosition < this.mSize) {
                    this.mPreviousInfoModel = (PictureInfoModel) this.mPictureModel.getPictureInfoList().get(mPreviousPosition).clone();
                } else {
                    this.mPreviousInfoModel = null;
                }
                if (this.mCurrentPosition > -1 && this.mCurrentPosition < this.mSize) {
                    this.mCurrentInfoModel = (PictureInfoModel) this.mPictureModel.getPictureInfoList().get(mCurrentPosition).clone();
                } else {
                    this.mCurrentInfoModel = null;
                }
                if (this.mNextPosition > -1 && this.mNextPosition < this.mSize) {
                    this.mNextInfoMode = (PictureInfoModel) this.mPictureModel.getPictureInfoList().get(mNextPosition).clone();
                } else {
                    this.mNextInfoMode = null;
                }
                break;
            default:
                break;
        }
        Log.d(TAG, "mPreviousPosition: " + mPreviousPosition + ",mCurrentPosition: " + mCurrentPosition + ",mNextPosition: " + mNextPosition);
    }

    public PictureInfoModel getPreviousPictureInfoModel() {
        return this.mPreviousInfoModel;
    }

    public PictureInfoModel getCurrentPictureInfoModel() {
        return this.mCurrentInfoModel;
    }

    public PictureInfoModel getNextPictureInfoModel() {
        return this.mNextInfoMode;
    }

    /**
     * Entries that left the window on the last NEXT, PREVIOUS or PLAY_LIST move; they are not
     * cleared, so they keep their value until the next such move.
     */
    public PictureInfoModel getLastPreviousInfoModel() {
        return this.mLastPreviousInfoModel;
    }

    public PictureInfoModel getLastNextInfoModel() {
        return this.mLastNextInfoModel;
    }

}
