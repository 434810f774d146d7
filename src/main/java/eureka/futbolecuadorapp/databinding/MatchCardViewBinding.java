/*
 * Holds typed references to the views of the match_card_view layout so callers avoid repeated id
 * lookups. Callers get an instance from inflate, which inflates the layout and hands the new tree
 * to bind, or from bind on a tree that is already inflated. bind resolves every required child by
 * id before the private constructor runs, so no field of a built instance is null. The root must
 * be a CardView, and every field points into that one tree.
 */
package eureka.futbolecuadorapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eureka.futbolecuadorapp.R;

public final class MatchCardViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout awayTeam;

  @NonNull
  public final ConstraintLayout homeTeam;

  @NonNull
  public final ImageView imageAwayTeam;

  @NonNull
  public final ImageView imageHomeTeam;

  @NonNull
  public final ConstraintLayout infoMatch;

  @NonNull
  public final ProgressBar progressBarTime;

  @NonNull
  public final TextView textAwayTeam;

  @NonNull
  public final TextView textHomeTeam;

  @NonNull
  public final TextView textScore;

  @NonNull
  public final TextView textTimeDate;

  private MatchCardViewBinding(@NonNull CardView rootView, @NonNull ConstraintLayout awayTeam,
      @NonNull ConstraintLayout homeTeam, @NonNull ImageView imageAwayTeam,
      @NonNull ImageView imageHomeTeam, @NonNull ConstraintLayout infoMatch,
      @NonNull ProgressBar progressBarTime, @NonNull TextView textAwayTeam,
      @NonNull TextView textHomeTeam, @NonNull TextView textScore, @NonNull TextView textTimeDate) {
    this.rootView = rootView;
    this.awayTeam = awayTeam;
    this.homeTeam = homeTeam;
    this.imageAwayTeam = imageAwayTeam;
    this.imageHomeTeam = imageHomeTeam;
    this.infoMatch = infoMatch;
    this.progressBarTime = progressBarTime;
    this.textAwayTeam = textAwayTeam;
    this.textHomeTeam = textHomeTeam;
    this.textScore = textScore;
    this.textTimeDate = textTimeDate;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. The parent only
    // supplies layout params, and the explicit addView below does the attaching, so the view
    // passed to bind is the card and not the parent. When attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.match_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchCardViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break out of this labeled block leaves id
    // naming the first view that was not found, and no later views are searched. Example: if the
    // tree has awayTeam and homeTeam but no imageAwayTeam, the third check breaks with id equal to
    // R.id.imageAwayTeam.
    missingId: {
      id = R.id.awayTeam;
      ConstraintLayout awayTeam = ViewBindings.findChildViewById(rootView, id);
      if (awayTeam == null) {
        break missingId;
      }

      id = R.id.homeTeam;
      ConstraintLayout homeTeam = ViewBindings.findChildViewById(rootView, id);
      if (homeTeam == null) {
        break missingId;
      }

      id = R.id.imageAwayTeam;
      ImageView imageAwayTeam = ViewBindings.findChildViewById(rootView, id);
      if (imageAwayTeam == null) {
        break missingId;
      }

      id = R.id.imageHomeTeam;
      ImageView imageHomeTeam = ViewBindings.findChildViewById(rootView, id);
      if (imageHomeTeam == null) {
        break missingId;
      }

      id = R.id.infoMatch;
      ConstraintLayout infoMatch = ViewBindings.findChildViewById(rootView, id);
      if (infoMatch == null) {
        break missingId;
      }

      id = R.id.progressBarTime;
      ProgressBar progressBarTime = ViewBindings.findChildViewById(rootView, id);
      if (progressBarTime == null) {
        break missingId;
      }

      id = R.id.textAwayTeam;
      TextView textAwayTeam = ViewBindings.findChildViewById(rootView, id);
      if (textAwayTeam == null) {
        break missingId;
      }

      id = R.id.textHomeTeam;
      TextView textHomeTeam = ViewBindings.findChildViewById(rootView, id);
      if (textHomeTeam == null) {
        break missingId;
      }

      id = R.id.textScore;
      TextView textScore = ViewBindings.findChildViewById(rootView, id);
      if (textScore == null) {
        break missingId;
      }

      id = R.id.textTimeDate;
      TextView textTimeDate = ViewBindings.findChildViewById(rootView, id);
      if (textTimeDate == null) {
        break missingId;
      }

      // The cast requires the root to be a CardView; any other root type throws ClassCastException
      // even when every child was found.
      return new MatchCardViewBinding((CardView) rootView, awayTeam, homeTeam, imageAwayTeam,
          imageHomeTeam, infoMatch, progressBarTime, textAwayTeam, textHomeTeam, textScore,
          textTimeDate);
    }
    // This is reached only after a break. It turns the numeric id into its package-qualified
    // resource name so the error message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
