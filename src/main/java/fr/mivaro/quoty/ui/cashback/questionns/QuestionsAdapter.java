/*
 * Binds Questions rows to the question_item layout, each with a label and a checkbox. It keeps the
 * activity's ScannerViewModel.refund_questions list of ids in step with the checkboxes. Each id is
 * added when a box is checked and removed when it is unchecked. When a row is shown again, its
 * check state is rebuilt from that list, so choices persist across recycled views and across
 * returns to the screen.
 */
package fr.mivaro.quoty.ui.cashback.questionns;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import fr.mivaro.quoty.R;
import fr.mivaro.quoty.ui.cashback.scanner.ScannerViewModel;

import java.util.ArrayList;

public class QuestionsAdapter extends ArrayAdapter<Questions> {

    private final ScannerViewModel mViewModel;

    public QuestionsAdapter(Context context, ArrayList<Questions> questions) {
        super(context, 0, questions);
        // The context has to be a FragmentActivity; any other context fails this cast with a
        // ClassCastException.
        mViewModel =  new ViewModelProvider((FragmentActivity) context).get(ScannerViewModel.class);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // Get the data item for this position
        Questions question = getItem(position);
        // Check if an existing view is being reused, otherwise inflate the view
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.question_item, parent, false);
        }
        // Lookup view for data population
        TextView questionText = convertView.findViewById(R.id.questionText);
        CheckBox checkBox = convertView.findViewById(R.id.checkBox);
        // Populate the data into the template view using the data object
        questionText.setText(question.getQuestionText());
        // Creates the shared list on first use so that the contains and add calls below always
        // have a list to work with.
        if (mViewModel.refund_questions == null) {
            mViewModel.refund_questions = new ArrayList<>();
        }
        // The old listener is removed first, so restoring the check on a recycled view does not
        // fire the previous row's listener and add or remove ids.
        checkBox.setOnCheckedChangeListener(null);
        // A row is checked if its own flag is set or its id is already selected, so checks survive
        // recycling and going back to the screen.
        checkBox.setChecked(question.isCheck() || mViewModel.refund_questions.contains(question.getCashQuestionId()));

        // Tapping the text toggles the checkbox, and the change goes through the listener below.
        questionText.setOnClickListener(v -> checkBox.setChecked(!checkBox.isChecked()));
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mViewModel.refund_questions.add(question.getCashQuestionId());
            } else {
                if( mViewModel.refund_questions != null && mViewModel.refund_questions.size() > 0) {
                    for (int i = 0;  i < mViewModel.refund_questions.size(); i++ ) {
                        // The Integer element is unboxed and compared with the int id, and
                        // matching entries are removed from the list.
                        if(mViewModel.refund_questions.get(i) == question.getCashQuestionId()) {
                            mViewModel.refund_questions.remove(i);
                        }
                    }
                }
            }
        });

        // Return the completed view to render on screen
        return convertView;
    }

}
