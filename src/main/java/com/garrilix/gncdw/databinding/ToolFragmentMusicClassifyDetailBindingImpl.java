/*
 * Shows the view model's playAllText on the classify detail's play-all label and sends taps to the
 * handler's onPlayAll. Each cause of change has its own dirty bit: LiveData 0x1, vm 0x2, click
 * 0x4, full refresh 0x8. Setters and onFieldChange OR in a bit and request a rebind.
 * executeBindings consumes the bits atomically and acts only on the groups they select.
 */
package com.garrilix.gncdw.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import com.garrilix.gncdw.BR;
import com.garrilix.gncdw.R;
import com.garrilix.gncdw.ui.fragment.ToolMusicClassifyDetailFragment;
import com.garrilix.gncdw.viewmodel.ToolMainBannerDetailViewModel;

public class ToolFragmentMusicClassifyDetailBindingImpl extends ToolFragmentMusicClassifyDetailBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 按 id 查找、不绑定表达式的控件
        sViewsWithIds = new SparseIntArray();
        // rvMusic and the included layout are found by id at indexes 2 and 3. tvPlayAll comes in
        // at 1 by its binding tag and the root sits at 0, giving the array size of 4.
        sViewsWithIds.put(R.id.rvMusic, 2);
        sViewsWithIds.put(R.id.included, 3);
    }
    /**
     * 0x1 LiveData 变化，0x2 vm，0x4 click，0x8 全部刷新
     */
    private long dirtyFlags = -1L;

    public ToolFragmentMusicClassifyDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ToolFragmentMusicClassifyDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves one local field slot for playAllText. The included view is turned into a
        // LayoutTitleBarBinding before being handed up.
        super(bindingComponent, root, 1
                , (RecyclerView) bindings[2]
                , LayoutTitleBarBinding.bind((View) bindings[3])
                , (TextView) bindings[1]
        );
        ((View) bindings[0]).setTag(null);
        this.tvPlayAll.setTag(null);
        setRootTag(root);
        // The initial -1L is overwritten here with 0x8, so the first pass sets the label and
        // attaches the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
            setVm((ToolMainBannerDetailViewModel) variable);
        } else if (BR.click == variableId) {
            setClick((ToolMusicClassifyDetailFragment.ClickHandler) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setVm(@Nullable ToolMainBannerDetailViewModel vm) {
        this.mVm = vm;
        synchronized (this) {
            // Example: after setVm the flags hold 0x2, and 0x2 & 0xb is non-zero, so the label is
            // rebound from the new view model's LiveData.
            dirtyFlags |= 0x2;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setClick(@Nullable ToolMusicClassifyDetailFragment.ClickHandler click) {
        this.mClick = click;
        synchronized (this) {
            // 0x4 alone selects neither branch of executeBindings. The existing listener picks up
            // the new handler because it reads mClick on each tap.
            dirtyFlags |= 0x4;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // 唯一的 LiveData：vm.playAllText
        if (localFieldId == 0 && fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1;
            }
            // Returning true only for slot 0 and BR._all lets the base class schedule a rebind
            // with bit 0x1 set.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and zeroing the flags under the same lock means a change made during the
            // pass is not wiped by this reset.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0xb) != 0) {
            LiveData<String> playAllText = mVm != null ? mVm.getPlayAllText() : null;
            // A null LiveData, when no view model is set, removes the observer from slot 0 and
            // leaves the label with null text.
            updateLiveDataRegistration(0, playAllText);
            TextViewBindingAdapter.setText(this.tvPlayAll, playAllText != null ? playAllText.getValue() : null);
        }
        if ((dirtyFlags & 0x8) != 0) {
            // Attached only when bit 0x8 is set, that is on a full refresh; a null handler makes
            // the tap a no-op.
            this.tvPlayAll.setOnClickListener(v -> {
                ToolMusicClassifyDetailFragment.ClickHandler click = mClick;
                if (click != null) {
                    click.onPlayAll();
                }
            });
        }
    }
}
