/*
 * Binds a water-detail screen layout to a ToolWaterDetailViewModel and a ProxyClick handler using
 * Android data binding. Seven LiveData values from the view model are observed under local ids 0
 * to 6. Each change sets one bit in dirtyFlags, and executeBindings later reads and clears those
 * bits so that it refreshes only the affected texts and visibilities. Setting the view model or
 * calling invalidateAll sets bits that every refresh mask includes, so all seven LiveData are read
 * again and registered again. Four click listeners are attached during a full rebind and forward
 * clicks to whatever ProxyClick is set at the moment of the click.
 */
package com.garrilix.gncdw.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeFrameLayout;
import com.garrilix.gncdw.BR;
import com.garrilix.gncdw.R;
import com.garrilix.gncdw.ui.fragment.ToolWaterDetailFragment;
import com.garrilix.gncdw.viewmodel.ToolWaterDetailViewModel;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.xw.repo.BubbleSeekBar;

import unnamed.ClickHandler;

public class ToolFragmentWaterDetailBindingImpl extends ToolFragmentWaterDetailBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 13 to 28 of the 29-slot bindings array; slots 0 to 12 hold the
        // views the constructor reads directly or passes to the base class.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.flTranslucent, 13);
        sViewsWithIds.put(R.id.circularProgress, 14);
        sViewsWithIds.put(R.id.imageView15,15);
        sViewsWithIds.put(R.id.textView51,16);
        sViewsWithIds.put(R.id.shapeConstraintLayout5, 17);
        sViewsWithIds.put(R.id.textView19, 18);
        sViewsWithIds.put(R.id.view2,19);
        sViewsWithIds.put(R.id.ivSelectDrink,20);
        sViewsWithIds.put(R.id.linearLayout2, 21);
        sViewsWithIds.put(R.id.bubbleSeekbar, 22);
        sViewsWithIds.put(R.id.shapeConstraintLayout6,23);
        sViewsWithIds.put(R.id.textView21, 24);
        sViewsWithIds.put(R.id.textView22,25);
        sViewsWithIds.put(R.id.textView23, 26);
        sViewsWithIds.put(R.id.appCompatImageView10,27);
        sViewsWithIds.put(R.id.textView27,28);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView tvWaterValue;
    @NonNull
    private final TextView tvUnit;
    @NonNull
    private final TextView tvAddWater;
    @NonNull
    private final TextView tvEmptyHint;
    @NonNull
    private final TextView tvDate;
    @NonNull
    private final ShapeFrameLayout flAddButton;
    @NonNull
    private final TextView tvDescription;
    // variables
    @Nullable
    private final View.OnClickListener mClickListener4;
    @Nullable
    private final View.OnClickListener mClickListener2;
    @Nullable
    private final View.OnClickListener mClickListener1;
    @Nullable
    private final View.OnClickListener mClickListener3;
    /**
     * Pending work as bits: 0x1 to 0x40 follow the seven LiveData in onFieldChange order, 0x80 is
     * a new view model, 0x100 is a new ProxyClick and 0x200 is a full rebind. Starting at -1L
     * leaves every bit pending until the constructor's invalidateAll replaces the value with
     * 0x200.
     */
    private long dirtyFlags = -1L;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id that executeBindings passed to updateLiveDataRegistration, so
        // each case casts to the LiveData type registered under that id. Returning true tells the
        // base binding that a rebind is needed; false ignores the event.
        switch (localFieldId) {
            case 0:
                return onChangeWaterValue((MutableLiveData<String>)object, fieldId);
            case 1:
                return onChangeWaterFlag((MutableLiveData<Boolean>)object,fieldId);
                case 2:
            return onChangeTotalText((MutableLiveData<String>)object,     fieldId);
                case 3:
            return onChangeTipText((MutableLiveData<String>)object,     fieldId);
                case 4:
            return onChangeDateText((MutableLiveData<String>)object,     fieldId);
                case 5:
            return onChangeDescText((MutableLiveData<String>)object,fieldId);
            case 6:
                return onChangeUnitText((MutableLiveData<String>)object,    fieldId);

            default:
            return false;
        }

    }

    private boolean onChangeWaterValue(MutableLiveData<String> dirtyVal, int fieldId) {
        // Only a whole-object change (BR._all) counts; bit 0x1 makes the next pass read the water
        // value again and set both water value texts.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeWaterFlag(MutableLiveData<Boolean> dirtyVal, int fieldId) {
        // Bit 0x02 drives the visibility swap between the add-water text and the empty hint.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x02;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTotalText(MutableLiveData<String> dirtyVal,    int fieldId) {
        // Bit 0x04 refreshes only tvTotal.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x04;
            }
            return true;
        }

        return false;
    }

    private boolean onChangeTipText(MutableLiveData<String> dirtyVal,    int fieldId) {
        // Bit 0x08 refreshes only tvTip.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x08;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDateText(MutableLiveData<String> dirtyVal,    int fieldId) {
        // Bit 0x10 refreshes only tvDate.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x10;
            }
            return true;
        }

        return false;
    }

    private boolean onChangeDescText(MutableLiveData<String> dirtyVal, int fieldId) {
        // Bit 0x20 refreshes only tvDescription.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x20;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUnitText(MutableLiveData<String> dirtyVal,    int fieldId) {
        // Bit 0x40 refreshes only tvUnit.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x40;
            }
            return true;
        }

        return false;
    }

    public ToolFragmentWaterDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Builds the 29-slot array: tagged views fill slots 0 to 12 and the ids in sViewsWithIds
        // fill slots 13 to 28; there are no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private ToolFragmentWaterDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the count of observable local field ids, matching cases 0 to 6 in onFieldChange and
        // the ids used in executeBindings.
        super(bindingComponent, root, 7
                , (AppCompatImageView) bindings[27]
                , (BubbleSeekBar) bindings[22]
                , (CircularProgressBar) bindings[14]
                , (FrameLayout) bindings[13]
                , (ImageView) bindings[15]
                , (ImageView)bindings[20]
                , (LinearLayout) bindings[21]
                , (ShapeConstraintLayout)bindings[17]
                , (ShapeConstraintLayout)bindings[23]
                , (ShapeFrameLayout)bindings[5]
                , (ShapeFrameLayout)bindings[6]
                , (TextView)bindings[3]
                , (TextView)bindings[4]
                , (TextView)bindings[18]
                , (TextView)bindings[7]
                , (TextView)bindings[24]
                , (TextView)bindings[25]
                , (TextView)bindings[26]
                , (TextView)bindings[28]
                , (TextView)bindings[16]
                , (View)bindings[19]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Each mapped view has its binding tag cleared once it has been captured in a field.
        this.rootLayout.setTag(null);
        this.tvWaterValue = (TextView) bindings[1];
        this.tvWaterValue.setTag(null);
        this.tvUnit = (TextView) bindings[10];
        this.tvUnit.setTag(null);
        this.tvAddWater = (TextView) bindings[11];
        this.tvAddWater.setTag(null);
        this.tvEmptyHint = (TextView) bindings[12];
        this.tvEmptyHint.setTag(null);
        this.tvDate = (TextView) bindings[2];
        this.tvDate.setTag(null);
        this.flAddButton = (ShapeFrameLayout) bindings[8];
        this.flAddButton.setTag(null);
        this.tvDescription = (TextView) bindings[9];
        this.tvDescription.setTag(null);
        this.ivDatePicker.setTag(null);
        this.ivUnitPicker.setTag(null);
        this.tvWaterValueLarge.setTag(null);
        this.tvTotal.setTag(null);
        this.tvTip.setTag(null);
        setRootTag(root);
        // listeners
        mClickListener4 = new ClickHandler(this, 4); // tvAddWater
        mClickListener2 = new ClickHandler(this, 2); // ivUnitPicker
        mClickListener1 = new ClickHandler(this, 1); // ivDatePicker
        mClickListener3 = new ClickHandler(this, 3); // flAddButton
        // The first pass therefore attaches the listeners and reads every value, even before any
        // variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assignment instead of OR is enough, because 0x200 is included in every mask in
            // executeBindings. For example, 0x200 & 0x281 is nonzero, so every section runs.
            dirtyFlags = 0x200;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until executeBindings takes and clears the flags.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than BR.vm or BR.click, so the caller can tell that this
        // binding has no such variable.
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setViewModel((ToolWaterDetailViewModel) variable);
        } else if (BR.click == variableId) {
            setProxyClick((ToolWaterDetailFragment.ProxyClick) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ToolWaterDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x80 is part of every LiveData mask, from 0x281 to 0x2c0. A new view model therefore
            // makes all seven LiveData be fetched from it and registered again, in place of those
            // taken from the previous model.
            dirtyFlags |= 0x80;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setProxyClick(@Nullable ToolWaterDetailFragment.ProxyClick ProxyClick) {
        this.mProxyClick = ProxyClick;
        synchronized(this) {
            // 0x100 lies outside 0x2ff and every later mask, so the rebind requested here changes
            // no views; clicks read mProxyClick when they happen.
            dirtyFlags |= 0x100;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives during the
        // pass sets a new bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String viewModelDescText = null;
        String viewModelDateText = null;
        String viewModelTipText = null;
        String viewModelWaterValue = null;
        ToolWaterDetailViewModel viewModel = mViewModel;
        String viewModelUnitText = null;
        String viewModelTotalText = null;
        int tvEmptyHintVisibility = 0;
        int tvAddWaterVisibility = 0;

        // 0x2ff covers the seven LiveData bits, the view-model bit and the full-rebind bit, but
        // not 0x100.
        if ((dirtyFlags & 0x2ff) != 0) {
            // Example: if only the water value changed, the flags are 0x1. Since 0x1 & 0x281 is
            // nonzero, this block runs, while 0x1 & 0x282 is zero, so the visibility block below
            // is skipped.
            if ((dirtyFlags & 0x281) != 0) {
                LiveData<String> viewModelWaterValueData = null;
                if (viewModel != null) {
                    viewModelWaterValueData = viewModel.getWaterValue();
                }
                // Registering under id 0 routes later changes of this LiveData to case 0 of
                // onFieldChange; passing null when there is no view model stops observing the
                // previous one.
                updateLiveDataRegistration(0, viewModelWaterValueData);
                if (viewModelWaterValueData != null) {
                    viewModelWaterValue = viewModelWaterValueData.getValue();
                }
            }
            if ((dirtyFlags & 0x282) != 0) {
                LiveData<Boolean> viewModelWaterFlag = null;
                if (viewModel != null) {
                    viewModelWaterFlag = viewModel.getWaterFlag();
                }
                updateLiveDataRegistration(1, viewModelWaterFlag);
                // safeUnbox turns a missing view model, missing LiveData or null value into false.
                boolean viewModelWaterFlagGetValue = ViewDataBinding.safeUnbox(viewModelWaterFlag != null ? viewModelWaterFlag.getValue() : null);
                if ((dirtyFlags & 0x282)!= 0) {
                    if (viewModelWaterFlagGetValue) {
                        dirtyFlags |= 0x800;
                        dirtyFlags |= 0x2000;
                    }else{
                        dirtyFlags |= 0x400;
                        dirtyFlags |= 0x1000;
                    }
                }
                // Traced: a true flag gives tvAddWater GONE (8) and tvEmptyHint VISIBLE (0); false
                // or null gives tvAddWater VISIBLE and the hint GONE.
                if (viewModelWaterFlagGetValue) {
                    tvAddWaterVisibility = 8;
                } else {
                    tvAddWaterVisibility = 0;
                }
                if (viewModelWaterFlagGetValue) {
                    tvEmptyHintVisibility = 0;
                } else {
                    tvEmptyHintVisibility = 8;
                }
            }

            if ((dirtyFlags & 0x284) != 0) {
                LiveData<String> viewModelTotalTextData = null;
                if (viewModel != null) {
                    viewModelTotalTextData = viewModel.getTotalText();
                }
                // Id 2 links later total-text changes to onChangeTotalText and bit 0x04.
                updateLiveDataRegistration(2, viewModelTotalTextData);
                if (viewModelTotalTextData != null) {
                    viewModelTotalText = viewModelTotalTextData.getValue();
                }
            }
            if ((dirtyFlags & 0x288) != 0) {
                LiveData<String> viewModelTipTextData = null;
                if (viewModel != null) {
                    viewModelTipTextData = viewModel.getTipText();
                }
                // Id 3 links later tip-text changes to onChangeTipText and bit 0x08.
                updateLiveDataRegistration(3, viewModelTipTextData);
                if (viewModelTipTextData != null) {
                    viewModelTipText = viewModelTipTextData.getValue();
                }
            }
            if ((dirtyFlags & 0x290) != 0) {
                LiveData<String> viewModelDateTextData = null;
                if (viewModel != null) {
                    viewModelDateTextData = viewModel.getDateText();
                }
                // Id 4 links later date-text changes to onChangeDateText and bit 0x10.
                updateLiveDataRegistration(4, viewModelDateTextData);
                if (viewModelDateTextData != null) {
                    viewModelDateText = viewModelDateTextData.getValue();
                }
            }
            if ((dirtyFlags & 0x2a0) != 0) {
                LiveData<String> viewModelDescTextData = null;
                if (viewModel != null) {
                    viewModelDescTextData = viewModel.getDescText();
                }
                // Id 5 links later description changes to onChangeDescText and bit 0x20.
                updateLiveDataRegistration(5, viewModelDescTextData);
                if (viewModelDescTextData != null) {
                    viewModelDescText = viewModelDescTextData.getValue();
                }
            }
            if ((dirtyFlags & 0x2c0) != 0) {
                LiveData<String> viewModelUnitTextData = null;
                if (viewModel != null) {
                    viewModelUnitTextData = viewModel.getUnitText();
                }
                // Id 6 links later unit changes to onChangeUnitText and bit 0x40.
                updateLiveDataRegistration(6, viewModelUnitTextData);
                if (viewModelUnitTextData != null) {
                    viewModelUnitText = viewModelUnitTextData.getValue();
                }
            }
        }

        // The same string goes to tvWaterValue and tvWaterValueLarge; it is null when the view
        // model or its value is missing.
        if ((dirtyFlags & 0x281) != 0) {
            TextViewBindingAdapter.setText(this.tvWaterValue, viewModelWaterValue);
            TextViewBindingAdapter.setText(this.tvWaterValueLarge, viewModelWaterValue);
        }
        if ((dirtyFlags & 0x2c0) != 0) {
            TextViewBindingAdapter.setText(this.tvUnit, viewModelUnitText);
        }
        // Listeners are attached only when bit 0x200 is set, which means once per invalidateAll.
        // Replacing the ProxyClick needs no reattach, because the handlers look it up at click
        // time.
        if ((dirtyFlags & 0x200) != 0) {
            this.tvAddWater.setOnClickListener(mClickListener4);
            this.flAddButton.setOnClickListener(mClickListener3);
            this.ivDatePicker.setOnClickListener(mClickListener1);
            this.ivUnitPicker.setOnClickListener(mClickListener2);
        }
        // Both visibilities are applied together so the two views stay opposite; the values come
        // from the block at 335.
        if ((dirtyFlags & 0x282) != 0) {
            this.tvAddWater.setVisibility(tvAddWaterVisibility);
            this.tvEmptyHint.setVisibility(tvEmptyHintVisibility);
        }
        if ((dirtyFlags & 0x290) != 0) {
            TextViewBindingAdapter.setText(this.tvDate, viewModelDateText);
        }
        if ((dirtyFlags & 0x2a0) != 0) {
            TextViewBindingAdapter.setText(this.tvDescription, viewModelDescText);
        }
        if ((dirtyFlags & 0x284) != 0) {
            TextViewBindingAdapter.setText(this.tvTotal, viewModelTotalText);

        }
        if ((dirtyFlags & 0x288) != 0) {
            TextViewBindingAdapter.setText(this.tvTip, viewModelTipText);

        }
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // sourceId is the id given to each ClickHandler in the constructor; an id outside 1 to 4
        // does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                ToolWaterDetailFragment.ProxyClick mProxyClick = this.mProxyClick;
                boolean mProxyClickJavaLangObjectNull = false;
                mProxyClickJavaLangObjectNull = (mProxyClick) != (null);
                // A null ProxyClick, for example before setProxyClick is called, means the
                // date-picker click is dropped without effect.
                if (mProxyClickJavaLangObjectNull) {
                    mProxyClick.onDatePicker();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                ToolWaterDetailFragment.ProxyClick mProxyClick = this.mProxyClick;
                boolean mProxyClickJavaLangObjectNull = false;
                mProxyClickJavaLangObjectNull = (mProxyClick) != (null);
                // Same null rule: with no ProxyClick the unit-picker click has no effect.
                if (mProxyClickJavaLangObjectNull) {
                    mProxyClick.onUnitPicker();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                ToolWaterDetailFragment.ProxyClick mProxyClick = this.mProxyClick;
                boolean mProxyClickJavaLangObjectNull = false;
                mProxyClickJavaLangObjectNull = (mProxyClick) != (null);
                // flAddButton clicks reach onAddButton only while a ProxyClick is set.
                if (mProxyClickJavaLangObjectNull) {
                    mProxyClick.onAddButton();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                ToolWaterDetailFragment.ProxyClick mProxyClick = this.mProxyClick;
                boolean mProxyClickJavaLangObjectNull = false;
                mProxyClickJavaLangObjectNull = (mProxyClick) != (null);
                // tvAddWater clicks reach onAddWater only while a ProxyClick is set; the view is
                // also GONE while the water flag is true.
                if (mProxyClickJavaLangObjectNull) {
                    mProxyClick.onAddWater();
                }
                break;
            }
        }
    }
}
