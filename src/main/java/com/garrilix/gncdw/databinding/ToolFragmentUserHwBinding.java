/*
 * Abstract data binding for the user screen layout: it holds four views and the two layout
 * variables. The subclass finds the views and passes them to the constructor. It also implements
 * setViewModel and setClick, storing the values in mViewModel and mClick, which the getters here
 * return.
 */
package com.garrilix.gncdw.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.gncdw.ui.fragment.ToolHuaWeiUserFragment;
import com.garrilix.gncdw.viewmodel.ToolUserHuaWeiViewModel;

public abstract class ToolFragmentUserHwBinding extends ViewDataBinding {
    @NonNull
    public final View flTranslucent;
    @NonNull
    public final View ivChargingVideo;
    @NonNull
    public final ImageView ivHead;
    @NonNull
    public final RecyclerView rvUser;
    /**
     * executeBindings in the implementation reads this on every rebind; while it is null the name
     * text is set to null.
     */
    @Nullable
    protected ToolUserHuaWeiViewModel mViewModel;
    /**
     * The click listeners read this field when a tap happens, not when they are created, so while
     * it is null taps on the edit, video and settings views do nothing.
     */
    @Nullable
    protected ToolHuaWeiUserFragment.UserClickHandler mClick;

    protected ToolFragmentUserHwBinding(Object bindingComponent, View root, int localFieldCount, View flTranslucent,
                                        View ivChargingVideo, ImageView ivHead, RecyclerView rvUser) {
        super(bindingComponent, root, localFieldCount);
        this.flTranslucent = flTranslucent;
        this.ivChargingVideo = ivChargingVideo;
        this.ivHead = ivHead;
        this.rvUser = rvUser;
    }

    /** Layout variable vm (BR.vm). */
    public abstract void setViewModel(@Nullable ToolUserHuaWeiViewModel viewModel);

    @Nullable
    public ToolUserHuaWeiViewModel getViewModel() {
        return mViewModel;
    }

    /** Layout variable click (BR.click). */
    public abstract void setClick(@Nullable ToolHuaWeiUserFragment.UserClickHandler click);

    @Nullable
    public ToolHuaWeiUserFragment.UserClickHandler getClick() {
        return mClick;
    }
}
