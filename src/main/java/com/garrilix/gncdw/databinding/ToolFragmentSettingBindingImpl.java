/*
 * Binds the settings layout, which shows no view-model data. Its only behaviour is the voice
 * switch forwarding taps to SettingClickHandler.toggleVoice(). With zero observable slots there is
 * nothing to rebind, so hasPendingBindings always reports false and executeBindings does nothing.
 * The setters only store the value and notify property observers.
 */
package com.garrilix.gncdw.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.gncdw.BR;
import com.garrilix.gncdw.R;
import com.garrilix.gncdw.ui.fragment.ToolSettingFragment;
import com.garrilix.gncdw.viewmodel.ToolUserViewModel;

public class ToolFragmentSettingBindingImpl extends ToolFragmentSettingBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // 2 is the included title bar and 3 the list; 0 is the root and 1 the tagged voice switch,
        // which gives the 4 slots.
        sViewsWithIds.put(R.id.titleLayout, 2);
        sViewsWithIds.put(R.id.rvUser, 3);
    }

    public ToolFragmentSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ToolFragmentSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots. Slot 2 is wrapped with LayoutTitleBarBinding.bind so the title bar
        // gets its own binding object.
        super(bindingComponent, root, 0, (RecyclerView) bindings[3], LayoutTitleBarBinding.bind((View) bindings[2]),
                (View) bindings[1]);
        ((View) bindings[0]).setTag(null);
        this.voiceSwitch.setTag(null);
        // Set once here, the listener reads mClick at tap time, so setClick needs no rebind; a
        // null handler ignores the tap.
        this.voiceSwitch.setOnClickListener(v -> {
            ToolSettingFragment.SettingClickHandler click = mClick;
            if (click != null) click.toggleVoice();
        });
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Nothing ever becomes pending, since no bind step reads any variable.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.vm == variableId) {
            setViewModel((ToolUserViewModel) variable);
        } else if (BR.click == variableId) {
            setClick((ToolSettingFragment.SettingClickHandler) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable ToolUserViewModel viewModel) {
        this.mViewModel = viewModel;
        notifyPropertyChanged(BR.vm);
    }

    @Override
    public void setClick(@Nullable ToolSettingFragment.SettingClickHandler click) {
        this.mClick = click;
        notifyPropertyChanged(BR.click);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing in this layout shows view-model data.
    }
}
