/*
 * Implements the user-card-details binding. The constructor maps six slots, passes four id-mapped
 * views to the parent, wraps the included app bar and schedules a first pass. setVariable routes
 * id 5 to setViewModel and id 6 to setViewModel1, and both setters only store the reference.
 * executeBindings clears the dirty bits and writes nothing to the views, so neither variable
 * drives the screen's content here.
 */
package fr.mivaro.quoty.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import fr.mivaro.quoty.R;
import fr.mivaro.quoty.ui.cards.AddCardFragment;
import fr.mivaro.quoty.ui.cards.CardsUserViewModel;

public class FragmentUserCardDetailsBindingImpl extends FragmentUserCardDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 2 to 5 are found by id; slot 1 is the included app bar and slot 0 the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.name_et_card, 2);
        sViewsWithIds.put(R.id.cardIV, 3);
        sViewsWithIds.put(R.id.cardIVBar, 4);
        sViewsWithIds.put(R.id.cardBarCode, 5);
    }
    @NonNull
    private final CoordinatorLayout mboundView01;
    @Nullable
    private final AppBarBinding mboundView0;

    public FragmentUserCardDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots cover indexes 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentUserCardDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[5]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (TextView) bindings[2]
            );
        // Null when the include's root is missing from the layout.
        this.mboundView0 = bindings[1] != null ? AppBarBinding.bind((View) bindings[1]) : null;
        this.mboundView01 = (CoordinatorLayout) bindings[0];
        // Only the root's tag is cleared; the four views in slots 2 to 5 were found by id.
        this.mboundView01.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The invalidate bit is 0x4 here because bits 0x1 and 0x2 belong to the two
                // variables.
                mDirtyFlags = 0x4L;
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
        // 5 and 6 are the ids of the viewModel and viewModel1 variables
        if (5 == variableId) {
            // A value that is not a CardsUserViewModel throws ClassCastException here.
            setViewModel((CardsUserViewModel) variable);
        }
        else if (6 == variableId) {
            // A value that is not an AddCardFragment throws ClassCastException here.
            setViewModel1((AddCardFragment) variable);
        }
        else {
            // Any other id is reported as not handled.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable CardsUserViewModel ViewModel) {
        // Sets no dirty bit, sends no notification and requests no rebind, so hasPendingBindings
        // is not changed by this call.
        this.mViewModel = ViewModel;
    }
    public void setViewModel1(@Nullable AddCardFragment ViewModel1) {
        // Like setViewModel, this only stores the reference.
        this.mViewModel1 = ViewModel1;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never reports a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass: no view is updated from either variable, and
            // afterwards hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel1
        flag 2 (0x4L): null
        flag mapping end*/
}
