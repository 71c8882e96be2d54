/*
 * Holds the state of a cashback claim across the scan and receipt steps. This covers the scanned
 * eans, the receipt items chosen for upload, the previous receipts, and the full-refund answers.
 * The receipt list is created lazily with a header item at index 0. resetList and switchList
 * rebuild or replace that header, and the collectors skip it by reading only item fields. The
 * remaining getters return translated texts looked up by key at call time.
 */
package fr.mivaro.quoty.ui.cashback.scanner;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import fr.mivaro.quoty.data.TranslationsRepository;
import fr.mivaro.quoty.data.model.cashback.Ean;
import fr.mivaro.quoty.data.model.cashback.PreviousReceipt;
import fr.mivaro.quoty.data.model.cashback.ReceiptItem;
import fr.mivaro.quoty.ui.cashback.CashbackViewModel;

import java.util.ArrayList;
import java.util.List;

public class ScannerViewModel extends CashbackViewModel {
    private static final String TAG = "ScannerViewModel";

    private ArrayList<ReceiptItem> list;
    /**
     * Rebuilt by ScannerFragment each time the scanned counts change.
     */
    public ArrayList<Ean> eans;
    public MutableLiveData<List<PreviousReceipt>> selectedPreviousReceipts = new MutableLiveData<>();
    private PreviousReceipt receipts[];
    public ArrayList<Integer> refund_questions;
    public String full_refund_note;

    public int getCashbackID() {
        return mCashBack.getCashbackId();
    }

    public String getCashbackType() {
        return mCashBack.getCashbackType();
    }

    /**
     * Creates the list on first call with the upload header as its first item. resetList and
     * switchList use the field directly, so getList must run before them.
     */
    public ArrayList<ReceiptItem> getList() {
        if (list == null) {
            list = new ArrayList<>();
            list.add(new ReceiptItem(getUploadHeaderTitle(), getUploadHeader()));
        }

        return list;
    }

    public void resetList() {
        Log.i(TAG, ">> list reseted");
        // Clears everything the user added and restores the single upload header.
        list.clear();
        list.add(new ReceiptItem(getUploadHeaderTitle(), getUploadHeader()));
    }

    public void switchList() {
        Log.i(TAG, ">> list switched");
        ReceiptItem rI = new ReceiptItem(getCheckPictureHeader());
        // Swaps only the item at index 0 and keeps the user's items after it.
        list.remove(0);
        list.add(0, rI);
    }

    /**
     * Collects the base64 data of items that have it. It returns null rather than an empty list
     * when there are none.
     */
    public ArrayList<String> getBase64Images() {
        ArrayList<String> out = new ArrayList<>();
        for (ReceiptItem rI : list)
            if (rI.getBase64() != null)
                out.add(rI.getBase64());

        if (out.size() > 0)
            return out;
        else return null;
    }

    /**
     * Collects the ids of items whose type is 20, again returning null when none match.
     */
    public ArrayList<Integer> getPreviousReceipts() {
        ArrayList<Integer> out = new ArrayList<>();
        for (ReceiptItem rI : list)
            if (rI.getType() == 20) out.add(rI.getId());

        if (out.size() > 0)
            return out;
        else return null;
    }

    public PreviousReceipt[] getReceipts() {
        return receipts;
    }

    /**
     * An empty array is replaced by one placeholder of type 99 that carries the translated
     * empty-list text. This way receipts always holds at least one entry after this call.
     */
    public void setReceipts(PreviousReceipt[] receipts) {
        if (receipts.length > 0) this.receipts = receipts;
        else {
            PreviousReceipt pR = new PreviousReceipt();
            pR.setType(99);
            pR.setEmptyText(getEmptyReceiptList());
            this.receipts = new PreviousReceipt[]{pR};
        }
    }

    private static final String ADD_IMG_HEADER = "The following info must be visible:<br><br>&#8195;&#8226; The <b>store</b> name<br>&#8195;&#8226; The date and time of purchase<br>&#8195;&#8226; The total amount of your receipt<br><br><b>You can shoot in several times</b>";

    public String getUploadHeader() {
        // Looks the text up in TranslationsRepository by key on every call, so nothing is cached
        // here.
        return TranslationsRepository.getTranslation("cashback.upload.header.html");
    }

    public String getUploadHeaderTitle() {
        return TranslationsRepository.getTranslation("cashback.upload.header.title");
    }

    private static final String CHECK_IMG_HEADER = "Check the following:<br><br>&#8195;&#8226; The <b>store</b> name<br>&#8195;&#8226; The date and time of purchase<br>&#8195;&#8226; The total amount of your receipt";

    public String getCheckPictureHeader() {
        return TranslationsRepository.getTranslation("cashback.upload.header.html");
    }

    public String getUploadTitle() {
        return TranslationsRepository.getTranslation("cashback.upload.title");
    }

    public String getFullRefundTitle() {
        return TranslationsRepository.getTranslation("cashback.full_refund.title");
    }

    public String getAddPictureTitle() {
        return TranslationsRepository.getTranslation("cashback.scanner.add_image_title");
    }

    public String getTakePicture() {
        return TranslationsRepository.getTranslation("cashback.scanner.take_picture");
    }

    public String getUseGallery() {
        return TranslationsRepository.getTranslation("cashback.scanner.use_gallery");
    }

    public String getUsePrevReceipt() {
        return TranslationsRepository.getTranslation("cashback.scanner.previous_receipt");
    }

    public String getSubtimReceiptBt() {
        return TranslationsRepository.getTranslation("cashback.upload.submit_bt");
    }
}
