/*
 * Connects the registration layout's views to a LoginViewModel held in mRegisterModel, copying
 * twelve of its string getters into button texts, checkbox labels, a header and three input hints.
 * The constructor resolves 26 view slots with mapBindings, passes most of them to the parent
 * class, clears view tags and schedules a first bind through invalidateAll. setRegisterModel, or
 * setVariable with id 3, stores the model, sets bit 0x1 of mDirtyFlags and requests a rebind.
 * executeBindings later copies and clears the flags under a lock and writes every string when
 * either low bit is set. No field of the model is observed, so only a new setRegisterModel call or
 * invalidateAll causes another pass.
 */
package fr.mivaro.quoty.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fr.mivaro.quoty.R;

public class FragmentAcctRegisterBindingImpl extends FragmentAcctRegisterBinding {

    /**
     * mapBindings receives no include table; slot 15 is still turned into an AppBarBinding by the
     * constructor when a view lands there.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 16 to 25 of the bindings array, so mapBindings stores these views by
     * id; slots 0 to 15 are filled from the views the layout tags for binding.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.invite_code_fbgoogle_frame, 16);
        sViewsWithIds.put(R.id.invite_code_fb_google, 17);
        sViewsWithIds.put(R.id.my_invite_code_fb_google, 18);
        sViewsWithIds.put(R.id.email_et, 19);
        sViewsWithIds.put(R.id.pwd_et, 20);
        sViewsWithIds.put(R.id.pwd2_et, 21);
        sViewsWithIds.put(R.id.invite_code_email_frame, 22);
        sViewsWithIds.put(R.id.invite_code, 23);
        sViewsWithIds.put(R.id.my_invite_code, 24);
        sViewsWithIds.put(R.id.checkbox_holder, 25);
    }
    /**
     * Root layout taken from slot 0.
     */
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView01;
    /**
     * Text view in slot 7 that shows passwordLabel; it is kept here because the parent class has
     * no field for it.
     */
    @NonNull
    private final android.widget.TextView mboundView7;
    /**
     * Stays null when slot 15 holds no view.
     */
    @Nullable
    private final fr.mivaro.quoty.databinding.AppBarBinding mboundView0;

    /**
     * 26 is the length of the bindings array, one slot for each index from 0 to 25 read below.
     */
    public FragmentAcctRegisterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    /**
     * The parent takes the views in its own parameter order, not slot order: slot 5 comes first
     * and the checkbox_holder layout from slot 25 third. The 0 tells the parent that no observable
     * fields are tracked.
     */
    private FragmentAcctRegisterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[13]
            , (android.widget.LinearLayout) bindings[25]
            , (com.google.android.material.textfield.TextInputEditText) bindings[19]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[23]
            , (android.widget.FrameLayout) bindings[22]
            , (com.google.android.material.textfield.TextInputLayout) bindings[17]
            , (android.widget.FrameLayout) bindings[16]
            , (android.widget.TextView) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[24]
            , (com.google.android.material.textfield.TextInputEditText) bindings[18]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[10]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[11]
            , (com.google.android.material.textfield.TextInputEditText) bindings[21]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (com.google.android.material.textfield.TextInputEditText) bindings[20]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (android.widget.Button) bindings[14]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[4]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[12]
            );
        // Tags are cleared only on views that receive a value in executeBindings; views found only
        // by id, such as slots 19 to 21, keep theirs.
        this.checkTermsBt0.setTag(null);
        this.checkTermsBt1.setTag(null);
        this.emailTil.setTag(null);
        this.fbBt.setTag(null);
        this.googleBt.setTag(null);
        this.loginHeader.setTag(null);
        // Wraps the included app bar view in its own binding, or leaves the field null when the
        // slot is empty.
        this.mboundView0 = bindings[15] != null ? fr.mivaro.quoty.databinding.AppBarBinding.bind((android.view.View) bindings[15]) : null;
        this.mboundView01 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.ownCb.setTag(null);
        this.partnersCb.setTag(null);
        this.pwd2Til.setTag(null);
        this.pwdTil.setTag(null);
        this.submitBt.setTag(null);
        this.termsCb0.setTag(null);
        this.termsCb1.setTag(null);
        // This must run after every field above is assigned, because the rebind it requests makes
        // executeBindings dereference these views.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigns 0x2 instead of OR-ing it, which drops a pending 0x1. No update is lost, because
     * executeBindings treats both bits alike through mask 0x3.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Returns true from construction until the first executeBindings, since the field starts as
     * all ones and invalidateAll then leaves 0x2.
     */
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
     * Only id 3 is handled; any other id returns false and changes nothing. For id 3, an object
     * that is not a LoginViewModel throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setRegisterModel((fr.mivaro.quoty.ui.account.auth.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is written before the flag is set, so the pass that requestRebind starts reads the
     * new model. Null is accepted and turns every bound text and hint into null.
     */
    @Override
    public void setRegisterModel(@Nullable fr.mivaro.quoty.ui.account.auth.LoginViewModel RegisterModel) {
        this.mRegisterModel = RegisterModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * No model field is observed, so a change inside the model never starts a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copying and zeroing the flags inside one lock means a setter called during the pass marks
     * work for the next pass instead of being wiped. Example: after setRegisterModel on a settled
     * binding the flags are 0x1, and 0x1 & 0x3 = 1, so all twelve getters are read and fourteen
     * views are updated.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String passwordHint = null;
        java.lang.String readTerms = null;
        java.lang.String emailHint = null;
        // Read once into a local, so every view in this pass uses the same model even if the field
        // is replaced meanwhile.
        fr.mivaro.quoty.ui.account.auth.LoginViewModel registerModel = mRegisterModel;
        java.lang.String welcomeRegister = null;
        java.lang.String facebookRegister = null;
        java.lang.String confirmHint = null;
        java.lang.String own = null;
        java.lang.String registerSubmit = null;
        java.lang.String passwordLabel = null;
        java.lang.String partners = null;
        java.lang.String terms = null;
        java.lang.String googleRegister = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model every string keeps its null default, and the block below still
                // passes null to each view.
                if (registerModel != null) {
                    // read registerModel.passwordHint
                    passwordHint = registerModel.getPasswordHint();
                    // read registerModel.readTerms
                    readTerms = registerModel.getReadTerms();
                    // read registerModel.emailHint
                    emailHint = registerModel.getEmailHint();
                    // read registerModel.welcomeRegister
                    welcomeRegister = registerModel.getWelcomeRegister();
                    // read registerModel.facebookRegister
                    facebookRegister = registerModel.getFacebookRegister();
                    // read registerModel.confirmHint
                    confirmHint = registerModel.getConfirmHint();
                    // read registerModel.own
                    own = registerModel.getOwn();
                    // read registerModel.registerSubmit
                    registerSubmit = registerModel.getRegisterSubmit();
                    // read registerModel.passwordLabel
                    passwordLabel = registerModel.getPasswordLabel();
                    // read registerModel.partners
                    partners = registerModel.getPartners();
                    // read registerModel.terms
                    terms = registerModel.getTerms();
                    // read registerModel.googleRegister
                    googleRegister = registerModel.getGoogleRegister();
                }


        }
        if ((dirtyFlags & 0x3L) != 0) {

            // readTerms and terms each feed two views, so the paired controls always show the same
            // text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.checkTermsBt0, readTerms);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.checkTermsBt1, readTerms);
            // TextInputLayout hints are set directly with setHint, not through the text adapter.
            this.emailTil.setHint(emailHint);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fbBt, facebookRegister);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.googleBt, googleRegister);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loginHeader, welcomeRegister);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, passwordLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ownCb, own);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.partnersCb, partners);
            this.pwd2Til.setHint(confirmHint);
            this.pwdTil.setHint(passwordHint);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.submitBt, registerSubmit);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.termsCb0, terms);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.termsCb1, terms);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): registerModel
        flag 1 (0x2L): null
    flag mapping end*/
}
