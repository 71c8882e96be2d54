/*
 * Concrete binding for the edit-card layout. The constructor maps the view tree into nine slots,
 * passes the typed views to the abstract parent in its parameter order, binds the included app
 * bar, and requests an initial pass. setVariable and the typed setters only store the two
 * variables. Nothing in executeBindings reads them, so a binding pass just clears the dirty bits
 * and writes to no view.
 */
package fr.mivaro.quoty.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import fr.mivaro.quoty.R;

public class FragmentEditCardBindingImpl extends FragmentEditCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot numbers read in the constructor. Slot 0 (the root CoordinatorLayout) and slot 1
        // (the included app bar) are not listed here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textView_barcode_manually, 2);
        sViewsWithIds.put(R.id.bar_code_et, 3);
        sViewsWithIds.put(R.id.scan_bt, 4);
        sViewsWithIds.put(R.id.textView_cardname, 5);
        sViewsWithIds.put(R.id.name_et_card, 6);
        sViewsWithIds.put(R.id.editText, 7);
        sViewsWithIds.put(R.id.saveCard_bt, 8);
    }

    @NonNull
    private final AppBarBinding mboundView0;

    /**
     * Begins with all bits set, so a binding counts as pending until the first executeBindings
     * clears it.
     */
    private long mDirtyFlags = -1L;

    public FragmentEditCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentEditCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        // Slot order differs from parameter order. For example, slot 7 is passed as editText and
        // slot 6 as nameEtCard, so any change to the table above must keep these casts in step.
        super(bindingComponent, root, 0
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
                , (android.widget.EditText) bindings[3]
                , (android.widget.EditText) bindings[7]
                , (android.widget.EditText) bindings[6]
                , (android.widget.Button) bindings[8]
                , (android.widget.Button) bindings[4]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[5]
        );
        this.addCardID.setTag(null);
        // Binds the included app bar through AppBarBinding, or leaves the field null when slot 1
        // is empty.
        this.mboundView0 = bindings[1] != null ? AppBarBinding.bind((View) bindings[1]) : null;
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the invalidate-all bit, which belongs to no variable. It makes
            // hasPendingBindings true until the next pass.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Accepts id 5 as the CardTranslationsViewModel and id 6 as the AddCardFragment, and
        // returns false for any other id. A value of the wrong type throws ClassCastException.
        if (5 == variableId) {
            setViewModel((fr.mivaro.quoty.ui.cards.CardTranslationsViewModel) variable);
        } else if (6 == variableId) {
            setViewModel1((fr.mivaro.quoty.ui.cards.AddCardFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable fr.mivaro.quoty.ui.cards.CardTranslationsViewModel ViewModel) {
        // Only stores the value. No dirty bit is set and no rebind is requested, which matches
        // executeBindings having no expression to update.
        this.mViewModel = ViewModel;
    }

    public void setViewModel1(@Nullable fr.mivaro.quoty.ui.cards.AddCardFragment ViewModel) {
        this.mViewModel1 = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags makes hasPendingBindings return false after a pass.
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel1
        flag 2 (0x4L): null
    flag mapping end*/
}
