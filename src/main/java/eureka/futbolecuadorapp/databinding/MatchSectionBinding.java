/*
 * Binds the match_section layout, whose ConstraintLayout root holds two required text views.
 * inflate creates the tree and defers to bind, which constructs the binding only when both
 * children are found.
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

public final class MatchSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textChampionship;

  @NonNull
  public final TextView textDate;

  private MatchSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textChampionship, @NonNull TextView textDate) {
    this.rootView = rootView;
    this.textChampionship = textChampionship;
    this.textDate = textDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. The explicit addView keeps the view passed to bind as this
    // layout rather than the parent, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.match_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchSectionBinding bind(@NonNull View rootView) {
    int id;
    // The id assigned last before a break is the one reported. textChampionship is tried first, so
    // if both views are missing the error names textChampionship.
    missingId: {
      id = R.id.textChampionship;
      TextView textChampionship = ViewBindings.findChildViewById(rootView, id);
      if (textChampionship == null) {
        break missingId;
      }

      id = R.id.textDate;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new MatchSectionBinding((ConstraintLayout) rootView, textChampionship, textDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
