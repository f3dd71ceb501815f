/*
 * Base for fragments that inflates the binding named by the subclass's type argument and returns
 * its root as the fragment view. Once the view exists, it calls initView and then initData.
 */
package com.fenvaro.weather.base.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import androidx.viewbinding.ViewBinding;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;

public abstract class BaseFragment<T extends ViewBinding> extends Fragment {

    public T viewBinding;

    public abstract void initView();

    public abstract void initData();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the binding class given as this fragment's type argument
        Class<T> entityClass = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        try {
            Method method = entityClass.getDeclaredMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
            // Passing false for attachToParent leaves attaching the root to the fragment manager,
            // which does so itself.
            viewBinding = (T) method.invoke(null, inflater, container, false);
            if (viewBinding != null) {
                return viewBinding.getRoot();
            }
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        }
        // When reflection fails, the fragment has no view, so onViewCreated is not called and the
        // hooks do not run.
        return null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs only after the view exists, so initView can use viewBinding safely.
        initView();
        initData();
    }


}
