package com.lormetix.voicecalculator;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

import java.nio.file.Paths;

import backend.BackendServer;

/**
 * The start command (start.sh): the backend stand-in on 127.0.0.1:8080, where the app's default
 * address points, then the app under Robolectric (Launch), driven from standard input.
 */
public class Start {
    public static void main(String[] args) throws Exception {
        BackendServer backend = new BackendServer(Paths.get("stubs/backend-data.json"), 8080);
        backend.start();
        Result result = JUnitCore.runClasses(Launch.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        backend.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
