/*
 * Declares the music rank detail layout's views that callers reach directly: the VIP row, the
 * music list and the play-all text. It also holds the two layout variables, a
 * ToolMainBannerDetailViewModel and a ToolMusicRankDetailFragment.ClickHandler.
 * ToolFragmentMusicRankDetailBindingImpl fills the final view fields through the constructor and
 * implements both setters. The getters return the last value set, which may be null.
 */
package com.garrilix.gncdw.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.garrilix.gncdw.ui.fragment.ToolMusicRankDetailFragment;
import com.garrilix.gncdw.viewmodel.ToolMainBannerDetailViewModel;

/**
 * 布局 tool_fragment_music_rank_detail 的绑定：界面读取的控件，变量 vm / click
 */
public abstract class ToolFragmentMusicRankDetailBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llVip;
    @NonNull
    public final RecyclerView rvMusic;
    @NonNull
    public final TextView tvPlayAll;

    @Bindable
    protected ToolMainBannerDetailViewModel mVm;
    @Bindable
    protected ToolMusicRankDetailFragment.ClickHandler mClick;

    /**
     * _localFieldCount is the number of observable slots the subclass uses; the Impl passes 1 for
     * its single LiveData. The view arguments must follow the casts in the Impl constructor.
     */
    protected ToolFragmentMusicRankDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llVip, RecyclerView rvMusic, TextView tvPlayAll) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llVip = llVip;
        this.rvMusic = rvMusic;
        this.tvPlayAll = tvPlayAll;
    }

    public abstract void setVm(@Nullable ToolMainBannerDetailViewModel vm);

    @Nullable
    public ToolMainBannerDetailViewModel getVm() {
        return mVm;
    }

    public abstract void setClick(@Nullable ToolMusicRankDetailFragment.ClickHandler click);

    @Nullable
    public ToolMusicRankDetailFragment.ClickHandler getClick() {
        return mClick;
    }
}
