/*
 * Shows one in-app purchase product as a card. The layout is inflated into this view once at
 * construction, and bind then copies a ProductItem's price, original price, bonus and title into
 * the four child views.
 */
package free.call.international.phone.calling.main.iap.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import free.call.international.phone.calling.view.SlantedTextView;

import java.math.BigDecimal;

import app.codec.NumberFormatHelper;

import product.ProductItem;

import org.pjsip.pjsua2.app.R;

public class ItemIapView extends FrameLayout {

    private TextView priceView;
    private TextView originalPriceView;
    private TextView titleView;
    private SlantedTextView bonusView;
    private Context context;

    public ItemIapView(Context context) {
        super(context);
        setupViews(context);
    }

    public ItemIapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews(context);
    }

    public ItemIapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews(context);
    }

    /**
     * Every constructor ends here, so the four view fields are set before bind can run. Inflating
     * with this as the parent adds the layout's views as children of this FrameLayout, which is
     * why findViewById on this finds them.
     */
    private void setupViews(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.item_iap_view, this);
        priceView = (TextView) findViewById(R.id.tv_price);
        originalPriceView = (TextView) findViewById(R.id.tv_price_origin);
        titleView = (TextView) findViewById(R.id.tv_title);
        bonusView = (SlantedTextView) findViewById(R.id.tv_bonus);
    }

    /**
     * The prices are the store's formatted text (e.g. "$2.99") and are shown as they are; the
     * bonus is a number and goes through BigDecimal before formatting.
     */
    public void bind(ProductItem item) {

        priceView.setText(item.getPrice());

        originalPriceView.setText(item.getOriginalPrice());

        String bonusStr = NumberFormatHelper.formatNumber(new BigDecimal(item.getBonus()));
        // The bonus always gets a leading plus sign, so a formatted bonus of "100" is shown as
        // "+100".
        bonusView.setText("+" + bonusStr);

        titleView.setText(item.getTitle());

    }

}
