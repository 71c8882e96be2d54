/*
 * Fills the PayPal form with four texts from an AccountViewModel. The constructor takes views from
 * a 7-slot array: 1 to 3 are the texts, 4 the save button, 5 the app bar and 6 the email field.
 * setViewModel and invalidateAll mark dirty bits under a lock and request a rebind.
 * executeBindings then reads the model once and writes the texts; the email field itself is never
 * written here.
 */
package fr.mivaro.quoty.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fr.mivaro.quoty.R;

/**
 * Binds the subtitle, the email label, the disclaimer and the save button text. The email field
 * is an id-only lookup in slot 6; its content is set by CbMethodsPaypalFragment.
 */
public class FragmentAcctCbPaypalBindingImpl extends FragmentAcctCbPaypalBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only email_et is looked up by id; every view with a bound text is found by its binding_N
     * tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.email_et, 6);
    }
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    /**
     * Binding of the included app bar; this class never sets its variables.
     */
    @Nullable
    private final fr.mivaro.quoty.databinding.AppBarBinding mboundView5;

    public FragmentAcctCbPaypalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: 0 is the root; the others are found by binding_N tag or by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentAcctCbPaypalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Email field from id slot 6 and button from tag slot 4; a local field count of 0 means
        // nothing observable is tracked.
        super(bindingComponent, root, 0
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (android.widget.Button) bindings[4]
            );
        // Removes the binding_N marker from the button, since the binding now holds the reference.
        this.saveBt.setTag(null);
        // Slot 5 may be empty (an <include> tag is not copied); mboundView5 is then null.
        this.mboundView5 = bindings[5] != null ? fr.mivaro.quoty.databinding.AppBarBinding.bind((android.view.View) bindings[5]) : null;
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        // Tags the root with this binding so it can be found again from the view.
        setRootTag(root);
        // Leaves flag 0x2 set, so the first pass writes every text even with a null model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment drops a pending 0x1, but the 0x3 mask in executeBindings still reads
                // the model.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings; calls before it runs merge into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero only between a set bit and the pass that clears it.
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
            // Example: with flags 0 after a pass, setViewModel makes them 0x1; 0x1 & 0x3 != 0, so
            // the next pass reads the model again.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of the bindable viewModel property, id 5.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so field changes never cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing in one locked step keeps a bit set during the writes for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelCbMethodPaypalSubtitle = null;
        java.lang.String viewModelPaypalEmail = null;
        java.lang.String viewModelCbMethodPaypalDisclamer = null;
        java.lang.String viewModelSaveBt = null;
        fr.mivaro.quoty.ui.account.AccountViewModel viewModel = mViewModel;

        // The reads and the writes use the same mask, so all four texts are refreshed together.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model every text is set to null and appears empty.
                if (viewModel != null) {
                    // read viewModel.getCbMethodPaypalSubtitle()
                    viewModelCbMethodPaypalSubtitle = viewModel.getCbMethodPaypalSubtitle();
                    // read viewModel.getPaypalEmail()
                    viewModelPaypalEmail = viewModel.getPaypalEmail();
                    // read viewModel.getCbMethodPaypalDisclamer()
                    viewModelCbMethodPaypalDisclamer = viewModel.getCbMethodPaypalDisclamer();
                    // read viewModel.getSaveBt()
                    viewModelSaveBt = viewModel.getSaveBt();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelCbMethodPaypalSubtitle);
            // The email label gets getPaypalEmail; the user's address stays in emailEt.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelPaypalEmail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelCbMethodPaypalDisclamer);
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
