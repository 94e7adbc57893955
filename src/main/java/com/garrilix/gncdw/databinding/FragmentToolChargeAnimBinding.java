/*
 * Holds the surface view of the charging animation page. The layout declares no variables, so the
 * subclass only has to find that view.
 */
package com.garrilix.gncdw.databinding;

import android.view.SurfaceView;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * 充电动画页（fragment_tool_charge_anim）的绑定，没有变量
 */
public abstract class FragmentToolChargeAnimBinding extends ViewDataBinding {
    @NonNull public final SurfaceView videoView;

    protected FragmentToolChargeAnimBinding(DataBindingComponent component, View root, int localFieldCount,
            SurfaceView videoView) {
        super(component, root, localFieldCount);
        this.videoView = videoView;
    }
}
