/*
 * Binds the account profile layout to an AccountViewModel. The public constructor collects the
 * layout's views, passes them to the superclass fields and schedules a first binding pass. Setting
 * the model through setProfileModel or setVariable raises a dirty bit and requests a rebind.
 * executeBindings then takes and clears the dirty bits under the object's lock, reads every label
 * from the model once, and writes them as hints on the text input layouts and as text on the
 * subtitles, buttons, check boxes and radio buttons. No field of the model is observed, so new
 * labels appear only when the model is set again or everything is invalidated.
 */
package fr.mivaro.quoty.databinding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import fr.mivaro.quoty.R;

public class FragmentAcctProfileBindingImpl extends FragmentAcctProfileBinding  {

    /**
     * No include table is handed to mapBindings; the app bar in slot 24 is bound by hand in the
     * constructor instead.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots of the bindings array for views that have an id but no binding
     * expression. Slots 25 to 42 are filled this way, so the array needs 43 entries.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.resendEmail, 25);
        sViewsWithIds.put(R.id.email_et, 26);
        sViewsWithIds.put(R.id.sex, 27);
        sViewsWithIds.put(R.id.name_et, 28);
        sViewsWithIds.put(R.id.surname_et, 29);
        sViewsWithIds.put(R.id.birthday_et, 30);
        sViewsWithIds.put(R.id.birthday_bt, 31);
        sViewsWithIds.put(R.id.clear_birthday_bt, 32);
        sViewsWithIds.put(R.id.address1_et, 33);
        sViewsWithIds.put(R.id.address2_et, 34);
        sViewsWithIds.put(R.id.phone_et, 35);
        sViewsWithIds.put(R.id.postal_code_et, 36);
        sViewsWithIds.put(R.id.localitate_et, 37);
        sViewsWithIds.put(R.id.old_pwd, 38);
        sViewsWithIds.put(R.id.old_pwd_et, 39);
        sViewsWithIds.put(R.id.new_pwd1_et, 40);
        sViewsWithIds.put(R.id.new_pwd2_et, 41);
        sViewsWithIds.put(R.id.checkbox_holder, 42);
    }
    // views
    @Nullable
    private final AppBarBinding mboundView0;
    /**
     * Root view of the layout, taken from slot 0 of the bindings array.
     */
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView01;
    /**
     * The three subtitle views come from slots 2, 4 and 5. They have no superclass field, so this
     * class keeps its own references in order to set their text.
     */
    @NonNull
    private final android.widget.TextView acctSubtitle1View;
    @NonNull
    private final android.widget.TextView acctSubtitle2View;
    @NonNull
    private final android.widget.TextView acctSubtitle3View;
    /**
     * Label shown with the sex choice, taken from slot 6.
     */
    @NonNull
    private final android.widget.TextView sexLabelView;

    /**
     * Entry point used when the layout is inflated or bound. mapBindings walks the view tree under
     * root once and returns a 43-slot array of views, which the private constructor casts into
     * typed fields. A slot whose view is not found stays null.
     */
    public FragmentAcctProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
    }
    /**
     * Slot order is fixed by the layout. Each cast below must match the view type at that index
     * and the superclass parameter order. Otherwise a ClassCastException is thrown, or, where
     * neighbouring types coincide, two fields are silently swapped. The 0 passed to super means no
     * observable fields are tracked.
     */
    private FragmentAcctProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.textfield.TextInputEditText) bindings[33]
            , (com.google.android.material.textfield.TextInputLayout) bindings[12]
            , (com.google.android.material.textfield.TextInputEditText) bindings[34]
            , (com.google.android.material.textfield.TextInputLayout) bindings[13]
            , (android.widget.Button) bindings[31]
            , (com.google.android.material.textfield.TextInputEditText) bindings[30]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.ImageButton) bindings[32]
            , (android.widget.Button) bindings[23]
            , (com.google.android.material.textfield.TextInputEditText) bindings[26]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[37]
            , (com.google.android.material.textfield.TextInputLayout) bindings[16]
            , (com.google.android.material.textfield.TextInputEditText) bindings[28]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (com.google.android.material.textfield.TextInputEditText) bindings[40]
            , (com.google.android.material.textfield.TextInputLayout) bindings[18]
            , (com.google.android.material.textfield.TextInputEditText) bindings[41]
            , (com.google.android.material.textfield.TextInputLayout) bindings[19]
            , (android.widget.FrameLayout) bindings[38]
            , (com.google.android.material.textfield.TextInputEditText) bindings[39]
            , (com.google.android.material.textfield.TextInputLayout) bindings[17]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[21]
            , (com.google.android.material.textfield.TextInputEditText) bindings[35]
            , (com.google.android.material.textfield.TextInputLayout) bindings[14]
            , (com.google.android.material.textfield.TextInputEditText) bindings[36]
            , (com.google.android.material.textfield.TextInputLayout) bindings[15]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[20]
            , (android.widget.TextView) bindings[25]
            , (android.widget.Button) bindings[22]
            , (android.widget.Button) bindings[1]
            , (android.widget.RadioGroup) bindings[27]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioButton) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[29]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            );
        // Clearing the tags removes the markers mapBindings used to find the views that carry
        // binding expressions.
        this.address1Til.setTag(null); 
        this.address2Til.setTag(null); 
        this.birthdayTil.setTag(null); 
        this.deleteBt.setTag(null); 
        this.emailTil.setTag(null); 
        this.localitateTil.setTag(null); 
        // included app bar layout
        this.mboundView0 = (bindings[24] != null) ? AppBarBinding.bind((View) bindings[24]) : null;
        // The app bar binding above is created only when slot 24 holds a view; otherwise
        // mboundView0 stays null. Slot 0 is the root coordinator layout.
        this.mboundView01 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView01.setTag(null); 
        this.acctSubtitle1View = (android.widget.TextView) bindings[2];
        this.acctSubtitle1View.setTag(null); 
        this.acctSubtitle2View = (android.widget.TextView) bindings[4];
        this.acctSubtitle2View.setTag(null); 
        this.acctSubtitle3View = (android.widget.TextView) bindings[5];
        this.acctSubtitle3View.setTag(null); 
        this.sexLabelView = (android.widget.TextView) bindings[6];
        this.sexLabelView.setTag(null); 
        this.nameTil.setTag(null); 
        this.newPwd1Til.setTag(null); 
        this.newPwd2Til.setTag(null); 
        this.oldPwdTil.setTag(null); 
        this.partnersCb.setTag(null); 
        this.phoneTil.setTag(null); 
        this.postalCodeTil.setTag(null); 
        this.quotyCb.setTag(null); 
        this.saveBt.setTag(null); 
        this.sendEmail.setTag(null); 
        this.sexF.setTag(null); 
        this.sexM.setTag(null); 
        this.surnameTil.setTag(null); 
        // Tags the root with this binding so a later lookup on the same view returns it instead of
        // binding again.
        setRootTag(root);
        // Replaces the all-ones initial dirty mask with a single pending flag and schedules the
        // first executeBindings. The views therefore get their labels on that pass, or null values
        // if no model has been set yet.
        invalidateAll();
    }

    /**
     * Sets flag 1 (0x2), which executeBindings treats like a model change because both bits fall
     * inside its 0x3 mask. Assigning instead of OR-ing loses flag 0, but every bit leads to the
     * same full rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Reports true while any dirty bit waits for executeBindings. The read uses the same lock as
     * the setters, so a flag raised on another thread is seen.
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
     * Generic way to set a layout variable by id. Only id 2, the id setProfileModel passes to
     * notifyPropertyChanged, is accepted; any other id returns false and changes nothing. A value
     * that is not an AccountViewModel fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setProfileModel((fr.mivaro.quoty.ui.account.AccountViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model before raising flag 0, so the later pass reads the new reference. Null is
     * accepted and clears every bound hint and text on the next pass. The rebind is deferred, so
     * several quick calls end in one pass with the last model.
     */
    @Override
    public void setProfileModel(@Nullable fr.mivaro.quoty.ui.account.AccountViewModel ProfileModel) {
        this.mProfileModel = ProfileModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Always false because no observable field is registered. Model changes reach the views only
     * through setProfileModel or invalidateAll.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Snapshots the dirty bits and zeroes them under the lock. A setter that runs while the views
     * are being updated then raises a fresh flag and gets its own pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every value starts as null, so a null model yields null hints and texts, which wipes
        // what the views showed before.
        java.lang.String profileModelGetPartners = null;
        java.lang.String profileModelGetPhone = null;
        java.lang.String profileModelGetAddress1 = null;
        java.lang.String profileModelResendEmail = null;
        java.lang.String profileModelGetNameHint = null;
        java.lang.String profileModelGetConfirmNewPwdLabel = null;
        java.lang.String profileModelGetAcctSubtitle2 = null;
        java.lang.String profileModelSaveAccount = null;
        java.lang.String profileModelGetZipCode = null;
        java.lang.String profileModelGetNewPwdLabel = null;
        java.lang.String profileModelGetAddress2 = null;
        java.lang.String profileModelGetOldPwdLabel = null;
        java.lang.String profileModelGetEmailHint = null;
        java.lang.String profileModelGetLocalitate = null;
        java.lang.String profileModelGetSexLabel = null;
        java.lang.String profileModelGetSexM = null;
        java.lang.String profileModelGetSurnameHint = null;
        java.lang.String profileModelGetOwn = null;
        java.lang.String profileModelGetBirthday = null;
        java.lang.String profileModelGetAcctSubtitle1 = null;
        Spanned profileModelGetAcctSubtitle3 = null;
        java.lang.String profileModelGetSexF = null;
        java.lang.String profileModelDeleteAccount = null;
        fr.mivaro.quoty.ui.account.AccountViewModel profileModel = mProfileModel;

        // Either bit counts. 0x1 from setProfileModel gives 0x1 & 0x3 = 1, and 0x2 from
        // invalidateAll gives 2; both are non-zero, so every getter is read. With no bits set,
        // nothing is read or written.
        if ((dirtyFlags & 0x3L) != 0) {



                // Each getter, and each of the calls resendEmail, saveAccount and deleteAccount,
                // runs once per pass. Their String results are used only as labels here.
                if (profileModel != null) {
                    // read profileModel.partners
                    profileModelGetPartners = profileModel.getPartners();
                    // read profileModel.phone
                    profileModelGetPhone = profileModel.getPhone();
                    // read profileModel.address1
                    profileModelGetAddress1 = profileModel.getAddress1();
                    // read profileModel.nameHint
                    profileModelGetNameHint = profileModel.getNameHint();
                    // read profileModel.resendEmail()
                    profileModelResendEmail = profileModel.resendEmail();
                    // read profileModel.confirmNewPwdLabel
                    profileModelGetConfirmNewPwdLabel = profileModel.getConfirmNewPwdLabel();
                    // read profileModel.acctSubtitle2
                    profileModelGetAcctSubtitle2 = profileModel.getAcctSubtitle2();
                    // read profileModel.saveAccount()
                    profileModelSaveAccount = profileModel.saveAccount();
                    // read profileModel.zipCode
                    profileModelGetZipCode = profileModel.getZipCode();
                    // read profileModel.newPwdLabel
                    profileModelGetNewPwdLabel = profileModel.getNewPwdLabel();
                    // read profileModel.address2
                    profileModelGetAddress2 = profileModel.getAddress2();
                    // read profileModel.oldPwdLabel
                    profileModelGetOldPwdLabel = profileModel.getOldPwdLabel();
                    // read profileModel.emailHint
                    profileModelGetEmailHint = profileModel.getEmailHint();
                    // read profileModel.localitate
                    profileModelGetLocalitate = profileModel.getLocalitate();
                    // read profileModel.sexLabel
                    profileModelGetSexLabel = profileModel.getSexLabel();
                    // read profileModel.sexM
                    profileModelGetSexM = profileModel.getSexM();
                    // read profileModel.surnameHint
                    profileModelGetSurnameHint = profileModel.getSurnameHint();
                    // read profileModel.own
                    profileModelGetOwn = profileModel.getOwn();
                    // read profileModel.birthday
                    profileModelGetBirthday = profileModel.getBirthday();
                    // read profileModel.acctSubtitle1
                    profileModelGetAcctSubtitle1 = profileModel.getAcctSubtitle1();
                    // read profileModel.acctSubtitle3
                    profileModelGetAcctSubtitle3 = profileModel.getAcctSubtitle3();
                    // read profileModel.sexF
                    profileModelGetSexF = profileModel.getSexF();
                    // read profileModel.deleteAccount()
                    profileModelDeleteAccount = profileModel.deleteAccount();
                }
        }
        // Text input layouts receive their labels as floating hints. Plain views go through
        // TextViewBindingAdapter.setText, which leaves a view untouched when its text already
        // equals the new value.
        if ((dirtyFlags & 0x3L) != 0) {

            this.address1Til.setHint(profileModelGetAddress1);
            this.address2Til.setHint(profileModelGetAddress2);
            this.birthdayTil.setHint(profileModelGetBirthday);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deleteBt, profileModelDeleteAccount);
            this.emailTil.setHint(profileModelGetEmailHint);
            this.localitateTil.setHint(profileModelGetLocalitate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.acctSubtitle1View, profileModelGetAcctSubtitle1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.acctSubtitle2View, profileModelGetAcctSubtitle2);
            // The third subtitle receives a Spanned, so any styling spans it carries reach the
            // view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.acctSubtitle3View, profileModelGetAcctSubtitle3);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sexLabelView, profileModelGetSexLabel);
            this.nameTil.setHint(profileModelGetNameHint);
            this.newPwd1Til.setHint(profileModelGetNewPwdLabel);
            this.newPwd2Til.setHint(profileModelGetConfirmNewPwdLabel);
            this.oldPwdTil.setHint(profileModelGetOldPwdLabel);
            // Check boxes and radio buttons are TextViews as well, so their labels use the same
            // adapter.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.partnersCb, profileModelGetPartners);
            this.phoneTil.setHint(profileModelGetPhone);
            this.postalCodeTil.setHint(profileModelGetZipCode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.quotyCb, profileModelGetOwn);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.saveBt, profileModelSaveAccount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sendEmail, profileModelResendEmail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sexF, profileModelGetSexF);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sexM, profileModelGetSexM);
            this.surnameTil.setHint(profileModelGetSurnameHint);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): profileModel
        flag 1 (0x2L): null
    flag mapping end*/
}
