/*
 * Declares the user detail layout's music list and play-all text for direct access, and holds its
 * ToolMusicUserDetailViewModel and ClickProxy variables. ToolFragmentMusicUserDetailBindingImpl
 * supplies the views through the constructor and implements the two setters. The getters return
 * whatever was last set, which may be null.
 */
package com.garrilix.gncdw.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.garrilix.gncdw.ui.fragment.ToolMusicUserDetailFragment;
import com.garrilix.gncdw.viewmodel.ToolMusicUserDetailViewModel;

/**
 * 布局 tool_fragment_music_user_detail 的绑定：界面读取的控件，变量 vm / click
 */
public abstract class ToolFragmentMusicUserDetailBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rvMusic;
    @NonNull
    public final TextView tvPlayAll;

    @Bindable
    protected ToolMusicUserDetailViewModel mVm;
    @Bindable
    protected ToolMusicUserDetailFragment.ClickProxy mClick;

    /**
     * _localFieldCount tells the base class how many observable slots the subclass registers; the
     * Impl passes 1. The view arguments must follow the casts made there.
     */
    protected ToolFragmentMusicUserDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvMusic, TextView tvPlayAll) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvMusic = rvMusic;
        this.tvPlayAll = tvPlayAll;
    }

    public abstract void setVm(@Nullable ToolMusicUserDetailViewModel vm);

    @Nullable
    public ToolMusicUserDetailViewModel getVm() {
        return mVm;
    }

    public abstract void setClick(@Nullable ToolMusicUserDetailFragment.ClickProxy click);

    @Nullable
    public ToolMusicUserDetailFragment.ClickProxy getClick() {
        return mClick;
    }
}
