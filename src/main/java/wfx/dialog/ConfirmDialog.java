package wfx.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import fr.mivaro.quoty.R;

/**
 * Dialog that reports only the OK press to its target fragment, passing the target request code so
 * one fragment can tell several such dialogs apart. Cancel just closes it without a callback.
 */
public class ConfirmDialog extends DialogFragment{

    private ConfirmListener callback;
    private int requestCode;

    public interface ConfirmListener{ void pressedOk(int request_id); }

    /**
     * Creates a new confirmation dialog to show a dialog with a fixed text
     *
     * @param title
     * @param text
     * @return an instance of a ConfirmDialog that can be showed in activity using show method
     */
    public static ConfirmDialog newInstance(String title, String text){
        ConfirmDialog dialog = new ConfirmDialog();
        Bundle params = new Bundle();
        params.putString("title", title);
        params.putString("text", text);
        dialog.setArguments(params);
        return dialog;
    }

    /**
     * Create as new confirmation dialog to show a dialog with a fixed text
     *
     * Resources must be strings available as ids
     *
     * @param title_id resource id of the title string
     * @param message_id resource id of the text string
     * @return an instance of a ConfirmDialog that can be shown in the activity using show method
     */
    public static ConfirmDialog newInstance(int title_id, int message_id){
        ConfirmDialog dialog = new ConfirmDialog();
        Bundle params = new Bundle();
        params.putInt("titleId", title_id);
        params.putInt("textId", message_id);
        dialog.setArguments(params);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The target fragment is read when the dialog is created, so a target that does not
        // implement ConfirmListener fails here rather than later when OK is pressed.
        try{
            callback = (ConfirmListener)getTargetFragment();
            requestCode = getTargetRequestCode();
        }
        catch (ClassCastException e){
            throw new ClassCastException("Calling fragment must implement ConfirmListener interface");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public @NonNull Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        String title = "";
        String text =  "";

        if(getArguments() == null){
            throw new RuntimeException("Use standaloneInstance() to create a new confirmation dialog");
        }

        // A literal string takes precedence, and the resource id is used only when the string key
        // is absent. Title and text are looked up independently, so a null passed to the string
        // factory is resolved as resource id 0.
        title = getArguments().getString("title");
        if(title == null){
            title = getString(getArguments().getInt("titleId"));
        }

        text = getArguments().getString("text");
        if(text == null){
            text = getString(getArguments().getInt("textId"));
        }

        View v = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_confirm, null);

        TextView label = v.findViewById(R.id.text_label);
        label.setText(text);

        return new AlertDialog.Builder(getActivity()).setTitle(title).setView(v)
                .setPositiveButton(R.string.ok, (dialog, which) -> selectedOK())
                .setNegativeButton(R.string.cancel, (dialog, which) -> {

                }).create();
    }

    /**
     * Runs from the positive button, after which the AlertDialog dismisses itself.
     */
    private void selectedOK(){
        callback.pressedOk(requestCode);
    }
}
