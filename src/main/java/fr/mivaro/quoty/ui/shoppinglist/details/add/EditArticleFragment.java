/*
 * Lets the user edit one shopping-list article held in the activity-scoped
 * ShoppingListDetailsViewModel. The form is filled from editListItem, the category and
 * measure-unit spinners are filled from lists cached in the view model (fetched first if absent),
 * and save builds an UpdateListArticleRequest from the fields and the spinner positions. A photo
 * can come from the camera or the gallery; either path Base64-encodes a JPEG into myimage and sets
 * photoChange, which decides whether save attaches it. deleteProductMedia instead sets deletePP,
 * which every save sends. The camera permission is requested on creation, and the storage-read
 * permission when the gallery is chosen without it.
 */
package fr.mivaro.quoty.ui.shoppinglist.details.add;

import android.Manifest;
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
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.facebook.FacebookSdk;

import fr.mivaro.quoty.R;
import fr.mivaro.quoty.data.model.shoppinglist.Category;
import fr.mivaro.quoty.data.model.shoppinglist.MeasureUnits;
import fr.mivaro.quoty.data.remoting.request.shoppinglist.CategoriesRequest;
import fr.mivaro.quoty.data.remoting.request.shoppinglist.GetMeasureUnits;
import fr.mivaro.quoty.data.remoting.request.shoppinglist.UpdateListArticleRequest;
import fr.mivaro.quoty.databinding.FragmentShoppingListEditArticleBinding;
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

public class EditArticleFragment extends BaseFragment {

    /**
     * Request codes 1 and 2 tell camera and gallery results apart in onActivityResult; 222 and 223
     * tell camera and storage permission results apart in onRequestPermissionsResult.
     */
    private static final int CAMERA_REQUEST = 1;
    private static final int GALLERY_REQUEST = 2;
    private static final int CAMERA_PERMISSION_REQUEST_CODE = 222;
    private static final int READ_PERMISSION_REQUEST_CODE = 223;
    /**
     * Holds the picked gallery URI as a string; on a cancelled result a non-empty value is passed
     * to Utils.deleteFile and then cleared.
     */
    private String mCurrentPhotoPath = null;
    /**
     * Base64 JPEG of the latest picture, attached to the request only while photoChange is true
     * and reset to null after a successful update.
     */
    public String myimage=null;
    /**
     * Placeholder image loaded into the photo view when the user deletes the product picture.
     */
    public String noImage="https://shop.example/storage/media/no_image_available.png";

    private FragmentShoppingListEditArticleBinding binding;
    private ShoppingListDetailsViewModel mViewModel;
    /**
     * Copy of the view model's categories plus one extra "others" entry; stays null until
     * setupSpinner runs, and save does nothing while it is null.
     */
    private ArrayList<Category> categories;
    /**
     * Spinner position into categories, starting at 0 and updated only by the category listener.
     */
    private int selectedCategoryIdx;
    private int selectedMeasureIdx;
    /**
     * Copy of the view model's measure units; like categories, save returns early while this is
     * null.
     */
    private ArrayList<MeasureUnits> unitMeasure;

    /**
     * Set by a camera pick, a gallery pick or a delete, and reset after a successful update.
     */
    private boolean photoChange;
    /**
     * True after deleteProductMedia and set back to false by any new photo; its value goes into
     * every save request.
     */
    private boolean deletePP;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is scoped to the activity, so editListItem and the cached lists are
        // shared with the details screen; editListItem must already be set, since its name is read
        // for the title.
        mViewModel = new ViewModelProvider(requireActivity()).get(ShoppingListDetailsViewModel.class);
        title = getString(R.string.edit_product, mViewModel.editListItem.getName());

        showBackArrow = true;
        /*Verificare permisiuni camera*/
        requestPermission();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_shopping_list_edit_article, container, false);
        binding.setVariable(5, mViewModel);
        binding.executePendingBindings();
        // Both flags are reset whenever the view is rebuilt, so a new view starts with no pending
        // image change.
        photoChange=false;
        deletePP=false;
        // The delete button is shown at first whatever image the item has; only deleteProductMedia
        // hides it.
        binding.deleteProductPhoto.setVisibility(View.VISIBLE);

        setupActionBar(binding.getRoot());

        binding.nameEt.setText(mViewModel.editListItem.getName());
        binding.quantityEt.setText(mViewModel.editListItem.getQuantity());
        binding.priceEt.setText(mViewModel.editListItem.getPrice());
        binding.noteEt.setText(mViewModel.editListItem.getNote());
        Utils.loadImage(mViewModel.editListItem.getArticleMediaUrl(), binding.productPhoto, null);

        binding.productPhoto.setOnClickListener(v -> {
            takePhoto2();
        });
        binding.submitBt.setOnClickListener(v -> {
            save();
        });
        // Raises the delete button above its overlapping siblings, such as the photo, so it is
        // drawn on top.
        binding.deleteProductPhoto.bringToFront();
        binding.deleteProductPhoto.setOnClickListener(v -> {
            deleteProductMedia();
        });

        binding.category.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only a real selection updates the index; onNothingSelected leaves the previous
                // one in place.
                selectedCategoryIdx = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        binding.measureUnits.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedMeasureIdx = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Each list is fetched only when the view model has none; otherwise its spinner is filled
        // at once, and each callback below hides the progress dialog it needed.
        if (mViewModel.categories == null) {
            showProgressDialog();
            mViewModel.getCategories(new CategoriesRequest(PrefUtils.getUserToken(getContext())), onCategoriesReceived);
        } else {
            setupSpinner();
        }
        if (mViewModel.measureUnits == null) {
            showProgressDialog();

            mViewModel.getMeasureUnits(new GetMeasureUnits(PrefUtils.getUserToken(getContext())), onMeasureUnitsReceived);
        } else {
            setupSpinnerMeasure();
        }
        return binding.getRoot();
    }
    private void setupSpinner() {
        // Returns early when the fragment is not attached, which can happen if a fetch completes
        // after the user has left.
        if (getContext() == null) {
            return;
        }

        // Copying first means the added "others" entry never lands in the view model's own list.
        categories = new ArrayList<>(mViewModel.categories);
        categories.add(new Category(mViewModel.getCategoryOthers()));

        ArrayAdapter<Category> adapter = new ArrayAdapter<>(getContext(), R.layout.list_item_spinner_dropdown, categories);
        binding.category.setAdapter(adapter);
        // Selects the first category whose id equals the item's category id; with ids [3, 7,
        // others] and item category 7, position 1 is chosen. With no match the spinner keeps its
        // default position.
        for (int i = 0, count = categories.size(); i < count; i++) {
            if (categories.get(i).getId() == mViewModel.editListItem.getCategoryId()){
                binding.category.setSelection(i);
                break;
            }
        }
    }
    private void setupSpinnerMeasure() {
        if (getContext() == null) {
            return;
        }
        unitMeasure = new ArrayList<>(mViewModel.measureUnits);
        ArrayAdapter<MeasureUnits> adapter = new ArrayAdapter<>(getContext(), R.layout.list_item_spinner_dropdown, unitMeasure);
        binding.measureUnits.setAdapter(adapter);
        for (MeasureUnits unit:unitMeasure
                ) {
            Log.e("NUME UNIT",unit.getName());
        }
        // Same matching for the unit: the first unit whose id equals editListItem.getUnitMeasure()
        // is selected, otherwise the default position stays.
        for (int i = 0, count = unitMeasure.size(); i < count; i++) {
            if (unitMeasure.get(i).getId()==mViewModel.editListItem.getUnitMeasure()){
                binding.measureUnits.setSelection(i);
                break;
            }
        }
    }
    private void save() {
        // The spinner indices only mean something once both lists exist, so a tap before that does
        // nothing.
        if (categories == null || unitMeasure == null) {
            return;
        }

        UpdateListArticleRequest request = new UpdateListArticleRequest(PrefUtils.getUserToken(getContext()), mViewModel.editListItem.getId());
        // requireNonNull throws if an edit field returns null text rather than an empty one.
        request.setName(Objects.requireNonNull(binding.nameEt.getText()).toString());
        request.setQuantity(Objects.requireNonNull(binding.quantityEt.getText()).toString());
        request.setPrice(Objects.requireNonNull(binding.priceEt.getText()).toString());
        request.setCategoryId(categories.get(selectedCategoryIdx).getId());
        request.setNote(Objects.requireNonNull(binding.noteEt.getText()).toString());
        // A unit whose id is 0 is left out of the request instead of being sent.
        if (unitMeasure.get(selectedMeasureIdx).getId()!=0){
        request.setUnitMeasure(unitMeasure.get(selectedMeasureIdx).getId());}
        // The image goes in only after a pick or delete; the deletion flag is sent either way.
        if(photoChange) {
            request.setProductImage(myimage);
        }
        request.setDetelePicture(deletePP);
        showProgressDialog();
        mViewModel.updateListArticle(request, onItemUpdated);

        // The delete button is shown again even though the update result has not arrived yet.
        binding.deleteProductPhoto.setVisibility(View.VISIBLE);
    }
    /**
     * On success the spinner is built before the dialog is hidden; on failure only the dialog is
     * hidden, so the spinner stays empty and save remains a no-op.
     */
    private final TranslationViewModel.OnRequestComplete onCategoriesReceived = new TranslationViewModel.OnRequestComplete() {
        @Override
        public void onSucces() {
            setupSpinner();
            hideProgressDialog();
        }

        @Override
        public void onFailed(String message) {
            hideProgressDialog();
        }
    };

    private final TranslationViewModel.OnRequestComplete onMeasureUnitsReceived = new TranslationViewModel.OnRequestComplete() {
        @Override
        public void onSucces() {
            setupSpinnerMeasure();
            hideProgressDialog();
        }

        @Override
        public void onFailed(String message) {
            hideProgressDialog();
        }
    };

    /**
     * A successful update leaves the screen through the activity's back handling; a failure is
     * passed to the fragment's own onFailed.
     */
    private final TranslationViewModel.OnRequestComplete onItemUpdated = new TranslationViewModel.OnRequestComplete() {
        @Override
        public void onSucces() {
            // After a successful update the encoded image is dropped, so a later save without a
            // new pick does not resend it.
            myimage=null;
            photoChange=false;
            // The callback may arrive after the fragment has lost its activity, in which case
            // nothing more is done.
            if (getLifecycleActivity() == null) {
                return;
            }

            getLifecycleActivity().onBackPressed();
        }

        @Override
        public void onFailed(String message) {
            EditArticleFragment.this.onFailed(message);
        }
    };

    /**
     * Offers camera or gallery. The camera starts directly; the gallery starts only if storage
     * read is already granted, otherwise the permission is requested and its grant opens the
     * gallery.
     */
    private void takePhoto2() {
        AlertDialog.Builder alert = new AlertDialog.Builder(getContext());
        alert.setTitle(mViewModel.getCPDialogTitle());
        alert.setMessage(mViewModel.getCPDialogMessage());
        alert.setIcon(R.drawable.vector_bt_photo);

        alert.setPositiveButton(mViewModel.getCPDilogCamera(), (dialog, id) -> {
            takePhotoFromCamera();
            dialog.cancel();
        });

        alert.setNegativeButton(mViewModel.getCPDilogGallery(), (dialog, id) -> {
                        if (checkPermission()) {
                            browseImages();

                            dialog.cancel();
                        } else {
                            requestforRead();
                            dialog.cancel();

                        }
        });

        alert.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult");
        // Only RESULT_OK and RESULT_CANCELED are handled; any other result code is ignored.
        if (resultCode == Activity.RESULT_OK) {
            Log.i(TAG, "RESULT_OK");
            switch (requestCode) {
                case CAMERA_REQUEST:
                    // With no output URI the camera returns a small bitmap in the "data" extra; it
                    // is written to profile.jpg, read back and re-encoded as JPEG by
                    // getFileToByte, while the preview shows the in-memory bitmap.
                    Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                    String path = saveToInternalStorage(bitmap);

                    Log.e("CAMERA",path + "/profile.jpg");
                    myimage = getFileToByte(path + "/profile.jpg");
                    binding.productPhoto.setImageBitmap(bitmap);
                    binding.deleteProductPhoto.setVisibility(View.VISIBLE);
                    deletePP=false;
                    photoChange=true;
                    break;
                case GALLERY_REQUEST:
                    Uri imageUri = data.getData();
                    if (imageUri != null) {
                        mCurrentPhotoPath = imageUri.toString();
                    }
                    // The preview is loaded from the URI before encoding, so it changes even when
                    // encoding fails below.
                    Utils.loadImage(Objects.requireNonNull(data.getData()).toString(), binding.productPhoto, null);

                    String encoded = null;
                    try
                    {
                        // If this throws or returns null, only a toast is shown and the earlier
                        // image state is kept.
                        encoded = getFileToByte(getRealPathFromURI(imageUri));
                    }catch(Exception e)
                    {
                        e.printStackTrace();
                    }
                    if (encoded == null) {
                        Toast.makeText(getContext(), "Error", Toast.LENGTH_LONG).show();
                        break;
                    }
                    myimage = encoded;
                    binding.deleteProductPhoto.setVisibility(View.VISIBLE);
                    deletePP=false;
                    photoChange=true;
                    break;
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            Log.w(TAG, "RESULT_CANCELED");
            if (!TextUtils.isEmpty(mCurrentPhotoPath)) {
                Utils.deleteFile(new File(mCurrentPhotoPath));
                mCurrentPhotoPath = null;
            }
        }
    }
    /**
     * Decodes the file, recompresses it as JPEG at quality 100 and Base64-encodes it with DEFAULT
     * flags, which insert line breaks. Any exception, including a path that does not decode, is
     * printed and yields null.
     */
    public static String getFileToByte(String filePath){
        Bitmap bmp = null;
        ByteArrayOutputStream bos = null;
        byte[] bt = null;
        String encodeString = null;
        try{
            bmp = BitmapFactory.decodeFile(filePath);
            bos = new ByteArrayOutputStream();
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, bos) ;
            bt = bos.toByteArray();
            encodeString = Base64.encodeToString(bt, Base64.DEFAULT);
        }catch(Exception e){
            e.printStackTrace();
        }
        return encodeString;
    }
    private void takePhotoFromCamera() {
        // The capture intent carries no output location, so the result comes back as a bitmap
        // extra rather than a file.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, CAMERA_REQUEST);
    }
    private void browseImages() {
        // Picks from the external image store; the chosen item comes back as a URI in
        // data.getData().
        Intent pickPhoto = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(pickPhoto, GALLERY_REQUEST);
    }
    /**
     * Queries the MediaStore DATA column for the URI through the application context and returns
     * the first row's path, or null when the cursor has no rows.
     */
    public String getRealPathFromURI(Uri contentUri) {
        String path = null;
        String[] proj = { MediaStore.Images.Media.DATA };
        Cursor cursor = FacebookSdk.getApplicationContext().getContentResolver().query(contentUri, proj, null, null, null);
        if (cursor.moveToFirst()) {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            path = cursor.getString(column_index);
        }
        cursor.close();
        return path;
    }
    /**
     * Shows the placeholder, hides the delete button and sets both flags, so the next save carries
     * the deletion flag and whatever getFileToByte returns for the placeholder.
     */
    public void deleteProductMedia() {

        Utils.loadImage(noImage, binding.productPhoto, null);
        binding.deleteProductPhoto.setVisibility(View.GONE);
        deletePP=true;
        photoChange=true;
        myimage= getFileToByte("https://shop.example/storage/media/no_image_available.png");

    }

    private void requestPermission() {
        // Requested through the host activity, while storage read below is requested through the
        // fragment, which delivers its result to onRequestPermissionsResult.
        ActivityCompat.requestPermissions(requireActivity(), new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST_CODE);
    }

    private void requestforRead() {
        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, READ_PERMISSION_REQUEST_CODE);
    }

    /**
     * Grant or denial shows a toast. A granted storage-read request opens the gallery picker;
     * other actions are not retried here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case CAMERA_PERMISSION_REQUEST_CODE:

                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                         Toast.makeText(FacebookSdk.getApplicationContext(), "Permission Granted", Toast.LENGTH_SHORT).show();
                         }
                else {
                      Toast.makeText(FacebookSdk.getApplicationContext(), "Permission Denied", Toast.LENGTH_SHORT).show();
                      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                          if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                // If the permission is still missing after denial, a dialog is
                                // offered whose OK asks again; Cancel only closes it.
                                showMessageOKCancel("You need to allow access permissions",
                                        (dialog, which) -> {
                                             if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                  requestPermission();
                                                      }
                                                });
                                                }
                                            }
                       }
                break;
            case READ_PERMISSION_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        Toast.makeText(FacebookSdk.getApplicationContext(), "Permission Granted", Toast.LENGTH_SHORT).show();
                        browseImages();
                       }
                else {
                      Toast.makeText(FacebookSdk.getApplicationContext(), "Permission Denied", Toast.LENGTH_SHORT).show();
                      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                         if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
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

    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        // The Cancel button has no listener, so it only dismisses the dialog.
        new AlertDialog.Builder(getContext())
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }

    /**
     * Writes the bitmap as PNG (the quality value has no effect for PNG) into a fixed file,
     * profile.jpg, in the app-private imageDir, overwriting the previous capture. It returns the
     * directory, not the file, so callers append "/profile.jpg"; a write failure is printed and
     * the path is still returned.
     */
    private String saveToInternalStorage(Bitmap bitmapImage) {
        ContextWrapper cw = new ContextWrapper(FacebookSdk.getApplicationContext());
        // app-private directory "app_imageDir", created if missing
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
    private boolean checkPermission() {
        // Checks only the storage-read permission, which is what the gallery path needs.
        int result = ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED;
    }


}
