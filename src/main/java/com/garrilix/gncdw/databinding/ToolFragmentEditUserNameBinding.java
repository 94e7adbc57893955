/*
 * Declares the binding for the nickname-editing screen. It exposes the name input and the title
 * bar as final view references, and keeps the two layout variables, a view model and a click
 * proxy, in protected fields. Subclasses implement the setters and store into these fields, so
 * each getter returns whatever was last set, or null before any call.
 */
package com.garrilix.gncdw.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.gncdw.ui.fragment.ToolEditUserNameFragment;
import com.garrilix.gncdw.viewmodel.ToolEditUserInfoViewModel;
import com.hjq.bar.TitleBar;

public abstract class ToolFragmentEditUserNameBinding extends ViewDataBinding {
    @NonNull
    public final EditText etName;
    @NonNull
    public final TitleBar titleBar;
    @Nullable
    protected ToolEditUserInfoViewModel mViewModel;
    @Nullable
    protected ToolEditUserNameFragment.BindingHandler mProxy;

    /**
     * localFieldCount goes to the data-binding base class, where it sizes the table of observed
     * fields; the two views are stored once and never replaced.
     */
    protected ToolFragmentEditUserNameBinding(Object bindingComponent, View root, int localFieldCount, EditText etName,
                                              TitleBar titleBar) {
        super(bindingComponent, root, localFieldCount);
        this.etName = etName;
        this.titleBar = titleBar;
    }

    /** Layout variable vm (BR.vm). */
    public abstract void setViewModel(@Nullable ToolEditUserInfoViewModel viewModel);

    @Nullable
    public ToolEditUserInfoViewModel getViewModel() {
        return mViewModel;
    }

    /** Layout variable click (BR.click). */
    public abstract void setProxy(@Nullable ToolEditUserNameFragment.BindingHandler proxy);

    @Nullable
    public ToolEditUserNameFragment.BindingHandler getProxy() {
        return mProxy;
    }
}
