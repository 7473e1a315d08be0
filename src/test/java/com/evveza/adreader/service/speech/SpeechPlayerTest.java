/*
 * Drives SpeechPlayer over Robolectric's TextToSpeech shadow. Setup initialises the app's TTS
 * helper, takes the TextToSpeech instance it created and completes its init by hand, which sets
 * ready through the listener; teardown releases the helper. The test saves two chapters of book 7
 * to ChapterStore. It plays them through a player that reads from the store and runs its tasks
 * inline. It then checks the spoken texts, the chapter titles and the states the listener records.
 */
package com.evveza.adreader.service.speech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.speech.tts.TextToSpeech;

import com.evveza.adreader.bean.pay.ChapterContent;
import com.evveza.adreader.service.db.ChapterStore;
import com.evveza.tts.Config;
import com.evveza.tts.TtsEngineListener;
import com.evveza.tts.TtsInitHelper;
import com.evveza.tts.Type;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.ArrayList;
import java.util.List;

/**
 * The speech engine is given a saved chapter's sentences in order, pause and resume continue from
 * the same sentence, and the end of a chapter goes on to the next.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = Application.class)
public class SpeechPlayerTest {
    private Application app;
    private TextToSpeech tts;
    /**
     * A one-element array so the anonymous listener can set it; it stays false unless init reports
     * success.
     */
    private final boolean[] ready = {false};

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        TtsInitHelper.getInstance(app).init(new Config(null, null, Type.ENGINE), new TtsEngineListener() {
            @Override
            public void initSuccess(boolean flag, Config config) {
                ready[0] = flag;
            }

            @Override
            public void progress(Type type, int progress) {
            }

            @Override
            public void installEngineFail(String str) {
            }
        });
        // The shadow keeps the last TextToSpeech created, which is the one the helper's init just
        // made.
        tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // Completes the engine's init with SUCCESS through the listener the shadow recorded, which
        // leads to initSuccess setting ready.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
    }

    @After
    public void tearDown() {
        TtsInitHelper.getInstance(app).release();
    }

    private void save(int chapterId, String title, String text, String next) {
        ChapterContent content = new ChapterContent();
        content.setTitle(title);
        content.setContent(text);
        content.setNextChapterId(next);
        // Every chapter is stored under book 7, the book that play() is given below.
        ChapterStore.saveChapter(app, 7, chapterId, content);
    }

    /** Lets the engine (the shadow, which reports each utterance started and done on the main looper) speak until n sentences were given to it. */
    private void speakUntil(int n) {
        // Runs one main-looper task at a time, so the test stops as soon as n sentences have been
        // handed over. More than 100 tasks fails the test rather than looping forever.
        for (int tasks = 0; shadowOf(tts).getSpokenTextList().size() < n; tasks++) {
            assertTrue(tasks < 100);
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
    }

    @Test
    public void readsSentencesInOrderPausesResumesAndGoesOnToTheNextChapter() {
        assertTrue(ready[0]);
        // Chapter 101 speaks as three sentences, broken after '.', '!' and the line break. Chapter
        // 102 has two, and its empty next id is where playback stops.
        save(101, "Chapter 1", "Ivy lit the lanterns. The dusk never lifted!\nShe walked on.", "102");
        save(102, "Chapter 2", "A new street. The end?", "");
        List<String> chapters = new ArrayList<>();
        List<String> states = new ArrayList<>();
        // Runnable::run makes the third argument run each task at once on the calling thread.
        SpeechPlayer player = new SpeechPlayer(app, SpeechPlayer.storeSource(app), Runnable::run);
        player.addListener(new SpeechPlayer.Listener() {
            @Override
            public void onStateChanged(String state) {
                states.add(state);
            }

            @Override
            public void onChapter(int bookId, int chapterId, String title) {
                chapters.add(title);
            }

            @Override
            public void onSentence(int chapterId, int index, String sentence) {
            }

            @Override
            public void onChapterMissing(int bookId, int chapterId) {
            }
        });
        player.play(7, 101);
        speakUntil(1);
        assertEquals("Ivy lit the lanterns.", shadowOf(tts).getLastSpokenText());
        assertEquals(SpeechPlayer.STATE_PLAYING, player.getState());

        speakUntil(2);
        assertEquals("The dusk never lifted!", shadowOf(tts).getLastSpokenText());
        // Paused right after the second sentence was handed over, so the saved index is 1, counted
        // from zero.
        player.pause();
        assertTrue(shadowOf(tts).isStopped());
        assertEquals(SpeechPlayer.STATE_PAUSE, player.getState());
        // Idling after the pause runs any queued engine callbacks. The spoken count staying at 2
        // shows that none of them moved playback on.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, shadowOf(tts).getSpokenTextList().size());
        assertEquals(1, player.getSentenceIndex());

        // Resume speaks the paused sentence again, which is why it appears twice in the final
        // list.
        player.resume();
        assertEquals("The dusk never lifted!", shadowOf(tts).getLastSpokenText());
        // One idle lets the shadow's done callbacks chain through the rest of chapter 101 and all
        // of 102, ending on 102 with STOP.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(102, player.getChapterId());
        assertEquals(SpeechPlayer.STATE_STOP, player.getState());

        assertEquals(List.of("Ivy lit the lanterns.", "The dusk never lifted!", "The dusk never lifted!",
                "She walked on.", "A new street.", "The end?"), shadowOf(tts).getSpokenTextList());
        assertEquals(List.of("Chapter 1", "Chapter 2"), chapters);
        assertEquals(List.of(SpeechPlayer.STATE_PLAYING, SpeechPlayer.STATE_PAUSE, SpeechPlayer.STATE_PLAYING,
                SpeechPlayer.STATE_STOP), states);
    }

}
