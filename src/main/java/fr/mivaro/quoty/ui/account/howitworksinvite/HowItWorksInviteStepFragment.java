/*
 * Displays one how-it-works step: an image, a title and a body text. newInstance packs the three
 * values into the argument Bundle under the keys "title", "text" and "img", and onCreateView reads
 * them back by the same keys. Keeping them in the arguments lets the page be rebuilt when the
 * system recreates the fragment.
 */
package fr.mivaro.quoty.ui.account.howitworksinvite;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import fr.mivaro.quoty.R;

public class HowItWorksInviteStepFragment
        extends Fragment {
    public static HowItWorksInviteStepFragment newInstance(String title, int imageResId, String text) {
        HowItWorksInviteStepFragment fragment = new HowItWorksInviteStepFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("text", text);
        args.putInt("img", imageResId);
        fragment.setArguments(args);
        return fragment;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_invite_account_howitworks_step, container,false);
        // With no arguments, as after a plain constructor call, the layout shows its default
        // contents.
        if (getArguments() != null) {
            ((ImageView) view.findViewById(R.id.imageView)).setImageResource(getArguments().getInt("img"));
            ((TextView) view.findViewById(R.id.titleView)).setText(getArguments().getString("title"));
            ((TextView) view.findViewById(R.id.textView)).setText(getArguments().getString("text"));
        }
        return view;
    }
}
