package com.talretra.videossponge.base;

/**
 * Common interface for all activity with DefaultToolbar
 */
public interface ToolbarDefaultInterface {
    /**
     * Same signature as BaseLoginActivityInterface.updateHeaderTitle, so one method can serve
     * both.
     */
    void updateHeaderTitle(String title);

    void setVisibleToolbar(boolean showToolbar);

    void setVisibleHeaderMenu(boolean visibleDrawer);

    void setVisibleHeaderSearch(boolean visibleSearch);
}
