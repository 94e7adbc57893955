/*
 * Declares the sound search result binding. It holds the result list view plus the view model and
 * ringtone setting bridge variables; the subclass stores these through setVm and setClick, and the
 * getters return them.
 */
package com.garrilix.gncdw.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.garrilix.gncdw.ui.fragment.ToolSearchSoundResultFragment;
import com.garrilix.gncdw.viewmodel.ToolSearchSoundResultViewModel;

/**
 * 布局 tool_fargment_search_sound_result 的绑定：界面读取的控件，变量 vm / click
 */
public abstract class ToolFargmentSearchSoundResultBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rvSoundSearch;

    /**
     * Read by getVm and written only through setVm.
     */
    @Bindable
    protected ToolSearchSoundResultViewModel mVm;
    @Bindable
    protected ToolSearchSoundResultFragment.RingtoneSettingBridge mClick;

    /**
     * Receives the list the subclass has already found; the count sizes the base class's
     * observed-field table, and the subclass passes 0.
     */
    protected ToolFargmentSearchSoundResultBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvSoundSearch) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvSoundSearch = rvSoundSearch;
    }

    public abstract void setVm(@Nullable ToolSearchSoundResultViewModel vm);

    @Nullable
    public ToolSearchSoundResultViewModel getVm() {
        return mVm;
    }

    public abstract void setClick(@Nullable ToolSearchSoundResultFragment.RingtoneSettingBridge click);

    @Nullable
    public ToolSearchSoundResultFragment.RingtoneSettingBridge getClick() {
        return mClick;
    }
}
