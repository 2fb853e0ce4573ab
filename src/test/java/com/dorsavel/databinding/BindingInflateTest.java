/*
 * Checks the generated data-binding code by reflection. The first test reads the mapper's private
 * map from tag to layout id and inflates every layout through DataBindingUtil into a detached
 * parent. It then checks that each binding is registered on its root and that every instance View
 * field is set. After that it calls every model setter with an object from newModel and flushes
 * the bindings. The second test inflates the cash-loan error page and checks that its lower-amount
 * row shows only when the reject reasons contain 001.
 */
package com.dorsavel.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.dorsavel.mvvm.model.ApplyInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Map;

/**
 * Every data-binding layout inflates through DataBindingUtil into its binding class, with every
 * view the binding holds found, and binds a model without failing; a layout's bound blocks hold
 * the rows their rule shows or hides.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingInflateTest {

	@Test
	public void everyLayoutInflatesItsBindingAndBindsAModel() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		LayoutInflater inflater = LayoutInflater.from(activity);
		// Both the class and the field are looked up by name in the generated code, so renaming
		// either one in the generator breaks this test before any layout is checked.
		Field layouts = Class.forName("android.databinding.DataBinderMapper").getDeclaredField("LAYOUT_IDS");
		layouts.setAccessible(true);
		Map<?, ?> tagToLayout = (Map<?, ?>) layouts.get(null);
		// Pins the number of binding layouts, so adding or removing one fails here until this
		// count is updated.
		assertEquals(102, tagToLayout.size());
		for (Map.Entry<?, ?> entry : tagToLayout.entrySet()) {
			String tag = (String) entry.getKey();
			// With attachToParent false, the FrameLayout only supplies layout parameters and the
			// inflated root stays detached.
			ViewDataBinding binding = DataBindingUtil.inflate(inflater, (Integer) entry.getValue(), new FrameLayout(activity), false);
			assertNotNull(tag, binding);
			// getBinding on the root must return this same instance, which shows that inflation
			// tagged the binding onto its root view.
			assertEquals(tag, binding, DataBindingUtil.getBinding(binding.getRoot()));
			for (Field field : binding.getClass().getDeclaredFields()) {
				// Only instance fields of a View type are checked; static fields are skipped.
				if (View.class.isAssignableFrom(field.getType()) && !Modifier.isStatic(field.getModifiers())) {
					field.setAccessible(true);
					assertNotNull(tag + " " + field.getName(), field.get(binding));
				}
			}
			// getDeclaredMethods also lists getters and internal methods; newModel returns null
			// for those, so they are skipped.
			for (Method setter : binding.getClass().getDeclaredMethods()) {
				Object model = newModel(setter);
				if (model != null) {
					setter.invoke(binding, model);
				}
			}
			// Setters only schedule the update. executePendingBindings evaluates every binding
			// expression now, so an expression that throws fails this test.
			binding.executePendingBindings();
		}
	}

	@Test
	public void theLowerAmountRowShowsOnlyForACashLoanReturnedWithALowerAmount() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		CashLoanErrorPageBinding page = CashLoanErrorPageBinding.inflate(LayoutInflater.from(activity), null, false);
		// Setting the root as the content view attaches it to a window, so isShown can report the
		// row's real visibility.
		activity.setContentView(page.getRoot());
		Field row = CashLoanErrorPageBinding.class.getDeclaredField("turnDownAmountItem");
		row.setAccessible(true);
		ApplyInfo returned = new ApplyInfo();
		// The expected visibility is whether the reason list contains 001: hidden for "002", shown
		// for "001,002". Because the same ApplyInfo is set again, the second pass also checks that
		// a hidden row turns back on.
		for (String reasons : new String[] {"002", "001,002"}) {
			returned.rejectReason = reasons; // 001 a lower amount, 002 an unclear ID picture
			page.setApplyInfo(returned);
			page.executePendingBindings();
			assertEquals(reasons, reasons.contains("001"), ((View) row.get(page)).isShown());
		}
	}

	/** An instance for a one-argument public setter whose type has a public no-argument constructor. */
	private static Object newModel(Method setter) {
		Class<?>[] types = setter.getParameterTypes();
		// Skips anything that is not a public one-argument setter, and any primitive or abstract
		// parameter type (interfaces included), since none of these can be built by a no-argument
		// constructor.
		if (!setter.getName().startsWith("set") || types.length != 1 || !Modifier.isPublic(setter.getModifiers())
				|| types[0].isPrimitive() || Modifier.isAbstract(types[0].getModifiers())) {
			return null;
		}
		try {
			// getConstructor finds only a public no-argument constructor. Without one, the
			// ReflectiveOperationException is caught below and the setter is skipped.
			Object model = types[0].getConstructor().newInstance();
			for (Field field : types[0].getFields()) {
				// getFields lists public fields, inherited ones included. Final fields are skipped
				// because setting them would throw.
				if (field.getType() == String.class && !Modifier.isFinal(field.getModifiers())) {
					field.set(model, "0"); // a model as the server fills it: text fields present
				}
			}
			return model;
		} catch (ReflectiveOperationException e) {
			return null;
		}
	}
}
