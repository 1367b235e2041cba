/*
 * Callback interface with one no-argument method for an ad click.
 */
package ads.callback;

public interface AdClickListener {

    void onAdClicked();
}
