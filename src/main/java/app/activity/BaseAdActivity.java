package app.activity;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.free.base.R;
import com.free.base.helper.util.StatusBarUtils;

/**
 * Base of the full-screen ad screens; each sets its own layout.
 */
public class BaseAdActivity extends AppCompatActivity {

    /**
     * False unless a subclass sets it before onCreate runs.
     */
    private boolean showTransparentStatusBar;

    public BaseAdActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag is read only here, so setting it after onCreate changes nothing on this screen.
        if (showTransparentStatusBar) {
            StatusBarUtils.setTransparentStatusBar(this);
        }
    }

    /**
     * Takes effect in onCreate, so subclasses call it before super.onCreate.
     */
    public void setShowTransparentStatusBar(boolean show) {
        this.showTransparentStatusBar = show;
    }

    /**
     * The framed ad style: the ad sits on a dimmed backdrop that covers the screen behind it.
     */
    protected void applyContainerStyle(ViewGroup container) {
        container.setBackgroundColor(ContextCompat.getColor(this, R.color.ad_container_backdrop));
    }
}
