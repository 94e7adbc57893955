/*
 * Declares the view handles and the two layout variables for the charging video list binding. The
 * implementation subclass fills the handles from the inflated layout and stores the variables.
 * Callers set the view model and click handler, then use the list and overlay views directly.
 */
package com.garrilix.gncdw.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.gncdw.ui.fragment.BatteryChargingVideoFragment;
import com.garrilix.gncdw.viewmodel.BatteryChargingVideoViewModel;

/**
 * 充电动画视频列表（fragment_battery_charging_video）的绑定；变量 vm 由 setViewModel、click 由 setClick 设置
 */
public abstract class FragmentBatteryChargingVideoBinding extends ViewDataBinding {
    @NonNull public final View flTranslucent;
    @NonNull public final RecyclerView rvBatteryChargingVideo;

    @Nullable protected BatteryChargingVideoViewModel mVm;
    @Nullable protected BatteryChargingVideoFragment.ProxyClick mClick;

    /**
     * Receives the views the subclass has already looked up; localFieldCount sizes the base
     * class's table of observed fields.
     */
    protected FragmentBatteryChargingVideoBinding(DataBindingComponent component, View root, int localFieldCount,
            View flTranslucent, RecyclerView rvBatteryChargingVideo) {
        super(component, root, localFieldCount);
        this.flTranslucent = flTranslucent;
        this.rvBatteryChargingVideo = rvBatteryChargingVideo;
    }

    public abstract void setViewModel(@Nullable BatteryChargingVideoViewModel vm);

    public abstract void setClick(@Nullable BatteryChargingVideoFragment.ProxyClick click);
}
