/*
 * Exposes five views of the music banner detail screen as final fields fixed at construction. The
 * title bar is included as its own nested binding. The view model and click proxy are kept in
 * protected @Bindable fields. Subclasses implement setVm and setClick to fill those fields, and
 * the getters only read them back.
 */
package com.garrilix.gncdw.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.garrilix.gncdw.ui.fragment.ToolMusicBannerDetailFragment;
import com.garrilix.gncdw.viewmodel.ToolMainBannerDetailViewModel;

/**
 * 布局 tool_fragment_music_banner_detail 的绑定：界面读取的控件，变量 vm / click
 */
public abstract class ToolFragmentMusicBannerDetailBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout flTranslucent;
    @NonNull
    public final ImageView ivRankBg;
    @NonNull
    public final RecyclerView rvMusic;
    @NonNull
    public final LayoutTitleBarBinding toolbar;
    @NonNull
    public final TextView tvPlayAll;

    @Bindable
    protected ToolMainBannerDetailViewModel mVm;
    @Bindable
    protected ToolMusicBannerDetailFragment.ClickProxy mClick;

    protected ToolFragmentMusicBannerDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout flTranslucent, ImageView ivRankBg, RecyclerView rvMusic, LayoutTitleBarBinding toolbar, TextView tvPlayAll) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flTranslucent = flTranslucent;
        this.ivRankBg = ivRankBg;
        this.rvMusic = rvMusic;
        // toolbar is a child binding rather than a view, so the included layout's own views are
        // reached through it.
        this.toolbar = toolbar;
        this.tvPlayAll = tvPlayAll;
    }

    public abstract void setVm(@Nullable ToolMainBannerDetailViewModel vm);

    @Nullable
    public ToolMainBannerDetailViewModel getVm() {
        return mVm;
    }

    public abstract void setClick(@Nullable ToolMusicBannerDetailFragment.ClickProxy click);

    @Nullable
    public ToolMusicBannerDetailFragment.ClickProxy getClick() {
        return mClick;
    }
}
