/*
 * Abstract base view model that keeps a string key given at construction and hands the application
 * to its superclass.
 */
package app.auth.viewmodel;

import android.app.Application;

import com.firebase.ui.auth.viewmodel.c_2;

public abstract class KeyedViewModel<T> extends c_2<T>{
	private final String key;
	
	protected KeyedViewModel(Application application, String key) {
        super(application);
		  this.key = key;
    }
}
