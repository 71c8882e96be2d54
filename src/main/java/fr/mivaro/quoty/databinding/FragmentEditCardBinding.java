/*
 * Declares the edit-card layout binding: eight typed views as public fields and two bindable
 * variables, a CardTranslationsViewModel and an AddCardFragment. Subclasses set the views through
 * the constructor and must implement the two variable setters, while the getters read the
 * protected fields. The static inflate and bind factories go through ViewDataBinding and
 * DataBindingUtil. They look up the concrete binding registered for R.layout.fragment_edit_card,
 * so callers never construct the subclass directly.
 */
package fr.mivaro.quoty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import fr.mivaro.quoty.R;
import fr.mivaro.quoty.ui.cards.AddCardFragment;
import fr.mivaro.quoty.ui.cards.CardTranslationsViewModel;

public abstract class FragmentEditCardBinding extends ViewDataBinding {
    @NonNull
    public final CoordinatorLayout addCardID;

    @NonNull
    public final EditText barCodeEt;

    @NonNull
    public final EditText editText;

    @NonNull
    public final EditText nameEtCard;

    @NonNull
    public final Button saveCardBt;

    @NonNull
    public final Button scanBt;

    @NonNull
    public final TextView textViewBarcodeManually;

    @NonNull
    public final TextView textViewCardname;

    /**
     * Set through setViewModel, which is variable id 5 in the implementation's setVariable. It is
     * read back by getViewModel and may be null.
     */
    @Bindable
    protected CardTranslationsViewModel mViewModel;

    /**
     * Holds an AddCardFragment. It is set through setViewModel1, variable id 6 in setVariable, and
     * may be null.
     */
    @Bindable
    protected AddCardFragment mViewModel1;

    /**
     * _localFieldCount is the number of observable local fields the subclass tracks. The
     * implementation passes 0, and the views are passed in the order of the parameter list.
     */
    protected FragmentEditCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CoordinatorLayout addCardID, EditText barCodeEt, EditText editText,
            EditText nameEtCard, Button saveCardBt, Button scanBt, TextView textViewBarcodeManually,
            TextView textViewCardname) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addCardID = addCardID;
        this.barCodeEt = barCodeEt;
        this.editText = editText;
        this.nameEtCard = nameEtCard;
        this.saveCardBt = saveCardBt;
        this.scanBt = scanBt;
        this.textViewBarcodeManually = textViewBarcodeManually;
        this.textViewCardname = textViewCardname;
    }

    /**
     * Implemented by the concrete binding, which decides whether a change marks anything dirty.
     */
    public abstract void setViewModel(@Nullable CardTranslationsViewModel viewModel);

    @Nullable
    public CardTranslationsViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel1(@Nullable AddCardFragment viewModel);

    @Nullable
    public AddCardFragment getViewModel1() {
        return mViewModel1;
    }

    @NonNull
    public static FragmentEditCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes DataBindingUtil's current default component, which is null unless one has been
        // set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentEditCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates the layout and returns the binding registered for that layout
        // ID, typed by the caller's expected class.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_edit_card, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentEditCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentEditCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Same as the root-taking overload, but with no parent and no attachment.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_edit_card, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentEditCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentEditCardBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Maps an already inflated view to the binding registered for this layout. The cast holds
        // only if the view comes from R.layout.fragment_edit_card.
        return (FragmentEditCardBinding)bind(bindingComponent, view, R.layout.fragment_edit_card);
    }
}
