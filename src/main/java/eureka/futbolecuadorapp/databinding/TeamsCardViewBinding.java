/*
 * Collects the views of the teams_card_view layout, a CardView with an image, a CheckBox and two
 * TextViews, into final fields. inflate inflates the layout, optionally adds it to a parent, then
 * calls bind. bind looks up the four children in order and either builds the holder or throws a
 * NullPointerException naming the first missing id.
 */
package eureka.futbolecuadorapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eureka.futbolecuadorapp.R;

public final class TeamsCardViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imageTeam;

  /**
   * Typed as CheckBox even though the id is radioButton. The view found under that id must be a
   * CheckBox or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CheckBox radioButton;

  @NonNull
  public final TextView textFansCount;

  @NonNull
  public final TextView textTeamName;

  private TeamsCardViewBinding(@NonNull CardView rootView, @NonNull ImageView imageTeam,
      @NonNull CheckBox radioButton, @NonNull TextView textFansCount,
      @NonNull TextView textTeamName) {
    this.rootView = rootView;
    this.imageTeam = imageTeam;
    this.radioButton = radioButton;
    this.textFansCount = textFansCount;
    this.textTeamName = textTeamName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamsCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamsCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned root is the card itself; attachToParent then decides
    // whether it is added to parent.
    View root = inflater.inflate(R.layout.teams_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamsCardViewBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one leaves the block.
    int id;
    missingId: {
      id = R.id.imageTeam;
      ImageView imageTeam = ViewBindings.findChildViewById(rootView, id);
      if (imageTeam == null) {
        break missingId;
      }

      id = R.id.radioButton;
      CheckBox radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.textFansCount;
      TextView textFansCount = ViewBindings.findChildViewById(rootView, id);
      if (textFansCount == null) {
        break missingId;
      }

      id = R.id.textTeamName;
      TextView textTeamName = ViewBindings.findChildViewById(rootView, id);
      if (textTeamName == null) {
        break missingId;
      }

      // Every lookup succeeded, so each argument is non-null; the cast needs a CardView root.
      return new TeamsCardViewBinding((CardView) rootView, imageTeam, radioButton, textFansCount,
          textTeamName);
    }
    // id still holds the failed lookup. For example, it is R.id.textFansCount when the image and
    // checkbox were found but the fan count text was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
