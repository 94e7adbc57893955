/*
 * Builds the game-task dialog binding from an inflated root, and the mapper calls its public
 * constructor. mapBindings walks the tree once and fills a five-slot array: slot 0 is the root and
 * slots 1 to 4 are the views whose ids are in sViewsWithIds. The private constructor hands those
 * slots to the parent fields. A setter only stores its value and fires notifyPropertyChanged, and
 * executeBindings writes nothing into the views. The only view behaviour wired here is the pair of
 * tab click listeners.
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
import com.garrilix.answer.mvvm.ui.dialog.GameTaskDialog;
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel;
import com.garrilix.common.bean.qcjb.GameTaskBean;
import com.garrilix.common.network.ApiResponse;

/** dialog_game_task.xml: views found by id; the variables are held for the screen, no view is bound to them. */
public class DialogGameTaskBindingImpl extends DialogGameTaskBinding {
  /**
   * The table is shared by all instances. Its slot numbers must match the bindings[] indices cast
   * in the private constructor; for example R.id.refreshLayout maps to 3, which is cast to
   * SwipeRefreshLayout.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.tvTab1, 1);
    sViewsWithIds.put(R.id.tvTab2, 2);
    sViewsWithIds.put(R.id.refreshLayout, 3);
    sViewsWithIds.put(R.id.recyclerView, 4);
  }

  public DialogGameTaskBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 is the slot count, the root plus four views with ids; null means the layout has no
    // included layouts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private DialogGameTaskBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        , (SwipeRefreshLayout) bindings[3]
        , (RecyclerView) bindings[4]);
    ((View) bindings[0]).setTag(null);
    // Clearing the root's layout tag and then storing this binding as the root tag lets
    // DataBindingUtil.getBinding find the binding from the view later.
    setRootTag(root);
    // The layout's tabs call the tab handler.
    tvTab1.setOnClickListener(v -> {
      // The handler is read at click time, so a setTabClick call made after construction takes
      // effect. While no handler is set, a tap does nothing.
      if (mTabClick != null) mTabClick.onClickTab1();
    });
    tvTab2.setOnClickListener(v -> {
      if (mTabClick != null) mTabClick.onClickTab2();
    });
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
    if (BR.type == variableId) {
      setType((Integer) variable);
    } else if (BR.viewModel == variableId) {
      setViewModel((AnswerHomeViewModel) variable);
    } else if (BR.tabClick == variableId) {
      setTabClick((GameTaskDialog.TabClickHandler) variable);
    } else if (BR.response == variableId) {
      setResponse((ApiResponse<GameTaskBean.Result>) variable);
    } else {
      // An unknown id returns false, which tells the caller the variable does not belong to this
      // layout.
      return false;
    }
    return true;
  }
  @Override
  public void setType(@Nullable Integer type) {
    this.mType = type;
    notifyPropertyChanged(BR.type);
  }

  @Override
  public void setViewModel(@Nullable AnswerHomeViewModel viewModel) {
    this.mViewModel = viewModel;
    notifyPropertyChanged(BR.viewModel);
  }

  @Override
  public void setTabClick(@Nullable GameTaskDialog.TabClickHandler tabClick) {
    this.mTabClick = tabClick;
    notifyPropertyChanged(BR.tabClick);
  }

  @Override
  public void setResponse(@Nullable ApiResponse<GameTaskBean.Result> response) {
    this.mResponse = response;
    notifyPropertyChanged(BR.response);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
