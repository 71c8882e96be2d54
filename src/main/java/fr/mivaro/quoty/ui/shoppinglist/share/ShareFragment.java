/*
 * Lets the user share the selected shopping list by email and manage the list's collaborators.
 * Once contact permission is granted, it builds a single list: accepted, pending and declined
 * collaborators, each group under its own header, followed by phone contacts whose email is not
 * already in the list, filtered by the text typed in the input. Sharing and unsharing show a
 * progress dialog, call the shared view model and then reload the lists. The final success
 * callback clears the input and rebuilds the list.
 */
package fr.mivaro.quoty.ui.shoppinglist.share;

import android.Manifest;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.lifecycle.ViewModelProvider;

import fr.mivaro.quoty.R;
import fr.mivaro.quoty.data.TranslationsRepository;
import fr.mivaro.quoty.data.model.shoppinglist.Colaborator;
import fr.mivaro.quoty.data.model.shoppinglist.Person;
import fr.mivaro.quoty.data.remoting.request.shoppinglist.GetListsRequest;
import fr.mivaro.quoty.data.remoting.request.shoppinglist.ShareListRequest;
import fr.mivaro.quoty.data.remoting.request.shoppinglist.UnShareListRequest;
import fr.mivaro.quoty.ui.base.BaseActivity;
import fr.mivaro.quoty.ui.base.ListAdapter;
import fr.mivaro.quoty.ui.base.RecyclerFragment;
import fr.mivaro.quoty.ui.base.TranslationViewModel;
import fr.mivaro.quoty.ui.shoppinglist.ShoppingListsViewModel;
import fr.mivaro.quoty.utils.EventsHelper;
import fr.mivaro.quoty.utils.PrefUtils;

import java.util.ArrayList;

import ru.alexbykov.nopermission.PermissionHelper;

public class ShareFragment extends RecyclerFragment implements TranslationViewModel.OnRequestComplete {

    /**
     * Column order matters: showContacts reads the display name at index 1, the photo URI at 2 and
     * the email address at 3.
     */
    private static final String[] PROJECTION = {
            ContactsContract.Data._ID,
            ContactsContract.Data.DISPLAY_NAME,
            ContactsContract.Data.PHOTO_URI,
            ContactsContract.CommonDataKinds.Email.DATA
    };
    /**
     * Keeps only email rows of the contacts data table, so a contact appears once for each email
     * address it has.
     */
    private static final String SELECTION =
            ContactsContract.Data.MIMETYPE + " = '" + ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE + "'";
    private ShoppingListsViewModel mViewModel;
    private PermissionHelper permissionHelper;
    /**
     * Set only by the permission success callback; until then showContacts does nothing, including
     * when the user types.
     */
    private boolean hasContactPermision;
    /**
     * Tapping a contact row copies its email into the input, so the send action then shares with
     * that address.
     */
    ListAdapter.OnItemClickListener clickListener = new ListAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position, Pair[] sharedElements) {
            Person datum = ((ArrayList<Person>)mAdapter.getDataSet()).get(position);
            email.setText(datum.email);
        }
    };
    private ArrayList<Person> contacts;
    private EditText email;
    private TextView info;
    ShareAdapter.DeleteButtonClickListener deleteListener = new ShareAdapter.DeleteButtonClickListener() {
        @Override
        public void onClick(int colaboratorId) {
            delete(colaboratorId);
        }
    };
    /**
     * Passed to share and unshare requests; on success it refetches the lists and passes this
     * fragment as the callback for that second request, whose onSucces clears the input and
     * rebuilds the list.
     */
    TranslationViewModel.OnRequestComplete needRefreshListener = new TranslationViewModel.OnRequestComplete() {
        @Override
        public void onSucces() {
            mViewModel.getLists(new GetListsRequest(PrefUtils.getUserToken(getContext())), ShareFragment.this);
        }

        @Override
        public void onFailed(String error) {
            ShareFragment.this.onFailed(error);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        TAG = ShareFragment.class.getSimpleName();
        // Required for onCreateOptionsMenu to be called and add the send action.
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);

        // Scoped to the activity, so this is the same view model instance that the activity's
        // other fragments use, and it holds the list chosen for sharing.
        mViewModel = new ViewModelProvider(requireActivity()).get(ShoppingListsViewModel.class);
        mAdapter = new ShareAdapter(deleteListener);
        mAdapter.setOnItemClickListener(clickListener);

        permissionHelper = new PermissionHelper(this);

        title = mViewModel.getShareShoppingListTitle();
        showBackArrow = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);

        // Also hides the activity's bottom navigation while this screen is shown.
        setupActionBar(view);
        ((BaseActivity) getLifecycleActivity()).bottomNavigationView.setVisibility(View.GONE);

        email = view.findViewById(R.id.input_tv);
        info = view.findViewById(R.id.info_tv);

        email.setHint(mViewModel.getShoppingListEmailHint());
        // Every edit rebuilds the list with the current text as the filter; an empty field still
        // gives a non-null filter, which matches any contact whose name or email is non-null.
        email.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
            @Override
            public void afterTextChanged(Editable editable) {
                Log.i(TAG, editable.toString());
                showContacts(email.getText().toString());
            }
        });

        info.setText(mViewModel.getShoppingListShareInfo());

        // Only the granted path loads anything; a denial or never-ask-again only logs, so the list
        // stays empty.
        permissionHelper.check(Manifest.permission.READ_CONTACTS)
                .onSuccess(this::yesYouCan)
                .onDenied(this::noYouCant)
                .onNeverAskAgain(this::askNicer)
                .run();

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.send, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_send) {
            share();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwarded so the permission helper can fire the callbacks registered in onCreateView.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void yesYouCan() {
        Log.i(TAG, "you can steal my contacts");
        hasContactPermision = true;
        // Builds the list only the first time permission is confirmed; later rebuilds come from
        // typing or from onSucces.
        if(contacts == null)
            showContacts();
    }

    public void noYouCant() {
        Log.i(TAG, "you can't steal my contacts");
    }

    public void askNicer() {
        Log.i(TAG, "please let me steal your contacts");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_share_shoppinglist;
    }

    private void showContacts() {
        showContacts(null);
    }

    private void showContacts(String filter) {
        // The fragment may be detached when a callback arrives, and without a context the content
        // resolver cannot be reached.
        if(getContext() == null)
            return;
        if(hasContactPermision) {
            contacts = new ArrayList<>();

            // One running row id is shared by headers, collaborators and contacts; for example,
            // two accepted collaborators and one declined give header 0, rows 1 and 2, header 3,
            // row 4, and then the contacts header 5.
            int idx = 0;

            ArrayList<Colaborator.Details> tmp = mViewModel.getList2share().getAcceptedColaborators();
            int size = tmp.size();
            // A section and its header are added only when that section has collaborators.
            if (size > 0) {
                //datum accepted
                contacts.add(new Person(idx++, TranslationsRepository.getTranslation("shopping_list.share.title.accepted")));
                for (int i = 0; i < size; i++) {
                    contacts.add(new Person(idx++, tmp.get(i)));
                }
            }

            tmp = mViewModel.getList2share().getInvitedColaborators();
            size = tmp.size();

            if (size > 0) {
                //datum pending
                contacts.add(new Person(idx++, TranslationsRepository.getTranslation("shopping_list.share.title.pending")));
                for (int i = 0; i < size; i++) {
                    contacts.add(new Person(idx++, tmp.get(i)));
                }
            }

            tmp = mViewModel.getList2share().getRejectedColaborators();
            size = tmp.size();

            if (size > 0) {
                //datum declined
                contacts.add(new Person(idx++, TranslationsRepository.getTranslation("shopping_list.share.title.declined")));
                for (int i = 0; i < size; i++) {
                    contacts.add(new Person(idx++, tmp.get(i)));
                }
            }

            ArrayList<String> args = new ArrayList<>();
            StringBuilder placeholders = new StringBuilder();
            // Builds one ? placeholder for each known email, for example "?, ?" for two emails,
            // with the emails as matching arguments, so people already in the list are left out of
            // the contacts query.
            for (Person person : contacts) {
                if (person.email != null) {
                    if (placeholders.length() > 0)
                        placeholders.append(", ");
                    placeholders.append('?');
                    args.add(person.email);
                }
            }
            String selection = SELECTION + " AND " + ContactsContract.CommonDataKinds.Email.DATA + " NOT IN (" + placeholders + ")";
            // Filter arguments go after the NOT IN arguments to match the order of the ? marks in
            // the selection; typing "an" adds "%an%" twice, once for the name and once for the
            // email.
            if(filter != null) {
                selection += " AND (" + ContactsContract.Data.DISPLAY_NAME + " LIKE ?" + " OR " +  ContactsContract.CommonDataKinds.Email.DATA + " LIKE ?)";
                args.add("%" + filter + "%");
                args.add("%" + filter + "%");
            }
            // A null argument array is passed when the selection contains no ? mark.
            String[] selectionArgs = args.isEmpty() ? null : args.toArray(new String[0]);
            Log.i(TAG, selection);

            Cursor cursor = getContext().getContentResolver().query(
                    ContactsContract.Data.CONTENT_URI,
                    PROJECTION,
                    selection,
                    selectionArgs,
                    null);

            // The contacts header is added only when the query returned rows.
            if (cursor.getCount() > 0) {
                contacts.add(new Person(idx++, TranslationsRepository.getTranslation("shopping_list.share.title.contacts")));

                for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                    // Each contact row takes the next running id, continuing after the
                    // collaborator rows.
                    contacts.add(new Person(idx++, cursor.getString(1), cursor.getString(3), cursor.getString(2)));
                }
            }
            cursor.close();
            // Hands the whole new list to the adapter; the loading indicator is hidden only on
            // this path, once a list has been built.
            mAdapter.swapDataset(contacts);
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the input text unchanged, whether it was typed or copied from a contact row, for the
     * list held by the view model.
     */
    private void share() {
        showProgressDialog();
        EventsHelper.myEvent("Shared ShoppingList", null);
        String data = email.getText().toString();
        ShareListRequest request = new ShareListRequest(PrefUtils.getUserToken(getContext()), mViewModel.getList2share().getId(), data);
        mViewModel.shareList(request, needRefreshListener);
    }

    /**
     * The id comes from an invited row's delete button through the adapter's listener.
     */
    private void delete(int colaboratorId) {
        showProgressDialog();
        UnShareListRequest request = new UnShareListRequest(PrefUtils.getUserToken(getContext()), colaboratorId);
        mViewModel.unShareList(request, needRefreshListener);
    }

    @Override
    public void onSucces() {
        hideProgressDialog();
        email.setText(null);
        showContacts();
    }
}
