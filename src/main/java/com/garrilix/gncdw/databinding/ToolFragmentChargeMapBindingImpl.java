/*
 * Binds the map page. The city text follows the view model's cityName LiveData, and a tap on it
 * asks the city picker to show. A new view model, or a change in cityName, sets the dirty flag and
 * schedules executeBindings, which clears the flag, re-registers cityName in slot 0 and writes its
 * value.
 */
package com.garrilix.gncdw.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.baidu.mapapi.map.MapView;
import com.garrilix.gncdw.BR;
import com.garrilix.gncdw.R;
import com.garrilix.gncdw.ui.fragment.ToolChargeMapFragment;
import com.garrilix.gncdw.viewmodel.ToolMainViewModel;

import unnamed.ClickHandler;

public class ToolFragmentChargeMapBindingImpl extends ToolFragmentChargeMapBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The title include goes to slot 2 and the map to slot 3; the city text comes from slot 1
        // through its binding tag.
        sViewsWithIds.put(R.id.titleLayout, 2);
        sViewsWithIds.put(R.id.mapView, 3);
    }

    /** Shows vm.cityName; a tap opens the city picker. */
    @NonNull private final TextView tvCity;
    private long dirtyFlags = -1L;

    public ToolFragmentChargeMapBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ToolFragmentChargeMapBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, for the cityName LiveData in slot 0.
        super(bindingComponent, root, 1
                , LayoutTitleBarBinding.bind((View) bindings[2])
                , (MapView) bindings[3]);
        tvCity = (TextView) bindings[1];
        ((View) bindings[0]).setTag(null);
        tvCity.setTag(null);
        setRootTag(root);
        // The handler is given this binding and source id 1; _internalCallbackOnClick ignores the
        // id and always calls show().
        tvCity.setOnClickListener(new ClickHandler(this, 1));
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.vm == variableId) {
            setViewModel((ToolMainViewModel) variable);
        } else if (BR.click == variableId) {
            setProxy((ToolChargeMapFragment.CityPicker) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable ToolMainViewModel vm) {
        mVm = vm;
        synchronized (this) {
            // Example: the mask goes from 0 to 1, hasPendingBindings turns true, and the rebind
            // reads the new model's cityName.
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setProxy(@Nullable ToolChargeMapFragment.CityPicker click) {
        mClick = click;
        // No dirty bit is set, because the picker is only read when the city text is tapped.
        notifyPropertyChanged(BR.click);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only the BR._all events from the LiveData observer count; returning true lets the base
        // class schedule the rebind.
        if (fieldId != BR._all) return false;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        LiveData<String> cityName = mVm == null ? null : mVm.getCityName();
        updateLiveDataRegistration(0, cityName);
        // A null model or an unset cityName passes null, which the adapter writes only if the text
        // is not already empty.
        TextViewBindingAdapter.setText(tvCity, cityName == null ? null : cityName.getValue());
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        ToolChargeMapFragment.CityPicker click = mClick;
        // If no picker is set, the tap does nothing.
        if (click != null) click.show();
    }
}
