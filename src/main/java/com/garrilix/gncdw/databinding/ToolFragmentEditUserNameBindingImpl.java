/*
 * Binds the view model's nickname LiveData into the name field. A new view model, set through
 * setVariable or setViewModel, or an update of the observed LiveData raises the single dirty flag.
 * The framework then runs executeBindings, which clears the flag, re-reads the nickname and
 * re-registers the observer in local slot 0. The click proxy is only stored and announced, because
 * nothing in executeBindings reads it.
 */
package com.garrilix.gncdw.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.garrilix.gncdw.BR;
import com.garrilix.gncdw.R;
import com.garrilix.gncdw.ui.fragment.ToolEditUserNameFragment;
import com.garrilix.gncdw.viewmodel.ToolEditUserInfoViewModel;
import com.hjq.bar.TitleBar;

public class ToolFragmentEditUserNameBindingImpl extends ToolFragmentEditUserNameBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the title bar is looked up by id, at index 2. The name field reaches index 1 by its
        // binding tag and the root takes index 0, which is why mapBindings is given an array size
        // of 3.
        sViewsWithIds.put(R.id.titleBar, 2);
    }
    /** Set while a full or LiveData rebind is pending. */
    private boolean dirty = true;

    public ToolFragmentEditUserNameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ToolFragmentEditUserNameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves one local field slot, used for the nickname LiveData that executeBindings
        // registers.
        super(bindingComponent, root, 1, (EditText) bindings[1], (TitleBar) bindings[2]);
        ((View) bindings[0]).setTag(null);
        this.etName.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass runs even before a view model exists; in that
        // case the field receives null text.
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
            setProxy((ToolEditUserNameFragment.BindingHandler) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable ToolEditUserInfoViewModel viewModel) {
        this.mViewModel = viewModel;
        notifyPropertyChanged(BR.vm);
        invalidateAll();
    }

    @Override
    public void setProxy(@Nullable ToolEditUserNameFragment.BindingHandler proxy) {
        this.mProxy = proxy;
        notifyPropertyChanged(BR.click);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-object notifications count. The slot id is not checked because slot 0 is the
        // only one. Returning true lets the base class schedule the rebind.
        if (fieldId != BR._all) return false;
        synchronized (this) {
            dirty = true;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flag is cleared before any state is read. A LiveData update that lands during
            // this pass therefore raises it again and causes another pass instead of being lost.
            dirty = false;
        }
        ToolEditUserInfoViewModel viewModel = mViewModel;
        LiveData<String> nickname = viewModel != null ? viewModel.getNickname() : null;
        // With no view model this passes null, which drops the observer on the previous nickname
        // LiveData; a new LiveData moves the observer to it.
        updateLiveDataRegistration(0, nickname);
        // setText leaves the field alone when the text is unchanged, so typing is not reset.
        TextViewBindingAdapter.setText(etName, nickname != null ? nickname.getValue() : null);
    }
}
