/*
 * Launches MainActivity and checks that it starts Splash. The test then builds Splash from that
 * same intent and advances the main looper 2000 ms until Splash finishes. Last, it checks the menu
 * left underneath: its four labelled mode buttons and the speaker icon.
 */
package com.OBREDOR.PROJECT17;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	@Before
	public void setUp() {
		// Gives every MediaPlayer source a long duration with no delay, so MainActivity's setup
		// can prepare its players.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
	}

	@Test
	public void launchShowsSplashThenMainMenu() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The intent MainActivity passed to startActivity during setup, which names the splash
		// class.
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(Splash.class.getName(), next.getComponent().getClassName());
		Splash splash = Robolectric.buildActivity(Splash.class, next).setup().get();
		// The title is the first child of the layout root, so this lookup depends on the splash
		// layout's nesting.
		TextView title = (TextView) ((ViewGroup) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
		assertEquals(splash.getString(R.string.splash), title.getText().toString());
		assertFalse(splash.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
		assertTrue(splash.isFinishing());
		assertEquals(View.VISIBLE, main.findViewById(R.id.main_button_layout).getVisibility());
		int[] buttons = {R.id.mode_1_button, R.id.mode_2_button, R.id.mode_3_button, R.id.mode_4_button};
		int[] labels = {R.string.mode1, R.string.mode2, R.string.mode3, R.string.mode4};
		for (int m = 0; m < 4; m++) {
			ViewGroup button = main.findViewById(buttons[m]);
			assertTrue(button.isShown());
			// Each mode button's first child is its label text.
			assertEquals(main.getString(labels[m]), ((TextView) button.getChildAt(0)).getText().toString());
		}
		ImageView speaker = main.findViewById(R.id.speaker_xml);
		// With no saved setting, the speaker starts in the on state.
		assertEquals(R.drawable.speaker, shadowOf(speaker.getDrawable()).getCreatedFromResId());
	}
}
