/*
 * Binds the favorite-team card, a CardView root, to its team image and team-name text. inflate
 * creates the view tree and passes it to bind, which requires imageViewTeam and then
 * textViewTeamName, throwing NullPointerException with the resource name of the first one absent.
 */
package eureka.futbolecuadorapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eureka.futbolecuadorapp.R;

public final class FavoriteTeamBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imageViewTeam;

  @NonNull
  public final TextView textViewTeamName;

  private FavoriteTeamBinding(@NonNull CardView rootView, @NonNull ImageView imageViewTeam,
      @NonNull TextView textViewTeamName) {
    this.rootView = rootView;
    this.imageViewTeam = imageViewTeam;
    this.textViewTeamName = textViewTeamName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoriteTeamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoriteTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the card itself so bind receives the right root;
    // attachToParent true then adds it to parent, which must not be null.
    View root = inflater.inflate(R.layout.favorite_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoriteTeamBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If imageViewTeam is missing the block is left before textViewTeamName is even checked, so
    // only one missing view is reported per call.
    missingId: {
      id = R.id.imageViewTeam;
      ImageView imageViewTeam = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTeam == null) {
        break missingId;
      }

      id = R.id.textViewTeamName;
      TextView textViewTeamName = ViewBindings.findChildViewById(rootView, id);
      if (textViewTeamName == null) {
        break missingId;
      }

      // The CardView cast comes after both lookups; a root of a different type fails here with
      // ClassCastException.
      return new FavoriteTeamBinding((CardView) rootView, imageViewTeam, textViewTeamName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
