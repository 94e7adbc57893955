/*
 * Finds the result list at construction, keeps the view model and bridge passed in, and records
 * what changed in a bit mask. Each setter sets its own bit and schedules a rebind. executeBindings
 * takes and clears the mask under the lock, and onFieldChange ignores every event.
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
import com.garrilix.gncdw.ui.fragment.ToolSearchSoundResultFragment;
import com.garrilix.gncdw.viewmodel.ToolSearchSoundResultViewModel;

public class ToolFargmentSearchSoundResultBindingImpl extends ToolFargmentSearchSoundResultBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 按 id 查找、不绑定表达式的控件
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rvSoundSearch, 1);
    }
    /**
     * 0x1 LiveData 变化，0x2 vm，0x4 click，0x8 全部刷新
     */
    private long dirtyFlags = -1L;

    public ToolFargmentSearchSoundResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the tagged view at 0 and the list at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private ToolFargmentSearchSoundResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[1]
        );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, which replaces any pending bits with the full-refresh bit.
            dirtyFlags = 0x8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Example: right after construction the mask is 0x8, and setVm makes it 0xA; both
            // return true until executeBindings sets the mask to 0.
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.vm == variableId) {
            setVm((ToolSearchSoundResultViewModel) variable);
        } else if (BR.click == variableId) {
            setClick((ToolSearchSoundResultFragment.RingtoneSettingBridge) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setVm(@Nullable ToolSearchSoundResultViewModel vm) {
        this.mVm = vm;
        synchronized (this) {
            // Bit 0x2 records a new view model, and the requestRebind call below then schedules
            // executeBindings.
            dirtyFlags |= 0x2;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setClick(@Nullable ToolSearchSoundResultFragment.RingtoneSettingBridge click) {
        this.mClick = click;
        synchronized (this) {
            // Bit 0x4 records a new bridge, and a rebind is scheduled just as in setVm.
            dirtyFlags |= 0x4;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and zeroing happen in one locked step, so a setter that runs afterwards sets a
        // fresh bit and triggers another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
