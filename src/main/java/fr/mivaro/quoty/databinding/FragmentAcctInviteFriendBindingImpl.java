/*
 * Binds the invite-friend screen's views to an AccountViewModel and copies two of its strings onto
 * the byEmail and byExternal buttons. The constructor maps the inflated layout into a twelve-slot
 * array, hands the slots to the superclass, clears the binding tags and calls invalidateAll.
 * setProfileModel and invalidateAll set a bit in mDirtyFlags and request a rebind. executeBindings
 * then takes and clears those bits under the lock and pushes the model's texts to the views.
 */
package fr.mivaro.quoty.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import fr.mivaro.quoty.R;

public class FragmentAcctInviteFriendBindingImpl extends FragmentAcctInviteFriendBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 4 to 11 of the bindings array; slots 0 to 3 have no entry here,
        // so mapBindings fills them from the views' binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.invite_description, 4);
        sViewsWithIds.put(R.id.inviteCode, 5);
        sViewsWithIds.put(R.id.shareByMail, 6);
        sViewsWithIds.put(R.id.surname_til, 7);
        sViewsWithIds.put(R.id.friendEmail, 8);
        sViewsWithIds.put(R.id.OR, 9);
        sViewsWithIds.put(R.id.OpwnHIW, 10);
        sViewsWithIds.put(R.id.HelpButton, 11);
    }
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @Nullable
    private final fr.mivaro.quoty.databinding.AppBarBinding mboundView3;

    public FragmentAcctInviteFriendBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 12 sizes the array and must exceed the highest slot used, which is 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentAcctInviteFriendBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The zero means no observable fields are tracked, which matches onFieldChange returning
        // false for every id.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            );
        this.byEmail.setTag(null);
        this.byExternal.setTag(null);
        // If slot 3 is absent, no AppBarBinding is created and the field stays null.
        this.mboundView3 = (bindings[3] != null) ? fr.mivaro.quoty.databinding.AppBarBinding.bind((android.view.View) bindings[3]) : null;
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Invalidating here makes the first executeBindings pass write both texts, as null, even
        // before any model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending 0x1 bit is replaced; bit 0x2 alone still
                // satisfies the 0x3 mask checked in executeBindings.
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
            // Only id 2 is accepted. Any other id returns false without touching the model, and an
            // object of another type fails the cast with ClassCastException.
            if (2 == variableId) {
                setProfileModel((fr.mivaro.quoty.ui.account.AccountViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setProfileModel(@Nullable fr.mivaro.quoty.ui.account.AccountViewModel ProfileModel) {
        this.mProfileModel = ProfileModel;
        synchronized(this) {
            // Marks the model dirty under the same lock executeBindings uses, so the bit cannot
            // slip in between that method's read and its reset.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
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
            // Reading and clearing in one synchronized block means a model set after this point
            // raises a fresh bit and gets its own pass.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // profileModel
        fr.mivaro.quoty.ui.account.AccountViewModel profileModel = mProfileModel;
        // profileModel != null
        boolean profileModelJavaLangObjectNull = false;
        // profileModel.inviteFriendEmail()
        java.lang.String profileModelInviteFriendEmail = null;
        // profileModel.inviteFriendShareExternal()
        java.lang.String profileModelInviteFriendShareExternal = null;



        profileModelJavaLangObjectNull = (profileModel) != (null);
        // Example: after setProfileModel(null), dirtyFlags is 0x1, so the mask passes but the null
        // check fails. Both strings stay null and the buttons get null text.
        if ((dirtyFlags & 0x3L) != 0 && profileModelJavaLangObjectNull) {


            profileModelInviteFriendEmail = profileModel.inviteFriendEmail();
            profileModelInviteFriendShareExternal = profileModel.inviteFriendShareExternal();
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.byEmail, profileModelInviteFriendEmail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.byExternal, profileModelInviteFriendShareExternal);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): profileModel
        flag 1 (0x2L): null
    flag mapping end*/
}
