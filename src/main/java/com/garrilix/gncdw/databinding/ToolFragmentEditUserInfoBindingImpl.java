/*
 * Binds the edit profile page. The name text follows the view model's nickname LiveData, and a tap
 * on the name row calls the navigation handler. Setting the view model, or a nickname change,
 * marks the binding dirty and schedules executeBindings. That method clears the flag, re-registers
 * nickname in slot 0 and writes its value.
 */
package com.garrilix.gncdw.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.garrilix.gncdw.BR;
import com.garrilix.gncdw.R;
import com.garrilix.gncdw.ui.fragment.ToolEditUserInfoFragment;
import com.garrilix.gncdw.viewmodel.ToolEditUserInfoViewModel;

public class ToolFragmentEditUserInfoBindingImpl extends ToolFragmentEditUserInfoBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The title include goes to slot 3 and the avatar to slot 4; slots 1 and 2 hold the name
        // text and the name row.
        sViewsWithIds.put(R.id.titleLayout, 3);
        sViewsWithIds.put(R.id.ivHead, 4);
    }
    // views
    @NonNull
    private final TextView tvName;
    /** Set while a full or LiveData rebind is pending. */
    private boolean dirty = true;

    public ToolFragmentEditUserInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ToolFragmentEditUserInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The avatar is passed before the include, matching the parent constructor's order.
        super(bindingComponent, root, 1, (ImageView) bindings[4], LayoutTitleBarBinding.bind((View) bindings[3]));
        ((View) bindings[0]).setTag(null);
        this.tvName = (TextView) bindings[1];
        this.tvName.setTag(null);
        View llName = (View) bindings[2];
        llName.setTag(null);
        // Calls openEditName on whichever handler is set at tap time; if none is set, the tap is
        // ignored.
        llName.setOnClickListener(v -> {
            ToolEditUserInfoFragment.NameNavigationHandler proxy = mProxy;
            if (proxy != null) proxy.openEditName();
        });
        setRootTag(root);
        // Starts dirty, so the first rebind runs even if no view model is set yet.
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
            setViewModel((ToolEditUserInfoViewModel) variable);
        } else if (BR.click == variableId) {
            setProxy((ToolEditUserInfoFragment.NameNavigationHandler) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable ToolEditUserInfoViewModel viewModel) {
        this.mViewModel = viewModel;
        notifyPropertyChanged(BR.vm);
        // Marks the binding dirty after announcing the change, so the next rebind moves the
        // observer to the new model's nickname.
        invalidateAll();
    }

    @Override
    public void setProxy(@Nullable ToolEditUserInfoFragment.NameNavigationHandler proxy) {
        // The listener reads the handler at click time, so no rebind is needed.
        this.mProxy = proxy;
        notifyPropertyChanged(BR.click);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // LiveData observers report with BR._all; any other field id is ignored and triggers no
        // rebind.
        if (fieldId != BR._all) return false;
        synchronized (this) {
            dirty = true;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared before reading, so a nickname change during this pass marks the binding
            // dirty again.
            dirty = false;
        }
        ToolEditUserInfoViewModel viewModel = mViewModel;
        LiveData<String> nickname = viewModel != null ? viewModel.getNickname() : null;
        // A null view model unregisters slot 0; otherwise this observes the current nickname and
        // drops the old one.
        updateLiveDataRegistration(0, nickname);
        TextViewBindingAdapter.setText(tvName, nickname != null ? nickname.getValue() : null);
    }
}
