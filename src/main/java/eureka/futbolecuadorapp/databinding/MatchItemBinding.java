/*
 * Gives typed access to the views of the match_item layout, whose root is a LinearLayout. inflate
 * builds the view tree and passes it to bind. bind looks up each required child in a fixed order
 * and constructs the binding only when all are found; otherwise it throws, naming the first
 * missing id. The fields are final and none is null once an instance exists.
 */
package eureka.futbolecuadorapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eureka.futbolecuadorapp.R;

public final class MatchItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout awayTeam;

  @NonNull
  public final ImageView imageAwayTeam;

  @NonNull
  public final ImageView imageHomeTeam;

  @NonNull
  public final LinearLayout infoMatch;

  /**
   * This is the same object that getRoot returns; it is never searched for as a child.
   */
  @NonNull
  public final LinearLayout layoutMatchItem;

  @NonNull
  public final TextView textAwayTeam;

  @NonNull
  public final TextView textHomeTeam;

  @NonNull
  public final TextView textScore;

  @NonNull
  public final TextView textTimeDate;

  private MatchItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout awayTeam,
      @NonNull ImageView imageAwayTeam, @NonNull ImageView imageHomeTeam,
      @NonNull LinearLayout infoMatch, @NonNull LinearLayout layoutMatchItem,
      @NonNull TextView textAwayTeam, @NonNull TextView textHomeTeam, @NonNull TextView textScore,
      @NonNull TextView textTimeDate) {
    this.rootView = rootView;
    this.awayTeam = awayTeam;
    this.imageAwayTeam = imageAwayTeam;
    this.imageHomeTeam = imageHomeTeam;
    this.infoMatch = infoMatch;
    this.layoutMatchItem = layoutMatchItem;
    this.textAwayTeam = textAwayTeam;
    this.textHomeTeam = textHomeTeam;
    this.textScore = textScore;
    this.textTimeDate = textTimeDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below rather than to the inflater, so the view passed to
    // bind is always the inflated item. Here parent only supplies layout params, and it must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.match_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchItemBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before every lookup lets the throw after this block report which view was
    // missing. For example, a tree that lacks textScore breaks at that check with id still holding
    // R.id.textScore.
    missingId: {
      id = R.id.awayTeam;
      LinearLayout awayTeam = ViewBindings.findChildViewById(rootView, id);
      if (awayTeam == null) {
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
      LinearLayout infoMatch = ViewBindings.findChildViewById(rootView, id);
      if (infoMatch == null) {
        break missingId;
      }

      // There is no lookup or null check here because the root view itself is used. This step can
      // fail only through the cast, which throws ClassCastException when the root is not a
      // LinearLayout.
      LinearLayout layoutMatchItem = (LinearLayout) rootView;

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

      return new MatchItemBinding((LinearLayout) rootView, awayTeam, imageAwayTeam, imageHomeTeam,
          infoMatch, layoutMatchItem, textAwayTeam, textHomeTeam, textScore, textTimeDate);
    }
    // A missing view surfaces as a NullPointerException rather than as a null field, and
    // getResourceName supplies the entry's full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
