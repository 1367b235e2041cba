/*
 * Grid adapter that renders each ProductItem by handing it to the ItemIapView inside the
 * item_product_item row layout.
 */
package free.call.international.phone.calling.main.iap;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import free.call.international.phone.calling.main.iap.view.ItemIapView;

import java.util.List;

import org.pjsip.pjsua2.app.R;

import product.ProductItem;

public class IapAdapter extends BaseQuickAdapter<ProductItem, BaseViewHolder> {

    /**
     * Every row uses the same item_product_item layout.
     */
    public IapAdapter(List<ProductItem> data) {
        super(R.layout.item_product_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductItem item) {
        // convert runs each time a row is bound, so the ItemIapView must fully redraw from the
        // item it is given.
        ItemIapView itemIapView = helper.getView(R.id.itemIapView);
        itemIapView.bind(item);
    }
}
