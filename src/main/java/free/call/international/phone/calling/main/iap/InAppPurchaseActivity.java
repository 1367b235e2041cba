/*
 * Lists purchasable credit packs from Google Play Billing in a two-column grid and turns bought
 * packs into credits on the server. initViews fills a fixed product-to-points table, builds the
 * grid and then subscribes to three LiveData streams on the application's BillingClientLifecycle.
 * SKU details rebuild the product list, purchases in the purchased state are saved as a waiting
 * refill and consumed, and purchase events start the add-points request. Tapping a product first
 * registers with ServerClient and launches the billing flow only when that succeeds. A server
 * reply with errcode 0 clears the saved refill, stores the new balance, posts a CreditEvent and
 * shows a congratulations dialog. Other outcomes may open a feedback dialog whose retry repeats
 * the same request.
 */
package free.call.international.phone.calling.main.iap;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.free.base.BaseActivity;
import com.free.base.bean.response.PointsResponse;
import com.free.base.helper.util.DensityUtils;
import com.free.base.helper.util.PreferenceHelper;
import com.google.android.material.snackbar.Snackbar;

import free.call.international.phone.calling.app.App;
import free.call.international.phone.calling.main.billing.BillingClientLifecycle;
import free.call.international.phone.calling.view.CreditsToolBar;
import free.call.international.phone.calling.view.RecyclerItemDecoration;

import app.analytics.Analytics;
import callback.RatesCallback;
import app.codec.HexXorCodec;
import app.codec.UrlBuilder;
import app.credit.AppSettings;
import app.credit.HttpClientHolder;
import dialog.CongratsDialog;
import event.CreditEvent;
import feedback.FeedbackDialog;
import app.http.HttpCallback;
import logging.Logger;
import product.ProductItem;
import report.Notifier;
import app.api.ServerClient;
import gate.AdGate;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.pjsip.pjsua2.app.R;

public class InAppPurchaseActivity extends BaseActivity {
    private IapAdapter adapter;
    private BillingClientLifecycle billingLifecycle;
    private CongratsDialog congratsDialog;
    private RecyclerView recyclerView;
    private CreditsToolBar toolBar;
    /**
     * Backing list for the adapter and the list that click positions index into; it is rebuilt and
     * sorted by points each time SKU details arrive.
     */
    private List<ProductItem> products = new ArrayList();
    /**
     * Fixed table from SKU id to credit points, used both to label products and to fill the points
     * sent to the server; for example the ".10" SKU maps to 70000.
     */
    private Map<String, Integer> pointsByProductId = new HashMap();

    public static void startActivity(Context activity) {
        activity.startActivity(new Intent(activity, InAppPurchaseActivity.class));
    }

    public InAppPurchaseActivity() {
        super(R.layout.activity_in_app_purchase);
    }

    @Override
    protected void initViews() {
        // The table is filled before observeLiveData subscribes, so SKU details delivered at once
        // can already find their points.
        this.pointsByProductId.put("free.call.international.phone.calling.3", 21000);
        this.pointsByProductId.put("free.call.international.phone.calling.5", 35000);
        this.pointsByProductId.put("free.call.international.phone.calling.10", 70000);
        this.pointsByProductId.put("free.call.international.phone.calling.30", 210000);
        this.toolBar = (CreditsToolBar) findViewById(R.id.toolBarView);
        this.toolBar.setTitle(getTitle().toString());
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p1) {
                InAppPurchaseActivity.this.finish();
            }
        });
        this.recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // Two columns, with the item decoration below given the same span count of 2 and a 16 dp
        // gap.
        this.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        this.adapter = new IapAdapter(this.products);
        // With isFirstOnly(false) the adapter's item animation runs every time a row appears, not
        // only the first time.
        this.adapter.isFirstOnly(false);
        this.recyclerView.addItemDecoration(new RecyclerItemDecoration(DensityUtils.dpToPx(16.0f), 2));
        this.recyclerView.setAdapter(this.adapter);
        this.adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter p1, View p2, int postion) {
                // The position comes from the adapter and indexes the shared products list
                // directly.
                ProductItem sd = (ProductItem) InAppPurchaseActivity.this.products.get(postion);
                if (sd != null) {
                    InAppPurchaseActivity.this.launchBillingFlow(sd);
                }
            }
        });
        observeLiveData();
    }

    private void observeLiveData() {
        // The billing lifecycle is owned by App and shared; adding it as a lifecycle observer lets
        // it react to this activity's lifecycle events.
        this.billingLifecycle = ((App) getApplication()).getBillingLifecycle();
        getLifecycle().addObserver(this.billingLifecycle);
        this.billingLifecycle.purchases.observe(this, new Observer<List<Purchase>>() {
            @Override
            public void onChanged(List<Purchase> purchases) {
                if (purchases != null) {
                    for (Purchase purchase : purchases) {
                        // Every purchase delivered is reported with its raw JSON before its state
                        // is checked.
                        Notifier.notifyPurchase(InAppPurchaseActivity.this, purchase.getOriginalJson());
                        // State 1 is the Play Billing purchased state; the order details are
                        // written to preferences before consuming and stay there until a
                        // successful add-points reply clears them.
                        if (purchase.getPurchaseState() == 1) {
                            Logger.e("IapActivity, purchase detected....");
                            InAppPurchaseActivity.this.saveWaitingRefillTransaction(purchase.getSku(), purchase.getOrderId(), purchase.getPurchaseToken());
                            InAppPurchaseActivity.this.billingLifecycle.consumePurchase(purchase);
                            return;
                        } else if (purchase.getPurchaseState() == 2) {
                            InAppPurchaseActivity.this.showPendingSnackBar();
                        }
                    }
                }
            }
        });
        // Each non-null purchase event starts the server crediting through handlePurchase.
        this.billingLifecycle.purchaseEvent.observe(this, new Observer<Purchase>() {
            @Override
            public void onChanged(Purchase purchase) {
                if (purchase != null) {
                    InAppPurchaseActivity.this.handlePurchase(purchase);
                }
            }
        });
        this.billingLifecycle.skuDetailsMap.observe(this, new Observer<Map<String, SkuDetails>>() {
            @Override
            public void onChanged(Map<String, SkuDetails> value) {
                if (value != null) {
                    // The list is cleared first, so a repeated emission of the map does not
                    // duplicate products.
                    InAppPurchaseActivity.this.products.clear();
                    for (SkuDetails skuDetails : value.values()) {
                        ProductItem sd = new ProductItem();
                        sd.setSku(skuDetails.getSku());
                        sd.setPrice(skuDetails.getPrice());
                        sd.setOriginalJson(skuDetails.getOriginalJson());
                        try {
                            Logger.e("skuDetails.productId = " + skuDetails.getSku() + " skuDetails.description = " + skuDetails.getDescription());
                            // Points are looked up by SKU in the fixed table; a SKU missing from
                            // the table gets null points.
                            sd.setPoints((Integer) InAppPurchaseActivity.this.pointsByProductId.get(skuDetails.getSku()));
                        } catch (NumberFormatException exception) {
                            exception.printStackTrace();
                        }
                        InAppPurchaseActivity.this.products.add(sd);
                        // The comparator subtracts points, giving ascending order; for example the
                        // 21000-point pack sorts before the 35000-point pack.
                        Collections.sort(InAppPurchaseActivity.this.products, new Comparator<ProductItem>() {
                            @Override
                            public int compare(ProductItem o1, ProductItem o2) {
                                return o1.getPoints() - o2.getPoints();
                            }
                        });
                        InAppPurchaseActivity.this.adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    private void launchBillingFlow(final ProductItem item) {
        // The billing flow opens only in onSuccess; if registration fails the user sees a
        // connection-error toast and no purchase starts.
        ServerClient.getInstance().register(new RatesCallback() {
            @Override
            public void onError() {
                InAppPurchaseActivity.this.showServerConnectionErrorToast();
            }

            @Override
            public void onSuccess() {
                try {
                    // SkuDetails is rebuilt from the JSON saved on the item; if parsing fails the
                    // error is only logged and no billing flow opens.
                    SkuDetails skuDetailsParamsBuilder = new SkuDetails(item.getOriginalJson());
                    BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsParamsBuilder).build();
                    InAppPurchaseActivity.this.billingLifecycle.launchBillingFlow(InAppPurchaseActivity.this, billingFlowParams);
                } catch (JSONException e) {
                    Logger.d(e.getMessage());
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Dismissing a dialog that is still showing keeps its window from outliving the activity.
        if (this.congratsDialog != null && this.congratsDialog.isShowing()) {
            this.congratsDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * The purchase fields are read on a new thread, and the request is then posted back to the UI
     * thread, where it shows a progress dialog; the network call itself is asynchronous through
     * OkHttp.
     */
    private void handlePurchase(final Purchase purchase) {
        try {
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    // The names do not match the contents: these hold, in order, the order id,
                    // purchase token, original purchase JSON, signature and SKU.
                    final String desrializeToken = purchase.getOrderId();
                    final String encodeToken = purchase.getPurchaseToken();
                    final String desrializeSignature = purchase.getOriginalJson();
                    final String encodeSignature = purchase.getSignature();
                    final String latestProductId = purchase.getSku();
                    InAppPurchaseActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            InAppPurchaseActivity.this.sendAddPointsRequest(latestProductId, desrializeToken, encodeToken, desrializeSignature, encodeSignature);
                        }
                    });
                }
            }.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends one add-points request built from the purchase data and shows a progress dialog until
     * the callback finishes; the same arguments are reused unchanged for any retry.
     */
    private void sendAddPointsRequest(final String productId, final String desrializeToken, final String encodeToken, final String desrializeSignature, final String encodeSignature) {
        // logStart("credit") is paired with exactly one logResult: the HTTP code on an error
        // reply, "-3" on a transport failure, "-2" on a parse exception, and "success" once a body
        // is handled, even one carrying a server errcode.
        Analytics.logStart("credit");
        showProgressDialog((int) R.string.processing_order);
        try {
            // Points come from the same SKU table; for example the ".3" SKU gives points=21000 in
            // the query.
            final int points = this.pointsByProductId.get(productId);
            // Locale.ENGLISH keeps %d as ASCII digits on any device locale, and each purchase
            // value is URL-encoded so that '&' or '=' inside the JSON or signature cannot break
            // the query string.
            String data = String.format(Locale.ENGLISH, "m=addpoints&mode=uuid&points=%d&type=%s&orderid=%s&token=%s&data=%s&signature=%s", Integer.valueOf(points), "buy", URLEncoder.encode(desrializeToken), URLEncoder.encode(encodeToken), URLEncoder.encode(desrializeSignature), URLEncoder.encode(encodeSignature));
            String url = UrlBuilder.buildDefaultUrl(AppSettings.getBaseUrl(), data);
            // The tag lets other code find or cancel this request by its tag on the shared OkHttp
            // client.
            Request request = new Request.Builder().url(url).tag("http_tag_add_points").build();
            HttpClientHolder.getInstance().getClient().newCall(request).enqueue(new HttpCallback() {
                @Override
                public void onError(Response response) {
                    // An HTTP error reply is only logged and reported; unlike a parse failure, it
                    // offers no retry dialog.
                    Analytics.logResult("credit", String.valueOf(response.code()));
                    Notifier.notifyHttpError(InAppPurchaseActivity.this, response.code() + "\n" + response.message() + "\n" + response.body());
                }

                @Override
                public void onFailure(Exception e) {
                    Analytics.logResult("credit", "-3");
                    Notifier.notifyException(InAppPurchaseActivity.this, e.getMessage());
                }

                @Override
                public void onFinish() {
                    // Dismisses the progress dialog opened at the start of this method.
                    super.onFinish();
                    InAppPurchaseActivity.this.dismissProgressDialog();
                }

                @Override
                public void onSuccess(Response response) {
                    try {
                        String json = response.body().string();
                        // The body is hex-decoded with HexXorCodec before it is parsed as JSON
                        // into PointsResponse.
                        String json2 = HexXorCodec.decodeHex(json);
                        Logger.e("response = " + json2);
                        PointsResponse pointsResponse = (PointsResponse) JSON.parseObject(json2, PointsResponse.class);
                        // errcode 0 means the server credited the order. The pending refill is
                        // cleared, the balance returned by the server replaces the stored one, and
                        // listeners get a CreditEvent carrying the purchased pack's points.
                        if (pointsResponse.getErrcode() == 0) {
                            Bundle bundle = new Bundle();
                            bundle.putString("source", "buy");
                            bundle.putString("vol", String.valueOf(points));
                            Analytics.logEvent("Credit_Produce", bundle);
                            InAppPurchaseActivity.this.clearWaitingRefillTransaction();
                            Notifier.notifyCreditAdded(InAppPurchaseActivity.this);
                            AppSettings.setPoints(pointsResponse.getPoints());
                            org.greenrobot.eventbus.EventBus.getDefault().post(new CreditEvent(points, "buy"));
                            InAppPurchaseActivity.this.showCongratsDialog(points);
                            InAppPurchaseActivity.this.toolBar.updateCreditViews();
                        } else {
                            // A nonzero errcode opens the feedback dialog in failed mode, showing
                            // the server's message.
                            Notifier.notifyServerError(InAppPurchaseActivity.this, pointsResponse.getErrcode(), pointsResponse.getErrmsg());
                            InAppPurchaseActivity.this.showFeedbackDialog(productId, desrializeToken, encodeToken, desrializeSignature, encodeSignature, true, pointsResponse.getErrmsg());
                        }
                        Analytics.logResult("credit", "success");
                    } catch (Exception e) {
                        e.printStackTrace();
                        Analytics.logResult("credit", "-2");
                        Notifier.notifyException(InAppPurchaseActivity.this, e.toString());
                        // A body that cannot be read or parsed opens the feedback dialog in
                        // non-failed mode, whose retry resends the identical request.
                        InAppPurchaseActivity.this.retryAddPoints(productId, desrializeToken, encodeToken, desrializeSignature, encodeSignature);
                    }
                }
            });
        } catch (NumberFormatException e) {
            e.printStackTrace();
            Notifier.notifyException(this, e.toString());
            retryAddPoints(productId, desrializeToken, encodeToken, desrializeSignature, encodeSignature);
        }
    }

    /**
     * The last parameter holds the purchase token; all four keys are written together and removed
     * together.
     */
    private void saveWaitingRefillTransaction(String productId, String desrializeToken, String serializeToken) {
        PreferenceHelper.getInstance().putBoolean("key_has_waiting_for_refill_transaction", true);
        PreferenceHelper.getInstance().putString("key_waiting_for_refill_product_id", productId);
        PreferenceHelper.getInstance().putString("key_waiting_for_refill_order_id", desrializeToken);
        PreferenceHelper.getInstance().putString("key_waiting_for_refill_token", serializeToken);
    }

    /**
     * Called only after the server returns errcode 0, so a refill whose crediting failed stays
     * recorded.
     */
    private void clearWaitingRefillTransaction() {
        PreferenceHelper.getInstance().remove("key_has_waiting_for_refill_transaction");
        PreferenceHelper.getInstance().remove("key_waiting_for_refill_product_id");
        PreferenceHelper.getInstance().remove("key_waiting_for_refill_order_id");
        PreferenceHelper.getInstance().remove("key_waiting_for_refill_token");
    }

    private void showPendingSnackBar() {
        // Without the list view the snackbar has no anchor, so the pending advice is skipped.
        if (this.recyclerView == null) {
            return;
        }
        // -2 is Snackbar's indefinite length: the bar stays until the user taps the action, which
        // dismisses it even though the listener is empty.
        Snackbar.make(this.recyclerView, (int) R.string.purchase_pending_advice, -2).setAction(R.string.pending_snackBar_okay, new View.OnClickListener() {
            @Override
            public void onClick(View p1) {
            }
        }).setActionTextColor(getResources().getColor(android.R.color.white)).show();
    }

    private void retryAddPoints(String productId, String desrializeToken, String encodeToken, String desrializeSignature, String encodeSignature) {
        // Shows the feedback dialog in non-failed mode with an empty message.
        showFeedbackDialog(productId, desrializeToken, encodeToken, desrializeSignature, encodeSignature, false, "");
    }

    private void showFeedbackDialog(final String productId, final String desrializeToken, final String encodeToken, final String desrializeSignature, final String encodeSignature, boolean isFailed, String msg) {
        FeedbackDialog dialog = FeedbackDialog.newInstance(isFailed, msg);
        // onFeedback sends the user to the feedback screen labelled with the app name, and onRetry
        // calls sendAddPointsRequest again with the captured arguments, which opens a fresh
        // progress dialog.
        dialog.setListener(new FeedbackDialog.Listener() {
            @Override
            public void onFeedback() {
                Analytics.logEvent("Me_Credit_Feedback");
                AdGate.openFeedback(InAppPurchaseActivity.this, InAppPurchaseActivity.this.getString(R.string.app_name));
            }

            @Override
            public void onRetry() {
                InAppPurchaseActivity.this.sendAddPointsRequest(productId, desrializeToken, encodeToken, desrializeSignature, encodeSignature);
            }
        });
        dialog.show(getSupportFragmentManager(), "");
    }

    private void showCongratsDialog(int points) {
        // The dialog is kept in a field so onDestroy can dismiss it; each call replaces the
        // previous reference.
        this.congratsDialog = new CongratsDialog(this, points);
        this.congratsDialog.show();
    }
}
