/*
 * Shows two status strings from an AccountViewModel, getFbStatus and getGoogleStatus, in the
 * fbStatus and googleStatus text views. The cards, images, labels and switches are only located
 * and never written. The constructor maps twelve view slots, binds the app bar in slot 3 when
 * present and schedules a first bind. setViewModel, or setVariable with id 5, sets bit 0x1 and
 * requests a rebind. executeBindings clears the flags under a lock and writes both texts when 0x1
 * or 0x2 is set.
 */
package fr.mivaro.quoty.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fr.mivaro.quoty.R;

public class FragmentAcctSocialBindingImpl extends FragmentAcctSocialBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 4 to 11 are filled by view id; slots 0 to 3 come from the views the layout tags for
     * binding.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fb_bt, 4);
        sViewsWithIds.put(R.id.fb_image, 5);
        sViewsWithIds.put(R.id.fb_label, 6);
        sViewsWithIds.put(R.id.fb_switch, 7);
        sViewsWithIds.put(R.id.google_bt, 8);
        sViewsWithIds.put(R.id.google_image, 9);
        sViewsWithIds.put(R.id.google_label, 10);
        sViewsWithIds.put(R.id.google_switch, 11);
    }
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView01;
    /**
     * Null when slot 3 holds no view.
     */
    @Nullable
    private final fr.mivaro.quoty.databinding.AppBarBinding mboundView0;

    public FragmentAcctSocialBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the length of the bindings array, covering slots 0 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentAcctSocialBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The status texts come from slots 1 and 2, the only written views besides the root in
        // slot 0.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.Switch) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.Switch) bindings[11]
            );
        // Tags are cleared only on the two status texts and the root; the id-mapped views in slots
        // 4 to 11 are left alone.
        this.fbStatus.setTag(null);
        this.googleStatus.setTag(null);
        this.mboundView0 = bindings[3] != null ? fr.mivaro.quoty.databinding.AppBarBinding.bind((android.view.View) bindings[3]) : null;
        this.mboundView01 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView01.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigns 0x2 instead of OR-ing it; the mask 0x3 in executeBindings still covers a dropped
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
     * Only id 5 is handled; any other id returns false. An object that is not an AccountViewModel
     * throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            setViewModel((fr.mivaro.quoty.ui.account.AccountViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * A null model is accepted and makes both status texts null on the next pass.
     */
    @Override
    public void setViewModel(@Nullable fr.mivaro.quoty.ui.account.AccountViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    /**
     * Nothing inside the model is observed, so a status that changes later shows only after
     * another setViewModel or invalidateAll.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Example: after setViewModel on a settled binding the flags are 0x1, and 0x1 & 0x3 = 1, so
     * both getters are read and both texts are set in one pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These locals have the same names as the view fields, so the writes below must use this.
        // to reach the views.
        java.lang.String googleStatus = null;
        java.lang.String fbStatus = null;
        fr.mivaro.quoty.ui.account.AccountViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.googleStatus
                    googleStatus = viewModel.getGoogleStatus();
                    // read viewModel.fbStatus
                    fbStatus = viewModel.getFbStatus();
                }


        }
        if ((dirtyFlags & 0x3L) != 0) {

            // this.fbStatus is the TextView field, while the bare fbStatus is the string local
            // read above.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fbStatus, fbStatus);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.googleStatus, googleStatus);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
