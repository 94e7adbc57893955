/*
 * Declares the about page binding with its title bar include and its view model variable; the
 * subclass stores the model in setVm, and getVm returns it.
 */
package com.garrilix.gncdw.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.gncdw.viewmodel.ToolAboutUsViewModel;

public abstract class ToolAboutUsFragmentBinding extends ViewDataBinding {
    @NonNull
    public final LayoutTitleBarBinding titleLayout;
    @Nullable
    protected ToolAboutUsViewModel mVm;

    /**
     * The subclass passes 3 here, one slot for each LiveData it observes.
     */
    protected ToolAboutUsFragmentBinding(Object bindingComponent, View root, int localFieldCount,
                                         LayoutTitleBarBinding titleLayout) {
        super(bindingComponent, root, localFieldCount);
        this.titleLayout = titleLayout;
    }

    public abstract void setVm(@Nullable ToolAboutUsViewModel vm);

    @Nullable
    public ToolAboutUsViewModel getVm() {
        return mVm;
    }
}
