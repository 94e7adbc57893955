/*
 * Exposes the music list, the included title bar as a nested binding and the play-all label of the
 * classify detail screen as final fields. The view model and click handler are kept in protected
 * @Bindable fields. The view model type is the same one the banner detail binding uses. Subclasses
 * implement setVm and setClick, and the getters return what they stored, null before that.
 */
package com.garrilix.gncdw.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.garrilix.gncdw.ui.fragment.ToolMusicClassifyDetailFragment;
import com.garrilix.gncdw.viewmodel.ToolMainBannerDetailViewModel;

/**
 * 布局 tool_fragment_music_classify_detail 的绑定：界面读取的控件，变量 vm / click
 */
public abstract class ToolFragmentMusicClassifyDetailBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rvMusic;
    /**
     * This is a child binding for the included layout; its views are reached through it, not as
     * fields of this class.
     */
    @NonNull
    public final LayoutTitleBarBinding included;
    @NonNull
    public final TextView tvPlayAll;

    @Bindable
    protected ToolMainBannerDetailViewModel mVm;
    @Bindable
    protected ToolMusicClassifyDetailFragment.ClickHandler mClick;

    protected ToolFragmentMusicClassifyDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvMusic, LayoutTitleBarBinding included, TextView tvPlayAll) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvMusic = rvMusic;
        this.included = included;
        this.tvPlayAll = tvPlayAll;
    }

    public abstract void setVm(@Nullable ToolMainBannerDetailViewModel vm);

    @Nullable
    public ToolMainBannerDetailViewModel getVm() {
        return mVm;
    }

    public abstract void setClick(@Nullable ToolMusicClassifyDetailFragment.ClickHandler click);

    @Nullable
    public ToolMusicClassifyDetailFragment.ClickHandler getClick() {
        return mClick;
    }
}
