/*
 * Abstract binding for fragment_wallpaper_detail with three view fields and two variables, vm and
 * click. Their getters read the protected fields that the subclass setters fill.
 */
package com.garrilix.walk.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import android.widget.FrameLayout;
import com.hjq.bar.TitleBar;
import com.garrilix.walk.home.fragment.WallpaperDetailFragment;
import com.garrilix.walk.home.viewmodel.WallpaperDetailViewModel;

/** Binding of fragment_wallpaper_detail.xml */
public abstract class FragmentWallpaperDetailBinding extends ViewDataBinding {
  @NonNull
  public final View flTranslucent;
  @NonNull
  public final TitleBar titleBar;
  @NonNull
  public final FrameLayout container;
  /**
   * Null until set through setVm or setVariable.
   */
  @Nullable
  protected WallpaperDetailViewModel mVm;
  @Nullable
  protected WallpaperDetailFragment.ClickProxy mClick;

  /**
   * The subclass passes the views in this order, from bindings[1] to bindings[3].
   */
  protected FragmentWallpaperDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, View flTranslucent, TitleBar titleBar, FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flTranslucent = flTranslucent;
    this.titleBar = titleBar;
    this.container = container;
  }

  @Nullable
  public WallpaperDetailViewModel getVm() {
    return mVm;
  }

  /**
   * The setters are abstract so FragmentWallpaperDetailBindingImpl can also notify observers of
   * each change.
   */
  public abstract void setVm(@Nullable WallpaperDetailViewModel vm);

  @Nullable
  public WallpaperDetailFragment.ClickProxy getClick() {
    return mClick;
  }

  public abstract void setClick(@Nullable WallpaperDetailFragment.ClickProxy click);
}
