package app.config;

import android.util.Log;

import c.r.k_2;
import c.r.p_2;
import c.r.q_2;

import java.util.concurrent.atomic.AtomicBoolean;

public class SingleLiveEvent<T> extends p_2<T> {
    public final AtomicBoolean pending = new AtomicBoolean(false);

    public SingleLiveEvent() {
    }

    @Override
    public void d(k_2 owner, final q_2<? super T> observer) {
        boolean singleObserverMode = this.d > 0;
        if (singleObserverMode) {
            Log.w("SingleLiveEvent", "Multiple observers registered but only one will be notified of changes.");
        }

        super.d(owner, new q_2<T>() {
            @Override
            public void a(T t) {
                // Deliver only once per value set.
                if (SingleLiveEvent.this.pending.compareAndSet(true, false)) {
                    observer.a(t);
                }

            }
        });
    }

    @Override
    public void h(T value) {
        this.pending.set(true);
        super.h(value);
    }
}
