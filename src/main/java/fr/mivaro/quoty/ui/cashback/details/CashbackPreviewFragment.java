/*
 * Shows a short preview of the current cashback from the shared activity-scoped view model, using
 * a data-bound layout. When a cashback is present, it logs a details-shown event with the cashback
 * id, loads the preview image, and sends both the request button and the image to the full details
 * fragment. When none is set, the layout is bound, but no listener, event or image is attached.
 */
package fr.mivaro.quoty.ui.cashback.details;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import fr.mivaro.quoty.R;
import fr.mivaro.quoty.databinding.FragmentCasbackPreviewsBinding;
import fr.mivaro.quoty.ui.base.BaseFragment;
import fr.mivaro.quoty.utils.EventsHelper;
import fr.mivaro.quoty.utils.Utils;

import java.util.HashMap;

public class CashbackPreviewFragment extends BaseFragment {
    private CashbackDetailsViewModel mViewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        TAG = CashbackPreviewFragment.class.getSimpleName();
        super.onCreate(savedInstanceState);
        // Taken from the activity so that the details fragment opened from here reads the same
        // cashback.
        mViewModel = new ViewModelProvider(requireActivity()).get(CashbackDetailsViewModel.class);
        showBackArrow = true;
        // Unlike the map fragment, this one tolerates a missing cashback and simply leaves the
        // title unset.
        if (mViewModel.mCashBack != null)
            title = mViewModel.mCashBack.getTitle();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        FragmentCasbackPreviewsBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_casback_previews, container, false);
        // binding variable id of the view model
        binding.setVariable(5, mViewModel);
        // Forces the bindings to run now, so the view is filled before it is returned and before
        // the listeners below are attached.
        binding.executePendingBindings();

        setupActionBar(binding.getRoot());
        // Everything below reads the cashback, so all of it is skipped when none is set.
        if (mViewModel.mCashBack != null) {
            HashMap<String, String> params = new HashMap<>();
            params.put("CashbackID", String.valueOf(mViewModel.mCashBack.getId()));
            EventsHelper.myEvent("ShowDetails CashbackDetails", params);

            // The button and the image lead to the same place; each click creates a new details
            // fragment, which reads the shared view model.
            binding.requestBt.setOnClickListener(v -> {
                BaseFragment fragment = new CashbackDetailsFragment();
                changeFragment(fragment);
            });
            binding.image.setOnClickListener(v -> {
                BaseFragment fragment = new CashbackDetailsFragment();
                changeFragment(fragment);
            });
            // A missing preview URL shows a broken-image icon instead of leaving the image view
            // empty.
            if (mViewModel.mCashBack.getPreviewImage() != null)
                Utils.loadImage(mViewModel.mCashBack.getPreviewImage(), binding.image, binding.progressBar);
            else
                binding.image.setImageResource(R.drawable.vector_ic_broken_image);
        }

        return binding.getRoot();
    }
}
