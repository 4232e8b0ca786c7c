// Stand-in for HintCase's com.joanfuentes.hintcase.ContentHolder (not served by the registry): gives
// the view a hint shows.
package com.joanfuentes.hintcase;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public abstract class ContentHolder {

    public abstract View getView(Context context, HintCase hintCase, ViewGroup parent);
}
