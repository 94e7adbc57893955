/*
 * Declares the main home screen binding. Six views are exposed as final fields set once by the
 * constructor: an overlay, the NestedScrollView, the XBanner, the rvClassify list, the
 * MagicIndicator and the news pager. The view model and the MainClickHandler sit in protected
 * fields. Subclasses implement setViewModel and setClick, and the getters return the stored values
 * unchanged, null until a setter runs.
 */
package com.garrilix.gncdw.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.garrilix.gncdw.ui.fragment.ToolMainFragment;
import com.garrilix.gncdw.viewmodel.ToolMainViewModel;
import com.stx.xhb.androidx.XBanner;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 首页（tool_fragment_main）的绑定；变量 vm 由 setViewModel、click 由 setClick 设置
 */
public abstract class ToolFragmentMainBinding extends ViewDataBinding {
    @NonNull public final View flTranslucent;
    @NonNull public final NestedScrollView scrollView;
    @NonNull public final XBanner banner;
    @NonNull public final RecyclerView rvClassify;
    @NonNull public final MagicIndicator magicIndicator;
    @NonNull public final ViewPager2 vpNews;

    @Nullable protected ToolMainViewModel mVm;
    @Nullable protected ToolMainFragment.MainClickHandler mClick;

    /**
     * localFieldCount sizes the base class's table of observed fields; the views are taken in this
     * parameter order and stored once, never replaced.
     */
    protected ToolFragmentMainBinding(DataBindingComponent component, View root, int localFieldCount,
            View flTranslucent, NestedScrollView scrollView, XBanner banner, RecyclerView rvClassify,
            MagicIndicator magicIndicator, ViewPager2 vpNews) {
        super(component, root, localFieldCount);
        this.flTranslucent = flTranslucent;
        this.scrollView = scrollView;
        this.banner = banner;
        this.rvClassify = rvClassify;
        this.magicIndicator = magicIndicator;
        this.vpNews = vpNews;
    }

    public abstract void setViewModel(@Nullable ToolMainViewModel vm);

    @Nullable
    public ToolMainViewModel getViewModel() {
        return mVm;
    }

    public abstract void setClick(@Nullable ToolMainFragment.MainClickHandler click);

    @Nullable
    public ToolMainFragment.MainClickHandler getClick() {
        return mClick;
    }
}
