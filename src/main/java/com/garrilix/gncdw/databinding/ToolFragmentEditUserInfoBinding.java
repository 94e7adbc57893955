/*
 * Declares the edit profile binding. It holds the avatar image and title bar include that callers
 * use directly, and the view model and name navigation handler that the subclass stores. The
 * getters return the last values the subclass's setters stored.
 */
package com.garrilix.gncdw.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.gncdw.ui.fragment.ToolEditUserInfoFragment;
import com.garrilix.gncdw.viewmodel.ToolEditUserInfoViewModel;

public abstract class ToolFragmentEditUserInfoBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivHead;
    @NonNull
    public final LayoutTitleBarBinding titleLayout;
    @Nullable
    protected ToolEditUserInfoViewModel mViewModel;
    @Nullable
    protected ToolEditUserInfoFragment.NameNavigationHandler mProxy;

    /**
     * The subclass passes 1 local field, for the nickname LiveData.
     */
    protected ToolFragmentEditUserInfoBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivHead,
                                              LayoutTitleBarBinding titleLayout) {
        super(bindingComponent, root, localFieldCount);
        this.ivHead = ivHead;
        this.titleLayout = titleLayout;
    }

    /** Layout variable vm (BR.vm). */
    public abstract void setViewModel(@Nullable ToolEditUserInfoViewModel viewModel);

    @Nullable
    public ToolEditUserInfoViewModel getViewModel() {
        return mViewModel;
    }

    /** Layout variable click (BR.click). */
    public abstract void setProxy(@Nullable ToolEditUserInfoFragment.NameNavigationHandler proxy);

    @Nullable
    public ToolEditUserInfoFragment.NameNavigationHandler getProxy() {
        return mProxy;
    }
}
