/*
 * Wires SearchActivity's five view fields to views from its layout and clears them again. The
 * constructor looks up each id in source and casts the view to the field's type, failing if a view
 * is absent or of another type. unbind nulls the fields and the target reference, so calling it a
 * second time throws IllegalStateException.
 */
package free.call.international.phone.calling.main.search;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.free.base.view.SearchInputLayout;

import org.pjsip.pjsua2.app.R;

public class SearchActivity_ViewBinding implements Unbinder {
    /**
     * Each lookup passes a field description that goes into the error raised when the view cannot
     * be found.
     */
    public SearchActivity_ViewBinding(SearchActivity target, View source) {
         this.target = target;
         target.searchInputLayout = Utils.findRequiredViewAsType(source, R.id.searchInputLayout, "field 'searchInputLayout'", SearchInputLayout.class);
         target.searchPlaceholderView = Utils.findRequiredViewAsType(source, R.id.searchPlaceholderView, "field 'searchPlaceholderView'", LinearLayout.class);
         target.searchResultView = Utils.findRequiredViewAsType(source, R.id.searchResultView, "field 'searchResultView'", LinearLayout.class);
         target.contactListView = Utils.findRequiredViewAsType(source, R.id.contacts_list_view, "field 'contactListView'", RecyclerView.class);
         target.callListView = Utils.findRequiredViewAsType(source, R.id.call_list_view, "field 'callListView'", RecyclerView.class);
        }
      @Override
      public void unbind() {
         SearchActivity target = this.target;
         if(target == null)throw new IllegalStateException("Bindings already cleared.");
         this.target=null;
         target.searchInputLayout=null;
         target.searchPlaceholderView=null;
         target.searchResultView=null;
         target.contactListView=null;
         target.callListView=null;
       }
      /**
       * Becomes null after unbind, which is how a repeated call is detected.
       */
      private SearchActivity target;
    }
