/*
 * Declares the settings layout's user list, included title bar binding and voice switch for direct
 * access, and holds the vm and click variables. ToolFragmentSettingBindingImpl passes the views
 * in, binding the title bar as a nested LayoutTitleBarBinding, and implements both setters. The
 * getters return the last value set, which may be null.
 */
package com.garrilix.gncdw.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.gncdw.ui.fragment.ToolSettingFragment;
import com.garrilix.gncdw.viewmodel.ToolUserViewModel;

public abstract class ToolFragmentSettingBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rvUser;
    @NonNull
    public final LayoutTitleBarBinding titleLayout;
    @NonNull
    public final View voiceSwitch;
    /**
     * Kept for getViewModel only. The Impl's executeBindings reads neither variable; mClick is
     * read by the voice switch listener at tap time.
     */
    @Nullable
    protected ToolUserViewModel mViewModel;
    @Nullable
    protected ToolSettingFragment.SettingClickHandler mClick;

    /**
     * The view order must match the arguments in the Impl constructor, which passes 0 as
     * localFieldCount.
     */
    protected ToolFragmentSettingBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView rvUser,
                                         LayoutTitleBarBinding titleLayout, View voiceSwitch) {
        super(bindingComponent, root, localFieldCount);
        this.rvUser = rvUser;
        this.titleLayout = titleLayout;
        this.voiceSwitch = voiceSwitch;
    }

    /** Layout variable vm (BR.vm). */
    public abstract void setViewModel(@Nullable ToolUserViewModel viewModel);

    @Nullable
    public ToolUserViewModel getViewModel() {
        return mViewModel;
    }

    /** Layout variable click (BR.click). */
    public abstract void setClick(@Nullable ToolSettingFragment.SettingClickHandler click);

    @Nullable
    public ToolSettingFragment.SettingClickHandler getClick() {
        return mClick;
    }
}
