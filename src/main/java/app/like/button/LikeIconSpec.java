/*
 * Pairs the drawable resource id for the liked state with the one for the unliked state and their
 * IconType, all fixed at construction since there are no setters.
 */
package app.like.button;

import com.free.base.view.likebutton.IconType;

public class LikeIconSpec {
  private int onResId;
  private int offResId;
  private IconType iconType;

  public LikeIconSpec(int onResId, int offResId, IconType iconType) {
    this.onResId = onResId;
    this.offResId = offResId;
    this.iconType = iconType;
  }

  public IconType getIconType() {
    return iconType;
  }

  public int getOffResId() {
    return offResId;
  }

  public int getOnResId() {
    return onResId;
  }
}
