/*
 * Gives typed access to four children of the full refund layout under a ConstraintLayout root: a
 * container, a text field, a button and a question list. inflate builds the tree and calls bind.
 * bind resolves each child by ID in a fixed order and throws on the first one it cannot find, so a
 * returned binding never has a null field.
 */
package fr.mivaro.quoty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import fr.mivaro.quoty.R;

/**
 * A view binding class for the layout resource R.layout.fragment_full_refund
 */
public final class FragmentFullRefundBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout container;
    @NonNull
    public final EditText fullrefundText;
    @NonNull
    public final Button goToRecipt;
    @NonNull
    public final ListView questionList;

    private FragmentFullRefundBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout container, @NonNull EditText fullrefundText,
            @NonNull Button goToRecipt, @NonNull ListView questionList) {
        this.rootView = rootView;
        this.container = container;
        this.fullrefundText = fullrefundText;
        this.goToRecipt = goToRecipt;
        this.questionList = questionList;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFullRefundBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFullRefundBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached and adds the root to parent only when attachToParent is true, so
        // parent must be non-null in that case.
        View root = inflater.inflate(R.layout.fragment_full_refund, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return FragmentFullRefundBinding.bind(root);
    }

    @NonNull
    public static FragmentFullRefundBinding bind(@NonNull View rootView) {
        // Keeps the ID of the current lookup so the shared error path can report it.
        int id;
        // Lookups run in the order container, fullrefundText, goToRecipt, questionList. For
        // example, if fullrefundText is missing, goToRecipt and questionList are never searched
        // and the message names R.id.fullrefundText.
        missingId: {
            id = R.id.container;
            LinearLayout container = rootView.findViewById(id);
            if (container == null) {
                break missingId;
            }
            id = R.id.fullrefundText;
            EditText fullrefundText = rootView.findViewById(id);
            if (fullrefundText == null) {
                break missingId;
            }
            id = R.id.goToRecipt;
            Button goToRecipt = rootView.findViewById(id);
            if (goToRecipt == null) {
                break missingId;
            }
            id = R.id.questionList;
            ListView questionList = rootView.findViewById(id);
            if (questionList == null) {
                break missingId;
            }
            // Throws ClassCastException if the root is not a ConstraintLayout.
            return new FragmentFullRefundBinding((ConstraintLayout) rootView, container,
                    fullrefundText, goToRecipt, questionList);
        }
        // Converts the failing ID to its resource name, so the exception message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
