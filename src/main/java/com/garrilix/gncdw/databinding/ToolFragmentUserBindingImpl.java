/*
 * Binds the user page: the name text follows the view model's user-name LiveData, and the edit and
 * settings views forward taps to NavClickHandler. A single boolean is used instead of dirty bits,
 * because every cause (new view model, LiveData update or full refresh) leads to the same one-view
 * rebind. setViewModel calls invalidateAll, and LiveData changes come back through onFieldChange.
 * executeBindings clears the flag and rebinds the name.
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
import androidx.viewpager2.widget.ViewPager2;

import com.garrilix.gncdw.BR;
import com.garrilix.gncdw.R;
import com.garrilix.gncdw.ui.fragment.ToolUserFragment;
import com.garrilix.gncdw.viewmodel.ToolUserViewModel;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ToolFragmentUserBindingImpl extends ToolFragmentUserBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // 4 to 7 are the views found by id; 0 is the root and 1 to 3 the tagged name, edit and
        // settings views, which gives 8 slots.
        sViewsWithIds.put(R.id.flTranslucent, 4);
        sViewsWithIds.put(R.id.ivHead, 5);
        sViewsWithIds.put(R.id.magicIndicator, 6);
        sViewsWithIds.put(R.id.vpNews, 7);
    }
    // views
    @NonNull
    private final TextView tvName;
    /** Set while a full or LiveData rebind is pending. */
    private boolean dirty = true;

    public ToolFragmentUserBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private ToolFragmentUserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observable slot, for the user-name LiveData.
        super(bindingComponent, root, 1, (View) bindings[4], (ImageView) bindings[5],
                (MagicIndicator) bindings[6], (ViewPager2) bindings[7]);
        ((View) bindings[0]).setTag(null);
        this.tvName = (TextView) bindings[1];
        this.tvName.setTag(null);
        // The edit and settings views are kept only as locals. Their listeners are set once here
        // and read mClick at tap time, so no field is needed.
        View tvEdit = (View) bindings[2];
        tvEdit.setTag(null);
        tvEdit.setOnClickListener(v -> {
            ToolUserFragment.NavClickHandler click = mClick;
            if (click != null) click.editUserInfo();
        });
        View tvSetting = (View) bindings[3];
        tvSetting.setTag(null);
        tvSetting.setOnClickListener(v -> {
            ToolUserFragment.NavClickHandler click = mClick;
            if (click != null) click.openSettings();
        });
        setRootTag(root);
        // Schedules the first pass, so the name is bound, or cleared when no view model is set
        // yet.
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
            setViewModel((ToolUserViewModel) variable);
        } else if (BR.click == variableId) {
            setClick((ToolUserFragment.NavClickHandler) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable ToolUserViewModel viewModel) {
        this.mViewModel = viewModel;
        notifyPropertyChanged(BR.vm);
        // invalidateAll sets dirty and requests the rebind that moves the slot-0 observer to the
        // new model.
        invalidateAll();
    }

    @Override
    public void setClick(@Nullable ToolUserFragment.NavClickHandler click) {
        // Listeners read the handler at click time, so no rebind is needed.
        this.mClick = click;
        notifyPropertyChanged(BR.click);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only one LiveData is registered, so localFieldId is not checked.
        if (fieldId != BR._all) return false;
        synchronized (this) {
            dirty = true;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared before the model is read, so a LiveData change during the pass sets it again
            // and is not lost.
            dirty = false;
        }
        ToolUserViewModel viewModel = mViewModel;
        LiveData<String> userName = viewModel != null ? viewModel.getUserName() : null;
        // With no view model, null is registered, which drops the previous model's observer and
        // clears the name.
        updateLiveDataRegistration(0, userName);
        TextViewBindingAdapter.setText(tvName, userName != null ? userName.getValue() : null);
    }
}
