/*
 * Declares the charging station map binding. It holds the title bar include, the map view, and the
 * view model and city picker that the subclass keeps. The getters return whatever was last stored,
 * including null.
 */
package com.garrilix.gncdw.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.baidu.mapapi.map.MapView;
import com.garrilix.gncdw.ui.fragment.ToolChargeMapFragment;
import com.garrilix.gncdw.viewmodel.ToolMainViewModel;

/**
 * 充电站地图（tool_fragment_charge_map）的绑定；变量 vm 由 setViewModel、click 由 setProxy 设置
 */
public abstract class ToolFragmentChargeMapBinding extends ViewDataBinding {
    @NonNull public final LayoutTitleBarBinding titleLayout;
    @NonNull public final MapView mapView;

    @Nullable protected ToolMainViewModel mVm;
    @Nullable protected ToolChargeMapFragment.CityPicker mClick;

    /**
     * Receives the include binding and the map view that the subclass maps; the subclass passes 1
     * local field, for the city name LiveData.
     */
    protected ToolFragmentChargeMapBinding(DataBindingComponent component, View root, int localFieldCount,
            LayoutTitleBarBinding titleLayout, MapView mapView) {
        super(component, root, localFieldCount);
        this.titleLayout = titleLayout;
        this.mapView = mapView;
    }

    public abstract void setViewModel(@Nullable ToolMainViewModel vm);

    @Nullable
    public ToolMainViewModel getViewModel() {
        return mVm;
    }

    public abstract void setProxy(@Nullable ToolChargeMapFragment.CityPicker click);

    @Nullable
    public ToolChargeMapFragment.CityPicker getProxy() {
        return mClick;
    }
}
