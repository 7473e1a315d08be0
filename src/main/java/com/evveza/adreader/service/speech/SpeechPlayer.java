/*
 * Splits chapter text into sentences and walks the shared TextToSpeech engine through them. A play
 * call loads text on the loader and posts it back through the handler to startChapter, and
 * speakCurrent then speaks one sentence. The progress listener posts each finish to
 * onUtteranceDone, which advances the index until onChapterEnd finds the neighbouring chapter and
 * plays it. Two fields keep stale work out of this loop: generation drops loads from a superseded
 * play or stop, and currentUtterance drops finishes of any utterance but the latest.
 */
package com.evveza.adreader.service.speech;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.TextUtils;

import com.evveza.adreader.bean.chapter.ChapterInfo;
import com.evveza.adreader.bean.pay.ChapterContent;
import com.evveza.adreader.service.db.ChapterStore;
import com.evveza.tts.TtsInitHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.regex.Pattern;

/**
 * Reads a book aloud for SpeechService: the chapter's sentences go to the speech engine
 * (TtsInitHelper's TextToSpeech) one at a time, in order; when the last is spoken the next
 * chapter is loaded and read. Pause keeps the sentence being spoken, resume speaks it again from
 * its start. A timer stops the reading after a time, or at the end of the chapter. Runs on the
 * main thread; chapters load on the loader given.
 */
public class SpeechPlayer {
    /**
     * These are the state names handed to Listener.onStateChanged and returned by getState;
     * setState compares them with equals, so listeners hear only real changes.
     */
    public static final String STATE_PLAYING = "iflyPlaying";
    public static final String STATE_PAUSE = "iflyPause";
    public static final String STATE_STOP = "iflyStop";

    /** Timer value: stop when the current chapter has been read. */
    public static final long TIMER_CHAPTER_END = -1;

    /**
     * The lookbehind splits just after a sentence-ending mark, so the mark stays with its
     * sentence, and \s* swallows the spaces after it; e.g. "Go. Now!" gives "Go." and "Now!".
     */
    private static final Pattern SENTENCE_END = Pattern.compile("(?<=[.!?。！？…])\\s*");

    /** Gives a chapter's text; may block (runs on the loader). */
    public interface ChapterSource {
        /**
         * A null result, or content with empty text, makes play report onChapterMissing and set
         * STOP.
         */
        ChapterContent load(int bookId, int chapterId);
    }

    /**
     * Every callback loops over a copy of the listener list, so a listener may remove itself while
     * it is being called.
     */
    public interface Listener {
        void onStateChanged(String state);

        void onChapter(int bookId, int chapterId, String title);

        /**
         * Called just before a sentence goes to the engine, and again whenever the same sentence
         * is spoken anew after resume or a speed or voice change.
         */
        void onSentence(int chapterId, int index, String sentence);

        /** The chapter could not be had, or the book has no chapter after it. */
        void onChapterMissing(int bookId, int chapterId);
    }

    private final Context context;
    private final ChapterSource source;
    private final Executor loader;
    /**
     * The engine's progress callbacks and the loader's results are posted to this main-looper
     * handler, so index and state change on the main thread; it also runs the stop timer.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Listener> listeners = new ArrayList<>();

    private String state = STATE_STOP;
    private int bookId;
    private int chapterId;
    private String chapterTitle;
    private List<String> sentences = Collections.emptyList();
    /**
     * Position of the sentence being spoken, kept across pause so resume speaks it again; it
     * ranges over 0..sentences.size(), where size means the chapter is done.
     */
    private int index;
    private float speed = 1.0f;
    /** Bumped on every play and stop, so a chapter load or utterance of an earlier one is dropped. */
    private int generation;
    /**
     * Set by setTimer(TIMER_CHAPTER_END), checked in onChapterEnd and cleared by stop, so it ends
     * one chapter only.
     */
    private boolean stopAtChapterEnd;
    /** The id of the utterance being spoken; each speak gets a new one. */
    private String currentUtterance;
    /**
     * Counts every speak, so two utterances of the same sentence in the same generation still get
     * different ids.
     */
    private int speakCount;
    /**
     * One Runnable is kept in a field so that setTimer and stop cancel the very instance that was
     * posted.
     */
    private final Runnable timerStop = this::stop;

    public SpeechPlayer(Context context, ChapterSource source, Executor loader) {
        // Holding the application context means the player keeps no Activity alive.
        this.context = context.getApplicationContext();
        this.source = source;
        this.loader = loader;
    }

    /** Reads chapter text from ChapterStore only. */
    public static ChapterSource storeSource(Context context) {
        Context app = context.getApplicationContext();
        // Runs on the loader and does the same store lookup that SpeechService.loadChapter tries
        // before it downloads.
        return (bookId, chapterId) -> ChapterStore.getChapter(app, bookId, chapterId);
    }

    public void addListener(Listener listener) {
        // Duplicates are ignored, so a listener added twice is still called once per event.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    /**
     * Loads the chapter and reads it from its first sentence.
     */
    public void play(int bookId, int chapterId) {
        play(bookId, chapterId, 0);
    }

    /**
     * Loads the chapter and reads it from the sentence given.
     */
    public void play(int bookId, int chapterId, int fromSentence) {
        // The new generation makes any load still running for an earlier play drop its result; the
        // captured gen is compared once the text is back.
        int gen = ++generation;
        // Book and chapter are set at once, so the getters report the requested chapter while it
        // loads; sentences and index keep the old chapter's values until startChapter.
        this.bookId = bookId;
        this.chapterId = chapterId;
        loader.execute(() -> {
            ChapterContent content = source.load(bookId, chapterId);
            // The load ran on the loader thread; the result is posted back so the checks and
            // startChapter run on the main looper.
            handler.post(() -> {
                if (gen != generation) {
                    return;
                }
                // For a missing chapter or empty text, listeners are told and the state becomes
                // STOP; nothing is spoken.
                if (content == null || TextUtils.isEmpty(content.getContent())) {
                    for (Listener l : new ArrayList<>(listeners)) l.onChapterMissing(bookId, chapterId);
                    setState(STATE_STOP);
                    return;
                }
                startChapter(bookId, chapterId, content.getTitle(), split(content.getContent()), fromSentence);
            });
        });
    }

    /**
     * Reads the sentences given as the chapter's, from the sentence given.
     */
    public void play(int bookId, int chapterId, String title, List<String> sentences, int fromSentence) {
        // The new generation drops any chapter load still pending from an earlier play. The list
        // is copied, so later changes by the caller do not move the reading.
        ++generation;
        startChapter(bookId, chapterId, title, new ArrayList<>(sentences), fromSentence);
    }

    private void startChapter(int bookId, int chapterId, String title, List<String> sentences, int fromSentence) {
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.chapterTitle = title;
        this.sentences = sentences;
        // The start is clamped to 0..size: with 10 sentences, fromSentence -3 starts at 0, and 15
        // gives 10, which speakCurrent treats as the chapter's end, so reading moves to the next
        // chapter.
        this.index = Math.max(0, Math.min(fromSentence, sentences.size()));
        // onChapter goes out before the state change and the first onSentence, so listeners have
        // the new title first.
        for (Listener l : new ArrayList<>(listeners)) l.onChapter(bookId, chapterId, title);
        setState(STATE_PLAYING);
        speakCurrent();
    }

    public void pause() {
        if (!STATE_PLAYING.equals(state)) {
            return;
        }
        // The state moves to PAUSE before the engine is stopped, so a finish from the interrupted
        // sentence fails the PLAYING check in onUtteranceDone and the index stays on that
        // sentence.
        setState(STATE_PAUSE);
        TextToSpeech tts = TtsInitHelper.getInstance(context).getTts();
        if (tts != null) {
            tts.stop();
        }
    }

    public void resume() {
        if (!STATE_PAUSE.equals(state)) {
            return;
        }
        setState(STATE_PLAYING);
        // Speaks sentences[index] again from its start, under a new utterance id.
        speakCurrent();
    }

    public void stop() {
        // The new generation makes a pending chapter load drop its result. Clearing the timer and
        // the chapter-end flag keeps neither in force for later reading. Index and sentences are
        // kept, so the getters still show where reading stopped.
        ++generation;
        handler.removeCallbacks(timerStop);
        stopAtChapterEnd = false;
        TextToSpeech tts = TtsInitHelper.getInstance(context).getTts();
        if (tts != null) {
            tts.stop();
        }
        setState(STATE_STOP);
    }

    /**
     * The speech rate, 1.0 the engine's normal; a sentence being spoken starts again at it.
     */
    public void setSpeed(float speed) {
        // speakCurrent applies the rate on every sentence, so while paused or stopped the new rate
        // takes effect with the next sentence spoken.
        this.speed = speed;
        respeak();
    }

    /**
     * Speaks with the engine's voice of this name; a sentence being spoken starts again in it.
     */
    public boolean setVoice(String name) {
        boolean set = TtsInitHelper.getInstance(context).setVoice(name);
        if (set) {
            respeak();
        }
        return set;
    }

    /**
     * Stops reading after the time given, or at the chapter's end for TIMER_CHAPTER_END; 0 clears
     * the timer.
     */
    public void setTimer(long millis) {
        handler.removeCallbacks(timerStop);
        stopAtChapterEnd = millis == TIMER_CHAPTER_END;
        if (millis > 0) {
            handler.postDelayed(timerStop, millis);
        }
    }

    public String getState() {
        return state;
    }

    public boolean isPlaying() {
        return STATE_PLAYING.equals(state);
    }

    public int getBookId() {
        return bookId;
    }

    public int getChapterId() {
        return chapterId;
    }

    public String getChapterTitle() {
        return chapterTitle;
    }

    public int getSentenceIndex() {
        return index;
    }

    public List<String> getSentences() {
        return sentences;
    }

    public float getSpeed() {
        return speed;
    }

    /**
     * This only acts while playing. QUEUE_FLUSH in speakCurrent cuts the sentence in progress and
     * speaks it anew, and the cut utterance's id no longer matches currentUtterance, so its finish
     * does not advance the index.
     */
    private void respeak() {
        if (STATE_PLAYING.equals(state)) {
            speakCurrent();
        }
    }

    private void speakCurrent() {
        // Past the last sentence the chapter is over; onChapterEnd chooses between stopping and
        // moving to the next chapter.
        if (index >= sentences.size()) {
            onChapterEnd();
            return;
        }
        TextToSpeech tts = TtsInitHelper.getInstance(context).getTts();
        // Without an engine nothing can be spoken, so the player stops rather than wait.
        if (tts == null) {
            stop();
            return;
        }
        String sentence = sentences.get(index);
        // The engine belongs to TtsInitHelper rather than to this player, so the progress listener
        // and the rate are applied again on every speak.
        tts.setOnUtteranceProgressListener(progress);
        tts.setSpeechRate(speed);
        for (Listener l : new ArrayList<>(listeners)) l.onSentence(chapterId, index, sentence);
        // The id is unique, e.g. "4:12:3:57" for generation 4, chapter 12, sentence 3 and the 57th
        // speak; onUtteranceDone advances only for an id equal to this one.
        currentUtterance = generation + ":" + chapterId + ":" + index + ":" + (++speakCount);
        // QUEUE_FLUSH drops anything the engine still had queued, so only this sentence plays.
        tts.speak(sentence, TextToSpeech.QUEUE_FLUSH, new Bundle(), currentUtterance);
    }

    private void onUtteranceDone(String utteranceId) {
        // Finishes that arrive while not playing, or for an older utterance, are ignored, so pause
        // and respeak never skip a sentence.
        if (!STATE_PLAYING.equals(state) || !utteranceId.equals(currentUtterance)) {
            return;
        }
        index++;
        speakCurrent();
    }

    private void onChapterEnd() {
        if (stopAtChapterEnd) {
            stop();
            return;
        }
        int next = nextChapterId();
        // With no next chapter, listeners hear onChapterMissing for the chapter just finished, and
        // then reading stops.
        if (next <= 0) {
            for (Listener l : new ArrayList<>(listeners)) l.onChapterMissing(bookId, chapterId);
            stop();
            return;
        }
        play(bookId, next, 0);
    }

    /**
     * Reads the next chapter from its start; false when the book has none after this one.
     */
    public boolean playNext() {
        // Works from any state, stopped included; true means a load has started, and a chapter
        // that cannot be had is reported later through onChapterMissing.
        int next = nextChapterId();
        if (next <= 0) {
            return false;
        }
        play(bookId, next, 0);
        return true;
    }

    /**
     * Reads the chapter before this one from its start; false when this is the first.
     */
    public boolean playPrevious() {
        int previous = neighbourChapterId(false);
        if (previous <= 0) {
            return false;
        }
        play(bookId, previous, 0);
        return true;
    }

    private int nextChapterId() {
        return neighbourChapterId(true);
    }

    /**
     * The chapter after (or before) the current one: the chapter's own next (previous) id, else
     * its neighbour in the saved catalog; 0 when there is none.
     */
    private int neighbourChapterId(boolean next) {
        // The chapter's own link wins: a positive number in its stored next or previous id is used
        // as it is.
        ChapterContent content = ChapterStore.getChapter(context, bookId, chapterId);
        String id = content == null ? null : next ? content.getNextChapterId() : content.getPreviousChapterId();
        if (!TextUtils.isEmpty(id)) {
            try {
                // A non-numeric or non-positive id falls through to the catalog.
                int neighbour = Integer.parseInt(id.trim());
                if (neighbour > 0) {
                    return neighbour;
                }
            } catch (NumberFormatException ignored) {
            }
        }
        // The catalog fallback goes by position: with ids [11, 12, 15] and chapter 12, next gives
        // 15 and previous gives 11. At either end of the list, or when the chapter is not in it,
        // the result is 0.
        List<ChapterInfo> list = ChapterStore.getChapterList(context, bookId);
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getChapterID() == chapterId) {
                    int j = next ? i + 1 : i - 1;
                    return j >= 0 && j < list.size() ? list.get(j).getChapterID() : 0;
                }
            }
        }
        return 0;
    }

    private void setState(String state) {
        // An unchanged state is not announced; for example, a play during play fires no second
        // PLAYING.
        if (this.state.equals(state)) {
            return;
        }
        this.state = state;
        for (Listener l : new ArrayList<>(listeners)) l.onStateChanged(state);
    }

    /**
     * The text's sentences in order: each line, cut after its sentence-ending marks.
     */
    public static List<String> split(String text) {
        List<String> out = new ArrayList<>();
        // Lines are split first, on CRLF or LF, so a line break always ends a sentence, and blank
        // pieces are dropped; e.g. "A. B\n\nC" gives "A.", "B" and "C".
        for (String line : text.split("\\r?\\n")) {
            for (String sentence : SENTENCE_END.split(line)) {
                String s = sentence.trim();
                if (!s.isEmpty()) {
                    out.add(s);
                }
            }
        }
        return out;
    }

    /**
     * The engine calls these off the main thread; each call is posted to the handler, so
     * onUtteranceDone runs with the player's other state changes.
     */
    private final UtteranceProgressListener progress = new UtteranceProgressListener() {
        @Override
        public void onStart(String utteranceId) {
        }

        @Override
        public void onDone(String utteranceId) {
            handler.post(() -> onUtteranceDone(utteranceId));
        }

        @Override
        public void onError(String utteranceId) {
            // An error counts as done: the failing sentence is skipped and reading goes on with
            // the next one.
            handler.post(() -> onUtteranceDone(utteranceId));
        }
    };
}
