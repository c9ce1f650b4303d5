// Stand-in for Firebase Instance ID's FirebaseInstanceIdService (com.google.firebase:firebase-iid), which
// no registry serves: a Service started with action com.google.firebase.INSTANCE_ID_EVENT when the
// install's token is created (see FirebaseInstanceId); it calls onTokenRefresh on a worker thread, as
// the library does, and stops when that returns.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class FirebaseInstanceIdService extends Service {

    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    public abstract void onTokenRefresh();

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    onTokenRefresh();
                } finally {
                    stopSelf(startId);
                }
            }
        });
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        worker.shutdown();
        super.onDestroy();
    }
}
