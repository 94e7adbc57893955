/*
 * Abstract binding for fragment_wallpaper_list, with flTranslucent, refreshLayout and rvWallpaper
 * as final fields. The vm and click variables are held in protected fields behind getters.
 */
package com.garrilix.walk.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.garrilix.walk.home.fragment.WallpaperListFragment;
import com.garrilix.walk.home.viewmodel.WallpaperListViewModel;

/** Binding of fragment_wallpaper_list.xml */
public abstract class FragmentWallpaperListBinding extends ViewDataBinding {
  @NonNull
  public final View flTranslucent;
  @NonNull
  public final SmartRefreshLayout refreshLayout;
  @NonNull
  public final RecyclerView rvWallpaper;
  /**
   * Both variables stay null until the subclass setters run.
   */
  @Nullable
  protected WallpaperListViewModel mVm;
  @Nullable
  protected WallpaperListFragment.ClickProxy mClick;

  /**
   * Views come in the order of bindings[1] to bindings[3] in FragmentWallpaperListBindingImpl;
   * changing this order needs the matching change there.
   */
  protected FragmentWallpaperListBinding(Object _bindingComponent, View _root, int _localFieldCount, View flTranslucent, SmartRefreshLayout refreshLayout, RecyclerView rvWallpaper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flTranslucent = flTranslucent;
    this.refreshLayout = refreshLayout;
    this.rvWallpaper = rvWallpaper;
  }

  @Nullable
  public WallpaperListViewModel getVm() {
    return mVm;
  }

  public abstract void setVm(@Nullable WallpaperListViewModel vm);

  @Nullable
  public WallpaperListFragment.ClickProxy getClick() {
    return mClick;
  }

  public abstract void setClick(@Nullable WallpaperListFragment.ClickProxy click);
}
