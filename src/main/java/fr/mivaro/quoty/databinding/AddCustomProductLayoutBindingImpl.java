/*
 * Maps the inflated add-custom-product views into the parent class's fields and keeps the submit
 * button's text in step with the view model. The state lives in mDirtyFlags, a bitmask guarded by
 * synchronized(this): setViewModel sets bit 0x1 and invalidateAll sets 0x2. After either call,
 * requestRebind leads to executeBindings, which takes the flags and clears them. If either bit was
 * set, it copies the model's save-button string onto submitBt. No observable fields are tracked,
 * so onFieldChange always returns false.
 */
package fr.mivaro.quoty.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import fr.mivaro.quoty.R;

public class AddCustomProductLayoutBindingImpl extends AddCustomProductLayoutBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the array that mapBindings fills, and the constructor
        // casts each slot to its field. For example, R.id.name_et maps to slot 4, which becomes
        // nameEt. Slots 0 to 2 are not in this table; the constructor reads them as the root
        // CoordinatorLayout, the submit button and the app bar view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.name_til, 3);
        sViewsWithIds.put(R.id.name_et, 4);
        sViewsWithIds.put(R.id.quantity_til, 5);
        sViewsWithIds.put(R.id.quantity_et, 6);
        sViewsWithIds.put(R.id.price_til, 7);
        sViewsWithIds.put(R.id.price_et, 8);
        sViewsWithIds.put(R.id.unit_measure_text, 9);
        sViewsWithIds.put(R.id.unit_measure_custom, 10);
        sViewsWithIds.put(R.id.category_text_name, 11);
        sViewsWithIds.put(R.id.category, 12);
        sViewsWithIds.put(R.id.note_til, 13);
        sViewsWithIds.put(R.id.note_et, 14);
        sViewsWithIds.put(R.id.delete_product_photo, 15);
        sViewsWithIds.put(R.id.product_photo, 16);
    }
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView01;
    /**
     * Binding for the app bar view found in slot 2, or null when that slot is empty.
     */
    @Nullable
    private final fr.mivaro.quoty.databinding.AppBarBinding mboundView0;

    public AddCustomProductLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the size of the bindings array, covering slots 0 to 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private AddCustomProductLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields. Each cast must match the view type in the layout, or a
        // ClassCastException is thrown here.
        super(bindingComponent, root, 0
            , (android.widget.Spinner) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[15]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[14]
            , (com.google.android.material.textfield.TextInputLayout) bindings[13]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (android.widget.ImageView) bindings[16]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (android.widget.Button) bindings[1]
            , (android.widget.Spinner) bindings[10]
            , (android.widget.TextView) bindings[9]
            );
        // AppBarBinding.bind throws NullPointerException if that view has no title3 child.
        this.mboundView0 = bindings[2] != null ? fr.mivaro.quoty.databinding.AppBarBinding.bind((android.view.View) bindings[2]) : null;
        this.mboundView01 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.submitBt.setTag(null);
        setRootTag(root);
        // Sets the 0x2 flag so the first binding pass writes the button text before any model is
        // set. With no model, that pass sets the text to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so only bit 0x2 remains set until the next pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from a setViewModel or invalidateAll call until the executeBindings
            // pass that clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5 is the viewModel variable id, the same one used by notifyPropertyChanged below. Any
        // other id is ignored and reported with false.
        if (5 == variableId) {
            // Throws ClassCastException if the object is not a ShoppingListDetailsViewModel.
            setViewModel((fr.mivaro.quoty.ui.shoppinglist.details.ShoppingListDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable fr.mivaro.quoty.ui.shoppinglist.details.ShoppingListDetailsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        // Schedules executeBindings, which reads the flag set just above.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers no observable fields, so there is never a field change to
        // handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags in one synchronized step. A setViewModel that runs during
        // this pass then sets a fresh bit for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelEditShoppinglistItemSaveBt = null;
        // Reads the model once into a local so the null check and the getter see the same
        // instance.
        fr.mivaro.quoty.ui.shoppinglist.details.ShoppingListDetailsViewModel viewModel = mViewModel;

        // 0x3 covers both the viewModel bit and the invalidateAll bit, so either one recomputes
        // the text.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    viewModelEditShoppinglistItemSaveBt = viewModel.getEditShoppinglistItemSaveBt();
                }
        }
        // Same mask as above, so the button is written exactly when the text was recomputed. A
        // null model writes null text.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.submitBt, viewModelEditShoppinglistItemSaveBt);
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x2, so
     * afterwards only bits 0x1 and 0x2 are used.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
