/*
 * Binds a ShoppingListsViewModel to the add-new-shopping-list layout. The constructor maps the
 * layout's views into a six-slot array, passes the tagged ones to the parent binding and schedules
 * a first pass. setViewModel stores the model, sets dirty bit 0x1 and requests a rebind.
 * executeBindings then takes and clears the dirty bits under the lock and, when either bit in 0x3
 * is set, copies the model's hint, submit and cancel strings onto the name field layout and the
 * two buttons. Every method that touches the shared dirty-flag field does so inside a synchronized
 * block.
 */
package fr.mivaro.quoty.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import fr.mivaro.quoty.R;
import fr.mivaro.quoty.ui.shoppinglist.ShoppingListsViewModel;

public class FragmentShoppingListAddNewBindingImpl extends FragmentShoppingListAddNewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only name_et is found by resource id, into slot 5; slots 1 to 4 are not listed here, so
        // mapBindings fills them from the views' binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.name_et, 5);
    }
    @NonNull
    private final CoordinatorLayout mboundView01;
    @Nullable
    private final AppBarBinding mboundView0;

    public FragmentShoppingListAddNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six is the slot count, covering indexes 0 to 5 of the array read by the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentShoppingListAddNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[3]
            , (TextInputEditText) bindings[5]
            , (TextInputLayout) bindings[1]
            , (Button) bindings[2]
            );
        // Clearing the tags removes the binding markers mapBindings used to locate these views.
        this.cancelBt.setTag(null);
        // Slot 4 holds the included app bar root; when it is absent the field stays null instead
        // of bind being called on null.
        this.mboundView0 = bindings[4] != null ? AppBarBinding.bind((View) bindings[4]) : null;
        this.mboundView01 = (CoordinatorLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.nameTil.setTag(null);
        this.submitBt.setTag(null);
        setRootTag(root);
        // Forces a first pass so the texts are written even if no view model is ever assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: it replaces the all-ones initial value with only the
                // invalidate bit 0x2.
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
            setViewModel((ShoppingListsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ShoppingListsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 marks the view model as changed; OR keeps a pending 0x2 from invalidateAll,
            // giving 0x3.
            mDirtyFlags |= 0x1L;
        }
        // 5 is the same variable id that setVariable checks.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to the parent is 0, so no observed field exists and this
        // never reports a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear happen together under the lock, so a setViewModel running
            // concurrently sets its bit again for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelCreateShoppingListHint = null;
        String viewModelSubmit = null;
        String viewModelCancel = null;
        ShoppingListsViewModel viewModel = mViewModel;

        // 0x3 covers both the view model bit and the invalidate bit; for example, 0x2 after
        // construction passes this test.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model all three strings stay null and are written to the views as
                // null below.
                if (viewModel != null) {
                    // read viewModel.createShoppingListHint
                    viewModelCreateShoppingListHint = viewModel.getCreateShoppingListHint();
                    // read viewModel.submit
                    viewModelSubmit = viewModel.getSubmit();
                    // read viewModel.cancel
                    viewModelCancel = viewModel.getCancel();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.cancelBt, viewModelCancel);
            // The hint goes on the TextInputLayout in slot 1, not on the edit text in slot 5.
            this.nameTil.setHint(viewModelCreateShoppingListHint);
            TextViewBindingAdapter.setText(this.submitBt, viewModelSubmit);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
        flag mapping end*/
}
