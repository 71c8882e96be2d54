/*
 * Lets the user build one custom product and add it to a shopping list. The host activity supplies
 * the list id, and the shared details view model supplies translated labels and the cached
 * category and measure-unit lists. The form fields and an optional photo are packed into one
 * request. Each spinner's chosen position is kept in a field and read back by save(). A photo
 * comes either from the camera thumbnail, written to an app-private file and read back, or from a
 * gallery pick resolved to a file path; both end up as Base64 JPEG text in myimage. Submitting
 * posts through the inherited client, and on success a confirmation closes the activity.
 */
package fr.mivaro.quoty.ui.shoppinglist.details.add;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.facebook.FacebookSdk;
import com.google.android.material.textfield.TextInputLayout;

import fr.mivaro.quoty.R;
import fr.mivaro.quoty.data.model.shoppinglist.Category;
import fr.mivaro.quoty.data.model.shoppinglist.CustomProduct;
import fr.mivaro.quoty.data.model.shoppinglist.MeasureUnits;
import fr.mivaro.quoty.data.remoting.request.shoppinglist.AddCustomProduct;
import fr.mivaro.quoty.data.remoting.request.shoppinglist.CategoriesRequest;
import fr.mivaro.quoty.data.remoting.request.shoppinglist.GetMeasureUnits;
import fr.mivaro.quoty.data.remoting.response.BaseResponse;
import fr.mivaro.quoty.ui.base.BaseActivity;
import fr.mivaro.quoty.ui.base.BaseFragment;
import fr.mivaro.quoty.ui.base.TranslationViewModel;
import fr.mivaro.quoty.ui.shoppinglist.details.ShoppingListDetailsViewModel;
import fr.mivaro.quoty.utils.PrefUtils;
import fr.mivaro.quoty.utils.Utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddCustomProductFragment extends BaseFragment {
    private Button submit_btn;
    /**
     * List id read from AddpProductActivity in onCreateView; it is sent as the single entry of
     * shoppingListID.
     */
    private int myShoppingId;
    private ShoppingListDetailsViewModel mViewModel;

    private Spinner categorySpinner;
    /**
     * Position last chosen in categorySpinner; save() uses it as an index into categories, which
     * backs the same adapter.
     */
    private int selectedCategoryIdx;

    private Spinner unit_measure_custom;
    private int selectedUnitMeasureIdx;

    /**
     * Copy of the view model's categories plus a trailing "others" entry; null until setupSpinner
     * runs, which save() checks before submitting.
     */
    private ArrayList<Category> categories;
    private ArrayList<CustomProduct> mycustom;
    private ArrayList<Integer> shoppingListID;
    private ArrayList<MeasureUnits> unitMeasure;

    private TextView product_name, product_quantity, product_price, product_note;
    private ImageView productPhoto, delete_product_photo;
    /**
     * Base64 text of the chosen photo, or null while none was picked; passed unchanged into the
     * request.
     */
    public String myimage = null;
    /**
     * URI string of the last gallery pick, used by the cancel branch of onActivityResult.
     */
    private String mCurrentPhotoPath = null;
    public String noImage="https://app-host.example/storage/media/no_image_available.png";


    /**
     * Request codes that onActivityResult and onRequestPermissionsResult switch on to tell the
     * camera, gallery and permission flows apart.
     */
    private static final int CAMERA_REQUEST = 7;
    private static final int GALLERY_REQUEST = 9;
    private static final int CAMERA_PERMISSION_REQUEST_CODE = 222;
    private static final int READ_PERMISSION_REQUEST_CODE = 223;

    /**
     * Price and quantity as sent, with fallbacks applied; recomputed on every save.
     */
    private String productPrice = null;
    private String productQuantity = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the activity, so cached categories, measure units and translated labels
        // outlive this fragment's view.
        mViewModel = new ViewModelProvider(requireActivity()).get(ShoppingListDetailsViewModel.class);
        title = mViewModel.getCPTitle();
        showBackArrow = true;
        // Camera access is asked through the activity as soon as the fragment is created, unlike
        // the storage request in requestforRead, which goes through the fragment.
        requestPermission();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.add_custom_product_layout, container, false);
        setupActionBar(rootView);

        ((BaseActivity) getLifecycleActivity()).bottomNavigationView.setVisibility(View.GONE);
        myShoppingId = ((AddpProductActivity) getLifecycleActivity()).getMyListID();

        // Every hint and label text comes from the view model's translations rather than from
        // layout strings.
        TextInputLayout name_til = rootView.findViewById(R.id.name_til);
        name_til.setHint(mViewModel.getEditShoppinglistItemName());

        TextInputLayout quantity_til = rootView.findViewById(R.id.quantity_til);
        quantity_til.setHint(mViewModel.getEditShoppinglistItemQuantity());

        TextInputLayout price_til = rootView.findViewById(R.id.price_til);
        price_til.setHint(mViewModel.getEditShoppinglistItemPrice());

        TextInputLayout note_til = rootView.findViewById(R.id.note_til);
        note_til.setHint(mViewModel.getEditShoppinglistItemNotes());

        TextView category = rootView.findViewById(R.id.category_text_name);
        category.setText(mViewModel.getEditShoppinglistItemCategory());

        TextView unit_measure_text = rootView.findViewById(R.id.unit_measure_text);
        unit_measure_text.setText(mViewModel.getUnitMeasureName());

        Button submit_bt = rootView.findViewById(R.id.submit_bt);
        submit_bt.setText(mViewModel.getEditShoppinglistItemSaveBt());

        // Same button looked up again as submit_btn; clicking it runs save().
        submit_btn = rootView.findViewById(R.id.submit_bt);
        submit_btn.setOnClickListener(v -> save());

        product_name = rootView.findViewById(R.id.name_et);
        product_quantity = rootView.findViewById(R.id.quantity_et);
        product_price = rootView.findViewById(R.id.price_et);
        product_note = rootView.findViewById(R.id.note_et);
        productPhoto = rootView.findViewById(R.id.product_photo);
        productPhoto.setOnClickListener(v -> takePhoto2());

        delete_product_photo = rootView.findViewById(R.id.delete_product_photo);
        delete_product_photo.bringToFront();
        delete_product_photo.setOnClickListener(v -> deleteProductMedia());

        unit_measure_custom=rootView.findViewById(R.id.unit_measure_custom);

        // Starts on the placeholder image with the delete icon hidden; both change once a photo is
        // chosen.
        Utils.loadImage(noImage, productPhoto, null);
        delete_product_photo.setVisibility(View.GONE);

        categorySpinner = rootView.findViewById(R.id.category);
        // The spinner listeners only record positions and trigger no request.
        categorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                selectedCategoryIdx = i;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        unit_measure_custom.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                selectedUnitMeasureIdx = i;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Each list is fetched only when the view model has none yet; otherwise the cached list
        // fills the spinner at once. Either fetch shows the progress dialog, and its callback
        // hides it.
        if (mViewModel.categories == null) {
            showProgressDialog();
            mViewModel.getCategories(new CategoriesRequest(PrefUtils.getUserToken(getContext())), onCategoriesReceived);
        } else {
            setupSpinner();
        }

        if (mViewModel.measureUnits == null) {
            showProgressDialog();
            mViewModel.getMeasureUnits(new GetMeasureUnits(PrefUtils.getUserToken(getContext())), onUnitMeasureReceived);
        } else {
            setupSpinnerUnitMeasure();
        }

        return rootView;
    }

    /**
     * On success the spinner is built from the list the view model just stored. On failure only
     * the dialog closes, so categories stays null and save() refuses to submit.
     */
    private final TranslationViewModel.OnRequestComplete onCategoriesReceived = new TranslationViewModel.OnRequestComplete() {
        @Override
        public void onSucces() {
            setupSpinner();
            hideProgressDialog();
        }

        @Override
        public void onFailed(String pDetail) {
            hideProgressDialog();
        }
    };
    /**
     * Skipped while detached, since the adapter needs a context. The "others" entry is appended to
     * a local copy, leaving the view model's list unchanged. The loop selects the first entry
     * whose id is 0, if any; otherwise the spinner keeps its first position.
     */
    private void setupSpinner() {
        if (getContext() != null) {
            categories = new ArrayList<>(mViewModel.categories);
            categories.add(new Category(mViewModel.getCategoryOthers()));
            ArrayAdapter<Category> categoriesAdapter = new ArrayAdapter<>(getContext(), R.layout.list_item_spinner_dropdown, categories);
            categorySpinner.setAdapter(categoriesAdapter);
            for (int i = 0, length = categories.size(); i < length; ++i) {
                if (categories.get(i).getId() == 0) {
                    categorySpinner.setSelection(i);
                    break;
                }
            }
        }
    }

    private final TranslationViewModel.OnRequestComplete onUnitMeasureReceived = new TranslationViewModel.OnRequestComplete() {
        @Override
        public void onSucces() {
            setupSpinnerUnitMeasure();
            hideProgressDialog();
        }

        @Override
        public void onFailed(String pDetail) {
            hideProgressDialog();
        }
    };
    /**
     * Wraps a copy of the cached units. Nothing is preselected, so the first unit is used unless
     * the user picks another.
     */
    private void setupSpinnerUnitMeasure() {
        if (getContext() != null) {
            unitMeasure = new ArrayList<>(mViewModel.measureUnits);
            ArrayAdapter<MeasureUnits> unitMeasureAdapter = new ArrayAdapter<>(getContext(), R.layout.list_item_spinner_dropdown, unitMeasure);
            unit_measure_custom.setAdapter(unitMeasureAdapter);
        }
    }

    /**
     * Offers camera or gallery in a dialog. The camera choice launches at once. The gallery choice
     * opens the picker only while storage read access is held; otherwise it requests access, and
     * onRequestPermissionsResult opens the picker after a grant.
     */
    private void takePhoto2() {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
        alertDialog.setTitle(mViewModel.getCPDialogTitle());
        alertDialog.setMessage(mViewModel.getCPDialogMessage());
        alertDialog.setIcon(R.drawable.vector_bt_photo);

        alertDialog.setPositiveButton(mViewModel.getCPDilogCamera(),
                (dialog, which) -> {

                    takePhotoFromCamera();
                    dialog.cancel();
                });

        alertDialog.setNegativeButton(mViewModel.getCPDilogGallery(),
                (dialog, which) -> {
                    if (checkPermission()) {
                        browseImages();
                        dialog.cancel();
                    } else {
                        requestforRead();
                        dialog.cancel();
                    }
                });
        alertDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult");
        // Only RESULT_OK and RESULT_CANCELED are handled; other result codes fall through with no
        // effect.
        switch (resultCode) {
            case Activity.RESULT_OK:
                Log.i(TAG, "RESULT_OK");
                switch (requestCode) {
                    case CAMERA_REQUEST:
                        // The capture intent was started without an output location, so the result
                        // holds only a small thumbnail Bitmap in the "data" extra.
                        Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                        // saveToInternalStorage returns the directory, so the file name is
                        // appended here to read back the file it just wrote.
                        String imgPath = saveToInternalStorage(bitmap);
                        Log.e("CAMERA", imgPath + "/profile.jpg");
                        myimage = getFileToByte(imgPath + "/profile.jpg");
                        productPhoto.setImageBitmap(bitmap);
                        delete_product_photo.setVisibility(View.VISIBLE);

                        break;
                    case GALLERY_REQUEST:
                        Uri selectedImage = data.getData();
                        if (selectedImage != null) {
                            mCurrentPhotoPath = selectedImage.toString();
                        }

                        // The preview loads straight from the URI, while the Base64 text is built
                        // from the file path the media store reports for it.
                        Utils.loadImage(Objects.requireNonNull(data.getData()).toString(), productPhoto, null);

                        try {
                            myimage = getFileToByte(getRealPathFromURI(selectedImage));
                        } catch (Exception e) {
                            Toast.makeText(getContext(), "Error", Toast.LENGTH_LONG).show();
                        }

                        delete_product_photo.setVisibility(View.VISIBLE);
                        break;
                }

                break;

            case Activity.RESULT_CANCELED:
                Log.w(TAG, "RESULT_CANCELED");
                // The path is set only by a gallery pick, so this runs only when some picker is
                // cancelled after an earlier pick; it deletes at that path and forgets it.
                if (!TextUtils.isEmpty(mCurrentPhotoPath)) {
                    Utils.deleteFile(new File(mCurrentPhotoPath));
                    mCurrentPhotoPath = null;
                }
                break;
        }
    }

    /**
     * Decodes the image file, re-encodes it as JPEG at quality 100 and returns the bytes as Base64
     * with line breaks (Base64.DEFAULT). Any exception, including a file that cannot be decoded,
     * is printed and null is returned instead of being thrown.
     */
    public static String getFileToByte(String filePath) {
        Bitmap bmp = null;
        ByteArrayOutputStream bos = null;
        byte[] bt = null;
        String encodeString = null;
        try {
            bmp = BitmapFactory.decodeFile(filePath);
            bos = new ByteArrayOutputStream();
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bt = bos.toByteArray();
            encodeString = Base64.encodeToString(bt, Base64.DEFAULT);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return encodeString;

    }

    private void takePhotoFromCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, CAMERA_REQUEST);
    }

    /**
     * Picks from the shared external image collection; the result arrives in onActivityResult
     * under GALLERY_REQUEST.
     */
    private void browseImages() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, GALLERY_REQUEST);
    }

    /**
     * Queries the content resolver for the URI's DATA column and returns the first row's value, or
     * null when there are no rows. The finally block closes the cursor even when reading throws.
     */
    public String getRealPathFromURI(Uri contentUri) {
        String fileName = null;
        String[] projection = {MediaStore.Images.Media.DATA};
        Context context = FacebookSdk.getApplicationContext();
        Cursor cursor = context.getContentResolver().query(contentUri, projection, null, null, null);
        try {
            if (cursor.moveToFirst()) {
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                fileName = cursor.getString(column_index);
            }
        } finally {
            cursor.close();
        }
        return fileName;
    }

    /**
     * Restores the placeholder preview and hides the delete icon.
     */
    public void deleteProductMedia() {
        Utils.loadImage(noImage, productPhoto, null);
        delete_product_photo.setVisibility(View.GONE);
        myimage = getFileToByte("https://app-host.example/storage/media/no_image_available.png");

    }

    private void requestPermission() {
        ActivityCompat.requestPermissions(requireActivity(), new String[]{CAMERA}, CAMERA_PERMISSION_REQUEST_CODE);
    }

    private void requestforRead() {
        // Requested through the fragment, so the result returns to this fragment's
        // onRequestPermissionsResult under READ_PERMISSION_REQUEST_CODE.
        requestPermissions(new String[]{READ_EXTERNAL_STORAGE}, READ_PERMISSION_REQUEST_CODE);
    }

    /**
     * Both request codes share one path, though only the storage-read request is made through this
     * fragment. A grant opens the gallery picker. After a denial, the rationale dialog appears
     * only while READ_EXTERNAL_STORAGE is still not granted, and its OK button asks for it again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case CAMERA_PERMISSION_REQUEST_CODE:
            case READ_PERMISSION_REQUEST_CODE:

                // An empty result array counts as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(FacebookSdk.getApplicationContext(), "Permission Granted", Toast.LENGTH_SHORT).show();
                    if (requestCode == READ_PERMISSION_REQUEST_CODE) {
                        browseImages();
                    }
                } else {
                    Toast.makeText(FacebookSdk.getApplicationContext(), "Permission Denied", Toast.LENGTH_SHORT).show();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (!(ContextCompat.checkSelfPermission(requireContext(), READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
                            showMessageOKCancel("You need to allow access permissions",
                                    (dialog, which) -> {
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                            requestforRead();

                                        }
                                    });
                        }
                    }
                }
                break;
        }
    }

    /**
     * Cancel has no listener, so it only dismisses the dialog.
     */
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(getContext())
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)

                .create()
                .show();


    }

    /**
     * Writes the bitmap as PNG into profile.jpg, replacing any earlier capture, and returns the
     * directory path rather than the file path. Write errors are printed and the path is still
     * returned.
     */
    private String saveToInternalStorage(Bitmap bitmapImage) {
        ContextWrapper cw = new ContextWrapper(FacebookSdk.getApplicationContext());
        // app-private directory holding the captured photo
        File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
        File mypath = new File(directory, "profile.jpg");

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(mypath);
            // Use the compress method on the BitMap object to write image to the OutputStream
            bitmapImage.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return directory.getAbsolutePath();
    }

    /**
     * Refuses to submit until both spinner lists exist. An empty price becomes "0.0" and an empty
     * quantity becomes "1"; other text goes out as typed, so a quantity of "2.5" is sent as "2.5".
     * The category and unit ids come from the recorded spinner positions, and the product is sent
     * as a one-item list along with a one-item list of shopping list ids.
     */
    private void save() {
        if (unitMeasure == null || categories == null) {
            Toast.makeText(getContext(), "Error", Toast.LENGTH_LONG).show();
            return;
        }
        shoppingListID = new ArrayList<>();
        shoppingListID.add(myShoppingId);

        if (product_price.getText().toString().equals("")) {
            productPrice = "0.0";
        } else {
            productPrice = product_price.getText().toString();
        }
        if (product_quantity.getText().toString().equals("")) {
            productQuantity = "1";
        } else productQuantity = product_quantity.getText().toString();


        CustomProduct myCustomProduct = new CustomProduct();
        myCustomProduct.setName(product_name.getText().toString());
        myCustomProduct.setPrice(productPrice);
        myCustomProduct.setNote(product_note.getText().toString());
        myCustomProduct.setFileBase64(myimage);
        myCustomProduct.setMeasure_unit_id(unitMeasure.get(selectedUnitMeasureIdx).getId());
        myCustomProduct.setQuantity(productQuantity);
        myCustomProduct.setCategoryId(categories.get(selectedCategoryIdx).getId());

        mycustom = new ArrayList<>();
        mycustom.add(myCustomProduct);

        addCustomProduct(new AddCustomProduct(PrefUtils.getUserToken(getContext()), shoppingListID, mycustom), onRequestComplete);
    }

    /**
     * On success a dialog confirms the addition, and its button finishes the host activity.
     * Failures go to the fragment's own onFailed.
     */
    private final TranslationViewModel.OnRequestComplete onRequestComplete = new TranslationViewModel.OnRequestComplete() {
        @Override
        public void onSucces() {
            new AlertDialog.Builder(getContext())
                    .setMessage(mViewModel.getAdded2List())
                    .setPositiveButton("ok", (dialog, which) -> requireActivity().finish()).show();
        }

        @Override
        public void onFailed(String pDetail) {
            AddCustomProductFragment.this.onFailed(pDetail);

        }
    };

    /**
     * Sends the request asynchronously through the inherited client. Success is reported only when
     * the HTTP call succeeded, a body exists and the body reports success. A body reporting
     * failure passes its error text, a failed call or missing body passes the raw response
     * description, and a network failure or cancellation passes null. With a null callback,
     * outcomes are only logged.
     */
    public void addCustomProduct(AddCustomProduct pRequestObject,
                                 final TranslationViewModel.OnRequestComplete pCallback) {
        Call<BaseResponse> request = client.addCustomProduct(pRequestObject);
        request.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> pCall,
                                   Response<BaseResponse> pResponse) {
                final BaseResponse response = pResponse.body();
                if (pResponse.isSuccessful() && response != null) {
                    if (response.isSuccess()) {
                        if (pCallback != null) {
                            pCallback.onSucces();
                        }
                    } else {
                        Log.e(TAG, response.getError());
                        if (pCallback != null) {
                            pCallback.onFailed(pResponse.body().getError());
                        }
                    }
                } else {
                    Log.e(TAG, "request failed or returned null");
                    if (pCallback != null) {
                        pCallback.onFailed(pResponse.raw().toString());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> pCall, Throwable t) {
                if (pCall.isCanceled()) {
                    Log.d(TAG, "request was cancelled");
                } else {
                    Log.e(TAG, "request failed: " + t.toString());
                }
                if (pCallback != null) {
                    pCallback.onFailed(null);
                }
            }
        });
    }

    /**
     * True only while READ_EXTERNAL_STORAGE is currently granted to the app.
     */
    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(requireActivity(), READ_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED;
    }
}
