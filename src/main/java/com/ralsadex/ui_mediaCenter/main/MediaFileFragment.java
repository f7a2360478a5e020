/*
 * Supplies the layout, grid view id, empty layout id, presenter and item decoration that
 * BaseFragment needs to show a grid of media files. The presenter is built from this fragment plus
 * the inherited mDeviceType and mMediaFileType fields.
 */
package com.ralsadex.ui_mediaCenter.main;

import com.ralsadex.ui_mediaCenter.main.presenter.MediaFilePresenter;
import com.ralsadex.ui_mediaCenter.main.widget.MediaGridViewDecoration;
import com.ralsadex.ui_mediaCenter.middleware.leanback.BasePresenter;

public class MediaFileFragment extends BaseFragment {

    private static final String TAG = "MediaFileFragment";

    @Override
    protected int onCreateView() {
        return R.layout.fragment_media_file_list;
    }

    @Override
    protected int getMainGridViewId() {
        return R.id.mediaFileGridView;
    }

    @Override
    protected int getEmptyLayoutId() {
        return R.id.emptyLayout;
    }

    @Override
    protected BasePresenter getMainGridViewPresenter() {
        return new MediaFilePresenter(this, mDeviceType, mMediaFileType);
    }

    @Override
    protected MediaGridViewDecoration getMainGridViewItemDecoration() {
        // Only the third argument is set, from the marginTopBottom dimension; the other three are
        // -1.
        return new MediaGridViewDecoration(-1, -1,
                getResources().getDimensionPixelSize(R.dimen.media_file_grid_view_decoration_marginTopBottom), -1);
    }
}
