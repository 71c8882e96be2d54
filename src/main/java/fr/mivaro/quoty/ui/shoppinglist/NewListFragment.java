/*
 * Shows a form for naming a shopping list, in create mode or in edit mode depending on whether the
 * fragment was given arguments. onCreate hides the bottom navigation, takes the activity-scoped
 * ShoppingListsViewModel and reads the list id and name from the arguments. onCreateView binds the
 * layout and pre-fills the name field when editing. Submitting sends either an update request or a
 * new-list request carrying the user token and the typed name. On success the shared callback sets
 * needRefresh on the view model, which ShoppingListsFragment checks to reload, and then goes back.
 */
package fr.mivaro.quoty.ui.shoppinglist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import fr.mivaro.quoty.R;
import fr.mivaro.quoty.data.remoting.request.shoppinglist.NewListRequest;
import fr.mivaro.quoty.data.remoting.request.shoppinglist.UpdateListRequest;
import fr.mivaro.quoty.databinding.FragmentShoppingListAddNewBinding;
import fr.mivaro.quoty.ui.base.BaseActivity;
import fr.mivaro.quoty.ui.base.BaseFragment;
import fr.mivaro.quoty.ui.base.TranslationViewModel;
import fr.mivaro.quoty.utils.PrefUtils;

import java.util.Objects;

public class NewListFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Argument keys written by newInstance and read back in onCreate.
     */
    private static final String LIST_ID = "list_id";
    private static final String LIST_NAME = "list_name";

    private ShoppingListsViewModel mViewModel;
    private FragmentShoppingListAddNewBinding binding;
    /**
     * True only when arguments exist; newInstance always sets them, so a fragment built with the
     * plain constructor, as the add button does, stays in create mode.
     */
    private boolean isEditingList;
    private int listId;
    private String listName;
    /**
     * Used by both submit paths. needRefresh is set before going back, so the lists screen sees
     * the flag when its view is created again; the null check skips going back if the fragment is
     * no longer attached.
     */
    private final TranslationViewModel.OnRequestComplete onRequestComplete = new TranslationViewModel.OnRequestComplete() {
        @Override
        public void onSucces() {
            mViewModel.needRefresh = true;
            if (getLifecycleActivity() != null) getLifecycleActivity().onBackPressed();
        }

        @Override
        public void onFailed(String error) {
            NewListFragment.this.onFailed(error);
        }
    };

    public static NewListFragment newInstance(int listId, String listName) {
        NewListFragment fragment = new NewListFragment();
        Bundle arguments = new Bundle();
        arguments.putInt(LIST_ID, listId);
        arguments.putString(LIST_NAME, listName);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // TAG is assigned before super.onCreate, so it is already set when the base class's
        // onCreate runs.
        TAG = NewListFragment.class.getSimpleName();
        super.onCreate(savedInstanceState);
        // The cast requires the host to be a BaseActivity. The bottom navigation stays hidden
        // while the form is open; ShoppingListsFragment.onResume shows it again.
        BaseActivity activity = (BaseActivity) getLifecycleActivity();
        activity.bottomNavigationView.setVisibility(View.GONE);
        // Scoped to the activity, so this form and the lists screen share one view model and
        // therefore one needRefresh flag.
        mViewModel = new ViewModelProvider(activity).get(ShoppingListsViewModel.class);

        Bundle arguments = getArguments();
        if (arguments != null) {
            listId = arguments.getInt(LIST_ID);
            listName = arguments.getString(LIST_NAME);
            isEditingList = true;
            this.title = mViewModel.getEditSListTitle();
        } else {
            this.title = mViewModel.getNewSListTitle();
        }
        showBackArrow = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_shopping_list_add_new, container, false);
        // 5 is the generated binding id of the view model variable
        binding.setVariable(5, mViewModel);
        binding.executePendingBindings();

        binding.submitBt.setOnClickListener(this);
        binding.cancelBt.setOnClickListener(this);

        setupActionBar(binding.getRoot());

        // In edit mode the field starts with the name passed to newInstance; in create mode it
        // keeps the layout's default text.
        if (isEditingList) {
            binding.nameEt.setText(listName);
        }

        return binding.getRoot();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel_bt:
                if (getLifecycleActivity() != null) {
                    getLifecycleActivity().onBackPressed();
                }
                break;

            case R.id.submit_bt:
                // The dialog is shown before either request is sent, so it covers the whole
                // network call.
                showProgressDialog();
                if (isEditingList) {
                    // requireNonNull throws if the field returns null text. The name is sent
                    // exactly as typed, with no trimming or empty check.
                    UpdateListRequest updateListRequest = new UpdateListRequest(PrefUtils.getUserToken(getContext()), listId, Objects.requireNonNull(binding.nameEt.getText()).toString());
                    mViewModel.updateList(updateListRequest, onRequestComplete);
                } else {
                    NewListRequest newListRequest = new NewListRequest(PrefUtils.getUserToken(getContext()), Objects.requireNonNull(binding.nameEt.getText()).toString());
                    mViewModel.addList(newListRequest, onRequestComplete);
                }
                break;
        }
    }
}
