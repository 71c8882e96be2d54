package fr.mivaro.quoty.ui.shoppinglist.details;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.core.util.Pair;
import androidx.fragment.app.DialogFragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import fr.mivaro.quoty.R;
import fr.mivaro.quoty.data.model.shoppinglist.ListItem;
import fr.mivaro.quoty.data.remoting.request.shoppinglist.DeleteArticleFromListRequest;
import fr.mivaro.quoty.data.remoting.request.shoppinglist.GetListsRequest;
import fr.mivaro.quoty.data.remoting.request.shoppinglist.GetMeasureUnits;
import fr.mivaro.quoty.data.remoting.request.shoppinglist.UpdateListArticleRequest;
import fr.mivaro.quoty.data.remoting.request.shoppinglist.UpdateListRequest;
import fr.mivaro.quoty.ui.base.BaseActivity;
import fr.mivaro.quoty.ui.base.TranslationViewModel;
import fr.mivaro.quoty.ui.shoppinglist.details.add.Add2ListViewPagerFragment;
import fr.mivaro.quoty.ui.shoppinglist.details.add.EditArticleFragment;
import fr.mivaro.quoty.ui.shoppinglist.share.ShareFragment;
import fr.mivaro.quoty.utils.PrefUtils;

import java.util.ArrayList;

import wfx.dialog.ConfirmDialog;

/**
 * Afficher le contenu d'une liste, ainsi que les actions possible
 */
public class ShoppingListDetailsFragment extends BaseListDetailsFragment implements View.OnClickListener, ConfirmDialog.ConfirmListener {

    private static final String LIST_ID = "list_id";
    private static final String LIST_NAME = "list_name";

    public static ShoppingListDetailsFragment newInstance(int listId, String listName) {

        ShoppingListDetailsFragment detailsFragment = new ShoppingListDetailsFragment();
        Bundle arguments = new Bundle();
        // These keys are read back in onCreate to set the list id and the title.
        arguments.putInt(LIST_ID, listId);
        arguments.putString(LIST_NAME, listName);
        detailsFragment.setArguments(arguments);
        return detailsFragment;
    }

    private SwipeRefreshLayout swipeContainer;

    // code de dialogue
    private static final int DELETE_ITEMS_CONFIRM = 1;
    private static final int DELETE_LIST_CONFIRM = 2;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shopping_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        TAG = ShoppingListDetailsFragment.class.getSimpleName();
        // gérer le menu du fragment
        setHasOptionsMenu(true);
        // TAG and the options-menu flag are set before the base onCreate runs.
        super.onCreate(savedInstanceState);

        // récupérer l'id de la liste
        if (getArguments() != null) {
            // fixer l'id de la liste, et le titre
            mViewModel.setListId(getArguments().getInt(LIST_ID));
            title = getArguments().getString(LIST_NAME);
        }

        // afficher la flèche de retour
        showBackArrow = true;
        mAdapter = new ShoppingListDetailsAdapter(mViewModel.measureUnits);
        //noinspection unchecked
        mAdapter.setOnItemClickListener(clickListener); //listener
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = super.onCreateView(inflater, container, savedInstanceState);

        // listener du fab
        View fab = v.findViewById(R.id.add_fab);
        fab.setOnClickListener(this);

        // requête des unités de mesure
        mViewModel.getMeasureUnits(new GetMeasureUnits(PrefUtils.getUserToken(getContext())), onUnitMeasureReceived);

        // cacher le bottom navigation view
        ((BaseActivity) getLifecycleActivity()).bottomNavigationView.setVisibility(View.GONE);

        // pull pour rafraichir
        swipeContainer = v.findViewById(R.id.swipeContainer);
        swipeContainer.setOnRefreshListener(this::refresh);
        // première fois / la liste récemment mise à jour ?
        if (mViewModel.needRefresh) {
            // on charge ces articles
            refresh();
        } else {
            // la liste est déjà à jour
            showList();
        }

        // toolbar
        setupActionBar(v);

        return v;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.shopping_list_settings, menu); // menu

        // afficher les icones
        if (menu instanceof MenuBuilder)
            ((MenuBuilder) menu).setOptionalIconsVisible(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        DialogFragment dialog;

        switch (item.getItemId()) {
            case R.id.action_delete_items:
                // supprimer tous les articles
                dialog = ConfirmDialog.newInstance(mViewModel.getConfirmTitle(), mViewModel.getTranslation("shopping_list.alert.delete.items"));
                // The request code comes back through pressedOk, which picks the action to run.
                dialog.setTargetFragment(this, DELETE_ITEMS_CONFIRM);
                dialog.show(getParentFragmentManager(), "confirmDialog"); // proposer à l'utilisateur : oui / non
                return true;

            case R.id.action_delete_list:
                // supprimer cette liste
                dialog = ConfirmDialog.newInstance(mViewModel.getConfirmTitle(), mViewModel.getTranslation("shopping_list.alert.delete.list"));
                dialog.setTargetFragment(this, DELETE_LIST_CONFIRM);
                dialog.show(getParentFragmentManager(), "confirmDialog"); // proposer à l'utilisateur : oui / non
                return true;


            case R.id.action_screen_on:
                // garder l'écran allumé
                Log.i(TAG, "keep screen on");
                // The checked state of the menu item tracks the keep-screen-on flag. It only
                // applies while the list view is shown in the window.
                if (item.isChecked()) {
                    mRecyclerView.setKeepScreenOn(false);
                    item.setChecked(false);
                } else {
                    mRecyclerView.setKeepScreenOn(true);
                    item.setChecked(true);
                }

                return true;

            case R.id.action_share:
                // partager cette liste
                Log.i(TAG, "share");
                openFragment(new ShareFragment());
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * action réalisée lorsqu'on clique sur le FAB
     *
     * @param v, la vue cliquée
     */
    @Override
    public void onClick(View v) {
        // via le fab
        switch (v.getId()) {
            case R.id.add_fab:
                // aller à l'écran d'ajout article
                openFragment(new Add2ListViewPagerFragment());
                break;
        }
    }

    /**
     * afficher les articles du ViewModel au travers de l'adapter
     */
    private void showList() {
        // afficher la liste via l'adapter
        ((ShoppingListDetailsAdapter) mAdapter).swapDataset(mViewModel.getArticles());
        progressBar.setVisibility(View.GONE);
    }

    /**
     * listener des items de la liste
     */
    final ShoppingListDetailsAdapter.OnListItemClickListener clickListener = new ShoppingListDetailsAdapter.OnListItemClickListener() {
        @Override
        public void onItemClick(View view, int position, Pair[] sharedElements) {
            // de quelle article il s'agit
            showProgressDialog();
            // The position indexes the adapter's current data set, which showList fills from the
            // view model.
            ListItem item = (ListItem) ((ShoppingListDetailsAdapter) mAdapter).getDataSet().get(position);
            // The completed flag is flipped on the local item first, and the request sends that
            // new value. A failed request flips it back here.
            item.toggleCompleted();
            // requête
            UpdateListArticleRequest uRequest = new UpdateListArticleRequest(PrefUtils.getUserToken(getContext()), item.getId());
            uRequest.setCompleted(item.completed);
            mViewModel.updateListArticle(uRequest, new TranslationViewModel.OnRequestComplete() {
                @Override
                public void onSucces() {
                    ShoppingListDetailsFragment.this.onSucces();
                }

                @Override
                public void onFailed(String message) {
                    item.toggleCompleted();
                    showList();
                    ShoppingListDetailsFragment.this.onFailed(message);
                }
            });
        }

        @Override
        public void onEdit(ListItem item) {
            // modifier cet item
            Log.i(TAG, "edit " + item.getName());
            // aller à l'écran de modification d'article
            mViewModel.editListItem = item;
            openFragment(new EditArticleFragment());
        }

        @Override
        public void onDelete(ListItem item) {
            // supprimer l'article
            DeleteArticleFromListRequest request = new DeleteArticleFromListRequest(PrefUtils.getUserToken(getContext()), item.getId());
            // A successful delete only marks the lists screen for reload. This screen's articles
            // are not fetched again, unless the request fails.
            mViewModel.delArticleFromList(request, new TranslationViewModel.OnRequestComplete() {
                @Override
                public void onSucces() {
                    listsViewModel.needRefresh = true; // il faut recharger la liste
                }

                @Override
                public void onFailed(String message) {
                    ShoppingListDetailsFragment.this.onFailed(message);
                    refresh();
                }
            });
        }
    };

    /**
     * Observer si la requête est effectuée
     */
    private final TranslationViewModel.OnRequestComplete onUnitMeasureReceived = new TranslationViewModel.OnRequestComplete() {
        @Override
        public void onSucces() {
        }

        @Override
        public void onFailed(String message) {
            // Only a failure hides the progress dialog. A success needs no action here.
            hideProgressDialog();
        }
    };

    private void deleteList() {
        // supprimer la liste
        UpdateListRequest request = new UpdateListRequest(PrefUtils.getUserToken(getContext()), mViewModel.getListInfo().getId(), mViewModel.getListInfo().getName());
        request.setDeleted(true);
        // The list is deleted by sending an update with the deleted flag set.
        listsViewModel.updateList(request, new TranslationViewModel.OnRequestComplete() {
            @Override
            public void onSucces() {
                // The response may arrive after the fragment has left its activity. Without this
                // check there is nothing to go back from.
                if (getLifecycleActivity() != null)
                    getLifecycleActivity().onBackPressed(); // retour arrière
            }

            @Override
            public void onFailed(String message) {
                ShoppingListDetailsFragment.this.onFailed(message);
            }
        });
    }

    private void deleteListItems() {
        // supprimer tous les articles
        Log.i(TAG, "delete items");
        // construire une liste d'articles à supprimer
        int count = mViewModel.getArticles().size();
        ArrayList<Integer> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Only entries with an id above zero go into the request, so any other entries in the
            // articles list are never sent for deletion. If none qualify, the request carries an
            // empty id list.
            if (mViewModel.getArticles().get(i).getId() > 0)
                list.add(mViewModel.getArticles().get(i).getId());
        }
        // supprimer
        DeleteArticleFromListRequest request = new DeleteArticleFromListRequest(PrefUtils.getUserToken(getContext()), list);
        mViewModel.delArticleFromList(request, new TranslationViewModel.OnRequestComplete() {
            @Override
            public void onSucces() {
                // recharger la liste
                listsViewModel.needRefresh = true;
                // The whole list is deleted on the server, so reload it here. The lists screen is
                // also flagged to reload.
                refresh();
            }

            @Override
            public void onFailed(String message) {
                ShoppingListDetailsFragment.this.onFailed(message);
            }
        });
    }

    public void refresh() {
        // refresh() runs both from the swipe gesture, which already shows the spinner, and from
        // code. The check avoids setting the spinner again when it is already on.
        if (!swipeContainer.isRefreshing())
            swipeContainer.setRefreshing(true);
        // actualiser la liste
        mViewModel.getListArticles(new GetListsRequest(PrefUtils.getUserToken(getContext())), this);
    }

    @Override
    public void onSucces() {
        hideProgressDialog();
        swipeContainer.setRefreshing(false);
        // onSucces serves both the articles reload and the completed toggle. It always closes the
        // progress dialog and the swipe spinner before redrawing.
        showList();
    }

    @Override
    public void onFailed(String message) {
        swipeContainer.setRefreshing(false);
        super.onFailed(message);
    }

    @Override
    public void pressedOk(int code) {
        // pression sur le bouton positif
        switch (code) {
            // These codes must match the ones given to setTargetFragment in onOptionsItemSelected.
            case DELETE_ITEMS_CONFIRM:
                deleteListItems();
                break;
            case DELETE_LIST_CONFIRM:
                deleteList();
                break;
        }
    }
}
