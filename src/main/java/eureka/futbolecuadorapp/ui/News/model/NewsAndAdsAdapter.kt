/*
 * Feeds one RecyclerView from a mixed list of NativeAd and NewsModel items. getItemViewType sorts
 * each item into an ad, news card or video type, and onCreateViewHolder inflates the matching
 * layout. onBindViewHolder re-binds that holder's own itemView and fills it from the item at the
 * same position. A tap on a card or video row reports its adapter position to the
 * OnNewsAdapterListener. The binding fields only keep the most recent inflation of each layout and
 * are cleared when the adapter leaves its RecyclerView.
 */
package eureka.futbolecuadorapp.ui.News.model

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.gms.ads.nativead.NativeAd
import eureka.futbolecuadorapp.R
import eureka.futbolecuadorapp.databinding.NativeAdUnifiedBinding
import eureka.futbolecuadorapp.databinding.NewsCardViewBinding
import eureka.futbolecuadorapp.databinding.NewsVideoViewBinding
import eureka.futbolecuadorapp.firebase.RemoteConfigSingleton
import eureka.futbolecuadorapp.helpers.timeAGo

/**
 * Adapter that shows news cards, video cards and native ads in one list.
 */
@Suppress("DEPRECATION")
class NewsAndAdsAdapter @Suppress("SameParameterValue") constructor(
    itemsList: ArrayList<Any>,
    private var mOnNewsListener: OnNewsAdapterListener,
    private val ctx: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds the caller's list itself, not a copy, so the caller must notify the adapter after
     * changing it.
     */
    private val mRecyclerViewItems: List<Any>
    /**
     * Each of these three holds only the last layout inflated of its kind, and the !! getters
     * throw after onDetachedFromRecyclerView nulls them.
     */
    private var _binding: NativeAdUnifiedBinding? = null
    private val binding get() = _binding!!
    private var _bindingCard: NewsCardViewBinding? = null
    private val bindingCard get() = _bindingCard!!
    private var _bindingVideo: NewsVideoViewBinding? = null
    private val bindingVideo get() = _bindingVideo!!
    companion object {
        private const val POST_TYPE = 0
        private const val AD_TYPE = 1
        private const val VIDEO_TYPE=2
        private val AD_DISPLAY_FREQUENCY = RemoteConfigSingleton.newsAdInterval
    }

    init {
        mRecyclerViewItems = itemsList
    }

    /**
     * The else branch serves VIDEO_TYPE. Both card and video rows use NewsHolder, so clicks behave
     * the same for them.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            AD_TYPE -> {
                _binding = NativeAdUnifiedBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                UnifiedNativeAdViewHolder(_binding!!.root, parent)
            }
            POST_TYPE->{
                _bindingCard = NewsCardViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                NewsHolder(_bindingCard!!.root, mOnNewsListener)
            }
            else->{
                _bindingVideo = NewsVideoViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                NewsHolder(_bindingVideo!!.root, mOnNewsListener)
            }
        }
    }

    override fun getItemCount(): Int {
        return mRecyclerViewItems.size
    }

    /**
     * For video rows, recycling only writes a log line. Other types have no extra handling.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        val viewType=holder.itemViewType
        when(viewType){
            VIDEO_TYPE->{
                Log.i("NewsAdapter","onViewRecycled")
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder.itemViewType == VIDEO_TYPE) {
            Log.i("NewsAdapter","onViewDetachedFromWindow")
        }
    }

    class NewsHolder(itemView: View,onNewsListener: OnNewsAdapterListener
    ) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        private val newsListener: OnNewsAdapterListener
        /**
         * adapterPosition is RecyclerView.NO_POSITION (-1) when the holder is no longer tied to an
         * item, and the listener receives that value unchanged.
         */
        override fun onClick(v: View) {
            val newsPosition = adapterPosition
            newsListener.onNewsClick(newsPosition)
        }
        init {
            newsListener = onNewsListener
            itemView.setOnClickListener(this)
        }
    }

    /**
     * adView comes from a second layout inflated inside this constructor, not from itemView.
     * onBindViewHolder sets the ad through a binding of itemView.
     */
    class UnifiedNativeAdViewHolder(itemView: View,parent: ViewGroup) : RecyclerView.ViewHolder(itemView) {
        private val adView: TemplateView
        private var _binding: NativeAdUnifiedBinding? = null
        private val binding get() = _binding!!

        init {
            _binding = NativeAdUnifiedBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            adView=binding.root.findViewById(eureka.futbolecuadorapp.R.id.ad_view);
        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when {
            holder.itemViewType == AD_TYPE -> {
                // Bind to the views of this holder, not the last inflated layout
                val binding = NativeAdUnifiedBinding.bind(holder.itemView)
                val item = mRecyclerViewItems[position] as NativeAd
                binding.adView.setNativeAd(item)
            }
            holder.itemViewType == POST_TYPE -> {
                val itemView = holder.itemView
                // If the item is not a NewsModel, binding stops and the reused view keeps its
                // previous content.
                val maybePost = mRecyclerViewItems[position]
                val post: NewsModel = if (maybePost is NewsModel) {
                    maybePost
                } else {
                    return
                }
                val bindingCard = NewsCardViewBinding.bind(itemView)
                bindingCard.imagePlay.visibility=View.GONE;
                bindingCard.textTitleNews.text = post.title
                Glide.with(itemView).load(post.imageURL).centerCrop()
                    .placeholder(R.drawable.ic_image_placeholder).into(bindingCard.imageViewNews)
                // This reads, for example, "⏱ <relative time> • <source>". A null sourceName or
                // totalComments is printed as the text null by the string template.
                bindingCard.textPublished.text = "⏱ ${post.published.timeAGo(itemView.context)} • ${post.sourceName}"
                bindingCard.textComments.text = "${post.totalComments} 💬"
            }
            else -> {
                val itemView = holder.itemView
                val post: NewsModel = if (mRecyclerViewItems[position] is NewsModel) {
                    mRecyclerViewItems[position] as NewsModel
                } else {
                    return
                }
                val bindingVideo = NewsVideoViewBinding.bind(itemView)
                // Both branches hide the web view and load the thumbnail into imageViewVideo, so
                // the result is the same whatever the type is.
                if(post.type==NewsType.Video.value){
                    bindingVideo.webView.visibility=View.GONE;
                    bindingVideo.imageViewVideo.visibility=View.VISIBLE;
                    Glide.with(itemView).load(post.imageURL).centerCrop()
                        .placeholder(R.drawable.ic_image_placeholder).into(bindingVideo.imageViewVideo)
                }else{
                    bindingVideo.webView.visibility=View.GONE;
                    bindingVideo.imageViewVideo.visibility=View.VISIBLE;
                    Glide.with(itemView).load(post.imageURL).centerCrop()
                        .placeholder(R.drawable.ic_image_placeholder).into(bindingVideo.imageViewVideo)
                }

                bindingVideo.textTitleVideo.text = post.title?:""

                bindingVideo.textPublishedVideo.text =
                    "⏱ ${post.published.timeAGo(itemView.context)} • ${post.sourceName}"
                bindingVideo.textCommentsVideo.text = "${post.totalComments} 💬"
            }
        }
    }

    /**
     * An item that is a NativeAd or TemplateView, or that is no NewsModel at all, maps to AD_TYPE.
     * A NewsModel whose type equals "news" maps to POST_TYPE, and any other type, null included,
     * maps to VIDEO_TYPE.
     */
    override fun getItemViewType(position: Int): Int {
        val recyclerViewItem = mRecyclerViewItems[position]
        if (recyclerViewItem is TemplateView || recyclerViewItem is NativeAd) {
            return AD_TYPE
        } else if(recyclerViewItem is NewsModel){
            return if(recyclerViewItem.type==NewsType.News.value) POST_TYPE else VIDEO_TYPE
        }
        return AD_TYPE
    }

    /**
     * Drops the last inflated bindings so they do not keep views alive after the adapter leaves
     * its RecyclerView.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        _bindingVideo=null
        _bindingCard=null
        _binding=null
    }
}
