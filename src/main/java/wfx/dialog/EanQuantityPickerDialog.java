package wfx.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import fr.mivaro.quoty.R;

/**
 * Number picker dialog whose result carries the barcode it was opened for instead of a request
 * code. Only the callback is taken from the target fragment, and the target request code is never
 * read.
 */
public class EanQuantityPickerDialog extends DialogFragment{

    public interface EanQuantitySelectedListener{
        void onNumberSelected(int number, String code);
    }

    private EanQuantitySelectedListener callback;
    private NumberPicker numberPicker;
    private String code;

    /**
     * Create a new instance of this dialog
     *
     * @param title the title that the dialog is show
     * @param barcode barcode string asociated to this event
     * @param default_value the default numeric value that must be shown in the dialog 's number picker
     * @param min_value the minimum value that can appear on the numberpicker
     * @param max_value the maximus value that can appear in the number picker
     * @return an instance of this dialog ready to be used in the application using show method
     */
    public static EanQuantityPickerDialog newInstance(String title, String barcode, int default_value, int min_value, int max_value) {
        EanQuantityPickerDialog dialog = new EanQuantityPickerDialog();

        Bundle params = new Bundle();
        params.putString("title", title);
        params.putInt("min_value", min_value);
        params.putInt("max_value", max_value);
        params.putInt("value", default_value);
        params.putString("barcode", barcode);

        dialog.setArguments(params);

        return dialog;
    }

    /**
     * Create a new instance of this dialog with default minimum and maximum values (0,999)
     *
     * @param title the title that the dialog is show
     * @param barcode barcode string asociated to this event
     * @param default_value the default numeric value that must be shown in the dialog 's number picker
     * @return an instance of this dialog ready to be used in the application using show method
     */
    public static EanQuantityPickerDialog newInstance(String title, String barcode, int default_value) {
        // The default range is 0 to 999 inclusive.
        return EanQuantityPickerDialog.newInstance(title, barcode, default_value, 0, 999);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        try{
            callback = (EanQuantityPickerDialog.EanQuantitySelectedListener) getTargetFragment();
        }
        catch (ClassCastException e){
            throw new ClassCastException("Calling fragment must implement NumberSelectedListener interface");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public @NonNull Dialog onCreateDialog(Bundle savedInstanceState) {

        String title = getArguments().getString("title");
        // The fallbacks 0 and 100 apply only when the keys are absent, which both factories
        // prevent by always writing them.
        int min = getArguments().getInt("min_value", 0);
        int max = getArguments().getInt("max_value", 100);
        int value = getArguments().getInt("value");
        // Kept in a field so that selectedOK can return it with the chosen number.
        code = getArguments().getString("barcode");

        View v = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_picker_number, null);

        numberPicker = v.findViewById(R.id.number_picker);
        numberPicker.setMinValue(min);
        numberPicker.setMaxValue(max);
        // The value is set after the bounds because NumberPicker clamps it to the current range.
        // For example, with a range of 0 to 999, a value of 1500 shows as 999.
        numberPicker.setValue(value);

        // The buttons use literal labels here, not string resources. A null negative listener just
        // dismisses the dialog.
        return new AlertDialog.Builder(getActivity()).setTitle(title).setView(v)
                .setPositiveButton("OK", (dialog, which) -> selectedOK())
                .setNegativeButton("Cancel", null).create();
    }

    private void selectedOK(){
        callback.onNumberSelected(numberPicker.getValue(), code);
    }
}
