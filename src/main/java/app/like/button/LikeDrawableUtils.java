/*
 * Static helpers for the like button: clamping and linear range mapping of doubles, dp-to-pixel
 * conversion, turning bitmap or vector drawables into bitmaps and scaling them, and building the
 * fixed list of heart, star and thumb icon specs.
 */
package app.like.button;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.os.Build;
import android.util.TypedValue;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.free.base.R;
import com.free.base.view.likebutton.IconType;

import java.util.ArrayList;
import java.util.List;

public class LikeDrawableUtils {

  /**
   * Returns min for values below it and max for values above it, so clamp(1.5, 0, 1) gives 1; if
   * min exceeds max the result is always max.
   */
  public static double clamp(double value, double min, double max) {
    return Math.min(Math.max(value, min), max);
  }

  /**
   * Scales by the display density of the context's resources, so 10 dp on a density-2 screen gives
   * 20 px.
   */
  public static float dpToPx(Context context, float dp) {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
  }

  /**
   * A BitmapDrawable returns its own bitmap and ignores width and height; vector drawables are
   * drawn into a new ARGB_8888 bitmap of that size, and any other type throws
   * IllegalArgumentException.
   */
  public static Bitmap toBitmap(Drawable drawable, int width, int height) {

    if (drawable instanceof BitmapDrawable) {
      return ((BitmapDrawable) drawable).getBitmap();
    } else if (drawable instanceof VectorDrawableCompat)
      return compatVectorToBitmap((VectorDrawableCompat) drawable, width, height);
    else if (drawable instanceof VectorDrawable) {
      return vectorToBitmap((VectorDrawable) drawable, width, height);
    } else {
      throw new IllegalArgumentException("Unsupported drawable type");
    }
  }

  /**
   * The annotation only silences lint; VectorDrawable itself exists from API 21 onward.
   */
  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  private static Bitmap vectorToBitmap(VectorDrawable vectorDrawable, int width, int height) {
    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    vectorDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
    vectorDrawable.draw(canvas);
    return bitmap;
  }

  private static Bitmap compatVectorToBitmap(VectorDrawableCompat vectorDrawable, int width, int height) {
    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    vectorDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
    vectorDrawable.draw(canvas);
    return bitmap;
  }

  /**
   * Builds a new list on each call, always in the order heart, star, thumb.
   */
  public static List<LikeIconSpec> createIconSpecs() {
    List<LikeIconSpec> iconSpecs = new ArrayList<>();
    iconSpecs.add(
            new LikeIconSpec(
                    R.drawable.heart_on,
                    R.drawable.heart_off,
                    IconType.Heart));

    iconSpecs.add(
        new LikeIconSpec(
            R.drawable.star_on,
            R.drawable.star_off,
                IconType.Star));

    iconSpecs.add(
        new LikeIconSpec(
            R.drawable.thumb_on,
                R.drawable.thumb_off,
                IconType.Thumb));
    return iconSpecs;
  }

  /**
   * Linear interpolation without clamping: mapRange(0.5, 0, 1, 10, 20) gives 15, and mapRange(2,
   * 0, 1, 10, 20) gives 30; equal inMin and inMax divide by zero and yield an infinite or NaN
   * result.
   */
  public static double mapRange(double value, double inMin, double inMax, double outMin, double outMax) {
    return outMin + (((value - inMin) / (inMax - inMin)) * (outMax - outMin));
  }

  /**
   * Vectors come back already drawn at the target size, while a BitmapDrawable's bitmap of any
   * size is scaled with filtering.
   */
  public static Drawable resizeDrawable(Context context, Drawable iconDrawable, int targetWidth, int targetHeight) {
    Bitmap sourceBitmap = toBitmap(iconDrawable, targetWidth, targetHeight);
    return new BitmapDrawable(context.getResources(),
            Bitmap.createScaledBitmap(sourceBitmap, targetWidth, targetHeight, true));
  }
}
