/*
 * Holds the three views the Huawei-channel home screen reads directly: an overlay view, the
 * MagicIndicator and the news ViewPager2. All three are final fields fixed at construction. The
 * view model and the search navigation handler live in protected fields that only a subclass
 * writes. The getters return what the subclass setter last stored, or null before any call.
 */
package com.garrilix.gncdw.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.garrilix.gncdw.ui.fragment.ToolHuaWeiMainFragment;
import com.garrilix.gncdw.viewmodel.ToolMainViewModel;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 华为渠道首页（tool_fragment_huawei_main）的绑定；变量 vm 由 setViewModel、click 由 setProxy 设置
 */
public abstract class ToolFragmentHuaweiMainBinding extends ViewDataBinding {
    @NonNull public final View flTranslucent;
    @NonNull public final MagicIndicator magicIndicator;
    @NonNull public final ViewPager2 vpNews;

    @Nullable protected ToolMainViewModel mVm;
    @Nullable protected ToolHuaWeiMainFragment.SearchNavigationHandler mClick;

    /**
     * The subclass passes the views in this order; localFieldCount sizes the base class's table of
     * observed fields.
     */
    protected ToolFragmentHuaweiMainBinding(DataBindingComponent component, View root, int localFieldCount,
            View flTranslucent, MagicIndicator magicIndicator, ViewPager2 vpNews) {
        super(component, root, localFieldCount);
        this.flTranslucent = flTranslucent;
        this.magicIndicator = magicIndicator;
        this.vpNews = vpNews;
    }

    public abstract void setViewModel(@Nullable ToolMainViewModel vm);

    @Nullable
    public ToolMainViewModel getViewModel() {
        return mVm;
    }

    public abstract void setProxy(@Nullable ToolHuaWeiMainFragment.SearchNavigationHandler click);

    @Nullable
    public ToolHuaWeiMainFragment.SearchNavigationHandler getProxy() {
        return mClick;
    }
}
