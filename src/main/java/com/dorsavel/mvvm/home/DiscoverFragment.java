/*
 * Shows the discover page from a data-bound layout whose view model is a HomeIntroClickHandler.
 * createBarContent inflates the binding and creates the handler, and onActivityCreated then sets
 * up focus on the scroll view, so it depends on createBarContent having run first. The top, middle
 * and bottom areas are left empty by returning null.
 */
package com.dorsavel.mvvm.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dorsavel.databinding.DiscoverPageBinding;
import com.dorsavel.core.fragment.KuaixinFragment;
import com.dorsavel.mvvm.home.handler.HomeIntroClickHandler;

public class DiscoverFragment extends KuaixinFragment {
    DiscoverPageBinding binding;
    HomeIntroClickHandler clickHandler;

    private void setupScrollFocus() {
        // Let the scroll view take focus on touch before its children do
        binding.scrollView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        binding.scrollView.setFocusable(true);
        binding.scrollView.setFocusableInTouchMode(true);
        binding.scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Moves focus onto the scroll view on every touch. Returning false lets the event
                // go on to normal scrolling and child handling.
                v.requestFocusFromTouch();
                return false;
            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return 0;
    }

    @Override
    public View createTopView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    public View createMiddleView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    protected View createBarContent(LayoutInflater inflater, FrameLayout container, Bundle savedInstanceState) {
        // The layout is not attached to the container here; its root is returned to the caller.
        binding = DiscoverPageBinding.inflate(inflater, container, false);

        clickHandler = new HomeIntroClickHandler(this, binding);
        binding.setViewModel(clickHandler);
        return binding.getRoot();
    }

    @Override
    public View createBottomView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setupScrollFocus();
    }
}
