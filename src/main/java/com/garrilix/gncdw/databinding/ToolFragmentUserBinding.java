/*
 * Declares the user page's views that callers use directly: the translucent frame, head image, tab
 * indicator and ViewPager2. It also holds the ToolUserViewModel and NavClickHandler variables.
 * ToolFragmentUserBindingImpl passes the views in through the constructor and implements both
 * setters. The getters return the last value set, which may be null.
 */
package com.garrilix.gncdw.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.garrilix.gncdw.ui.fragment.ToolUserFragment;
import com.garrilix.gncdw.viewmodel.ToolUserViewModel;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ToolFragmentUserBinding extends ViewDataBinding {
    @NonNull
    public final View flTranslucent;
    @NonNull
    public final ImageView ivHead;
    @NonNull
    public final MagicIndicator magicIndicator;
    @NonNull
    public final ViewPager2 vpNews;
    @Nullable
    protected ToolUserViewModel mViewModel;
    @Nullable
    protected ToolUserFragment.NavClickHandler mClick;

    /**
     * The view order must match the casts in the Impl constructor, where localFieldCount is 1 for
     * the user-name LiveData.
     */
    protected ToolFragmentUserBinding(Object bindingComponent, View root, int localFieldCount, View flTranslucent,
                                      ImageView ivHead, MagicIndicator magicIndicator, ViewPager2 vpNews) {
        super(bindingComponent, root, localFieldCount);
        this.flTranslucent = flTranslucent;
        this.ivHead = ivHead;
        this.magicIndicator = magicIndicator;
        this.vpNews = vpNews;
    }

    /** Layout variable vm (BR.vm). */
    public abstract void setViewModel(@Nullable ToolUserViewModel viewModel);

    @Nullable
    public ToolUserViewModel getViewModel() {
        return mViewModel;
    }

    /** Layout variable click (BR.click). */
    public abstract void setClick(@Nullable ToolUserFragment.NavClickHandler click);

    @Nullable
    public ToolUserFragment.NavClickHandler getClick() {
        return mClick;
    }
}
