/*
 * Binds the news_card_view layout, a CardView root with two required image views and three
 * required text views. inflate builds the card and passes it to bind. bind finds the five children
 * in order and constructs the binding only when all exist; otherwise it throws with the resource
 * name of the first absent one.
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

public final class NewsCardViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imagePlay;

  @NonNull
  public final ImageView imageViewNews;

  @NonNull
  public final TextView textComments;

  @NonNull
  public final TextView textPublished;

  @NonNull
  public final TextView textTitleNews;

  private NewsCardViewBinding(@NonNull CardView rootView, @NonNull ImageView imagePlay,
      @NonNull ImageView imageViewNews, @NonNull TextView textComments,
      @NonNull TextView textPublished, @NonNull TextView textTitleNews) {
    this.rootView = rootView;
    this.imagePlay = imagePlay;
    this.imageViewNews = imageViewNews;
    this.textComments = textComments;
    this.textPublished = textPublished;
    this.textTitleNews = textTitleNews;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the addView below does. This keeps the view passed to bind as
    // the card, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.news_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsCardViewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break keeps the id that failed. A card lacking
    // textComments stops at the third check and reports R.id.textComments without searching for
    // textPublished or textTitleNews.
    missingId: {
      id = R.id.imagePlay;
      ImageView imagePlay = ViewBindings.findChildViewById(rootView, id);
      if (imagePlay == null) {
        break missingId;
      }

      id = R.id.imageViewNews;
      ImageView imageViewNews = ViewBindings.findChildViewById(rootView, id);
      if (imageViewNews == null) {
        break missingId;
      }

      id = R.id.textComments;
      TextView textComments = ViewBindings.findChildViewById(rootView, id);
      if (textComments == null) {
        break missingId;
      }

      id = R.id.textPublished;
      TextView textPublished = ViewBindings.findChildViewById(rootView, id);
      if (textPublished == null) {
        break missingId;
      }

      id = R.id.textTitleNews;
      TextView textTitleNews = ViewBindings.findChildViewById(rootView, id);
      if (textTitleNews == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a CardView, even when all five
      // children were found.
      return new NewsCardViewBinding((CardView) rootView, imagePlay, imageViewNews, textComments,
          textPublished, textTitleNews);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
