/*
 * Binds the comment card, a CardView root, to a user image, two ConstraintLayout groups and three
 * TextViews. inflate builds the tree and bind resolves imageUser, layoutAction, layoutDetail,
 * textComment, textDate and textUserName in that order, throwing on the first that is absent, so
 * the private constructor only ever receives non-null views.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eureka.futbolecuadorapp.R;

public final class CommentCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imageUser;

  @NonNull
  public final ConstraintLayout layoutAction;

  @NonNull
  public final ConstraintLayout layoutDetail;

  @NonNull
  public final TextView textComment;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textUserName;

  /**
   * Each argument is stored as-is in a final field, so the binding holds references to the live
   * views, not copies.
   */
  private CommentCardBinding(@NonNull CardView rootView, @NonNull ImageView imageUser,
      @NonNull ConstraintLayout layoutAction, @NonNull ConstraintLayout layoutDetail,
      @NonNull TextView textComment, @NonNull TextView textDate, @NonNull TextView textUserName) {
    this.rootView = rootView;
    this.imageUser = imageUser;
    this.layoutAction = layoutAction;
    this.layoutDetail = layoutDetail;
    this.textComment = textComment;
    this.textDate = textDate;
    this.textUserName = textUserName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach so it returns the card root; attachToParent then
    // decides separately whether parent.addView runs, and parent must be non-null when it does.
    View root = inflater.inflate(R.layout.comment_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // With six lookups, id holds whichever was attempted last when a break occurs; if only
    // textDate is missing, the first four succeed and id equals R.id.textDate when the block is
    // left.
    missingId: {
      id = R.id.imageUser;
      ImageView imageUser = ViewBindings.findChildViewById(rootView, id);
      if (imageUser == null) {
        break missingId;
      }

      id = R.id.layoutAction;
      ConstraintLayout layoutAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutAction == null) {
        break missingId;
      }

      id = R.id.layoutDetail;
      ConstraintLayout layoutDetail = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetail == null) {
        break missingId;
      }

      id = R.id.textComment;
      TextView textComment = ViewBindings.findChildViewById(rootView, id);
      if (textComment == null) {
        break missingId;
      }

      id = R.id.textDate;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.textUserName;
      TextView textUserName = ViewBindings.findChildViewById(rootView, id);
      if (textUserName == null) {
        break missingId;
      }

      // Cast to CardView only after every lookup passed; a root of another class would throw
      // ClassCastException at this point.
      return new CommentCardBinding((CardView) rootView, imageUser, layoutAction, layoutDetail,
          textComment, textDate, textUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
