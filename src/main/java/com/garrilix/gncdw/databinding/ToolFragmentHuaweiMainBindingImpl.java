/*
 * Connects the Huawei home layout to its search handler without any bound expressions. The
 * constructor maps the views and gives the search entry a ClickHandler built with this binding as
 * callback. A click ends in _internalCallbackOnClick, which reads the current handler at that
 * moment, so setProxy takes effect without a rebind. Nothing is observed, so the rebind hooks are
 * empty and hasPendingBindings reports false. Setting either variable only stores it and fires a
 * property-change notice.
 */
package com.garrilix.gncdw.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.garrilix.gncdw.BR;
import com.garrilix.gncdw.R;
import com.garrilix.gncdw.ui.fragment.ToolHuaWeiMainFragment;
import com.garrilix.gncdw.viewmodel.ToolMainViewModel;

import net.lucode.hackware.magicindicator.MagicIndicator;

import unnamed.ClickHandler;

public class ToolFragmentHuaweiMainBindingImpl extends ToolFragmentHuaweiMainBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Every non-root view is found by id, at indexes 1 to 4. With the root at 0, mapBindings
        // needs an array of 5. tvSearch gets no field and is used only for its click listener.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.flTranslucent, 1);
        sViewsWithIds.put(R.id.magicIndicator, 2);
        sViewsWithIds.put(R.id.vpNews, 3);
        sViewsWithIds.put(R.id.tvSearch, 4);
    }

    public ToolFragmentHuaweiMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ToolFragmentHuaweiMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves zero local field slots, because this layout observes no LiveData or observable
        // fields.
        super(bindingComponent, root, 0
                , (View) bindings[1]
                , (MagicIndicator) bindings[2]
                , (ViewPager2) bindings[3]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        ((View) bindings[4]).setOnClickListener(new ClickHandler(this, 1));
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.vm == variableId) {
            setViewModel((ToolMainViewModel) variable);
        } else if (BR.click == variableId) {
            setProxy((ToolHuaWeiMainFragment.SearchNavigationHandler) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable ToolMainViewModel vm) {
        mVm = vm;
        notifyPropertyChanged(BR.vm);
    }

    @Override
    public void setProxy(@Nullable ToolHuaWeiMainFragment.SearchNavigationHandler click) {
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

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // The handler is copied to a local before the null check. sourceId is not consulted, since
        // only the search entry feeds this callback. With no handler set, the click does nothing.
        ToolHuaWeiMainFragment.SearchNavigationHandler click = mClick;
        if (click != null) click.openSearch();
    }
}
