/*
 * Turns a layout id plus the root view's tag into a binding for the two layouts of the answer
 * module. Both the id and the tag must match, so a known id with a different tag still gives null.
 * getLayoutId maps the same two tags back to their ids. Multi-root views and BR id names always
 * come back null.
 */
package com.garrilix.answer;

import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.garrilix.answer.databinding.DialogGameTaskBindingImpl;
import com.garrilix.answer.databinding.FragmentUserWalletBindingImpl;

/**
 * Maps this module's binding layouts (root tag "layout/<name>_0") to their binding classes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // The tag is the layout marker on the root view, for example "layout/dialog_game_task_0", and
    // it may be null.
    Object tag = view.getTag();
    if (layoutId == R.layout.dialog_game_task && "layout/dialog_game_task_0".equals(tag)) {
      return new DialogGameTaskBindingImpl(component, view);
    }
    if (layoutId == R.layout.fragment_user_wallet && "layout/fragment_user_wallet_0".equals(tag)) {
      return new FragmentUserWalletBindingImpl(component, view);
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Neither layout here has several roots, so no view array is ever matched.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if ("layout/dialog_game_task_0".equals(tag)) {
      return R.layout.dialog_game_task;
    }
    if ("layout/fragment_user_wallet_0".equals(tag)) {
      return R.layout.fragment_user_wallet;
    }
    // 0 is the answer for any other tag, null included.
    return 0;
  }

  @Override
  public String convertBrIdToString(int id) {
    return null;
  }
}
