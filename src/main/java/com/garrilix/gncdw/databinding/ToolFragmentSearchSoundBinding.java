/*
 * Declares the search layout's views that callers use directly: the input box, hot and history
 * label views, result frame, search button and clear-history text. It also holds the
 * SearchSoundViewModel and ToolSearchSoundFragment.ClickProxy variables.
 * ToolFragmentSearchSoundBindingImpl passes the views in through the constructor and implements
 * both setters, which store the value, mark it dirty and request a rebind. The getters return the
 * stored value, which may be null.
 */
package com.garrilix.gncdw.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.donkingliang.labels.LabelsView;
import com.garrilix.gncdw.ui.fragment.ToolSearchSoundFragment;
import com.garrilix.gncdw.viewmodel.SearchSoundViewModel;

/**
 * 布局 tool_fragment_search_sound 的绑定：界面读取的控件，变量 vm / click
 */
public abstract class ToolFragmentSearchSoundBinding extends ViewDataBinding {
    @NonNull
    public final EditText etSearch;
    @NonNull
    public final LabelsView labelsHot;
    @NonNull
    public final LabelsView labelsHistory;
    @NonNull
    public final FrameLayout flResult;
    @NonNull
    public final TextView tvSearch;
    @NonNull
    public final TextView tvClearHistory;

    @Bindable
    protected SearchSoundViewModel mVm;
    @Bindable
    protected ToolSearchSoundFragment.ClickProxy mClick;

    /**
     * The view order must match the casts in the Impl constructor, where _localFieldCount is 1 for
     * the single visibility LiveData.
     */
    protected ToolFragmentSearchSoundBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText etSearch, LabelsView labelsHot, LabelsView labelsHistory, FrameLayout flResult, TextView tvSearch, TextView tvClearHistory) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etSearch = etSearch;
        this.labelsHot = labelsHot;
        this.labelsHistory = labelsHistory;
        this.flResult = flResult;
        this.tvSearch = tvSearch;
        this.tvClearHistory = tvClearHistory;
    }

    public abstract void setVm(@Nullable SearchSoundViewModel vm);

    @Nullable
    public SearchSoundViewModel getVm() {
        return mVm;
    }

    public abstract void setClick(@Nullable ToolSearchSoundFragment.ClickProxy click);

    @Nullable
    public ToolSearchSoundFragment.ClickProxy getClick() {
        return mClick;
    }
}
