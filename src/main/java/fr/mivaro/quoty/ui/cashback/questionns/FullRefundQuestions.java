/*
 * Fragment where the user picks reasons for a full refund and may write a note before going on to
 * the receipt screen. It shares the activity-scoped ScannerViewModel with QuestionsAdapter. The
 * adapter writes the ids of checked questions into refund_questions, and the button here reads
 * that list and stores the note in full_refund_note. The button opens InsertReceiptFragment only
 * when at least one question is checked or a non-empty note is typed; otherwise it shows an error
 * dialog.
 */
package fr.mivaro.quoty.ui.cashback.questionns;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import androidx.lifecycle.ViewModelProvider;

import fr.mivaro.quoty.R;
import fr.mivaro.quoty.data.TranslationsRepository;
import fr.mivaro.quoty.data.model.cashback.QuestionsFullRefund;
import fr.mivaro.quoty.ui.base.BaseFragment;
import fr.mivaro.quoty.ui.cashback.receipt.InsertReceiptFragment;
import fr.mivaro.quoty.ui.cashback.scanner.ScannerViewModel;

import java.util.ArrayList;

public class FullRefundQuestions extends BaseFragment {

    private ScannerViewModel mViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // TAG, title and showBackArrow are not declared here and are inherited from BaseFragment;
        // TAG is assigned before super.onCreate runs.
        TAG = FullRefundQuestions.class.getSimpleName();
        super.onCreate(savedInstanceState);
        // Scoped to the activity, not the fragment, so the adapter, which asks the same activity,
        // sees the same refund_questions list.
        mViewModel = new ViewModelProvider(requireActivity()).get(ScannerViewModel.class);
        title = TranslationsRepository.getTranslation("cashback.full_refund.title");
        showBackArrow = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_full_refund, container, false);
        setupActionBar(view);

        Button goToReceiptBtn = view.findViewById(R.id.goToRecipt);
        goToReceiptBtn.setText(TranslationsRepository.getTranslation("cashback.full_refund.button"));

        EditText text = view.findViewById(R.id.fullrefundText);
        text.setHint(TranslationsRepository.getTranslation("cashback.full_refund.message.hint"));
        // The note field starts hidden and is shown only when the cashback has a refund note.
        text.setVisibility(View.GONE);
        if (mViewModel.mCashBack.getHasRefundNote()) {
            text.setVisibility(View.VISIBLE);
        }

        goToReceiptBtn.setOnClickListener(v -> {
            // When no question is checked, a note is required. A non-empty note adds 0 to
            // refund_questions, so the list is no longer empty when the next screen reads it.
            if(mViewModel.refund_questions.size() <= 0) {
                if (text.getText().toString().equals("")) {
                    new AlertDialog.Builder(getLifecycleActivity())
                            .setTitle(TranslationsRepository.getTranslation("alert.title.error"))
                            .setMessage(TranslationsRepository.getTranslation("cashback.full_refund.error"))
                            .setPositiveButton(R.string.ok, null)
                            .show();
                } else {
                    mViewModel.refund_questions.add(0);
                    mViewModel.full_refund_note = text.getText().toString();
                    changeFragment(new InsertReceiptFragment());
                }
            } else {
                // With at least one checked question the note is optional and is stored as typed,
                // even if it is empty.
                mViewModel.full_refund_note = text.getText().toString();
                changeFragment(new InsertReceiptFragment());
            }
        });
        //array of questions
        ArrayList<Questions> questions = new ArrayList<>();
        // Each refund question from the cashback becomes an unchecked row. The adapter restores
        // earlier checks from refund_questions.
        for (QuestionsFullRefund question : mViewModel.mCashBack.getQuestionsFullRefund()) {
            questions.add(new Questions(question.getquestion(), question.getQuestionId(), false));
        }
        //Array adapter
        QuestionsAdapter questionsAdapter = new QuestionsAdapter(getContext(), questions);
        ListView questionList = view.findViewById(R.id.questionList);
        questionList.setAdapter(questionsAdapter);
        return view;
    }
}
