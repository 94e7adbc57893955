/*
 * Binds the music player screen's views to a ToolMusicPlayViewModel and sends taps on its eight
 * clickable views to a ToolMusicPlayFragment.ProxyClick. The constructor maps the inflated tree
 * into a 16-slot array. It hands the views found by id and the seek bar to the base class, keeps
 * the tagged text views in private fields, and gives each clickable view a ClickHandler with its
 * own source id from 1 to 8. Setting the view model marks the binding dirty and requests a rebind.
 * executeBindings then re-reads all six LiveData values, registers them in slots 0 to 5 and writes
 * them to the views. A later LiveData change reaches onFieldChange, which marks the binding dirty
 * for the next pass.
 */
package com.garrilix.gncdw.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.garrilix.gncdw.BR;
import com.garrilix.gncdw.R;
import com.garrilix.gncdw.ui.fragment.ToolMusicPlayFragment;
import com.garrilix.gncdw.viewmodel.ToolMusicPlayViewModel;

import unnamed.ClickHandler;

public class ToolFragmentMusicPlayBindingImpl extends ToolFragmentMusicPlayBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views found by id; tagged views binding_1 to binding_6 take indices 1 to 6.
        sViewsWithIds = new SparseIntArray();
        // Indices 7 to 15 come after the tagged views 1 to 6. The constructor reads each slot by
        // these numbers, so any change here must be matched there.
        sViewsWithIds.put(R.id.flTranslucent, 7);
        sViewsWithIds.put(R.id.ivSound, 8);
        sViewsWithIds.put(R.id.ivTimer, 9);
        sViewsWithIds.put(R.id.ivList, 10);
        sViewsWithIds.put(R.id.ivPlayState, 11);
        sViewsWithIds.put(R.id.ivDownload, 12);
        sViewsWithIds.put(R.id.ivFavorite, 13);
        sViewsWithIds.put(R.id.tvSetRing, 14);
        sViewsWithIds.put(R.id.tvCharge, 15);
    }

    @NonNull private final View ivBack;
    @NonNull private final TextView tvTitle;
    @NonNull private final TextView tvSinger;
    // vm.totalTime holds the elapsed time and vm.currentTime the duration (see the fragment).
    @NonNull private final TextView tvElapsed;
    @NonNull private final TextView tvDuration;
    /**
     * Starts at -1 so hasPendingBindings is true before the first pass, and invalidateAll then
     * sets it to 1. Only zero versus non-zero matters, because executeBindings rebinds every view
     * whichever bit is set.
     */
    private long dirtyFlags = -1L;

    public ToolFragmentMusicPlayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills one slot per index, from 0 (the root) to 15; the private constructor
        // below reads the array by those indices.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }

    private ToolFragmentMusicPlayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of LiveData slots that executeBindings registers (0 to 5). The seek bar
        // is tagged at index 5 but is still passed to the base class with the views found by id.
        super(bindingComponent, root, 6
                , (View) bindings[7]
                , (ImageView) bindings[11]
                , (ImageView) bindings[12]
                , (ImageView) bindings[13]
                , (ImageView) bindings[8]
                , (SeekBar) bindings[5]
                , (View) bindings[14]);
        ivBack = (View) bindings[1];
        tvTitle = (TextView) bindings[2];
        tvSinger = (TextView) bindings[3];
        tvElapsed = (TextView) bindings[4];
        tvDuration = (TextView) bindings[6];
        // Clears the tags that located the root and the tagged views 1 to 6, now that each one is
        // held in a field.
        for (int i = 0; i <= 6; i++) ((View) bindings[i]).setTag(null);
        setRootTag(root);
        // Each ClickHandler gets this binding and a distinct source id. _internalCallbackOnClick
        // switches on those same ids, so the numbers here and the cases there must stay in step.
        ivBack.setOnClickListener(new ClickHandler(this, 1));
        ((View) bindings[9]).setOnClickListener(new ClickHandler(this, 2));
        ((View) bindings[10]).setOnClickListener(new ClickHandler(this, 3));
        ivPlayState.setOnClickListener(new ClickHandler(this, 4));
        ivDownload.setOnClickListener(new ClickHandler(this, 5));
        ivFavorite.setOnClickListener(new ClickHandler(this, 6));
        tvSetRing.setOnClickListener(new ClickHandler(this, 7));
        ((View) bindings[15]).setOnClickListener(new ClickHandler(this, 8));
        // Schedules the first pass, so the views are bound even before a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.vm == variableId) {
            setViewModel((ToolMusicPlayViewModel) variable);
        } else if (BR.click == variableId) {
            setClick((ToolMusicPlayFragment.ProxyClick) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable ToolMusicPlayViewModel vm) {
        // Any non-zero flag is enough to trigger a rebind. notifyPropertyChanged tells property
        // observers of this binding about the new vm, and requestRebind schedules executeBindings.
        mVm = vm;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setClick(@Nullable ToolMusicPlayFragment.ProxyClick click) {
        // Listeners read mClick at click time, so no rebind is needed.
        mClick = click;
        notifyPropertyChanged(BR.click);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is not checked: a whole-value change in any of the six LiveData slots marks
        // the binding dirty, because every pass rebinds all the views anyway.
        if (fieldId != BR._all) return false;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears the flag before the views are read, so a change that arrives during the pass
            // sets it again and leads to another rebind instead of being lost.
            dirtyFlags = 0;
        }
        // With no view model, every LiveData is null, so the texts are cleared and the seek bar
        // goes to 0. Registering null in each slot also drops the observer left by an earlier
        // model.
        ToolMusicPlayViewModel vm = mVm;
        LiveData<String> title = vm == null ? null : vm.getMusicTitle();
        LiveData<String> singer = vm == null ? null : vm.getArtistName();
        LiveData<String> elapsed = vm == null ? null : vm.getTotalTime();
        LiveData<String> duration = vm == null ? null : vm.getCurrentTime();
        LiveData<Integer> progress = vm == null ? null : vm.getProgress();
        LiveData<Boolean> playing = vm == null ? null : vm.getPlaying();
        updateLiveDataRegistration(0, title);
        updateLiveDataRegistration(1, singer);
        updateLiveDataRegistration(2, elapsed);
        updateLiveDataRegistration(3, duration);
        updateLiveDataRegistration(4, progress);
        updateLiveDataRegistration(5, playing);
        TextViewBindingAdapter.setText(tvTitle, title == null ? null : title.getValue());
        TextViewBindingAdapter.setText(tvSinger, singer == null ? null : singer.getValue());
        TextViewBindingAdapter.setText(tvElapsed, elapsed == null ? null : elapsed.getValue());
        TextViewBindingAdapter.setText(tvDuration, duration == null ? null : duration.getValue());
        // safeUnbox turns a missing progress value into 0. On the next line it turns a missing
        // flag into false, which gives GONE.
        seekBar.setProgress(ViewDataBinding.safeUnbox(progress == null ? null : progress.getValue()));
        // The back arrow shows when the page is opened with IS_SHOW_FINISH (the default).
        ivBack.setVisibility(ViewDataBinding.safeUnbox(playing == null ? null : playing.getValue()) ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // mClick is read at tap time, so a handler set after binding takes effect at once. A null
        // handler swallows the tap, and an id outside 1 to 8 does nothing.
        ToolMusicPlayFragment.ProxyClick click = mClick;
        if (click == null) return;
        switch (sourceId) {
            case 1: click.onBackClick(); break;
            case 2: click.onTimerClick(); break;
            case 3: click.showPlayList(); break;
            case 4: click.playOrPause(); break;
            case 5: click.onDownloadClick(); break;
            case 6: click.onFavoriteClick(); break;
            case 7: click.openRingtoneSettings(); break;
            case 8: click.onChargeClick(); break;
        }
    }
}
