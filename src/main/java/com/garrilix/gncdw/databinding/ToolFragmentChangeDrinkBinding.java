/*
 * Declares the binding for the change drink page. It has no view handles and only the view model
 * variable, which the subclass stores in setVm and getVm returns.
 */
package com.garrilix.gncdw.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.gncdw.viewmodel.ToolChangeDrinkViewModel;

public abstract class ToolFragmentChangeDrinkBinding extends ViewDataBinding {
    @Nullable
    protected ToolChangeDrinkViewModel mVm;

    protected ToolFragmentChangeDrinkBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setVm(@Nullable ToolChangeDrinkViewModel vm);

    @Nullable
    public ToolChangeDrinkViewModel getVm() {
        return mVm;
    }
}
