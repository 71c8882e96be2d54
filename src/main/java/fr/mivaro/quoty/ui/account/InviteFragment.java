/*
 * Shows the user's invite code and offers four actions: share a translated message through the
 * system share sheet, send an invitation to a typed email address, or open the how-it-works or
 * help screens. It reads the profile from the activity-scoped AccountViewModel, loading it first
 * when absent, and takes button labels from HowItWorksInviteViewModel and from translation
 * lookups. The email invitation is sent through the inherited client with Retrofit. Its callback
 * sorts the outcome into success or failure and passes it to the onRequestComplete listener, which
 * clears the field on success. One onClick handles all four buttons by view id.
 */
package fr.mivaro.quoty.ui.account;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import butterknife.ButterKnife;

import fr.mivaro.quoty.R;
import fr.mivaro.quoty.data.TranslationsRepository;
import fr.mivaro.quoty.data.model.account.QuotyToken;
import fr.mivaro.quoty.data.model.account.User;
import fr.mivaro.quoty.data.remoting.request.account.InviteByEmail;
import fr.mivaro.quoty.data.remoting.response.BaseResponse;
import fr.mivaro.quoty.ui.account.howitworksinvite.HowItWorksInviteFragment;
import fr.mivaro.quoty.ui.account.howitworksinvite.HowItWorksInviteViewModel;
import fr.mivaro.quoty.ui.base.BaseFragment;
import fr.mivaro.quoty.ui.base.TextFragment;
import fr.mivaro.quoty.ui.base.TranslationViewModel;
import fr.mivaro.quoty.utils.EventsHelper;
import fr.mivaro.quoty.utils.PrefUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InviteFragment extends BaseFragment implements View.OnClickListener
{
    private AccountViewModel viewModel;
    private HowItWorksInviteViewModel mViewModel;

    private EditText friendEmail;
    private View rootView;

    /**
     * Filled by myInviteCode and null until the profile is available; the external share formats
     * it into its message.
     */
    public String inviteCode;
    /**
     * Holds the address typed into friendEmail when the email button is pressed, not the user's
     * own.
     */
    public String myEmail;

    @Override public void onCreate(@Nullable Bundle savedInstanceState)
    {
        TAG = InviteFragment.class.getSimpleName();
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(requireActivity()).get(AccountViewModel.class);
        mViewModel = new ViewModelProvider(requireActivity()).get(HowItWorksInviteViewModel.class);
        title = viewModel.getInviteFriend();
        showBackArrow = true;
    }

    @Override @NonNull public View onCreateView(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.fragment_acct_invite_friend, container, false);
        setupActionBar(rootView);

        ButterKnife.bind(rootView);

        EventsHelper.myEvent("Sponsorship MyAccount", null);

        Button howItWorksBtn = rootView.findViewById(R.id.OpwnHIW);
        howItWorksBtn.setText(mViewModel.getHowItWorksButton());
        Button helpBtn = rootView.findViewById(R.id.HelpButton);
        helpBtn.setText(mViewModel.inviteFriendHelpButton());
        howItWorksBtn.setOnClickListener(this);
        helpBtn.setOnClickListener(this);

        // This runs before the other views are looked up, which is fine because myInviteCode reads
        // only the inviteCode view through the already inflated rootView.
        if (viewModel.mUser == null)
            getProfile(new QuotyToken(PrefUtils.getUserToken(getContext())));
        else myInviteCode();

        friendEmail = rootView.findViewById(R.id.friendEmail);

        TextView invite_description = rootView.findViewById(R.id.invite_description);
        // Html.fromHtml renders markup in the translated description as styled text.
        invite_description.setText(Html.fromHtml(
                TranslationsRepository.getTranslation("account.invite.friend_description")));
        TextView shareByMail = rootView.findViewById(R.id.shareByMail);
        shareByMail.setText(viewModel.getTranslation("account.invite_friend.by_email"));
        Button btnMail = rootView.findViewById(R.id.by_email);
        btnMail.setText(viewModel.getTranslation("account.invite_friend.btn_email"));
        Button btn2 = rootView.findViewById(R.id.by_external);
        btn2.setText(viewModel.getTranslation("account.invite_friend.btn_share_external"));
        TextView orText = rootView.findViewById(R.id.OR);
        orText.setText(viewModel.getTranslation("account.login.or"));

        rootView.findViewById(R.id.by_external).setOnClickListener(this);
        rootView.findViewById(R.id.by_email).setOnClickListener(this);

        return rootView;
    }

    /**
     * Needs viewModel.mUser set and rootView inflated. It writes the code both to the screen and
     * to the field the share button formats later.
     */
    public void myInviteCode()
    {
        User u = viewModel.mUser;

        TextView textViewToChange = rootView.findViewById(R.id.inviteCode);
        textViewToChange.setText(u.getInviteCode());
        inviteCode = u.getInviteCode();
    }

    /**
     * The parameter carries the whole formatted message from onClick, not only the code.
     * createChooser shows the app picker every time instead of reusing a remembered default.
     */
    public void share_external(String inviteCode)
    {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Invite by Quoty via...");
        sendIntent.putExtra(Intent.EXTRA_TEXT, inviteCode);
        startActivity(Intent.createChooser(sendIntent, "Share"));
    }

    private void getProfile(QuotyToken myToken)
    {
        showProgressDialog();
        viewModel.getProfile(myToken, new TranslationViewModel.OnRequestComplete()
        {
            @Override public void onSucces()
            {
                myInviteCode();
                hideProgressDialog();
            }

            @Override public void onFailed(String message)
            {
                InviteFragment.this.onFailed(message);
            }
        });
    }

    /**
     * Listener for the email invitation. On success it empties and unfocuses the email field,
     * closes progress, and shows the translated confirmation only while an activity is still
     * attached.
     */
    private final TranslationViewModel.OnRequestComplete onRequestComplete = new TranslationViewModel.OnRequestComplete()
    {
        @Override public void onSucces()
        {
            friendEmail.setText("");
            friendEmail.clearFocus();
            hideProgressDialog();
            if (getLifecycleActivity() == null)
                return;
            new AlertDialog.Builder(getLifecycleActivity()).setTitle("").setMessage(
                    TranslationsRepository.getTranslation("account.invite_friend.by_email"
                            + ".dialog_text")).setPositiveButton("Ok", null).show();
        }

        // Closes the progress dialog opened in onClick before the shared failure handling.
        @Override public void onFailed(String message)
        {
            hideProgressDialog();
            InviteFragment.this.onFailed(message);
        }
    };

    /**
     * Sends the invitation and, when the listener is non-null, calls exactly one of its methods
     * for each outcome.
     */
    public void inviteByEmail(InviteByEmail i,
            TranslationViewModel.OnRequestComplete onRequestComplete)
    {
        client.inviteFriend(i).enqueue(new Callback<BaseResponse>()
        {

            /**
             * Invoked for a received HTTP response.
             * <p>
             * Note: An HTTP response may still indicate an application-level failure such as a 404
             * or 500. Call {@link Response#isSuccessful()} to determine if the response indicates
             * success.
             */
            @Override public void onResponse(Call<BaseResponse> call,
                    Response<BaseResponse> response)
            {
                // The body can be null even on a 2xx response, so it is checked together with the
                // status.
                BaseResponse r = response.body();
                // Success needs a 2xx status, a parsed body and the body's own success flag. A 2xx
                // response with isSuccess false reports the server's error string.
                if (response.isSuccessful() && r != null)
                {
                    if (r.isSuccess())
                    {
                        if (onRequestComplete != null)
                            onRequestComplete.onSucces();
                    }
                    else
                    {
                        Log.e(TAG, r.getError());
                        if (onRequestComplete != null)
                            onRequestComplete.onFailed(response.body().getError());
                    }
                }
                else
                {
                    // Non-2xx responses or an empty body report the raw response's string form as
                    // the message.
                    Log.e(TAG, "request failed or returned null");
                    if (onRequestComplete != null)
                        onRequestComplete.onFailed(response.raw().toString());
                }
            }

            /**
             * Invoked when a network exception occurred talking to the server or when an unexpected
             * exception occurred creating the request or processing the response.
             */
            @Override public void onFailure(Call<BaseResponse> call, Throwable t)
            {
                // Cancellation is logged at debug level and other failures as errors, but both
                // report onFailed with a null message.
                if (call.isCanceled())
                    Log.d(TAG, "request was cancelled");
                else Log.e(TAG, "request failed: " + t.toString());
                if (onRequestComplete != null)
                    onRequestComplete.onFailed(null);
            }
        });
    }

    public void goToHelpBtn()
    {
        // Opens a generic text screen with the sponsorship help title and HTML body, both looked
        // up by translation key.
        openFragment(TextFragment
                .newInstance(viewModel.getTranslation("account.help_sponsorship.title"),
                        viewModel.getTranslation("account.help_sponsorship.text.html")));
    }

    @Override public void onClick(View v)
    {
        switch (v.getId())
        {
        case R.id.OpwnHIW:
            openFragment(new HowItWorksInviteFragment());
            break;
        case R.id.HelpButton:
            goToHelpBtn();
            break;
        case R.id.by_external:
            // The translated text is a format pattern that receives inviteCode as its argument.
            share_external(String.format(viewModel.getTranslation("account.invite_friend"
                    + ".share_external.text"), inviteCode));
            break;
        case R.id.by_email:
            // The progress dialog opened here is closed by onRequestComplete on either outcome.
            myEmail = friendEmail.getText().toString();
            showProgressDialog();
            inviteByEmail(
                    new InviteByEmail(PrefUtils.getUserToken(getContext()), myEmail),
                    onRequestComplete);
            break;
        }
    }
}
