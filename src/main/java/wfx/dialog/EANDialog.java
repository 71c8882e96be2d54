/*
 * Asks the user for a card number: the text field is prefilled with a previous value, and OK
 * passes the typed text and the target request code to the target fragment, which must implement
 * CardSelectedListener. The positive button is enabled only while the field holds at least one
 * character. This check runs once when the dialog starts and again after each edit.
 */
package wfx.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import fr.mivaro.quoty.R;

public class EANDialog extends DialogFragment {

    public interface CardSelectedListener{
        void onCardSelected(String num, int request_id);
    }

    /**
     * Set in onCreate from the target fragment, together with requestCode; selectedOK reports
     * through it.
     */
    private CardSelectedListener callback;
    private AlertDialog dialog;
    private EditText ean_code;
    private int requestCode;

    /**
     * Create a new instance of this dialog
     *
     * @param title the title that the dialog is show
     * @param previous_value the previously setted numeric value that must be shown in the dialog 's EditText
     * @return an instance of EANDialog that can be shown in the app using show method
     */
    public static EANDialog newInstance(String title, String previous_value){
        EANDialog dialog = new EANDialog();
        Bundle params = new Bundle();
        params.putString("title", title);
        params.putString("card_value", previous_value);
        dialog.setArguments(params);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        try{
            callback = (CardSelectedListener) getTargetFragment();
            requestCode = getTargetRequestCode();
        }
        catch (ClassCastException e){
            throw new ClassCastException("Calling fragment must implement BricoCardSelectedListener interface");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public @NonNull Dialog onCreateDialog(Bundle savedInstanceState) {

        String title = getArguments().getString("title");
        String previous_value = getArguments().getString("card_value", null);
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_add_card, null);

        ean_code = v.findViewById(R.id.card_number);
        // The prefill happens before the watcher is attached, so it does not trigger
        // afterTextChanged while the dialog field is still null.
        ean_code.setText(previous_value);

        //listen textwatcher events in order to check when editbox is ready
        ean_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-evaluated on every edit, so clearing the field disables OK and typing one
                // character enables it again.
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(isValid());
            }
        });

         // Kept in a field because the text watcher and onStart both need its positive button.
         dialog = new AlertDialog.Builder(getActivity()).setTitle(title).setView(v)
                .setPositiveButton(R.string.ok, (dialog, which) -> selectedOK())
                .setNegativeButton(R.string.cancel, (dialog1, which) -> {

                }).create();
         return dialog;
    }

    @Override
    public void onStart() {
        // super.onStart shows the dialog, and the AlertDialog only creates its buttons then;
        // calling getButton before this line would return null.
        super.onStart();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(isValid());
        ean_code.requestFocus();
    }

    private void selectedOK(){
        callback.onCardSelected(ean_code.getText().toString(), requestCode);
    }

    /**
     * Returns false for a missing view or empty text. Any non-empty text passes; there is no digit
     * or length check.
     */
    private boolean isValid(){
        if(ean_code == null) return false;
        String num = ean_code.getText().toString();
        if(TextUtils.isEmpty(num)) return false;
        return num.length() > 0;
    }

}
