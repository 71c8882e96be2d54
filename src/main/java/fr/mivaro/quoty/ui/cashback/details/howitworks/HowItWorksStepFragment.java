package fr.mivaro.quoty.ui.cashback.details.howitworks;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import fr.mivaro.quoty.R;

public class HowItWorksStepFragment extends Fragment {

    /**
     * Kept public and empty so the framework can recreate the fragment. Step data travels only
     * through the arguments bundle.
     */
    public HowItWorksStepFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @param imgRes image resource id
     * @return A new instance of fragment HowItWorksStepFragment.
     */
    public static HowItWorksStepFragment newInstance(String title, int imgRes, String text) {
        HowItWorksStepFragment fragment = new HowItWorksStepFragment();
        Bundle args = new Bundle();

        // These keys must match the ones read back in onCreateView.
        args.putString("title", title);
        args.putString("text", text);
        args.putInt("img", imgRes);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_cashback_howitworks_step, container, false);

        // Without arguments, the layout keeps its own default image and texts.
        if (getArguments() != null) {
            ImageView imageView = rootView.findViewById(R.id.imageView);
            // A missing "img" key reads as 0.
            imageView.setImageResource(getArguments().getInt("img"));

            TextView titleView = rootView.findViewById(R.id.titleView);
            titleView.setText(getArguments().getString("title"));

            TextView textView = rootView.findViewById(R.id.textView);
            textView.setText(getArguments().getString("text"));
        }

        return rootView;
    }
}
