/*
 * Binds the cashback preview layout to a CashbackDetailsViewModel and puts the model's
 * discover-button text on the request button. The constructor uses mapBindings to turn the view
 * tree into a six-slot array. It hands the typed views to the parent class, binds the included app
 * bar, and calls invalidateAll so the first pass is scheduled. invalidateAll and setViewModel set
 * bits in mDirtyFlags under the instance lock and then ask for a rebind. executeBindings later
 * takes and clears those bits, and it updates the button only when a relevant bit is set.
 */
package fr.mivaro.quoty.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import fr.mivaro.quoty.R;

public class FragmentCasbackPreviewsBindingImpl extends FragmentCasbackPreviewsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps view IDs to slot numbers in the array built by mapBindings. Slots 0, 1 and 2 (root
        // layout, request button, included app bar) are read in the constructor but are not listed
        // here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card, 3);
        sViewsWithIds.put(R.id.progress_bar, 4);
        sViewsWithIds.put(R.id.image, 5);
    }

    @NonNull
    private final AppBarBinding mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView01;

    /**
     * Starts with every bit set, so a binding is pending even before the constructor's
     * invalidateAll narrows the flags to 0x2.
     */
    private long mDirtyFlags = -1L;

    public FragmentCasbackPreviewsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentCasbackPreviewsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.cardview.widget.CardView) bindings[3]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ProgressBar) bindings[4]
                , (android.widget.Button) bindings[1]
        );
        // The app bar is an included layout with its own AppBarBinding. The field stays null when
        // slot 2 holds no view.
        this.mboundView0 = bindings[2] != null ? AppBarBinding.bind((View) bindings[2]) : null;
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.requestBt.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the bit not tied to any variable. Setting it alone still makes
            // hasPendingBindings true and passes the 0x3 mask in executeBindings, so the button
            // text is bound again.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 5 is the only variable this layout accepts. Any other id returns false, so the caller
        // can tell the value was not applied. A value of the wrong type makes the cast throw
        // ClassCastException.
        if (5 == variableId) {
            setViewModel((fr.mivaro.quoty.ui.cashback.details.CashbackDetailsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable fr.mivaro.quoty.ui.cashback.details.CashbackDetailsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Sets bit 0x1 before notifying and requesting a rebind, so the next executeBindings
            // sees that the view model changed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears the flags in one locked step. A change that arrives during binding
            // then sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        fr.mivaro.quoty.ui.cashback.details.CashbackDetailsViewModel ViewModel = mViewModel;
        java.lang.String ViewModelDiscoverButton = null;

        // 0x3 covers both the view model bit and the invalidate-all bit. With a null view model,
        // ViewModelDiscoverButton stays null and the button is given null text.
        if ((dirtyFlags & 0x3L) != 0) {
            if (ViewModel != null) {
                // read ViewModel.discoverButton
                ViewModelDiscoverButton = ViewModel.getDiscoverButton();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.requestBt, ViewModelDiscoverButton);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
