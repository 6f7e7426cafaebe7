/*
 * Exercises generated data-binding classes under Robolectric. One test inflates a layout through
 * DataBindingUtil and sets variables both by BR id and through a setter; the other binds a view
 * that was already inflated. executePendingBindings is called before each read, because bound
 * values reach the views only when pending bindings run.
 */
package com.app.vipc.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import com.app.vipc.BR;
import com.app.vipc.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The checked-in bindings run on the data-binding runtime through the app's DataBinderMapper. */
@RunWith(RobolectricTestRunner.class)
public class BindingTest {

    @Test
    public void inflatedBindingShowsItsValues() {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        ImageTvBinding binding = DataBindingUtil.inflate(inflater, R.layout.image_tv, null, false);
        assertTrue(binding.setVariable(BR.name, "上海上港"));
        binding.setRank("第3名");
        binding.executePendingBindings();
        assertEquals("上海上港", binding.name.getText().toString());
        assertEquals("第3名", binding.tvRank.getText().toString());
        // getBinding on the root returns the same binding object, so the view stays linked to the
        // binding that inflated it.
        assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));
    }

    @Test
    public void boundViewsWithIdsAreFoundAndUnknownVariablesRefused() {
        View root = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.layout_search_item_hot, null);
        LayoutSearchItemHotBinding binding = DataBindingUtil.bind(root);
        binding.setText1("双色球");
        binding.setText2("大乐透");
        binding.executePendingBindings();
        assertEquals("双色球", ((TextView) root.findViewById(R.id.key_left)).getText().toString());
        assertEquals("大乐透", binding.keyRight.getText().toString());
        // setVariable returns false for a variable this layout does not declare, here userInfo.
        assertTrue(!binding.setVariable(BR.userInfo, "x"));
    }
}
