/*
 * Chooses which media in a list plays next or previous for each playback mode, and tracks the
 * current position. The base class owns the list and mCurrentIndex. play jumps to a clamped
 * position. playNext and playPrevious ask the subclass's computeNextId or computePreviousId for an
 * index, then either store the sentinel and return null or clamp the index into range, store it
 * and return that media. The five nested subclasses differ only in that index rule and in isLast
 * and isBeginning. Factory maps the public MEDIA_* constants to a subclass and falls back to
 * sequence play for unknown values.
 */
package com.ralsadex.mediacenter.playercompat;

import android.util.Log;

import com.ralsadex.common.mediaplayer.aidl.MediaBean;

import java.util.List;
import java.util.Random;

public abstract class PlayType {
	public static final int MEDIA_PLAY_NONE = -1;
	public static final int MEDIA_SEQUENCE_PLAY = 0;
	public static final int MEDIA_SINGLE_REPEAT_PLAY = 1;
	public static final int MEDIA_RANDOM_PLAY = 2;
	public static final int MEDIA_CYCLE_PLAY = 3;
	public static final int MEDIA_SINGLE_PLAY = 4;
	// index meaning "no current media"
	private static final int MEDIA_PLAY_NODE_INDEX = 2231;

	private final String TAG = "TPlayer-" + PlayType.class.getSimpleName();

	protected List<MediaBean> mMediaList;
	private final int mType;
	/**
	 * Starts at the sentinel, so nothing is current until play or a next or previous step
	 * succeeds.
	 */
	protected int mCurrentIndex = MEDIA_PLAY_NODE_INDEX;

	public static final String VIDEO_SETTING_FILE = "VideoSettingFile";
	public static final String VIDEO_PLAY_TYPE = "VideoPlayType";


	public static class Factory {
		public static PlayType create(int playType) {
			switch (playType) {
			case MEDIA_SEQUENCE_PLAY:
				return new SequencePlay(null);
			case MEDIA_SINGLE_REPEAT_PLAY:
				return new SingleRepeatPlay(null);
			case MEDIA_RANDOM_PLAY:
				return new RandomPlay(null);
			case MEDIA_CYCLE_PLAY:
				return new CyclePlay(null);
			case MEDIA_SINGLE_PLAY:
				return new SinglePlay(null);
			default:
				return new SequencePlay(null);
			}
		}

		public static PlayType create(int playType, List<MediaBean> mediaList) {
			switch (playType) {
			case MEDIA_SEQUENCE_PLAY:
				return new SequencePlay(mediaList);
			case MEDIA_SINGLE_REPEAT_PLAY:
				return new SingleRepeatPlay(mediaList);
			case MEDIA_RANDOM_PLAY:
				return new RandomPlay(mediaList);
			case MEDIA_CYCLE_PLAY:
				return new CyclePlay(mediaList);
			case MEDIA_SINGLE_PLAY:
				return new SinglePlay(mediaList);
			default:
				return new SequencePlay(mediaList);
			}
		}
	}

	public int getType() {
		return mType;
	}

	public PlayType(int type, List<MediaBean> mediaList) {
		this.mType = type;
		setMediaList(mediaList);
	}


	/**
	 * A null list is ignored, so the previous list stays. The caller's list object is stored, not
	 * copied, so later changes to it show here.
	 */
	public void setMediaList(List<MediaBean> mediaList) {
		if (mediaList != null) {
			Log.d(TAG, "setMediaList mediaList.size(): " + mediaList.size());
			this.mMediaList = mediaList;
		}
	}

	public int getMediaListSize() {
		return mMediaList != null ? mMediaList.size() : 0;
	}

	/**
	 * Out-of-range positions are clamped rather than rejected: with 3 items, position 5 plays
	 * index 2 and -1 plays index 0. An empty or missing list returns null and leaves mCurrentIndex
	 * unchanged.
	 */
	public final MediaBean play(int position) {
		if (mMediaList == null || mMediaList.size() == 0) {
			return null;
		}

		if (position >= mMediaList.size()) {
			position = mMediaList.size() - 1;
		} else if (position < 0) {
			position = 0;
		}
		this.mCurrentIndex = position;
		MediaBean media = mMediaList.get(position);

		return media;
	}

	public final MediaBean playNext(boolean isInvokedByUser) {
		return getNext(isInvokedByUser);
	}

	public final MediaBean playPrevious(boolean isInvokedByUser) {
		return getPrevious(isInvokedByUser);
	}

	/**
	 * Returns null both for the sentinel and for an index the list has outgrown since it was set.
	 */
	public final MediaBean getCurrentMedia() {
		if (mCurrentIndex == MEDIA_PLAY_NODE_INDEX ||
				mCurrentIndex < 0 || mCurrentIndex >= mMediaList.size()) {
			return null;
		}

		return mMediaList.get(mCurrentIndex);
	}

	public final int getCurrentMediaIndex() {
		return mCurrentIndex;
	}

	/**
	 * Lets a caller preview the next index without moving; RandomPlay overrides this so the
	 * preview is the index actually used next.
	 */
	public int getNextMediaIndex() {
		return computeNextId(false);
	}

	/**
	 * The sentinel is stored as the new position, so after the end of a sequence getCurrentMedia
	 * returns null and the player stops. Other indexes are clamped as in play.
	 */
	private MediaBean getNext(boolean isInvokedByUser) {
		int index = computeNextId(isInvokedByUser);
		if (index == MEDIA_PLAY_NODE_INDEX) {
			mCurrentIndex = index;
			return null;
		}
		if (index >= mMediaList.size()) {
			index = mMediaList.size() - 1;
		} else if (index < 0) {
			index = 0;
		}
		mCurrentIndex = index;
		if (mCurrentIndex < 0 || mCurrentIndex >= mMediaList.size()) {
			Log.d(TAG, "getNext mCurrentIndex: " + mCurrentIndex);
			return null;
		}

		try {
			return mMediaList.get(mCurrentIndex);
		} catch (Exception e) {
			Log.d(TAG, "getNext mCurrentIndex: " + mCurrentIndex + " ,e: " + e);
			e.printStackTrace();
		}

		return null;
	}

	private MediaBean getPrevious(boolean isInvokedByUser) {
		int index = computePreviousId(isInvokedByUser);
		if (index == MEDIA_PLAY_NODE_INDEX) {
			mCurrentIndex = index;
			return null;
		}
		if (index >= mMediaList.size()) {
			index = mMediaList.size() - 1;
		} else if (index < 0) {
			index = 0;
		}
		mCurrentIndex = index;

		if (mCurrentIndex < 0 || mCurrentIndex >= mMediaList.size()) {
			Log.d(TAG, "getPrevious mCurrentIndex: " + mCurrentIndex);
			return null;
		}

		try {
			return mMediaList.get(mCurrentIndex);
		} catch (Exception e) {
			Log.d(TAG, "getPrevious mCurrentIndex: " + mCurrentIndex + " ,e: " + e);
			e.printStackTrace();
		}

		return null;
	}

	protected abstract int computeNextId(boolean isInvokedByUser);

	protected abstract int computePreviousId(boolean isInvokedByUser);

	public abstract boolean isLast();

	public abstract boolean isBeginning();

	public static class SequencePlay extends PlayType {

		public SequencePlay(List<MediaBean> mediaList) {
			super(MEDIA_SEQUENCE_PLAY, mediaList);
		}

		@Override
		protected int computeNextId(boolean isInvokedByUser) {
			// With 3 items, index 1 gives 2 and index 2 gives the sentinel. From the sentinel
			// itself the index is already past the end, so it stays the sentinel and nothing is
			// returned.
			int index = mCurrentIndex;
			if (index >= mMediaList.size() - 1) {
				index = MEDIA_PLAY_NODE_INDEX;
			} else {
				index++;
			}
			Log.d("jdoe", "computeNextId:mCurrentId->"+mCurrentIndex+",mMediaList.size()->"+mMediaList.size()+",index->"+index);
			return index;
		}

		@Override
		protected int computePreviousId(boolean isInvokedByUser) {
			int index = mCurrentIndex;
			// Index 0 and the sentinel both give the sentinel, so previous never wraps around.
			if ((index > 0) && (index < mMediaList.size())) {
				index--;
			} else {
				index = MEDIA_PLAY_NODE_INDEX;
			}
			return index;
		}

		@Override
		public boolean isLast() {
			return mCurrentIndex == mMediaList.size() - 1;
		}

		@Override
		public boolean isBeginning() {
			return mCurrentIndex == 0;
		}
	}

	public static class RandomPlay extends PlayType {
		private int mNextId;

		public RandomPlay(List<MediaBean> mediaList) {
			super(MEDIA_RANDOM_PLAY, mediaList);
			mNextId = MEDIA_PLAY_NODE_INDEX;
		}

		@Override
		protected int computeNextId(boolean isInvokedByUser) {
			// A preview stored by getNextMediaIndex is used once and then cleared, so the media
			// shown as "next" is the one that plays.
			if (mNextId != MEDIA_PLAY_NODE_INDEX) {
				int tmpId = mNextId;
				mNextId = MEDIA_PLAY_NODE_INDEX;
				return tmpId;
			}
			return getRandomFromSize(mMediaList.size(), mCurrentIndex);
		}

		@Override
		protected int computePreviousId(boolean isInvokedByUser) {
			return getRandomFromSize(mMediaList.size(), mCurrentIndex);
		}

		@Override
		public int getNextMediaIndex() {
			mNextId = computeNextId(false);
			return mNextId;
		}

		private int getRandomFromSize(int size, int oldRandomNumber) {
			int newRandomNumber = 0;
			// Returns 0 for a list of zero or one item. Otherwise it draws until the result
			// differs from the current index, so with two items it always alternates.
			if (size <= 1) {
				return newRandomNumber;
			} else {
				do {
					newRandomNumber = new Random().nextInt(size);
				} while (newRandomNumber == oldRandomNumber);
			}
			return newRandomNumber;
		}

		@Override
		public boolean isLast() {
			return false;
		}

		@Override
		public boolean isBeginning() {
			return false;
		}
	}

    public static class SingleRepeatPlay extends PlayType {
        public SingleRepeatPlay(List<MediaBean> mediaList) {
            super(MEDIA_SINGLE_REPEAT_PLAY, mediaList);
        }

        @Override
        protected int computeNextId(boolean isInvokedByUser) {
            // Automatic advances keep the same index, which repeats the current media. Only a user
            // action moves, and at the last item that gives the sentinel.
            int index = mCurrentIndex;
            if (isInvokedByUser) {
                if (index == mMediaList.size() - 1) {
                    index = MEDIA_PLAY_NODE_INDEX;
                } else {
                    index++;
                }
            }
            return index;
        }

        @Override
        protected int computePreviousId(boolean isInvokedByUser) {
            int index = mCurrentIndex;
            if (isInvokedByUser) {
            	if (index != 0) {
            		index--;
            	} else {
            		index = MEDIA_PLAY_NODE_INDEX;
            	}
            }
            return index;
        }

		@Override
		public boolean isLast() {
			return mCurrentIndex == mMediaList.size() - 1;
		}

		@Override
		public boolean isBeginning() {
			return mCurrentIndex == 0;
		}
    }

    public static class SinglePlay extends PlayType {
        public SinglePlay(List<MediaBean> mediaList) {
            super(MEDIA_SINGLE_PLAY, mediaList);
        }

        @Override
        protected int computeNextId(boolean isInvokedByUser) {
            // Automatic advances always give the sentinel, so playback stops after one item. The
            // user can still step forward or back, except past either end.
            int index = MEDIA_PLAY_NODE_INDEX;
            if (isInvokedByUser) {
                if (mCurrentIndex == mMediaList.size() - 1) {
                    index = MEDIA_PLAY_NODE_INDEX;
                } else {
                	index = mCurrentIndex + 1;
                }
            }
            return index;
        }

        @Override
        protected int computePreviousId(boolean isInvokedByUser) {
            int index = MEDIA_PLAY_NODE_INDEX;
            if (isInvokedByUser) {
            	if (mCurrentIndex != 0) {
            		index = mCurrentIndex - 1;
            	}
            }
            return index;
        }

		@Override
		public boolean isLast() {
			return mCurrentIndex == mMediaList.size() - 1;
		}

		@Override
		public boolean isBeginning() {
			return mCurrentIndex == 0;
		}
    }

    public static class CyclePlay extends PlayType {
        public CyclePlay(List<MediaBean> mediaList) {
            super(MEDIA_CYCLE_PLAY, mediaList);
        }

        @Override
        protected int computeNextId(boolean isInvokedByUser) {
           // Wraps at the ends: with 3 items, index 2 goes to 0, and previous from 0 goes to (0 +
           // 3 - 1) % 3 = 2.
           return (mCurrentIndex + 1) % mMediaList.size();
        }

        @Override
        protected int computePreviousId(boolean isInvokedByUser) {
            // Adding the size before subtracting keeps the operand non-negative, because Java's %
            // keeps the sign of a negative left side.
            return (mCurrentIndex + mMediaList.size() - 1) % mMediaList.size();
        }

		@Override
		public boolean isLast() {
			return false;
		}

		@Override
		public boolean isBeginning() {
			return false;
		}
    }
}
