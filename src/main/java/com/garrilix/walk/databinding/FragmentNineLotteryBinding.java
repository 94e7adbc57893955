/*
 * Abstract binding for fragment_nine_lottery. It exposes the layout's id-bearing views as final
 * fields and declares no variables, and FragmentNineLotteryBindingImpl finds the views and passes
 * them in.
 */
package com.garrilix.walk.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import com.airbnb.lottie.LottieAnimationView;
import com.marquee.MarqueeView;

/** Binding of fragment_nine_lottery.xml */
public abstract class FragmentNineLotteryBinding extends ViewDataBinding {
  /**
   * Each field has the type declared here, so the cast in FragmentNineLotteryBindingImpl throws if
   * the view under that id is of another class; fields typed View accept any view.
   */
  @NonNull
  public final View flStatusBar;
  @NonNull
  public final GridView lotteryList;
  @NonNull
  public final ImageView drawButton;
  @NonNull
  public final View autoButton;
  @NonNull
  public final View closeButton;
  @NonNull
  public final View marqueeLayout;
  @NonNull
  public final MarqueeView marqueeView;
  @NonNull
  public final ImageView autoIcon;
  @NonNull
  public final TextView cxjdjNum;
  @NonNull
  public final TextView lingquText;
  @NonNull
  public final FrameLayout bottomAdContainer;
  @NonNull
  public final LottieAnimationView giftLottieView;
  @NonNull
  public final View giftLayout;


  /**
   * Views arrive in the order of their bindings indices, from flStatusBar at bindings[1] through
   * giftLayout at bindings[13]; reordering these parameters needs the same change in the subclass
   * call.
   */
  protected FragmentNineLotteryBinding(Object _bindingComponent, View _root, int _localFieldCount, View flStatusBar, GridView lotteryList, ImageView drawButton, View autoButton, View closeButton, View marqueeLayout, MarqueeView marqueeView, ImageView autoIcon, TextView cxjdjNum, TextView lingquText, FrameLayout bottomAdContainer, LottieAnimationView giftLottieView, View giftLayout) {
    // _localFieldCount is the number of observable fields the binding tracks; the subclass passes
    // 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.flStatusBar = flStatusBar;
    this.lotteryList = lotteryList;
    this.drawButton = drawButton;
    this.autoButton = autoButton;
    this.closeButton = closeButton;
    this.marqueeLayout = marqueeLayout;
    this.marqueeView = marqueeView;
    this.autoIcon = autoIcon;
    this.cxjdjNum = cxjdjNum;
    this.lingquText = lingquText;
    this.bottomAdContainer = bottomAdContainer;
    this.giftLottieView = giftLottieView;
    this.giftLayout = giftLayout;
  }


}
