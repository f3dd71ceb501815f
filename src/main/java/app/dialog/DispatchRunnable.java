package app.dialog;

import android.text.TextUtils;
import android.view.View;

import app.tasks.ProcessLock;

import java.io.IOException;
import java.util.Objects;

/**
 * One runnable for two jobs chosen by kind. The target must be a RadarWebListener for 0 and an
 * fb.c otherwise, or the cast throws ClassCastException.
 */
public final class DispatchRunnable implements Runnable {
    // 表示要做什么 (0=radar逻辑, 其他=Installations逻辑)
    public final int kind;
    public final Object target;

    // 传给对应逻辑的布尔参数
    public final boolean flag;

    public DispatchRunnable(Object target, boolean flag, int kind) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public void run() {
        int kind = this.kind;

        switch (kind) {
            case 0: {
// ---------- 来自 RadarWebListener.onOutsideButton(...) ----------
                RadarWebListener listener = (RadarWebListener) this.target;
                boolean flag = this.flag;
                FullScreenRadarFragment radarFragment = listener.fragment;
                // When flag is true both buttons are hidden and isWebRoot becomes false. The back
                // key then returns the page to its map instead of closing.
                radarFragment.isWebRoot = !flag;
                int exitVisibility = flag ? View.GONE : View.VISIBLE;
                radarFragment.binding.btnExitFullMap.setVisibility(exitVisibility);

                int locationVisibility = flag ? View.GONE : View.VISIBLE;
                listener.fragment.binding.btnLocationMy.setVisibility(locationVisibility);
                break;
            }
            default: {
                // ---------- Installations 逻辑 ----------
                fb.c installationsImpl = (fb.c) this.target;
                boolean flag = this.flag;
                Object obj = fb.c.m;
                Objects.requireNonNull(installationsImpl);

                // 读,需要在synchronized块里
                Object persistLockObj = fb.c.m;
                hb.d_2 persistedEntry;
                // Reads and writes hold both the monitor on fb.c.m and a ProcessLock. The lock is
                // released in finally even if the call throws, and a null lock is tolerated.
                synchronized (persistLockObj) {
                    ca.e_2 firebaseApp = installationsImpl.a;
                    firebaseApp.a();
                    ProcessLock persistentHeartBeatKeyApp = ProcessLock.acquire(firebaseApp.a);
                    try {
                        persistedEntry = installationsImpl.c_3.c();
                    } finally {
                        if (persistentHeartBeatKeyApp != null) {
                            persistentHeartBeatKeyApp.release();
                        }
                    }
                }

                boolean registrationNeeded = persistedEntry.h();
                boolean statusNeedsRegistration = ((hb.a_2) persistedEntry).c_3 == 3;
                hb.d_2 persistedEntry2;

                try {
                    // If neither check passes, flag is false and d.d also returns false, the
                    // method returns with nothing written or notified.
                    if (registrationNeeded || statusNeedsRegistration) {
                        persistedEntry2 = installationsImpl.j(persistedEntry);
                    } else {
                        if (flag || installationsImpl.d.d(persistedEntry)) {
                            persistedEntry2 = installationsImpl.c(persistedEntry);
                        } else {
                            return;
                        }
                    }
                } catch (fb.e_2 e) {
                    // An fb.e_2 is handed to k and ends the run before anything is persisted.
                    installationsImpl.k(e);
                    return;
                }

                // 写
                synchronized (persistLockObj) {
                    ca.e_2 firebaseApp2 = installationsImpl.a;
                    firebaseApp2.a();
                    ProcessLock persistentHeartBeatKeyApp2 = ProcessLock.acquire(firebaseApp2.a);
                    try {
                        installationsImpl.c_3.b(persistedEntry2);
                    } finally {
                        if (persistentHeartBeatKeyApp2 != null) {
                            persistentHeartBeatKeyApp2.release();
                        }
                    }
                }

                // 通知
                synchronized (installationsImpl) {
                    // Listeners run only when field b differs between the old and new entry. They
                    // run while holding the monitor on installationsImpl, the same one that guards
                    // j.
                    if (installationsImpl.k.size() != 0 && !TextUtils.equals(((hb.a_2) persistedEntry).b, ((hb.a_2) persistedEntry2).b)) {
                        for (gb.a_2 listener : installationsImpl.k) {
                            listener.a();
                        }
                    }
                }

                // 更新 fid
                if (persistedEntry2.j()) {
                    String str = ((hb.a_2) persistedEntry2).b;
                    synchronized (installationsImpl) {
                        installationsImpl.j = str;
                    }
                }

                // 结果分流
                if (persistedEntry2.h()) {
                    installationsImpl.k(new fb.e_2());
                } else if (persistedEntry2.i()) {
                    installationsImpl.k(new IOException("Installation ID could not be validated with the Firebase servers (maybe it was deleted). Firebase Installations will need to create a new Installation ID and auth token. Please retry your last request."));
                } else {
                    installationsImpl.l(persistedEntry2);
                }
                break;
            }
        }
    }
}
