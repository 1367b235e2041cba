package product;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One credit pack on the buy screen: the store's product (its SkuDetails JSON, price text) and the
 * points the pack adds.
 */
public class ProductItem {

    private String sku;
    private String price;
    private String originalJson;
    private Integer points;

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    /**
     * The store's formatted price, e.g. "$2.99".
     */
    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public void setOriginalJson(String originalJson) {
        this.originalJson = originalJson;
    }

    /**
     * An unset points value reads as 0, never null.
     */
    public int getPoints() {
        return points == null ? 0 : points;
    }

    public void setPoints(Integer points) {
        this.points = points;
    }

    /**
     * The price before a store discount, or the price when there is none.
     */
    public String getOriginalPrice() {
        // optString gives "" for a missing key. A missing or empty original_price therefore falls
        // back to the current price.
        String originalPrice = json().optString("original_price");
        return originalPrice.isEmpty() ? price : originalPrice;
    }

    public String getTitle() {
        return json().optString("title");
    }

    /**
     * The credits the pack adds, shown on its corner band.
     */
    public int getBonus() {
        // The same number as getPoints.
        return getPoints();
    }

    /**
     * The JSON is parsed again on every call. A null or unparseable string gives an empty object,
     * so the getters return "" rather than throw.
     */
    private JSONObject json() {
        try {
            return originalJson == null ? new JSONObject() : new JSONObject(originalJson);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}
