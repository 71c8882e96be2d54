/*
 * Wraps the fragment_invite_account_howitworks_step layout, whose root bind casts to a
 * LinearLayout, and exposes one ImageView and two TextViews as final public fields. inflate builds
 * the view tree from the layout resource, adds it to a parent only on request, and then delegates
 * to bind. bind resolves the three children in a fixed order and, if one is absent, throws with
 * the resource name of the first missing id.
 */
package fr.mivaro.quoty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import fr.mivaro.quoty.R;

public final class FragmentInviteAccountHowitworksStepBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView titleView;

  private FragmentInviteAccountHowitworksStepBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageView, @NonNull TextView textView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textView = textView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInviteAccountHowitworksStepBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInviteAccountHowitworksStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then calling addView adds the root at most once, and the
    // same bind path runs whether or not a parent was given.
    View root = inflater.inflate(R.layout.fragment_invite_account_howitworks_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInviteAccountHowitworksStepBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null; the cast throws ClassCastException
      // if the root view is not a LinearLayout.
      return new FragmentInviteAccountHowitworksStepBinding((LinearLayout) rootView, imageView,
          textView, titleView);
    }
    // id still holds the value assigned just before the failed lookup. For example, if imageView
    // and textView are found but titleView is not, the message names the titleView resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
