/*
 * Holds direct references to the page indicator and view pager of the cashback how-it-works
 * layout. Both inflate overloads create the view tree and defer to bind. bind looks up each child
 * by ID and throws if one is absent, so a returned binding always has both views set.
 */
package fr.mivaro.quoty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import fr.mivaro.quoty.R;

import me.relex.circleindicator.CircleIndicator;

/**
 * A view binding class for the layout resource R.layout.fragment_cashback_howitworks
 */
public final class FragmentCashbackHowitworksBinding implements ViewBinding {

    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final CircleIndicator indicator;
    @NonNull
    public final ViewPager viewpager;

    private FragmentCashbackHowitworksBinding(@NonNull CoordinatorLayout rootView,
            @NonNull CircleIndicator indicator, @NonNull ViewPager viewpager) {
        this.rootView = rootView;
        this.indicator = indicator;
        this.viewpager = viewpager;
    }

    @NonNull
    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCashbackHowitworksBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCashbackHowitworksBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached and adds the root afterwards only when asked, so parent must be
        // non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_cashback_howitworks, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return FragmentCashbackHowitworksBinding.bind(root);
    }

    @NonNull
    public static FragmentCashbackHowitworksBinding bind(@NonNull View rootView) {
        // Holds the ID currently being looked up, so the error path can name whichever view was
        // missing.
        int id;
        // A missing view breaks out of this labelled block to the shared exception below. The
        // block ends normally only through its return.
        missingId: {
            id = R.id.indicator;
            CircleIndicator indicator = rootView.findViewById(id);
            if (indicator == null) {
                break missingId;
            }
            id = R.id.viewpager;
            ViewPager viewpager = rootView.findViewById(id);
            if (viewpager == null) {
                break missingId;
            }
            // Throws ClassCastException if the root is not a CoordinatorLayout.
            return new FragmentCashbackHowitworksBinding((CoordinatorLayout) rootView, indicator,
                    viewpager);
        }
        // Converts the numeric ID to its resource name, so the message names the view instead of a
        // raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
