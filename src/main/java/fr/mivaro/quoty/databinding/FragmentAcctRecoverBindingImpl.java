/*
 * Concrete binding for the fragment_acct_recover layout. The public constructor gathers the
 * layout's six view slots, wires them into the superclass fields and schedules a first pass.
 * setLoginModel raises a dirty bit and requests a rebind. executeBindings clears the bits under
 * the lock and copies the model's recover button label, email hint and welcome header into the
 * views, writing null when no model is set.
 */
package fr.mivaro.quoty.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import fr.mivaro.quoty.R;

public class FragmentAcctRecoverBindingImpl extends FragmentAcctRecoverBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Only email_et is found by id alone; it lands in slot 5, the last of the six slots.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.email_et, 5);
    }
    // views
    @Nullable
    private final AppBarBinding mboundView0;
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView01;

    public FragmentAcctRecoverBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    /**
     * Slots are 0 for the root coordinator layout, 1 for the header, 2 for the email layout, 3 for
     * the submit button, 4 for the included app bar and 5 for the email field. The super call must
     * keep this order for the casts to match.
     */
    private FragmentAcctRecoverBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.Button) bindings[3]
            );
        this.emailTil.setTag(null); 
        this.loginHeader.setTag(null); 
        // included app bar layout
        this.mboundView0 = (bindings[4] != null) ? AppBarBinding.bind((View) bindings[4]) : null;
        // The app bar binding above exists only if slot 4 found a view.
        this.mboundView01 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView01.setTag(null); 
        this.submitBt.setTag(null); 
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets flag 1 (0x2), which falls inside the 0x3 mask in executeBindings, so it forces the same
     * full rebind as a new model.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Accepts only variable id 1, the id setLoginModel notifies; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setLoginModel((fr.mivaro.quoty.ui.account.auth.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * A null model is accepted and clears the three labels on the next pass.
     */
    @Override
    public void setLoginModel(@Nullable fr.mivaro.quoty.ui.account.auth.LoginViewModel LoginModel) {
        this.mLoginModel = LoginModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Swaps the dirty bits out under the lock, so a setter racing with this pass triggers another
     * rebind rather than being dropped.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String loginModelRecoverBt = null;
        java.lang.String loginModelEmailHint = null;
        java.lang.String loginModelWelcomeRecover = null;
        fr.mivaro.quoty.ui.account.auth.LoginViewModel loginModel = mLoginModel;

        // After setLoginModel the bits are 0x1, and 0x1 & 0x3 = 1, so all three getters run.
        // Without a model the three values stay null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (loginModel != null) {
                    // read loginModel.recoverBt
                    loginModelRecoverBt = loginModel.getRecoverBt();
                    // read loginModel.emailHint
                    loginModelEmailHint = loginModel.getEmailHint();
                    // read loginModel.welcomeRecover
                    loginModelWelcomeRecover = loginModel.getWelcomeRecover();
                }
        }
        // The email hint goes on the TextInputLayout, while the header and button text go through
        // TextViewBindingAdapter.setText, which skips a view already showing the same text.
        if ((dirtyFlags & 0x3L) != 0) {

            this.emailTil.setHint(loginModelEmailHint);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loginHeader, loginModelWelcomeRecover);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.submitBt, loginModelRecoverBt);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loginModel
        flag 1 (0x2L): null
    flag mapping end*/
}
