package g;

import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.ActionBarContextView;

import java.lang.ref.WeakReference;

/**
 * Action mode drawn by an ActionBarContextView. Menu callbacks from its MenuBuilder come back here
 * and are passed on to the callback.
 */
public class e_2 extends b_2 implements MenuBuilder.Callback {

    private Context context;
    private ActionBarContextView actionBarContextView;
    private b_2.a_2 callback;
    private MenuBuilder menu;
    private boolean finished;
    private boolean titleOptional;

    /**
     * Held weakly so this mode does not keep the custom view alive, and d() returns null once it
     * is cleared or collected.
     */
    private WeakReference<View> customViewRef;

    public e_2(Context context, ActionBarContextView actionBarContextView, b_2.a_2 callback, boolean titleOptional) {
        this.context = context;
        this.actionBarContextView = actionBarContextView;
        this.callback = callback;

        menu = new MenuBuilder(actionBarContextView.getContext())
                .W(1);

        menu.V(this);
        this.titleOptional = titleOptional;
    }

    @Override
    public boolean a(MenuBuilder menu, MenuItem item) {
        return callback.a(this, item);
    }

    @Override
    public void b(MenuBuilder menu) {
        // Refreshes the menu through the callback before the context view reacts.
        k();
        actionBarContextView.l();
    }

    @Override
    public void c() {
        // Finishing is one-shot, so the callback's b() runs at most once however often c() is
        // called.
        if (finished) {
            return;
        }

        finished = true;
        callback.b(this);
    }

    @Override
    public View d() {
        return customViewRef != null ? customViewRef.get() : null;
    }

    @Override
    public Menu e() {
        return menu;
    }

    @Override
    public MenuInflater f() {
        return new g_2(actionBarContextView.getContext());
    }

    @Override
    public CharSequence g() {
        return actionBarContextView.getSubtitle();
    }

    @Override
    public CharSequence i() {
        return actionBarContextView.getTitle();
    }

    @Override
    public void k() {
        callback.c(this, menu);
    }

    @Override
    public boolean l() {
        return actionBarContextView.j();
    }

    @Override
    public void m(View view) {
        actionBarContextView.setCustomView(view);
        customViewRef = view != null ? new WeakReference<>(view) : null;
    }

    @Override
    public void n(int resId) {
        // Resource ids resolve against the context given to the constructor.
        o(context.getString(resId));
    }

    @Override
    public void o(CharSequence subtitle) {
        actionBarContextView.setSubtitle(subtitle);
    }

    @Override
    public void q(int resId) {
        r(context.getString(resId));
    }

    @Override
    public void r(CharSequence titleOptional) {
        actionBarContextView.setTitle(titleOptional);
    }

    @Override
    public void s(boolean optional) {
        super.s(optional);
        actionBarContextView.setTitleOptional(optional);
    }

}
