/*
 * Shows one block of HTML-formatted text under an action bar with a back arrow. newInstance packs
 * the title and raw text into arguments; onCreate turns the text into a Spanned once, and
 * onCreateView only binds it.
 */
package fr.mivaro.quoty.ui.base;

import android.os.Bundle;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import fr.mivaro.quoty.R;
import fr.mivaro.quoty.utils.Utils;

public class TextFragment extends BaseFragment {

	private static final String TITLE = "title";
	private static final String TEXT = "text";

	private Spanned text;

	public static TextFragment newInstance(String title, String text) {
		TextFragment fragment = new TextFragment();
		Bundle args = new Bundle();
		args.putString(TITLE, title);
		args.putString(TEXT, text);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		// Set before super.onCreate, so the inherited tag already holds this class's name while
		// base setup runs.
		TAG = TextFragment.class.getSimpleName();
		super.onCreate(savedInstanceState);
		// Without arguments, title and text stay unset and the view shows no text.
		if (getArguments() != null) {
			title = getArguments().getString(TITLE);
			text = Utils.getHtml(getArguments().getString(TEXT));
		}
		showBackArrow = true;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
							 ViewGroup container, Bundle savedInstanceState) {
		View layout = inflater.inflate(R.layout.fragment_text, container, false);
		setupActionBar(layout);

		TextView textView = layout.findViewById(R.id.text_container);
		textView.setText(text);
		return layout;
	}

}
