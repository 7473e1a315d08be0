package com.evveza.adreader.pay;

import static com.evveza.adreader.pay.RechargeTest.idle;
import static com.evveza.adreader.pay.RechargeTest.texts;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.evveza.adreader.HostApplication;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.ReadActivity;
import com.evveza.adreader.bean.book.BookInfo;
import com.evveza.adreader.service.shelf.BookShelfManager;
import com.evveza.common.net.ServerHost;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** A fee chapter in the reader shows the unlock panel with its price. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class UnlockTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(0);
        System.setProperty(ServerHost.PROPERTY, server.getBaseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void feeChapterShowsTheUnlockPanel() {
        BookInfo book = new BookInfo();
        book.setSiteBookID(10003);
        book.setName("Letters to Juniper Street");
        book.setChapterCount(4);
        BookShelfManager.getInstance().addBook(book, 2, true, false, true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadActivity.class).putExtra("keyBookId", "10003");
        ReadActivity reader = Robolectric.buildActivity(ReadActivity.class, intent).setup().get();
        idle(5000);
        View paying = reader.findViewById(R.id.chapter_paying);
        System.out.println("DBG " + paying.getVisibility() + " " + texts(paying) + " ALL " + texts(reader.getWindow().getDecorView()));
        assertTrue(paying.isShown());
    }
}
