/*
 * Implements an ActionMode that keeps no title or subtitle state of its own. Those values and the
 * custom view go straight to the ActionBarContextView, while menu clicks, preparation and teardown
 * are forwarded to the ActionMode.Callback. The MenuBuilder reports back through the
 * MenuBuilder.Callback methods, so selecting an item reaches onActionItemClicked, and a mode
 * change re-prepares the menu before the overflow opens.
 */
package g;

import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.ActionMode;
import androidx.appcompat.view.SupportMenuInflater;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.ActionBarContextView;

import java.lang.ref.WeakReference;

public class StandaloneActionMode extends ActionMode implements MenuBuilder.Callback {

    private Context context;
    private ActionBarContextView actionBarContextView;
    private ActionMode.Callback callback;
    private MenuBuilder menu;
    private boolean finished;
    private boolean titleOptional;

    /**
     * Held weakly so this mode does not keep the custom view alive, and getCustomView() returns null once it
     * is cleared or collected.
     */
    private WeakReference<View> customViewRef;

    public StandaloneActionMode(Context context, ActionBarContextView actionBarContextView, ActionMode.Callback callback, boolean titleOptional) {
        this.context = context;
        this.actionBarContextView = actionBarContextView;
        this.callback = callback;

        // The menu uses the context view's context, and its items default to show-as-action value
        // 1, which is MenuItem.SHOW_AS_ACTION_IF_ROOM.
        menu = new MenuBuilder(actionBarContextView.getContext())
                .setDefaultShowAsAction(1);

        menu.setCallback(this);
        this.titleOptional = titleOptional;
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        return callback.onActionItemClicked(this, item);
    }

    @Override
    public void onMenuModeChange(MenuBuilder menu) {
        // Re-runs onPrepareActionMode first so the overflow opens with the updated items.
        invalidate();
        actionBarContextView.showOverflowMenu();
    }

    @Override
    public void finish() {
        // Finishing is one-shot, so the callback's onDestroyActionMode runs at most once however
        // often finish is called.
        if (finished) {
            return;
        }

        finished = true;
        callback.onDestroyActionMode(this);
    }

    @Override
    public View getCustomView() {
        return customViewRef != null ? customViewRef.get() : null;
    }

    @Override
    public Menu getMenu() {
        return menu;
    }

    @Override
    public MenuInflater getMenuInflater() {
        // A new inflater is created on each call, bound to the context view's context rather than
        // the constructor's context.
        return new SupportMenuInflater(actionBarContextView.getContext());
    }

    @Override
    public CharSequence getSubtitle() {
        return actionBarContextView.getSubtitle();
    }

    @Override
    public CharSequence getTitle() {
        return actionBarContextView.getTitle();
    }

    @Override
    public void invalidate() {
        // Each call asks the callback to prepare the same menu again; nothing else is refreshed.
        callback.onPrepareActionMode(this, menu);
    }

    @Override
    public boolean isTitleOptional() {
        return actionBarContextView.isTitleOptional();
    }

    @Override
    public void setCustomView(View view) {
        actionBarContextView.setCustomView(view);
        // The reference is dropped when null is passed, so getCustomView then returns null as
        // well.
        customViewRef = view != null ? new WeakReference<>(view) : null;
    }

    @Override
    public void setSubtitle(int resId) {
        // String resources are resolved with the context given to the constructor, which may
        // differ from the context view's.
        setSubtitle(context.getString(resId));
    }

    @Override
    public void setSubtitle(CharSequence subtitle) {
        actionBarContextView.setSubtitle(subtitle);
    }

    @Override
    public void setTitle(int resId) {
        setTitle(context.getString(resId));
    }

    @Override
    public void setTitle(CharSequence titleOptional) {
        actionBarContextView.setTitle(titleOptional);
    }

    @Override
    public void setTitleOptionalHint(boolean optional) {
        super.setTitleOptionalHint(optional);
        // Stores the hint in the base class and also applies it to the context view, which is
        // where isTitleOptional reads it from.
        actionBarContextView.setTitleOptional(optional);
    }

}
