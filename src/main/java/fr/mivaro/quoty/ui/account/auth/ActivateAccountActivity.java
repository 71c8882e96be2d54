/*
 * Handles an account activation link. The "token" query parameter of the launching URI is wrapped
 * in an ActivateRequest and sent through LoginViewModel.doActivation. On success it opens
 * SplashActivity with the "userActivated" extra set to true. On a failure that carries a message,
 * it shows an error dialog whose title comes from the translations.
 */
package fr.mivaro.quoty.ui.account.auth;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import fr.mivaro.quoty.R;
import fr.mivaro.quoty.data.remoting.request.account.ActivateRequest;
import fr.mivaro.quoty.ui.base.TranslationViewModel;
import fr.mivaro.quoty.ui.splash.SplashActivity;
import fr.mivaro.quoty.utils.Utils;

public class ActivateAccountActivity extends AppCompatActivity {
    private LoginViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activate_account);
        viewModel = new ViewModelProvider(this).get(LoginViewModel.class);

        Intent intent = getIntent();
        Uri data = intent.getData();
        // If launched without a data URI, the activity only shows its layout and sends no request.
        if (data != null) {
            // getQueryParameter returns null when the link has no token parameter, and that null
            // is passed into the request unchanged.
            String activationCode = data.getQueryParameter("token");
            doActivation(activationCode);
        }
    }

    private void doActivation(String code) {
        ActivateRequest request = new ActivateRequest(code);
        viewModel.doActivation(request, new TranslationViewModel.OnRequestComplete() {
            @Override
            public void onSucces() {
                Intent intent = new Intent(ActivateAccountActivity.this, SplashActivity.class);
                intent.putExtra("userActivated", true);
                Utils.openIntentAtTop(ActivateAccountActivity.this, intent);
            }

            @Override
            public void onFailed(String error) {
                // A failure without a message shows nothing, and the activity stays open on its
                // layout.
                if (error != null) {
                    new AlertDialog.Builder(ActivateAccountActivity.this)
                            .setTitle(viewModel.getTranslation("alert.title.error"))
                            .setMessage(error)
                            .setPositiveButton(R.string.ok, null).show();
                }
            }
        });
    }
}
