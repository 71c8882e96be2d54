/*
 * Binds the login screen's views to a LoginViewModel and writes eight of its strings as texts or
 * hints. Construction maps the layout into twelve slots, passes ten of them to the superclass,
 * binds an included app bar when present, clears binding tags and invalidates. setLoginModel and
 * invalidateAll raise dirty bits and request a rebind. When bit 0x1 or 0x2 is set, executeBindings
 * consumes the bits and copies every string at once.
 */
package fr.mivaro.quoty.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import fr.mivaro.quoty.R;

public class FragmentAcctLoginBindingImpl extends FragmentAcctLoginBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the two edit texts are located by id, in slots 10 and 11; the other slots come from
        // binding tags. That is why emailEt and pwdEt are absent from the setTag(null) calls
        // below.
        sViewsWithIds.put(R.id.email_et, 10);
        sViewsWithIds.put(R.id.pwd_et, 11);
    }
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @Nullable
    private final fr.mivaro.quoty.databinding.AppBarBinding mboundView9;

    public FragmentAcctLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentAcctLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With zero observed fields, changes inside the model never trigger a rebind here; only a
        // new setLoginModel or invalidateAll does.
        super(bindingComponent, root, 0
            , (com.google.android.material.textfield.TextInputEditText) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[11]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.Button) bindings[7]
            );
        this.emailTil.setTag(null);
        this.fbBt.setTag(null);
        this.googleBt.setTag(null);
        this.loginHeader.setTag(null);
        // A missing slot 9 leaves the app bar binding null rather than failing.
        this.mboundView9 = (bindings[9] != null) ? fr.mivaro.quoty.databinding.AppBarBinding.bind((android.view.View) bindings[9]) : null;
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.orTv.setTag(null);
        this.pwdTil.setTag(null);
        this.recoverBt.setTag(null);
        this.submitBt.setTag(null);
        setRootTag(root);
        // Forces the first pass, so every text and hint is written, as null while no model is set.
        invalidateAll();
    }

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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Accepts only variable id 1; other ids return false and leave the model unchanged.
            if (1 == variableId) {
                setLoginModel((fr.mivaro.quoty.ui.account.auth.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLoginModel(@Nullable fr.mivaro.quoty.ui.account.auth.LoginViewModel LoginModel) {
        this.mLoginModel = LoginModel;
        synchronized(this) {
            // The OR keeps any bit already pending, so a queued full invalidation is not lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and resetting the flags together means a setter running afterwards marks a
            // new pass instead of being swallowed.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // loginModel
        fr.mivaro.quoty.ui.account.auth.LoginViewModel loginModel = mLoginModel;
        // loginModel != null
        boolean loginModelJavaLangObjectNull = false;
        // loginModel.getLoginSubmit()
        java.lang.String loginModelLoginSubmit = null;
        // loginModel.getFacebook()
        java.lang.String loginModelFacebook = null;
        // loginModel.getRecoverPwd()
        java.lang.String loginModelRecoverPwd = null;
        // loginModel.getGoogle()
        java.lang.String loginModelGoogle = null;
        // loginModel.getLoginOr()
        java.lang.String loginModelLoginOr = null;
        // loginModel.getPasswordHint()
        java.lang.String loginModelPasswordHint = null;
        // loginModel.getWelcomeLogin()
        java.lang.String loginModelWelcomeLogin = null;
        // loginModel.getEmailHint()
        java.lang.String loginModelEmailHint = null;



        loginModelJavaLangObjectNull = (loginModel) != (null);
        // Reads all eight strings only when the model is non-null; with a null model they all stay
        // null.
        if ((dirtyFlags & 0x3L) != 0 && loginModelJavaLangObjectNull) {


            loginModelLoginSubmit = loginModel.getLoginSubmit();
            loginModelFacebook = loginModel.getFacebook();
            loginModelRecoverPwd = loginModel.getRecoverPwd();
            loginModelGoogle = loginModel.getGoogle();
            loginModelLoginOr = loginModel.getLoginOr();
            loginModelPasswordHint = loginModel.getPasswordHint();
            loginModelWelcomeLogin = loginModel.getWelcomeLogin();
            loginModelEmailHint = loginModel.getEmailHint();
        }
        // Example: invalidateAll leaves 0x2, and 0x2 & 0x3 is 2, so all eight views are rewritten
        // even though bit 0x1 is clear.
        if ((dirtyFlags & 0x3L) != 0) {

            // The two hints go to the TextInputLayout wrappers, not to the edit texts.
            this.emailTil.setHint(loginModelEmailHint);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fbBt, loginModelFacebook);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.googleBt, loginModelGoogle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loginHeader, loginModelWelcomeLogin);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orTv, loginModelLoginOr);
            this.pwdTil.setHint(loginModelPasswordHint);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.recoverBt, loginModelRecoverPwd);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.submitBt, loginModelLoginSubmit);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loginModel
        flag 1 (0x2L): null
    flag mapping end*/
}
