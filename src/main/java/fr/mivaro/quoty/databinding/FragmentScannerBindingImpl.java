/*
 * Concrete binding for the scanner layout that maps ids to slots and passes the slots to the
 * parent's view fields. It keeps one bound expression: the next button's text, taken from the view
 * model's getNextBt. setViewModel stores the model, sets dirty bit 0x1 and requests a rebind,
 * while invalidateAll sets bit 0x2. executeBindings snapshots and clears the flags under the lock,
 * then sets the text if either bit was set. The flag word starts with all bits set, so the first
 * pass always runs.
 */
package fr.mivaro.quoty.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import fr.mivaro.quoty.R;

public class FragmentScannerBindingImpl extends FragmentScannerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 3 to 12 are found by id. Slots 0 to 2, the root, the next button and the included
        // app bar, are not in this table.
        sViewsWithIds.put(R.id.container, 3);
        sViewsWithIds.put(R.id.scan_view, 4);
        sViewsWithIds.put(R.id.flash_bt, 5);
        sViewsWithIds.put(R.id.edit_bt, 6);
        sViewsWithIds.put(R.id.invalid, 7);
        sViewsWithIds.put(R.id.valid, 8);
        sViewsWithIds.put(R.id.text_view, 9);
        sViewsWithIds.put(R.id.numeGrupa, 10);
        sViewsWithIds.put(R.id.status_sv, 11);
        sViewsWithIds.put(R.id.recyclerView, 12);
    }
    // views
    @Nullable
    private final fr.mivaro.quoty.databinding.AppBarBinding mboundView0;
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView01;

    public FragmentScannerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots, indexes 0 through 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentScannerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because onFieldChange watches no observable fields. Each slot
        // is cast to the parent's parameter in order, for example slot 6 is edit_bt and slot 5 is
        // flash_bt.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.Button) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (me.dm7.barcodescanner.zxing.ZXingScannerView) bindings[4]
            , (com.anton46.stepsview.StepsView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            );
        // If slot 2 is empty the included app bar binding stays null.
        this.mboundView0 = bindings[2] != null ? fr.mivaro.quoty.databinding.AppBarBinding.bind((android.view.View) bindings[2]) : null;
        this.mboundView01 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.nextBt.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the flag mapped as null. The 0x3 mask in executeBindings includes it, so a
                // full invalidate recomputes the button text even without a new model.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 5 is the only id accepted, and it is the same id setViewModel passes to
        // notifyPropertyChanged.
        if (5 == variableId) {
            setViewModel((fr.mivaro.quoty.ui.cashback.scanner.ScannerViewModel) variable);
        }
        else {
            // Any other id is rejected with false, and the value is ignored.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable fr.mivaro.quoty.ui.cashback.scanner.ScannerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR keeps any bits already pending, such as 0x2 from invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property 5, then schedules executeBindings.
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
        synchronized(this) {
            // Reading and clearing in one locked step means a setViewModel during this pass sets
            // bits for the next pass rather than losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelNextBt = null;
        fr.mivaro.quoty.ui.cashback.scanner.ScannerViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves the text value null, and that null is still passed to
                // setText below.
                if (viewModel != null) {
                    // read viewModel.nextBt
                    viewModelNextBt = viewModel.getNextBt();
                }
        }
        // Example: after setViewModel alone, dirtyFlags is 0x1 and 0x1 & 0x3 is 1, so the text is
        // set. After invalidateAll, 0x2 & 0x3 is 2, which also sets it.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nextBt, viewModelNextBt);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
