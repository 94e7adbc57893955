/*
 * Binding for the charge map info window: it holds the six views of the layout and has no
 * variables. inflate asks DataBindingUtil for the layout, and ChargeMapViewBindingImpl extends
 * this class and hands the found views to its constructor.
 */
package com.garrilix.gncdw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.gncdw.R;

/**
 * 充电站信息窗（charge_map_view）的绑定，没有变量
 */
public abstract class ChargeMapViewBinding extends ViewDataBinding {
    @NonNull public final TextView tvName;
    @NonNull public final TextView tvTag;
    @NonNull public final TextView tvHours;
    @NonNull public final TextView tvAddress;
    @NonNull public final TextView tvPhone;
    @NonNull public final View ivClose;

    /**
     * localFieldCount is the number of observed fields; ChargeMapViewBindingImpl passes 0.
     */
    protected ChargeMapViewBinding(DataBindingComponent component, View root, int localFieldCount,
            TextView tvName, TextView tvTag, TextView tvHours, TextView tvAddress, TextView tvPhone, View ivClose) {
        super(component, root, localFieldCount);
        this.tvName = tvName;
        this.tvTag = tvTag;
        this.tvHours = tvHours;
        this.tvAddress = tvAddress;
        this.tvPhone = tvPhone;
        this.ivClose = ivClose;
    }

    @NonNull
    public static ChargeMapViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attachToParent false, so the root gets no layout params
        // until the caller adds it somewhere.
        return DataBindingUtil.inflate(inflater, R.layout.charge_map_view, null, false);
    }
}
