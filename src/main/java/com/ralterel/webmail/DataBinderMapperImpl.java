/*
 * Maps three data-binding layouts to their binding classes for the merged mapper that the
 * data-binding runtime consults. getLayoutId turns a root view's tag into a layout id, and
 * getDataBinder turns that id and the root view into a binding, so both methods must name the same
 * three layouts. For any other tag or id, and for multi-root layouts, the methods return 0 or
 * null.
 */
package com.ralterel.webmail;

import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.ralterel.webmail.databinding.FragmentHomeBindingImpl;
import com.ralterel.webmail.databinding.FragmentPremiumBindingImpl;
import com.ralterel.webmail.databinding.FragmentSettingsBindingImpl;

/** Normally generated: maps the app's data-binding layouts to their binding classes. */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An id outside the three falls through to null, which leaves the merged mapper free to
        // try another mapper.
        if (layoutId == R.layout.fragment_home) return new FragmentHomeBindingImpl(component, view);
        if (layoutId == R.layout.fragment_premium) return new FragmentPremiumBindingImpl(component, view);
        if (layoutId == R.layout.fragment_settings) return new FragmentSettingsBindingImpl(component, view);
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Multi-root bindings are not mapped: every id yields null.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag becomes the empty string, because a Java switch on a null String throws; it
        // then reaches default and yields 0.
        switch (tag == null ? "" : tag) {
            case "layout/fragment_home_0": return R.layout.fragment_home;
            case "layout/fragment_premium_0": return R.layout.fragment_premium;
            case "layout/fragment_settings_0": return R.layout.fragment_settings;
            default: return 0;
        }
    }

    @Override
    public String convertBrIdToString(int id) {
        // No BR names are kept here: every id yields null.
        return null;
    }
}
