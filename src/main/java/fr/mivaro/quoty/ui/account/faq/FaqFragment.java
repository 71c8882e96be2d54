/*
 * Shows the FAQ page in a WebView by first asking the backend for the FAQ address and then loading
 * it. onCreateView sets up the WebView, shows a progress dialog and calls getUrl. getUrl's
 * Retrofit callback passes either the Faq data or an error message to onRequestComplete, which
 * loads the URL or hides the progress. The WebView client keeps followed links inside the view and
 * shows and hides progress around each page load. Any SSL error becomes a dialog that cancels the
 * load.
 */
package fr.mivaro.quoty.ui.account.faq;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;

import fr.mivaro.quoty.R;
import fr.mivaro.quoty.data.TranslationsRepository;
import fr.mivaro.quoty.data.model.Faq;
import fr.mivaro.quoty.data.model.account.QuotyToken;
import fr.mivaro.quoty.data.remoting.response.RestResponse;
import fr.mivaro.quoty.ui.base.BaseFragment;
import fr.mivaro.quoty.ui.base.TranslationViewModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FaqFragment extends BaseFragment {

    private WebView webView;
    public String my_URL;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        TAG = FaqFragment.class.getSimpleName();
        super.onCreate(savedInstanceState);
        title = TranslationsRepository.getTranslation("faq.title");
        showBackArrow = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_webview, container, false);
        setupActionBar(view);
        webView = (WebView) view.findViewById(R.id.webview);
        WebSettings webSettings = webView.getSettings();
        // JavaScript, script-opened windows and DOM storage are all disabled, so only static page
        // content is rendered.
        webSettings.setDomStorageEnabled(false);
        webSettings.setJavaScriptEnabled(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        // This anonymous client replaces MyWebViewClient's link handling: a tapped URL loads in
        // this same view, and returning true tells the WebView the load was handled here. The SSL
        // error handling is still inherited from MyWebViewClient.
        webView.setWebViewClient(new MyWebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                showProgressDialog();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                hideProgressDialog();
            }
        });
        // Progress is shown before the network request. It is hidden by onPageFinished once the
        // FAQ page loads, or by onFailed if no URL is obtained.
        showProgressDialog();
        getUrl(new QuotyToken(getContext()), onRequestComplete);
        return view;
    }

    /**
     * A field initializer, so the listener exists before onCreateView passes it to getUrl.
     * onSucces leaves the progress dialog up on purpose, because the page callbacks hide it when
     * loading ends.
     */
    TranslationViewModel.OnRequestComplete2<Faq> onRequestComplete = new  TranslationViewModel.OnRequestComplete2<Faq>() {

        @Override
        public void onSucces(Faq data) {
            webView.loadUrl(data.getUrl());
        }

        @Override
        public void onFailed(String message) {
            hideProgressDialog();
        }
    };

    // get faq url
    public void getUrl(QuotyToken token, TranslationViewModel.OnRequestComplete2<Faq> onRequestComplete) {
        // client is inherited from BaseFragment. enqueue runs the call asynchronously, and
        // Retrofit on Android delivers the callbacks on the main thread, so the WebView can be
        // touched here.
        client.getFaq(token).enqueue(new Callback<RestResponse<Faq>>() {
            @Override
            public void onResponse(Call<RestResponse<Faq>> call, Response<RestResponse<Faq>> response) {
                RestResponse<Faq> body = response.body();
                // An HTTP error status or an empty body counts as a failure, and the raw response
                // description is passed on as the message.
                if (!response.isSuccessful() || body == null) {
                    Log.e(TAG, "request failed or returned null");
                    if (onRequestComplete != null)
                        onRequestComplete.onFailed(response.raw().toString());
                    return;
                }
                // Even with HTTP success, the body's own success flag decides the outcome. When it
                // is false, the body's error string is logged and passed to onFailed.
                if (body.isSuccess()) {
                    if (onRequestComplete != null)
                        onRequestComplete.onSucces(body.getData());
                } else {
                    Log.e(TAG, body.getError());
                    if (onRequestComplete != null)
                        onRequestComplete.onFailed(response.body().getError());
                }
            }

            @Override
            public void onFailure(Call<RestResponse<Faq>> call, Throwable t) {
                // Network errors and cancellations both reach onFailed with a null message. This
                // fragment's listener ignores the message and only hides progress.
                if (call.isCanceled())
                    Log.d(TAG, "request was cancelled");
                else
                    Log.e(TAG, "request failed: " + t.toString());
                if (onRequestComplete != null)
                    onRequestComplete.onFailed(null);
            }
        });
    }



    //Force links to be opened inside WebView and not in Default Browser
    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            webView.loadUrl(my_URL);
            return false;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // The message starts generic and is replaced for the four known primary errors. For
            // example, SSL_EXPIRED gives "The certificate has expired. The page cannot be loaded."
            // Both buttons call handler.cancel, so the insecure page is never loaded.
            AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
            String message = "SSL Certificate error.";
            switch (error.getPrimaryError()) {
                case SslError.SSL_UNTRUSTED:
                    message = "The certificate authority is not trusted.";
                    break;
                case SslError.SSL_EXPIRED:
                    message = "The certificate has expired.";
                    break;
                case SslError.SSL_IDMISMATCH:
                    message = "The certificate Hostname mismatch.";
                    break;
                case SslError.SSL_NOTYETVALID:
                    message = "The certificate is not yet valid.";
                    break;
            }
            message += " The page cannot be loaded.";
            builder.setTitle("SSL Certificate Error");
            builder.setMessage(message);
            builder.setPositiveButton("ok", (dialog, which) -> handler.cancel());
            builder.setNegativeButton("cancel", (dialog, which) -> handler.cancel());
            final AlertDialog dialog = builder.create();
            dialog.show();
        }
    }
}
