/*
 * Holds the views of the topics_card_view layout, a CardView with a CheckBox and a topic title
 * TextView. The inflate overloads inflate the layout, optionally add it to a parent and pass it to
 * bind. bind looks up the checkbox first and the title second, and the first one missing is named
 * in the thrown NullPointerException.
 */
package eureka.futbolecuadorapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eureka.futbolecuadorapp.R;

public final class TopicsCardViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView textViewTopicTitle;

  /**
   * Private, so instances come only from bind, after both lookups succeed.
   */
  private TopicsCardViewBinding(@NonNull CardView rootView, @NonNull CheckBox checkBox,
      @NonNull TextView textViewTopicTitle) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.textViewTopicTitle = textViewTopicTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicsCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicsCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params while attachToRoot stays false, so the card remains the
    // returned view.
    View root = inflater.inflate(R.layout.topics_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicsCardViewBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one leaves the block.
    int id;
    missingId: {
      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.textViewTopicTitle;
      TextView textViewTopicTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTopicTitle == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a CardView.
      return new TopicsCardViewBinding((CardView) rootView, checkBox, textViewTopicTitle);
    }
    // If both views are absent, only R.id.checkBox is reported, because the block is left at the
    // first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
