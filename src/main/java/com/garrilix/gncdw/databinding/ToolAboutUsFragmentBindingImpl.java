package com.garrilix.gncdw.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.garrilix.gncdw.BR;
import com.garrilix.gncdw.R;
import com.garrilix.gncdw.viewmodel.ToolAboutUsViewModel;

public class ToolAboutUsFragmentBindingImpl extends ToolAboutUsFragmentBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the title include is found by id, at slot 4; slots 1 to 3 hold the bound views.
        sViewsWithIds.put(R.id.titleLayout, 4);
    }
    // views
    @NonNull
    private final TextView tvVersion;
    @NonNull
    private final TextView tvCopyright;
    @NonNull
    private final View tvStandard;
    /** Set while a full or LiveData rebind is pending. */
    private boolean dirty = true;

    public ToolAboutUsFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ToolAboutUsFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields, one for each LiveData registered in executeBindings.
        super(bindingComponent, root, 3, LayoutTitleBarBinding.bind((View) bindings[4]));
        ((View) bindings[0]).setTag(null);
        this.tvVersion = (TextView) bindings[1];
        this.tvVersion.setTag(null);
        this.tvCopyright = (TextView) bindings[2];
        this.tvCopyright.setTag(null);
        this.tvStandard = (View) bindings[3];
        this.tvStandard.setTag(null);
        setRootTag(root);
        // Starts dirty, so the first rebind runs even without a view model; in that case both
        // texts receive null and the entry is hidden.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirty;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.vm == variableId) {
            setVm((ToolAboutUsViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(@Nullable ToolAboutUsViewModel vm) {
        this.mVm = vm;
        notifyPropertyChanged(BR.vm);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns true only for the BR._all events that LiveData observers send, which makes the
        // base class schedule a rebind.
        if (fieldId != BR._all) return false;
        synchronized (this) {
            dirty = true;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        // Cleared before the values are read, so a value change during this pass sets the flag
        // again and causes another rebind.
        synchronized (this) {
            dirty = false;
        }
        ToolAboutUsViewModel vm = mVm;
        LiveData<String> versionName = vm != null ? vm.getVersionName() : null;
        LiveData<String> copyrightText = vm != null ? vm.getCopyrightText() : null;
        LiveData<Boolean> showStandardEntry = vm != null ? vm.getShowStandardEntry() : null;
        // A null view model passes null for all three slots, which removes any earlier observers.
        updateLiveDataRegistration(0, versionName);
        updateLiveDataRegistration(1, copyrightText);
        updateLiveDataRegistration(2, showStandardEntry);
        // The adapter skips the write when the text is unchanged, so rebinding with the same
        // version string leaves the view alone.
        TextViewBindingAdapter.setText(tvVersion, versionName != null ? versionName.getValue() : null);
        TextViewBindingAdapter.setText(tvCopyright, copyrightText != null ? copyrightText.getValue() : null);
        // Example: showStandardEntry unset or holding null unboxes to false, so tvStandard is
        // GONE; only true shows it.
        boolean show = ViewDataBinding.safeUnbox(showStandardEntry != null ? showStandardEntry.getValue() : null);
        tvStandard.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
