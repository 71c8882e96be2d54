/*
 * Lets the user collect receipt pictures for a cashback and submit them. The receipt list lives in
 * the activity-scoped ScannerViewModel and the adapter wraps that same list. Pictures come from
 * three sources: the camera, which writes into a file created first; the gallery picker; or
 * earlier receipts delivered through selectedPreviousReceipts. onActivityResult and the LiveData
 * observer add entries, and the adapter data observer shows the submit button and resets or
 * switches the list as its size moves around two. send builds a ReceiptRequest from view model
 * state, posts it, and on success replaces this screen with ConfirmationFragment.
 */
package fr.mivaro.quoty.ui.cashback.receipt;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.facebook.FacebookSdk;
import com.google.android.material.snackbar.Snackbar;
import com.urbanairship.analytics.CustomEvent;

import fr.mivaro.quoty.R;
import fr.mivaro.quoty.data.model.cashback.PreviousReceipt;
import fr.mivaro.quoty.data.model.cashback.ReceiptItem;
import fr.mivaro.quoty.data.remoting.request.cashback.ReceiptRequest;
import fr.mivaro.quoty.databinding.FragmentReceiptBinding;
import fr.mivaro.quoty.ui.base.BaseFragment;
import fr.mivaro.quoty.ui.base.TranslationViewModel;
import fr.mivaro.quoty.ui.cashback.scanner.ScannerViewModel;
import fr.mivaro.quoty.utils.EventsHelper;
import fr.mivaro.quoty.utils.PrefUtils;
import fr.mivaro.quoty.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import wfx.dialog.SelectDialog;

public class InsertReceiptFragment extends BaseFragment implements View.OnClickListener, SelectDialog.SelectDialogListener {
    /**
     * Request codes that onActivityResult uses to tell a camera capture from a gallery pick.
     */
    private static final int CAMERA_REQUEST = 1;
    private static final int GALLERY_REQUEST = 2;

    private ScannerViewModel mViewModel;
    private FragmentReceiptBinding mBinding;
    private InsertReceiptAdapter mAdapter;
    /**
     * Path of the file the camera is told to write. createImageFile sets it, onSaveInstanceState
     * keeps it across recreation, and onActivityResult uses or deletes it.
     */
    private String mCurrentPhotoPath = null;
    /**
     * List size at the previous onChanged call, starting at 0. It lets observer call switchList
     * only when the size moves up from below two.
     */
    private int prevListSize;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // TAG is set before super.onCreate, so it is already assigned while the base class runs
        // its onCreate.
        TAG = InsertReceiptFragment.class.getSimpleName();
        super.onCreate(savedInstanceState);
        // Restores the pending capture path, so a camera result that arrives after the fragment
        // was recreated still points at the written file.
        if (savedInstanceState != null) mCurrentPhotoPath = savedInstanceState.getString("currentPhotoPath");
        setHasOptionsMenu(false);
        showBackArrow = true;
        // Scoped to the activity, so the view model and its list outlive this fragment's view and
        // are shared with any fragment of the same activity that asks for ScannerViewModel.
        mViewModel = new ViewModelProvider(requireActivity()).get(ScannerViewModel.class);

        // Each emission appends one ReceiptItem per previous receipt, built from its link and id.
        // Because it is observed with this lifecycle, delivery starts only once the fragment is
        // started, after onCreateView has created mAdapter.
        Observer<List<PreviousReceipt>> listObserver = previousReceipts -> {
            if (getContext() == null) return;
            Log.i(TAG, "prev receipts changed");
            for (PreviousReceipt pr: previousReceipts) {
                mViewModel.getList().add(new ReceiptItem(pr.getLink(), pr.getId()));
            }
            mAdapter.swapDataset(mViewModel.getList());
        };
        mViewModel.selectedPreviousReceipts.observe(this, listObserver);
        this.title = mViewModel.getUploadTitle();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("currentPhotoPath", mCurrentPhotoPath);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_receipt, container, false);
        // binding variable id of the view model
        mBinding.setVariable(5, mViewModel);
        mBinding.executePendingBindings();
        setupActionBar(mBinding.getRoot());

        mBinding.takePictureBt.setText(mViewModel.getTakePicture());
        mBinding.takePictureBt.setOnClickListener(this);

        mBinding.prevReceiptBt.setText(mViewModel.getUseGallery());
        mBinding.prevReceiptBt.setOnClickListener(this);

        mBinding.useGalleryBt.setText(mViewModel.getUsePrevReceipt());
        mBinding.useGalleryBt.setOnClickListener(this);

        mBinding.submitBt.setText(mViewModel.getSubtimReceiptBt());
        mBinding.submitBt.setOnClickListener(this);

        // The adapter wraps the view model's list itself, so entries added through getList show up
        // after a notify call.
        mAdapter = new InsertReceiptAdapter(mViewModel.getList());
        mAdapter.registerAdapterDataObserver(observer);
        // Three columns. HeaderViewHolder spans all of them.
        mBinding.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        mBinding.recyclerView.setAdapter(mAdapter);
        return mBinding.getRoot();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.send, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_send) {
            // Fewer than two entries counts as nothing to send, the same threshold observer uses
            // for the submit button.
            if (mViewModel.getList().size() < 2) {
                new AlertDialog.Builder(getContext())
                        .setMessage(R.string.scan_receipt_to_send)
                        .setPositiveButton(R.string.ok, null)
                        .show();
            } else {
                send();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs on every notifyDataSetChanged. With exactly one entry the list is reset. With any other
     * size, switchList runs only if the previous size was below two. Growing 1, 2, 3 calls it once
     * at 2, and prevListSize 2 then blocks further calls until the size drops below two again.
     */
    private RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            int listSize = mViewModel.getList().size();

            mBinding.submitBt.setVisibility(listSize > 1 ? View.VISIBLE : View.GONE);
            if (listSize == 1) mViewModel.resetList();
            else if (prevListSize < 2) mViewModel.switchList();

            prevListSize = listSize;
        }
    };

    @Override
    public void onClick(View view) {
        // take_picture_bt opens the camera, prev_receipt_bt the gallery picker, and use_gallery_bt
        // the screen for earlier receipts.
        switch (view.getId()) {
            case R.id.take_picture_bt:
                takePhoto();
                break;
            case R.id.prev_receipt_bt:
                browseImages();
                break;
            case R.id.use_gallery_bt:
                openFragment(new ReuseReceiptFragment());
                break;
            case R.id.submit_bt:
                send();
                break;
        }
    }

    @Override
    public void onSelected(int selection, int id) {
        // Selections map to the same three actions: 0 camera, 1 gallery after tracking an event
        // with country and customer id, 2 earlier receipts.
        switch (selection) {
            case 0:
                takePhoto();
                break;
            case 1:
                CustomEvent.newBuilder("GaleryPictureStep2 CashbackDetails")
                        .setEventValue(0.0)
                        .addProperty("Country", Utils.getCountryCode(FacebookSdk.getApplicationContext(), Utils.customerSharedPref))
                        .addProperty("CustomerID", Utils.getCustomerId(FacebookSdk.getApplicationContext(), Utils.customerSharedPref))
                        .build()
                        .track();
                browseImages();
                break;
            case 2:
                openFragment(new ReuseReceiptFragment());
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult");
        // Only RESULT_OK and RESULT_CANCELED are handled. Any other result code does nothing.
        switch (resultCode) {
            case Activity.RESULT_OK:
                Log.i(TAG, "RESULT_OK");
                ReceiptItem ri = new ReceiptItem();

                // The item is added even if neither case sets an image, as with a gallery result
                // without a URI.
                switch (requestCode) {
                    case CAMERA_REQUEST:
                        ri.setImage(mCurrentPhotoPath);
                        break;
                    case GALLERY_REQUEST:
                        Uri imageUri = data.getData();
                        if (imageUri != null) {
                            ri.setImage(imageUri.toString());
                        }
                        break;
                }
                mViewModel.getList().add(ri);
                // This notify reaches observer, which updates the submit button and the list
                // state.
                mAdapter.notifyDataSetChanged();
                break;
            case Activity.RESULT_CANCELED:
                Log.w(TAG, "RESULT_CANCELED");
                // For a canceled capture, deletes the file at the stored path, if there is one, and forgets the path.
                if (requestCode == CAMERA_REQUEST && !TextUtils.isEmpty(mCurrentPhotoPath)) {
                    //user has canceled the photo capture and a file was created
                    Utils.deleteFile(new File(mCurrentPhotoPath));
                    mCurrentPhotoPath = null;
                }
                // The abandon event is tracked for any canceled request, camera or gallery.
                HashMap<String, String> onBackEvent = new HashMap<>();
                onBackEvent.put("CashbackID", String.valueOf(mViewModel.mCashBack.getCashbackId()));
                EventsHelper.myEvent("BackArrowAbandon + OUI CashbackDetails", onBackEvent);
                break;
        }
    }

    private File createImageFile() throws IOException {
        // The timestamp goes down to milliseconds and createTempFile adds its own random part, so
        // repeated captures get distinct names in the app's external files directory.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.getDefault()).format(new Date());
        File storageDir = requireContext().getExternalFilesDir(null);
        File image = File.createTempFile("temp_" + timeStamp, ".jpg", storageDir);
        // Side effect: onActivityResult reads this path for the camera result.
        mCurrentPhotoPath = image.getAbsolutePath();
        Log.i("mCurrentPhotoPath",""+mCurrentPhotoPath);
        return image;
    }

    private void takePhoto() {
        if (getLifecycleActivity() == null) return;
        // Three checks run in order, each with its own snackbar: the device has a camera, an app
        // handles ACTION_IMAGE_CAPTURE, and the file can be created.
        boolean canTakePhoto = getLifecycleActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA );
        if (canTakePhoto) {
            if(Utils.isIntentAvailable(getLifecycleActivity(), MediaStore.ACTION_IMAGE_CAPTURE)) {
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File photoFile = null;
                try {
                    photoFile = createImageFile();
                } catch (IOException ex) {
                    Snackbar.make(mBinding.useGalleryBt, R.string.error_creating_image, Snackbar.LENGTH_SHORT)
                            .setAction(R.string.ok, null).show();
                }
                // On IOException photoFile stays null and no capture starts.
                if (photoFile != null) {
                    Log.i(TAG, "fr.mivaro.quoty.fileprovider");
                    // The authority must match a FileProvider declared for the app, or
                    // getUriForFile throws. The content URI lets the camera app write the file
                    // through EXTRA_OUTPUT.
                    Uri uri = FileProvider.getUriForFile(getLifecycleActivity(),
                                "fr.mivaro.quoty.fileprovider", photoFile);
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    startActivityForResult(cameraIntent, CAMERA_REQUEST);
                    HashMap<String, String> takePicEvent = new HashMap<>();
                    takePicEvent.put("CashbackID", String.valueOf(mViewModel.mCashBack.getCashbackId()));
                    EventsHelper.myEvent("TookPictureStep2 CashbackDetails", takePicEvent);
                }

            }
            else Snackbar.make(mBinding.useGalleryBt, R.string.no_camera_app, Snackbar.LENGTH_SHORT)
                    .setAction(R.string.ok, null).show();
        }
        else Snackbar.make(mBinding.useGalleryBt, R.string.no_camera, Snackbar.LENGTH_SHORT)
                .setAction(R.string.ok, null).show();
    }

    private void browseImages() {
        // The picked image's URI comes back as data in onActivityResult under GALLERY_REQUEST.
        Intent pickPhoto = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(pickPhoto, GALLERY_REQUEST);
    }

    private void send() {
        ReceiptRequest rr = new ReceiptRequest(PrefUtils.getUserToken(getContext()), mViewModel.getCashbackID());
        rr.setEans(mViewModel.eans);
        rr.setBase64Images(mViewModel.getBase64Images());
        rr.setPreviousReceipts(mViewModel.getPreviousReceipts());
        // Only full_refund requests carry the refund questions and note.
        if (mViewModel.getCashbackType().equals("full_refund")) {
            rr.setQuestions(mViewModel.refund_questions);
            rr.setRefundNote(mViewModel.full_refund_note);
        }
        // The progress dialog is shown before the asynchronous call, and both callbacks hide it.
        showProgressDialog();
        HashMap<String, String> inputInfoEvent = new HashMap<>();
        inputInfoEvent.put("CashbackID", String.valueOf(mViewModel.getCashbackID()));
        EventsHelper.myEvent("FinalSubmission CashbackDetails", inputInfoEvent);
        Adjust.trackEvent(new AdjustEvent("6lqxdc"));
        mViewModel.send(rr, new TranslationViewModel.OnRequestComplete() {
            @Override
            public void onSucces() {
                hideProgressDialog();
                mViewModel.getList().clear();
                // The image argument is null, so for a barcode cashback ConfirmationFragment
                // leaves its image view as the layout has it.
                changeFragment(ConfirmationFragment.createInstance(mViewModel.getConfirmationTitle(),
                        mViewModel.getConfirmationSubtitle(), mViewModel.getConfirmationText(),
                        mViewModel.getCashbackType(), null, mViewModel.getCashbackID()));
            }

            @Override
            public void onFailed(String error) {
                hideProgressDialog();
                // The qualified call reaches the fragment's onFailed. Unqualified, onFailed here
                // would resolve to this callback method itself.
                InsertReceiptFragment.this.onFailed(error);
            }
        });
    }
}
