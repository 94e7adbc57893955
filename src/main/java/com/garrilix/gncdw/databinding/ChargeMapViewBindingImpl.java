/*
 * The constructor finds the layout's views by id in one pass and passes them to the parent's
 * fields. With no variables, every binding hook is empty or returns false.
 */
package com.garrilix.gncdw.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.garrilix.gncdw.R;

public class ChargeMapViewBindingImpl extends ChargeMapViewBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each view id maps to its slot in the bindings array. Slot 0 is the root, so the six
        // views take slots 1 to 6 and the array has 7 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvName, 1);
        sViewsWithIds.put(R.id.tvTag, 2);
        sViewsWithIds.put(R.id.tvHours, 3);
        sViewsWithIds.put(R.id.tvAddress, 4);
        sViewsWithIds.put(R.id.tvPhone, 5);
        sViewsWithIds.put(R.id.ivClose, 6);
    }

    public ChargeMapViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and puts each listed view into its slot, giving the
        // array that the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private ChargeMapViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (View) bindings[6]);
        ((View) bindings[0]).setTag(null);
        // The root's own tag is cleared, then setRootTag stores this binding on the root view,
        // where DataBindingUtil.getBinding can find it.
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Bindings are never pending, so executePendingBindings has nothing to run.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // false tells the caller that this layout has no variable with that id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so no field change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
