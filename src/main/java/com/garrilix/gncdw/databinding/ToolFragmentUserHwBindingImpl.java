/*
 * Fills the user layout from ToolUserHuaWeiViewModel and routes three view taps to the click
 * handler. Setting the view model or a LiveData change marks the binding dirty and asks for a
 * rebind. executeBindings then clears the flag, re-registers the userName LiveData and copies its
 * value into tvName. The click handler is read only when a tap happens, so setting it never
 * triggers a rebind.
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
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.gncdw.BR;
import com.garrilix.gncdw.R;
import com.garrilix.gncdw.ui.fragment.ToolHuaWeiUserFragment;
import com.garrilix.gncdw.viewmodel.ToolUserHuaWeiViewModel;

public class ToolFragmentUserHwBindingImpl extends ToolFragmentUserHwBinding {

    /**
     * Views that have ids but no bound expression get the fixed slots 5 to 7. mapBindings fills
     * the 8-slot array, and the private constructor casts each slot to its view type.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.flTranslucent, 5);
        sViewsWithIds.put(R.id.ivHead, 6);
        sViewsWithIds.put(R.id.rvUser, 7);
    }
    // views
    @NonNull
    private final TextView tvName;
    /** Set while a full or LiveData rebind is pending. */
    private boolean dirty = true;

    public ToolFragmentUserHwBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the size of the bindings array, slots 0 through 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private ToolFragmentUserHwBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 1 because the only observed field is the userName LiveData,
        // registered under local id 0 in executeBindings; slot 3 is the charging video view.
        super(bindingComponent, root, 1, (View) bindings[5], (View) bindings[3], (ImageView) bindings[6],
                (RecyclerView) bindings[7]);
        ((View) bindings[0]).setTag(null);
        this.tvName = (TextView) bindings[1];
        this.tvName.setTag(null);
        View tvEdit = (View) bindings[2];
        tvEdit.setTag(null);
        // Each listener copies mClick into a local before checking it for null, so one tap uses
        // one handler value throughout.
        tvEdit.setOnClickListener(v -> {
            ToolHuaWeiUserFragment.UserClickHandler click = mClick;
            if (click != null) click.openEditUserInfo();
        });
        this.ivChargingVideo.setTag(null);
        this.ivChargingVideo.setOnClickListener(v -> {
            ToolHuaWeiUserFragment.UserClickHandler click = mClick;
            if (click != null) click.toggleChargingVideo();
        });
        View tvSetting = (View) bindings[4];
        tvSetting.setTag(null);
        tvSetting.setOnClickListener(v -> {
            ToolHuaWeiUserFragment.UserClickHandler click = mClick;
            if (click != null) click.openSetting();
        });
        setRootTag(root);
        // Marks the binding dirty and requests the first bind, so tvName is filled without an
        // explicit call from the fragment.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // dirty is written by setters and field-change callbacks and read by hasPendingBindings,
        // so every access goes through this lock.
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
        // Returning false for an unknown id tells the caller that the variable does not belong to
        // this layout.
        if (BR.vm == variableId) {
            setViewModel((ToolUserHuaWeiViewModel) variable);
        } else if (BR.click == variableId) {
            setClick((ToolHuaWeiUserFragment.UserClickHandler) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable ToolUserHuaWeiViewModel viewModel) {
        this.mViewModel = viewModel;
        notifyPropertyChanged(BR.vm);
        // A full rebind is needed because a new view model brings a new userName LiveData that
        // must be observed.
        invalidateAll();
    }

    @Override
    public void setClick(@Nullable ToolHuaWeiUserFragment.UserClickHandler click) {
        // Listeners read the handler at click time, so no rebind is needed.
        this.mClick = click;
        notifyPropertyChanged(BR.click);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-object changes (BR._all) count. The LiveData registration reports with that
        // id, so a new user name sets dirty, and returning true makes the framework request a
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
            // The flag is cleared before the values are read, so a change that arrives during the
            // bind sets it again and is not lost.
            dirty = false;
        }
        ToolUserHuaWeiViewModel viewModel = mViewModel;
        LiveData<String> userName = viewModel != null ? viewModel.getUserName() : null;
        // Moves observation to the current LiveData, or drops it when null, under local field 0,
        // so its later values reach onFieldChange.
        updateLiveDataRegistration(0, userName);
        // Example: with no view model, or with userName holding no value yet, tvName gets null.
        TextViewBindingAdapter.setText(tvName, userName != null ? userName.getValue() : null);
    }
}
