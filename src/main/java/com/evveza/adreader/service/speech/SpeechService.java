/*
 * Hosts the book reader as a started and bound service. Screens call SpeechBinder, while the
 * notification and start() send start commands, and both paths end in the same player calls. play
 * makes sure the TTS engine is ready before handing the chapter to SpeechPlayer, whose loader
 * fetches text through loadChapter from the store or the network. The service listens to its own
 * player and turns each state, chapter and sentence into EventBus events, the global playState and
 * the notification, and stays in the foreground only while speech plays. The player exists from
 * onCreate to onDestroy, and every binder and command call relies on it.
 */
package com.evveza.adreader.service.speech;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.pay.ChapterContent;
import com.evveza.adreader.service.api.ChapterApi;
import com.evveza.adreader.service.db.AppStateStore;
import com.evveza.adreader.service.db.ChapterStore;
import com.evveza.adreader.service.event.LoadedSpeechChapterEvent;
import com.evveza.adreader.service.event.SpeechFloatingEvent;
import com.evveza.adreader.service.event.SpeechMessageEvent;
import com.evveza.adreader.service.event.SpeechStateEvent;
import com.evveza.common.YYLog;
import com.evveza.tts.Config;
import com.evveza.tts.TtsEngineListener;
import com.evveza.tts.TtsInitHelper;
import com.evveza.tts.Type;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Listening to a book: reads the chapters aloud through SpeechPlayer while the app is in the
 * background. Screens bind to it (SpeechBinder) to play, pause, resume, stop, change speed and
 * voice and set a timer; the notification's buttons come back as start commands. Its state goes
 * to EvveZaApplication.playState ("iflyPlaying", "iflyPause", "iflyStop"), which the float view
 * and the reader follow, and out as speech events.
 */
public class SpeechService extends Service implements SpeechPlayer.Listener {
    private static final String TAG = "SpeechService";
    private static final String CHANNEL_ID = "speech";
    /**
     * One id serves every state, so each update replaces the notification instead of adding
     * another.
     */
    private static final int NOTIFICATION_ID = 1101;

    /**
     * These are the start-command actions; the notification's buttons carry them, and
     * onStartCommand maps each to one player call.
     */
    public static final String ACTION_PLAY = "com.evveza.adreader.speech.PLAY";
    public static final String ACTION_PAUSE = "com.evveza.adreader.speech.PAUSE";
    public static final String ACTION_RESUME = "com.evveza.adreader.speech.RESUME";
    public static final String ACTION_NEXT = "com.evveza.adreader.speech.NEXT";
    public static final String ACTION_PREVIOUS = "com.evveza.adreader.speech.PREVIOUS";
    public static final String ACTION_STOP = "com.evveza.adreader.speech.STOP";

    public static final String EXTRA_BOOK_ID = "bookId";
    public static final String EXTRA_CHAPTER_ID = "chapterId";
    public static final String EXTRA_BOOK_NAME = "bookName";

    private final SpeechBinder binder = new SpeechBinder();
    /**
     * A single thread, so chapter loads, downloads included, run one after another in the order
     * they were asked for.
     */
    private final ExecutorService loader = Executors.newSingleThreadExecutor();
    private SpeechPlayer player;
    /**
     * Shown in the notification and passed to the download; play never leaves it null.
     */
    private String bookName = "";

    /**
     * What a bound screen drives the reading with.
     */
    public class SpeechBinder extends Binder {
        public SpeechService getService() {
            return SpeechService.this;
        }

        /** Reads the book from the chapter's start. */
        public void play(int bookId, int chapterId, String bookName) {
            // A null sentence list makes play load the chapter's text itself.
            SpeechService.this.play(bookId, chapterId, bookName, null, 0);
        }

        /** Reads the chapter's sentences given, from the sentence given, then the chapters after it. */
        public void play(int bookId, int chapterId, String bookName, List<String> sentences, int fromSentence) {
            SpeechService.this.play(bookId, chapterId, bookName, sentences, fromSentence);
        }

        /**
         * These forward to the player, which already exists because onCreate runs before any bind.
         */
        public void pause() {
            player.pause();
        }

        public void resume() {
            player.resume();
        }

        public void stop() {
            player.stop();
        }

        /**
         * True once the next chapter starts loading; false when neither the chapter nor the
         * catalog names one.
         */
        public boolean next() {
            return player.playNext();
        }

        public boolean previous() {
            return player.playPrevious();
        }

        /** The speed as the app keeps it, 0 to 100 with 50 the engine's normal rate. */
        public void setSpeed(int speed) {
            // Stored as text so that onCreate restores the same value; e.g. 75 becomes rate 1.5.
            AppStateStore.setTtsSpeed(String.valueOf(speed));
            player.setSpeed(toRate(speed));
        }

        /** Speaks with the engine's voice of this name; false when the engine has none such. */
        public boolean setVoice(String name) {
            // The name is saved only when the engine accepted it, so a rejected name is never
            // restored on a later start.
            if (!player.setVoice(name)) {
                return false;
            }
            AppStateStore.setTtsVoiceName(name);
            return true;
        }

        /** The engine's voices. */
        public List<String> getVoices() {
            return TtsInitHelper.getInstance(SpeechService.this).getVoiceNames();
        }

        /** Stops after the minutes given; SpeechPlayer.TIMER_CHAPTER_END stops at the chapter's end, 0 clears. */
        public void setTimer(long minutes) {
            // Positive minutes become milliseconds, e.g. 30 gives 1,800,000; 0 and
            // TIMER_CHAPTER_END (-1) pass through unchanged.
            player.setTimer(minutes > 0 ? minutes * 60_000L : minutes);
        }

        public String getState() {
            return player.getState();
        }

        public boolean isPlaying() {
            return player.isPlaying();
        }

        public int getBookId() {
            return player.getBookId();
        }

        public int getChapterId() {
            return player.getChapterId();
        }

        public String getChapterTitle() {
            return player.getChapterTitle();
        }

        public int getSentenceIndex() {
            return player.getSentenceIndex();
        }

        public List<String> getSentences() {
            return player.getSentences();
        }

        public void addListener(SpeechPlayer.Listener listener) {
            player.addListener(listener);
        }

        public void removeListener(SpeechPlayer.Listener listener) {
            player.removeListener(listener);
        }
    }

    /**
     * Starts reading the book from the chapter, through a start command.
     */
    public static void start(Context context, int bookId, int chapterId, String bookName) {
        // Goes through onStartCommand, so it also starts the service when it is not running.
        Intent intent = new Intent(context, SpeechService.class);
        intent.setAction(ACTION_PLAY);
        intent.putExtra(EXTRA_BOOK_ID, bookId);
        intent.putExtra(EXTRA_CHAPTER_ID, chapterId);
        intent.putExtra(EXTRA_BOOK_NAME, bookName);
        context.startService(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // loadChapter serves as the player's ChapterSource and runs on loader; the service then
        // listens to its own player.
        player = new SpeechPlayer(this, this::loadChapter, loader);
        player.addListener(this);
        // Restores the saved speed; a missing or bad value reads as 50, which is rate 1.0.
        player.setSpeed(toRate(parseSpeed(AppStateStore.getTtsSpeed())));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent gives a null action, which matches no branch, so nothing happens.
        String action = intent == null ? null : intent.getAction();
        if (ACTION_PLAY.equals(action)) {
            // Absent extras read as book 0 and chapter 0; the name may be null, and play turns it
            // into "".
            play(intent.getIntExtra(EXTRA_BOOK_ID, 0), intent.getIntExtra(EXTRA_CHAPTER_ID, 0),
                    intent.getStringExtra(EXTRA_BOOK_NAME), null, 0);
        } else if (ACTION_PAUSE.equals(action)) {
            player.pause();
        } else if (ACTION_RESUME.equals(action)) {
            player.resume();
        } else if (ACTION_NEXT.equals(action)) {
            player.playNext();
        } else if (ACTION_PREVIOUS.equals(action)) {
            player.playPrevious();
        } else if (ACTION_STOP.equals(action)) {
            player.stop();
            // Stop also ends the started service; screens that are still bound keep it alive until
            // they unbind.
            stopSelf();
        }
        // The system does not recreate the service after killing it, so reading never restarts on
        // its own.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // The listener is removed first so that the player's final STOP reaches no service
        // callback during teardown; then the loader is shut down and the engine released.
        player.removeListener(this);
        player.stop();
        loader.shutdown();
        TtsInitHelper.getInstance(this).release();
        super.onDestroy();
    }

    /**
     * Sets the engine up when it is not yet, then reads.
     */
    private void play(int bookId, int chapterId, String bookName, List<String> sentences, int fromSentence) {
        this.bookName = bookName == null ? "" : bookName;
        AppStateStore.setTtsBookId(bookId);
        // Sentences given by the caller skip the load and get an empty title; otherwise the player
        // loads the chapter itself.
        Runnable start = () -> {
            if (sentences != null) {
                player.play(bookId, chapterId, "", sentences, fromSentence);
            } else {
                player.play(bookId, chapterId, fromSentence);
            }
        };
        TtsInitHelper helper = TtsInitHelper.getInstance(this);
        // A ready engine starts reading at once; otherwise the start waits for the result of
        // initEngineOnly.
        if (helper.isReady()) {
            start.run();
            return;
        }
        helper.initEngineOnly(this, new TtsEngineListener() {
            @Override
            public void initSuccess(boolean flag, Config config) {
                if (flag) {
                    // The saved voice is set before the first sentence, so reading starts in it.
                    String voice = AppStateStore.getTtsVoiceName();
                    if (!TextUtils.isEmpty(voice)) {
                        helper.setVoice(voice);
                    }
                    start.run();
                } else {
                    // On failure, stopped-state events are posted and the foreground is dropped,
                    // through the same path the player would use, though the player itself never
                    // started.
                    onStateChanged(SpeechPlayer.STATE_STOP);
                }
            }

            @Override
            public void progress(Type type, int progress) {
            }

            @Override
            public void installEngineFail(String str) {
                YYLog.logE(TAG, str);
            }
        });
    }

    /**
     * The chapter's text: saved, else downloaded (and so saved) first. Runs on the loader.
     */
    private ChapterContent loadChapter(int bookId, int chapterId) {
        // The store comes first; only a missing chapter is downloaded and then read from the store
        // again. If it is still missing, null comes back and the player reports the chapter
        // missing. This runs on the loader, so the download does not block the main thread.
        ChapterContent content = ChapterStore.getChapter(this, bookId, chapterId);
        if (content == null) {
            ChapterApi.instance().downloadChapter(this, bookId, bookName, chapterId, true);
            content = ChapterStore.getChapter(this, bookId, chapterId);
        }
        return content;
    }

    @Override
    public void onStateChanged(String state) {
        // playState is set before the events are posted, so handlers that read it see the new
        // value.
        EvveZaApplication.playState = state;
        EventBus.getDefault().post(new SpeechMessageEvent(state));
        // The floating view gets true only while speaking; pause and stop both send false.
        EventBus.getDefault().post(new SpeechFloatingEvent(SpeechPlayer.STATE_PLAYING.equals(state)));
        if (SpeechPlayer.STATE_STOP.equals(state)) {
            // When stopped, the service leaves the foreground and removes the notification.
            stopForeground(true);
        } else {
            showNotification();
        }
    }

    @Override
    public void onChapter(int bookId, int chapterId, String title) {
        EventBus.getDefault().post(new LoadedSpeechChapterEvent(chapterId));
        // Rebuilds the notification so it shows the new chapter's title.
        showNotification();
    }

    @Override
    public void onSentence(int chapterId, int index, String sentence) {
        // Posted once per sentence, including a sentence spoken again after resume or a speed
        // change.
        EventBus.getDefault().post(new SpeechStateEvent("onSpeakBegin"));
    }

    @Override
    public void onChapterMissing(int bookId, int chapterId) {
        // This only logs; the player itself moves the state to STOP after reporting.
        YYLog.logE(TAG, "no chapter to read after " + bookId + "/" + chapterId);
    }

    /**
     * The playing notification: book, chapter, and buttons that come back as start commands.
     */
    private void showNotification() {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel is created on every update because on O and later a notification needs
            // one; creating the same channel again changes nothing.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        }
        boolean playing = player.isPlaying();
        RemoteViews views = new RemoteViews(getPackageName(), R.layout.notification_speech);
        views.setTextViewText(R.id.book_name, bookName);
        views.setTextViewText(R.id.chapter_name, player.getChapterTitle());
        // While speaking, the button shows pause and sends PAUSE; otherwise it shows play and
        // sends RESUME.
        views.setImageViewResource(R.id.speech_notification_play_img,
                playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        views.setOnClickPendingIntent(R.id.speech_notification_play_img, action(playing ? ACTION_PAUSE : ACTION_RESUME));
        views.setOnClickPendingIntent(R.id.speech_notification_next_img, action(ACTION_NEXT));
        views.setOnClickPendingIntent(R.id.speech_notification_previous_img, action(ACTION_PREVIOUS));
        views.setOnClickPendingIntent(R.id.speech_notification_close_img, action(ACTION_STOP));
        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setCustomContentView(views)
                .setOngoing(playing)
                .setOnlyAlertOnce(true)
                .build();
        // While speaking, the service is held in the foreground. When paused, it leaves the
        // foreground but keeps the notification, which is not ongoing and so can be swiped away.
        if (playing) {
            startForeground(NOTIFICATION_ID, notification);
        } else {
            stopForeground(false);
            manager.notify(NOTIFICATION_ID, notification);
        }
    }

    private PendingIntent action(String action) {
        Intent intent = new Intent(this, SpeechService.class).setAction(action);
        // Each action's hash is its request code, so the four buttons get separate PendingIntents.
        return PendingIntent.getService(this, action.hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    private static int parseSpeed(String speed) {
        try {
            // Integer.parseInt throws NumberFormatException on null just as on non-digits, so both
            // fall back to 50.
            return Integer.parseInt(speed);
        } catch (NumberFormatException e) {
            return 50;
        }
    }

    /** The app's 0..100 speed as the engine's rate, 50 being 1.0. */
    private static float toRate(int speed) {
        // Values under 5 are raised to 5, so the slowest rate is 0.1: 0 gives 0.1, 50 gives 1.0
        // and 100 gives 2.0.
        return Math.max(speed, 5) / 50f;
    }
}
