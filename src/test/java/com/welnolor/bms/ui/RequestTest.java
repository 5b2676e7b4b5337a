package com.welnolor.bms.ui;

import org.junit.After;
import org.junit.Before;

import stubserver.StubServer;

/** The attendance-request tests start from a new install, logged in against a fresh server stand-in. */
public abstract class RequestTest {

    StubServer server;

    @Before
    public void setUp() throws Exception {
        AppFlow.freshInstall();
        server = StubServer.start(0);
        AppFlow.logIn(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }
}
