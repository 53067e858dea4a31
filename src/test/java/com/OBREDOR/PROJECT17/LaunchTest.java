package com.OBREDOR.PROJECT17;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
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
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
	}

	@Test
	public void launchShowsSplashThenMainMenu() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(Splash.class.getName(), next.getComponent().getClassName());
		Splash splash = Robolectric.buildActivity(Splash.class, next).setup().get();
		assertFalse(splash.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
		assertTrue(splash.isFinishing());
		assertEquals(View.VISIBLE, main.findViewById(R.id.main_button_layout).getVisibility());
		ImageView speaker = main.findViewById(R.id.speaker_xml);
		assertEquals(R.drawable.speaker, shadowOf(speaker.getDrawable()).getCreatedFromResId());
	}
}
