/*
 * Runs the listening screen on top of SpeechService. onCreate starts and binds the service. When
 * the binder arrives, the screen registers as a SpeechPlayer listener and either starts this book
 * or mirrors the reading already going on. Buttons go to the binder and do nothing until it is
 * connected, while the service's callbacks for state, chapter, sentence and missing chapter update
 * the views. Speed, voice and the book being listened to are kept in AppStateStore, and onDestroy
 * removes the listener and unbinds.
 */
package com.evveza.adreader.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.bean.app.TtsConfigBean;
import com.evveza.adreader.service.db.AppStateStore;
import com.evveza.adreader.service.speech.SpeechPlayer;
import com.evveza.adreader.service.speech.SpeechService;
import com.evveza.adreader.view.ToastUtil;

import java.util.List;

import app.ui.binding.SpeechActivityBinding;

/**
 * The listening screen: book and chapter, the sentence being read, and play/pause, previous and
 * next chapter, speed, timer and voice. The reading itself runs in SpeechService, which this
 * screen starts and binds to, so it goes on when the screen closes.
 */
public class SpeechActivity2 extends BaseActivity implements SpeechPlayer.Listener {
    private static final String EXTRA_BOOK_ID = "bookId";
    private static final String EXTRA_CHAPTER_ID = "chapterId";
    private static final String EXTRA_BOOK_NAME = "bookName";
    private static final String EXTRA_FROM = "from";
    private static final String EXTRA_IN_SHELF = "inShelf";
    private static final String EXTRA_TTS_CONFIG = "ttsConfig";

    /** The speeds offered, as the app keeps them (50 is the engine's normal rate). */
    private static final int[] SPEEDS = {25, 50, 75, 100};
    /** The timers offered, in minutes; SpeechPlayer.TIMER_CHAPTER_END stops at the chapter's end. */
    private static final long[] TIMERS = {0, 15, 30, 60, SpeechPlayer.TIMER_CHAPTER_END};

    private SpeechActivityBinding binding;
    /**
     * Null until onServiceConnected and again after the service disconnects. Every control checks
     * it first.
     */
    private SpeechService.SpeechBinder speech;
    private int bookId;
    private int chapterId;
    private String bookName;
    /**
     * Index into TIMERS, starting at 0 (no timer). Each press of the timer button moves it one
     * step.
     */
    private int timerIndex;

    public static void start(Context context, int bookId, int chapterId, String bookName, String from, boolean inShelf, TtsConfigBean ttsConfig) {
        Intent intent = new Intent(context, SpeechActivity2.class);
        intent.putExtra(EXTRA_BOOK_ID, bookId);
        intent.putExtra(EXTRA_CHAPTER_ID, chapterId);
        intent.putExtra(EXTRA_BOOK_NAME, bookName);
        intent.putExtra(EXTRA_FROM, from);
        intent.putExtra(EXTRA_IN_SHELF, inShelf);
        // The voice settings are stored in AppStateStore before the screen opens rather than put
        // in the Intent.
        if (ttsConfig != null) {
            AppStateStore.setTtsConfig(ttsConfig);
        }
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            speech = (SpeechService.SpeechBinder) service;
            speech.addListener(SpeechActivity2.this);
            // Another book, or nothing, being read: this book starts from the chapter given.
            if (speech.getBookId() != bookId || SpeechPlayer.STATE_STOP.equals(speech.getState())) {
                speech.play(bookId, chapterId, bookName);
            } else {
                onChapter(bookId, speech.getChapterId(), speech.getChapterTitle());
                onStateChanged(speech.getState());
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            speech = null;
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SpeechActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Intent intent = getIntent();
        bookId = intent.getIntExtra(EXTRA_BOOK_ID, 0);
        chapterId = intent.getIntExtra(EXTRA_CHAPTER_ID, 0);
        bookName = intent.getStringExtra(EXTRA_BOOK_NAME);
        binding.speechBookNameTv.setText(bookName);
        binding.speechSpeedTv.setText(AppStateStore.getTtsSpeed());
        // Marks this book as the one being listened to and turns the float player on. The close
        // button clears the flag, while back only finishes and leaves the reading going.
        AppStateStore.setTtsBookId(bookId);
        AppStateStore.setTtsFloatViewShown(true);

        binding.speechBackImg.setOnClickListener(v -> finish());
        binding.speechPlayImg.setOnClickListener(v -> togglePlay());
        binding.speechNextImg.setOnClickListener(v -> {
            if (speech != null) speech.next();
        });
        binding.speechPreviousImg.setOnClickListener(v -> {
            if (speech != null) speech.previous();
        });
        binding.speechSpeedImg.setOnClickListener(v -> nextSpeed());
        binding.speechTimingImg.setOnClickListener(v -> nextTimer());
        binding.speechToneImg.setOnClickListener(v -> nextVoice());
        binding.speechCloseImg.setOnClickListener(v -> {
            if (speech != null) speech.stop();
            AppStateStore.setTtsFloatViewShown(false);
            finish();
        });

        Intent service = new Intent(this, SpeechService.class);
        // The service is started before it is bound, so it stays alive after onDestroy unbinds and
        // the reading outlives the screen.
        startService(service);
        bindService(service, connection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This screen is the player; the float player shows on the other screens.
        hideFloatingView();
    }

    @Override
    protected void onDestroy() {
        // The listener is removed before unbinding so the service no longer calls into this
        // finishing screen.
        if (speech != null) {
            speech.removeListener(this);
        }
        unbindService(connection);
        super.onDestroy();
    }

    private void togglePlay() {
        if (speech == null) {
            return;
        }
        String state = speech.getState();
        if (SpeechPlayer.STATE_PLAYING.equals(state)) {
            speech.pause();
        } else if (SpeechPlayer.STATE_PAUSE.equals(state)) {
            speech.resume();
        } else {
            speech.play(bookId, chapterId, bookName);
        }
    }

    private void nextSpeed() {
        if (speech == null) {
            return;
        }
        // Picks the first offered speed above the stored one, wrapping around. For example, 50
        // gives 75, a stored 60 gives 75, and 100 finds nothing larger and goes back to 25.
        int current = Integer.parseInt(AppStateStore.getTtsSpeed());
        int next = SPEEDS[0];
        for (int speed : SPEEDS) {
            if (speed > current) {
                next = speed;
                break;
            }
        }
        speech.setSpeed(next);
        binding.speechSpeedTv.setText(String.valueOf(next));
    }

    private void nextTimer() {
        if (speech == null) {
            return;
        }
        // With five timers the index runs 0, 1, 2, 3, 4, 0: off, 15, 30, 60 minutes, chapter end,
        // then off again.
        timerIndex = (timerIndex + 1) % TIMERS.length;
        long minutes = TIMERS[timerIndex];
        speech.setTimer(minutes);
        // The label shows the chapter title for the chapter-end timer, nothing when off, and
        // otherwise the minutes.
        binding.speechTimingTv.setText(minutes == SpeechPlayer.TIMER_CHAPTER_END ? binding.speechChapterTv.getText()
                : minutes == 0 ? "" : String.valueOf(minutes));
    }

    private void nextVoice() {
        if (speech == null) {
            return;
        }
        List<String> voices = speech.getVoices();
        if (voices.isEmpty()) {
            return;
        }
        // A stored voice missing from the list gives indexOf -1, so the next voice is index 0. The
        // last voice wraps to the first. The label changes only when setVoice reports success.
        int next = (voices.indexOf(AppStateStore.getTtsVoiceName()) + 1) % voices.size();
        if (speech.setVoice(voices.get(next))) {
            binding.speechToneTv.setText(voices.get(next));
        }
    }

    @Override
    public void onStateChanged(String state) {
        binding.speechPlayImg.setSelected(SpeechPlayer.STATE_PLAYING.equals(state));
    }

    @Override
    public void onChapter(int bookId, int chapterId, String title) {
        // Kept so that togglePlay can restart from the chapter the service last reached.
        this.chapterId = chapterId;
        binding.speechChapterTv.setText(title);
        binding.speechChapterPlayingTv.setText(title);
    }

    @Override
    public void onSentence(int chapterId, int index, String sentence) {
        binding.speechReadTv.setText(sentence);
    }

    @Override
    public void onChapterMissing(int bookId, int chapterId) {
        // The chapter could not be had, or the book ends here.
        ToastUtil.show(this, R.string.already_newest_chapter, 0);
    }
}
