/*
 * Connects the charging video list layout to its binding without binding any expression. Views are
 * found once at construction, and the two variables are only stored and announced. Because nothing
 * is observed, invalidateAll, executeBindings and onFieldChange do nothing, and hasPendingBindings
 * reports no pending rebind.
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
import com.garrilix.gncdw.ui.fragment.BatteryChargingVideoFragment;
import com.garrilix.gncdw.viewmodel.BatteryChargingVideoViewModel;

public class FragmentBatteryChargingVideoBindingImpl extends FragmentBatteryChargingVideoBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to the slot of the bindings array that mapBindings fills for it: the
        // overlay goes to slot 1 and the list to slot 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.flTranslucent, 1);
        sViewsWithIds.put(R.id.rvBatteryChargingVideo, 2);
    }

    public FragmentBatteryChargingVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the id-mapped views at 1 and 2, and at 0 the view whose layout tag the
        // constructor clears. No includes are passed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private FragmentBatteryChargingVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because no observable is tracked.
        super(bindingComponent, root, 0, (View) bindings[1], (RecyclerView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    /**
     * Returns false for an unknown variable id, so the caller can tell that the layout does not
     * declare it.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.vm == variableId) {
            setViewModel((BatteryChargingVideoViewModel) variable);
        } else if (BR.click == variableId) {
            setClick((BatteryChargingVideoFragment.ProxyClick) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable BatteryChargingVideoViewModel vm) {
        mVm = vm;
        // Only tells listeners on this binding that vm changed; no view is updated, because no
        // binding code reads mVm.
        notifyPropertyChanged(BR.vm);
    }

    @Override
    public void setClick(@Nullable BatteryChargingVideoFragment.ProxyClick click) {
        mClick = click;
        notifyPropertyChanged(BR.click);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
