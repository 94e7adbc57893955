/*
 * Builds the wallet binding from an inflated root. mapBindings fills a 13-slot array, with slot 0
 * as the root and slots 1 to 12 as the views listed in sViewsWithIds, and the private constructor
 * casts each slot into a parent field. Slot 2 is wrapped with LayoutTitleBarBinding.bind, so the
 * included title bar gets its own binding object. The variable setters only store the value and
 * notify property observers. Nothing is written into the views, and no click listener is set here.
 */
package com.garrilix.answer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.garrilix.answer.BR;
import com.garrilix.answer.R;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.garrilix.gncdw.databinding.LayoutTitleBarBinding;
import com.garrilix.answer.mvvm.ui.fragment.UserWalletFragment;
import com.garrilix.common.bean.qcjb.AnswerWithdrawBean;
import com.garrilix.common.network.ApiResponse;

/** fragment_user_wallet.xml: views found by id; the variables are held for the screen, no view is bound to them. */
public class FragmentUserWalletBindingImpl extends FragmentUserWalletBinding {
  /**
   * The slot numbers are the bindings[] indices below. Adding a view needs a new entry, a larger
   * count in the public constructor and a matching parent parameter; for example, a 13th view
   * would take slot 13 and the count would become 14.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.flStatusBar, 1);
    sViewsWithIds.put(R.id.includeTitle, 2);
    sViewsWithIds.put(R.id.refreshLayout, 3);
    sViewsWithIds.put(R.id.tvMoney, 4);
    sViewsWithIds.put(R.id.tvLevelTitle, 5);
    sViewsWithIds.put(R.id.tvLevelDesc, 6);
    sViewsWithIds.put(R.id.rulesLayout, 7);
    sViewsWithIds.put(R.id.tvNoData, 8);
    sViewsWithIds.put(R.id.rvWithdrawTask, 9);
    sViewsWithIds.put(R.id.ivBack, 10);
    sViewsWithIds.put(R.id.tvWithdrawDetail, 11);
    sViewsWithIds.put(R.id.tvBtnWithdraw, 12);
  }

  public FragmentUserWalletBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
  }

  private FragmentUserWalletBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 0 observed local fields, which is why onFieldChange returns false.
    super(bindingComponent, root, 0
        , (View) bindings[1]
        , LayoutTitleBarBinding.bind((View) bindings[2])
        , (SwipeRefreshLayout) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (View) bindings[7]
        , (View) bindings[8]
        , (RecyclerView) bindings[9]
        , (View) bindings[10]
        , (View) bindings[11]
        , (View) bindings[12]);
    ((View) bindings[0]).setTag(null);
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
    if (BR.resource == variableId) {
      setResource((ApiResponse<AnswerWithdrawBean.Result>) variable);
    } else if (BR.fragment == variableId) {
      setFragment((UserWalletFragment) variable);
    } else {
      // false tells the caller that this id, for example BR.type, is not a variable of this
      // layout.
      return false;
    }
    return true;
  }
  @Override
  public void setResource(@Nullable ApiResponse<AnswerWithdrawBean.Result> resource) {
    this.mResource = resource;
    notifyPropertyChanged(BR.resource);
  }

  @Override
  public void setFragment(@Nullable UserWalletFragment fragment) {
    this.mFragment = fragment;
    notifyPropertyChanged(BR.fragment);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
