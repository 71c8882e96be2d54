/*
 * Fills cashback list rows and banners from a CashBack model, and opens the details screen when a
 * cashback is tapped outside the club display. Callers pass their views in HashMaps keyed by the
 * string constants below. Each setup method pulls the views it needs by key, then sets visibility,
 * text colour and images from the model's state. Banner variants hide the text views and show the
 * frame layout, while row variants hide the frame layout and fill the texts through setText. All
 * four setup methods share the same grace badge, gray-out and image fallback rules.
 */
package fr.mivaro.quoty.ui.cashback.cashbackutils;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import fr.mivaro.quoty.R;
import fr.mivaro.quoty.data.model.cashback.CashBack;
import fr.mivaro.quoty.ui.cashback.CashbackHomeViewModel;
import fr.mivaro.quoty.ui.cashback.details.CashbackDetailsActivity;
import fr.mivaro.quoty.utils.Utils;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * Utils for Cashback display.
 */

public class CashbackUtils {

    /**
     * Keys for the view maps passed to the setup methods; if a key is missing from a map, get
     * returns null and the first call on that view then throws a NullPointerException.
     */
    public static final String CB_GRACE_IMAGE = "imageGrace";
    public static final String CB_NAME_TV = "name_tv";
    public static final String CB_PRICE_TV = "price_tv";
    public static final String CB_REFUNDED = "refunded";
    public static final String CB_BANNER_IMAGE = "bannerImage";
    public static final String CB_IMAGE_GRACE_BANNER = "imageGraceBanner";
    public static final String ITEM_VIEW = "itemView";
    public static final String OVERLAY = "overlay";
    public static final String PARTICIPATIONS = "participations_left";
    public static final String CLUB = "club";
    public static final String IMAGE = "image";


    /**
     * Returns true when display is exactly CLUB, leaving the tap to the caller. For any other
     * value it starts CashbackDetailsActivity with the cashback id, adds the club id only when one
     * is given, and returns false. A null display throws, since equals is called on it.
     */
    public static boolean isClubDisplay(String display, Context context, Integer idClub, int idCashback) {
        if (display.equals(CLUB)) {
            return true;
        } else {
            Intent i = new Intent(context, CashbackDetailsActivity.class);
            i.putExtra(CashbackDetailsActivity.CASHBACK_ID, idCashback);
            if (idClub != null)
                i.putExtra(CashbackDetailsActivity.CLUB_ID, idClub);
            context.startActivity(i);
            return false;
        }
    }


    /**
     * Shows the cashback as a full-width banner: the four text views are hidden and the frame
     * layout is shown, so the image carries the whole item.
     */
    public static void CashbackBannerSetup(CashBack cashback, HashMap<String, TextView> txt, FrameLayout fl, HashMap<String, ImageView> img, String imageUrl, ProgressBar progressBar) {
        TextView nametv = txt.get(CB_NAME_TV);
        TextView pricetv = txt.get(CB_PRICE_TV);
        TextView refundedtv = txt.get(CB_REFUNDED);
        TextView participationsLeft = txt.get(PARTICIPATIONS);

        ImageView imageGraceBanner = img.get(CB_IMAGE_GRACE_BANNER);
        ImageView imageCB = img.get(CB_BANNER_IMAGE);
        nametv.setVisibility(View.GONE);
        pricetv.setVisibility(View.GONE);
        refundedtv.setVisibility(View.GONE);
        participationsLeft.setVisibility(View.GONE);
        fl.setVisibility(View.VISIBLE);

        // The grace badge is loaded and shown only when expired is exactly "grace"; any other
        // value hides it, so a reused view does not keep a badge from an earlier item.
        if (cashback.expired.equals("grace")) {
            Utils.loadImageCenterCrop(imageUrl, imageGraceBanner, null);
            imageGraceBanner.setVisibility(View.VISIBLE);
        } else
            imageGraceBanner.setVisibility(View.GONE);

        // A cashback is grayed only when the user cannot participate and it has prerequisites.
        // Otherwise the image is set back to colour, which also undoes a gray left on a reused
        // view.
        if (!cashback.getCanParticipate() && cashback.getHasPrerequisites())
            Utils.grayImage(imageCB);
        else
            Utils.colorImage(imageCB);

        imageCB.setScaleType(ImageView.ScaleType.FIT_XY);
        // Image fallback order is the banner image, then the first entry of the images list, then
        // the bundled cashback icon. The progress bar is hidden by hand only in the last case,
        // where no image load runs.
        if (cashback.getBannerImage() != null)
            Utils.loadImage(cashback.getBannerImage(), imageCB, progressBar);
        else {
            if (cashback.getImages() != null)
                Utils.loadImage(cashback.getImages().get(0), imageCB, progressBar);
            else {
                progressBar.setVisibility(View.GONE);
                imageCB.setImageResource(R.drawable.vector_ic_cashback);
            }
        }
    }

    /**
     * Fills a list row: the frame layout is hidden, and title, promo value, remaining
     * participations, grace badge and refunded label are shown or hidden from the model. Text
     * colours are read from the context of view.
     */
    public static void CashbackSetup(CashBack cashback, FrameLayout frameLayout, HashMap<String, TextView> txt, HashMap<String, ImageView> img, CashbackHomeViewModel cashbackHomeViewModel, String imageUrl, ProgressBar progress, View view) {
        TextView nametv = txt.get(CB_NAME_TV);
        TextView pricetv = txt.get(CB_PRICE_TV);
        TextView refundedtv = txt.get(CB_REFUNDED);
        TextView participationsLeft = txt.get(PARTICIPATIONS);
        ImageView imageGrace = img.get(CB_GRACE_IMAGE);
        ImageView imageItem = img.get(IMAGE);
        frameLayout.setVisibility(View.GONE);
        // The remaining count is shown only for participation capping. A count of 0 still shows
        // the line, while a negative count hides it. The view model's template is formatted with
        // the count and parsed as HTML.
        if (cashback.getCappingType().equals("participations") && cashback.getRemainingPDT() >= 0) {
            participationsLeft.setText(Html.fromHtml(String.format(cashbackHomeViewModel.getRemainingText(), cashback.getRemainingPDT())));
            participationsLeft.setVisibility(View.VISIBLE);
        } else
            participationsLeft.setVisibility(View.GONE);
        if (cashback.expired.equals("grace")) {
            Utils.loadImageCenterCrop(imageUrl, imageGrace, null);
            imageGrace.setVisibility(View.VISIBLE);
        } else
            imageGrace.setVisibility(View.GONE);

        // Same rule as the banner: the image and all three texts turn gray together, or all go
        // back to blue.
        if (!cashback.getCanParticipate() && cashback.getHasPrerequisites()) {
            Utils.grayImage(imageItem);
            refundedtv.setTextColor(ContextCompat.getColor(view.getContext(), R.color.gray));
            nametv.setTextColor(ContextCompat.getColor(view.getContext(), R.color.gray));
            pricetv.setTextColor(ContextCompat.getColor(view.getContext(), R.color.gray));
        } else {
            Utils.colorImage(imageItem);
            refundedtv.setTextColor(ContextCompat.getColor(view.getContext(), R.color.blue));
            nametv.setTextColor(ContextCompat.getColor(view.getContext(), R.color.blue));
            pricetv.setTextColor(ContextCompat.getColor(view.getContext(), R.color.blue));
        }

        // Row images do not fall back to the images list; without a listing image the default icon
        // is shown and the progress bar hidden.
        if (cashback.getListingImage() != null) {
            Utils.loadImageCenterCrop(cashback.getListingImage(), imageItem, progress);
        } else {
            progress.setVisibility(View.GONE);
            imageItem.setImageResource(R.drawable.vector_ic_cashback);
        }

        setText(nametv, cashback.getTitle());
        setText(pricetv, cashback.getMechanic(pricetv.getContext()).getPromoValue());

        // A non-empty value text always hides the refunded label. Only when it is null or empty
        // does hasRefundedLabel decide.
        if (cashback.getValue_text() != null && cashback.getValue_text().length() > 0)
            refundedtv.setVisibility(View.GONE);
        else
            refundedtv.setVisibility(cashback.hasRefundedLabel() ? View.VISIBLE : View.GONE);
    }

    /**
     * Same steps as CashbackBannerSetup, except that no refunded text view is read or hidden.
     */
    public static void ShoppingListCBbannerSetup(CashBack cashback, HashMap<String, TextView> txt, HashMap<String, ImageView> img, FrameLayout fl, String imageUrl, ProgressBar progressBar) {
        TextView nametv = txt.get(CB_NAME_TV);
        TextView pricetv = txt.get(CB_PRICE_TV);
        TextView participationsLeft = txt.get(PARTICIPATIONS);
        ImageView imageGraceBanner = img.get(CB_IMAGE_GRACE_BANNER);
        ImageView imageCB = img.get(CB_BANNER_IMAGE);
        nametv.setVisibility(View.GONE);
        pricetv.setVisibility(View.GONE);
        participationsLeft.setVisibility(View.GONE);
        fl.setVisibility(View.VISIBLE);

        if (cashback.expired.equals("grace")) {
            Utils.loadImageCenterCrop(imageUrl, imageGraceBanner, null);
            imageGraceBanner.setVisibility(View.VISIBLE);
        } else
            imageGraceBanner.setVisibility(View.GONE);

        if (!cashback.getCanParticipate() && cashback.getHasPrerequisites())
            Utils.grayImage(imageCB);
        else
            Utils.colorImage(imageCB);

        imageCB.setScaleType(ImageView.ScaleType.FIT_XY);
        if (cashback.getBannerImage() != null)
            Utils.loadImage(cashback.getBannerImage(), imageCB, progressBar);
        else {
            if (cashback.getImages() != null)
                Utils.loadImage(cashback.getImages().get(0), imageCB, progressBar);
            else {
                progressBar.setVisibility(View.GONE);
                imageCB.setImageResource(R.drawable.vector_ic_cashback);
            }
        }
    }

    /**
     * Same steps as CashbackSetup, with colours taken from the itemView entry, plus a selection
     * overlay shown when the cashback is selected.
     */
    public static void ShoppingListCBSetup(CashBack cashback, HashMap<String, TextView> txt, CashbackHomeViewModel cashbackHomeViewModel, FrameLayout frameLayout, HashMap<String, ImageView> img, HashMap<String, View> view, String imageUrl, ProgressBar progress) {
        TextView participationsLeft = txt.get(PARTICIPATIONS);
        TextView refundedtv = txt.get(CB_REFUNDED);
        TextView pricetv = txt.get(CB_PRICE_TV);
        TextView nametv = txt.get(CB_NAME_TV);
        ImageView imageGrace = img.get(CB_GRACE_IMAGE);
        ImageView imageItem = img.get(IMAGE);
        View itemView = view.get(ITEM_VIEW);
        View overlay = view.get(OVERLAY);
        // The cashback parameter stays strongly reachable for the whole call, so tmp.get() below
        // returns that same object.
        final WeakReference<CashBack> tmp = new WeakReference<>(cashback);


        frameLayout.setVisibility(View.GONE);
        if (cashback.getCappingType().equals("participations") && cashback.getRemainingPDT() >= 0) {
            participationsLeft.setText(Html.fromHtml(String.format(cashbackHomeViewModel.getRemainingText(), cashback.getRemainingPDT())));
            participationsLeft.setVisibility(View.VISIBLE);
        } else
            participationsLeft.setVisibility(View.GONE);

        if (cashback.expired.equals("grace")) {
            Utils.loadImageCenterCrop(imageUrl, imageGrace, null);
            imageGrace.setVisibility(View.VISIBLE);
        } else
            imageGrace.setVisibility(View.GONE);

        if (!cashback.getCanParticipate() && cashback.getHasPrerequisites()) {
            Utils.grayImage(imageItem);
            refundedtv.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.gray));
            nametv.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.gray));
            pricetv.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.gray));
        } else {
            Utils.colorImage(imageItem);
            refundedtv.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.blue));
            nametv.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.blue));
            pricetv.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.blue));
        }

        if (cashback.getListingImage() != null) {
            Utils.loadImageCenterCrop(cashback.getListingImage(), imageItem, progress);
        } else {
            progress.setVisibility(View.GONE);
            imageItem.setImageResource(R.drawable.vector_ic_cashback);
        }
        setText(nametv, cashback.getTitle());
        setText(pricetv, cashback.getMechanic(pricetv.getContext()).getPromoValue());

        if (cashback.getValue_text() != null && cashback.getValue_text().length() > 0)
            refundedtv.setVisibility(View.GONE);
        else
            refundedtv.setVisibility(cashback.hasRefundedLabel() ? View.VISIBLE : View.GONE);
        overlay.setVisibility(tmp.get().isSelected() ? View.VISIBLE : View.GONE);
    }

    /**
     * A null or empty value hides the view instead of showing a blank line. Any other value makes
     * it visible again, which matters for reused views.
     */
    private static void setText(TextView text, String value) {
        if (TextUtils.isEmpty(value)) {
            text.setVisibility(View.GONE);
        } else {
            text.setVisibility(View.VISIBLE);
            text.setText(value);
        }
    }

}
