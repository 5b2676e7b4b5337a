package com.welnolor.bms.ui;

import com.welnolor.bms.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Before;

import stubserver.StubServer;

/** The screen tests start from a new install, logged in against a fresh server stand-in. */
public abstract class LoggedInTest {

    StubServer server;
    MainActivity main;

    @Before
    public void setUp() throws Exception {
        AppFlow.freshInstall();
        server = StubServer.start(0);
        main = AppFlow.logIn(server);
    }

    @After
    public void tearDown() {
        AppFlow.closeApp();
        server.stop();
    }
}
