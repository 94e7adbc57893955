/*
 * Declares the typed view handles and the four layout variables of the game-task dialog binding.
 * The subclass finds the views and hands them to the constructor, which passes the local field
 * count on to ViewDataBinding. The getters read the protected fields directly. Setting is left
 * abstract, so the subclass decides how a change is stored and announced. All four variables may
 * be null, which is why type is a boxed Integer rather than an int.
 */
package com.garrilix.answer.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.garrilix.answer.mvvm.ui.dialog.GameTaskDialog;
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel;
import com.garrilix.common.bean.qcjb.GameTaskBean;
import com.garrilix.common.network.ApiResponse;

/** Binding of dialog_game_task.xml */
public abstract class DialogGameTaskBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTab1;
  @NonNull
  public final TextView tvTab2;
  @NonNull
  public final SwipeRefreshLayout refreshLayout;
  @NonNull
  public final RecyclerView recyclerView;
  @Nullable
  protected Integer mType;
  @Nullable
  protected AnswerHomeViewModel mViewModel;
  @Nullable
  protected GameTaskDialog.TabClickHandler mTabClick;
  @Nullable
  protected ApiResponse<GameTaskBean.Result> mResponse;

  /**
   * The views arrive in layout order: the two tabs, then the refresh container, then the list.
   * Each is annotated non-null, so the caller must have found all four.
   */
  protected DialogGameTaskBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvTab1, TextView tvTab2, SwipeRefreshLayout refreshLayout, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTab1 = tvTab1;
    this.tvTab2 = tvTab2;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  @Nullable
  public Integer getType() {
    return mType;
  }

  public abstract void setType(@Nullable Integer type);

  @Nullable
  public AnswerHomeViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable AnswerHomeViewModel viewModel);

  @Nullable
  public GameTaskDialog.TabClickHandler getTabClick() {
    return mTabClick;
  }

  public abstract void setTabClick(@Nullable GameTaskDialog.TabClickHandler tabClick);

  @Nullable
  public ApiResponse<GameTaskBean.Result> getResponse() {
    return mResponse;
  }

  public abstract void setResponse(@Nullable ApiResponse<GameTaskBean.Result> response);
}
