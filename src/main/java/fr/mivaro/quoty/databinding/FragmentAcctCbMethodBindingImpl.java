/*
 * Fills the payment-method choice screen with five texts from an AccountViewModel. The constructor
 * takes views from an 11-slot array, passes the cards and checkboxes up to the base class, clears
 * the lookup tags and marks everything dirty. setViewModel and invalidateAll only set bits in
 * mDirtyFlags and request a rebind. executeBindings then copies and clears the bits, reads the
 * model once and writes the subtitle and both cards' titles and texts. The checkboxes' checked
 * state is never set here.
 */
package fr.mivaro.quoty.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fr.mivaro.quoty.R;

/**
 * Binds the subtitle and the two cards' titles and texts (slots 1 to 5). The cards and checkboxes
 * are id-only lookups in slots 7 to 10.
 */
public class FragmentAcctCbMethodBindingImpl extends FragmentAcctCbMethodBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids looked up by mapBindings; the views whose text is bound are found by their binding_N tag
     * instead.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bank_bt, 7);
        sViewsWithIds.put(R.id.bank_cb, 8);
        sViewsWithIds.put(R.id.paypal_bt, 9);
        sViewsWithIds.put(R.id.paypal_cb, 10);
    }
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    /**
     * Binding of the included app bar; this class never sets its variables or rebinds it.
     */
    @Nullable
    private final fr.mivaro.quoty.databinding.AppBarBinding mboundView6;

    public FragmentAcctCbMethodBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: 0 is the root; the others are found by binding_N tag or by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentAcctCbMethodBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The four views come from the id slots 7 to 10; a local field count of 0 means no
        // observable objects are tracked.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[7]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[9]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[10]
            );
        // Slot 6 may be empty (an <include> tag is not copied); mboundView6 is then null.
        this.mboundView6 = bindings[6] != null ? fr.mivaro.quoty.databinding.AppBarBinding.bind((android.view.View) bindings[6]) : null;
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Each setTag(null) removes the binding_N marker that mapBindings used to find the view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        // Tags the root with this binding, so looking the binding up again from the view returns
        // this instance.
        setRootTag(root);
        // Sets flag 0x2, so the first pass writes all five texts even with no model yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment: a pending 0x1 is dropped, yet the 0x3 mask in executeBindings
                // still triggers the same reads.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings rather than running it; repeated requests before it runs give
        // one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still due; executePendingBindings callers use this to
            // decide whether to flush.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5 is the variable id of viewModel. Any other id returns false.
        if (5 == variableId) {
            setViewModel((fr.mivaro.quoty.ui.account.AccountViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable fr.mivaro.quoty.ui.account.AccountViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Example: setViewModel(a) then setViewModel(b) before a frame leaves the flags at 0x3
            // and one pass that reads only b.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of the bindable viewModel property, id 5.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change can trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear happen under one lock, so a bit set during the writes causes another pass
        // rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelCbMethodSubtitle = null;
        java.lang.String viewModelBankTransferTitle = null;
        java.lang.String viewModelBankTransferText = null;
        java.lang.String viewModelPaypalTitle = null;
        java.lang.String viewModelPaypalText = null;
        fr.mivaro.quoty.ui.account.AccountViewModel viewModel = mViewModel;

        // The reads and the writes test the same mask, so a pass either refreshes all five texts
        // or none.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model every text is set to null and appears empty.
                if (viewModel != null) {
                    // read viewModel.getCbMethodSubtitle()
                    viewModelCbMethodSubtitle = viewModel.getCbMethodSubtitle();
                    // read viewModel.getBankTransferTitle()
                    viewModelBankTransferTitle = viewModel.getBankTransferTitle();
                    // read viewModel.getBankTransferText()
                    viewModelBankTransferText = viewModel.getBankTransferText();
                    // read viewModel.getPaypalTitle()
                    viewModelPaypalTitle = viewModel.getPaypalTitle();
                    // read viewModel.getPaypalText()
                    viewModelPaypalText = viewModel.getPaypalText();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelCbMethodSubtitle);
            // Card 1 gets the bank-transfer title and text (slots 2 and 3), card 2 the PayPal ones
            // (slots 4 and 5).
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelBankTransferTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelBankTransferText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelPaypalTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelPaypalText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
