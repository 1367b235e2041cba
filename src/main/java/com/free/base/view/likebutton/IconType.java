/*
 * Enumerates three icon kinds: heart, thumb and star.
 */
package com.free.base.view.likebutton;

public enum IconType {

    Heart, Thumb, Star
}
