/*
 * Binds the sound search layout. One LiveData flag from the view model decides whether the search
 * panel or the result frame is shown. The back, search and clear-history views forward taps to the
 * ClickProxy. Dirty bits (LiveData, vm, click, full) are set by the setters, onFieldChange and
 * invalidateAll. executeBindings takes and clears them under the lock and redoes only the
 * visibility, the listeners, or both.
 */
package com.garrilix.gncdw.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import com.donkingliang.labels.LabelsView;
import com.garrilix.gncdw.BR;
import com.garrilix.gncdw.R;
import com.garrilix.gncdw.ui.fragment.ToolSearchSoundFragment;
import com.garrilix.gncdw.viewmodel.SearchSoundViewModel;

public class ToolFragmentSearchSoundBindingImpl extends ToolFragmentSearchSoundBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 按 id 查找、不绑定表达式的控件
        sViewsWithIds = new SparseIntArray();
        // 6 to 8 are the views found by id. 0 is the root and 1 to 5 are the tagged views tvBack,
        // tvSearch, llSearchPanel, tvClearHistory and flResult, which gives 9 slots.
        sViewsWithIds.put(R.id.etSearch, 6);
        sViewsWithIds.put(R.id.labelsHot, 7);
        sViewsWithIds.put(R.id.labelsHistory, 8);
    }
    /**
     * tvBack and llSearchPanel are bound here but not exposed by the base class, so they are held
     * privately.
     */
    @NonNull
    private final TextView tvBack;
    @NonNull
    private final LinearLayout llSearchPanel;
    /**
     * 0x1 LiveData 变化，0x2 vm，0x4 click，0x8 全部刷新
     */
    private long dirtyFlags = -1L;

    public ToolFragmentSearchSoundBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private ToolFragmentSearchSoundBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the LiveData slot count; each cast takes the slot its view was mapped to.
        super(bindingComponent, root, 1
                , (EditText) bindings[6]
                , (LabelsView) bindings[7]
                , (LabelsView) bindings[8]
                , (FrameLayout) bindings[5]
                , (TextView) bindings[2]
                , (TextView) bindings[4]
        );
        ((View) bindings[0]).setTag(null);
        // Clears the binding tags of the root and the five tagged views once each is held in a
        // field.
        this.flResult.setTag(null);
        this.tvSearch.setTag(null);
        this.tvClearHistory.setTag(null);
        this.tvBack = (TextView) bindings[1];
        this.tvBack.setTag(null);
        this.llSearchPanel = (LinearLayout) bindings[3];
        this.llSearchPanel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 alone triggers both the visibility and the listener branches, so any earlier
            // bits are simply replaced.
            dirtyFlags = 0x8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.vm == variableId) {
            setVm((SearchSoundViewModel) variable);
        } else if (BR.click == variableId) {
            setClick((ToolSearchSoundFragment.ClickProxy) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setVm(@Nullable SearchSoundViewModel vm) {
        this.mVm = vm;
        synchronized (this) {
            dirtyFlags |= 0x2;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setClick(@Nullable ToolSearchSoundFragment.ClickProxy click) {
        this.mClick = click;
        synchronized (this) {
            // 0x4 is outside both masks, so setClick rebinds nothing; the listeners pick up the
            // new handler at tap time.
            dirtyFlags |= 0x4;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // 唯一的 LiveData：vm.searchVisible
        if (localFieldId == 0 && fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock keeps a change that arrives mid-pass for the
            // next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0xb) != 0) {
            // 搜索面板（热词、历史）与结果区二选一
            LiveData<Boolean> searchVisible = mVm != null ? mVm.getSearchVisible() : null;
            // Registering slot 0 again moves the observer to the new vm's flag, or drops it when
            // vm is null.
            updateLiveDataRegistration(0, searchVisible);
            // safeUnbox maps a null vm or an unset value to false. For example, true gives the
            // panel VISIBLE and the result GONE, while false or null gives the reverse. Each pass
            // through this branch leaves exactly one of the two visible.
            boolean visible = ViewDataBinding.safeUnbox(searchVisible != null ? searchVisible.getValue() : null);
            this.llSearchPanel.setVisibility(visible ? View.VISIBLE : View.GONE);
            this.flResult.setVisibility(visible ? View.GONE : View.VISIBLE);
        }
        // Listeners are set only on a full refresh. Each reads mClick at tap time, so setClick
        // need not rebind, and a null handler ignores the tap.
        if ((dirtyFlags & 0x8) != 0) {
            this.tvBack.setOnClickListener(v -> {
                ToolSearchSoundFragment.ClickProxy click = mClick;
                if (click != null) click.back();
            });
            this.tvSearch.setOnClickListener(v -> {
                ToolSearchSoundFragment.ClickProxy click = mClick;
                if (click != null) click.search();
            });
            this.tvClearHistory.setOnClickListener(v -> {
                ToolSearchSoundFragment.ClickProxy click = mClick;
                if (click != null) click.clearHistory();
            });
        }
    }
}
