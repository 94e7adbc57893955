package unnamed;

import android.view.View;

/**
 * Click listener a binding sets on a view: it hands the click to the binding with the source id
 * the binding gave it.
 */
public final class ClickHandler implements View.OnClickListener {
  final ClickCallback mListener;
  final int mSourceId;

  public ClickHandler(ClickCallback listener, int sourceId) {
    mListener = listener;
    mSourceId = sourceId;
  }

  @Override
  public void onClick(View v) {
    mListener._internalCallbackOnClick(mSourceId, v);
  }

  public interface ClickCallback {
    void _internalCallbackOnClick(int sourceId, View v);
  }
}
