/*
 * Checks how data binding finds the binding for fragment_main. It covers inflating through
 * DataBindingUtil, binding an already inflated view by its tag, and refusing a root inflated from
 * home_activity.
 */
package com.bravalia.hindicalender.databinding;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import org.robolectric.RuntimeEnvironment;

import com.panchang.gujaraticalender.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import databinding.FragmentMainBinding;
import databinding.FragmentMainBindingImpl;

@RunWith(RobolectricTestRunner.class)
public class DataBindingTest {

    /**
     * Wrapped in the app theme, so theme attributes in the layouts resolve when inflated outside
     * an activity.
     */
    private final LayoutInflater inflater = LayoutInflater.from(new android.view.ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));

    @Test
    public void aLayoutInflatedThroughDataBindingUtilComesBackAsItsBinding() {
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_main, null, false);
        assertTrue(binding instanceof FragmentMainBindingImpl);
        // The root view maps back to the very binding object that inflated it.
        assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));
    }

    @Test
    public void aViewIsBoundByItsTagAlone() {
        // Inflated without data binding, so only the root's layout tag can select the binding
        // class.
        ViewDataBinding binding = DataBindingUtil.bind(inflater.inflate(R.layout.fragment_main, null));
        assertTrue(binding instanceof FragmentMainBindingImpl);
    }

    @Test
    public void aViewTaggedForAnotherLayoutIsRefused() {
        View homeRoot = inflater.inflate(R.layout.home_activity, null);
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> FragmentMainBinding.bind(homeRoot));
        // The message names the expected layout and the tag actually found,
        // layout/home_activity_0.
        assertTrue(e.getMessage(), e.getMessage().startsWith("The tag for fragment_main is invalid. Received: layout/home_activity_0"));
    }
}
