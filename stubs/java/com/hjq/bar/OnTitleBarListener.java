// Stand-in for TitleBar's click listener (the library is not served): every method has an empty
// default, so a caller overrides only the clicks it handles.
package com.hjq.bar;

public interface OnTitleBarListener {
    default void onLeftClick(TitleBar titleBar) {
    }

    default void onTitleClick(TitleBar titleBar) {
    }

    default void onRightClick(TitleBar titleBar) {
    }
}
