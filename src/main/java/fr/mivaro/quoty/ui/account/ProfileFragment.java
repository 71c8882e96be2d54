/*
 * Edits the signed-in user's profile: personal details, birthday, password change, consent
 * checkboxes, activation email resend and account deletion. It shares the activity-scoped
 * AccountViewModel, loads the profile if none is cached, and fills the form from it, with one
 * checkbox per agreement. The date picker and delete confirmation are dialogs that target this
 * fragment, which implements their listener interfaces through onSelected and pressedOk. Saving
 * builds a new User from the form and the agreements list, sends it, reloads the profile into
 * preferences, then navigates back. Deleting clears the stored token and finishes the activity.
 */
package fr.mivaro.quoty.ui.account;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.urbanairship.UAirship;

import fr.mivaro.quoty.QuotyApp;
import fr.mivaro.quoty.R;
import fr.mivaro.quoty.data.TranslationsRepository;
import fr.mivaro.quoty.data.model.Agreement;
import fr.mivaro.quoty.data.model.account.QuotyToken;
import fr.mivaro.quoty.data.model.account.User;
import fr.mivaro.quoty.data.model.account.UserActivateResend;
import fr.mivaro.quoty.databinding.FragmentAcctProfileBinding;
import fr.mivaro.quoty.ui.base.BaseFragment;
import fr.mivaro.quoty.ui.base.TranslationViewModel;
import fr.mivaro.quoty.utils.EventsHelper;
import fr.mivaro.quoty.utils.PrefUtils;
import fr.mivaro.quoty.utils.Utils;

import hirondelle.date4j.DateTime;

import java.util.ArrayList;
import java.util.Objects;

import wfx.dialog.ConfirmDialog;
import wfx.dialog.DatePickerDialog;

public class ProfileFragment extends BaseFragment
        implements DatePickerDialog.DateSelectedListener, ConfirmDialog.ConfirmListener
{
    private AccountViewModel viewModel;

    private FragmentAcctProfileBinding binding;
    /**
     * Birthday chosen in the picker or parsed from the profile. Null means no birthday, and the
     * save request then leaves the birth date unset.
     */
    private DateTime selectedDate;
    /**
     * Taken from the loaded user in showProfile. The checkbox toggles change its Agreement
     * elements in place, and saveProfile passes this list on.
     */
    private ArrayList<Agreement> agreements;

    @Override public void onCreate(@Nullable Bundle savedInstanceState)
    {
        TAG = ProfileFragment.class.getSimpleName();
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(requireActivity()).get(AccountViewModel.class);
        title = viewModel.getProfilTitle();
        showBackArrow = true;
    }

    @Override @Nullable public View onCreateView(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        binding = DataBindingUtil
                .inflate(inflater, R.layout.fragment_acct_profile, container, false);
        // binding variable id of the view model
        binding.setVariable(2, viewModel);
        binding.executePendingBindings();
        setupActionBar(binding.getRoot());

        // The birthday text is display-only and changes only through the picker and clear buttons.
        binding.birthdayEt.setEnabled(false);
        binding.birthdayEt.setClickable(false);
        binding.birthdayBt.setOnClickListener(clickListener);
        binding.clearBirthdayBt.setOnClickListener(clickListener);
        binding.saveBt.setOnClickListener(clickListener);
        binding.deleteBt.setOnClickListener(clickListener);
        binding.emailEt.setEnabled(true);
        binding.sendEmail.setOnClickListener(clickListener);

        if (viewModel.mUser == null)
            getProfile(new QuotyToken(PrefUtils.getUserToken(getContext())));
        else showProfile();

        return binding.getRoot();
    }

    /**
     * One listener serves all five buttons and chooses the action by view id.
     */
    private final View.OnClickListener clickListener = new View.OnClickListener()
    {
        @Override public void onClick(View v)
        {
            switch (v.getId())
            {
            case R.id.send_Email:
                sendEmail(new UserActivateResend(PrefUtils.getUserToken(getContext())));
                break;
            case R.id.birthday_bt:
                Utils.hideKeyboard(getLifecycleActivity());
                // Opens the picker at the current selectedDate, which may be null.
                // setTargetFragment makes this fragment, a DateSelectedListener, the picker's
                // target.
                DialogFragment datePicker = DatePickerDialog
                        .newInstance(viewModel.getBirthdayTitle(), selectedDate);
                datePicker.setTargetFragment(ProfileFragment.this, 0);
                datePicker.show(getParentFragmentManager(), "datePicker");
                break;
            case R.id.clear_birthday_bt:
                // Clearing the date here means the next save sends no birth date.
                selectedDate = null;
                binding.birthdayEt.setText(null);
                break;
            case R.id.save_bt:
                saveProfile();
                break;
            case R.id.delete_bt:
                DialogFragment confirm = ConfirmDialog
                        .newInstance(viewModel.getConfirmTitle(), viewModel.getDeleteAccountText());
                confirm.setTargetFragment(ProfileFragment.this, 0);
                confirm.show(getParentFragmentManager(), "confirmDialog");
                break;
            }
        }
    };

    @Override
    public void onSelected(int year, int monthOfYear, int dayOfMonth, int requestCode)
    {
        Log.i(TAG, "onSelected: " + year + "-" + monthOfYear + "-" + dayOfMonth);
        // Shown in the app's configured display format, while saveProfile formats the same value
        // as YYYY-MM-DD for the request.
        selectedDate = DateTime.forDateOnly(year, monthOfYear, dayOfMonth);
        binding.birthdayEt.setText(selectedDate.format(QuotyApp.initData.getDataFormat()));
    }

    /**
     * requestCode is not checked, because the delete confirmation is the only ConfirmDialog this
     * fragment opens.
     */
    @Override public void pressedOk(int requestCode)
    {
        deleteAccount();
    }

    private void showProfile()
    {
        User u = viewModel.mUser;
        // Stores the loaded user in preferences each time the form is filled.
        PrefUtils.setUserInfo(getContext(), u);
        binding.resendEmail.setText(Html.fromHtml(
                viewModel.getTranslation("account.profile.resend_activation_link.text")));

        // Only an active account hides the resend text and button; this method never shows them
        // again.
        if (u.getActive())
        {
            binding.resendEmail.setVisibility(View.GONE);
            binding.sendEmail.setVisibility(View.GONE);
        }
        // The old-password field appears only for users who already have a password.
        binding.oldPwd.setVisibility(viewModel.mUser.has_password ? View.VISIBLE : View.GONE);
        binding.emailEt.setText(u.getEmail());
        binding.nameEt.setText(u.getFirstName());
        binding.surnameEt.setText(u.getLastName());
        // An empty birth date leaves selectedDate unchanged; otherwise date4j parses the stored
        // string.
        if (!TextUtils.isEmpty(u.getBirthDate()))
        {
            selectedDate = new DateTime(u.getBirthDate());
            binding.birthdayEt.setText(selectedDate.format(QuotyApp.initData.getDataFormat()));
        }
        // Sex code 1 checks the male option, and any other value checks female.
        if (u.getSex() == 1)
            binding.sexM.setChecked(true);
        else binding.sexF.setChecked(true);
        binding.address1Et.setText(u.getAddress1());
        binding.address2Et.setText(u.getAddress2());
        binding.postalCodeEt.setText(u.getPostalCode());
        binding.phoneEt.setText(u.getPhone());
        binding.localitateEt.setText(u.getLocality());

        // Clearing first keeps repeated calls from stacking duplicate checkboxes.
        binding.checkboxHolder.removeAllViews();
        agreements = u.getAgreements();

        for (Agreement a : agreements)
        {
            AppCompatCheckBox cb = (AppCompatCheckBox) LayoutInflater.from(getContext())
                    .inflate(R.layout.item_agreement_checkbox, binding.checkboxHolder, false);
            // An agreement counts as accepted only when value is 1, and the listener writes 1 or 0
            // back into the same object.
            cb.setChecked(a.value == 1);
            cb.setText(a.description);
            cb.setOnCheckedChangeListener((buttonView, isChecked) -> a.value = isChecked ? 1 : 0);
            binding.checkboxHolder.addView(cb);
            Log.d(TAG, "added " + a.description);
        }

        EventsHelper.myEvent("CheckedOptinQuoty Profil MyAccount", null);
    }

    private void saveProfile()
    {
        // Starts from a new User holding only the token and agreements. Every other field comes
        // from the form, not from mUser.
        User user = new User(PrefUtils.getUserToken(getContext()), agreements);

        EventsHelper.myEvent("FirstLastNameFilling Profil MyAccount", null);

        String firstName = Objects.requireNonNull(binding.nameEt.getText()).toString();
        String lastName = Objects.requireNonNull(binding.surnameEt.getText()).toString();
        String street = Objects.requireNonNull(binding.address1Et.getText()).toString();
        String address2 = Objects.requireNonNull(binding.address2Et.getText()).toString();
        String postalCode = Objects.requireNonNull(binding.postalCodeEt.getText()).toString();
        String phone = Objects.requireNonNull(binding.phoneEt.getText()).toString();
        String locality = Objects.requireNonNull(binding.localitateEt.getText()).toString();
        String email = Objects.requireNonNull(binding.emailEt.getText()).toString();

        user.setFirstName(firstName);
        user.setLastName(lastName);
        user.setAddress1(street);
        user.setAddress2(address2);
        user.setPostalCode(postalCode);
        user.setPhone(phone);
        user.setLocality(locality);
        user.setEmail(email);
        // Sex is sent as "M" or "F", while showProfile compares the loaded value with 1.
        user.setSex(binding.sexM.isChecked() ? "M" : "F");
        // For example, 3 March 1990 is sent as 1990-03-03. With no selection the birth date is
        // left unset.
        if (selectedDate != null)
            user.setBirthDate(selectedDate.format("YYYY-MM-DD"));

        // only send the password change when a new password was entered
        if (!TextUtils.isEmpty(binding.newPwd1Et.getText()))
        {
            // old_pwd is filled only for accounts that already have a password. The two
            // new-password fields are sent as typed and not compared here.
            if (viewModel.mUser.has_password)
                user.old_pwd = Objects.requireNonNull(binding.oldPwdEt.getText()).toString();
            user.new_pwd1 = Objects.requireNonNull(binding.newPwd1Et.getText()).toString();
            user.new_pwd2 = Objects.requireNonNull(binding.newPwd2Et.getText()).toString();
        }

        saveProfile(user);
    }

    private void getProfile(QuotyToken myToken)
    {
        // Progress stays visible until the form is filled.
        showProgressDialog();
        viewModel.getProfile(myToken, new TranslationViewModel.OnRequestComplete()
        {
            @Override public void onSucces()
            {
                showProfile();
                hideProgressDialog();
            }

            @Override public void onFailed(String message)
            {
                ProfileFragment.this.onFailed(message);
            }
        });
    }

    private void sendEmail(UserActivateResend myToken)
    {
        showProgressDialog();
        // The resend request carries the user token wrapped in UserActivateResend.
        viewModel.sendEmail(myToken, new TranslationViewModel.OnRequestComplete()
        {
            @Override public void onSucces()
            {
                hideProgressDialog();
                // The success text goes through userAlert, so it appears under the error-alert
                // title.
                userAlert(TranslationsRepository.getTranslation("account.profile"
                        + ".resend_activation_link.ok"));
            }

            @Override public void onFailed(String message)
            {
                hideProgressDialog();
                ProfileFragment.this.onFailed(message);
            }
        });
    }

    /**
     * After a successful save the profile is fetched again, so mUser and preferences hold the
     * server's copy before the screen closes. The progress dialog stays open across both requests.
     */
    private void saveProfile(User user)
    {
        showProgressDialog();
        EventsHelper.myEvent("SaveProfil MyAccount", null);
        viewModel.saveProfile(user, new TranslationViewModel.OnRequestComplete()
        {
            @Override public void onSucces()
            {
                // This token is built from the context directly, unlike the PrefUtils.getUserToken
                // lookups used elsewhere.
                viewModel.getProfile(new QuotyToken(getContext()),
                        new TranslationViewModel.OnRequestComplete()
                        {
                            @Override public void onSucces()
                            {
                                PrefUtils.setUserInfo(getContext(), viewModel.mUser);
                                hideProgressDialog();
                                // Navigates back only while the fragment still has an activity.
                                if (getLifecycleActivity() != null)
                                    getLifecycleActivity().onBackPressed();
                            }

                            @Override public void onFailed(String message)
                            {
                                ProfileFragment.this.onFailed(message);
                            }
                        });
            }

            @Override public void onFailed(String message)
            {
                ProfileFragment.this.onFailed(message);
            }
        });
    }

    private void deleteAccount()
    {
        // No deletion request is sent without an attached activity.
        if (getLifecycleActivity() != null)
        {
            EventsHelper.myEvent("DeleteProfil MyAccount", null);
            viewModel.deleteAccount(new QuotyToken(PrefUtils.getUserToken(getContext())),
                    new TranslationViewModel.OnRequestComplete()
                    {
                        @Override public void onSucces()
                        {
                            // Reverses the tag change made when a cashback method is saved.
                            UAirship.shared().getChannel().editTags().addTag("paymentMethodSet_false")
                                    .removeTag("paymentMethodSet_true").apply();
                            // Clears the stored token, then closes the whole host activity rather
                            // than only this fragment.
                            PrefUtils.setUserToken(getContext(), null);
                            requireActivity().finish();
                        }

                        @Override public void onFailed(String message)
                        {
                            ProfileFragment.this.onFailed(message);
                        }
                    });
        }
    }

    /**
     * Shows the message under the translated error-alert title with a single OK button.
     */
    public void userAlert(@NonNull String message)
    {
        new AlertDialog.Builder(getLifecycleActivity())
                .setTitle(TranslationsRepository.getTranslation("alert.title.error"))
                .setMessage(message).setPositiveButton(R.string.ok, null).show();
    }
}
