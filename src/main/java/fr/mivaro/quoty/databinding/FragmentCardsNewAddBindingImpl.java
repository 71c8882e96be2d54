/*
 * Implements the new-card binding on top of the ViewDataBinding rebind cycle. The constructor
 * resolves views through mapBindings into a nine-slot array, then marks the binding dirty.
 * executeBindings only clears the dirty bits, because no view in this layout reads the user
 * variable. setUser just stores the reference without requesting a rebind.
 */
package fr.mivaro.quoty.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import fr.mivaro.quoty.R;
import fr.mivaro.quoty.ui.cards.CardTranslationsViewModel;

public class FragmentCardsNewAddBindingImpl extends FragmentCardsNewAddBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is the root and slot 1 the
        // app bar, so these entries start at 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textView_barcode_manually, 2);
        sViewsWithIds.put(R.id.bar_code_et, 3);
        sViewsWithIds.put(R.id.scan_bt, 4);
        sViewsWithIds.put(R.id.textView_cardname, 5);
        sViewsWithIds.put(R.id.name_et_card, 6);
        sViewsWithIds.put(R.id.editText, 7);
        sViewsWithIds.put(R.id.addCard_bt, 8);
    }
    @Nullable
    private final fr.mivaro.quoty.databinding.AppBarBinding mboundView01;

    public FragmentCardsNewAddBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentCardsNewAddBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[8]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[6]
            , (android.widget.Button) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        this.addCardID.setTag(null);
        // The app bar in slot 1 is bound only if mapBindings found it; otherwise this field stays
        // null.
        this.mboundView01 = bindings[1] != null ? fr.mivaro.quoty.databinding.AppBarBinding.bind((android.view.View) bindings[1]) : null;
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2, replacing the all-ones initial value, so hasPendingBindings
                // stays true until executeBindings clears it.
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
        // Variable id 4 is the only one accepted. Any other id returns false, so the caller can
        // tell the value was not applied.
        if (4 == variableId) {
            setUser((CardTranslationsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUser(@Nullable CardTranslationsViewModel User) {
        this.mUser = User;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing under the same lock used by invalidateAll and hasPendingBindings keeps
            // their reads and writes of the flags consistent.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set so a pending binding is reported before the constructor's
     * invalidateAll narrows it to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
