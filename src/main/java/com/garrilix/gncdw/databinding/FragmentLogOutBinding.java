/*
 * Declares the log-out page binding. It holds the title bar include, the loading web view, and the
 * view model and click handler that the implementation reads when it rebinds and when its views
 * are tapped.
 */
package com.garrilix.gncdw.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.gncdw.ui.fragment.LogOutFragment;
import com.garrilix.gncdw.viewmodel.LogOutViewModel;

import unnamed.LoadingWebView;

public abstract class FragmentLogOutBinding extends ViewDataBinding {
    @NonNull
    public final LayoutTitleBarBinding includeTitle;
    @NonNull
    public final LoadingWebView webView;
    @Nullable
    protected LogOutViewModel mViewModel;
    @Nullable
    protected LogOutFragment.ProxyClick mClick;

    /**
     * The includeTitle argument is a LayoutTitleBarBinding wrapped around the included view, not a
     * raw view.
     */
    protected FragmentLogOutBinding(Object bindingComponent, View root, int localFieldCount,
                                    LayoutTitleBarBinding includeTitle, LoadingWebView webView) {
        super(bindingComponent, root, localFieldCount);
        this.includeTitle = includeTitle;
        this.webView = webView;
    }

    /** Layout variable vm (BR.vm). */
    public abstract void setViewModel(@Nullable LogOutViewModel viewModel);

    /** Layout variable click (BR.click). */
    public abstract void setClick(@Nullable LogOutFragment.ProxyClick click);
}
