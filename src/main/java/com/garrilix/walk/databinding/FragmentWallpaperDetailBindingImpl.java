/*
 * Finds the three id-bearing views of fragment_wallpaper_detail and stores the vm and click
 * variables, announcing each change to property listeners; setVariable routes the generic BR ids
 * to the typed setters.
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
import android.widget.FrameLayout;
import com.hjq.bar.TitleBar;
import com.garrilix.walk.home.fragment.WallpaperDetailFragment;
import com.garrilix.walk.home.viewmodel.WallpaperDetailViewModel;

/** fragment_wallpaper_detail.xml: views found by id; the variables are held for the screen, no view is bound to them. */
public class FragmentWallpaperDetailBindingImpl extends FragmentWallpaperDetailBinding {
  /**
   * Slot 0 of the bindings array is the root; flTranslucent, titleBar and container take slots 1
   * to 3.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.flTranslucent, 1);
    sViewsWithIds.put(R.id.titleBar, 2);
    sViewsWithIds.put(R.id.container, 3);
  }

  public FragmentWallpaperDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots hold the root and three views; there are no included layouts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private FragmentWallpaperDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (View) bindings[1]
        , (TitleBar) bindings[2]
        , (FrameLayout) bindings[3]);
    ((View) bindings[0]).setTag(null);
    // Stores this binding on the root view so it can be looked up from that view.
    setRootTag(root);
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
    // BR.vm and BR.click pick the setter; a value of the wrong class makes the cast throw, and any
    // other id returns false as not handled.
    if (BR.vm == variableId) {
      setVm((WallpaperDetailViewModel) variable);
    } else if (BR.click == variableId) {
      setClick((WallpaperDetailFragment.ClickProxy) variable);
    } else {
      return false;
    }
    return true;
  }
  @Override
  public void setVm(@Nullable WallpaperDetailViewModel vm) {
    this.mVm = vm;
    // ViewDataBinding is a BaseObservable, so listeners registered for BR.vm hear of the new
    // value.
    notifyPropertyChanged(BR.vm);
  }

  @Override
  public void setClick(@Nullable WallpaperDetailFragment.ClickProxy click) {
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
