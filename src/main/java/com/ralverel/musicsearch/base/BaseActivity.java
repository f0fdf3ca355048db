/*
 * onCreate runs in a fixed order: it sets context, inflates the binding by reflection from the
 * subclass's generic argument, sets the content view, and only then calls initActivity. Subclasses
 * can therefore use binding and context inside initActivity.
 */
package com.ralverel.musicsearch.base;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Inflates the binding named by the subclass's type argument, shows it, then calls initActivity.
 */
public abstract class BaseActivity<B extends ViewBinding> extends AppCompatActivity {
    public B binding;
    public BaseActivity<B> context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // The subclass must name its binding type, as in extends BaseActivity<SomeBinding>;
        // otherwise bindingClass throws IllegalStateException.
        binding = inflateBinding(getClass(), getLayoutInflater());
        setContentView(binding.getRoot());
        initActivity(savedInstanceState);
    }

    public B getBinding() {
        return binding;
    }

    public abstract void initActivity(Bundle savedInstanceState);

    /** Calls the static inflate(LayoutInflater) of the first ViewBinding type argument of type. */
    @SuppressWarnings("unchecked")
    static <T> T inflateBinding(Class<?> type, LayoutInflater inflater) {
        try {
            // inflate is a static method on the generated binding class, so it is invoked with a
            // null receiver.
            return (T) bindingClass(type).getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static Class<?> bindingClass(Class<?> type) {
        // Walks up the superclass chain, so a subclass of a subclass still finds the argument.
        // Type variables are not Class instances and are skipped, and the first ViewBinding class
        // found wins.
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            Type superType = c.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                for (Type argument : ((ParameterizedType) superType).getActualTypeArguments()) {
                    if (argument instanceof Class && ViewBinding.class.isAssignableFrom((Class<?>) argument)) {
                        return (Class<?>) argument;
                    }
                }
            }
        }
        throw new IllegalStateException("No ViewBinding type argument on " + type);
    }
}
