/*
 * Runs the launch screen. On creation it stores the push channel ID and the network country in a
 * preferences file, tracks an open event and binds the layout to a SplashViewModel. Each time it
 * resumes it checks the network. When online, it makes sure a country is stored, picking the first
 * downloaded one if none is, and then waits for translations. It then either opens login, or
 * fetches the profile with the stored token and routes to home or to the screen named by the
 * launch intent's deep link.
 */
package fr.mivaro.quoty.ui.splash;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.TaskStackBuilder;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.urbanairship.UAirship;
import com.urbanairship.analytics.CustomEvent;
import com.urbanairship.automation.InAppAutomation;

import fr.mivaro.quoty.R;
import fr.mivaro.quoty.data.C;
import fr.mivaro.quoty.data.TranslationsRepository;
import fr.mivaro.quoty.data.model.Country;
import fr.mivaro.quoty.data.model.account.QuotyToken;
import fr.mivaro.quoty.databinding.ActivitySplashScreenBinding;
import fr.mivaro.quoty.ui.account.AccountActivity;
import fr.mivaro.quoty.ui.account.AccountViewModel;
import fr.mivaro.quoty.ui.base.TranslationViewModel;
import fr.mivaro.quoty.ui.cashback.CashbackActivity;
import fr.mivaro.quoty.ui.cashback.details.CashbackDetailsActivity;
import fr.mivaro.quoty.ui.home.MainActivity;
import fr.mivaro.quoty.ui.leaflets.LeafletsActivity;
import fr.mivaro.quoty.ui.leaflets.catalog.CatalogActivity;
import fr.mivaro.quoty.utils.PrefUtils;
import fr.mivaro.quoty.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public class SplashActivity extends AppCompatActivity {

    private static final String TAG = "SplashActivity";

    private ActivitySplashScreenBinding mBinding;
    private SplashViewModel mViewModel;
    /**
     * Name of the private preferences file that onCreate writes the channel ID and country code
     * into.
     */
    public static String customercountry= "com.quoty.profile";
    public static final String USER_CUSTOMER_ID= "user_customer_id";
    public String CustomerID;
    public static final String USER_COUNTRY_CODE= "user_country_code";
    public String countryCodeValue;
    /**
     * Set from the launching intent's USER_ACTIVATED extra and passed on to MainActivity by
     * goToHome.
     */
    private Boolean userActivate;
    public  static  final  String USER_ACTIVATED = "userActivated" ;
    private CompoundButton selected;

    // Keeps only one button checked at a time
    private CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
            if (selected != null && selected != button) {
                selected.setChecked(false);
            }
            selected = button;
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userActivate=false;
        Intent i = getIntent();
        if(i != null){
            userActivate = i.getBooleanExtra(USER_ACTIVATED,false);
        }
        try {
            getCustomerID();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // The push channel ID serves as the customer ID in the preferences and in both tracked
        // events.
        CustomerID = UAirship.shared().getChannel().getId();
        // Pauses in-app automation messages, and nothing in this class unpauses them.
        InAppAutomation.shared().setPaused(true);
        TelephonyManager tm =(TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // ISO code of the country of the mobile network the device is registered on. It goes into
        // the preferences and the analytics events.
        countryCodeValue =tm.getNetworkCountryIso();
        Log.d(TAG, "CountryCODE "+countryCodeValue);

        //USER Country CODE On Device
        SharedPreferences.Editor editor2 = getApplicationContext().getSharedPreferences(customercountry, Context.MODE_PRIVATE).edit();
        editor2.putString(USER_CUSTOMER_ID,CustomerID).apply();
        editor2.putString(USER_COUNTRY_CODE,countryCodeValue).apply();
        editor2.commit();
        // Tracked every time this activity is created, unlike the first-open event in
        // setupCountryView.
        CustomEvent customEvent = CustomEvent.newBuilder("Open App")
                .setEventValue(0.0)
                .addProperty("Country", countryCodeValue)
                .addProperty("CustomerID", CustomerID)
                .build();

        customEvent.track();

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_splash_screen);
        // mViewModel must exist before onResume, which calls checkInternet and reads it. The
        // provider returns the same instance across configuration changes, so the countries
        // request is not repeated.
        mViewModel = new ViewModelProvider(this).get(SplashViewModel.class);
        mBinding.setVariable(5, mViewModel);
        mBinding.executePendingBindings();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The connection check runs on every resume, so after the offline dialog the flow is
        // retried when the user comes back to this screen.
        checkInternet();
    }

    private void checkInternet() {
        if(Utils.networkConnected(this)) {
            onConnect();
        }
        else {
            // When offline, the dialog only informs the user. Its OK button has no handler, so
            // nothing continues until the next resume.
            AlertDialog.Builder builder = new AlertDialog.Builder(this)
                    .setTitle(TranslationsRepository.getTranslation("alert.title.error"));

            builder.setMessage(TranslationsRepository.getTranslation("alert.no_internet"))
                    .setPositiveButton(R.string.ok, null);

            builder.show();
        }

    }

    private void onConnect() {

        // No stored country means first launch. The country list is downloaded and observed, and
        // setupCountryView moves on to translations once it arrives. Otherwise translations are
        // loaded straight away.
        if(PrefUtils.getUserCounty(this) == null) {

            Observer<Country[]> onChange = countries -> SplashActivity.this.setupCountryView(countries);
            mViewModel.getliveCountries().observe(this, onChange);

        }
        else {
            updateTranslations();
        }
    }



    private void setupCountryView(Country[] countries) {
        // Runs when the downloaded list arrives. The first country's code and ID are stored as the
        // user's country and instance, so for a list [A, B], A is chosen.
        mBinding.logo.setVisibility(View.VISIBLE);
        CustomEvent customEvent = CustomEvent.newBuilder("1rst Open App")
                .setEventValue(0.0)
                .addProperty("Country", countryCodeValue)
                .addProperty("CustomerID", CustomerID)
                .build();

        customEvent.track();
        Log.i(TAG, "selected "+countries[0].getName());
        PrefUtils.setUserCounty(this, countries[0].getCountryCode());
        PrefUtils.setInstanceId(this, countries[0].getId());
        updateTranslations();
    }

    private void updateTranslations() {
        // Translations may already be loaded or may arrive later. The observer handles both cases,
        // because LiveData hands its current value to a newly active observer.
        Observer<Boolean> onChange = loaded -> {
            Log.i(TAG, "translations received: "+loaded);
            if(loaded != null && loaded) {
                // All observers this activity placed on the translations are removed first, so a
                // later true value cannot call launchApp a second time.
                mViewModel.getTranslations().removeObservers(this);
                launchApp();
            }
        };
        mViewModel.getTranslations().observe(this, onChange);
    }

    private void launchApp() {
        Uri data = getIntent().getData();
        // Joins every path segment with slashes. A path of /account/sponsorship gives
        // "account/sponsorship", /cashback gives "cashback", and no path leaves it empty.
        StringBuilder deepLink = new StringBuilder();
        if (data != null) {
            if (data.getPathSegments().size() > 1) {
                for (int i = 0; i < data.getPathSegments().size(); i++) {
                    if (i == data.getPathSegments().size() - 1) {
                        deepLink.append(data.getPathSegments().get(i));
                    }
                    else {
                        deepLink.append(data.getPathSegments().get(i) + "/");
                    }
                }
            }
            else if (!data.getPathSegments().isEmpty()) {
                deepLink.append(data.getPathSegments().get(0));
            }
        }

        // Query values missing from the link are stored as null, which parseIdParameter turns into
        // no ID.
        HashMap<String, String> params = new HashMap<>();
        if (data != null) {
            params.put("id", data.getQueryParameter("id"));
            params.put("category", data.getQueryParameter("category"));
            params.put("club_id", data.getQueryParameter("club_id"));
        }

        // Without a stored token the user goes to login. With one, the profile is fetched first,
        // so the stored user info is updated before any screen opens.
        if (PrefUtils.getUserToken(this) == null) {
            goToLogin();
        }
        else {
            AccountViewModel accountViewModel = new ViewModelProvider(this).get(AccountViewModel.class);
            accountViewModel.getProfile(new QuotyToken(PrefUtils.getUserToken(this)), new TranslationViewModel.OnRequestComplete() {
                @Override
                public void onSucces() {
                    // The profile loaded by getProfile is saved before routing. A deep link is
                    // followed only when the launch intent carried a URI.
                    PrefUtils.setUserInfo(SplashActivity.this, accountViewModel.mUser);

                    if (data != null) {
                        parseDeepLink(deepLink.toString(), params);
                    } else {
                        goToHome();
                    }
                }

                @Override
                public void onFailed(String error) {
                    // The token is dropped, or the account screen would open logged in.
                    PrefUtils.setUserToken(SplashActivity.this, null);
                    goToLogin();
                }
            });

        }
    }

    private void goToLogin() {
        Intent intent = new Intent(this, AccountActivity.class);
        intent.putExtra(C.REDIRECT, C.REDIRECT_HOME);
        Utils.openIntentAtTop(this, intent);
    }

    private void goToHome() {
        Intent intent  = new Intent(SplashActivity.this, MainActivity.class);
      // Only a true flag is forwarded. Otherwise MainActivity gets no USER_ACTIVATED extra at all.
      if (userActivate) {
          intent.putExtra(USER_ACTIVATED,true);
      }
        Utils.openIntentAtTop(SplashActivity.this, intent);

    }

    /**
     * Builds the back stack MainActivity, then the list screen, then an optional detail screen, so
     * Back walks up through them. A link that matches no case opens the home screen instead.
     */
    private void parseDeepLink(String link, HashMap<String, String> params) {
        // These empty defaults are always overwritten, since launchApp puts all three keys
        // whenever it calls this method.
        String cashbackId = "", categoryId = "", clubId = "";
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getKey().equals("id")) {
                cashbackId = entry.getValue();
            }
            if (entry.getKey().equals("category")) {
                categoryId = entry.getValue();
            }
            if (entry.getKey().equals("club_id")) {
                clubId = entry.getValue();
            }
        }

        // An ID becomes null when it is missing or not a whole number. A null ID means that screen
        // gets no extra, or that no detail screen is added.
        Integer cashbackValue = parseIdParameter(cashbackId);
        Integer categoryValue = parseIdParameter(categoryId);
        Integer clubValue = parseIdParameter(clubId);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this)
                .addParentStack(MainActivity.class);
        // MainActivity is added as the bottom screen, above any parents declared for it.
        stackBuilder.addNextIntent(new Intent(getApplicationContext(), MainActivity.class));
        // For /cashback?category=3&id=12 the stack is MainActivity, then CashbackActivity with
        // categoryID 3, then CashbackDetailsActivity with CASHBACK_ID 12. Category takes priority
        // over club_id when both are given.
        switch (link) {
            case "cashback":
                if (categoryValue != null) {
                    stackBuilder.addNextIntent(new Intent(this, CashbackActivity.class)
                            .putExtra("categoryID", categoryValue.intValue()));
                }
                else if (clubValue != null) {
                    stackBuilder.addNextIntent(new Intent(this, CashbackActivity.class)
                            .putExtra("clubID", clubValue.intValue()));
                }
                else {
                    stackBuilder.addNextIntent(new Intent(this, CashbackActivity.class));
                }

                if (cashbackValue != null) {
                    stackBuilder.addNextIntent(new Intent(this, CashbackDetailsActivity.class)
                            .putExtra(CashbackDetailsActivity.CASHBACK_ID, cashbackValue.intValue()));
                }
                break;

            case "leaflet":
                if (categoryValue != null) {
                    stackBuilder.addNextIntent(new Intent(this, LeafletsActivity.class)
                            .putExtra("categoryID", categoryValue.intValue()));
                }
                else {
                    stackBuilder.addNextIntent(new Intent(this, LeafletsActivity.class));
                }

                // In a leaflet link, the id parameter names a catalog.
                if (cashbackValue != null) {
                    stackBuilder.addNextIntent(new Intent(this, CatalogActivity.class)
                            .putExtra(CatalogActivity.CATALOG_ID, cashbackValue.intValue()));
                }
                break;

            case "account/sponsorship":
                stackBuilder.addNextIntent(new Intent(this, AccountActivity.class)
                        .putExtra("isDeepLink", true));
                break;

            default:
                // Unknown paths, including an empty one, open the home screen and skip starting
                // the stack.
                goToHome();
                return;
        }
        // Starts the whole stack at once with the last intent on top, then closes the splash with
        // its fade-out.
        stackBuilder.startActivities();
        finish();
    }

    /**
     * Trims spaces before parsing, so " 42 " gives 42. Null gives null, and text such as "abc" or
     * a number beyond int range is logged and gives null.
     */
    private static Integer parseIdParameter(String value) {
        if (value == null) {
            return null;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            Log.w(TAG, "invalid deep link parameter: " + value);
            return null;
        }
    }

    @Override
    public void finish() {
        super.finish();
      // No enter animation for the next screen, while the splash fades out.
      overridePendingTransition(0,R.anim.fade_out_activity);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    public void getCustomerID() throws InterruptedException {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
            }
        });
        thread.start();
        thread.join();
    }
}
