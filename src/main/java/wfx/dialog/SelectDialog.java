package wfx.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * List dialog that reports the tapped row to its target fragment together with the target request
 * code.
 */
public class SelectDialog extends DialogFragment {

    public interface SelectDialogListener{
        void onSelected(int index, int request_id);
    }

    private SelectDialogListener callback;
    private int requestCode;

    /**
     * Creates a new instance of SelectDialog for showing in the applcation
     * @param title the title of the selector
     * @param options array of string options to be shown by the dialog
     * @return an instance of the dialog ready to be shown in app using show method
     */
    public static SelectDialog newInstance(String title, String[] options){
        SelectDialog selectDialog = new SelectDialog();
        Bundle params = new Bundle();
        params.putString("title", title);
        params.putStringArray("items", options);
        selectDialog.setArguments(params);
        return selectDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        try{
            callback = (SelectDialogListener)getTargetFragment();
            requestCode = getTargetRequestCode();
        }
        catch (ClassCastException e){
            throw new ClassCastException("Calling fragment must implement SelectDialogListener interface");
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    public @NonNull Dialog onCreateDialog(Bundle savedInstanceState) {

        String title = getArguments().getString("title");
        String[] items = getArguments().getStringArray("items");

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(title);
        // which is the 0-based position in items, so the caller maps it back to its own options
        // array. Tapping a row also dismisses the dialog, and there is no OK button.
        builder.setItems(items, (dialog, which) -> callback.onSelected(which, requestCode));
        return builder.create();

    }
}
