/*
 * Abstract binding for the water detail layout. It keeps twenty-one views, handed over by the
 * subclass, as public final fields, and declares the two layout variables. ToolWaterDetailFragment
 * calls setViewModel and setProxyClick once, in initView. mViewModel and mProxyClick are protected
 * fields for the subclass's setters. No getters are declared, unlike in the user binding, so code
 * outside the binding and its subclasses cannot read the variables back.
 */
package com.garrilix.gncdw.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.garrilix.gncdw.ui.fragment.ToolWaterDetailFragment;
import com.garrilix.gncdw.viewmodel.ToolWaterDetailViewModel;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeFrameLayout;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.xw.repo.BubbleSeekBar;

/**
 * Binding of tool_fragment_water_detail. The constructor takes the views in the order that
 * ToolFragmentWaterDetailBindingImpl passes them.
 */
public abstract class ToolFragmentWaterDetailBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView appCompatImageView10;
    @NonNull
    public final BubbleSeekBar bubbleSeekbar;
    @NonNull
    public final CircularProgressBar circularProgress;
    /**
     * ToolWaterDetailFragment.initView gives this view the status bar height as its top inset
     * through TranslucentHelper.applyTopInset.
     */
    @NonNull
    public final FrameLayout flTranslucent;
    @NonNull
    public final ImageView imageView15;
    @NonNull
    public final ImageView ivSelectDrink;
    @NonNull
    public final LinearLayout linearLayout2;
    @NonNull
    public final ShapeConstraintLayout shapeConstraintLayout5;
    @NonNull
    public final ShapeConstraintLayout shapeConstraintLayout6;
    /**
     * Typed as ShapeFrameLayout, like ivUnitPicker, so code that reads these two fields gets a
     * layout, not an ImageView.
     */
    @NonNull
    public final ShapeFrameLayout ivDatePicker;
    @NonNull
    public final ShapeFrameLayout ivUnitPicker;
    @NonNull
    public final TextView tvTip;
    @NonNull
    public final TextView tvTotal;
    @NonNull
    public final TextView textView19;
    @NonNull
    public final TextView tvWaterValueLarge;
    @NonNull
    public final TextView textView21;
    @NonNull
    public final TextView textView22;
    @NonNull
    public final TextView textView23;
    @NonNull
    public final TextView textView27;
    @NonNull
    public final TextView textView51;
    @NonNull
    public final View view2;
    /**
     * Has no initializer, so it stays null until the fragment sets it in initView.
     */
    @Nullable
    protected ToolWaterDetailViewModel mViewModel;
    /**
     * Like mViewModel, this is null until initView sets a new ProxyClick.
     */
    @Nullable
    protected ToolWaterDetailFragment.ProxyClick mProxyClick;

    /**
     * Each parameter is stored unchanged in the field of the same name. Many share a type: nine
     * are TextViews, and two each are ImageView, ShapeConstraintLayout and ShapeFrameLayout. A
     * swapped argument therefore still compiles but puts the views in the wrong fields.
     */
    protected ToolFragmentWaterDetailBinding(Object bindingComponent, View root, int localFieldCount,
            AppCompatImageView appCompatImageView10, BubbleSeekBar bubbleSeekbar, CircularProgressBar circularProgress,
            FrameLayout flTranslucent, ImageView imageView15, ImageView ivSelectDrink, LinearLayout linearLayout2,
            ShapeConstraintLayout shapeConstraintLayout5, ShapeConstraintLayout shapeConstraintLayout6,
            ShapeFrameLayout ivDatePicker, ShapeFrameLayout ivUnitPicker, TextView tvTip, TextView tvTotal,
            TextView textView19, TextView tvWaterValueLarge, TextView textView21, TextView textView22,
            TextView textView23, TextView textView27, TextView textView51, View view2) {
        // localFieldCount sets how many observed fields the subclass can register with the base
        // binding.
        super(bindingComponent, root, localFieldCount);
        this.appCompatImageView10 = appCompatImageView10;
        this.bubbleSeekbar = bubbleSeekbar;
        this.circularProgress = circularProgress;
        this.flTranslucent = flTranslucent;
        this.imageView15 = imageView15;
        this.ivSelectDrink = ivSelectDrink;
        this.linearLayout2 = linearLayout2;
        this.shapeConstraintLayout5 = shapeConstraintLayout5;
        this.shapeConstraintLayout6 = shapeConstraintLayout6;
        this.ivDatePicker = ivDatePicker;
        this.ivUnitPicker = ivUnitPicker;
        this.tvTip = tvTip;
        this.tvTotal = tvTotal;
        this.textView19 = textView19;
        this.tvWaterValueLarge = tvWaterValueLarge;
        this.textView21 = textView21;
        this.textView22 = textView22;
        this.textView23 = textView23;
        this.textView27 = textView27;
        this.textView51 = textView51;
        this.view2 = view2;
    }

    /** Layout variable vm (BR.vm). */
    public abstract void setViewModel(@Nullable ToolWaterDetailViewModel viewModel);

    /** Layout variable click (BR.click). */
    public abstract void setProxyClick(@Nullable ToolWaterDetailFragment.ProxyClick proxyClick);
}
