/*
 * Builds the binding for fragment_nine_lottery from an inflated root. One mapBindings pass
 * collects the views by id into an array, the private constructor casts them into the base class
 * fields, and every binding hook is empty because no variable or expression is bound.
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
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import com.airbnb.lottie.LottieAnimationView;
import com.marquee.MarqueeView;

/** fragment_nine_lottery.xml: views found by id; the variables are held for the screen, no view is bound to them. */
public class FragmentNineLotteryBindingImpl extends FragmentNineLotteryBinding {
  /**
   * Maps each view id to its slot in the bindings array. Slot 0 is the root, so the view with
   * R.id.giftLayout lands in bindings[13].
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.flStatusBar, 1);
    sViewsWithIds.put(R.id.lotteryList, 2);
    sViewsWithIds.put(R.id.drawButton, 3);
    sViewsWithIds.put(R.id.autoButton, 4);
    sViewsWithIds.put(R.id.closeButton, 5);
    sViewsWithIds.put(R.id.marqueeLayout, 6);
    sViewsWithIds.put(R.id.marqueeView, 7);
    sViewsWithIds.put(R.id.autoIcon, 8);
    sViewsWithIds.put(R.id.cxjdjNum, 9);
    sViewsWithIds.put(R.id.lingquText, 10);
    sViewsWithIds.put(R.id.bottomAdContainer, 11);
    sViewsWithIds.put(R.id.giftLottieView, 12);
    sViewsWithIds.put(R.id.giftLayout, 13);
  }

  public FragmentNineLotteryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 14 slots hold the root plus the 13 id-bearing views; null means no included layouts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
  }

  private FragmentNineLotteryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (View) bindings[1]
        , (GridView) bindings[2]
        , (ImageView) bindings[3]
        , (View) bindings[4]
        , (View) bindings[5]
        , (View) bindings[6]
        , (MarqueeView) bindings[7]
        , (ImageView) bindings[8]
        , (TextView) bindings[9]
        , (TextView) bindings[10]
        , (FrameLayout) bindings[11]
        , (LottieAnimationView) bindings[12]
        , (View) bindings[13]);
    ((View) bindings[0]).setTag(null);
    // The root's layout tag was cleared just above, after the mapper had checked it; setRootTag
    // stores this binding on the root so it can be found from the view.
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
    // Returns false for every id, so setting vm or click on this binding reports the variable as
    // not handled.
    return false;
  }


  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
