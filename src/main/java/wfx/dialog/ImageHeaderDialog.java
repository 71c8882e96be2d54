package wfx.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import fr.mivaro.quoty.R;

/**
 * Dialog with an image header, title and text drawn in its own layout instead of the AlertDialog
 * title. It reports to the target fragment with its request code.
 */
public class ImageHeaderDialog extends DialogFragment {

    public interface HeaderDialogListener{
        void onCancel(int request_id);
        void onOkSelected(int request_id);
    }

    private HeaderDialogListener callback;
    private int requestCode;

    /**
     * Creates a new instance of this dialog
     *
     * @param img_id image resource to be shown in the dialog
     * @param title the title that the dialog is show
     * @param text  the text that the dialog shows
     * @return an instance of ImageHeaderDialog that can be showed in the application using show method
     */
    public static ImageHeaderDialog newInstance(int img_id, String title, String text){

        ImageHeaderDialog dialog = new ImageHeaderDialog();
        Bundle params = new Bundle();

        params.putInt("header", img_id);
        params.putString("title", title);
        params.putString("text", text);
        dialog.setArguments(params);

        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        try{
            callback = (HeaderDialogListener) getTargetFragment();
            requestCode = getTargetRequestCode();
        }
        catch (ClassCastException e){
            throw new ClassCastException("Calling fragment must implement HeaderDialogListener interface");
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    public @NonNull Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        int header = getArguments().getInt("header");
        String title = getArguments().getString("title");
        // text may be absent, in which case the text view is left empty.
        String text =  getArguments().getString("text", null);

        View v = LayoutInflater.from(getContext()).inflate(R.layout.dialog_image_header, null);

        ImageView imageView = v.findViewById(R.id.imageView);
        TextView titleView = v.findViewById(R.id.titleView);
        TextView textView = v.findViewById(R.id.textView);

        // header is a drawable resource id, and 0 is read when the key is missing.
        imageView.setImageResource(header);

        titleView.setText(title);
        textView.setText(text);


        return new AlertDialog.Builder(getActivity()).setView(v)
                .setPositiveButton(R.string.ok, (dialog, which) -> callback.onOkSelected(requestCode))
                .create();
    }

    /** The dialog fragment sets its own cancel listener on the dialog, which calls this. */
    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        callback.onCancel(requestCode);
        Log.i("dialog", "onCancel");
    }
}
