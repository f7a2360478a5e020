/*
 * Fills MediaBean audio details in two ways. getMetaData reads embedded tags with a single
 * MediaMetadataRetriever field, which is released in a finally block at the end of each call. The
 * scan listener's onScanCompleted passes the scanned path to getAudioInfo, which looks the file up
 * in the external audio MediaStore and stores the result in mMediaBean.
 */
package com.ralsadex.mediacenter.tplayer;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;

import com.ralsadex.common.mediaplayer.aidl.MediaBean;
import com.ralsadex.mediacenter.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class AudioParser {

	 private static final String TAG = AudioParser.class.getSimpleName();
	
	private Context context;
	public Handler mHandler;
	 private MediaMetadataRetriever retriever = new MediaMetadataRetriever();// 检索
	 private ArrayList<MediaBean> mList;
	 private MediaBean mMediaBean=null;
	 
	 /**
	  * Escapes the LIKE wildcards and the bracket with a backslash to match the ESCAPE clause, so
	  * "a_b%" becomes "a\_b\%"; a single quote becomes a backslash and a doubled quote. Null input
	  * is returned as null.
	  */
	 private  String convertToQueryString(String s) {
	    	String result = s;
	    	if (s != null) {
	    		result = s.replace("[", "\\[");
	    		result = result.replace("'", "\\''");
	    		result = result.replace("%", "\\%");
	    		result = result.replace("_", "\\_");
	    	}
	    	return result;
	    }
	 
		/**
		 * Delegates with a limit of 0, which adds no limit parameter.
		 */
		private  Cursor query(Context context, Uri uri, String[] projection,
				String selection, String[] selectionArgs, String sortOrder) {
			return query(context, uri, projection, selection, selectionArgs,
					sortOrder, 0);
		}

		/**
		 * A positive limit is appended as a "limit" query parameter on the URI. Null is returned
		 * when there is no resolver or the provider throws UnsupportedOperationException.
		 */
		private  Cursor query(Context context, Uri uri, String[] projection,
				String selection, String[] selectionArgs, String sortOrder,
				int limit) {
			try {
				ContentResolver resolver = context.getContentResolver();
				if (resolver == null) {
					return null;
				}
				if (limit > 0) {
					uri = uri.buildUpon().appendQueryParameter("limit", "" + limit)
							.build();
				}
				return resolver.query(uri, projection, selection, selectionArgs,
						sortOrder);
			} catch (UnsupportedOperationException ex) {
				return null;
			}

		}
		
		
		 private ScanCompletedListener scanCb=new ScanCompletedListener();  
		  private class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {  
		      
		        public void onScanCompleted(String path, Uri uri) {  
		           Log.d(TAG, "onScanCompleted");
		            getAudioInfo(path);
		        }  
		    }  

		private  void getAudioInfo(String mPath) {
			  Log.d(TAG, "getAudioInfo");
			MediaBean bean = null;
			 
			final String[] ccols = new String[] { 
				MediaStore.Audio.Media.TITLE/*歌名*/,
				
				MediaStore.Audio.Media.ARTIST,//歌手名
				MediaStore.Audio.Media.DURATION//时长
				};
			// The path may appear anywhere in the DATA column, so several rows can match; only the
			// first row is read below.
			String where = MediaStore.Audio.Media.DATA + " LIKE '%"
					+ convertToQueryString(mPath) + "%' ESCAPE '\\'";
			Cursor cursor = query(
					context,
					MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, ccols,
					where, null, null);
			try {
				if (cursor != null) {
					if (cursor.moveToFirst()) {
						bean = new MediaBean();
						 bean.mPath=mPath;
						 bean.mName=cursor.getString(0);
						 bean. mSongsterName=cursor.getString(1);
						 long totalSecond=cursor.getLong(2);
						 // The DURATION column value is passed to CommonUtils.getTimeShort, and
						 // the formatted string is stored.
						 bean.mDuration=CommonUtils.getTimeShort(totalSecond);
						 
						Log.i(TAG, "getAudioInfo------"+" ,mMediaBean.mName="+bean.mName+",bean.mSongsterName="+
								 bean.mSongsterName+"  bean.mAlbum=="+bean.mAlbum+"  bean.mDuration="+
								 bean.mDuration);
						 
						 // mMediaBean changes only when a row was found; otherwise the previous
						 // value stays.
						 mMediaBean=bean;
							
					}
				}
			} catch (RuntimeException ex) {
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		}

		public  MediaBean getMetaData(MediaBean bean) {
			// The caller's bean is filled in place and also returned.
			MediaBean info = bean;
			Log.d(TAG, "retriving getMetaData  before " + info.toString());
			String loadDuration = "";
			try {
				// get media metadata
				if (Build.VERSION.SDK_INT >= 14&&(info.mPath.startsWith("http")||info.mPath.startsWith("HTTP"))) {
					retriever.setDataSource(info.mPath, new HashMap<String, String>());
				} else {
					retriever.setDataSource(info.mPath);
				}

				// only return some keys as data
				if (info.mName == null || "".equals(info.mName)) {
					info.mName = retriever
							.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
				}
				if (info.mSongsterName == null || "".equals(info.mSongsterName)) {
					info.mSongsterName = retriever
							.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
				}
				// Genre, album and year always overwrite the bean. The album text goes into
				// mPoster.
				info.mGenre = retriever
						.extractMetadata(MediaMetadataRetriever.METADATA_KEY_GENRE);

				 info.mPoster = retriever
						 .extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUM);
				
				info.mreleaseYear = retriever
						.extractMetadata(MediaMetadataRetriever.METADATA_KEY_YEAR);

				loadDuration = retriever
						.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);

				info.isGetMetaData = true;
				Log.d(TAG, "retriving getMetaData  after1 " + info.toString());

			} catch (final Exception e) {
				// fail to get meta
				e.printStackTrace();
				Log.d(TAG, "retriving getMetaData  e=" + e.toString());
			} finally {
				// The retriever is released even when reading fails.
				if (retriever != null) {
					Log.d(TAG, "retriving getMetaData retriever.release()");
					try {
						retriever.release();
					} catch (java.io.IOException e) {
						e.printStackTrace();
					}
				}

			}
			// set meta to model
			if (loadDuration != null && loadDuration != "") {
				info.mDuration = CommonUtils.getTimeShort(Long
						.parseLong(loadDuration));
			} else {
				info.mDuration = "";
			}

			// A missing title falls back to the file name, and a null artist becomes "".
			if (info.mName == null || "".equals(info.mName)) {
				info.mName = info.mFileName;

			}
			if (info.mSongsterName == null) {
				info.mSongsterName = "";
			}

			Log.d(TAG, "retriving getMetaData  after2 " + info.toString());
			return info;
		}
		 
	 
	
}
