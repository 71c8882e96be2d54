/*
 * Connects a ShoppingListDetailsViewModel to the edit-article layout and puts its label strings on
 * seven views. The constructor maps seventeen slots from the layout and passes fourteen views to
 * the parent. It also wraps the included app bar, clears binding tags and calls invalidateAll to
 * schedule the first pass. setViewModel records the model and sets dirty bit 0x1. executeBindings
 * swaps the dirty bits out under the lock and, when any bit in 0x3 is set, reads seven strings
 * from the model. Four become hints on the input layouts, and the rest become text on the submit
 * button, the unit name label and a private category label.
 */
package fr.mivaro.quoty.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import fr.mivaro.quoty.R;
import fr.mivaro.quoty.ui.shoppinglist.details.ShoppingListDetailsViewModel;

public class FragmentShoppingListEditArticleBindingImpl extends FragmentShoppingListEditArticleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 9 to 16 are found by resource id, slots 1 to 8 come from binding tags, and slot 0
        // is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.name_et, 9);
        sViewsWithIds.put(R.id.quantity_et, 10);
        sViewsWithIds.put(R.id.price_et, 11);
        sViewsWithIds.put(R.id.measureUnits, 12);
        sViewsWithIds.put(R.id.category, 13);
        sViewsWithIds.put(R.id.note_et, 14);
        sViewsWithIds.put(R.id.delete_product_photo, 15);
        sViewsWithIds.put(R.id.product_photo, 16);
    }
    @NonNull
    private final CoordinatorLayout mboundView01;
    @Nullable
    private final AppBarBinding mboundView0;
    @NonNull
    private final TextView mboundView5;

    public FragmentShoppingListEditArticleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots, indexes 0 to 16, so the highest id-mapped slot, 16, fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentShoppingListEditArticleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means the model's values are read once per pass; nothing inside
        // the model is observed.
        super(bindingComponent, root, 0
            , (Spinner) bindings[13]
            , (ImageView) bindings[15]
            , (Spinner) bindings[12]
            , (TextInputEditText) bindings[9]
            , (TextInputLayout) bindings[1]
            , (TextInputEditText) bindings[14]
            , (TextInputLayout) bindings[6]
            , (TextInputEditText) bindings[11]
            , (TextInputLayout) bindings[3]
            , (ImageView) bindings[16]
            , (TextInputEditText) bindings[10]
            , (TextInputLayout) bindings[2]
            , (Button) bindings[7]
            , (TextView) bindings[4]
            );
        // Slot 8 is the included app bar; a missing include leaves the field null.
        this.mboundView0 = bindings[8] != null ? AppBarBinding.bind((View) bindings[8]) : null;
        this.mboundView01 = (CoordinatorLayout) bindings[0];
        this.mboundView01.setTag(null);
        // Slot 5 has no public field, so it is kept privately to receive the category label.
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        // Tags are cleared only on the tagged views whose text or hint this class sets; the
        // id-mapped views in slots 9 to 16 are left as they are.
        this.nameTil.setTag(null);
        this.noteTil.setTag(null);
        this.priceTil.setTag(null);
        this.quantityTil.setTag(null);
        this.submitBt.setTag(null);
        this.unitMeasureName.setTag(null);
        setRootTag(root);
        // Runs the first pass even when no model is set, which writes null to all seven targets.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones initial value so that only bit 0x2 is pending.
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
        // 5 is the id of the viewModel variable
        if (5 == variableId) {
            // The cast throws ClassCastException for a value of another type passed under id 5.
            setViewModel((ShoppingListDetailsViewModel) variable);
        }
        else {
            // Returning false tells the caller that this binding has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ShoppingListDetailsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Combined with the constructor's 0x2 this gives 0x3; both bits are cleared together
            // by the next executeBindings.
            mDirtyFlags |= 0x1L;
        }
        // Notifies this binding's property listeners of id 5 before the rebind is scheduled.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing under one lock means a concurrent setViewModel re-marks its bit
            // for the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelEditShoppinglistItemCategory = null;
        String viewModelUnitMeasureName = null;
        String viewModelEditShoppinglistItemName = null;
        String viewModelEditShoppinglistItemNotes = null;
        String viewModelEditShoppinglistItemQuantity = null;
        String viewModelEditShoppinglistItemPrice = null;
        String viewModelEditShoppinglistItemSaveBt = null;
        ShoppingListDetailsViewModel viewModel = mViewModel;

        // Example: flags 0x1 after setViewModel give 0x1 & 0x3 = 1, so the model is read.
        if ((dirtyFlags & 0x3L) != 0) {

                // Each getter is called once per pass; with a null model all seven locals stay
                // null.
                if (viewModel != null) {
                    // read viewModel.editShoppinglistItemCategory
                    viewModelEditShoppinglistItemCategory = viewModel.getEditShoppinglistItemCategory();
                    // read viewModel.unitMeasureName
                    viewModelUnitMeasureName = viewModel.getUnitMeasureName();
                    // read viewModel.editShoppinglistItemName
                    viewModelEditShoppinglistItemName = viewModel.getEditShoppinglistItemName();
                    // read viewModel.editShoppinglistItemNotes
                    viewModelEditShoppinglistItemNotes = viewModel.getEditShoppinglistItemNotes();
                    // read viewModel.editShoppinglistItemQuantity
                    viewModelEditShoppinglistItemQuantity = viewModel.getEditShoppinglistItemQuantity();
                    // read viewModel.editShoppinglistItemPrice
                    viewModelEditShoppinglistItemPrice = viewModel.getEditShoppinglistItemPrice();
                    // read viewModel.editShoppinglistItemSaveBt
                    viewModelEditShoppinglistItemSaveBt = viewModel.getEditShoppinglistItemSaveBt();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The category string goes to the private slot-5 label, not to the category spinner.
            TextViewBindingAdapter.setText(this.mboundView5, viewModelEditShoppinglistItemCategory);
            // These four strings are used as TextInputLayout hints rather than as field text.
            this.nameTil.setHint(viewModelEditShoppinglistItemName);
            this.noteTil.setHint(viewModelEditShoppinglistItemNotes);
            this.priceTil.setHint(viewModelEditShoppinglistItemPrice);
            this.quantityTil.setHint(viewModelEditShoppinglistItemQuantity);
            // Only the submit button and the two labels receive text; the spinners and images are
            // not touched here.
            TextViewBindingAdapter.setText(this.submitBt, viewModelEditShoppinglistItemSaveBt);
            TextViewBindingAdapter.setText(this.unitMeasureName, viewModelUnitMeasureName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
        flag mapping end*/
}
