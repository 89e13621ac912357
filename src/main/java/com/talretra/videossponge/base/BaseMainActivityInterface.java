/*
 * Declares what the main activity offers its fragments on top of the toolbar controls: a loading
 * indicator, clearing the back stack, hiding the keyboard, toggling the drawer, downloading a
 * video, and login, register and logout that report back through listeners.
 */
package com.talretra.videossponge.base;

import com.talretra.videossponge.api.APIResponseListener;
import com.talretra.videossponge.bloggermodel.BloggerPostModel;
import com.talretra.videossponge.listener.AccountDataListener;

/**
 * Common interface for all activity
 */
public interface BaseMainActivityInterface extends ToolbarDefaultInterface {
    void showLoading(String msg);

    void hideLoading();

    void clearBackStackFragment();

    void downloadVideo(BloggerPostModel post);

    void hideKeyBoard();

    void openLogin(AccountDataListener accountDataListener);

    void openRegister(AccountDataListener accountDataListener);

    void logout(APIResponseListener apiResponseListener);

    void toggleDrawer();
}
