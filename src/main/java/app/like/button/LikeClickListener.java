/*
 * Callback that receives the LikeButton whose icon was clicked.
 */
package app.like.button;

import com.free.base.view.likebutton.LikeButton;

public interface LikeClickListener {

  void onIconClicked(LikeButton likeButton);
}
