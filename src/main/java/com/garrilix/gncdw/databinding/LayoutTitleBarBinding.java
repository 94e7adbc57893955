package com.garrilix.gncdw.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.hjq.bar.TitleBar;

/**
 * Binding of the shared title bar include (layout_title_bar): the include's view is the TitleBar
 * itself, so an include id (titleLayout, includeTitle, toolbar, included) names the same view.
 */
public class LayoutTitleBarBinding {
    @NonNull
    public final TitleBar titleBar;

    private LayoutTitleBarBinding(@NonNull TitleBar titleBar) {
        this.titleBar = titleBar;
    }

    @NonNull
    public View getRoot() {
        return titleBar;
    }

    @NonNull
    public static LayoutTitleBarBinding bind(@NonNull View root) {
        return new LayoutTitleBarBinding(root instanceof TitleBar ? (TitleBar) root
                : (TitleBar) root.findViewById(com.garrilix.gncdw.R.id.titleBar));
    }
}
