/*
 * Fills the password-reset screen from a LoginViewModel: the header text, the submit button text
 * and the hints of the two password layouts. The constructor maps eight view slots, passes six of
 * them to the parent, binds the app bar in slot 5 when it is present and schedules a first bind.
 * setLoginModel, or setVariable with id 1, sets bit 0x1 and requests a rebind. executeBindings
 * takes and clears the flags under a lock and reads four getters when 0x1 or 0x2 is set.
 */
package fr.mivaro.quoty.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fr.mivaro.quoty.R;

public class FragmentAcctResetPwdBindingImpl extends FragmentAcctResetPwdBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The two edit texts are found by id into slots 6 and 7; they receive no values, so their tags
     * are left as they are.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.pwd_et, 6);
        sViewsWithIds.put(R.id.pwd2_et, 7);
    }
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView01;
    /**
     * Null when slot 5 holds no view.
     */
    @Nullable
    private final fr.mivaro.quoty.databinding.AppBarBinding mboundView0;

    public FragmentAcctResetPwdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the length of the bindings array, covering slots 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentAcctResetPwdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            , (android.widget.Button) bindings[4]
            );
        // Tags are cleared on the root and on the four views that executeBindings writes.
        this.loginHeader.setTag(null);
        this.mboundView0 = bindings[5] != null ? fr.mivaro.quoty.databinding.AppBarBinding.bind((android.view.View) bindings[5]) : null;
        this.mboundView01 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.pwd2Til.setTag(null);
        this.pwdTil.setTag(null);
        this.submitBt.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigns 0x2 instead of OR-ing it; the mask 0x3 in executeBindings still catches a dropped
     * 0x1.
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
     * Only id 1 is handled; any other id returns false. An object that is not a LoginViewModel
     * throws ClassCastException.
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
     * The model is stored before the flag is set, so the requested pass sees it; a null model
     * makes the header, the button and both hints null.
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

    /**
     * Nothing inside the model is observed, so only setLoginModel or invalidateAll starts a new
     * pass.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Example: 0x2 from the constructor OR-ed with 0x1 from setLoginModel gives 0x3 before the
     * first pass. A single pass then applies the new model, and the flags go back to 0.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String passwordHint = null;
        java.lang.String confirmHint = null;
        java.lang.String welcomeReset = null;
        // Read once, so all four getters in this pass use the same model.
        fr.mivaro.quoty.ui.account.auth.LoginViewModel loginModel = mLoginModel;
        java.lang.String resetSubmit = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (loginModel != null) {
                    // read loginModel.passwordHint
                    passwordHint = loginModel.getPasswordHint();
                    // read loginModel.confirmHint
                    confirmHint = loginModel.getConfirmHint();
                    // read loginModel.welcomeReset
                    welcomeReset = loginModel.getWelcomeReset();
                    // read loginModel.resetSubmit
                    resetSubmit = loginModel.getResetSubmit();
                }


        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The submit button text goes through the same text adapter as the header, while the
            // two TextInputLayouts get setHint.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loginHeader, welcomeReset);
            this.pwd2Til.setHint(confirmHint);
            this.pwdTil.setHint(passwordHint);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.submitBt, resetSubmit);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loginModel
        flag 1 (0x2L): null
    flag mapping end*/
}
