/*
 * Wires the main home layout to its click handler. No expressions are bound, so the view model is
 * only stored. The constructor maps nine views by id, hands six to the base class, and gives the
 * search entry and the top button ClickHandler listeners built with the ids 1 and 2. A click lands
 * in _internalCallbackOnClick, which picks the action from that id and reads the handler at click
 * time. Because of this, setClick works without a rebind, and the rebind hooks stay empty.
 */
package com.garrilix.gncdw.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.garrilix.gncdw.BR;
import com.garrilix.gncdw.R;
import com.garrilix.gncdw.ui.fragment.ToolMainFragment;
import com.garrilix.gncdw.viewmodel.ToolMainViewModel;
import com.stx.xhb.androidx.XBanner;

import net.lucode.hackware.magicindicator.MagicIndicator;

import unnamed.ClickHandler;

public class ToolFragmentMainBindingImpl extends ToolFragmentMainBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ids map to indexes 1 to 8 with the root at 0, hence the array size of 9. tvSearch (7)
        // and ivTop (8) get no fields and are kept only for their click listeners.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.flTranslucent, 1);
        sViewsWithIds.put(R.id.scrollView, 2);
        sViewsWithIds.put(R.id.banner, 3);
        sViewsWithIds.put(R.id.rvClassify, 4);
        sViewsWithIds.put(R.id.magicIndicator, 5);
        sViewsWithIds.put(R.id.vpNews, 6);
        sViewsWithIds.put(R.id.tvSearch, 7);
        sViewsWithIds.put(R.id.ivTop, 8);
    }

    public ToolFragmentMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private ToolFragmentMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves zero local field slots, since nothing in this layout is observed.
        super(bindingComponent, root, 0
                , (View) bindings[1]
                , (NestedScrollView) bindings[2]
                , (XBanner) bindings[3]
                , (RecyclerView) bindings[4]
                , (MagicIndicator) bindings[5]
                , (ViewPager2) bindings[6]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        ((View) bindings[7]).setOnClickListener(new ClickHandler(this, 1));
        ((View) bindings[8]).setOnClickListener(new ClickHandler(this, 2));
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
            setClick((ToolMainFragment.MainClickHandler) variable);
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
    public void setClick(@Nullable ToolMainFragment.MainClickHandler click) {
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
        ToolMainFragment.MainClickHandler click = mClick;
        // With no handler set, both clicks do nothing.
        if (click == null) return;
        // Source id 1, the tvSearch listener, opens search. Any other id, here 2 from ivTop,
        // scrolls to the top.
        if (sourceId == 1) click.openSearch();
        else click.scrollToTop();
    }
}
