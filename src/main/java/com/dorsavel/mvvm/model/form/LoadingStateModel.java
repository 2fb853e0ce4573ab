/*
 * Observable visibilities for the progress, empty and content views; at the start progress and
 * content are VISIBLE and the empty view is GONE.
 */
package com.dorsavel.mvvm.model.form;

import android.databinding.ObservableInt;
import android.view.View;

public class LoadingStateModel {

    public ObservableInt progressVisibility = new ObservableInt(View.VISIBLE);

    public String message = "";

    public ObservableInt emptyVisibility = new ObservableInt(View.GONE);

    public ObservableInt contentVisibility = new ObservableInt(View.VISIBLE);
}
