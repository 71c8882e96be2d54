/*
 * Builds the account help menu as a list of icon-and-label buttons and opens the matching screen
 * when one is tapped. onCreate fills the adapter with four fixed entries, plus a sponsorship entry
 * when the app's init data enables it. The click listener finds the tapped entry by its drawable
 * id, not its position, so the optional entry cannot shift the other actions. The help entry opens
 * FaqFragment, and the others open a TextFragment built from a translated title and HTML text.
 */
package fr.mivaro.quoty.ui.account.faq;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fr.mivaro.quoty.QuotyApp;
import fr.mivaro.quoty.R;
import fr.mivaro.quoty.data.model.ButtonItem;
import fr.mivaro.quoty.ui.account.AccountAdapter;
import fr.mivaro.quoty.ui.account.AccountViewModel;
import fr.mivaro.quoty.ui.base.ListAdapter;
import fr.mivaro.quoty.ui.base.RecyclerFragment;
import fr.mivaro.quoty.ui.base.TextFragment;

import java.util.ArrayList;
import java.util.List;

public class FaqMenu extends RecyclerFragment {

    private AccountViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        TAG = FaqMenu.class.getSimpleName();
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(requireActivity()).get(AccountViewModel.class);
        this.title = viewModel.getAccountTitle();
        this.showBackArrow = true;

        // The order added here is the display order, and the optional sponsorship entry always
        // comes last. Each entry's drawable id also serves as its action key in clickListener.
        List<ButtonItem> list=new ArrayList<>();
        list.add(new ButtonItem(R.drawable.ic_how_it_works2_svg,viewModel.getHelpTitle()));
        list.add(new ButtonItem(R.drawable.ic_terms_new,viewModel.getReadTerms()));
        list.add(new ButtonItem(R.drawable.ic_legalmentions_new2,viewModel.getLegalMentionsBtnText()));
        list.add(new ButtonItem(R.drawable.ic_confidentiality_new,viewModel.getConfidentialityBtnText()));
        if (QuotyApp.initData.getSponsorShip())
            list.add(new ButtonItem(R.drawable.ic_spon_nou,viewModel.getHelpSponsorshipTitle()));

        // The adapter takes an array, so the list is copied into one of exactly list.size()
        // elements.
        ButtonItem[] dataSet = new ButtonItem[list.size()];
        list.toArray(dataSet);
        mAdapter = new AccountAdapter(dataSet);
        mAdapter.setOnItemClickListener(clickListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        setupActionBar(view);
        // The menu items are built locally with no loading step, so the base fragment's progress
        // bar is hidden at once.
        progressBar.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.logout, menu);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManger() {
        return new LinearLayoutManager(getContext());
    }

    final ListAdapter.OnItemClickListener clickListener = (view, position, extraArgs) -> {
        // The switch matches on the tapped item's icon resource id, so each entry needs a distinct
        // drawable. For example, tapping position 4 when sponsorship is enabled finds ic_spon_nou
        // and opens the sponsorship text. A second item with a repeated icon would trigger the
        // same action as the first.
        switch (((AccountAdapter) mAdapter).getDataSet()[position].getImage()) {
            case R.drawable.ic_how_it_works2_svg:
                openFragment(new FaqFragment());
                break;
            case R.drawable.ic_terms_new:
                openFragment(TextFragment.newInstance(viewModel.getTranslation("account.terms.title"), viewModel.getTranslation("account.terms.text.html")));
                break;
            case R.drawable.ic_legalmentions_new2:
                openFragment(TextFragment.newInstance(viewModel.getTranslation("account.legal_mentions.title"), viewModel.getTranslation("account.legal_mentions.text.html")));
                break;
            case R.drawable.ic_confidentiality_new:
                openFragment(TextFragment.newInstance(viewModel.getTranslation("account.confidentiality.title"), viewModel.getTranslation("account.confidentiality.text.html")));
                break;
            case R.drawable.ic_informatique_svg:
                informatiqueDialog();
                break;
            case R.drawable.ic_spon_nou:
                openFragment(TextFragment.newInstance(viewModel.getTranslation("account.help_sponsorship.title"), viewModel.getTranslation("account.help_sponsorship.text.html")));
                break;
        }

    };

    /**
     * Builds an AlertDialog around a custom layout whose text view shows the translated HTML,
     * parsed in compact mode. The layout is inflated with a null parent because the dialog
     * supplies its own container. The OK button has no listener and only closes the dialog.
     */
    private void informatiqueDialog() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.informatique_view, null);
        TextView textMsg = view.findViewById(R.id.textmsg);
        textMsg.setText(Html.fromHtml((viewModel.getTranslation("account.informatique.text")), Html.FROM_HTML_MODE_COMPACT));
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(view);
        builder.setTitle(viewModel.getTranslation("account.informatique.btn.text"));
        builder.setPositiveButton("OK", null);
        final AlertDialog dialog = builder.create();
        dialog.show();
    }
}
