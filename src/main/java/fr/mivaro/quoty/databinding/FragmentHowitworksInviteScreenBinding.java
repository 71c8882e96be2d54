/*
 * Holds typed references to the CircleIndicator and the ViewPager of the
 * fragment_howitworks_invite_screen layout, whose root bind casts to a CoordinatorLayout. Both
 * inflate overloads turn the layout resource into a view tree and pass its root to bind. bind
 * looks up each child by id and builds an instance only when every lookup succeeds, so no public
 * field of a returned binding is null.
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

public final class FragmentHowitworksInviteScreenBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CircleIndicator indicator;

  @NonNull
  public final ViewPager viewpager2;

  private FragmentHowitworksInviteScreenBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CircleIndicator indicator, @NonNull ViewPager viewpager2) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.viewpager2 = viewpager2;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHowitworksInviteScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the inflater has no container to derive the root's
    // layout parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHowitworksInviteScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so any attaching happens once, below; passing
    // parent still lets it compute the root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_howitworks_invite_screen, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHowitworksInviteScreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.indicator;
      CircleIndicator indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.viewpager2;
      ViewPager viewpager2 = rootView.findViewById(id);
      if (viewpager2 == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null; the cast throws ClassCastException if
      // the layout root is not a CoordinatorLayout.
      return new FragmentHowitworksInviteScreenBinding((CoordinatorLayout) rootView, indicator,
          viewpager2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
