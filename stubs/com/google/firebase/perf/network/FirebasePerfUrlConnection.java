// Stand-in for Firebase Performance's URL connection instrumentation: measures nothing, hands the connection back.
package com.google.firebase.perf.network;

import java.io.IOException;

public class FirebasePerfUrlConnection {

    private FirebasePerfUrlConnection() {
    }

    public static Object instrument(Object connection) throws IOException {
        return connection;
    }
}
