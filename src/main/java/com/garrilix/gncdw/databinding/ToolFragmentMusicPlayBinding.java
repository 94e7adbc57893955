/*
 * Declares the music play screen binding. Seven views are exposed as final fields fixed at
 * construction: an overlay, the play-state, download, favorite and sound images, the SeekBar and
 * tvSetRing. The view model and the ProxyClick handler sit in protected fields that the subclass
 * setters setViewModel and setClick write. The getters return those fields as stored, null before
 * any set.
 */
package com.garrilix.gncdw.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.gncdw.ui.fragment.ToolMusicPlayFragment;
import com.garrilix.gncdw.viewmodel.ToolMusicPlayViewModel;

/**
 * 播放页（tool_fragment_music_play）的绑定；变量 vm 由 setViewModel、click 由 setClick 设置
 */
public abstract class ToolFragmentMusicPlayBinding extends ViewDataBinding {
    @NonNull public final View flTranslucent;
    @NonNull public final ImageView ivPlayState;
    @NonNull public final ImageView ivDownload;
    @NonNull public final ImageView ivFavorite;
    @NonNull public final ImageView ivSound;
    @NonNull public final SeekBar seekBar;
    @NonNull public final View tvSetRing;

    @Nullable protected ToolMusicPlayViewModel mVm;
    @Nullable protected ToolMusicPlayFragment.ProxyClick mClick;

    /**
     * The subclass supplies the views in this parameter order. tvSetRing is typed as a plain View,
     * so any view type fills that slot, and localFieldCount sizes the base class's table of
     * observed fields.
     */
    protected ToolFragmentMusicPlayBinding(DataBindingComponent component, View root, int localFieldCount,
            View flTranslucent, ImageView ivPlayState, ImageView ivDownload, ImageView ivFavorite,
            ImageView ivSound, SeekBar seekBar, View tvSetRing) {
        super(component, root, localFieldCount);
        this.flTranslucent = flTranslucent;
        this.ivPlayState = ivPlayState;
        this.ivDownload = ivDownload;
        this.ivFavorite = ivFavorite;
        this.ivSound = ivSound;
        this.seekBar = seekBar;
        this.tvSetRing = tvSetRing;
    }

    public abstract void setViewModel(@Nullable ToolMusicPlayViewModel vm);

    @Nullable
    public ToolMusicPlayViewModel getViewModel() {
        return mVm;
    }

    public abstract void setClick(@Nullable ToolMusicPlayFragment.ProxyClick click);

    @Nullable
    public ToolMusicPlayFragment.ProxyClick getClick() {
        return mClick;
    }
}
