package com.nordania.csp;

import static org.junit.Assert.assertNotNull;

import com.nordania.csp.app.activity.WelcomeActivity;

import org.junit.Test;

public class SmokeTest extends AppTest {
    @Test
    public void welcomeStarts() {
        notFirstRun();
        assertNotNull(start(WelcomeActivity.class));
    }
}
