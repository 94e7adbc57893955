/*
 * Binds the log-out page. Two LiveData values from the view model drive the agreement tick, the
 * clear button and the bottom bar, and two tap listeners forward to the click handler. A new view
 * model, or a change in either LiveData, marks the binding dirty and schedules executeBindings.
 * That method clears the flag, re-registers both values and pushes them into the views.
 */
package com.garrilix.gncdw.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.garrilix.gncdw.BR;
import com.garrilix.gncdw.R;
import com.garrilix.gncdw.ui.fragment.LogOutFragment;
import com.garrilix.gncdw.viewmodel.LogOutViewModel;

import unnamed.LoadingWebView;

public class FragmentLogOutBindingImpl extends FragmentLogOutBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The title include goes to slot 4 and the web view to slot 5; the views in slots 1 to 3
        // come from their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.includeTitle, 4);
        sViewsWithIds.put(R.id.webView, 5);
    }
    // views
    @NonNull
    private final View llAgree;
    @NonNull
    private final View tvClear;
    @NonNull
    private final View llBottom;
    /** Set while a full or LiveData rebind is pending. */
    private boolean dirty = true;

    public FragmentLogOutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private FragmentLogOutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields, because executeBindings registers LiveData in slots 0 and 1; a smaller
        // count would leave no room for slot 1.
        super(bindingComponent, root, 2, LayoutTitleBarBinding.bind((View) bindings[4]), (LoadingWebView) bindings[5]);
        ((View) bindings[0]).setTag(null);
        this.llAgree = (View) bindings[1];
        this.llAgree.setTag(null);
        this.llAgree.setOnClickListener(v -> {
            LogOutFragment.ProxyClick click = mClick;
            if (click != null) click.toggleAgreement();
        });
        this.tvClear = (View) bindings[2];
        this.tvClear.setTag(null);
        this.tvClear.setOnClickListener(v -> {
            LogOutFragment.ProxyClick click = mClick;
            if (click != null) click.toClearUser();
        });
        this.llBottom = (View) bindings[3];
        this.llBottom.setTag(null);
        setRootTag(root);
        // Starts dirty, so the first rebind runs even if no view model is ever set. With none set,
        // both values read as false: the tick and button are unselected, the button is disabled
        // and the bar is hidden.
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
            setViewModel((LogOutViewModel) variable);
        } else if (BR.click == variableId) {
            setClick((LogOutFragment.ProxyClick) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable LogOutViewModel viewModel) {
        this.mViewModel = viewModel;
        notifyPropertyChanged(BR.vm);
        invalidateAll();
    }

    @Override
    public void setClick(@Nullable LogOutFragment.ProxyClick click) {
        // Listeners read the handler at click time, so no rebind is needed.
        this.mClick = click;
        notifyPropertyChanged(BR.click);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // LiveData observers report changes with fieldId BR._all. Returning true makes the base
        // class request a rebind, while returning false ignores the event.
        if (fieldId != BR._all) return false;
        synchronized (this) {
            dirty = true;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        // Cleared before the values are read, so a change that arrives during this pass marks the
        // binding dirty again instead of being lost.
        synchronized (this) {
            dirty = false;
        }
        LogOutViewModel viewModel = mViewModel;
        LiveData<Boolean> logOut = viewModel != null ? viewModel.getLogOut() : null;
        LiveData<Boolean> clearUser = viewModel != null ? viewModel.getClearUser() : null;
        // Re-registers each slot with the current model's LiveData and drops the observer on any
        // previous one; a null model unregisters both slots.
        updateLiveDataRegistration(0, logOut);
        updateLiveDataRegistration(1, clearUser);
        // The agreement tick shows logOut; the request button works only once it is ticked.
        boolean agreed = ViewDataBinding.safeUnbox(logOut != null ? logOut.getValue() : null);
        // Example: logOut holding null or false gives agreed false, so the tick and button are
        // unselected and the button is disabled.
        llAgree.setSelected(agreed);
        tvClear.setSelected(agreed);
        tvClear.setEnabled(agreed);
        // The agreement and the button show once the page has loaded (clearUser).
        boolean loaded = ViewDataBinding.safeUnbox(clearUser != null ? clearUser.getValue() : null);
        // Example: an unset clearUser gives loaded false, so the bar is GONE and takes no layout
        // space.
        llBottom.setVisibility(loaded ? View.VISIBLE : View.GONE);
    }
}
