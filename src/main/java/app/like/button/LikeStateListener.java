/*
 * Callbacks for a LikeButton turning liked or unliked.
 */
package app.like.button;

import com.free.base.view.likebutton.LikeButton;

public interface LikeStateListener {

  void onLiked(LikeButton likeButton);

  void onUnliked(LikeButton likeButton);
}
