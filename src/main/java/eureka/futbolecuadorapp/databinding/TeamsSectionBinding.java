/*
 * Binds the teams_section layout, whose ConstraintLayout root holds a single title TextView.
 * Either inflate overload inflates the layout and calls bind. bind resolves the title by id and
 * throws a NullPointerException with the id's resource name when it is missing.
 */
package eureka.futbolecuadorapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eureka.futbolecuadorapp.R;

public final class TeamsSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textTitleSection;

  private TeamsSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textTitleSection) {
    this.rootView = rootView;
    this.textTitleSection = textTitleSection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamsSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamsSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is false so the returned view is the ConstraintLayout; parent only informs
    // its layout params.
    View root = inflater.inflate(R.layout.teams_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamsSectionBinding bind(@NonNull View rootView) {
    // The required child view is looked up; if missing, the block is left.
    int id;
    missingId: {
      id = R.id.textTitleSection;
      TextView textTitleSection = ViewBindings.findChildViewById(rootView, id);
      if (textTitleSection == null) {
        break missingId;
      }

      // The cast requires the root element to be a ConstraintLayout.
      return new TeamsSectionBinding((ConstraintLayout) rootView, textTitleSection);
    }
    // Reachable only with id equal to R.id.textTitleSection, the single lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
