/*
 * Bundles display settings for a picture surface: rotation, target layer, region, zoom percent and
 * zoom move direction, using the integer codes declared here. Fields are public and set by the
 * constructor, except mSurfaceHolder, which stays null until assigned directly.
 */
package tclx.media;

import android.view.SurfaceHolder;

/**
 * 视频图像参数设置
 */
public class TPictureDisplayParameter {

	public static final int TPICTURE_DISPLAY_LAYER_OSD = 1;
	public static final int TPICTURE_DISPLAY_LAYER_VIDEO = 2;
	public static final int TPICTURE_DISPLAY_LAYER_MAX = 3;


	/**
	 * Rotation codes step by 2 per quarter turn, so code = degrees / 45, e.g. 270 / 45 = 6.
	 */
	public static final int MTPHOTO4K_ROTATION_CLOCKWS_0 = 0;
	public static final int MTPHOTO4K_ROTATION_CLOCKWS_90 = 2;
	public static final int MTPHOTO4K_ROTATION_CLOCKWS_180 = 4;
	public static final int MTPHOTO4K_ROTATION_CLOCKWS_270 = 6;


	// Direction for zoom move, if any
	public static final int ZOOM_MOVE_DEFAULT = 0;
	public static final int ZOOM_MOVE_UP = 1;
	public static final int ZOOM_MOVE_DOWN = 2;
	public static final int ZOOM_MOVE_LEFT = 3;
	public static final int ZOOM_MOVE_RIGHT = 4;


	public SurfaceHolder mSurfaceHolder;
	public int mDegreeRotate;	//MTPHOTO4K_ROTATION_CLOCKWS_*
	public int mLayer;		//TPICTURE_DISPLAY_LAYER_VIDEO,TPICTURE_DISPLAY_LAYER_OSD
	public Object mRect;
	public float mZoomPercent;	
	public int mMoveDirection;

	
	public TPictureDisplayParameter(int degreeRotate,int layer,Object rect,float zoomPercent,int moveD)
	{
		mDegreeRotate = degreeRotate;
		mLayer = layer ;
		mRect = rect ;
		mZoomPercent = zoomPercent ;
		mMoveDirection = moveD ;
	}
}
