/*
 * Looks up every field of every nested class of R by its name at runtime and checks that the
 * number matches the compiled constant.
 */
package com.OBREDOR.PROJECT17;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The committed R.java must give each resource the number that aapt gives it in the packaged resources. */
@RunWith(RobolectricTestRunner.class)
public class ResourceIdTest {
	@Test
	public void everyFieldOfRMatchesThePackagedResource() throws IllegalAccessException {
		Resources resources = RuntimeEnvironment.getApplication().getResources();
		int fields = 0;
		for (Class<?> type : R.class.getDeclaredClasses()) {
			for (Field field : type.getFields()) {
				String name = type.getSimpleName() + "/" + field.getName();
				// The nested class's simple name, such as drawable, serves as the resource type.
				assertEquals(name, field.getInt(null), resources.getIdentifier(field.getName(), type.getSimpleName(), "com.OBREDOR.PROJECT17"));
				fields++;
			}
		}
		// The fixed total makes the test fail when R gains or loses fields.
		assertEquals(340, fields);
	}
}
