/*
 * Builds the binding for fragment_wallpaper_list. mapBindings collects the root and three views by
 * id into a four-slot array, the constructor casts them into the base fields, and the vm and click
 * setters store their value and fire a property change.
 */
package com.garrilix.walk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.garrilix.walk.BR;
import com.garrilix.walk.R;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.garrilix.walk.home.fragment.WallpaperListFragment;
import com.garrilix.walk.home.viewmodel.WallpaperListViewModel;

/** fragment_wallpaper_list.xml: views found by id; the variables are held for the screen, no view is bound to them. */
public class FragmentWallpaperListBindingImpl extends FragmentWallpaperListBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // refreshLayout takes slot 2, so a view with that id that is not a SmartRefreshLayout makes
    // the constructor cast throw.
    sViewsWithIds.put(R.id.flTranslucent, 1);
    sViewsWithIds.put(R.id.refreshLayout, 2);
    sViewsWithIds.put(R.id.rvWallpaper, 3);
  }

  public FragmentWallpaperListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private FragmentWallpaperListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (View) bindings[1]
        , (SmartRefreshLayout) bindings[2]
        , (RecyclerView) bindings[3]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
  }

  @Override
  public void invalidateAll() {
  }

  /**
   * Nothing is ever pending, because no expression needs evaluating.
   */
  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returning false for other ids tells the caller that the id is not a variable of this layout.
    if (BR.vm == variableId) {
      setVm((WallpaperListViewModel) variable);
    } else if (BR.click == variableId) {
      setClick((WallpaperListFragment.ClickProxy) variable);
    } else {
      return false;
    }
    return true;
  }
  @Override
  public void setVm(@Nullable WallpaperListViewModel vm) {
    this.mVm = vm;
    // Only property listeners learn of the change; executeBindings is empty, so no view updates
    // from vm.
    notifyPropertyChanged(BR.vm);
  }

  @Override
  public void setClick(@Nullable WallpaperListFragment.ClickProxy click) {
    this.mClick = click;
    notifyPropertyChanged(BR.click);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
