/*
 * Declares the wallet screen binding: twelve view handles, one of them the nested title-bar
 * binding, plus two nullable variables, the wallet response and the hosting fragment. The subclass
 * finds the views and passes them in the order of the constructor parameters. The getters read the
 * protected fields, and the setters are abstract.
 */
package com.garrilix.answer.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.garrilix.gncdw.databinding.LayoutTitleBarBinding;
import com.garrilix.answer.mvvm.ui.fragment.UserWalletFragment;
import com.garrilix.common.bean.qcjb.AnswerWithdrawBean;
import com.garrilix.common.network.ApiResponse;

/** Binding of fragment_user_wallet.xml */
public abstract class FragmentUserWalletBinding extends ViewDataBinding {
  @NonNull
  public final View flStatusBar;
  /**
   * This is a nested binding rather than a View; reach its views through includeTitle's own
   * fields.
   */
  @NonNull
  public final LayoutTitleBarBinding includeTitle;
  @NonNull
  public final SwipeRefreshLayout refreshLayout;
  @NonNull
  public final TextView tvMoney;
  @NonNull
  public final TextView tvLevelTitle;
  @NonNull
  public final TextView tvLevelDesc;
  /**
   * Several handles are typed as plain View, so without a cast only View methods such as
   * visibility and click listeners are available.
   */
  @NonNull
  public final View rulesLayout;
  @NonNull
  public final View tvNoData;
  @NonNull
  public final RecyclerView rvWithdrawTask;
  @NonNull
  public final View ivBack;
  @NonNull
  public final View tvWithdrawDetail;
  @NonNull
  public final View tvBtnWithdraw;
  @Nullable
  protected ApiResponse<AnswerWithdrawBean.Result> mResource;
  @Nullable
  protected UserWalletFragment mFragment;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observed local fields. The argument
   * order must match the field assignments below.
   */
  protected FragmentUserWalletBinding(Object _bindingComponent, View _root, int _localFieldCount, View flStatusBar, LayoutTitleBarBinding includeTitle, SwipeRefreshLayout refreshLayout, TextView tvMoney, TextView tvLevelTitle, TextView tvLevelDesc, View rulesLayout, View tvNoData, RecyclerView rvWithdrawTask, View ivBack, View tvWithdrawDetail, View tvBtnWithdraw) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flStatusBar = flStatusBar;
    this.includeTitle = includeTitle;
    this.refreshLayout = refreshLayout;
    this.tvMoney = tvMoney;
    this.tvLevelTitle = tvLevelTitle;
    this.tvLevelDesc = tvLevelDesc;
    this.rulesLayout = rulesLayout;
    this.tvNoData = tvNoData;
    this.rvWithdrawTask = rvWithdrawTask;
    this.ivBack = ivBack;
    this.tvWithdrawDetail = tvWithdrawDetail;
    this.tvBtnWithdraw = tvBtnWithdraw;
  }

  @Nullable
  public ApiResponse<AnswerWithdrawBean.Result> getResource() {
    return mResource;
  }

  public abstract void setResource(@Nullable ApiResponse<AnswerWithdrawBean.Result> resource);

  @Nullable
  public UserWalletFragment getFragment() {
    return mFragment;
  }

  public abstract void setFragment(@Nullable UserWalletFragment fragment);
}
