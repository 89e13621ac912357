package com.talretra.videossponge.fragment;

import android.os.Handler;
import android.os.Message;

class SplashFragment$3$1 extends Handler {
    final SplashFragment$3 parent;

    /**
     * The no-argument Handler binds to the creating thread's Looper and throws if that thread has
     * none.
     */
    SplashFragment$3$1(SplashFragment$3 parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        // When percentage complete
        parent.fragment.getCategories();
    }
}
