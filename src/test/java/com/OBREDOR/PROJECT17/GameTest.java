/*
 * Drives MainActivity through Robolectric by clicking views, pressing back and advancing the
 * paused main looper. Every helper finds a view by formatting an id name with the mode and card
 * numbers. A card's number is read from its text view even while the card is face down, and
 * face-up means only that this text is visible. Delayed work such as preview ticks and flip-backs
 * runs only when idle() advances the clock. Picks are therefore made after play() or an explicit
 * idle has ended the preview.
 */
package com.OBREDOR.PROJECT17;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** Plays the game through MainActivity, with clicks, back presses and the looper's clock. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
	/**
	 * Cards per mode, indexed by mode number so index 0 is unused; mode 3, for example, deals 20
	 * cards, which is 10 numbers twice each.
	 */
	static final int[] CARDS = {0, 6, 12, 20, 30};
	/** Preview seconds and count views, which are also each mode's fail limit. */
	static final int[] VALUE = {0, 4, 6, 8, 10};

	/**
	 * Kept so tests can step the activity through pause, resume, stop and destroy.
	 */
	ActivityController<MainActivity> controller;
	MainActivity main;

	@Before
	public void setUp() {
		// Gives every MediaPlayer source a 3600000 ms duration and no preparation delay, so the
		// shadow player can prepare and play music and click sounds.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
		// setup() runs the activity through create, start and resume, so its views exist before
		// any test touches them.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		main = controller.get();
	}

	View view(String name, Object... n) {
		// Builds the id name with String.format, so view("mode_%d_card_text_%d", 2, 5) looks up
		// mode_2_card_text_5 in this package.
		return main.findViewById(main.getResources().getIdentifier(String.format(name, n), "id", main.getPackageName()));
	}

	TextView text(int m, int k) {
		return (TextView) view("mode_%d_card_text_%d", m, k);
	}

	int image(int m, int k) {
		// Gives the drawable resource the image was created from, for comparison with the
		// image_zip arrays or R.drawable.main_button.
		return shadowOf(((ImageView) view("mode_%d_button_image_%d", m, k)).getDrawable()).getCreatedFromResId();
	}

	int number(int m, int k) {
		return Integer.parseInt(text(m, k).getText().toString());
	}

	boolean faceUp(int m, int k) {
		return text(m, k).getVisibility() == View.VISIBLE;
	}

	void pick(int m, int k) {
		view("mode_%d_button_%d", m, k).performClick();
	}

	void idle(long ms) {
		// idleFor moves the main looper's clock forward and runs every message that falls due, so
		// postDelayed callbacks fire without real waiting.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** Starts mode m and lets its preview run out. */
	void play(int m) {
		view("mode_%d_button", m).performClick();
		// Waits the whole preview, for example 4000 ms in mode 1, so every card is face down and
		// accepts picks afterward.
		idle(VALUE[m] * 1000);
	}

	/** The other face-down card with the same number as k, or with another number if !same. */
	int find(int m, int k, boolean same) {
		for (int j = 1; j <= CARDS[m]; j++) {
			// Comparing the number test with same picks either a twin or a card with a different
			// number. Skipping face-up cards keeps matched or open cards out of the result.
			if (j != k && !faceUp(m, j) && (number(m, j) == number(m, k)) == same) {
				return j;
			}
		}
		// Raised when every other face-down card fails the test, such as asking for a wrong
		// partner when only one pair is left.
		throw new AssertionError("no such card");
	}

	int firstFaceDown(int m) {
		// The loop has no bound of its own, so the caller must be sure some card is still face
		// down.
		for (int k = 1; ; k++) {
			if (!faceUp(m, k)) {
				return k;
			}
		}
	}

	/** Picks a matching pair, or a wrong one if !same, and returns its two slots. */
	int[] pickPair(int m, boolean same) {
		int k = firstFaceDown(m);
		// The partner is found before either pick, while both cards are still face down and
		// readable as candidates.
		int j = find(m, k, same);
		pick(m, k);
		pick(m, j);
		return new int[] {k, j};
	}

	String failText() {
		return ((TextView) view("fail_count_xml")).getText().toString();
	}

	int visibility(String name, Object... n) {
		return view(name, n).getVisibility();
	}

	void exitToMenu() {
		// Back opens the pause menu, and its exit button returns to the main menu, so a loop can
		// start the next mode from a clean state.
		main.onBackPressed();
		view("game_exit_button_xml").performClick();
	}

	@Test
	public void speakerTogglesIsSavedAndLoadedOnNextLaunch() {
		ImageView speaker = (ImageView) view("speaker_xml");
		speaker.performClick();
		assertEquals(R.drawable.speaker_off, shadowOf(speaker.getDrawable()).getCreatedFromResId());
		// The setting is stored under speaker_vol in the speaker_setting preferences, and a second
		// activity built in the same test reads it at startup.
		assertEquals(1, main.getSharedPreferences("speaker_setting", Context.MODE_PRIVATE).getInt("speaker_vol", 0));

		MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
		ImageView loaded = next.findViewById(R.id.speaker_xml);
		assertEquals(R.drawable.speaker_off, shadowOf(loaded.getDrawable()).getCreatedFromResId());
		loaded.performClick();
		assertEquals(R.drawable.speaker, shadowOf(loaded.getDrawable()).getCreatedFromResId());
		assertEquals(0, next.getSharedPreferences("speaker_setting", Context.MODE_PRIVATE).getInt("speaker_vol", 1));
	}

	@Test
	public void soundOffStartsNoMusicAndPicksPlayNoClick() {
		view("speaker_xml").performClick();
		play(1);
		assertFalse(main.music.isPlaying());
		pick(1, 1);
		assertTrue(faceUp(1, 1));
		// With sound off, a pick still flips the card but never plays the click.
		assertFalse(shadowOf(main.sound).wasResourcePlayed(R.raw.button_sound));
	}

	@Test
	public void everyModeDealsItsBoardFaceUpWithEachNumberTwice() {
		for (int m = 1; m <= 4; m++) {
			view("mode_%d_button", m).performClick();
			assertEquals(View.GONE, visibility("main_button_layout"));
			for (int other = 1; other <= 4; other++) {
				assertEquals(other == m ? View.VISIBLE : View.GONE, visibility("mode_%d_layout", other));
			}
			int level = main.getResources().getIdentifier("mode_level" + m, "string", main.getPackageName());
			int notice = main.getResources().getIdentifier("mode_level" + m + "_notice", "string", main.getPackageName());
			assertEquals(main.getString(level), ((TextView) view("mode_level_text_xml")).getText().toString());
			assertEquals(main.getString(notice), ((TextView) view("mode_notice_text_xml")).getText().toString());
			assertEquals(main.getString(R.string.fail_count_0), failText());
			for (int c = 1; c <= VALUE[m]; c++) {
				assertEquals(View.VISIBLE, visibility("mode_%d_count_%d", m, c));
			}
			// Counts cards per number, with index 0 unused. In mode 1 the array has 4 slots, and
			// numbers 1 to 3 must each reach 2.
			int[] dealt = new int[CARDS[m] / 2 + 1];
			for (int k = 1; k <= CARDS[m]; k++) {
				assertTrue(faceUp(m, k));
				dealt[number(m, k)]++;
				// A dealt card shows the normal image at index number − 1.
				assertEquals(main.image_zip_normal[number(m, k) - 1], image(m, k));
			}
			for (int n = 1; n < dealt.length; n++) {
				assertEquals("mode " + m + " number " + n, 2, dealt[n]);
			}
			assertTrue(main.music.isPlaying());
			// Returns to the menu so the next mode starts from the main buttons.
			exitToMenu();
		}
	}

	@Test
	public void previewHidesOneCountPerSecondThenEveryNumberInEveryMode() {
		for (int m = 1; m <= 4; m++) {
			view("mode_%d_button", m).performClick();
			for (int c = VALUE[m]; c >= 1; c--) {
				// The first count disappears as soon as the mode starts, and one more disappears
				// per second. In mode 1, count 4 hides at 0 ms, count 3 at 1000 ms and count 1 at
				// 3000 ms, and the cards turn face down with that last tick.
				idle(c == VALUE[m] ? 0 : 1000);
				assertEquals(View.INVISIBLE, visibility("mode_%d_count_%d", m, c));
				if (c > 1) {
					assertEquals(View.VISIBLE, visibility("mode_%d_count_%d", m, c - 1));
					assertTrue(faceUp(m, 1));
				}
			}
			for (int k = 1; k <= CARDS[m]; k++) {
				assertFalse(faceUp(m, k));
				assertEquals(R.drawable.main_button, image(m, k));
			}
			// Runs any tick that might still be queued, then checks that picks are accepted once
			// the preview is over.
			idle(3000);
			pick(m, 1);
			assertTrue(faceUp(m, 1));
			exitToMenu();
		}
	}

	@Test
	public void matchingPairStaysGoodAndWrongPairShowsBadThenFlipsBack() {
		play(1);
		int k = 1, j = find(1, 1, true);
		pick(1, k);
		assertTrue(faceUp(1, k));
		assertEquals(main.image_zip_normal[number(1, k) - 1], image(1, k));
		assertTrue(shadowOf(main.sound).wasResourcePlayed(R.raw.button_sound));
		pick(1, j);
		// Once the second card matches, both cards switch to the good image set and stay that way.
		assertEquals(main.image_zip_good[number(1, k) - 1], image(1, k));
		assertEquals(main.image_zip_good[number(1, j) - 1], image(1, j));

		int[] wrong = pickPair(1, false);
		for (int w : wrong) {
			assertEquals(main.image_zip_bad[number(1, w) - 1], image(1, w));
		}
		assertEquals("1번 실패하셨습니다.", failText());
		// A wrong pair shows the bad images and flips back after 1000 ms, while the earlier
		// matched pair stays face up.
		idle(1000);
		for (int w : wrong) {
			assertFalse(faceUp(1, w));
			assertEquals(R.drawable.main_button, image(1, w));
		}
		assertTrue(faceUp(1, k) && faceUp(1, j));
	}

	@Test
	public void picksAreIgnoredOnOpenOrMatchedCardsDuringPreviewPauseMenuAndWrongPair() {
		view("mode_2_button").performClick();
		// At 1000 ms, mode 2's six-second preview is still running, so the pick leaves one_open
		// false and the card image unchanged.
		idle(1000);
		pick(2, 1);
		assertFalse(main.one_open);
		assertEquals(main.image_zip_normal[number(2, 1) - 1], image(2, 1));
		// The total of 6000 ms ends the preview.
		idle(5000);

		pick(2, 1);
		pick(2, 1);
		assertTrue("a second pick of the open card must not count", main.one_open);
		pick(2, find(2, 1, true));
		// Picking an already matched card must not open a new first card.
		pick(2, 1);
		assertFalse(main.one_open);
		assertEquals(main.image_zip_good[number(2, 1) - 1], image(2, 1));

		// While the pause menu is open, picks on face-down cards do nothing.
		main.onBackPressed();
		int down = firstFaceDown(2);
		pick(2, down);
		assertFalse(faceUp(2, down));
		view("game_continue_button_xml").performClick();

		// A wrong pair blocks every pick until its 1000 ms flip-back has run.
		pickPair(2, false);
		down = firstFaceDown(2);
		pick(2, down);
		assertFalse(faceUp(2, down));
		idle(1000);
		pick(2, down);
		assertTrue(faceUp(2, down));
	}

	@Test
	public void allPairsShowGreenResultWhoseButtonsRedealOrLeave() {
		play(1);
		for (int p = 1; p <= 3; p++) {
			assertEquals(View.GONE, visibility("result_layout"));
			// Mode 1's six cards form three pairs, so the third match opens the result screen.
			pickPair(1, true);
		}
		assertEquals(View.VISIBLE, visibility("result_layout"));
		// A won round shows a green result background and the good result text.
		assertEquals(Color.parseColor("#98cb4a"), ((ColorDrawable) view("result_bg_xml").getBackground()).getColor());
		assertEquals(main.getString(R.string.result_good), ((TextView) view("result_text_xml")).getText().toString());

		view("result_new_game_xml").performClick();
		assertEquals(View.GONE, visibility("result_layout"));
		assertEquals(View.VISIBLE, visibility("mode_1_layout"));
		assertEquals(main.getString(R.string.fail_count_0), failText());
		assertTrue(faceUp(1, 1));
		// The redealt board runs a new 4000 ms preview before picks count.
		idle(4000);
		for (int p = 1; p <= 3; p++) {
			pickPair(1, true);
		}
		assertEquals("a redeal starts at zero pairs", View.VISIBLE, visibility("result_layout"));

		view("result_exit_game_xml").performClick();
		assertEquals(View.VISIBLE, visibility("main_button_layout"));
		assertEquals(View.GONE, visibility("mode_1_layout"));
		// Leaving from the result screen stops the music.
		assertFalse(main.music.isPlaying());
	}

	@Test
	public void eachModesFailLimitShowsRedResultAfterLastChanceMessage() {
		for (int m = 1; m <= 4; m++) {
			play(m);
			for (int f = 1; f <= VALUE[m]; f++) {
				pickPair(m, false);
				// For a limit of 4, misses 1 and 2 show the numbered fail text, miss 3 shows the
				// last-chance text, and miss 4 opens the result screen.
				if (f < VALUE[m] - 1) {
					assertEquals(f + "번 실패하셨습니다.", failText());
				} else if (f == VALUE[m] - 1) {
					assertEquals("기회가 한번밖에 남지 않았습니다.", failText());
				}
				assertEquals(f == VALUE[m] ? View.VISIBLE : View.GONE, visibility("result_layout"));
				// Lets the wrong pair flip back, since picks are ignored until it does.
				idle(1000);
			}
			assertEquals(Color.parseColor("#f15f74"), ((ColorDrawable) view("result_bg_xml").getBackground()).getColor());
			assertEquals(main.getString(R.string.result_bad), ((TextView) view("result_text_xml")).getText().toString());
			// Each mode has to be left before the next mode's button is shown again.
			view("result_exit_game_xml").performClick();
		}
	}

	@Test
	public void newGameStopsOldPreviewDropsFlipBackAndStartsAtZero() {
		// From the pause menu, halfway through a preview.
		view("mode_1_button").performClick();
		// Midway through mode 1's preview, a new game must restart all four counts.
		idle(1500);
		main.onBackPressed();
		view("game_new_button_xml").performClick();
		assertEquals(View.GONE, visibility("back_menu_layout"));
		for (int c = 1; c <= 4; c++) {
			assertEquals(View.VISIBLE, visibility("mode_1_count_%d", c));
		}
		// At 4000 ms after the first start, the old preview would already have ended; the new one
		// must still show cards 2500 ms after the redeal.
		idle(2500);
		assertTrue("the old preview must not end the new one early", faceUp(1, 1));
		idle(1500);
		assertFalse(faceUp(1, 1));

		// From the pause menu, with a pair found and a wrong pair waiting to flip back.
		pickPair(1, true);
		pickPair(1, false);
		main.onBackPressed();
		view("game_new_button_xml").performClick();
		assertEquals(main.getString(R.string.fail_count_0), failText());
		// The old wrong pair's flip-back falls due here. Every card of the new board must stay
		// face up in its preview.
		idle(1000);
		for (int k = 1; k <= 6; k++) {
			assertTrue("the flip-back must not touch the new board", faceUp(1, k));
		}
		idle(3000);
		// The fail count and the pair count both restart. A miss reads as the first one, and three
		// fresh matches are needed for the result.
		pickPair(1, false);
		assertEquals("1번 실패하셨습니다.", failText());
		idle(1000);
		pickPair(1, true);
		pickPair(1, true);
		assertEquals(View.GONE, visibility("result_layout"));
		pickPair(1, true);
		assertEquals(View.VISIBLE, visibility("result_layout"));

		// From the result screen of a lost round, whose last wrong pair is still waiting.
		view("result_new_game_xml").performClick();
		// Four misses lose the round. No idle follows the last miss, so its flip-back is still
		// pending when the next redeal is clicked.
		idle(4000);
		for (int f = 1; f <= 4; f++) {
			pickPair(1, false);
			if (f < 4) {
				idle(1000);
			}
		}
		view("result_new_game_xml").performClick();
		idle(1000);
		assertTrue(faceUp(1, 1) && faceUp(1, 6));
		idle(3000);
		pickPair(1, false);
		assertEquals("1번 실패하셨습니다.", failText());
	}

	@Test
	public void backOpensPauseMenuWhoseButtonsContinueRedealOrLeave() {
		play(1);
		main.onBackPressed();
		assertEquals(View.VISIBLE, visibility("back_menu_layout"));
		view("game_continue_button_xml").performClick();
		assertEquals(View.GONE, visibility("back_menu_layout"));

		pick(1, 1);
		main.onBackPressed();
		view("game_new_button_xml").performClick();
		assertEquals(View.GONE, visibility("back_menu_layout"));
		assertEquals(View.VISIBLE, visibility("mode_1_layout"));
		// The redeal shows the whole new board face up, including cards never picked.
		assertTrue(faceUp(1, 2));

		main.onBackPressed();
		view("game_exit_button_xml").performClick();
		assertEquals(View.VISIBLE, visibility("main_button_layout"));
		assertEquals(View.GONE, visibility("back_menu_layout"));
		assertEquals(View.GONE, visibility("mode_1_layout"));
		assertFalse(main.music.isPlaying());
	}

	@Test
	public void secondBackWithinThreeSecondsFinishesAndAfterThatWarnsAgain() throws InterruptedException {
		String warning = "'뒤로'버튼을 한번 더 누르시면 종료됩니다.";
		main.onBackPressed();
		assertEquals(warning, ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		// Sleeps in real time so that the three-second window after the first back press runs out;
		// the next press then warns again instead of finishing.
		Thread.sleep(3500);
		main.onBackPressed();
		assertEquals(2, ShadowToast.shownToastCount());
		assertFalse(main.isFinishing());
		main.onBackPressed();
		// A second press inside the window finishes the activity.
		assertTrue(main.isFinishing());
	}

	@Test
	public void musicPausesAndResumesOnGameScreenAndDestroyStopsEverything() {
		// On the main menu, pausing and resuming leaves the music stopped.
		controller.pause().resume();
		assertFalse("the main menu plays no music", main.music.isPlaying());
		view("mode_1_button").performClick();
		idle(1000);
		assertTrue(main.music.isPlaying());
		controller.pause();
		// On a game screen, music pauses with the activity and resumes with it.
		assertFalse(main.music.isPlaying());
		controller.resume();
		assertTrue(main.music.isPlaying());

		int value = main.value;
		controller.pause().stop().destroy();
		assertNull(main.music);
		idle(5000);
		// After destroy the player is released, and any queued preview tick must not run, so the
		// field value stays unchanged after 5000 ms.
		assertEquals("no preview tick after onDestroy", value, main.value);
	}
}
