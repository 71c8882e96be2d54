/*
 * Tests of the scanner flow started from an offer's request button: scanning or typing products,
 * setting quantities, answering full-refund questions, adding receipt photos and sending, then
 * checking the participation that was recorded. Each test logs in the friend account with camera
 * permission granted. openScanner starts ScannerActivity from the intent the details screen fired
 * and waits for its first fragment. The activity-scoped ScannerViewModel holds the shared state
 * that the assertions read: EANs, list items, base64 images and refund answers.
 */
package fr.mivaro.quoty.ui.cashback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.view.ActionMode;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import fr.mivaro.quoty.AppDriver;
import fr.mivaro.quoty.QuotyApp;
import fr.mivaro.quoty.R;
import fr.mivaro.quoty.data.model.account.Participation;
import fr.mivaro.quoty.data.remoting.request.cashback.ReceiptRequest;
import fr.mivaro.quoty.ui.cashback.receipt.ReuseReceiptFragment;
import fr.mivaro.quoty.ui.cashback.scanner.ScannerActivity;
import fr.mivaro.quoty.ui.cashback.scanner.ScannerFragment;
import fr.mivaro.quoty.ui.cashback.scanner.ScannerViewModel;
import fr.mivaro.quoty.utils.PrefUtils;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** The scanner flow, from "participate" on an offer's screen: products, then receipts, then the sending. */
@RunWith(RobolectricTestRunner.class)
public class ScannerFlowTest {

    /**
     * Set by openScanner, which every test must call before using the helpers below.
     */
    private ScannerActivity scanner;

    @Before
    public void logIn() throws Exception {
        shadowOf(Steps.app()).grantPermissions(Manifest.permission.CAMERA);
        Steps.start("friend@quoty.test");
    }

    private void openScanner(int offer) throws Exception {
        Activity details = Steps.offer(offer);
        Steps.tap(details, R.id.request_bt);
        // Started from the intent the details screen fired, and kept so the helpers can reach its
        // fragments and view model.
        scanner = (ScannerActivity) AppDriver.start(Steps.nextScreen());
        // The container is filled after the start, and the helpers below cast whatever fragment it
        // holds.
        Steps.await(() -> screen() != null);
    }

    private Fragment screen() {
        return scanner.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private ScannerViewModel flow() {
        // Scoped to the activity, so this returns the same view model instance the scanner screens
        // share.
        return new ViewModelProvider(scanner).get(ScannerViewModel.class);
    }

    private void scan(String ean) {
        ((ScannerFragment) screen()).handleResult(new Result(ean, null, null, BarcodeFormat.EAN_13));
        AppDriver.run(500);
    }

    private void type(String ean) {
        // Types the code into the edit dialog and confirms it, instead of scanning it.
        Steps.tap(scanner, R.id.edit_bt);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.card_number)).setText(ean);
        Steps.press(DialogInterface.BUTTON_POSITIVE);
    }

    private void quantity(String ean, int quantity) {
        RecyclerView list = screen().getView().findViewById(R.id.recyclerView);
        Steps.texts(scanner);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Finds the row whose label contains the EAN and clicks its quantity button, which
            // opens a number picker dialog.
            if (((TextView) list.getChildAt(i).findViewById(R.id.label)).getText().toString().contains(ean)) {
                list.getChildAt(i).findViewById(R.id.cantitate).performClick();
            }
        }
        AppDriver.run(300);
        ((NumberPicker) ShadowDialog.getLatestDialog().findViewById(R.id.number_picker)).setValue(quantity);
        Steps.press(DialogInterface.BUTTON_POSITIVE);
    }

    private int next() {
        return screen().getView().findViewById(R.id.next_bt).getVisibility();
    }

    private static byte[] jpeg() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A real 16 by 16 JPEG, so the app receives bytes it can decode.
        ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB), "jpg", out);
        return out.toByteArray();
    }

    /** The camera app: it writes its photo to the file the app gave it and answers OK. */
    private void takePhoto() throws Exception {
        PackageManager pm = scanner.getPackageManager();
        // A camera feature and an activity that answers the capture action are registered, so the
        // app finds a camera to launch.
        shadowOf(pm).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.android.camera";
        camera.activityInfo.name = "Camera";
        shadowOf(pm).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        Steps.tap(scanner, R.id.take_picture_bt);
        Intent capture = shadowOf(scanner).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // Each file in the app's external files directory gets the JPEG, which covers the file
        // handed to the camera.
        for (File file : scanner.getExternalFilesDir(null).listFiles()) {
            try (OutputStream out = new FileOutputStream(file)) {
                out.write(jpeg());
            }
        }
        // OK with no data, as a camera app answers when it has written to the file it was given.
        shadowOf(scanner).receiveResult(capture, Activity.RESULT_OK, null);
        AppDriver.run(300);
    }

    /** Sends once the photos are read, and waits for the confirmation. */
    private void send() {
        // Waits until there is one base64 image for each photo item, so submit never runs on a
        // partly read list.
        Steps.await(() -> Steps.texts(scanner) != null && flow().getBase64Images() != null
                && flow().getBase64Images().size() == countPhotos());
        Steps.tap(scanner, R.id.submit_bt);
        Steps.shows(scanner, "Nous avons bien reçu votre ticket de caisse.");
    }

    private int countPhotos() {
        int photos = 0;
        for (int i = 0; i < flow().getList().size(); i++) {
            photos += flow().getList().get(i).getType() == 10 ? 1 : 0;
        }
        return photos;
    }

    private static Participation latest(int offer) throws Exception {
        // Returns the first participation for the offer in the order Steps gives them, and fails
        // the test when there is none.
        for (Participation p : Steps.participations()) {
            if (p.getCashback().getCashbackId() == offer) {
                return p;
            }
        }
        throw new AssertionError("no participation in offer " + offer);
    }

    @Test
    public void scannedAndTypedProductsInTheirQuantitiesThenACameraPhotoAreSent() throws Exception {
        openScanner(3);
        // The first eligible product shows the status view but not the next button, because offer
        // 3 needs two products.
        scan("3760003000014");
        assertEquals(View.VISIBLE, screen().getView().findViewById(R.id.status_sv).getVisibility());
        assertEquals(View.GONE, next());

        scan("3760001000016");
        // An ineligible code gets a dialog and is not added, so the list still holds one EAN.
        Steps.dialogShows("The barcode 3760001000016 is not eligible.");
        Steps.press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, flow().eans.size());

        // A second product makes two and shows next; a quantity of 2 on it makes three and hides
        // next; a quantity of 0 on the first brings the count back to two and shows it again.
        type("3760003000021");
        assertEquals(View.VISIBLE, next());
        quantity("3760003000021", 2);
        assertEquals(View.GONE, next());
        quantity("3760003000014", 0);
        assertEquals(View.VISIBLE, next());

        Steps.tap(scanner, R.id.next_bt);
        takePhoto();
        send();

        // Only the typed EAN is recorded, with quantity 2 and the single camera photo.
        Participation sent = latest(3);
        assertEquals("3760003000021", sent.getEan());
        assertEquals(2, sent.getQuantity());
        assertEquals(1, sent.getReceipts().size());
    }

    @Test
    public void fullRefundAnswersThenAGalleryPhotoAndAPreviousReceiptAreSent() throws Exception {
        // A receipt is stored for the account beforehand, so the previous-receipts list has one to
        // reuse.
        ReceiptRequest earlier = new ReceiptRequest(PrefUtils.getUserToken(Steps.app()), 2);
        earlier.setBase64Images(new ArrayList<>(List.of(Base64.encodeToString(jpeg(), Base64.DEFAULT))));
        assertTrue(QuotyApp.client.cashbackInsertReceipt(earlier).execute().body().isSuccess());
        openScanner(9);
        scan("3760009000018");
        Steps.tap(scanner, R.id.next_bt);

        // The full-refund questions come after next, and going on with none answered is refused.
        Steps.shows(scanner, "Pour son prix");
        Steps.tap(scanner, R.id.goToRecipt);
        Steps.dialogShows("Veuillez répondre à au moins une question.");
        Steps.press(DialogInterface.BUTTON_POSITIVE);
        ((EditText) scanner.findViewById(R.id.fullrefundText)).setText("En promotion");
        // With a note typed and one question ticked, the view model records question 92 and the
        // note.
        Steps.withText(scanner.getWindow().getDecorView(), "Pour son prix").performClick();
        scanner.findViewById(R.id.goToRecipt).performClick();
        AppDriver.run(300);
        assertEquals(List.of(92), flow().refund_questions);
        assertEquals("En promotion", flow().full_refund_note);

        // The gallery pick is answered with a content URI whose stream is registered to return the
        // JPEG.
        Uri photo = Uri.parse("content://fr.mivaro.quoty.test.gallery/receipt.jpg");
        byte[] jpeg = jpeg();
        shadowOf(scanner.getContentResolver()).registerInputStreamSupplier(photo, () -> new ByteArrayInputStream(jpeg));
        Steps.tap(scanner, R.id.prev_receipt_bt);
        Intent pick = shadowOf(scanner).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(scanner).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));

        // Opens the previous receipts, waits for the list, selects the first one, and saves the
        // choice through the action mode read from the fragment's private field.
        Steps.tap(scanner, R.id.use_gallery_bt);
        Steps.await(() -> Steps.texts(scanner).contains("Ticket du "));
        Steps.tapRow(scanner, 0);
        ReuseReceiptFragment previous = (ReuseReceiptFragment) screen();
        ActionMode mode = ReflectionHelpers.getField(previous, "mActionMode");
        previous.onActionItemClicked(mode, mode.getMenu().findItem(R.id.action_save));
        AppDriver.run(300);
        send();

        Participation sent = latest(9);
        assertEquals("3760009000018", sent.getEan());
        // Two receipts: the gallery photo and the earlier stored one.
        assertEquals(2, sent.getReceipts().size());
    }

    @Test
    public void leavingWithPhotosAsksFirst() throws Exception {
        openScanner(2);
        // A photo taken on the first screen is enough to make leaving ask for confirmation.
        takePhoto();

        scanner.onBackPressed();
        // The negative answer keeps the scanner open; the positive one after the second back
        // closes it.
        Steps.press(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(scanner.isFinishing());
        scanner.onBackPressed();
        Steps.press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(scanner.isFinishing());
    }
}
