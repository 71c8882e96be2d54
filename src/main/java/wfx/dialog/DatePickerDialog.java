package wfx.dialog;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import fr.mivaro.quoty.R;

import hirondelle.date4j.DateTime;

import java.util.TimeZone;

/**
 * Returns year, month as 1-12 and day to the target fragment with its request code. Months are
 * converted at each boundary: date4j uses 1-12 and DatePicker uses 0-11.
 */
public class DatePickerDialog extends DialogFragment implements DatePicker.OnDateChangedListener{

    public interface DateSelectedListener{
        void onSelected(int year, int month, int day, int request_id);
    }
    private static final String TAG = "DatePickerDialog";

    private DateSelectedListener callback;
    private int selected_year;
    private int selected_month;
    private int selected_day;
    private int requestCode;
    private DatePicker datePicker;

    /**
     * Creates a new DatePickerDialog and configures the parameters
     *
     * @param  title the title of the dialog
     * @param  date the date asked to configure, if is null the current day will be shown
     * @return an instance of DatePickerDialog that can be shown in the activity using the show method
     */
    public static DatePickerDialog newInstance(String title, DateTime date){
        DatePickerDialog pickerDialog = new DatePickerDialog();
        if(date == null){
            date = DateTime.now(TimeZone.getDefault());
        }

        Bundle params = new Bundle();
        params.putString("title", title);

        params.putInt("year", date.getYear());
        params.putInt("month", date.getMonth() -1);  //date4j library has months from 1-12
        params.putInt("day", date.getDay());

        pickerDialog.setArguments(params);
        return pickerDialog;
    }

    /**
     * Creates a new DatePickerDialog and configures the parameters
     *
     * @param title the title of the dialog
     * @param date the date asked to configure
     * @param minimum the minimum date that can be selected
     * @return an instance of DatePickerDialog
     */
    public static DatePickerDialog newInstance(String title, DateTime date, DateTime minimum){
        // Unlike the two-argument factory, date and minimum are used directly here, so neither may
        // be null.
        DatePickerDialog pickerDialog = new DatePickerDialog();

        Bundle params = new Bundle();
        params.putString("title", title);

        params.putInt("year", date.getYear());
        params.putInt("month", date.getMonth() -1);  //date4j library has months from 1-12
        params.putInt("day", date.getDay());
        // start_month stays 1-based, unlike "month", because it goes straight back into date4j's
        // forDateOnly and not to the picker. For example, a minimum of 5 March stores 3.
        params.putInt("start_year", minimum.getYear());
        params.putInt("start_month", minimum.getMonth());
        params.putInt("start_day", minimum.getDay());

        pickerDialog.setArguments(params);
        return pickerDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        try{
            callback = (DateSelectedListener)getTargetFragment();
            requestCode = getTargetRequestCode();
        }
        catch (ClassCastException e){
            throw new ClassCastException("Calling fragment must implement DateSelectedListener interface");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public @NonNull Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        String title = getArguments().getString("title");
        int year = getArguments().getInt("year");
        int month = getArguments().getInt("month");
        int day = getArguments().getInt("day");

        // -1 means there is no minimum. Only the three-argument factory writes these keys, and
        // only start_year is tested.
        int min_year = getArguments().getInt("start_year", -1);
        int min_month = getArguments().getInt("start_month", -1);
        int min_day = getArguments().getInt("start_day", -1);

        selected_year = year;
        // selected_* keep the result in 1-12 form so that pressing OK without touching the picker
        // returns the initial date. For example, month 0 (January) becomes 1.
        selected_month = month + 1;     //this picker has months from 0 and date4j from 1-12
        selected_day = day;

        View v = LayoutInflater.from(getActivity()).inflate(R.layout.picker_date, null);
        datePicker = v.findViewById(R.id.date_picker);

        if(min_year > -1){
            DateTime min_date = DateTime.forDateOnly(min_year, min_month, min_day);
            // The minimum is midnight of that day in the default time zone, in epoch milliseconds.
            datePicker.setMinDate(min_date.getMilliseconds(TimeZone.getDefault()));
        }
        datePicker.init(year, month, day, this);


        return new AlertDialog.Builder(getActivity()).setTitle(title).setView(v)
                .setPositiveButton(R.string.ok, (dialog, which) -> selectedOK())
                .setNegativeButton(R.string.cancel, (dialog, which) -> {

                }).create();
    }

    /**
     * Called by the picker on every change. It keeps selected_* current and adds 1 to the 0-based
     * month.
     */
    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        selected_year = year;
        selected_month = monthOfYear + 1;
        selected_day = dayOfMonth;
    }

    private void selectedOK() {


        //On Android 5.0 the values are read straight from the picker
        if(android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.LOLLIPOP){
            // Replaces whatever onDateChanged stored with the picker's current values, again
            // adding 1 to the month.
            Log.i(TAG, "is Lolipop 5.0");
            selected_year = datePicker.getYear();
            selected_month = datePicker.getMonth() +1;
            selected_day = datePicker.getDayOfMonth();
        }


        callback.onSelected(selected_year, selected_month, selected_day, requestCode);
    }
}
