/*
 * Binds the news_video_view layout, a CardView holding two ImageViews, three TextViews and a
 * WebView, into one holder object. Both inflate overloads inflate the layout and hand the root to
 * bind, which may also be called directly on a view inflated elsewhere. bind resolves the six
 * children in the order of the constructor's arguments and stops at the first one missing. A
 * layout missing several ids therefore reports only the earliest in that order.
 */
package eureka.futbolecuadorapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eureka.futbolecuadorapp.R;

public final class NewsVideoViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imageViewPlayVideo;

  @NonNull
  public final ImageView imageViewVideo;

  @NonNull
  public final TextView textCommentsVideo;

  @NonNull
  public final TextView textPublishedVideo;

  @NonNull
  public final TextView textTitleVideo;

  @NonNull
  public final WebView webView;

  private NewsVideoViewBinding(@NonNull CardView rootView, @NonNull ImageView imageViewPlayVideo,
      @NonNull ImageView imageViewVideo, @NonNull TextView textCommentsVideo,
      @NonNull TextView textPublishedVideo, @NonNull TextView textTitleVideo,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.imageViewPlayVideo = imageViewPlayVideo;
    this.imageViewVideo = imageViewVideo;
    this.textCommentsVideo = textCommentsVideo;
    this.textPublishedVideo = textPublishedVideo;
    this.textTitleVideo = textTitleVideo;
    this.webView = webView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false); with a null parent, the card's layout_
    // attributes are not resolved into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the
    // parent's type while still returning the CardView itself.
    View root = inflater.inflate(R.layout.news_video_view, parent, false);
    // Attaching here, after inflation, keeps root pointing at the inflated card; parent must be
    // non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsVideoViewBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one leaves the block.
    int id;
    missingId: {
      id = R.id.imageViewPlayVideo;
      ImageView imageViewPlayVideo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPlayVideo == null) {
        break missingId;
      }

      id = R.id.imageViewVideo;
      ImageView imageViewVideo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewVideo == null) {
        break missingId;
      }

      id = R.id.textCommentsVideo;
      TextView textCommentsVideo = ViewBindings.findChildViewById(rootView, id);
      if (textCommentsVideo == null) {
        break missingId;
      }

      id = R.id.textPublishedVideo;
      TextView textPublishedVideo = ViewBindings.findChildViewById(rootView, id);
      if (textPublishedVideo == null) {
        break missingId;
      }

      id = R.id.textTitleVideo;
      TextView textTitleVideo = ViewBindings.findChildViewById(rootView, id);
      if (textTitleVideo == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // All six lookups succeeded. The root is cast to CardView, so the layout's top element must
      // be a CardView, or a ClassCastException is thrown.
      return new NewsVideoViewBinding((CardView) rootView, imageViewPlayVideo, imageViewVideo,
          textCommentsVideo, textPublishedVideo, textTitleVideo, webView);
    }
    // Reached only through break, with id left at the failed lookup. If the title TextView is
    // absent, id is R.id.textTitleVideo and its full resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
