package com.talretra.videossponge.base;

/**
 * Common interface for all activity
 */
public interface BaseLoginActivityInterface {
    /**
     * Header title, loading indicator and keyboard actions that a login-flow host activity
     * provides.
     */
    void updateHeaderTitle(String title);

    void showLoading(String msg);

    void hideLoading();

    void hideKeyBoard();
}
