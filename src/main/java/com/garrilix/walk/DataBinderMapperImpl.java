/*
 * Resolves the three binding layouts of this module. getDataBinder builds a binding only when both
 * the layout id and the root view's tag match, and getLayoutId maps a tag back to its layout id.
 */
package com.garrilix.walk;

import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.garrilix.walk.databinding.FragmentNineLotteryBindingImpl;
import com.garrilix.walk.databinding.FragmentWallpaperListBindingImpl;
import com.garrilix.walk.databinding.FragmentWallpaperDetailBindingImpl;

/**
 * Maps this module's binding layouts (root tag "layout/<name>_0") to their binding classes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    Object tag = view.getTag();
    // A root whose tag differs gets null even when the id matches.
    if (layoutId == R.layout.fragment_nine_lottery && "layout/fragment_nine_lottery_0".equals(tag)) {
      return new FragmentNineLotteryBindingImpl(component, view);
    }
    if (layoutId == R.layout.fragment_wallpaper_list && "layout/fragment_wallpaper_list_0".equals(tag)) {
      return new FragmentWallpaperListBindingImpl(component, view);
    }
    if (layoutId == R.layout.fragment_wallpaper_detail && "layout/fragment_wallpaper_detail_0".equals(tag)) {
      return new FragmentWallpaperDetailBindingImpl(component, view);
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if ("layout/fragment_nine_lottery_0".equals(tag)) {
      return R.layout.fragment_nine_lottery;
    }
    if ("layout/fragment_wallpaper_list_0".equals(tag)) {
      return R.layout.fragment_wallpaper_list;
    }
    if ("layout/fragment_wallpaper_detail_0".equals(tag)) {
      return R.layout.fragment_wallpaper_detail;
    }
    // 0 means the tag belongs to none of these layouts.
    return 0;
  }

  @Override
  public String convertBrIdToString(int id) {
    // Returns null for every id, so no bindable name is resolved here.
    return null;
  }
}
