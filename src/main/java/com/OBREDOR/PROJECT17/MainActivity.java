/*
 * Runs a card-matching memory game with four board sizes, a main menu, a pause menu, a result
 * overlay and a saved sound setting. A mode button raises one flag in mode[], deals number pairs
 * into random slots through card_number_setting and card_random, and starts card_off_timer, which
 * shows the cards face up and then hides them on its last tick. Taps go through the per-board
 * button_setting methods, which open two cards in turn and compare their numbers. A miss calls
 * fail_handle, which blocks taps and flips the pair back after one second. Match and miss counts
 * decide when the result overlay appears.
 */
package com.OBREDOR.PROJECT17;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * All click listeners, the countdown callbacks and the flip-back Handler run on the main thread,
 * so the shared game fields below are read and written there. The one exception is the TimerTask
 * in onBackPressed, which clears finish_cnt on the Timer's own thread.
 */
public class MainActivity extends Activity{

	/**
	 * Background track. onCreate prepares it but does not start it. It starts only when a mode
	 * begins with the speaker on, and each such start swaps in a freshly created player.
	 */
	MediaPlayer music;
	/**
	 * Holds the button click effect. It is built with a limit of one stream, so at most one click
	 * sound plays at a time.
	 */
	SoundPool sound;
	
	int streamId;
	/**
	 * Sound ID returned by sound.load in onCreate. Every sound.play call for a card tap passes it
	 * back.
	 */
	int button_load;
	
	/**
	 * Length of the face-up preview in milliseconds, chosen per mode in card_off_timer just before
	 * the countdown is built.
	 */
	int time_card_off;
	
	View main_button;
	/**
	 * mode_include, mode and mode_button are indexed 1 to 4 by board, and slot 0 is never
	 * assigned. At most one entry of mode is true, because all_mode_false runs before a single
	 * index is set. Every if-else chain over mode then picks the board arrays that belong to that
	 * entry.
	 */
	View[] mode_include = new View[5];
	boolean[] mode = new boolean[5];
	RelativeLayout[] mode_button = new RelativeLayout[5];
	
	/**
	 * Card counts per board. Each is even because card_number_setting deals the numbers 1 to max/2
	 * twice each, e.g. 6 cards give the numbers 1, 2 and 3. The largest, 30/2 = 15, matches the 15
	 * entries of each image_zip array.
	 */
	int mode_1_max = 6;
	int mode_2_max = 12;
	int mode_3_max = 20;
	int mode_4_max = 30;
	
	/**
	 * Each board's arrays are 1-based, so a length is the card count plus one (7 for 6 cards). The
	 * tap handlers treat a card as face down when its text view is INVISIBLE, and that text also
	 * stores the card's number as a string. The boolean marks a slot as already dealt. The count
	 * array holds the countdown markers, one per preview tick (4 here).
	 */
	RelativeLayout[] mode_1_button = new RelativeLayout[7];
	RelativeLayout[] mode_1_count = new RelativeLayout[5];
	TextView[] mode_1_text = new TextView[7];
	boolean[] mode_1_boolean = new boolean[7];
	ImageView[] mode_1_image = new ImageView[7];

	/**
	 * Same layout for the second board: 12 cards and 6 countdown markers.
	 */
	RelativeLayout[] mode_2_button = new RelativeLayout[13];
	RelativeLayout[] mode_2_count = new RelativeLayout[7];
	TextView[] mode_2_text = new TextView[13];
	boolean[] mode_2_boolean = new boolean[13];
	ImageView[] mode_2_image = new ImageView[13];

	/**
	 * Same layout for the third board: 20 cards and 8 countdown markers.
	 */
	RelativeLayout[] mode_3_button = new RelativeLayout[21];
	RelativeLayout[] mode_3_count = new RelativeLayout[9];
	TextView[] mode_3_text = new TextView[21];
	boolean[] mode_3_boolean = new boolean[21];
	ImageView[] mode_3_image = new ImageView[21];
	
	/**
	 * Same layout for the fourth board: 30 cards and 10 countdown markers.
	 */
	RelativeLayout[] mode_4_button = new RelativeLayout[31];
	RelativeLayout[] mode_4_count = new RelativeLayout[11];
	TextView[] mode_4_text = new TextView[31];
	boolean[] mode_4_boolean = new boolean[31];
	ImageView[] mode_4_image = new ImageView[31];
	
	/**
	 * Countdown index for the preview. It is set to the board's marker count when a round starts,
	 * read and then decremented on each tick, and equals 1 on the tick that hides the cards.
	 */
	int value;
	/**
	 * card_random replaces this with a new Random on every call. card_random_int carries the
	 * chosen slot back to card_number_setting.
	 */
	Random card_random;
	int card_random_int;
	/**
	 * Preview countdown, kept in a field so that new game, exit and onDestroy can cancel it. It
	 * stays null until the first round starts.
	 */
	CountDownTimer count_timer;
	
	View back_menu;
	ImageView speaker;
	/**
	 * 0 means sound on and 1 means sound off. speaker_save persists it and speaker_load reads it
	 * back, with 0 as the default when nothing has been saved.
	 */
	int speaker_switch = 0;
	
	ImageView continue_button;
	ImageView new_button;
	ImageView exit_button;
	
	/**
	 * Hint for the double back press to quit. It is shown and cancelled by onBackPressed.
	 */
	Toast toast;
	/**
	 * True for 3 seconds after the first back press on the main menu. A second press inside that
	 * window finishes the activity.
	 */
	boolean finish_cnt = false;
	/**
	 * Runs the TimerTask that clears finish_cnt on a background thread. It is cancelled in
	 * onDestroy.
	 */
	Timer timer = new Timer();
	
	/**
	 * Misses and matches in the current round. Each board's button_setting method compares them
	 * with its own limits.
	 */
	int fail_count_int;
	int success_count_int;
	/**
	 * Status line under the board. It shows the miss count or the last-chance warning.
	 */
	TextView fail_count;
	
	/**
	 * Slot index of the card just tapped. The slot's listener sets it before calling the board's
	 * button_setting method.
	 */
	int button_num;
	/**
	 * Numbers of the first and second opened cards, together with their slot indexes. fail_handle
	 * uses all four values to paint and later hide the missed pair.
	 */
	int first_card_num;
	int second_card_num;
	int open_card_1;
	int open_card_2;
	/**
	 * True while one card is open and the next accepted tap will complete a pair.
	 */
	boolean one_open = false;
	
	/**
	 * Delivers the delayed flip-back after a miss. A new Handler is made for each miss, and the
	 * reset buttons remove its pending message.
	 */
	Handler fail_handler;
	
	/**
	 * Card face images for the numbers 1 to 15, indexed by number minus one, so number 3 uses
	 * entry 2. The good and bad arrays below use the same index and are shown for a matched and a
	 * missed pair.
	 */
	int image_zip_normal[] = new int[] {
			R.drawable.num_1_normal, R.drawable.num_2_normal, R.drawable.num_3_normal, R.drawable.num_4_normal,
			R.drawable.num_5_normal, R.drawable.num_6_normal, R.drawable.num_7_normal, R.drawable.num_8_normal,
			R.drawable.num_9_normal, R.drawable.num_10_normal, R.drawable.num_11_normal, R.drawable.num_12_normal,
			R.drawable.num_13_normal, R.drawable.num_14_normal, R.drawable.num_15_normal
	};	
	
	int image_zip_good[] = new int[] {
			R.drawable.num_1_good, R.drawable.num_2_good, R.drawable.num_3_good, R.drawable.num_4_good,
			R.drawable.num_5_good, R.drawable.num_6_good, R.drawable.num_7_good, R.drawable.num_8_good,
			R.drawable.num_9_good, R.drawable.num_10_good, R.drawable.num_11_good, R.drawable.num_12_good,
			R.drawable.num_13_good, R.drawable.num_14_good, R.drawable.num_15_good
	};	
	
	int image_zip_bad[] = new int[] {
			R.drawable.num_1_bad, R.drawable.num_2_bad, R.drawable.num_3_bad, R.drawable.num_4_bad,
			R.drawable.num_5_bad, R.drawable.num_6_bad, R.drawable.num_7_bad, R.drawable.num_8_bad,
			R.drawable.num_9_bad, R.drawable.num_10_bad, R.drawable.num_11_bad, R.drawable.num_12_bad,
			R.drawable.num_13_bad, R.drawable.num_14_bad, R.drawable.num_15_bad
	};	

	/**
	 * True during the one-second flip-back after a miss. Every button_setting method ignores taps
	 * while it is set, so no third card can open and overwrite open_card_1 or open_card_2 before
	 * the pair is hidden.
	 */
	boolean touch_stop;

	/**
	 * Result overlay, with its background, text and the two buttons that redeal or return to the
	 * menu.
	 */
	View result_view;
	RelativeLayout result_bg;
	TextView result_text;
	RelativeLayout result_new_game;
	RelativeLayout result_exit;

	/**
	 * Header text views, filled with the level title and its notice when a mode starts.
	 */
	TextView mode_level_text;
	TextView mode_notice_text;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Setup order matters here. The layout must be set before view() looks up views, and
		// speaker_load must run before the speaker icon is chosen. The splash activity is launched
		// on top at once while this activity finishes its setup underneath.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		startActivity(new Intent(MainActivity.this, Splash.class));
		
		// Keeps the display awake while this window is shown, so the screen timeout does not cut
		// into the preview countdown or play.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		// Created once and kept in a field, so that onBackPressed can cancel this same toast on
		// the second press.
		toast = Toast.makeText(getApplicationContext(), "'뒤로'버튼을 한번 더 누르시면 종료됩니다.", Toast.LENGTH_SHORT);
		
		// Fills every view field. All later calls assume these lookups found the views of
		// activity_main.
		view();
		
		//환경설정 로드하기 함수(함수실행)
		speaker_load();
		
		//모양설정용 함수(함수실행)
		include_all_GONE();
		// include_all_GONE also hides the main menu, so it is shown again here. Only the menu is
		// left visible at start.
		main_button.setVisibility(View.VISIBLE);
		
		// 각각의 스위치 값에 따른 스피커의 초기 모양 출력
		if (speaker_switch == 0) { // ON 상태
			System.out.println("불러오기: 스피커가 ON상태입니다.");
			speaker.setImageResource(R.drawable.speaker);
		} else if (speaker_switch == 1) { // OFF 상태
			System.out.println("불러오기: 스피커가 OFF상태입니다.");
			speaker.setImageResource(R.drawable.speaker_off);
		}
		
		//메인화면 음악
		music = MediaPlayer.create(MainActivity.this, R.raw.digital_solitude);
		// The player is prepared but not started here. Music begins only when a mode is chosen
		// with the speaker on.
		music.setLooping(true);
		
		// SoundPool 로 버튼 효과음을 불러옴
		sound = new SoundPool(1, AudioManager.STREAM_MUSIC, 0); // stream 개수, 스트림유형(음악스트림)
		button_load = sound.load(MainActivity.this, R.raw.button_sound, 1); // 맨뒤 = 우선순위
		
		// 스피커 이미지버튼 클릭 이벤트
		speaker.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (speaker_switch == 0) { // 스위치가 0이면 사운드가 켜진 상태이므로
					// 아래의 설정대로 바꾼다
					speaker_switch = 1; // 스위치를 1로 변경
					speaker_save();
					System.out.println("설정하기: 스피커를 OFF로 변경하였습니다."); // 어떤 값으로
																		// 변경했는지
																		// 확인하기 위해
																		// 시스템메세지 출력
					speaker.setImageResource(R.drawable.speaker_off);
				} else { // 아니면 사운드가 꺼진 상태이므로
							// 아래의 설정대로 바꾼다
					speaker_switch = 0; // 스위치를 0으로 변경
					speaker_save();
					System.out.println("설정하기: 스피커를 ON으로 변경하였습니다."); // 어떤 값으로
																		// 변경했는지
																		// 확인하기 위해
																		// 시스템메세지 출력
					speaker.setImageResource(R.drawable.speaker);
				}
			}
		});
		
		// Attaches the four mode-button listeners. That method in turn attaches the pause-menu
		// listeners.
		main_button_setting();
	}
	
	/**
	 * Each mode listener runs the same sequence with its own sizes: hide every layer, select the
	 * mode, reset the miss count, show the countdown markers again, restart music if sound is on,
	 * fill the headers, show the board, deal, start the preview, and attach the card listeners.
	 * card_number_setting and card_off_timer branch on mode[], so the flag must be set before they
	 * run.
	 */
	private void main_button_setting(){
		mode_button[1].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				include_all_GONE();
				all_mode_false();
				mode[1] = true;
				
				// 4 is board 1's marker count. The preview timer reads value and hides one marker
				// per tick, counting down from here to 1.
				value = 4;
				fail_count_int = 0;
				
				// The previous preview left every marker hidden, so all of them are shown again
				// before the countdown restarts.
				for(int count_reset_num = 1 ; count_reset_num <= value; count_reset_num++){
					mode_1_count[count_reset_num].setVisibility(View.VISIBLE);
				}
				
				// Music starts only when the speaker is on. A new player is created each time, and
				// the previous one is released first.
				if(speaker_switch == 0){
					music.release();
					music = MediaPlayer.create(MainActivity.this, R.raw.digital_solitude);
					music.setLooping(true);
					music.start();
				}
				
				mode_level_text.setText(R.string.mode_level1);
				mode_notice_text.setText(R.string.mode_level1_notice);
				
				mode_include[1].setVisibility(View.VISIBLE);
				
				// Dealing comes before the timer, so the preview shows the new numbers. The deal
				// also makes every card text VISIBLE, which keeps taps ignored until the last tick
				// hides them.
				card_number_setting();
				card_off_timer();
				
				// Registering the listeners again replaces the earlier ones on the same views, so
				// repeated rounds do not stack handlers.
				mode_1_button();
			}
		});
		
		// Same sequence as board 1, with 12 cards, value 6 and six markers.
		mode_button[2].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				include_all_GONE();
				all_mode_false();
				mode[2] = true;
				
				value = 6;
				fail_count_int = 0;

				for(int count_reset_num = 1 ; count_reset_num <= value; count_reset_num++){
					mode_2_count[count_reset_num].setVisibility(View.VISIBLE);
				}
				
				if(speaker_switch == 0){
					music.release();
					music = MediaPlayer.create(MainActivity.this, R.raw.digital_solitude);
					music.setLooping(true);
					music.start();
				}
				
				mode_level_text.setText(R.string.mode_level2);
				mode_notice_text.setText(R.string.mode_level2_notice);
				mode_include[2].setVisibility(View.VISIBLE);
				
				card_number_setting();
				card_off_timer();

				mode_2_button();
			}
		});
		
		// Same sequence with 20 cards, value 8 and eight markers.
		mode_button[3].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				include_all_GONE();
				all_mode_false();
				mode[3] = true;
				
				value = 8;
				fail_count_int = 0;

				for(int count_reset_num = 1 ; count_reset_num <= value; count_reset_num++){
					mode_3_count[count_reset_num].setVisibility(View.VISIBLE);
				}
				
				if(speaker_switch == 0){
					music.release();
					music = MediaPlayer.create(MainActivity.this, R.raw.digital_solitude);
					music.setLooping(true);
					music.start();
				}
				
				mode_level_text.setText(R.string.mode_level3);
				mode_notice_text.setText(R.string.mode_level3_notice);
				
				mode_include[3].setVisibility(View.VISIBLE);
				
				card_number_setting();
				card_off_timer();
				
				mode_3_button();
			}
		});
		
		// Same sequence with 30 cards, value 10 and ten markers.
		mode_button[4].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				include_all_GONE();
				all_mode_false();
				mode[4] = true;
				
				value = 10;
				fail_count_int = 0;

				for(int count_reset_num = 1 ; count_reset_num <= value; count_reset_num++){
					mode_4_count[count_reset_num].setVisibility(View.VISIBLE);
				}
				
				if(speaker_switch == 0){
					music.release();
					music = MediaPlayer.create(MainActivity.this, R.raw.digital_solitude);
					music.setLooping(true);
					music.start();
				}
				
				
				mode_level_text.setText(R.string.mode_level4);
				mode_notice_text.setText(R.string.mode_level4_notice);
				mode_include[4].setVisibility(View.VISIBLE);
				
				card_number_setting();
				card_off_timer();
				
				mode_4_button();
			}
		});
		
		// The pause-menu listeners are attached once here. They read mode[] only when clicked, so
		// the same listeners serve every board.
		back_menu_setting();
	}
	
	/**
	 * Hides the main menu, the pause menu, the result overlay and all four boards. Each caller
	 * then makes visible the single layer it wants.
	 */
	private void include_all_GONE(){
		main_button.setVisibility(View.GONE);
		back_menu.setVisibility(View.GONE);
		
		result_view.setVisibility(View.GONE);
		
		mode_include[1].setVisibility(View.GONE);
		mode_include[2].setVisibility(View.GONE);
		mode_include[3].setVisibility(View.GONE);
		mode_include[4].setVisibility(View.GONE);
	}
	
	/**
	 * Clears all four flags, so that setting one afterwards leaves exactly one mode active.
	 */
	private void all_mode_false(){
		mode[1] = false;
		mode[2] = false;
		mode[3] = false;
		mode[4] = false;
	}

	/**
	 * Deals a fresh board for the active mode. First every slot is shown with the plain back
	 * image, its text is made visible and it is marked free. Then each number from 1 to max/2 is
	 * given to two free slots picked by card_random, which also marks them taken. On board 1, for
	 * example, the numbers 1, 2 and 3 each land on two of the six slots, so every slot is filled
	 * exactly once.
	 */
	private void card_number_setting(){
		// Resets the status line and drops any half-open pair left over from the previous round.
		fail_count.setText(R.string.fail_count_0);
		
		one_open = false;
		
		if(mode[1]){
			for(int num = 1; num <= mode_1_max; num++){
				mode_1_text[num].setVisibility(View.VISIBLE);
				mode_1_image[num].setImageResource(R.drawable.main_button);
				
				// These flags must be cleared before the dealing loop. card_random treats true as
				// taken and would keep retrying once every slot looked taken.
				mode_1_boolean[num] = false;
			}
			
			for(int num = 1; num <= mode_1_max/2; num++){
				for(int num_2time = 1; num_2time <= 2; num_2time++){
					card_random();
					System.out.println(num+"번째 번호 부여될 버튼은 "+card_random_int);
					
					mode_1_text[card_random_int].setText(Integer.toString(num));
					// The face image is set along with the number, so the preview shows real
					// cards. card_off_timer swaps in the back image on its last tick.
					mode_1_image[card_random_int].setImageResource(image_zip_normal[num-1]);
				}
			}
		}else if(mode[2]){
			// Same deal for 12 slots with the numbers 1 to 6.
			for(int num = 1; num <= mode_2_max; num++){
				mode_2_text[num].setVisibility(View.VISIBLE);
				mode_2_image[num].setImageResource(R.drawable.main_button);
				
				mode_2_boolean[num] = false;
			}
			
			for(int num = 1; num <= mode_2_max/2; num++){
				for(int num_2time = 1; num_2time <= 2; num_2time++){
					card_random();
					System.out.println(num+"번째 번호 부여될 버튼은 "+card_random_int);
					
					mode_2_text[card_random_int].setText(Integer.toString(num));
					mode_2_image[card_random_int].setImageResource(image_zip_normal[num-1]);
				}
			}
		}else if(mode[3]){
			// Same deal for 20 slots with the numbers 1 to 10.
			for(int num = 1; num <= mode_3_max; num++){
				mode_3_text[num].setVisibility(View.VISIBLE);
				mode_3_image[num].setImageResource(R.drawable.main_button);

				mode_3_boolean[num] = false;
			}
			
			for(int num = 1; num <= mode_3_max/2; num++){
				for(int num_2time = 1; num_2time <= 2; num_2time++){
					card_random();
					System.out.println(num+"번째 번호 부여될 버튼은 "+card_random_int);
					
					mode_3_text[card_random_int].setText(Integer.toString(num));
					mode_3_image[card_random_int].setImageResource(image_zip_normal[num-1]);
				}
			}
		}else if(mode[4]){
			// Same deal for 30 slots with the numbers 1 to 15, the full range of the image arrays.
			for(int num = 1; num <= mode_4_max; num++){
				mode_4_text[num].setVisibility(View.VISIBLE);
				mode_4_image[num].setImageResource(R.drawable.main_button);

				mode_4_boolean[num] = false;
			}
			
			for(int num = 1; num <= mode_4_max/2; num++){
				for(int num_2time = 1; num_2time <= 2; num_2time++){
					card_random();
					System.out.println(num+"번째 번호 부여될 버튼은 "+card_random_int);
					
					mode_4_text[card_random_int].setText(Integer.toString(num));
					mode_4_image[card_random_int].setImageResource(image_zip_normal[num-1]);
				}
			}
		}
	}
	
	// 아직 번호가 부여되지 않은 카드 자리를 무작위로 고름
	private void card_random(){
		// Picks a slot with nextInt(max)+1, which gives 1 to max. If the slot is already taken,
		// the method calls itself until it finds a free one, which it then marks. The result is
		// left in card_random_int. At least one slot must be free when it is called, and
		// card_number_setting asks for exactly max picks per deal. For the last slot each try
		// succeeds with chance 1 in max, e.g. 1 in 30 on board 4, so late picks can recurse many
		// times.
		card_random = new Random();
		if(mode[1]){
			card_random_int = card_random.nextInt(mode_1_max)+1;
			if(mode_1_boolean[card_random_int] == false){
				mode_1_boolean[card_random_int] = true;
			}else{
				card_random();
			}
		}else if(mode[2]){
			card_random_int = card_random.nextInt(mode_2_max)+1;
			if(mode_2_boolean[card_random_int] == false){
				mode_2_boolean[card_random_int] = true;
			}else{
				card_random();
			}
		}else if(mode[3]){
			card_random_int = card_random.nextInt(mode_3_max)+1;
			if(mode_3_boolean[card_random_int] == false){
				mode_3_boolean[card_random_int] = true;
			}else{
				card_random();
			}
		}else if(mode[4]){
			card_random_int = card_random.nextInt(mode_4_max)+1;
			if(mode_4_boolean[card_random_int] == false){
				mode_4_boolean[card_random_int] = true;
			}else{
				card_random();
			}
		}
	}
	
	/**
	 * Picks the preview length for the active mode, then starts a one-second countdown. Each tick
	 * hides one marker, from marker number value down to marker 1. On the tick where value is 1,
	 * the method cancels the countdown and turns every card face down, which is the state that
	 * lets taps through. onFinish stays empty because that last tick already ends the preview.
	 */
	private void card_off_timer(){
		if(mode[1]){
			time_card_off = 4200;
		}else if(mode[2]){
			time_card_off = 6200;
		}else if(mode[3]){
			time_card_off = 8200;
		}else if(mode[4]){
			time_card_off = 10200;
		}
	
		// Ticks come at the start and then about once per second while more than 1000 ms remain.
		// With 4200 ms that is roughly 4200, 3200, 2200 and 1200 ms left, so there are four ticks,
		// one for each of value = 4. The extra 200 ms keeps the tick count equal to value in every
		// mode (6200 gives 6, 8200 gives 8, 10200 gives 10). Newer Android also ticks when less
		// than one interval is left, so the last tick cancels the timer.
		count_timer = new CountDownTimer(time_card_off,1000) {	
			@Override
			public void onTick(long l) {
				System.out.println("카운트 "+value);
				
				// The marker comes from the field value, not from the remaining milliseconds, so
				// value must hold the marker count when start is called. On board 1 the ticks hide
				// markers 4, 3, 2 and 1 in that order.
				if(mode[1]){
					mode_1_count[value].setVisibility(View.INVISIBLE);
				}else if(mode[2]){
					mode_2_count[value].setVisibility(View.INVISIBLE);
				}else if(mode[3]){
					mode_3_count[value].setVisibility(View.INVISIBLE);
				}else if(mode[4]){
					mode_4_count[value].setVisibility(View.INVISIBLE);
				}
	
				// The final tick sets every text to INVISIBLE and every image to the back. That
				// INVISIBLE text is what the tap handlers take as face down.
				if(value == 1){
					cancel();
					if(mode[1]){
						for(int num = 1; num <= mode_1_max; num++){
							mode_1_text[num].setVisibility(View.INVISIBLE);
							mode_1_image[num].setImageResource(R.drawable.main_button);
						}
					}else if(mode[2]){
						for(int num = 1; num <= mode_2_max; num++){
							mode_2_text[num].setVisibility(View.INVISIBLE);
							mode_2_image[num].setImageResource(R.drawable.main_button);
						}
					}else if(mode[3]){
						for(int num = 1; num <= mode_3_max; num++){
							mode_3_text[num].setVisibility(View.INVISIBLE);
							mode_3_image[num].setImageResource(R.drawable.main_button);
						}
					}else if(mode[4]){
						for(int num = 1; num <= mode_4_max; num++){
							mode_4_text[num].setVisibility(View.INVISIBLE);
							mode_4_image[num].setImageResource(R.drawable.main_button);
						}
					}
				}
				
				// The decrement runs after the check, so value ends at 0 after the last tick.
				value--;
			}
			
			@Override
			public void onFinish() {
				
			}
		};
		
		count_timer.start();
	}
	
	/**
	 * Binds each of the six slots to its own index. Every listener only records button_num and
	 * delegates, so all tap logic lives in mode_1_button_setting.
	 */
	private void mode_1_button(){
		mode_1_button[1].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				button_num = 1;
				mode_1_button_setting();
			}
		});
		
		mode_1_button[2].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				button_num = 2;
				mode_1_button_setting();
			}
		});
		
		mode_1_button[3].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				button_num = 3;
				mode_1_button_setting();
			}
		});
		
		mode_1_button[4].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				button_num = 4;
				mode_1_button_setting();
			}
		});
		
		mode_1_button[5].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				button_num = 5;
				mode_1_button_setting();
			}
		});
		
		mode_1_button[6].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				button_num = 6;
				mode_1_button_setting();
			}
		});
	}
	
	/**
	 * Handles one tap on board 1. It acts only when the card's text is INVISIBLE, the pause menu
	 * is hidden and no flip-back is pending. That one check also ignores taps during the preview,
	 * on matched cards and on the card already open. The first accepted tap opens a card and
	 * remembers it. The second opens another card and compares the two numbers.
	 */
	private void mode_1_button_setting(){
		if(mode_1_text[button_num].getVisibility() == View.INVISIBLE && back_menu.getVisibility() == View.GONE && touch_stop == false){
			if(speaker_switch == 0){
				// Click sound plays only with the speaker on, using volume 1 on both channels,
				// priority 0, no loop and normal rate.
				streamId = sound.play(button_load, 1, 1, 0, 0, 1);
			}
			
			if(one_open == false){
				// The number is read back from the text written by card_number_setting. For number
				// n the face is image_zip_normal[n-1], e.g. 2 gives entry 1.
				first_card_num = Integer.parseInt(mode_1_text[button_num].getText().toString());
				mode_1_text[button_num].setVisibility(View.VISIBLE);
				mode_1_image[button_num].setImageResource(image_zip_normal[first_card_num-1]);
				open_card_1 = button_num;

				one_open = true;
			}else{
				second_card_num = Integer.parseInt(mode_1_text[button_num].getText().toString());
				mode_1_text[button_num].setVisibility(View.VISIBLE);
				mode_1_image[button_num].setImageResource(image_zip_normal[second_card_num-1]);
				open_card_2 = button_num;

				// Cleared before the comparison, so the next tap starts a new pair whatever the
				// outcome.
				one_open = false;
				
				System.out.println(first_card_num+", "+second_card_num);
				
				// Equal numbers mean a pair. Both cards keep their text VISIBLE, so later taps on
				// them are ignored.
				if(first_card_num == second_card_num){
					mode_1_image[open_card_1].setImageResource(image_zip_good[first_card_num-1]);
					mode_1_image[open_card_2].setImageResource(image_zip_good[second_card_num-1]);
					
					success_count_int++;
					// 3 is board 1's pair count (6 cards / 2), so the round is won once every card
					// is matched.
					if(success_count_int == 3){
						result_success_view();
					}
				}else{
					fail_count_int++;
					
					// Four misses end the round. At three the status line warns that one chance is
					// left, and below that it shows the count. fail_handle still runs after the
					// fail result, so the last pair flips back a second later unless a result
					// button removes the pending message first.
					if(fail_count_int == 4){
						result_fail_view();
					}else if(fail_count_int == 3){
						fail_count.setText("기회가 한번밖에 남지 않았습니다.");
					}else{
						fail_count.setText(fail_count_int+"번 실패하셨습니다.");
					}
					
					fail_handle();
				}
			}
		}
	}
	
	/**
	 * Same binding for the 12 slots of board 2.
	 */
	private void mode_2_button(){
		mode_2_button[1].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				button_num = 1;
				mode_2_button_setting();
			}
		});
		
		mode_2_button[2].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				button_num = 2;
				mode_2_button_setting();
			}
		});
		
		mode_2_button[3].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				button_num = 3;
				mode_2_button_setting();
			}
		});
		
		mode_2_button[4].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				button_num = 4;
				mode_2_button_setting();
			}
		});
		
		mode_2_button[5].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				button_num = 5;
				mode_2_button_setting();
			}
		});
		
		mode_2_button[6].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				button_num = 6;
				mode_2_button_setting();
			}
		});
		
		mode_2_button[7].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				button_num = 7;
				mode_2_button_setting();
			}
		});
		
		mode_2_button[8].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				button_num = 8;
				mode_2_button_setting();
			}
		});
		
		mode_2_button[9].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				button_num = 9;
				mode_2_button_setting();
			}
		});
		mode_2_button[10].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				button_num = 10;
				mode_2_button_setting();
			}
		});
		mode_2_button[11].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				button_num = 11;
				mode_2_button_setting();
			}
		});
		mode_2_button[12].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				button_num = 12;
				mode_2_button_setting();
			}
		});
	}
	
	/**
	 * Same tap logic as board 1 with board 2's limits. 6 matches (12 cards / 2) win, 6 misses
	 * lose, and the last-chance warning shows at 5.
	 */
	private void mode_2_button_setting(){
		if(mode_2_text[button_num].getVisibility() == View.INVISIBLE && back_menu.getVisibility() == View.GONE && touch_stop == false){
			if(speaker_switch == 0){
				streamId = sound.play(button_load, 1, 1, 0, 0, 1);
			}
			
			if(one_open == false){
				first_card_num = Integer.parseInt(mode_2_text[button_num].getText().toString());
				mode_2_text[button_num].setVisibility(View.VISIBLE);
				mode_2_image[button_num].setImageResource(image_zip_normal[first_card_num-1]);
				open_card_1 = button_num;

				one_open = true;
			}else{
				second_card_num = Integer.parseInt(mode_2_text[button_num].getText().toString());
				mode_2_text[button_num].setVisibility(View.VISIBLE);
				mode_2_image[button_num].setImageResource(image_zip_normal[second_card_num-1]);
				open_card_2 = button_num;

				one_open = false;
				
				System.out.println(first_card_num+", "+second_card_num);
				
				if(first_card_num == second_card_num){
					mode_2_image[open_card_1].setImageResource(image_zip_good[first_card_num-1]);
					mode_2_image[open_card_2].setImageResource(image_zip_good[second_card_num-1]);
					
					success_count_int++;
					if(success_count_int == 6){
						result_success_view();
					}
				}else{
					fail_count_int++;
					
					if(fail_count_int == 6){
						result_fail_view();
					}else if(fail_count_int == 5){
						fail_count.setText("기회가 한번밖에 남지 않았습니다.");
					}else{
						fail_count.setText(fail_count_int+"번 실패하셨습니다.");
					}
					
					fail_handle();
				}
			}
		}
	}
	
	/**
	 * Same binding for the 20 slots of board 3.
	 */
	private void mode_3_button(){
		mode_3_button[1].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				button_num = 1;
				mode_3_button_setting();
			}
		});
		
		mode_3_button[2].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				button_num = 2;
				mode_3_button_setting();
			}
		});
		
		mode_3_button[3].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				button_num = 3;
				mode_3_button_setting();
			}
		});
		
		mode_3_button[4].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				button_num = 4;
				mode_3_button_setting();
			}
		});
		
		mode_3_button[5].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				button_num = 5;
				mode_3_button_setting();
			}
		});
		
		mode_3_button[6].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				button_num = 6;
				mode_3_button_setting();
			}
		});
		
		mode_3_button[7].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				button_num = 7;
				mode_3_button_setting();
			}
		});
		
		mode_3_button[8].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				button_num = 8;
				mode_3_button_setting();
			}
		});

		mode_3_button[9].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				button_num = 9;
				mode_3_button_setting();
			}
		});
		
		mode_3_button[10].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				button_num = 10;
				mode_3_button_setting();
			}
		});
		
		mode_3_button[11].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				button_num = 11;
				mode_3_button_setting();
			}
		});
		
		mode_3_button[12].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				button_num = 12;
				mode_3_button_setting();
			}
		});
		
		mode_3_button[13].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				button_num = 13;
				mode_3_button_setting();
			}
		});
		
		mode_3_button[14].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				button_num = 14;
				mode_3_button_setting();
			}
		});
		
		mode_3_button[15].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				button_num = 15;
				mode_3_button_setting();
			}
		});

		mode_3_button[16].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				button_num = 16;
				mode_3_button_setting();
			}
		});
		
		mode_3_button[17].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				button_num = 17;
				mode_3_button_setting();
			}
		});
		
		mode_3_button[18].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				button_num = 18;
				mode_3_button_setting();
			}
		});
		
		mode_3_button[19].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				button_num = 19;
				mode_3_button_setting();
			}
		});
		
		mode_3_button[20].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				button_num = 20;
				mode_3_button_setting();
			}
		});
	}
	
	/**
	 * Same tap logic with board 3's limits. 10 matches (20 / 2) win, 8 misses lose, and the
	 * warning shows at 7.
	 */
	private void mode_3_button_setting(){
		if(mode_3_text[button_num].getVisibility() == View.INVISIBLE && back_menu.getVisibility() == View.GONE && touch_stop == false){
			if(speaker_switch == 0){
				streamId = sound.play(button_load, 1, 1, 0, 0, 1);
			}
			
			if(one_open == false){
				first_card_num = Integer.parseInt(mode_3_text[button_num].getText().toString());
				mode_3_text[button_num].setVisibility(View.VISIBLE);
				mode_3_image[button_num].setImageResource(image_zip_normal[first_card_num-1]);
				open_card_1 = button_num;

				one_open = true;
			}else{
				second_card_num = Integer.parseInt(mode_3_text[button_num].getText().toString());
				mode_3_text[button_num].setVisibility(View.VISIBLE);
				mode_3_image[button_num].setImageResource(image_zip_normal[second_card_num-1]);
				open_card_2 = button_num;

				one_open = false;
				
				System.out.println(first_card_num+", "+second_card_num);
				
				if(first_card_num == second_card_num){
					mode_3_image[open_card_1].setImageResource(image_zip_good[first_card_num-1]);
					mode_3_image[open_card_2].setImageResource(image_zip_good[second_card_num-1]);
					
					success_count_int++;
					if(success_count_int == 10){
						result_success_view();
					}
				}else{
					fail_count_int++;
					
					if(fail_count_int == 8){
						result_fail_view();
					}else if(fail_count_int == 7){
						fail_count.setText("기회가 한번밖에 남지 않았습니다.");
					}else{
						fail_count.setText(fail_count_int+"번 실패하셨습니다.");
					}
					
					fail_handle();
				}
			}
		}
	}
	
	/**
	 * Same binding for the 30 slots of board 4.
	 */
	private void mode_4_button(){
		mode_4_button[1].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				button_num = 1;
				mode_4_button_setting();
			}
		});
		
		mode_4_button[2].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				button_num = 2;
				mode_4_button_setting();
			}
		});
		
		mode_4_button[3].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				button_num = 3;
				mode_4_button_setting();
			}
		});
		
		mode_4_button[4].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				button_num = 4;
				mode_4_button_setting();
			}
		});
		
		mode_4_button[5].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				button_num = 5;
				mode_4_button_setting();
			}
		});
		
		mode_4_button[6].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				button_num = 6;
				mode_4_button_setting();
			}
		});
		
		mode_4_button[7].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				button_num = 7;
				mode_4_button_setting();
			}
		});
		
		mode_4_button[8].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				button_num = 8;
				mode_4_button_setting();
			}
		});

		mode_4_button[9].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				button_num = 9;
				mode_4_button_setting();
			}
		});
		
		mode_4_button[10].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				button_num = 10;
				mode_4_button_setting();
			}
		});
		
		mode_4_button[11].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				button_num = 11;
				mode_4_button_setting();
			}
		});
		
		mode_4_button[12].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				button_num = 12;
				mode_4_button_setting();
			}
		});
		
		mode_4_button[13].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				button_num = 13;
				mode_4_button_setting();
			}
		});
		
		mode_4_button[14].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				button_num = 14;
				mode_4_button_setting();
			}
		});
		
		mode_4_button[15].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				button_num = 15;
				mode_4_button_setting();
			}
		});

		mode_4_button[16].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				button_num = 16;
				mode_4_button_setting();
			}
		});
		
		mode_4_button[17].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				button_num = 17;
				mode_4_button_setting();
			}
		});
		
		mode_4_button[18].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				button_num = 18;
				mode_4_button_setting();
			}
		});
		
		mode_4_button[19].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				button_num = 19;
				mode_4_button_setting();
			}
		});
		
		mode_4_button[20].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				button_num = 20;
				mode_4_button_setting();
			}
		});

		mode_4_button[21].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				button_num = 21;
				mode_4_button_setting();
			}
		});
		
		mode_4_button[22].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				button_num = 22;
				mode_4_button_setting();
			}
		});
		
		mode_4_button[23].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				button_num = 23;
				mode_4_button_setting();
			}
		});
		
		mode_4_button[24].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				button_num = 24;
				mode_4_button_setting();
			}
		});
		
		mode_4_button[25].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				button_num = 25;
				mode_4_button_setting();
			}
		});
		
		mode_4_button[26].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				button_num = 26;
				mode_4_button_setting();
			}
		});

		mode_4_button[27].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				button_num = 27;
				mode_4_button_setting();
			}
		});
		
		mode_4_button[28].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				button_num = 28;
				mode_4_button_setting();
			}
		});
		
		mode_4_button[29].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				button_num = 29;
				mode_4_button_setting();
			}
		});
		
		mode_4_button[30].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				button_num = 30;
				mode_4_button_setting();
			}
		});
	}
	
	/**
	 * Same tap logic with board 4's limits. 15 matches (30 / 2) win, 10 misses lose, and the
	 * warning shows at 9. Card numbers here reach 15, the last entry of each image array.
	 */
	private void mode_4_button_setting(){
		if(mode_4_text[button_num].getVisibility() == View.INVISIBLE && back_menu.getVisibility() == View.GONE && touch_stop == false){
			if(speaker_switch == 0){
				streamId = sound.play(button_load, 1, 1, 0, 0, 1);
			}
			
			if(one_open == false){
				first_card_num = Integer.parseInt(mode_4_text[button_num].getText().toString());
				mode_4_text[button_num].setVisibility(View.VISIBLE);
				mode_4_image[button_num].setImageResource(image_zip_normal[first_card_num-1]);
				open_card_1 = button_num;

				one_open = true;
			}else{
				second_card_num = Integer.parseInt(mode_4_text[button_num].getText().toString());
				mode_4_text[button_num].setVisibility(View.VISIBLE);
				mode_4_image[button_num].setImageResource(image_zip_normal[second_card_num-1]);
				open_card_2 = button_num;

				one_open = false;
				
				System.out.println(first_card_num+", "+second_card_num);
				
				if(first_card_num == second_card_num){
					mode_4_image[open_card_1].setImageResource(image_zip_good[first_card_num-1]);
					mode_4_image[open_card_2].setImageResource(image_zip_good[second_card_num-1]);
					
					success_count_int++;
					if(success_count_int == 15){
						result_success_view();
					}
				}else{
					fail_count_int++;
					
					if(fail_count_int == 10){
						result_fail_view();
					}else if(fail_count_int == 9){
						fail_count.setText("기회가 한번밖에 남지 않았습니다.");
					}else{
						fail_count.setText(fail_count_int+"번 실패하셨습니다.");
					}
					
					fail_handle();
				}
			}
		}
	}
	
	
	// 틀린 두 카드를 표시한 뒤 1초 후 다시 뒤집음
	private void fail_handle(){
		// Paints the missed pair with the bad faces, using the stored numbers and slot indexes.
		// open_card_1 and open_card_2 still describe this pair when the flip-back runs, because
		// touch_stop blocks every tap until then.
		if(mode[1]){
			mode_1_image[open_card_1].setImageResource(image_zip_bad[first_card_num-1]);
			mode_1_image[open_card_2].setImageResource(image_zip_bad[second_card_num-1]);
		}else if(mode[2]){
			mode_2_image[open_card_1].setImageResource(image_zip_bad[first_card_num-1]);
			mode_2_image[open_card_2].setImageResource(image_zip_bad[second_card_num-1]);
		}else if(mode[3]){
			mode_3_image[open_card_1].setImageResource(image_zip_bad[first_card_num-1]);
			mode_3_image[open_card_2].setImageResource(image_zip_bad[second_card_num-1]);
		}else if(mode[4]){
			mode_4_image[open_card_1].setImageResource(image_zip_bad[first_card_num-1]);
			mode_4_image[open_card_2].setImageResource(image_zip_bad[second_card_num-1]);
		}
		
		// Set before the message is scheduled, so nothing between now and the flip-back can open
		// another card.
		touch_stop = true;
		
		// A Handler built without a Looper binds to the current thread's looper. This method runs
		// from a click, so handleMessage runs on the main thread and may change views. Each miss
		// replaces the field with a new Handler.
		fail_handler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				
				// Turns both cards face down again, with the back image and INVISIBLE text, so
				// they can be tapped later. Only then is touch_stop lifted.
				if(mode[1]){
					mode_1_image[open_card_1].setImageResource(R.drawable.main_button);
					mode_1_image[open_card_2].setImageResource(R.drawable.main_button);

					mode_1_text[open_card_1].setVisibility(View.INVISIBLE);
					mode_1_text[open_card_2].setVisibility(View.INVISIBLE);
				}else if(mode[2]){
					mode_2_image[open_card_1].setImageResource(R.drawable.main_button);
					mode_2_image[open_card_2].setImageResource(R.drawable.main_button);

					mode_2_text[open_card_1].setVisibility(View.INVISIBLE);
					mode_2_text[open_card_2].setVisibility(View.INVISIBLE);
				}else if(mode[3]){
					mode_3_image[open_card_1].setImageResource(R.drawable.main_button);
					mode_3_image[open_card_2].setImageResource(R.drawable.main_button);

					mode_3_text[open_card_1].setVisibility(View.INVISIBLE);
					mode_3_text[open_card_2].setVisibility(View.INVISIBLE);
				}else if(mode[4]){
					mode_4_image[open_card_1].setImageResource(R.drawable.main_button);
					mode_4_image[open_card_2].setImageResource(R.drawable.main_button);

					mode_4_text[open_card_1].setVisibility(View.INVISIBLE);
					mode_4_text[open_card_2].setVisibility(View.INVISIBLE);
				}
				
				touch_stop = false;
			}
		};
		
		// what = 0 is the code the new-game and exit buttons remove, so a pending flip-back cannot
		// act on a freshly dealt board.
		fail_handler.sendEmptyMessageDelayed(0, 1000);
	}
	
	/**
	 * Wires the pause menu shown by onBackPressed. Continue only closes it. New game redeals the
	 * active board, and exit returns to the main menu. Both of those cancel the preview countdown
	 * and any pending flip-back before changing the board.
	 */
	private void back_menu_setting(){
		continue_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Hiding the pause menu is enough to resume, since the tap handlers check only its
				// visibility.
				back_menu.setVisibility(View.GONE);
			}
		});
		
		new_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The running preview is stopped first, so its remaining ticks cannot hide markers
				// or cards of the new deal.
				count_timer.cancel();
				
				back_menu.setVisibility(View.GONE);

				// fail_handler stays null until the first miss.
				if(fail_handler != null){
					fail_handler.removeMessages(0); 
				}
				
				// Cleared here because the removed flip-back message was the one that would have
				// cleared it.
				touch_stop = false;
				
				// Rebuilds the active board with the same steps as its mode button, except for
				// music and header text. include_all_GONE also hides this pause menu and any
				// result overlay.
				if(mode[1]){
					include_all_GONE();

					value = 4;
					for(int count_reset_num = 1 ; count_reset_num <= value; count_reset_num++){
						mode_1_count[count_reset_num].setVisibility(View.VISIBLE);
					}
					
					mode_include[1].setVisibility(View.VISIBLE);

					mode_1_button();
				}else if(mode[2]){
					include_all_GONE();

					value = 6;
					for(int count_reset_num = 1 ; count_reset_num <= value; count_reset_num++){
						mode_2_count[count_reset_num].setVisibility(View.VISIBLE);
					}
					
					mode_include[2].setVisibility(View.VISIBLE);

					mode_2_button();
				}else if(mode[3]){
					include_all_GONE();

					value = 8;
					for(int count_reset_num = 1 ; count_reset_num <= value; count_reset_num++){
						mode_3_count[count_reset_num].setVisibility(View.VISIBLE);
					}
					
					mode_include[3].setVisibility(View.VISIBLE);

					mode_3_button();
				}else if(mode[4]){
					include_all_GONE();

					value = 10;
					for(int count_reset_num = 1 ; count_reset_num <= value; count_reset_num++){
						mode_4_count[count_reset_num].setVisibility(View.VISIBLE);
					}
					
					mode_include[4].setVisibility(View.VISIBLE);

					mode_4_button();
				}
				
				// Deal and preview follow the board setup, as in the mode buttons. value was just
				// reset, which the countdown needs.
				card_number_setting();
				card_off_timer();
				
				// Both counters reset after dealing. card_number_setting does not read them, so
				// this order does not affect the deal.
				fail_count_int = 0;
				success_count_int = 0;
			}
		});
		
		exit_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Returns to the main menu. It stops the preview, drops a pending flip-back,
				// clears both counters and stops music. mode[] keeps its last value until the next
				// mode button.
				count_timer.cancel();
				include_all_GONE();
				main_button.setVisibility(View.VISIBLE);

				if(fail_handler != null){
					fail_handler.removeMessages(0);
				}
				
				touch_stop = false;
				
				fail_count_int = 0;
				success_count_int = 0;
				
				// A stopped MediaPlayer cannot simply start again. The next mode start releases
				// this player and creates a new one.
				music.stop();
			}
		});
	}
	
	/**
	 * Shows the overlay with a fixed background color and the win text, then attaches its buttons.
	 */
	private void result_success_view(){
		result_bg.setBackgroundColor(Color.parseColor("#98cb4a"));
		result_text.setText(R.string.result_good);
		
		result_view.setVisibility(View.VISIBLE);
		
		result_button();
	}
	
	/**
	 * Same overlay with its own fixed color and the lose text.
	 */
	private void result_fail_view(){
		result_bg.setBackgroundColor(Color.parseColor("#f15f74"));
		result_text.setText(R.string.result_bad);
		
		result_view.setVisibility(View.VISIBLE);
		
		result_button();
	}
	
	/**
	 * Attaches the overlay's buttons each time the overlay appears, and setOnClickListener
	 * replaces the earlier listener. New game and exit repeat the pause-menu actions of the same
	 * names.
	 */
	private void result_button(){
		result_new_game.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				count_timer.cancel();
				
				// Hidden explicitly here. include_all_GONE in the chosen branch hides it again
				// along with the other layers.
				result_view.setVisibility(View.GONE);

				if(fail_handler != null){
					fail_handler.removeMessages(0); 
				}
				
				touch_stop = false;
				
				if(mode[1]){
					include_all_GONE();

					value = 4;
					for(int count_reset_num = 1 ; count_reset_num <= value; count_reset_num++){
						mode_1_count[count_reset_num].setVisibility(View.VISIBLE);
					}
					
					mode_include[1].setVisibility(View.VISIBLE);

					mode_1_button();
				}else if(mode[2]){
					include_all_GONE();

					value = 6;
					for(int count_reset_num = 1 ; count_reset_num <= value; count_reset_num++){
						mode_2_count[count_reset_num].setVisibility(View.VISIBLE);
					}
					
					mode_include[2].setVisibility(View.VISIBLE);

					mode_2_button();
				}else if(mode[3]){
					include_all_GONE();

					value = 8;
					for(int count_reset_num = 1 ; count_reset_num <= value; count_reset_num++){
						mode_3_count[count_reset_num].setVisibility(View.VISIBLE);
					}
					
					mode_include[3].setVisibility(View.VISIBLE);

					mode_3_button();
				}else if(mode[4]){
					include_all_GONE();

					value = 10;
					for(int count_reset_num = 1 ; count_reset_num <= value; count_reset_num++){
						mode_4_count[count_reset_num].setVisibility(View.VISIBLE);
					}
					
					mode_include[4].setVisibility(View.VISIBLE);

					mode_4_button();
				}
				
				// Same order as the pause menu's new game: board shown, then deal, then preview.
				card_number_setting();
				card_off_timer();
				
				fail_count_int = 0;
				success_count_int = 0;
				
				// Both log lines print after the reset, so they show 0.
				System.out.println("성공 카운트"+success_count_int);
				System.out.println("실패 카운트"+fail_count_int);
			}
		});
		
		result_exit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Same steps as the pause menu's exit: stop the preview, return to the menu, drop
				// a pending flip-back, reset the counters and stop music.
				count_timer.cancel();
				
				include_all_GONE();
				main_button.setVisibility(View.VISIBLE);

				if(fail_handler != null){
					fail_handler.removeMessages(0);
				}
				
				touch_stop = false;
				
				fail_count_int = 0;
				success_count_int = 0;
				
				music.stop();
				
				System.out.println("성공 카운트"+success_count_int);
				System.out.println("실패 카운트"+fail_count_int);
			}
		});
	}
	
	/**
	 * Looks up every view of activity_main and stores it in the fields. The casts assume the
	 * layout declares each id with that view type.
	 */
	private void view(){
		main_button = findViewById(R.id.main_button_layout);
		
		mode_button[1] = (RelativeLayout) findViewById(R.id.mode_1_button);
		mode_include[1] = findViewById(R.id.mode_1_layout);
		
		mode_button[2] = (RelativeLayout) findViewById(R.id.mode_2_button);
		mode_include[2] = findViewById(R.id.mode_2_layout);
		
		mode_button[3] = (RelativeLayout) findViewById(R.id.mode_3_button);
		mode_include[3] = findViewById(R.id.mode_3_layout);
		
		mode_button[4] = (RelativeLayout) findViewById(R.id.mode_4_button);
		mode_include[4] = findViewById(R.id.mode_4_layout);
		
		back_menu = findViewById(R.id.back_menu_layout);
		
		speaker = (ImageView) findViewById(R.id.speaker_xml); // 환경설정용 버튼중 스피커 버튼 뷰
		
		continue_button = (ImageView) findViewById(R.id.game_continue_button_xml);
		new_button = (ImageView) findViewById(R.id.game_new_button_xml);
		exit_button = (ImageView) findViewById(R.id.game_exit_button_xml);
		
		result_view = findViewById(R.id.result_layout);
		result_bg = (RelativeLayout) findViewById(R.id.result_bg_xml);
		result_text = (TextView) findViewById(R.id.result_text_xml);
		result_new_game = (RelativeLayout) findViewById(R.id.result_new_game_xml);
		result_exit = (RelativeLayout) findViewById(R.id.result_exit_game_xml);
		
		mode_level_text = (TextView) findViewById(R.id.mode_level_text_xml);
		mode_notice_text = (TextView) findViewById(R.id.mode_notice_text_xml);
		
		fail_count = (TextView) findViewById(R.id.fail_count_xml);
		
		// Views for all four boards are looked up at once, hidden or not, so switching modes needs
		// no further lookups.
		mode_1_view();
		mode_2_view();
		mode_3_view();
		mode_4_view();
	}
	
	/**
	 * Fills slots 1 to 6 of board 1's arrays from ids numbered the same. Slot 0 stays null, and
	 * every loop and listener starts at index 1.
	 */
	private void mode_1_view(){
		mode_1_button[1] = (RelativeLayout) findViewById(R.id.mode_1_button_1);
		mode_1_button[2] = (RelativeLayout) findViewById(R.id.mode_1_button_2);
		mode_1_button[3] = (RelativeLayout) findViewById(R.id.mode_1_button_3);
		mode_1_button[4] = (RelativeLayout) findViewById(R.id.mode_1_button_4);
		mode_1_button[5] = (RelativeLayout) findViewById(R.id.mode_1_button_5);
		mode_1_button[6] = (RelativeLayout) findViewById(R.id.mode_1_button_6);
		
		mode_1_text[1] = (TextView) findViewById(R.id.mode_1_card_text_1);
		mode_1_text[2] = (TextView) findViewById(R.id.mode_1_card_text_2);
		mode_1_text[3] = (TextView) findViewById(R.id.mode_1_card_text_3);
		mode_1_text[4] = (TextView) findViewById(R.id.mode_1_card_text_4);
		mode_1_text[5] = (TextView) findViewById(R.id.mode_1_card_text_5);
		mode_1_text[6] = (TextView) findViewById(R.id.mode_1_card_text_6);

		mode_1_image[1] = (ImageView) findViewById(R.id.mode_1_button_image_1);
		mode_1_image[2] = (ImageView) findViewById(R.id.mode_1_button_image_2);
		mode_1_image[3] = (ImageView) findViewById(R.id.mode_1_button_image_3);
		mode_1_image[4] = (ImageView) findViewById(R.id.mode_1_button_image_4);
		mode_1_image[5] = (ImageView) findViewById(R.id.mode_1_button_image_5);
		mode_1_image[6] = (ImageView) findViewById(R.id.mode_1_button_image_6);
		
		// Four markers, one for each preview tick on this board.
		mode_1_count[1] = (RelativeLayout) findViewById(R.id.mode_1_count_1);
		mode_1_count[2] = (RelativeLayout) findViewById(R.id.mode_1_count_2);
		mode_1_count[3] = (RelativeLayout) findViewById(R.id.mode_1_count_3);
		mode_1_count[4] = (RelativeLayout) findViewById(R.id.mode_1_count_4);
	}
	
	/**
	 * Fills slots 1 to 12 of board 2 and its six markers, in the same way.
	 */
	private void mode_2_view(){
		mode_2_button[1] = (RelativeLayout) findViewById(R.id.mode_2_button_1);
		mode_2_button[2] = (RelativeLayout) findViewById(R.id.mode_2_button_2);
		mode_2_button[3] = (RelativeLayout) findViewById(R.id.mode_2_button_3);
		mode_2_button[4] = (RelativeLayout) findViewById(R.id.mode_2_button_4);
		mode_2_button[5] = (RelativeLayout) findViewById(R.id.mode_2_button_5);
		mode_2_button[6] = (RelativeLayout) findViewById(R.id.mode_2_button_6);
		mode_2_button[7] = (RelativeLayout) findViewById(R.id.mode_2_button_7);
		mode_2_button[8] = (RelativeLayout) findViewById(R.id.mode_2_button_8);
		mode_2_button[9] = (RelativeLayout) findViewById(R.id.mode_2_button_9);
		mode_2_button[10] = (RelativeLayout) findViewById(R.id.mode_2_button_10);
		mode_2_button[11] = (RelativeLayout) findViewById(R.id.mode_2_button_11);
		mode_2_button[12] = (RelativeLayout) findViewById(R.id.mode_2_button_12);
		
		mode_2_text[1] = (TextView) findViewById(R.id.mode_2_card_text_1);
		mode_2_text[2] = (TextView) findViewById(R.id.mode_2_card_text_2);
		mode_2_text[3] = (TextView) findViewById(R.id.mode_2_card_text_3);
		mode_2_text[4] = (TextView) findViewById(R.id.mode_2_card_text_4);
		mode_2_text[5] = (TextView) findViewById(R.id.mode_2_card_text_5);
		mode_2_text[6] = (TextView) findViewById(R.id.mode_2_card_text_6);
		mode_2_text[7] = (TextView) findViewById(R.id.mode_2_card_text_7);
		mode_2_text[8] = (TextView) findViewById(R.id.mode_2_card_text_8);
		mode_2_text[9] = (TextView) findViewById(R.id.mode_2_card_text_9);
		mode_2_text[10] = (TextView) findViewById(R.id.mode_2_card_text_10);
		mode_2_text[11] = (TextView) findViewById(R.id.mode_2_card_text_11);
		mode_2_text[12] = (TextView) findViewById(R.id.mode_2_card_text_12);
		
		mode_2_image[1] = (ImageView) findViewById(R.id.mode_2_button_image_1);
		mode_2_image[2] = (ImageView) findViewById(R.id.mode_2_button_image_2);
		mode_2_image[3] = (ImageView) findViewById(R.id.mode_2_button_image_3);
		mode_2_image[4] = (ImageView) findViewById(R.id.mode_2_button_image_4);
		mode_2_image[5] = (ImageView) findViewById(R.id.mode_2_button_image_5);
		mode_2_image[6] = (ImageView) findViewById(R.id.mode_2_button_image_6);
		mode_2_image[7] = (ImageView) findViewById(R.id.mode_2_button_image_7);
		mode_2_image[8] = (ImageView) findViewById(R.id.mode_2_button_image_8);
		mode_2_image[9] = (ImageView) findViewById(R.id.mode_2_button_image_9);
		mode_2_image[10] = (ImageView) findViewById(R.id.mode_2_button_image_10);
		mode_2_image[11] = (ImageView) findViewById(R.id.mode_2_button_image_11);
		mode_2_image[12] = (ImageView) findViewById(R.id.mode_2_button_image_12);
		
		mode_2_count[1] = (RelativeLayout) findViewById(R.id.mode_2_count_1);
		mode_2_count[2] = (RelativeLayout) findViewById(R.id.mode_2_count_2);
		mode_2_count[3] = (RelativeLayout) findViewById(R.id.mode_2_count_3);
		mode_2_count[4] = (RelativeLayout) findViewById(R.id.mode_2_count_4);
		mode_2_count[5] = (RelativeLayout) findViewById(R.id.mode_2_count_5);
		mode_2_count[6] = (RelativeLayout) findViewById(R.id.mode_2_count_6);
	}
	
	/**
	 * Fills slots 1 to 20 of board 3 and its eight markers, in the same way.
	 */
	private void mode_3_view(){
		mode_3_button[1] = (RelativeLayout) findViewById(R.id.mode_3_button_1);
		mode_3_button[2] = (RelativeLayout) findViewById(R.id.mode_3_button_2);
		mode_3_button[3] = (RelativeLayout) findViewById(R.id.mode_3_button_3);
		mode_3_button[4] = (RelativeLayout) findViewById(R.id.mode_3_button_4);
		mode_3_button[5] = (RelativeLayout) findViewById(R.id.mode_3_button_5);
		mode_3_button[6] = (RelativeLayout) findViewById(R.id.mode_3_button_6);
		mode_3_button[7] = (RelativeLayout) findViewById(R.id.mode_3_button_7);
		mode_3_button[8] = (RelativeLayout) findViewById(R.id.mode_3_button_8);
		mode_3_button[9] = (RelativeLayout) findViewById(R.id.mode_3_button_9);
		mode_3_button[10] = (RelativeLayout) findViewById(R.id.mode_3_button_10);
		mode_3_button[11] = (RelativeLayout) findViewById(R.id.mode_3_button_11);
		mode_3_button[12] = (RelativeLayout) findViewById(R.id.mode_3_button_12);
		mode_3_button[13] = (RelativeLayout) findViewById(R.id.mode_3_button_13);
		mode_3_button[14] = (RelativeLayout) findViewById(R.id.mode_3_button_14);
		mode_3_button[15] = (RelativeLayout) findViewById(R.id.mode_3_button_15);
		mode_3_button[16] = (RelativeLayout) findViewById(R.id.mode_3_button_16);
		mode_3_button[17] = (RelativeLayout) findViewById(R.id.mode_3_button_17);
		mode_3_button[18] = (RelativeLayout) findViewById(R.id.mode_3_button_18);
		mode_3_button[19] = (RelativeLayout) findViewById(R.id.mode_3_button_19);
		mode_3_button[20] = (RelativeLayout) findViewById(R.id.mode_3_button_20);
		
		mode_3_text[1] = (TextView) findViewById(R.id.mode_3_card_text_1);
		mode_3_text[2] = (TextView) findViewById(R.id.mode_3_card_text_2);
		mode_3_text[3] = (TextView) findViewById(R.id.mode_3_card_text_3);
		mode_3_text[4] = (TextView) findViewById(R.id.mode_3_card_text_4);
		mode_3_text[5] = (TextView) findViewById(R.id.mode_3_card_text_5);
		mode_3_text[6] = (TextView) findViewById(R.id.mode_3_card_text_6);
		mode_3_text[7] = (TextView) findViewById(R.id.mode_3_card_text_7);
		mode_3_text[8] = (TextView) findViewById(R.id.mode_3_card_text_8);
		mode_3_text[9] = (TextView) findViewById(R.id.mode_3_card_text_9);
		mode_3_text[10] = (TextView) findViewById(R.id.mode_3_card_text_10);
		mode_3_text[11] = (TextView) findViewById(R.id.mode_3_card_text_11);
		mode_3_text[12] = (TextView) findViewById(R.id.mode_3_card_text_12);
		mode_3_text[13] = (TextView) findViewById(R.id.mode_3_card_text_13);
		mode_3_text[14] = (TextView) findViewById(R.id.mode_3_card_text_14);
		mode_3_text[15] = (TextView) findViewById(R.id.mode_3_card_text_15);
		mode_3_text[16] = (TextView) findViewById(R.id.mode_3_card_text_16);
		mode_3_text[17] = (TextView) findViewById(R.id.mode_3_card_text_17);
		mode_3_text[18] = (TextView) findViewById(R.id.mode_3_card_text_18);
		mode_3_text[19] = (TextView) findViewById(R.id.mode_3_card_text_19);
		mode_3_text[20] = (TextView) findViewById(R.id.mode_3_card_text_20);
		
		mode_3_image[1] = (ImageView) findViewById(R.id.mode_3_button_image_1);
		mode_3_image[2] = (ImageView) findViewById(R.id.mode_3_button_image_2);
		mode_3_image[3] = (ImageView) findViewById(R.id.mode_3_button_image_3);
		mode_3_image[4] = (ImageView) findViewById(R.id.mode_3_button_image_4);
		mode_3_image[5] = (ImageView) findViewById(R.id.mode_3_button_image_5);
		mode_3_image[6] = (ImageView) findViewById(R.id.mode_3_button_image_6);
		mode_3_image[7] = (ImageView) findViewById(R.id.mode_3_button_image_7);
		mode_3_image[8] = (ImageView) findViewById(R.id.mode_3_button_image_8);
		mode_3_image[9] = (ImageView) findViewById(R.id.mode_3_button_image_9);
		mode_3_image[10] = (ImageView) findViewById(R.id.mode_3_button_image_10);
		mode_3_image[11] = (ImageView) findViewById(R.id.mode_3_button_image_11);
		mode_3_image[12] = (ImageView) findViewById(R.id.mode_3_button_image_12);
		mode_3_image[13] = (ImageView) findViewById(R.id.mode_3_button_image_13);
		mode_3_image[14] = (ImageView) findViewById(R.id.mode_3_button_image_14);
		mode_3_image[15] = (ImageView) findViewById(R.id.mode_3_button_image_15);
		mode_3_image[16] = (ImageView) findViewById(R.id.mode_3_button_image_16);
		mode_3_image[17] = (ImageView) findViewById(R.id.mode_3_button_image_17);
		mode_3_image[18] = (ImageView) findViewById(R.id.mode_3_button_image_18);
		mode_3_image[19] = (ImageView) findViewById(R.id.mode_3_button_image_19);
		mode_3_image[20] = (ImageView) findViewById(R.id.mode_3_button_image_20);

		mode_3_count[1] = (RelativeLayout) findViewById(R.id.mode_3_count_1);
		mode_3_count[2] = (RelativeLayout) findViewById(R.id.mode_3_count_2);
		mode_3_count[3] = (RelativeLayout) findViewById(R.id.mode_3_count_3);
		mode_3_count[4] = (RelativeLayout) findViewById(R.id.mode_3_count_4);
		mode_3_count[5] = (RelativeLayout) findViewById(R.id.mode_3_count_5);
		mode_3_count[6] = (RelativeLayout) findViewById(R.id.mode_3_count_6);
		mode_3_count[7] = (RelativeLayout) findViewById(R.id.mode_3_count_7);
		mode_3_count[8] = (RelativeLayout) findViewById(R.id.mode_3_count_8);
	}
	
	/**
	 * Fills slots 1 to 30 of board 4 and its ten markers, in the same way.
	 */
	private void mode_4_view(){
		mode_4_button[1] = (RelativeLayout) findViewById(R.id.mode_4_button_1);
		mode_4_button[2] = (RelativeLayout) findViewById(R.id.mode_4_button_2);
		mode_4_button[3] = (RelativeLayout) findViewById(R.id.mode_4_button_3);
		mode_4_button[4] = (RelativeLayout) findViewById(R.id.mode_4_button_4);
		mode_4_button[5] = (RelativeLayout) findViewById(R.id.mode_4_button_5);
		mode_4_button[6] = (RelativeLayout) findViewById(R.id.mode_4_button_6);
		mode_4_button[7] = (RelativeLayout) findViewById(R.id.mode_4_button_7);
		mode_4_button[8] = (RelativeLayout) findViewById(R.id.mode_4_button_8);
		mode_4_button[9] = (RelativeLayout) findViewById(R.id.mode_4_button_9);
		mode_4_button[10] = (RelativeLayout) findViewById(R.id.mode_4_button_10);
		mode_4_button[11] = (RelativeLayout) findViewById(R.id.mode_4_button_11);
		mode_4_button[12] = (RelativeLayout) findViewById(R.id.mode_4_button_12);
		mode_4_button[13] = (RelativeLayout) findViewById(R.id.mode_4_button_13);
		mode_4_button[14] = (RelativeLayout) findViewById(R.id.mode_4_button_14);
		mode_4_button[15] = (RelativeLayout) findViewById(R.id.mode_4_button_15);
		mode_4_button[16] = (RelativeLayout) findViewById(R.id.mode_4_button_16);
		mode_4_button[17] = (RelativeLayout) findViewById(R.id.mode_4_button_17);
		mode_4_button[18] = (RelativeLayout) findViewById(R.id.mode_4_button_18);
		mode_4_button[19] = (RelativeLayout) findViewById(R.id.mode_4_button_19);
		mode_4_button[20] = (RelativeLayout) findViewById(R.id.mode_4_button_20);
		mode_4_button[21] = (RelativeLayout) findViewById(R.id.mode_4_button_21);
		mode_4_button[22] = (RelativeLayout) findViewById(R.id.mode_4_button_22);
		mode_4_button[23] = (RelativeLayout) findViewById(R.id.mode_4_button_23);
		mode_4_button[24] = (RelativeLayout) findViewById(R.id.mode_4_button_24);
		mode_4_button[25] = (RelativeLayout) findViewById(R.id.mode_4_button_25);
		mode_4_button[26] = (RelativeLayout) findViewById(R.id.mode_4_button_26);
		mode_4_button[27] = (RelativeLayout) findViewById(R.id.mode_4_button_27);
		mode_4_button[28] = (RelativeLayout) findViewById(R.id.mode_4_button_28);
		mode_4_button[29] = (RelativeLayout) findViewById(R.id.mode_4_button_29);
		mode_4_button[30] = (RelativeLayout) findViewById(R.id.mode_4_button_30);
		
		mode_4_text[1] = (TextView) findViewById(R.id.mode_4_card_text_1);
		mode_4_text[2] = (TextView) findViewById(R.id.mode_4_card_text_2);
		mode_4_text[3] = (TextView) findViewById(R.id.mode_4_card_text_3);
		mode_4_text[4] = (TextView) findViewById(R.id.mode_4_card_text_4);
		mode_4_text[5] = (TextView) findViewById(R.id.mode_4_card_text_5);
		mode_4_text[6] = (TextView) findViewById(R.id.mode_4_card_text_6);
		mode_4_text[7] = (TextView) findViewById(R.id.mode_4_card_text_7);
		mode_4_text[8] = (TextView) findViewById(R.id.mode_4_card_text_8);
		mode_4_text[9] = (TextView) findViewById(R.id.mode_4_card_text_9);
		mode_4_text[10] = (TextView) findViewById(R.id.mode_4_card_text_10);
		mode_4_text[11] = (TextView) findViewById(R.id.mode_4_card_text_11);
		mode_4_text[12] = (TextView) findViewById(R.id.mode_4_card_text_12);
		mode_4_text[13] = (TextView) findViewById(R.id.mode_4_card_text_13);
		mode_4_text[14] = (TextView) findViewById(R.id.mode_4_card_text_14);
		mode_4_text[15] = (TextView) findViewById(R.id.mode_4_card_text_15);
		mode_4_text[16] = (TextView) findViewById(R.id.mode_4_card_text_16);
		mode_4_text[17] = (TextView) findViewById(R.id.mode_4_card_text_17);
		mode_4_text[18] = (TextView) findViewById(R.id.mode_4_card_text_18);
		mode_4_text[19] = (TextView) findViewById(R.id.mode_4_card_text_19);
		mode_4_text[20] = (TextView) findViewById(R.id.mode_4_card_text_20);
		mode_4_text[21] = (TextView) findViewById(R.id.mode_4_card_text_21);
		mode_4_text[22] = (TextView) findViewById(R.id.mode_4_card_text_22);
		mode_4_text[23] = (TextView) findViewById(R.id.mode_4_card_text_23);
		mode_4_text[24] = (TextView) findViewById(R.id.mode_4_card_text_24);
		mode_4_text[25] = (TextView) findViewById(R.id.mode_4_card_text_25);
		mode_4_text[26] = (TextView) findViewById(R.id.mode_4_card_text_26);
		mode_4_text[27] = (TextView) findViewById(R.id.mode_4_card_text_27);
		mode_4_text[28] = (TextView) findViewById(R.id.mode_4_card_text_28);
		mode_4_text[29] = (TextView) findViewById(R.id.mode_4_card_text_29);
		mode_4_text[30] = (TextView) findViewById(R.id.mode_4_card_text_30);
		
		mode_4_image[1] = (ImageView) findViewById(R.id.mode_4_button_image_1);
		mode_4_image[2] = (ImageView) findViewById(R.id.mode_4_button_image_2);
		mode_4_image[3] = (ImageView) findViewById(R.id.mode_4_button_image_3);
		mode_4_image[4] = (ImageView) findViewById(R.id.mode_4_button_image_4);
		mode_4_image[5] = (ImageView) findViewById(R.id.mode_4_button_image_5);
		mode_4_image[6] = (ImageView) findViewById(R.id.mode_4_button_image_6);
		mode_4_image[7] = (ImageView) findViewById(R.id.mode_4_button_image_7);
		mode_4_image[8] = (ImageView) findViewById(R.id.mode_4_button_image_8);
		mode_4_image[9] = (ImageView) findViewById(R.id.mode_4_button_image_9);
		mode_4_image[10] = (ImageView) findViewById(R.id.mode_4_button_image_10);
		mode_4_image[11] = (ImageView) findViewById(R.id.mode_4_button_image_11);
		mode_4_image[12] = (ImageView) findViewById(R.id.mode_4_button_image_12);
		mode_4_image[13] = (ImageView) findViewById(R.id.mode_4_button_image_13);
		mode_4_image[14] = (ImageView) findViewById(R.id.mode_4_button_image_14);
		mode_4_image[15] = (ImageView) findViewById(R.id.mode_4_button_image_15);
		mode_4_image[16] = (ImageView) findViewById(R.id.mode_4_button_image_16);
		mode_4_image[17] = (ImageView) findViewById(R.id.mode_4_button_image_17);
		mode_4_image[18] = (ImageView) findViewById(R.id.mode_4_button_image_18);
		mode_4_image[19] = (ImageView) findViewById(R.id.mode_4_button_image_19);
		mode_4_image[20] = (ImageView) findViewById(R.id.mode_4_button_image_20);
		mode_4_image[21] = (ImageView) findViewById(R.id.mode_4_button_image_21);
		mode_4_image[22] = (ImageView) findViewById(R.id.mode_4_button_image_22);
		mode_4_image[23] = (ImageView) findViewById(R.id.mode_4_button_image_23);
		mode_4_image[24] = (ImageView) findViewById(R.id.mode_4_button_image_24);
		mode_4_image[25] = (ImageView) findViewById(R.id.mode_4_button_image_25);
		mode_4_image[26] = (ImageView) findViewById(R.id.mode_4_button_image_26);
		mode_4_image[27] = (ImageView) findViewById(R.id.mode_4_button_image_27);
		mode_4_image[28] = (ImageView) findViewById(R.id.mode_4_button_image_28);
		mode_4_image[29] = (ImageView) findViewById(R.id.mode_4_button_image_29);
		mode_4_image[30] = (ImageView) findViewById(R.id.mode_4_button_image_30);
		
		mode_4_count[1] = (RelativeLayout) findViewById(R.id.mode_4_count_1);
		mode_4_count[2] = (RelativeLayout) findViewById(R.id.mode_4_count_2);
		mode_4_count[3] = (RelativeLayout) findViewById(R.id.mode_4_count_3);
		mode_4_count[4] = (RelativeLayout) findViewById(R.id.mode_4_count_4);
		mode_4_count[5] = (RelativeLayout) findViewById(R.id.mode_4_count_5);
		mode_4_count[6] = (RelativeLayout) findViewById(R.id.mode_4_count_6);
		mode_4_count[7] = (RelativeLayout) findViewById(R.id.mode_4_count_7);
		mode_4_count[8] = (RelativeLayout) findViewById(R.id.mode_4_count_8);
		mode_4_count[9] = (RelativeLayout) findViewById(R.id.mode_4_count_9);
		mode_4_count[10] = (RelativeLayout) findViewById(R.id.mode_4_count_10);
	}
	
	// "speaker_switch" 값을 "speaker_setting" 파일에 저장함
	private void speaker_save() {
		SharedPreferences speaker_save = getSharedPreferences(
				"speaker_setting", MODE_PRIVATE);
		SharedPreferences.Editor editor = speaker_save.edit();
		editor.putInt("speaker_vol", speaker_switch);
		// commit writes synchronously before returning, so a later speaker_load reads the new
		// value.
		editor.commit();
	}
	
	private void speaker_load() {
		SharedPreferences speaker_load = getSharedPreferences(
				"speaker_setting", MODE_PRIVATE);
		// With nothing saved yet, the default 0 turns sound on.
		speaker_switch = speaker_load.getInt("speaker_vol", 0);
	}
	
	
	@Override
	public void onPause(){
		// Pausing keeps the playback position, so onResume can continue the same track.
		music.pause();
		
		super.onPause();
	}
	
	@Override
	public void onResume(){
		// Music resumes only when sound is on and the main menu is hidden, that is, while a board,
		// overlay or pause menu is on screen. On the main menu it stays silent, as it is after
		// exit.
		if(speaker_switch == 0 && main_button.getVisibility() == View.GONE){
			music.start();
		}
		
		super.onResume();
	}
	
	//종료 시 타이머와 음악 정리
	@Override
	public void onDestroy() {
		// count_timer stays null if no round was ever started.
		if(count_timer != null){
			count_timer.cancel();
		}

		if (music != null) {
			music.release();
			music = null;
		}
		
		// Frees the click sound and cancels the back-press Timer, which drops any pending reset
		// task.
		sound.release();
		timer.cancel();
		
		super.onDestroy();
	}
	
	//'뒤로'버튼을 눌렀을때
	@Override
	public void onBackPressed() { 
		//전체 레어이웃 중 main_button이 VISIBLE 상태일때만 현재와 같은 액션을 수행함
		if(main_button.getVisibility() == View.VISIBLE){ //백버튼을 눌렀을때 메인화면일경우
		
			//1회 눌렀을때 ( 실행기록 정보 >> finish_cnt:  false )
			if(finish_cnt == false){
				//시스템 TIMER를 활용하여 특정시간 이후에 finish_cnt값을 false로 되돌림
				timer.schedule(new TimerTask() {
					@Override
					public void run() {
						// Runs on the Timer's background thread, three seconds after the first
						// press, and ends the window for a second press.
						finish_cnt = false;
					}
				}, 3000); // 3초후에 처리
				toast.show();//토스트 보여주기
				finish_cnt = true; // finish_cnt를 true값으로 바꾸기
				
			//2회 눌렀을때 ( 실행기록 정보 >> finish_cnt:  true )
			} else { 
				toast.cancel(); // toast를 보여줬던 것을 취소함
				finish(); // 어플 끝내기
			}
		//전체 레어이웃 중 main_button이 VISIBLE 상태가 아닐때만 현재와 같은 액션을 수행함
		} else {
			// Off the main menu, back opens the pause menu instead of leaving. Card taps are then
			// ignored until continue, new game or exit hides it.
			back_menu.setVisibility(View.VISIBLE);
		}
	}
}
