/*
 * Fills the bank-details form with texts from an AccountViewModel. The constructor takes views
 * from a 9-slot array built from the inflated layout, clears their lookup tags, tags the root and
 * marks everything dirty. setViewModel and invalidateAll only set bits in mDirtyFlags under a lock
 * and ask for a rebind. executeBindings later takes and clears those bits, reads the model's five
 * getters once and writes them into the views. No observable fields are registered, so later
 * changes inside the model show only after another setViewModel or invalidateAll.
 */
package fr.mivaro.quoty.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fr.mivaro.quoty.R;

/**
 * Binds the subtitle, the IBAN and BIC labels, the disclaimer and the save button text. The two
 * edit texts are id-only lookups in slots 7 and 8; their content is set by CbMethodsBankFragment.
 */
public class FragmentAcctCbBankBindingImpl extends FragmentAcctCbBankBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views with no bound expression to slots; mapBindings stores each such view at
     * the given index instead of finding it by tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iban_et, 7);
        sViewsWithIds.put(R.id.bic_et, 8);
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
    /**
     * Binding of the included app bar; nothing in this class sets its variables or rebinds it.
     */
    @Nullable
    private final fr.mivaro.quoty.databinding.AppBarBinding mboundView6;

    public FragmentAcctCbBankBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: 0 is the root; the others are found by binding_N tag or by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentAcctCbBankBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are tracked, which is why
        // onFieldChange can return false for any field.
        super(bindingComponent, root, 0
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (android.widget.Button) bindings[5]
            );
        // Clearing the tag removes the binding_N marker mapBindings used to find the button,
        // leaving the view tag free.
        this.saveBt.setTag(null);
        // Slot 6 may be empty (an <include> tag is not copied); mboundView6 is then null.
        this.mboundView6 = bindings[6] != null ? fr.mivaro.quoty.databinding.AppBarBinding.bind((android.view.View) bindings[6]) : null;
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        // Stores this binding as a tag on the root, so a later DataBindingUtil lookup on that view
        // finds it again.
        setRootTag(root);
        // Leaves flag 0x2 set, so the first executeBindings pass writes every text even before a
        // model is given.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than ORing drops a pending 0x1 bit, but executeBindings tests
                // both bits with the same mask 0x3, so the model is still read.
                mDirtyFlags = 0x2L;
        }
        // requestRebind schedules executeBindings instead of running it now; several requests
        // before it runs end in one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, from setViewModel or invalidateAll, means executeBindings still has
            // work to do.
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
            // ORing keeps a pending 0x2. Example: after construction the flags are 0x2;
            // setViewModel makes them 0x3, and the next executeBindings sees 0x3 & 0x3 != 0 and
            // reads the model.
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners of the bindable viewModel property, id 5, that it changed.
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
        // Taking and clearing the bits in one locked step means a flag set while the views are
        // being written starts a new pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelCbMethodBankSubtitle = null;
        java.lang.String viewModelIban = null;
        java.lang.String viewModelBic = null;
        java.lang.String viewModelCbMethodBankDisclamer = null;
        java.lang.String viewModelSaveBt = null;
        fr.mivaro.quoty.ui.account.AccountViewModel viewModel = mViewModel;

        // Both blocks test the same mask, so the model is read only in a pass that also writes all
        // five texts.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model every text is set to null and appears empty.
                if (viewModel != null) {
                    // read viewModel.getCbMethodBankSubtitle()
                    viewModelCbMethodBankSubtitle = viewModel.getCbMethodBankSubtitle();
                    // read viewModel.getIban()
                    viewModelIban = viewModel.getIban();
                    // read viewModel.getBic()
                    viewModelBic = viewModel.getBic();
                    // read viewModel.getCbMethodBankDisclamer()
                    viewModelCbMethodBankDisclamer = viewModel.getCbMethodBankDisclamer();
                    // read viewModel.getSaveBt()
                    viewModelSaveBt = viewModel.getSaveBt();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelCbMethodBankSubtitle);
            // The IBAN and BIC labels receive getIban and getBic; the edit texts in slots 7 and 8
            // are never written here.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelIban);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelBic);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelCbMethodBankDisclamer);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.saveBt, viewModelSaveBt);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
