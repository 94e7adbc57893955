/*
 * Binds a layout that exposes no views and observes nothing. Construction only clears one view's
 * tag, setVm stores the model and announces BR.vm, and executeBindings has no work.
 */
package com.garrilix.gncdw.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.garrilix.gncdw.BR;
import com.garrilix.gncdw.viewmodel.ToolChangeDrinkViewModel;

public class ToolFragmentChangeDrinkBindingImpl extends ToolFragmentChangeDrinkBinding {

    public ToolFragmentChangeDrinkBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot and no id map, since nothing is looked up by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private ToolFragmentChangeDrinkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
        // Schedules executeBindings, which has nothing to write.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false: no state records pending work, even right after invalidateAll.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.vm == variableId) {
            setVm((ToolChangeDrinkViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(@Nullable ToolChangeDrinkViewModel vm) {
        this.mVm = vm;
        notifyPropertyChanged(BR.vm);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The layout binds nothing from its view model.
    }
}
